/*
 * Builds display rows for multi-word terms: a two-decimal score, the term, and its
 * hyphen-separated tags expanded one by one for the card's language. The class keeps its own data
 * list, separate from the keyword list of the parent class. Both constructors and setData fill
 * only this list, and getRows then reads it.
 */
package com.pelridex.lkmobile.output.cards;

import com.pelridex.model.multiword.MultiwordTerm;
import com.pelridex.utils.Expander;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Data to build the multi-word expression card table.
 */
public class MultiwordTableCard extends KeywordTableCard {

    //Data
    private ArrayList<MultiwordTerm> data;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public MultiwordTableCard() {
        data = new ArrayList<>();
    }

    /**
     * Regular constructor.
     * @param data data for the table.
     * @param lang language of the content
     */
    public MultiwordTableCard(ArrayList<String> headers, ArrayList<MultiwordTerm> data, String lang) {
        this.setHeaders(headers);
        this.data = data;
        this.lang = lang;
    }

    @Override
    public ArrayList<ArrayList<String>> getRows() {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        NumberFormat formatter = new DecimalFormat("#0.00");
        for(MultiwordTerm mw : data) {
            ArrayList<String> row = new ArrayList<>();
            // The score arrives as text and is parsed first, so text that is not a number throws
            // NumberFormatException. "0.4567" prints as "0.46" and "3" as "3.00", using the
            // decimal separator of the default locale.
            String scoreFormated = formatter.format(Float.parseFloat(mw.getScore()));
            row.add(scoreFormated);
            row.add(mw.getMultiwordTerm());
            String[] tags = mw.getTags().split("-");
            StringBuilder builder = new StringBuilder();
            for (String tag: tags) {
                builder.append(Expander.expand(tag, lang));
                builder.append(" - ");
            }
            String tagstr = builder.toString();
            // Each tag appends exactly three separator characters, so cutting the last three
            // removes only the final " - ". Tags "A-B" give the two expansions joined by a single
            // separator.
            row.add(tagstr.substring(0, tagstr.length() - 3 ));
            out.add(row);
        }
        return out;
    }

    @Override
    public void setData(ArrayList data) {
        this.data = data;
    }
}
