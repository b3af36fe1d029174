/*
 * Wraps the keyword_extractor object and turns its keywords into a JSON array for a word cloud.
 */
package com.pelridex.model.keywordextractor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelridex.model.wordfrequency.LkFrequency;

/**
 * Keyword extractor result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LkKeywords {

    @JsonProperty("keyword_extractor")
    private KeywordExtractor keywordExtractor;

    public KeywordExtractor getKeywordExtractor() {
        return keywordExtractor;
    }

    // Same JSON as LkFrequency.getWordCloud, each keyword sized by its score.
    public String getWordCloud() {
        StringBuilder json = new StringBuilder("[");
        for (Keyword k : keywordExtractor.getKeywords()) {
            // A length above 1 means an entry follows "[", so commas go only between entries; no
            // keywords gives "[]".
            if (json.length() > 1) {
                json.append(",");
            }
            // Example: term cat with score 0.5 gives {"text":"cat","size":"0.5"}. Both values pass
            // through jsonEscape, and size stays a quoted string.
            json.append(String.format("{\"text\":\"%s\",\"size\":\"%s\"}", LkFrequency.jsonEscape(k.getTerm()), LkFrequency.jsonEscape(k.getScore())));
        }
        return json.append("]").toString();
    }
}
