/*
 * Builds display rows for named entities: the frequency with two decimals, the entity text, and
 * its tag expanded for the card's language. Like the multi-word card, it keeps its own entity list
 * apart from the parent's keyword list, and setData replaces that list.
 */
package com.pelridex.lkmobile.output.cards;

import com.pelridex.model.ner.Entities;
import com.pelridex.utils.Expander;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Data to build the NER card table.
 */
public class NerTableCard extends KeywordTableCard {

    //Data
    private ArrayList<Entities> data;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public NerTableCard() {
        data = new ArrayList<>();
    }

    /**
     * Regular constructor.
     * @param data data for the table.
     * @param lang
     */
    public NerTableCard(ArrayList<String> headers, ArrayList<Entities> data, String lang) {
        this.setHeaders(headers);
        this.data = data;
        this.lang = lang;
    }

    @Override
    public ArrayList<ArrayList<String>> getRows() {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        NumberFormat formatter = new DecimalFormat("#0.00");
        for(Entities e : data) {
            ArrayList<String> row = new ArrayList<>();
            // Unlike the keyword cards, the frequency is formatted directly, with no string
            // parsing step; a value of 4 shows as "4.00".
            String scoreFormated = formatter.format(e.getFrequency());
            row.add(scoreFormated);
            row.add(e.getEntity());
            row.add(Expander.expand(e.getTag(), lang));
            out.add(row);
        }
        return out;
    }

    /**
     * The list is raw, so every element must be an Entities, or getRows throws ClassCastException
     * while iterating.
     */
    @Override
    public void setData(ArrayList data) {
        this.data = data;
    }
}
