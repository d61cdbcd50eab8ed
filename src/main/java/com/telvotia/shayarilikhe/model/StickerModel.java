package com.telvotia.shayarilikhe.model;

import android.graphics.drawable.Drawable;

/**
 * A sticker icon that StickerIconAdapter shows.
 */
public class StickerModel {
    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }
}
