package com.telvotia.shayarilikhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone's launcher does: the manifest's LAUNCHER activity, with the real
 * application. The clock then runs, and each screen that the app opens is started and printed.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        long startTime = SystemClock.uptimeMillis();
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println((SystemClock.uptimeMillis() - startTime) + " ms: " + screen.getSimpleName());
            intent = null;
            for (int second = 0; intent == null && second < 10; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                System.out.println((SystemClock.uptimeMillis() - startTime) + " ms: " + intent);
                intent = null;
            }
        }
    }
}
