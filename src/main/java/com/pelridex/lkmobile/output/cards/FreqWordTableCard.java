package com.pelridex.lkmobile.output.cards;

import com.pelridex.model.wordfrequency.FreqWord;

import java.util.ArrayList;

/**
 * Table that displays the word frequency result.
 */
public class FreqWordTableCard extends HeaderTableCard {

    //Data
    ArrayList<FreqWord> freqWords;

    /**
     * Regular constructor.
     * @param header title of the card
     * @param color
     * @param alpha
     * @param freqWords data for the card.
     */
    public FreqWordTableCard(String header, int color, int alpha, ArrayList<FreqWord> freqWords) {
        super(header, color, alpha);
        this.freqWords = freqWords;
    }

    /**
     * One row per word in list order, count first and form second. The count is shown as returned,
     * with no number formatting.
     */
    @Override
    public ArrayList<ArrayList<String>> getRows() {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        for(FreqWord w : freqWords) {
            ArrayList<String> row = new ArrayList<>();
            row.add(w.getNumberOcurrences());
            row.add(w.getForm());
            out.add(row);
        }
        return out;
    }
}
