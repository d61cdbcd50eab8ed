package com.telvotia.shayarilikhe.model;

/**
 * One shayari of a quotes category.
 */
public class QUOTS {
    private String quots;

    public QUOTS(String quots) {
        this.quots = quots;
    }

    public String get_quots() {
        return quots;
    }
}
