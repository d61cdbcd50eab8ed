package com.telvotia.shayarilikhe.model;

/**
 * One symbol of the symbol grid: its drawable id as a decimal string.
 */
public class GridViewSymbolModel {
    private String symbol_id;

    public String getSymbol_id() {
        return symbol_id;
    }

    public void setSymbol_id(String symbol_id) {
        this.symbol_id = symbol_id;
    }
}
