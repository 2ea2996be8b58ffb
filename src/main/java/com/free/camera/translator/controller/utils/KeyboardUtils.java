/*
 * Detects the soft keyboard opening and closing by checking, on every global layout of the
 * activity's root view, how much of that view the window's visible frame leaves out. Each
 * registration keeps its own last state, so the listener hears only changes, never the same state
 * twice.
 */
package com.free.camera.translator.controller.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {
    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /** Tells the listener when the keyboard shows or hides: the visible frame short of the root by over a quarter. */
    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard already open at the first layout is reported as opening,
            // while a closed one is not reported at all.
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                // Counts as open when more than a quarter of the root is hidden. With a 2000-pixel
                // root, a 1200-pixel frame hides 800, which is above 500, so open. An 1800-pixel
                // frame hides only 200, so closed.
                boolean nowVisible = root.getHeight() - frame.height() > root.getHeight() / 4;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onToggleSoftKeyboard(nowVisible);
                }
            }
        });
    }
}
