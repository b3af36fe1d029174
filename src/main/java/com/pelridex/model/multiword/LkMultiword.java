/*
 * Jackson target for the multiword_terms list. getWordCloud renders each term as a text/size
 * object in a JSON array, built the same way as in LkKeywords.
 */
package com.pelridex.model.multiword;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelridex.model.wordfrequency.LkFrequency;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiword extractor result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LkMultiword {

    @JsonProperty("multiword_terms")
    private List<MultiwordTerm> multiwordTerms = new ArrayList<MultiwordTerm>();

    public List<MultiwordTerm> getMultiwordTerms() {
        return multiwordTerms;
    }

    // Same JSON as LkFrequency.getWordCloud, each term sized by its score.
    public String getWordCloud() {
        StringBuilder json = new StringBuilder("[");
        for (MultiwordTerm mw : multiwordTerms) {
            // Before the first entry the builder holds only "[", so commas go only between
            // entries; an empty list gives "[]".
            if (json.length() > 1) {
                json.append(",");
            }
            // Example: term New York with score 3 gives {"text":"New York","size":"3"}. Both
            // values go through LkFrequency.jsonEscape first.
            json.append(String.format("{\"text\":\"%s\",\"size\":\"%s\"}", LkFrequency.jsonEscape(mw.getMultiwordTerm()), LkFrequency.jsonEscape(mw.getScore())));
        }
        return json.append("]").toString();
    }
}
