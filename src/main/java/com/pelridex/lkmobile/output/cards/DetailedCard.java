package com.pelridex.lkmobile.output.cards;

import android.text.Spanned;

/**
 * Card that shows a summary and, when tapped, its details as HTML formated text.
 */
public class DetailedCard extends HighlightedTextCard {

    //Summary
    private String summary;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public DetailedCard() {}

    /**
     * Regular constructor.
     * @param summary main content of the card
     * @param details text shown instead of the summary when the card is tapped
     */
    public DetailedCard(String summary, String details) {
        // The details are the parent's text, so highlighting applies to them and never to the
        // summary.
        super(details);
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Same field as the constructor's details argument.
     */
    public void setDetails(String details) {
        setText(details);
    }

    public Spanned getHighlightedDetails() {
        return getHighlightedText();
    }
}
