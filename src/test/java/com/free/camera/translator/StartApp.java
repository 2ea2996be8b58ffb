/*
 * Smoke test of app start-up: Robolectric builds the launcher activity through its full lifecycle
 * up to visible, and the test then walks the view tree depth-first. It asserts nothing, so it
 * fails only when the launcher can't be found or started.
 */
package com.free.camera.translator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity as a phone's launcher does and prints the texts that its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no MAIN/LAUNCHER activity, and the next statement
        // then throws NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // EditText and Button subclass TextView, so their texts print as well. A TextView's own
        // children, if any, are not visited.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
