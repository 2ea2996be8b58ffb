/*
 * Robolectric tests for TranslateActivity started with a "translate" extra. They cover the text
 * and its translation from a local TranslationServer on the port named in translate_url, a null
 * text, the service being down, the interstitial ad after the screen is destroyed, and the up
 * button. The translation is set from a posted task, so translation() polls the paused main looper
 * instead of reading the view at once.
 */
package com.free.camera.translator.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.free.camera.translator.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.Locale;

import translate.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    private TranslateActivity start(String text) {
        Intent intent = new Intent().putExtra("translate", text);
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the translation shows, for two seconds at most. */
    private static String translation(TranslateActivity activity) throws InterruptedException {
        TextView view = activity.findViewById(R.id.txtTranslation);
        // 40 rounds of 50 ms make the two seconds. An empty result after that means nothing was
        // posted, which sendsNothingWithoutText relies on.
        for (int i = 0; i < 40 && view.getText().length() == 0; i++) {
            Thread.sleep(50);
            // Robolectric's paused main looper runs posted tasks only when idled. Without this
            // call, the posted setText would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void showsTheTextAndItsTranslation() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.translate_url);
        // Listens on the port that the app's URL names, so the app's request reaches it. It is
        // stopped in finally, so a failed assertion doesn't leave the port bound for later tests.
        HttpServer server = TranslationServer.start(URI.create(url).getPort());
        try {
            TranslateActivity activity = start("two words");
            assertEquals("two words", ((TextView) activity.findViewById(R.id.txtSource)).getText().toString());
            // The server answers "[<tl>] <q>", for example "[en] two words" under an English
            // default locale.
            assertEquals("[" + Locale.getDefault().getLanguage() + "] two words", translation(activity));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sendsNothingWithoutText() throws Exception {
        // The service is down here, so a request would show the error.
        assertEquals("", translation(start(null)));
    }

    @Test
    public void showsAnErrorWhenTheServiceIsDown() throws Exception {
        TranslateActivity activity = start("two words");
        // No server is started in this test, so the connection is refused and the translate_error
        // text shows.
        assertEquals(activity.getString(R.string.translate_error), translation(activity));
    }

    @Test
    public void aClosedScreenShowsNoAd() {
        ActivityController<TranslateActivity> controller =
                Robolectric.buildActivity(TranslateActivity.class, new Intent()).setup();
        // Reads the activity's private interstitialAd field by reflection.
        InterstitialAd ad = ReflectionHelpers.getField(controller.get(), "interstitialAd");
        controller.destroy();
        // Clears the logs from start-up, so only what show() causes after destroy is checked. The
        // InterstitialAd used here drops its listener on destroy, so show then reports to nobody.
        ShadowLog.clear();
        ad.show();
        // Any log under the activity's tag would mean its ad listener still ran after the screen
        // closed.
        assertTrue(ShadowLog.getLogsForTag("TranslateActivity").isEmpty());
    }

    @Test
    public void upFinishes() {
        TranslateActivity activity = start("two words");
        // Clicking android.R.id.home is how Robolectric imitates the action bar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
