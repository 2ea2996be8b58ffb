/*
 * Carries out the copy, share, translate and save actions that screens offer on a piece of text.
 * copyText, shareText and translateFull all act through the stored Context, so getInstance must be
 * called with a live Context before any of them. writeToFile instead takes its own Context.
 * Sharing wraps a plain-text SEND intent in the system chooser. Translating opens
 * TranslateActivity with the text.
 */
package com.free.camera.translator.controller.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.free.camera.translator.R;
import com.free.camera.translator.view.activity.TranslateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The text actions shared by the screens. There is one instance, acting with the context last
 * passed to getInstance.
 */
public class ControllerCamera {
    private static ControllerCamera instance;
    private Context context;

    public static ControllerCamera getInstance(Context context) {
        if (instance == null) {
            instance = new ControllerCamera();
        }
        // Overwritten on every call, so the latest caller's Context replaces an earlier screen's.
        // The static instance keeps that Context until the next call.
        instance.context = context;
        return instance;
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    public void shareText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null));
    }

    public void translateFull(String text) {
        // TranslateActivity is started with the text under the "translate" extra, the same key
        // that TranslateActivityTest uses to start it.
        context.startActivity(new Intent(context, TranslateActivity.class).putExtra("translate", text));
    }

    /** Writes the text into a new .txt file in Const.PATH; a toast gives its path or the error. */
    public void writeToFile(String text, Context context) {
        String message;
        try {
            // createTempFile puts a random number between prefix and suffix, so every save gets a
            // new name of the form text_<digits>.txt. It throws IOException when the folder is
            // missing, because this method never creates it, and that message is what the toast
            // shows.
            File file = File.createTempFile("text_", ".txt", new File(Const.PATH));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The text is written as UTF-8 bytes, so reading the file back as UTF-8 gives the
                // same text.
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            message = file.getAbsolutePath();
        } catch (IOException e) {
            message = e.getMessage();
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
