package com.telvotia.shayarilikhe.model;

/**
 * One cell of the font grid: the asset font's name without ".ttf".
 */
public class FontModel {
    private String font_name;

    public String getFont_name() {
        return font_name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }
}
