package com.telvotia.shayarilikhe.model;

/**
 * One symbol of the symbol grid: its drawable id as a decimal string.
 */
public class GridViewSymbolModel {
    private String font_name;

    public String getFont_name() {
        return font_name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }
}
