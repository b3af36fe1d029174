/*
 * Jackson binds the "deps" array of a syntactic analysis reply to one DepTable per element; the
 * list starts empty, so a reply without "deps" gives no tables.
 */
package com.pelridex.model.syntacticanalysis;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Syntactic analyzer result: one table of dependencies per sentence.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeppatternTable {

    @JsonProperty("deps")
    private List<DepTable> deps = new ArrayList<DepTable>();

    public List<DepTable> getDeps() {
        return deps;
    }
}
