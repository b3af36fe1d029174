/*
 * One verb entry with the same shape as a noun entry: form, lemma, occurrence count and tag as
 * strings, plus a map that carries unknown JSON keys through a read and write. Implementing
 * FreqWord lets LkFrequency put verbs first in its merged list and read their lemma and count when
 * building the word cloud.
 */
package com.pelridex.model.wordfrequency;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields left null are omitted from output, and the remaining keys are written in this order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "form",
    "lemma",
    "numberOcurrences",
    "tag"
})
public class Verb implements FreqWord {

    @JsonProperty("form")
    private String form;
    @JsonProperty("lemma")
    private String lemma;
    // The count is never parsed; whatever string arrives becomes the verb's cloud size.
    @JsonProperty("numberOcurrences")
    private String numberOcurrences;
    @JsonProperty("tag")
    private String tag;
    // Holds input keys without a matching property so they are written back unchanged.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    @JsonProperty("form")
    public String getForm() {
        return form;
    }

    @Override
    @JsonProperty("form")
    public void setForm(String form) {
        this.form = form;
    }

    @Override
    @JsonProperty("lemma")
    public String getLemma() {
        return lemma;
    }

    @Override
    @JsonProperty("lemma")
    public void setLemma(String lemma) {
        this.lemma = lemma;
    }

    @Override
    @JsonProperty("numberOcurrences")
    public String getNumberOcurrences() {
        return numberOcurrences;
    }

    @Override
    @JsonProperty("numberOcurrences")
    public void setNumberOcurrences(String numberOcurrences) {
        this.numberOcurrences = numberOcurrences;
    }

    @Override
    @JsonProperty("tag")
    public String getTag() {
        return tag;
    }

    @Override
    @JsonProperty("tag")
    public void setTag(String tag) {
        this.tag = tag;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Later values for the same unknown key overwrite earlier ones.
        this.additionalProperties.put(name, value);
    }

}
