/*
 * Robolectric tests of the text-sticker screens and their on-screen keyboard: FontActivity writes
 * a new text, while FontActivity_2 and FontActivity_1 edit the text or quote entry that
 * Share.STICKER_POSITION points at. The screens share results through static state, namely the
 * entries in Share.FONT_TEXT2, the rendered drawables, the is_Used mark and StickerView's sticker
 * list, all reset in setUp. Helpers press keys by label or code at their centre, tap the text
 * field, and pick a font cell plus green from the colour dialog. Later tests check cursor
 * placement, multi-character keys, comma rendering and the language-switch keys on every layout.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.StickerView.StickerView;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.TEXT_MODEL;
import com.telvotia.shayarilikhe.widget.CustomKeyboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Writing a text sticker, editing a text or quote sticker, and their keyboard. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    /**
     * Codes of the language-switch keys, paired by index with LAYOUTS; each language takes two
     * slots, its first page at an even index i and its second at i + 1.
     */
    private static final int[] CODES = {-107, -106, -109, -108, -111, -110, -113, -112, -115, -114, -117, -116};
    private static final int[] LAYOUTS = {R.xml.kbd_hin1, R.xml.kbd_hin2, R.xml.kbd_guj1, R.xml.kbd_guj2,
            R.xml.kbd_mar1, R.xml.kbd_mar2, R.xml.kbd_knd1, R.xml.kbd_knd2, R.xml.kbd_tam1, R.xml.kbd_tam2,
            R.xml.kbd_punj1, R.xml.kbd_punj2};

    @Before
    public void setUp() {
        Share.FONT_TEXT2.clear();
        StickerView.mStickers.clear();
        StickerView.mHandlingSticker = null;
        Share.FONT_TEXT_DRAWABLE = null;
        Share.QUOTES_TEXT_DRAWABLE = null;
        Share.is_Used = "";
        Share.isFromFont = 0;
        Share.EDIT_FLAG = false;
        // The menu measures the screen before any text screen opens.
        Share.screen_height = 800;
    }

    /**
     * Builds the screen that from last started after checking its class; throws if nothing was
     * started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the first key whose label (or, for a number, whose code) matches on the screen's keyboard. */
    private static void press(Activity screen, Object labelOrCode) {
        CustomKeyboardView keyboard = screen.findViewById(R.id.keyboardView);
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // A String matches the key's label, an Integer its first code; a String never equals
            // an Integer, so the two kinds cannot cross-match, and a key with no label reads as
            // "null".
            if (labelOrCode.equals(String.valueOf(key.label)) || labelOrCode.equals(key.codes[0])) {
                // Key coordinates are relative to the keyboard's content, so the padding is added
                // to reach the key's centre in view coordinates.
                float x = key.x + key.width / 2f + keyboard.getPaddingLeft();
                float y = key.y + key.height / 2f + keyboard.getPaddingTop();
                long t = SystemClock.uptimeMillis();
                // A down and then an up 50 ms later at the same point make one tap.
                keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        fail("no key " + labelOrCode);
    }

    private static void type(Activity screen, String... labels) {
        for (String label : labels) {
            press(screen, label);
        }
    }

    private static EditText text(Activity screen) {
        return screen.findViewById(R.id.et_text);
    }

    /** Taps a font cell, then picks green in the colour picker; checks the text takes both. */
    private static void pickFontAndGreen(Activity screen, int font) {
        Typeface before = text(screen).getTypeface();
        RecyclerView fonts = screen.findViewById(R.id.rv_font);
        // font is an adapter position in the font list; the field's typeface object must change
        // afterwards.
        fonts.findViewHolderForAdapterPosition(font).itemView.performClick();
        assertNotSame(before, text(screen).getTypeface());

        screen.findViewById(R.id.iv_color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> green = new ArrayList<>();
        // The green swatch is found by its content description.
        picker.getWindow().getDecorView().findViewsWithText(green, "#00FF00", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        green.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the OK button runs before the colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, text(screen).getCurrentTextColor());
    }

    private static void assertEntry(int position, String name, Activity screen) {
        TEXT_MODEL entry = Share.FONT_TEXT2.get(position);
        assertEquals(name, entry.getName());
        // The entry must hold the same Typeface object the field shows, not merely an equal one.
        assertSame(text(screen).getTypeface(), entry.getTypeface());
        assertEquals(Color.GREEN, entry.getColors());
    }

    @Test
    public void doneAddsTheTextAsAStickerFromTheMenuAndFromTheEditor() {
        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.splash_start).performClick();
        FontActivity write = next(menu, FontActivity.class);
        assertEquals("FontActivity", Share.ActivityFont);

        // With an empty field, Done only shows a toast and starts nothing.
        write.findViewById(R.id.iv_done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(write).getNextStartedActivity());

        type(write, "न", "म");
        pickFontAndGreen(write, 2);
        write.findViewById(R.id.iv_done).performClick();
        assertTrue(write.isFinishing());
        assertEquals("biryani-regular", Share.FONT_EFFECT);
        assertEntry(0, "नम", write);
        // Editor built from the intent that Done started; it turns the new entry into the first
        // sticker.
        ActivityController<DrawActivity> editor = Robolectric.buildActivity(DrawActivity.class,
                shadowOf(write).getNextStartedActivity()).setup();
        assertEquals(1, StickerView.mStickers.size());
        assertEquals("text", StickerView.mStickers.get(0).getTag());

        DrawActivity draw = editor.get();
        draw.findViewById(R.id.iv_txt_icon).performClick();
        FontActivity again = next(draw, FontActivity.class);
        // From the editor the text screen opens empty; after Done it finishes without starting
        // another screen, and the sticker appears when the editor resumes.
        assertEquals("", text(again).getText().toString());
        type(again, "क");
        pickFontAndGreen(again, 0);
        again.findViewById(R.id.iv_done).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        editor.pause().resume();
        assertEquals(2, StickerView.mStickers.size());
        assertEquals("text", StickerView.mStickers.get(1).getTag());
        assertEquals(2, Share.FONT_TEXT2.size());
        assertEntry(1, "क", again);
    }

    /**
     * Seeds two entries and points STICKER_POSITION at the second, so the screen must open on
     * "दिल"; deleting its last letter and typing "न" gives "दिन", which must replace entry 1 while
     * the list stays at two and entry 0 is untouched. Returns the finished screen.
     */
    private Activity editSecondEntry(Class<? extends Activity> screen) {
        Share.FONT_TEXT2.clear();
        Share.FONT_TEXT2.add(new TEXT_MODEL("पहला", Typeface.DEFAULT, Color.BLACK));
        Share.FONT_TEXT2.add(new TEXT_MODEL("दिल", Typeface.DEFAULT, Color.RED));
        Share.STICKER_POSITION = 1;
        Activity edit = Robolectric.buildActivity(screen).setup().get();
        assertEquals("दिल", text(edit).getText().toString());
        type(edit, "⌫", "न");
        pickFontAndGreen(edit, 5);
        edit.findViewById(R.id.iv_done).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(2, Share.FONT_TEXT2.size());
        assertEquals("पहला", Share.FONT_TEXT2.get(0).getName());
        assertEntry(1, "दिन", edit);
        return edit;
    }

    @Test
    public void editingATextOrQuoteStickerReplacesItsEntry() {
        // FontActivity_2 marks "Text" and fills FONT_TEXT_DRAWABLE; FontActivity_1 marks "Quots"
        // and fills QUOTES_TEXT_DRAWABLE.
        editSecondEntry(FontActivity_2.class);
        assertEquals("Text", Share.is_Used);
        assertNotNull(Share.FONT_TEXT_DRAWABLE);

        editSecondEntry(FontActivity_1.class);
        assertEquals("Quots", Share.is_Used);
        assertNotNull(Share.QUOTES_TEXT_DRAWABLE);
    }

    /** A tap on the text field at layout position (x, y), as the editors read it. */
    private static void tap(EditText field, float x, float y) {
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down, move and up over 20 ms, all at the same point.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes its real width
    public void tapKeepsTheChosenLayoutAndPutsTheCursorWhereTappedInBothEditors() {
        for (Class<? extends Activity> screen : Arrays.asList(FontActivity_1.class, FontActivity_2.class)) {
            Share.FONT_TEXT2.clear();
            Activity edit = Robolectric.buildActivity(screen).setup().get();
            // Switches to CODES index 2, paired with kbd_guj1, so the test can check that taps
            // keep that layout.
            press(edit, -109);
            Keyboard gujarati = ((CustomKeyboardView) edit.findViewById(R.id.keyboardView)).getKeyboard();
            EditText field = text(edit);
            // Eleven characters with the newline at offset 8, so the end of the short second line
            // is offset 11.
            field.setText("abcdefgh\nab");
            shadowOf(Looper.getMainLooper()).idle();
            Layout layout = field.getLayout();
            // Past the end of the short second line, still left of the first line's end.
            tap(field, layout.getLineMax(1) + 2, (layout.getLineTop(1) + layout.getLineBottom(1)) / 2f);
            // Tapping right of the second line's text lands at its end, not at the offset under
            // that x on the longer first line.
            assertEquals(11, field.getSelectionEnd());
            // Between "c" and "d" on the first line.
            tap(field, layout.getPrimaryHorizontal(3), layout.getLineBottom(0) / 2f);
            assertEquals(3, field.getSelectionEnd());
            // Neither tap may swap the keyboard back to another layout.
            assertSame(gujarati, ((CustomKeyboardView) edit.findViewById(R.id.keyboardView)).getKeyboard());
        }
    }

    @Test
    public void commasStayInTheRenderedQuote() {
        // One entry at position 0 for the quote editor to open on.
        Share.FONT_TEXT2.add(new TEXT_MODEL("दिल", Typeface.DEFAULT, Color.BLACK));
        Share.STICKER_POSITION = 0;
        Activity edit = Robolectric.buildActivity(FontActivity_1.class).setup().get();
        text(edit).setText("दिल,से,");
        edit.findViewById(R.id.iv_done).performClick();
        Bitmap rendered = ((BitmapDrawable) Share.QUOTES_TEXT_DRAWABLE).getBitmap();
        // Renders the same text without commas through the screen's static helper; a wider saved
        // bitmap shows the commas were drawn.
        Bitmap withoutCommas = FontActivity_1.createBitmapFromLayoutWithText(edit, "दिलसे", Color.BLACK, 0, text(edit).getTypeface());
        assertTrue(rendered.getWidth() > withoutCommas.getWidth());
    }

    @Test
    public void keysTypeAtTheCursorEnterAndDeleteInBothEditors() {
        for (Class<? extends Activity> screen : Arrays.asList(FontActivity_1.class, FontActivity_2.class)) {
            Share.FONT_TEXT2.clear();
            Activity edit = Robolectric.buildActivity(screen).setup().get();
            // Trace: "कम", cursor moved to 1, then "क्ष" and "ा" land at the cursor, giving
            // "कक्षाम", and the "अ आ" key adds no character. Enter puts "\n" before "म"; two
            // deletes remove "\n" and "ा", leaving the cursor at 1 + 3 = 4.
            type(edit, "क", "म");
            text(edit).setSelection(1);
            // क्ष is three chars; the next letter must land after all of them.
            type(edit, "अ आ", "क्ष", "ा");
            assertEquals("कक्षाम", text(edit).getText().toString());
            type(edit, "↵");
            assertEquals("कक्षा\nम", text(edit).getText().toString());
            type(edit, "⌫", "⌫");
            assertEquals("कक्षम", text(edit).getText().toString());
            assertEquals(4, text(edit).getSelectionEnd());
        }
    }

    /**
     * Joins every key label with a trailing space, "null" for a key with no label, so two layouts
     * compare by their label sequence.
     */
    private static String labels(Keyboard keyboard) {
        StringBuilder labels = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeys()) {
            labels.append(key.label).append(' ');
        }
        return labels.toString();
    }

    /** Presses the switch key with this code and checks the layout it shows. */
    private static void switchTo(Activity screen, int i) {
        press(screen, CODES[i]);
        Keyboard shown = ((CustomKeyboardView) screen.findViewById(R.id.keyboardView)).getKeyboard();
        // The shown layout must match a freshly inflated LAYOUTS[i] key for key by label.
        assertEquals(labels(new Keyboard(screen, LAYOUTS[i])), labels(shown));
        Set<Integer> switches = new HashSet<>();
        Set<Integer> controls = new HashSet<>();
        for (Keyboard.Key key : shown.getKeys()) {
            // Keys without output text are sorted by first code: negative codes count as switch
            // keys, the rest as control keys.
            if (key.text == null) {
                (key.codes[0] < 0 ? switches : controls).add(key.codes[0]);
            }
        }
        // Worked: i = 0 gives i ^ 1 = 1, so a first page also offers -106 for its second page,
        // seven switch codes in all; i = 1 gives i ^ 1 = 0, whose -107 is already in the set, so a
        // second page offers only the six first-page codes.
        assertEquals(new HashSet<>(Arrays.asList(CODES[i ^ 1], -107, -109, -111, -113, -115, -117)), switches);
        // Besides the switches, exactly these two control codes must appear on every page.
        assertEquals(new HashSet<>(Arrays.asList(66, 67)), controls);
    }

    @Test
    public void switchKeysWalkBothPagesOfEveryLanguageInBothEditors() {
        // Runs the switch walk in the quote editor and in the new-text screen.
        for (Class<? extends Activity> screen : Arrays.asList(FontActivity_1.class, FontActivity.class)) {
            Activity edit = Robolectric.buildActivity(screen).setup().get();
            // For each language: first page, second page, and back again, so both directions of
            // the pair's switch keys are pressed.
            for (int page1 = 0; page1 < CODES.length; page1 += 2) {
                switchTo(edit, page1);
                switchTo(edit, page1 + 1);
                switchTo(edit, page1);
            }
        }
    }
}
