package com.pelridex.lkmobile.output.cards;

import android.graphics.Color;

/**
 * Card with an small header and evidentiated content.
 *
 */
public class HeaderCard extends HighlightedTextCard {

    //Title
    private String header;
    //Color and alpha
    private int color = 0;
    /**
     * Alpha runs 0 to 255, so the default of 1 is nearly invisible.
     */
    private int alpha = 1;

    /**
     * Default constructor. Mandatory for Serialization
     */
    public HeaderCard() {}

    /**
     * Regular constructor.
     * @param header title of the card
     * @param text content of the card
     * @param color
     * @param alpha
     */
    public HeaderCard(String header, String text, int color, int alpha) {
        this.header = header;
        this.setText(text);
        this.color = color;
        this.alpha = alpha;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Keeps the RGB of color and replaces its alpha: color 0xFF3366CC with alpha 128 gives
     * 0x803366CC.
     */
    public int getTransparentColor() {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
