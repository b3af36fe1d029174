package com.pelridex.utils;

/**
 * Readable label of a tag returned by the API, in the language of the analysed text.
 */
public class Expander {

    private static final FreelingCodeToReadable codeToReadable = new FreelingCodeToReadable();

    /**
     * Decodes the tag as PostagTableCard does for es, en, gl and pt; any other language gives the
     * tag itself.
     */
    public static String expand(String tag, String lang) {
        // lang must not be null, as a switch on a null String throws. Matching is exact, so "ES"
        // falls to the default.
        switch (lang) {
            case "es":
                return codeToReadable.freeling_code_to_readable_es(tag);
            case "en":
                return codeToReadable.freeling_code_to_readable_en(tag);
            case "gl":
                return codeToReadable.freeling_code_to_readable_gl(tag);
            case "pt":
                return codeToReadable.freeling_code_to_readable_pt(tag);
            default:
                return tag;
        }
    }
}
