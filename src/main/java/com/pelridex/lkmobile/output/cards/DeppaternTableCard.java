/*
 * Turns a dependency table into display rows of head, dependent and a readable relation label. The
 * label comes from a converter method picked by the card's language code. The constructor sets the
 * headers, data and language, and getRows reads them on each call, so every call rebuilds the rows
 * from the current data.
 */
package com.pelridex.lkmobile.output.cards;

import com.pelridex.model.syntacticanalysis.Analysi;
import com.pelridex.model.syntacticanalysis.DepTable;
import com.pelridex.utils.DeppaternCodeToReadable;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Data to build the dependency pattern card table.
 */
public class DeppaternTableCard extends TableCard {

    //The data!!
    private DepTable data;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public DeppaternTableCard() {}

    /**
     * Regular constructor.
     * @param data data for the table.
     * @param lang language of the content
     */
    public DeppaternTableCard(ArrayList<String> headers, DepTable data, String lang) {
        this.setHeaders(headers);
        this.data = data;
        this.lang = lang;
    }

    @Override
    public ArrayList<ArrayList<String>> getRows() {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        DecimalFormat formatter = new DecimalFormat("#0.00");

        DeppaternCodeToReadable conversor = new DeppaternCodeToReadable();
        // Each analysis becomes one row, in the order the table returns them.
        for(Analysi d : data.getAnalysis()) {
            ArrayList<String> row = new ArrayList<>();
            row.add(d.getHead());
            row.add(d.getDependent());
            // lang must be non-null here, because a switch on a null String throws
            // NullPointerException. For a code other than es, en, gl or pt no label is added, so
            // that row has only two cells.
            switch(lang) {
                case "es" :
                    row.add(conversor.deppattern_code_to_readable_es(d.getType()));
                    break;
                case "en" :
                    row.add(conversor.deppattern_code_to_readable_en(d.getType()));
                    break;
                case "gl" :
                    row.add(conversor.deppattern_code_to_readable_gl(d.getType()));
                    break;
                case "pt" :
                    row.add(conversor.deppattern_code_to_readable_pt(d.getType()));
                    break;
            }
            out.add(row);
        }

        return out;
    }
}
