/*
 * Robolectric tests for SelectFullActivity, started visible with a two-line text under the "full"
 * extra. Each test drives the screen only by clicking views by id. It reads the effects from
 * Robolectric shadows: the clipboard, started intents, permission requests, the display size, and
 * files written under Const.PATH.
 */
package com.free.camera.translator.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.free.camera.translator.R;
import com.free.camera.translator.controller.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SelectFullActivityTest {
    private static final String TEXT = "first line\nsecond line";
    /**
     * Rebuilt by start before every test, so tests share no screen state.
     */
    private SelectFullActivity activity;
    private EditText editText;

    @Before
    public void start() {
        Intent intent = new Intent().putExtra("full", TEXT);
        activity = Robolectric.buildActivity(SelectFullActivity.class, intent).setup().visible().get();
        editText = activity.findViewById(R.id.edt);
    }

    private void click(int id) {
        // performClick runs the click listener synchronously, so its effects can be checked on the
        // next line.
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsTheText() {
        assertEquals(TEXT, editText.getText().toString());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        click(R.id.imgCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareStartsAChooserOverTheText() {
        click(R.id.imgShare);
        // getNextStartedActivity removes and returns the oldest started intent not yet read. Here
        // that is the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveAsksForThePermissionThenWritesTheEditedText() throws Exception {
        click(R.id.imgSave);
        // Without the permission, the save click only requests it, with request code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        File folder = new File(Const.PATH);
        FilenameFilter text = (dir, name) -> name.endsWith(".txt");
        // The folder may not exist at all, in which case list gives null. Either way, no .txt file
        // may be there yet.
        assertTrue(folder.list(text) == null || folder.list(text).length == 0);

        // After the grant, the second save writes at once. No permission result is delivered, so
        // the activity must check the permission when the button is clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first edit click turns editing on, as editTogglesTheFieldAndItsIcon shows, before
        // text is appended.
        click(R.id.imgEdit);
        editText.append(" edited");
        click(R.id.imgSave);
        File[] saved = folder.listFiles(text);
        // Exactly one file must exist, which also proves that the refused first save wrote
        // nothing.
        assertEquals(1, saved.length);
        assertEquals(TEXT + " edited", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void editTogglesTheFieldAndItsIcon() {
        ImageView editButton = activity.findViewById(R.id.imgEdit);
        click(R.id.imgEdit);
        assertTrue(editText.isEnabled());
        // getCreatedFromResId tells which drawable resource the icon came from: ic_done while
        // editing, ic_edit2 after editing ends.
        assertEquals(R.drawable.ic_done, shadowOf(editButton.getDrawable()).getCreatedFromResId());
        click(R.id.imgEdit);
        assertFalse(editText.isEnabled());
        assertEquals(R.drawable.ic_edit2, shadowOf(editButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void translateStartsTranslateActivityWithTheText() {
        click(R.id.imgTranslate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TEXT, intent.getStringExtra("translate"));
    }

    @Test
    public void backFinishes() {
        click(R.id.imgBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBarHidesWhileTheKeyboardIsOpen() {
        View root = activity.getWindow().getDecorView();
        View bottomBar = activity.findViewById(R.id.viewBottom);
        // Robolectric takes the window's visible frame from the display: half of it stands for the keyboard.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // For example, with a 1000-pixel root the visible frame becomes 500, so half the root
        // counts as covered.
        display.setHeight(root.getHeight() / 2);
        // No layout pass runs on its own here, so the global-layout listeners are fired by hand
        // after each display change.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, bottomBar.getVisibility());
        // At full height nothing is hidden, so the bar must come back.
        display.setHeight(root.getHeight());
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
    }
}
