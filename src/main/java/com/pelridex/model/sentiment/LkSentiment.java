package com.pelridex.model.sentiment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Sentiment analyzer result: one entry per sentence, then one for the whole text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LkSentiment {

    /**
     * The last entry is the whole text, so the sentences are all the others.
     */
    @JsonProperty("sentence")
    private List<Sentence> sentence = new ArrayList<Sentence>();

    public List<Sentence> getSentence() {
        return sentence;
    }
}
