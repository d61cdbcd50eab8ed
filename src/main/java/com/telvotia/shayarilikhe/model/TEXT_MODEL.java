package com.telvotia.shayarilikhe.model;

import android.graphics.Typeface;

/**
 * The text, font and colour of one text or quote sticker, so that it can be edited again.
 */
public class TEXT_MODEL {
    private String name;
    private Typeface typeface;
    private int colors;

    public TEXT_MODEL(String name, Typeface typeface, int colors) {
        this.name = name;
        this.typeface = typeface;
        this.colors = colors;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getColors() {
        return colors;
    }
}
