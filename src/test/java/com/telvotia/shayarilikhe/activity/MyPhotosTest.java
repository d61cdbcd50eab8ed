/*
 * Robolectric tests of the saved-pictures screen, driven by PNG files written under external
 * storage before MyPhotosActivity is built, so the screen finds them when it starts. setUp aims
 * the public pictures directory at the external storage root and resets the static photo list and
 * position in Share, which a tap in the grid fills and the tests then read. Each test builds its
 * own activity and checks one of three things: the grid and full-screen launch, the delete-all
 * confirm dialog with both answers, or the empty state.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved pictures in a grid, one full screen, delete all, the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {

    /**
     * Folder the tests write into; its path sits under the external storage root that setUp also
     * makes the public directory, so both lookups reach the same files.
     */
    private File dir;

    @Before
    public void setUp() {
        // On a phone the public directory of a type is that folder under external storage;
        // Robolectric keeps two temp folders unless told so.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        dir = new File(Environment.getExternalStorageDirectory(), "Photo Pe Shayri Likhe/Images");
        // The list and position are static, so values left by an earlier test would otherwise leak
        // into these assertions.
        Share.al_my_photos.clear();
        Share.my_photos_position = 0;
    }

    /**
     * Writes a blank 20x20 PNG of this name into dir through the shared helper, which creates any
     * missing folders.
     */
    private File saved(String name) throws Exception {
        return PhotoBackgroundTest.png(dir, name, 20, 20);
    }

    /**
     * Depth-first walk through a view tree that clicks every Button whose text matches ignoring
     * case; it keeps going after the first match.
     */
    private static void clickButton(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void gridShowsSavedPicturesNewestNameFirstAndOpensOne() throws Exception {
        // Written out of name order, so the list asserted below, sorted with the greatest name
        // first, cannot come from creation order alone.
        File first = saved("20240101_100000.png");
        File third = saved("20240301_100000.png");
        File second = saved("20240201_100000.png");
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rcv_images);
        assertEquals(3, grid.getChildCount());

        // Tapping the middle cell must publish the whole sorted list and position 1 before
        // starting the full-screen screen.
        grid.getChildAt(1).performClick();
        assertEquals(Arrays.asList(third, second, first), Share.al_my_photos);
        assertEquals(1, Share.my_photos_position);
        assertEquals(FullScreenImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAllAsksThenNoKeepsAndYesRemoves() throws Exception {
        File picture = saved("20240101_100000.png");
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();

        activity.findViewById(R.id.iv_all_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering No must close the dialog and leave both the file and the grid in place.
        clickButton(dialog.getWindow().getDecorView(), "No");
        assertFalse(dialog.isShowing());
        assertTrue(picture.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_my_photos).getVisibility());

        activity.findViewById(R.id.iv_all_delete).performClick();
        // A fresh dialog is opened; Yes deletes the file and swaps the grid for the empty view
        // with delete disabled.
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertFalse(picture.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_my_photos).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_photos).getVisibility());
        assertFalse(activity.findViewById(R.id.iv_all_delete).isEnabled());
    }

    @Test
    public void noSavedPicturesShowsTheEmptyStateAndDisablesDelete() {
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_my_photos).getVisibility());
        assertFalse(activity.findViewById(R.id.iv_all_delete).isEnabled());
    }
}
