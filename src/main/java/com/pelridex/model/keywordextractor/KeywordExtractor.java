/*
 * Jackson target for the keyword_extractor object. The keyword list starts empty, so a reply
 * without that field yields no keywords instead of null.
 */
package com.pelridex.model.keywordextractor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords found and the text with each of them marked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeywordExtractor {

    @JsonProperty("keywords")
    private List<Keyword> keywords = new ArrayList<Keyword>();
    @JsonProperty("text")
    private String text;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public String getText() {
        return text;
    }
}
