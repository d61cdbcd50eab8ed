/*
 * Drives DrawActivity through the static state the app's screens share: StickerView's sticker list
 * and handled sticker, and the Share fields that pass text drawables and TEXT_MODEL entries
 * between screens. Each test sets that state up, through newText or a real FontActivity, then
 * starts the editor. It sends synthetic touches through touch and clicks through click, idling the
 * main looper so posted work runs. comeBack replays a return from another screen, which is when
 * the editor picks up drawables left in Share. Native graphics mode gives real pixels, so saved
 * images are checked by colour.
 */
package com.telvotia.shayarilikhe.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.StickerView.DrawableSticker;
import com.telvotia.shayarilikhe.StickerView.Sticker;
import com.telvotia.shayarilikhe.StickerView.StickerView;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.TEXT_MODEL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor as a user meets it: a text from the text screen, touches on the sticker layer, the
 * background row, save and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    /**
     * Kept so comeBack can take the same instance through the lifecycle again.
     */
    ActivityController<DrawActivity> controller;
    DrawActivity activity;

    @Before
    public void reset() {
        // These statics outlive each activity; without clearing, stickers and models from an
        // earlier test would appear in the next editor.
        StickerView.mStickers.clear();
        StickerView.mHandlingSticker = null;
        Share.FONT_TEXT2.clear();
        Share.FONT_TEXT_DRAWABLE = null;
        Share.QUOTES_TEXT_DRAWABLE = null;
        Share.SYMBOL = null;
        Share.CROP_BITMAP = null;
        Share.SAVED_IMAGE = null;
        Share.is_Used = "";
    }

    /** What the text screen's done leaves for the editor. */
    static void newText(String text) {
        // Solid blue, so pixel checks can find the sticker inside a saved image.
        Bitmap bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Share.FONT_TEXT_DRAWABLE = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        // ActivityFont, is_Used and the drawable together mark a new text sticker for the editor;
        // FONT_TEXT2 gets the matching model so the sticker can be edited again.
        Share.ActivityFont = "FontActivity";
        Share.is_Used = "Text";
        Share.FONT_TEXT2.add(new TEXT_MODEL(text, Typeface.DEFAULT, Color.BLUE));
    }

    void start() {
        controller = Robolectric.buildActivity(DrawActivity.class).setup();
        activity = controller.get();
        // Idling runs work posted during setup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back on the editor after another screen. */
    void comeBack() {
        // Stop then restart, so onRestart, onStart and onResume all run, as when the user comes
        // back from another activity.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(StickerView view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the downTime t, with event times 10 ms apart. A down and up at
        // the same point acts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pickBackground(int index) {
        ViewGroup row = activity.findViewById(R.id.ll_row_subview);
        // The click goes to the image view inside each row child, not the child itself; the row is
        // filled only after the background button is tapped.
        row.getChildAt(index).findViewById(R.id.iv_effect_image_item).performClick();
    }

    @Test
    public void textFromFontScreenShowsAndIsMovedScaledRotatedAndDeleted() {
        Share.isFromFont = 0;
        FontActivity font = Robolectric.buildActivity(FontActivity.class).setup().get();
        ((EditText) font.findViewById(R.id.et_text)).setText("dil");
        font.findViewById(R.id.iv_done).performClick();
        // The editor is built from the exact intent FontActivity started, so any extras it carries
        // arrive too.
        controller = Robolectric.buildActivity(DrawActivity.class, shadowOf(font).getNextStartedActivity()).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        StickerView view = activity.findViewById(R.id.sticker_view);
        assertEquals(1, StickerView.mStickers.size());
        Sticker sticker = StickerView.mStickers.get(0);
        assertEquals("text", sticker.getTag());
        float[] c = sticker.getMappedCenter();
        // The new sticker sits at the view's centre, within one pixel.
        assertEquals(view.getWidth() / 2f, c[0], 1);
        assertEquals(view.getHeight() / 2f, c[1], 1);

        // Dragging from the centre moves the sticker by the same offset, 30 across and 20 down.
        touch(view, c[0], c[1], c[0] + 30, c[1] + 20);
        assertEquals(c[0] + 30, sticker.getMappedCenter()[0], 1);
        assertEquals(c[1] + 20, sticker.getMappedCenter()[1], 1);

        // The corner handle dragged to twice its distance, turned by 90 degrees.
        c = sticker.getMappedCenter();
        // Corners come as x,y pairs. Here 0-1 is the delete handle, 2-3 the edit handle and 4-5
        // the scale-and-rotate handle.
        float[] p = sticker.getMappedCorners();
        // The handle's offset from the centre, (dx, dy), becomes (-2dy, 2dx). For example, an
        // offset of (60, 20) lands at the centre plus (-40, 120).
        touch(view, p[4], p[5], c[0] - 2 * (p[5] - c[1]), c[1] + 2 * (p[4] - c[0]));
        float[] v = {1, 0};
        // mapVectors ignores translation, so the unit x vector comes out as (0, 2): a quarter turn
        // and a doubling.
        sticker.getMatrix().mapVectors(v);
        assertEquals(0, v[0], 0.01);
        assertEquals(2, v[1], 0.01);

        p = sticker.getMappedCorners();
        // A tap on the delete corner removes both the sticker and its TEXT_MODEL.
        touch(view, p[0], p[1], p[0], p[1]);
        assertTrue(StickerView.mStickers.isEmpty());
        assertTrue(Share.FONT_TEXT2.isEmpty());
    }

    @Test
    public void editHandleOpensTextEditorWhoseDoneReplacesTheSticker() {
        newText("dil");
        start();
        Sticker old = StickerView.mStickers.get(0);
        float[] p = old.getMappedCorners();
        // A tap on the edit corner.
        touch(activity.findViewById(R.id.sticker_view), p[2], p[3], p[2], p[3]);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FontActivity_2.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, Share.STICKER_POSITION);

        FontActivity_2 editor = Robolectric.buildActivity(FontActivity_2.class, intent).setup().get();
        EditText text = editor.findViewById(R.id.et_text);
        // The editor opens prefilled with the model's text.
        assertEquals("dil", text.getText().toString());
        text.setText("dil se");
        editor.findViewById(R.id.iv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());

        // On return a new sticker object replaces the old one at the same centre, and the model
        // carries the new text.
        comeBack();
        assertEquals(1, StickerView.mStickers.size());
        assertNotSame(old, StickerView.mStickers.get(0));
        assertEquals("text", StickerView.mStickers.get(0).getTag());
        assertEquals(old.getMappedCenter()[0], StickerView.mStickers.get(0).getMappedCenter()[0], 1);
        assertEquals("dil se", Share.FONT_TEXT2.get(0).getName());
    }

    @Test
    public void backgroundRowChangesThePictureAndFirstIsWhiteAndSaves() throws Exception {
        // AsyncTasks run inline, so the save finishes inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted beforehand, so saving writes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        newText("dil");
        start();
        click(R.id.iv_bg);
        ViewGroup row = activity.findViewById(R.id.ll_row_subview);
        String[] names = activity.getAssets().list("tiny_img");
        // One row entry for each asset under tiny_img.
        assertEquals(names.length, row.getChildCount());
        ImageView picture = activity.findViewById(R.id.img_frame_bg);

        pickBackground(2);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Entry 2 shows a 720-pixel-wide bitmap whose sampled pixel has that asset's colour.
        assertEquals(720, shown.getWidth());
        assertEquals(Color.rgb(179, 229, 252), shown.getPixel(10, 10));

        pickBackground(0);
        // Entry 0 is a plain white ColorDrawable rather than a bitmap, and saving with it still
        // yields white pixels.
        assertEquals(Color.WHITE, ((ColorDrawable) picture.getDrawable()).getColor());
        click(R.id.iv_save);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Pe Shayri Likhe/Images").listFiles();
        // Pixel (5, 5) is the top-left corner, away from the centred sticker.
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(5, 5));
    }

    @Test
    public void saveRefusesWithoutStickerThenWithoutBackground() {
        start();
        // The sticker check comes first; the background check only shows once a sticker exists.
        click(R.id.iv_save);
        assertEquals("Please add sticker", ShadowToast.getTextOfLatestToast());

        newText("dil");
        // The text added after start is only picked up on return to the editor.
        comeBack();
        click(R.id.iv_save);
        assertEquals("Please set background", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksStoragePermissionThenWritesPngAndShowsIt() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        newText("dil");
        start();
        click(R.id.iv_bg);
        pickBackground(1);
        click(R.id.iv_save);
        // Without a grant the save asks for permissions instead of writing.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The permission prompt pauses the editor; the grant arrives before it resumes.
        controller.pause();
        activity.onRequestPermissionsResult(23, asked, granted);
        controller.resume();
        // Idling lets the save that follows the grant finish.
        shadowOf(Looper.getMainLooper()).idle();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Pe Shayri Likhe/Images").listFiles();
        assertEquals(1, saved.length);
        // Eight digits, an underscore, six digits, then .png.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        assertTrue(saved[0].length() > 0);
        assertEquals("Image save sucessfully", ShadowToast.getTextOfLatestToast());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), intent.getComponent().getClassName());
        // Opened once: the start before it is the permission prompt.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        ImageView image = full.findViewById(R.id.iv_full_image);
        // The full-screen view shows the very Bitmap kept in Share.SAVED_IMAGE.
        assertSame(Share.SAVED_IMAGE, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // The snapshot holds the picture: the sticker on the background, no delete handle.
        float[] p = StickerView.mStickers.get(0).getMappedCorners();
        // Five pixels inside the sticker's top-left corner is sticker blue; six pixels outside it
        // is the colour of background entry 1.
        assertEquals(Color.BLUE, Share.SAVED_IMAGE.getPixel((int) p[0] + 5, (int) p[1] + 5));
        assertEquals(Color.rgb(248, 187, 208), Share.SAVED_IMAGE.getPixel((int) p[0] - 6, (int) p[1] - 6));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStaysOnTheEditor() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A file where the app's folder should be: the folder can't be made, nor the PNG written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Pe Shayri Likhe").createNewFile());
        newText("dil");
        start();
        click(R.id.iv_bg);
        pickBackground(1);
        click(R.id.iv_save);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // No full-screen view is started after a failed write.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The save button stays enabled, so the user can try again.
        assertTrue(activity.findViewById(R.id.iv_save).isEnabled());

        comeBack();
        // Returning to the editor does not start the full-screen view late either.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstNoKeepsEditorYesClearsAndLeaves() {
        newText("dil");
        start();
        // Back shows a confirm dialog rather than finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(1, StickerView.mStickers.size());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Yes finishes the editor and clears the shared sticker and text state, so the next editor
        // starts empty.
        assertTrue(activity.isFinishing());
        assertTrue(StickerView.mStickers.isEmpty());
        assertTrue(Share.FONT_TEXT2.isEmpty());
        assertEquals(null, Share.FONT_TEXT_DRAWABLE);
    }

    /**
     * Adds a blank sticker of the given size and tag. Text and quote stickers also get a
     * TEXT_MODEL, so FONT_TEXT2 stays in step with them.
     */
    Sticker add(StickerView view, String tag, int width, int height, String text) {
        Sticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        sticker.setTag(tag);
        view.addSticker(sticker);
        if (text != null) {
            Share.FONT_TEXT2.add(new TEXT_MODEL(text, Typeface.DEFAULT, Color.BLACK));
        }
        return sticker;
    }

    /**
     * Taps the edit corner of the handled sticker and returns the short class name of the activity
     * it started.
     */
    String openedEditor(StickerView view) {
        float[] p = StickerView.mHandlingSticker.getMappedCorners();
        touch(view, p[2], p[3], p[2], p[3]);
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void stickerRulesTopmostHitTextIndexReplaceAndDelete() {
        start();
        StickerView view = activity.findViewById(R.id.sticker_view);
        // Every sticker is added at the view's centre, so all four overlap there.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        add(view, "text", 200, 100, "A");
        add(view, "symbol", 160, 160, null);
        Sticker b = add(view, "quotes", 240, 120, "B");
        Sticker c = add(view, "text", 120, 60, "C");

        // A centre tap selects c, the last one added and so the topmost.
        touch(view, cx, cy, cx, cy);
        assertSame(c, StickerView.mHandlingSticker);
        assertEquals(".activity.FontActivity_2", openedEditor(view));
        // Position 2 counts only text and quote stickers: A, B, C, with the symbol skipped.
        assertEquals(2, Share.STICKER_POSITION);

        // Dragging c 100 pixels down leaves b topmost at the centre.
        touch(view, cx, cy, cx, cy + 100);
        touch(view, cx, cy, cx, cy);
        assertSame(b, StickerView.mHandlingSticker);
        // A quote sticker opens FontActivity_1; a text sticker opens FontActivity_2.
        assertEquals(".activity.FontActivity_1", openedEditor(view));
        assertEquals(1, Share.STICKER_POSITION);

        // The quote editor's done: the new quote takes the old one's place.
        Share.QUOTES_TEXT_DRAWABLE = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(300, 90, Bitmap.Config.ARGB_8888));
        Share.ActivityFont = "FontActivity_1";
        Share.is_Used = "Quots";
        comeBack();
        assertEquals(4, StickerView.mStickers.size());
        // The replacement is a new object at the same index, 2.
        assertNotSame(b, StickerView.mStickers.get(2));
        assertEquals("quotes", StickerView.mStickers.get(2).getTag());

        float[] p = StickerView.mStickers.get(2).getMappedCorners();
        touch(view, p[0], p[1], p[0], p[1]);
        // Deleting the quote at index 2 drops B's model, leaving A and C.
        assertEquals(3, StickerView.mStickers.size());
        assertEquals(2, Share.FONT_TEXT2.size());
        assertEquals("C", Share.FONT_TEXT2.get(1).getName());
        touch(view, cx, cy + 100, cx, cy + 100);
        assertSame(c, StickerView.mHandlingSticker);
        openedEditor(view);
        // With B's model gone, C is the second text entry, so its position falls from 2 to 1.
        assertEquals(1, Share.STICKER_POSITION);
    }
}
