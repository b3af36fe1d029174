/*
 * Jackson-mapped keyword entry. Unknown fields are ignored, and the score stays the string it was
 * received as; LkKeywords uses it directly as the word-cloud size.
 */
package com.pelridex.model.keywordextractor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A keyword with its score and tag. Serializable, as KeywordTableCard carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Keyword implements Serializable {

    @JsonProperty("score")
    private String score;
    @JsonProperty("term")
    private String term;
    @JsonProperty("tags")
    private String tags;

    public String getScore() {
        return score;
    }

    public String getTerm() {
        return term;
    }

    public String getTags() {
        return tags;
    }
}
