package com.telvotia.shayarilikhe.model;

/**
 * One app offered in the app center: its name and its store package.
 */
public class SubCatModel {
    private String name;
    private String package_name;

    public SubCatModel(String name, String package_name) {
        this.name = name;
        this.package_name = package_name;
    }

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
