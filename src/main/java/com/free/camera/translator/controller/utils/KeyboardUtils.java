package com.free.camera.translator.controller.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {
    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * Watches the activity's root layout and tells the listener each time the soft keyboard shows
     * or hides: it is taken as shown while the window's visible frame falls short of the root's
     * height by more than a quarter.
     */
    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                boolean nowVisible = root.getHeight() - frame.height() > root.getHeight() / 4;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onToggleSoftKeyboard(nowVisible);
                }
            }
        });
    }
}
