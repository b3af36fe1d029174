package com.pelridex.lkmobile.output.cards;

import java.util.ArrayList;

/**
 * Data to show a table inside a card: a header row and rows of cells. Both start empty, as some
 * tables have no header row.
 */
public class TableCard implements OutputCard {

    //Language
    protected String lang;
    /**
     * Not null unless a setter is given null; an empty list means the table has no header row.
     */
    private ArrayList<String> headers = new ArrayList<>();
    /**
     * Each inner list is one row of cells.
     */
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    /**
     * Default constructor. Mandatory for Serialization
     */
    public TableCard() {}

    public ArrayList<String> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public ArrayList<ArrayList<String>> getRows() {
        return rows;
    }

    public void setRows(ArrayList<ArrayList<String>> rows) {
        this.rows = rows;
    }

    @Override
    public void setLang(String lang) {
        // Stored for subclasses; this class never reads it.
        this.lang = lang;
    }
}
