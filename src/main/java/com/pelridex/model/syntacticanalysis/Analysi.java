package com.pelridex.model.syntacticanalysis;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A dependency: the head word, the dependent word and the code of their relation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Analysi implements Serializable {

    /**
     * All three fields stay null when missing from the JSON; unknown fields are ignored.
     */
    @JsonProperty("head")
    private String head;
    @JsonProperty("dependent")
    private String dependent;
    /**
     * The relation code as sent, never parsed here.
     */
    @JsonProperty("type")
    private String type;

    public String getHead() {
        return head;
    }

    public String getDependent() {
        return dependent;
    }

    public String getType() {
        return type;
    }
}
