package com.telvotia.shayarilikhe.model;

import java.util.ArrayList;

/**
 * One app-center category: the apps it offers.
 */
public class CategoryModel {
    private ArrayList<SubCatModel> sub_category = new ArrayList<>();

    public ArrayList<SubCatModel> getSub_category() {
        return sub_category;
    }
}
