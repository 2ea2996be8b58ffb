/*
 * Shows the given text in txtSource and fills txtTranslation with the service's reply for it. The
 * request runs on a new background thread. Its reply, or the translate_error string on any I/O
 * failure, is posted back to the main looper, because views may only be changed there. A null or
 * empty text sends no request and leaves the translation blank.
 */
package com.free.camera.translator.view.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.free.camera.translator.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Shows a text and, under it, its translation into the device's language, fetched off the main
 * thread from the translation service at translate_url.
 */
public class SimpleTransFragment extends Fragment {
    private static final String KEY_TEXT = "text";

    public static SimpleTransFragment getInstance(String text) {
        SimpleTransFragment fragment = new SimpleTransFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_trans, container, false);
        String text = requireArguments().getString(KEY_TEXT);
        ((TextView) view.findViewById(R.id.txtSource)).setText(text);
        // Skipping the request here is what leaves txtTranslation empty for a null text, instead
        // of showing the error text.
        if (text != null && !text.isEmpty()) {
            translate(text, view.findViewById(R.id.txtTranslation));
        }
        return view;
    }

    private void translate(final String text, final TextView translationView) {
        // Both strings are read here, on the main thread while the fragment is attached. getString
        // needs an attached fragment, and the worker may outlive the attachment.
        final String url = getString(R.string.translate_url);
        final String error = getString(R.string.translate_error);
        new Thread(() -> {
            String translation;
            try {
                // Asks the service to detect the source language and translate into the device's
                // language. For example, "two words" with a French locale gives
                // ?sl=auto&tl=fr&q=two+words, because URLEncoder turns spaces into '+'.
                translation = fetch(url + "?sl=auto&tl=" + Locale.getDefault().getLanguage()
                        + "&q=" + URLEncoder.encode(text, "UTF-8"));
            } catch (IOException e) {
                // Any IOException becomes the fixed error text. This includes a refused connection
                // or an HTTP error status, on which openStream throws.
                translation = error;
            }
            final String result = translation;
            new Handler(Looper.getMainLooper()).post(() -> translationView.setText(result));
        }).start();
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until end of stream. The whole body is held in memory and
            // decoded as UTF-8, whatever charset the server declares.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
