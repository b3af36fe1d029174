/*
 * Jackson binds the "analysis" array of one sentence's reply into a list that starts empty, so a
 * reply without the field gives an empty list rather than null; unknown fields are ignored.
 */
package com.pelridex.model.syntacticanalysis;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The dependencies of one sentence. Serializable, as DeppaternTableCard carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DepTable implements Serializable {

    @JsonProperty("analysis")
    private ArrayList<Analysi> analysis = new ArrayList<Analysi>();

    public List<Analysi> getAnalysis() {
        return analysis;
    }
}
