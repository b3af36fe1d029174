package com.pelridex.model.ner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An entity with its tag and how often it occurs. Serializable, as NerTableCard carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entities implements Serializable {

    @JsonProperty("entity")
    private String entity;
    @JsonProperty("tag")
    private String tag;
    /**
     * Null when the reply leaves frequency out; unboxing it then throws.
     */
    @JsonProperty("frequency")
    private Integer frequency;

    public String getEntity() {
        return entity;
    }

    public String getTag() {
        return tag;
    }

    public Integer getFrequency() {
        return frequency;
    }
}
