/*
 * Builds display rows for part-of-speech tagging: word form, lemma and, when a language is set, a
 * readable description of the word's tag. The readable text comes from a converter method chosen
 * by language code. The rows therefore depend on both the data list and lang at the time getRows
 * runs.
 */
package com.pelridex.lkmobile.output.cards;

import com.pelridex.model.postag.AnalyzedWord;
import com.pelridex.utils.FreelingCodeToReadable;

import java.util.ArrayList;

/**
 * Data to build the PoS tagging card table.
 */
public class PostagTableCard extends TableCard {

    private ArrayList<AnalyzedWord> data;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public PostagTableCard() {
        data = new ArrayList<>();
    }

    /**
     * Regular constructor.
     * @param data data for the table.
     * @param lang language of the content
     */
    public PostagTableCard(ArrayList<String> headers, ArrayList<AnalyzedWord> data, String lang) {
        this.setHeaders(headers);
        this.data = data;
        this.lang = lang;
    }

    @Override
    public ArrayList<ArrayList<String>> getRows() {
        ArrayList<ArrayList<String>> out = new ArrayList<>();
        for(AnalyzedWord w : data) {
            ArrayList<String> row = new ArrayList<>();
            row.add(w.getForm());
            row.add(w.getLemma());
            // With no language the row keeps only form and lemma, so the row width depends on
            // whether lang was set.
            if (lang != null) {
                // The tag starts empty, so for a language other than es, en, gl or pt the third
                // cell is an empty string rather than missing.
                String tag = new String();
                FreelingCodeToReadable codeToReadable = new FreelingCodeToReadable();
                switch (lang) {
                    case "es":
                        tag = codeToReadable.freeling_code_to_readable_es(w.getTag());
                        break;
                    case "en":
                        tag = codeToReadable.freeling_code_to_readable_en(w.getTag());
                        break;
                    case "gl":
                        tag = codeToReadable.freeling_code_to_readable_gl(w.getTag());
                        break;
                    case "pt":
                        tag = codeToReadable.freeling_code_to_readable_pt(w.getTag());
                        break;
                }
                row.add(tag);
            }
            out.add(row);
        }
        return out;
    }

    /**
     * Setter method.
     * @param data data to be set
     */
    public void setData(ArrayList<AnalyzedWord> data) {
        // Replaces the list; later getRows calls read the new words.
        this.data = data;
    }
}
