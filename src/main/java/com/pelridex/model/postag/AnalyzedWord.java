package com.pelridex.model.postag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A word of the text with its lemma and tag. Serializable, as PostagTableCard carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalyzedWord implements Serializable {

    /**
     * All three stay null when missing from the JSON; unknown fields are ignored.
     */
    @JsonProperty("form")
    private String form;
    @JsonProperty("lemma")
    private String lemma;
    @JsonProperty("tag")
    private String tag;

    public String getForm() {
        return form;
    }

    public String getLemma() {
        return lemma;
    }

    public String getTag() {
        return tag;
    }
}
