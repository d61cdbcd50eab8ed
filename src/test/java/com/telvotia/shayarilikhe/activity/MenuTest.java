/*
 * Tests Splash_MenuActivity by clicking each tile and reading back the intent it started. The
 * is_ads_removed preference is written before the menu is built, choosing the ad-free or the ad
 * branch. Share's static app-center lists are cleared before each test, because they outlive any
 * activity. The exit test taps the smiley row by raw touch position, then checks the rating
 * threshold, the developer link and the exit path.
 */
package com.telvotia.shayarilikhe.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.common.SharedPrefs;
import com.telvotia.shayarilikhe.model.CategoryModel;
import com.telvotia.shayarilikhe.model.SubCatModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The menu's tiles, the app center and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * This app's store page, expected both from high ratings and from the ad-free app center.
     */
    private static final String MARKET = "market://details?id=com.telvotia.shayarilikhe";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Share.al_app_center_data.clear();
        Share.al_app_center_home_data.clear();
    }

    private Splash_MenuActivity menu(boolean adsRemoved) {
        SharedPrefs.savePref(app, "is_ads_removed", adsRemoved);
        return Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
    }

    private static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The last started intent, or null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startResetsEditorStateAndOpensFont() {
        // Stale values go in first, so the checks prove start resets them.
        Share.TEXT = "old";
        Share.SYMBOL = 5;
        Share.FONT_EFFECT = "1";
        Share.EDIT_FLAG = true;
        Intent next = click(menu(false), R.id.splash_start);
        assertEquals(FontActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", Share.TEXT);
        assertNull(Share.SYMBOL);
        assertEquals("6", Share.FONT_EFFECT);
        assertFalse(Share.EDIT_FLAG);
    }

    @Test
    public void myPhotosAsksStorageThenOpensOnGrant() {
        Splash_MenuActivity menu = menu(false);
        // Without a grant the tap starts only the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, click(menu, R.id.iv_myphotos).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertEquals(35, request.requestCode);
        assertEquals(java.util.Arrays.asList(storage), java.util.Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(storage);
        // Feeding the granted result back with the same code 35 opens MyPhotosActivity.
        menu.onRequestPermissionsResult(35, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MyPhotosActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsAppTextThroughChooser() {
        Intent chooser = click(menu(false), R.id.splash_albums);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Download this amazing photo pe shayari likhe app from play store\n\n\n"
                + "https://play.google.com/store/apps/details?id=com.telvotia.shayarilikhe\n\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appCenterRatesWithoutAdsAndListsAppsWithThem() {
        // With ads removed, the tile opens this app's store page.
        assertEquals(MARKET, click(menu(true), R.id.splash_app_center).getDataString());

        Splash_MenuActivity menu = menu(false);
        // With ads on and an empty list, the tile starts nothing.
        assertNull(click(menu, R.id.splash_app_center));
        CategoryModel category = new CategoryModel();
        category.getSub_category().add(new SubCatModel("Other App", "com.example.other"));
        Share.al_app_center_data.add(category);
        Intent center = click(menu, R.id.splash_app_center);
        assertEquals(HomePageActivity.class.getName(), center.getComponent().getClassName());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, center).setup().get();
        ListView apps = home.findViewById(R.id.lv_apps);
        // Each row shows a SubCatModel's name; a tap opens that package's store page.
        assertEquals("Other App", apps.getItemAtPosition(0));
        shadowOf(apps).performItemClick(0);
        assertEquals("market://details?id=com.example.other",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Taps the dialog's smiley row at the given face (0 TERRIBLE .. 4 GREAT). */
    private static void tapSmiley(View rating, int face) {
        // At 500 pixels wide, each of the five faces spans 100, so face * 100 + 50 is a face's
        // centre; face 3 is x = 350.
        rating.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rating.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP is enough to pick a face.
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, face * 100 + 50, 50, 0));
    }

    @Test
    public void backWithoutAdsShowsExitDialog() {
        // Home is built first so its finishing on exit can be checked.
        SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        Splash_MenuActivity menu = menu(true);
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(menu.isFinishing());

        View rating = dialog.findViewById(R.id.smile_rating);
        // Faces 0 to 2 show a thank-you toast and start nothing; faces 3 and 4 open the store
        // page.
        for (int face = 0; face < 3; face++) {
            tapSmiley(rating, face);
            assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        for (int face = 3; face < 5; face++) {
            tapSmiley(rating, face);
            assertEquals(MARKET, shadowOf(menu).getNextStartedActivity().getDataString());
        }

        dialog.findViewById(R.id.btn_yes).performClick();
        Intent developer = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        // Yes opens the first exit URL with ACTION_VIEW.
        assertEquals(Splash_MenuActivity.EXIT_URLs[0], developer.getDataString());

        // "No" ends with System.exit(0) after starting the launcher's HOME screen: with no
        // activity to take HOME here, that start throws and the exit is never reached.
        shadowOf(app).checkActivities(true);
        try {
            dialog.findViewById(R.id.btn_no).performClick();
            fail("HOME was resolved");
        } catch (ActivityNotFoundException expected) {
            // The exception's message is the HOME intent's action, MAIN.
            assertEquals(Intent.ACTION_MAIN, expected.getMessage());
        }
        assertFalse(dialog.isShowing());
        // The exit path also finishes the home screen and dismisses the dialog.
        assertTrue(home.isFinishing());
    }
}
