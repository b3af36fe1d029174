package com.pelridex.lkmobile.output.cards;

import android.graphics.Color;

/**
 * Base class to build different headered tables.
 */
public class HeaderTableCard extends TableCard {

    //Title
    private String header;
    //Color and alpha
    private int color = 0;
    private int alpha = 1;

    /**
     * Regular constructor.
     * @param header title of the card
     * @param color
     * @param alpha
     */
    public HeaderTableCard(String header, int color, int alpha) {
        this.header = header;
        this.color = color;
        this.alpha = alpha;
    }

    public String getHeader() {
        return header;
    }
    /**
     * Replaces the alpha of color with the alpha field and keeps red, green and blue. Alpha must
     * be 0 to 255.
     */
    public int getTransparentColor() {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
