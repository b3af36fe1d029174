package com.pelridex.parser;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

/**
 * Shows the text that the API marks with {@code <lk>...</lk>} (keywords and entities found in it)
 * in bold and in the theme's accent colour.
 */
public class LkHtmlTagHandler implements Html.TagHandler {

    public static final String TAG = "lk";
    // Same value as R.color.theme_color_accent
    private static final int HIGHLIGHT_COLOR = 0xFFE65100;

    // Marks where an open tag starts until its closing tag is read
    private static class Mark {}

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        // New spans go at the current end of the output, where the tag sits in the text read so
        // far.
        int end = output.length();
        if (opening) {
            // A zero-width MARK_MARK span keeps the opening position while text is appended after
            // it.
            output.setSpan(new Mark(), end, end, Spanned.SPAN_MARK_MARK);
        } else {
            Mark[] marks = output.getSpans(0, end, Mark.class);
            // The last mark found is taken as the opener of this closing tag.
            Mark mark = marks[marks.length - 1];
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            // An element with no text gets no styling.
            if (start < end) {
                output.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
