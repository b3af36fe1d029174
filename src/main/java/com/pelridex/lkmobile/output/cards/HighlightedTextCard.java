package com.pelridex.lkmobile.output.cards;

import android.text.Html;
import android.text.Spanned;

import com.pelridex.parser.LkHtmlTagHandler;

/**
 * Data to show an HTML formated text inside a card.
 */
public class HighlightedTextCard implements OutputCard {

    //Language
    protected String lang;
    //Text
    private String text;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public HighlightedTextCard(){}

    /**
     * Regular constructor
     * @param text
     */
    public HighlightedTextCard(String text) {
        this.text = text;
    }

    /**
     * To generate the data to be insert as HTML instead of text.
     * @return an HTML input.
     */
    public Spanned getHighlightedText() {
        // Parsed again on each call from the stored text. No image getter is passed, and tags the
        // platform does not handle go to LkHtmlTagHandler.
        return Html.fromHtml(text, null, new LkHtmlTagHandler());
    }

    /**
     * Setter method.
     * @param text The text to be set.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setLang(String lang) {
        this.lang = lang;
    }
}
