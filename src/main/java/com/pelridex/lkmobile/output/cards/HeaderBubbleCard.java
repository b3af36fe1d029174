package com.pelridex.lkmobile.output.cards;

import android.graphics.Color;

/**
 * HTML for the card.
 */
public class HeaderBubbleCard extends HeaderCard{

    //Title
    private String header;
    //Content
    private String tagBubble;

    //visual atributtes
    private int color = 0;
    /**
     * Alpha runs 0 to 255 as in Color.argb, so this default is almost fully transparent.
     */
    private int alpha = 1;

    /**
     * Regular constructor.
     * @param header title of the card
     * @param tagCloud content of the card
     * @param color
     * @param alpha
     */
    public HeaderBubbleCard(String header, String tagCloud, int color, int alpha) {
        this.tagBubble = tagCloud;
        this.header = header;
        this.color = color;
        this.alpha = alpha;
    }

    /**
     * These fields hide HeaderCard's, which stay unset, so both getters must be overridden to read
     * them.
     */
    @Override
    public String getHeader() { return header; }

    @Override
    public int getTransparentColor() {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public String getTagCloud() { return tagBubble; }
}
