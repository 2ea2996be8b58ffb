/*
 * Hosts a SimpleTransFragment built from the text in the "translate" extra. It also loads an
 * interstitial ad that is shown as soon as it loads, and finishes on back or on the up arrow.
 * onCreate sets up the ad, then the fragment manager, and then calls showFragment. showFragment
 * records the fragment in mFragment and adds or re-shows it in the frame. Fragments are looked up
 * by their simple class name, which serves as both the tag and the back-stack entry name.
 */
package com.free.camera.translator.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.free.camera.translator.R;
import com.free.camera.translator.view.fragment.main.SimpleTransFragment;

import java.util.List;

public class TranslateActivity extends AppCompatActivity {
    private FragmentManager fm;
    private Fragment mFragment;
    private SimpleTransFragment simpleTransFragment;
    private final String tag = TranslateActivity.class.getSimpleName();
    private InterstitialAd interstitialAd;

    /**
     * First looks up an existing fragment tagged with the new fragment's class name. If one exists
     * and the new one is a SimpleTransFragment, the existing one is resumed and shown. If none
     * exists, every current fragment is hidden and the new one is added under that tag and pushed
     * on the back stack. Otherwise the existing one is simply shown.
     */
    private void showFragment(int containerId, Fragment newFragment) {
        mFragment = newFragment;
        Fragment oldFragment = fm.findFragmentByTag(newFragment.getClass().getSimpleName());
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (oldFragment != null && mFragment instanceof SimpleTransFragment) {
            List<Fragment> fragmentList = fm.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !(oldFragment instanceof SimpleTransFragment)) {
                    fragmentTransaction.hide(fragment);
                }
            }
            oldFragment.onResume();
            fragmentTransaction.show(oldFragment);
        } else if (oldFragment == null) {
            List<Fragment> fragmentList = fm.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }
            }
            fragmentTransaction.add(containerId, newFragment, newFragment.getClass().getSimpleName())
                    .addToBackStack(newFragment.getClass().getSimpleName());
        } else {
            fragmentTransaction.show(oldFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, though
        // it can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // showFragment sets mFragment during onCreate, so once created, back finishes the activity
        // instead of popping the fragment back stack.
        if (mFragment == null) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_translate);
        //setup inter ads
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inter_facebook_ads));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        // The listener's onAdLoaded calls show, so the interstitial appears as soon as loading
        // completes.
        interstitialAd.loadAd();

        // The up arrow this enables is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fm = getSupportFragmentManager();
        Intent intent = getIntent();
        // Text to translate, handed to the fragment through SimpleTransFragment.getInstance.
        String text = intent.getStringExtra("translate");
        simpleTransFragment = SimpleTransFragment.getInstance(text);
        showFragment(R.id.frame_translate, simpleTransFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the up arrow goes to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            onBackPressed();
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial's resources before the superclass teardown.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
