/*
 * Robolectric tests of adding symbol and quote stickers: the editor opens a picker, the picker
 * writes its choice into static fields of Share and finishes, and the editor turns that choice
 * into a sticker in StickerView's static list when it resumes. setUp clears those statics before
 * building a fresh DrawActivity, since stickers and picks would otherwise carry over between
 * tests.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.StickerView.Sticker;
import com.telvotia.shayarilikhe.StickerView.StickerView;
import com.telvotia.shayarilikhe.common.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Symbols and quotes picked from the editor end up as its stickers. */
@RunWith(RobolectricTestRunner.class)
public class SymbolQuotsTest {

    /**
     * Held so the tests can pause and resume the editor, which is when it picks up a choice.
     */
    private ActivityController<DrawActivity> editor;
    private DrawActivity draw;

    @Before
    public void setUp() {
        Share.SYMBOL = null;
        Share.QUOTES_TEXT_DRAWABLE = null;
        Share.FONT_TEXT_DRAWABLE = null;
        Share.CROP_BITMAP = null;
        Share.is_Used = "";
        Share.FONT_TEXT2.clear();
        StickerView.mStickers.clear();
        StickerView.mHandlingSticker = null;
        editor = Robolectric.buildActivity(DrawActivity.class).setup();
        draw = editor.get();
    }

    /**
     * Builds the screen that from last started, after checking the intent targets that class.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Sticker lastSticker() {
        // Newest sticker; throws if the list is empty.
        return StickerView.mStickers.get(StickerView.mStickers.size() - 1);
    }

    /**
     * The category is both the child index in the symbol strip and the "position" extra the symbol
     * screen receives as a string; lastSymbol is the drawable id of the third cell.
     */
    private void pickSymbol(int category, String title, int lastSymbol) {
        draw.findViewById(R.id.iv_symbol).performClick();
        ((LinearLayout) draw.findViewById(R.id.ll_sticker_list)).getChildAt(category).performClick();
        SymbolActivity symbols = next(draw, SymbolActivity.class);
        assertEquals(String.valueOf(category), symbols.getIntent().getStringExtra("position"));
        assertEquals(title, ((TextView) symbols.findViewById(R.id.tv_symbol_title)).getText().toString());
        GridView grid = symbols.findViewById(R.id.gv_symbol);
        assertEquals(3, grid.getChildCount());

        // Cell 2 is the third of the three symbols shown.
        shadowOf(grid).performItemClick(2);
        assertEquals(lastSymbol, (int) Share.SYMBOL);
        assertEquals("Symbol", Share.is_Used);
        assertTrue(symbols.isFinishing());
        // The sticker only appears once the editor goes through pause and resume.
        editor.pause().resume();
        assertEquals("symbol", lastSticker().getTag());
        // Decoded from the symbol's PNG through its android.resource URI.
        assertEquals(96, lastSticker().getWidth());
    }

    @Test
    public void eachSymbolCategoryShowsItsOwnSymbolsAndATapAddsOne() {
        // Two categories far apart in the strip, 1 and 20; the sticker list grows by one per pick.
        pickSymbol(1, "Heart", R.drawable.symbol_heart_3);
        pickSymbol(20, "Food", R.drawable.symbol_food_3);
        assertEquals(2, StickerView.mStickers.size());
    }

    private void pickQuote(int categoryView, int quotes) {
        // Left so by an edit of a quotes sticker (FontActivity_1); a new quote must still be added.
        Share.ActivityFont = "FontActivity_1";
        draw.findViewById(R.id.iv_bg_color).performClick();
        Main_quotes_category_activity picker = next(draw, Main_quotes_category_activity.class);
        picker.findViewById(categoryView).performClick();
        QuotsListActivity list = next(picker, QuotsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_quots);
        // The list must show every quote of the category's string array, in array order.
        String[] expected = draw.getResources().getStringArray(quotes);
        assertEquals(expected.length, rows.getChildCount());
        TextView second = rows.getChildAt(1).findViewById(R.id.quots_text);
        assertEquals(expected[1], second.getText().toString());

        second.performClick();
        assertEquals("Quots", Share.is_Used);
        assertEquals(expected[1], Share.FONT_TEXT2.get(Share.FONT_TEXT2.size() - 1).getName());
        assertTrue(list.isFinishing());
        // A tap closes both the list and the category picker, returning straight to the editor.
        assertTrue(picker.isFinishing());
        editor.pause().resume();
        assertEquals("quotes", lastSticker().getTag());
    }

    @Test
    public void eachQuoteCategoryListsItsQuotesAndATapAddsOne() {
        pickQuote(R.id.iv_love_shayari, R.array.shayari_love);
        pickQuote(R.id.iv_hindi_shayari, R.array.shayari_hindi);
        assertEquals(2, StickerView.mStickers.size());
        assertEquals(2, Share.FONT_TEXT2.size());

        draw.findViewById(R.id.iv_bg_color).performClick();
        Main_quotes_category_activity picker = next(draw, Main_quotes_category_activity.class);
        // Cancel closes the picker without starting a list.
        picker.findViewById(R.id.iv_cancel).performClick();
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
