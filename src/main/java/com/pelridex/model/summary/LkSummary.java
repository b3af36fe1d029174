package com.pelridex.model.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Summarizer result: the abstract and the whole text it was taken from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LkSummary {

    /**
     * abstract is a Java keyword, so the field has another name and the annotation maps it.
     */
    @JsonProperty("abstract")
    private String abstractText;
    @JsonProperty("text")
    private String text;

    public String getAbstract() {
        return abstractText;
    }

    public String getText() {
        return text;
    }
}
