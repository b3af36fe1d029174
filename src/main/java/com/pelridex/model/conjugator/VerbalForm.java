package com.pelridex.model.conjugator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A form of the verb and the person it goes with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VerbalForm {

    /**
     * Both fields stay null when missing from the JSON; unknown fields are ignored.
     */
    @JsonProperty("person")
    private String person;
    @JsonProperty("form")
    private String form;

    public String getPerson() {
        return person;
    }

    public String getForm() {
        return form;
    }
}
