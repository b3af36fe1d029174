package com.pelridex.model.multiword;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A term of several words with its score and the tags of its words joined by "-".
 * Serializable, as MultiwordTableCard carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiwordTerm implements Serializable {

    /**
     * Kept as the server's text; getWordCloud passes it on as the size unparsed.
     */
    @JsonProperty("score")
    private String score;
    @JsonProperty("multiword_term")
    private String multiwordTerm;
    /**
     * For a two-word term, one "-" separates the two tags.
     */
    @JsonProperty("tags")
    private String tags;

    public String getScore() {
        return score;
    }

    public String getMultiwordTerm() {
        return multiwordTerm;
    }

    public String getTags() {
        return tags;
    }
}
