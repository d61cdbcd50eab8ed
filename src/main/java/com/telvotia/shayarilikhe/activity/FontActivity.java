package com.telvotia.shayarilikhe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.TEXT_MODEL;

/**
 * Screen for writing a new text sticker: FontActivity_2's keyboard, font grid and color picker,
 * but done adds the text as a new sticker instead of replacing one. Started from the menu
 * (Share.isFromFont == 0) it opens the editor; started from the editor it returns there.
 */
public class FontActivity extends FontActivity_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The new sticker's entry goes at the end of FONT_TEXT2. Nothing is there yet, so the
        // screen starts without another sticker's text.
        Share.STICKER_POSITION = Share.FONT_TEXT2.size();
        super.onCreate(savedInstanceState);
        Share.ActivityFont = "FontActivity";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_done) {
            super.onClick(v);
            return;
        }
        EditText et_text = findViewById(R.id.et_text);
        String text = et_text.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        Share.EDIT_FLAG = true;
        Share.is_Used = "Text";
        Share.FONT_TEXT2.add(new TEXT_MODEL(text, et_text.getTypeface(), et_text.getCurrentTextColor()));
        Bitmap bitmap = createBitmapFromLayoutWithText(getApplicationContext(), text, et_text.getCurrentTextColor(), 0, et_text.getTypeface());
        Share.FONT_TEXT_DRAWABLE = new BitmapDrawable(getResources(), bitmap);
        Intent intent = Share.isFromFont == 0 ? new Intent(this, DrawActivity.class) : null;
        Share.loadFBInterstitial(this, intent, true);
    }
}
