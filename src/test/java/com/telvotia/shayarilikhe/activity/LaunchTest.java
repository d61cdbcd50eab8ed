/*
 * Covers the start path. Splash_screen waits a fixed delay, then starts SplashHomeActivity, or
 * Splash_MenuActivity when the is_ads_removed preference is true, and finishes itself. splashOpens
 * advances the main looper clock to pin that start to within 100 ms either side of the delay.
 * SplashHomeActivity records itself in a static field and starts the menu without finishing.
 */
package com.telvotia.shayarilikhe.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash decides the path; the home screen leads to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Starts the splash, then checks nothing opens before delayMs and `next` opens at it, and that
     * the splash is done then, so back does not return to it.
     */
    private Splash_screen splashOpens(Class<?> next, long delayMs) {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // Stopping 100 ms short, then advancing 200 ms more, brackets the start. For example, with
        // 8000 the start must fall after 7900 ms and by 8100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(next.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void unpaidSplashShowsLoadingThenOpensHomeAfter8s() {
        Splash_screen splash = splashOpens(SplashHomeActivity.class, 8000);
        // While waiting, the progress bar, the loading text and the dots are all visible.
        for (int id : new int[]{R.id.progressBar, R.id.tv_loading, R.id.process_dots}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }
    }

    @Test
    public void adsRemovedSplashOpensMenuAfter1s() {
        // Saved before the splash is built, so its choice sees the flag.
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "is_ads_removed", true);
        splashOpens(Splash_MenuActivity.class, 1000);
    }

    @Test
    public void homeStartOpensMenuAndStaysBelow() {
        SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        // The static field points at the live home instance.
        assertSame(home, SplashHomeActivity.activity);
        home.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Splash_MenuActivity.class.getName(), next.getComponent().getClassName());
        // Home stays open beneath the menu.
        assertFalse(home.isFinishing());
    }
}
