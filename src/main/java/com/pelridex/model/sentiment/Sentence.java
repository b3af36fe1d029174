package com.pelridex.model.sentiment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sentence with its polarity: a name and a weight from -1 to 1, written with a decimal point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sentence {

    @JsonProperty("text")
    private String text;
    @JsonProperty("polarity_name")
    private String polarityName;
    /**
     * Kept as text; parse it without a locale, since the decimal point is fixed.
     */
    @JsonProperty("polarity_weight")
    private String polarityWeight;

    public String getText() {
        return text;
    }

    public String getPolarityName() {
        return polarityName;
    }

    public String getPolarityWeight() {
        return polarityWeight;
    }
}
