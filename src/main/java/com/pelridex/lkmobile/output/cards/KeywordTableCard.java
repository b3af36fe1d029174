package com.pelridex.lkmobile.output.cards;

import com.pelridex.model.keywordextractor.Keyword;
import com.pelridex.utils.Expander;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Data to build the keyword card table.
 */
public class KeywordTableCard extends TableCard {

    //The data
    private ArrayList<Keyword> data;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public KeywordTableCard() {
        data = new ArrayList<>();
    }

    /**
     * Regular constructor.
     * @param data data for the table.
     * @param lang
     */
    public KeywordTableCard(ArrayList<String> headers, ArrayList<Keyword> data, String lang) {
        this.setHeaders(headers);
        this.data = data;
        this.lang = lang;
    }

    @Override
    public ArrayList<ArrayList<String>> getRows() {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        // Always two decimals and at least one integer digit: 0.5 becomes "0.50" and 3 becomes
        // "3.00". The decimal separator follows the default locale.
        NumberFormat formatter = new DecimalFormat("#0.00");
        for(Keyword k : data) {
            ArrayList<String> row = new ArrayList<>();
            // The score arrives as text, and a value that is not a float throws
            // NumberFormatException.
            String scoreFormated = formatter.format(Float.parseFloat(k.getScore()));
            row.add(scoreFormated);
            row.add(k.getTerm());
            row.add(Expander.expand(k.getTags(), lang));
            out.add(row);
        }
        return out;
    }

    /**
     * Setter method.
     * @param data data to be set.
     */
    public void setData(ArrayList data) {
        // Raw list: every element must be a Keyword, or getRows fails with a cast error.
        this.data = data;
    }
}
