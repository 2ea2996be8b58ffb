/*
 * Shows text passed in the "full" extra in an editable field, with copy, share, save, translate
 * and edit actions, and loads banner and interstitial ads when created. onCreate sets up the ads
 * first. It then calls initViews to bind the views and fill the field, and registers this activity
 * as the click listener for every button so that onClick dispatches each action. Each action reads
 * the field's current contents at click time, so text changed in edit mode is what gets copied,
 * saved, shared or translated. toggleEditMode keeps the editing flag, the edit icon and the
 * keyboard in step. A keyboard listener hides the bottom bar while the keyboard is open.
 */
package com.free.camera.translator.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.free.camera.translator.R;
import com.free.camera.translator.controller.utils.Const;
import com.free.camera.translator.controller.utils.ControllerCamera;
import com.free.camera.translator.controller.utils.KeyboardUtils;

import java.io.File;

/**
 * Acts as the single click listener for all six toolbar buttons; onClick tells them apart by view
 * id.
 */
public class SelectFullActivity extends AppCompatActivity implements View.OnClickListener {
    //text view
    private EditText editText;

    //button
    private ImageView backButton;
    private ImageView copyButton;
    private ImageView saveButton;
    private ImageView shareButton;
    private ImageView editButton;
    private ImageView translateButton;
    private LinearLayout bottomBar;

    //controllerCamera
    private ControllerCamera controllerCamera;

    //variable
    private String fullText;
    private AdView bannerAdView;
    /**
     * True while the field is in edit mode; only toggleEditMode changes it, along with the
     * edit/done icon.
     */
    private boolean editing = false;
    /**
     * Request code handed to requestPermissions when asking for storage write access.
     */
    private static int storagePermissionRequestCode = 101;
    private final String tag = SelectFullActivity.class.getSimpleName();
    private InterstitialAd interstitialAd;

    // Hides the bottom bar while the soft keyboard is open
    private void setBottomBarVisible(boolean open) {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space while the keyboard
        // is shown.
        if (open) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than simply shows, so it is only called when entering edit mode;
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        editText = findViewById(R.id.edt);
        backButton = findViewById(R.id.imgBack);
        copyButton = findViewById(R.id.imgCopy);
        shareButton = findViewById(R.id.imgShare);
        saveButton = findViewById(R.id.imgSave);
        editButton = findViewById(R.id.imgEdit);
        translateButton = findViewById(R.id.imgTranslate);
        bottomBar = findViewById(R.id.viewBottom);
        // Controller kept for saving; the other click handlers fetch it again through getInstance.
        controllerCamera = ControllerCamera.getInstance(this);
        Intent intent = getIntent();
        // If the extra is absent, fullText is null and setText leaves the field empty.
        fullText = intent.getStringExtra("full");
        editText.setText(fullText);

        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                setBottomBarVisible(isVisible);
            }
        });
    }

    private void toggleEditMode() {
        // Leaving edit mode: hide the keyboard and disable the field so it cannot be typed in
        // until the next toggle.
        if (editing) {
            editing = false;
            editButton.setImageResource(R.drawable.ic_edit2);
            hideKeyboard();
            editText.setEnabled(false);
        } else {
            // Entering edit mode: place the cursor after the last character before opening the
            // keyboard. For example, a 12-character text gets selection 12.
            editText.setSelection(editText.getText().toString().length());
            showKeyboard();
            editButton.setImageResource(R.drawable.ic_done);
            editText.setEnabled(true);
            editing = true;
        }
    }

    private void saveToFile() {
        // Without write permission this call only asks for it and returns without saving. The text
        // is written on a later tap, once access is granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    storagePermissionRequestCode);
        } else {
            // Create the Const.PATH folder, along with any missing parents, before the controller
            // writes into it.
            File folderFile = new File(Const.PATH);
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            // Saves the field's current text, including edits, not the original extra.
            controllerCamera.writeToFile(editText.getText().toString(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; any id not listed falls through with no effect.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgEdit:
                toggleEditMode();
                break;
            case R.id.imgCopy:
                ControllerCamera.getInstance(this).copyText(editText.getText().toString());
                break;

            case R.id.imgSave:
                saveToFile();

                break;
            case R.id.imgShare:
                ControllerCamera.getInstance(this).shareText(editText.getText().toString());

                break;

            case R.id.imgTranslate:
                ControllerCamera.getInstance(this).translateFull(editText.getText().toString());
                break;

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the banner container and the views
        // bound in initViews.
        setContentView(R.layout.activity_select_full);

        //setup banner ads
        bannerAdView = new AdView(this, getResources().getString(R.string.banner_facebook_ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer =  findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAdView);

        // Request an ad
        bannerAdView.loadAd();

        //setup inter ads
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.inter_facebook_ads));

        // The listener's onAdLoaded calls show, so the interstitial appears over this screen as
        // soon as loading finishes, with no user action.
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
                // Load failures are only logged; the screen works normally without the ad.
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

        interstitialAd.loadAd();

        getSupportActionBar().hide();
        // Must run before the listeners below are set, because it assigns the button fields.
        initViews();

        backButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        translateButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Release the interstitial and banner resources before the superclass teardown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        bannerAdView.destroy();

        super.onDestroy();
    }
}
