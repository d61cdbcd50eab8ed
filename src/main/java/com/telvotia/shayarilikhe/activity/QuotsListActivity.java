package com.telvotia.shayarilikhe.activity;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.adapter.ShayriAdapter;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.QUOTS;
import com.telvotia.shayarilikhe.model.TEXT_MODEL;

import java.util.ArrayList;

/**
 * Quotes of the category in Share.shayaritype. A tap renders the quote into
 * Share.QUOTES_TEXT_DRAWABLE for DrawActivity's onResume, which adds it as a "quotes" sticker, and
 * goes back to the editor past the category picker.
 */
public class QuotsListActivity extends AppCompatActivity {

    private RecyclerView rv_quots;
    private ArrayList<QUOTS> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quots_list);
        rv_quots = findViewById(R.id.rv_quots);
        rv_quots.setLayoutManager(new LinearLayoutManager(this));

        // shayari_categories holds one string array per code: 0 sad, 1 love, 2 funny, 3 hindi,
        // 4 ghazal.
        TypedArray categories = getResources().obtainTypedArray(R.array.shayari_categories);
        for (String quots : getResources().getStringArray(categories.getResourceId(Share.shayaritype, 0))) {
            list.add(new QUOTS(quots));
        }
        categories.recycle();

        rv_quots.setAdapter(new ShayriAdapter(this, list, new ShayriAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String text = list.get(position).get_quots();
                int color = Color.BLACK;
                Share.QUOTES_TEXT_DRAWABLE = new BitmapDrawable(getResources(), FontActivity_1.createBitmapFromLayoutWithText(getApplicationContext(), text, color, 0, Typeface.DEFAULT));
                // Kept for the sticker's edit screen (FontActivity_1), one entry per text or
                // quotes sticker in the order they are added. Any name but "FontActivity_1" makes
                // DrawActivity add the sticker instead of replacing the handled one.
                Share.FONT_TEXT2.add(new TEXT_MODEL(text, Typeface.DEFAULT, color));
                Share.ActivityFont = "QuotsListActivity";
                Share.is_Used = "Quots";
                Main_quotes_category_activity.activity.finish();
                Share.loadFBInterstitial(QuotsListActivity.this, null, true);
            }
        }));
    }
}
