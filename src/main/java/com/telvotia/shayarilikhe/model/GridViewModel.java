package com.telvotia.shayarilikhe.model;

/**
 * One cell of GridViewAdapter's font grid: the asset font's name.
 */
public class GridViewModel {
    private String font_name;

    public String getFont_name() {
        return font_name;
    }
}
