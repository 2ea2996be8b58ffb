// Stand-in for the Audience Network ad SDK, not served here: it reaches no ad network.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares destroy and getPlacementId.
 */
public interface Ad {
}
