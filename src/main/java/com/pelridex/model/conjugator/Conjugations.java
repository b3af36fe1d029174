package com.pelridex.model.conjugator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The conjugation of one meaning of a verb: its definition and one table per tense.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Conjugations {

    @JsonProperty("definition")
    private String definition;
    /**
     * Starts empty, so a reply without conjugation gives an empty list unless the JSON holds null.
     */
    @JsonProperty("conjugation")
    private List<Conjugation> conjugation = new ArrayList<Conjugation>();

    public String getDefinition() {
        return definition;
    }

    public List<Conjugation> getConjugation() {
        return conjugation;
    }
}
