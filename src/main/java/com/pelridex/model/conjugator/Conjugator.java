/*
 * Jackson bean for a verb's conjugation result: a language name, the verb, a known flag, a variety
 * and a list of conjugation groups, with unknown input keys ignored and null fields omitted.
 * setLang turns a language code into a display name as it is stored, and getOutputReport writes
 * the whole object back out as JSON.
 */
package com.pelridex.model.conjugator;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Conjugator {
    
    private String lang;
    private String verb;
    private Integer known;
    private String variety;
    private List<Conjugations> conjugations = new ArrayList<Conjugations>();

    public Conjugator() {}
    
    @JsonProperty("lang")
    public String getLang() {
        return lang;
    }

    // Stores the language name for the given language code
    public void setLang(String lang) {
        String l;
        // lang must not be null, since a switch on a null String throws NullPointerException; any
        // other value, including an already stored name such as "galego", becomes "default".
        switch(lang) {
            case "es":
                l = "espa\u00f1ol";
                break;
            case "pt":
                l = "portugu\u00e9s";
                break;
            case "gl":
                l = "galego";
                break;
            default:
                l = "default";
                break;
        }
        this.lang = l;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public List<Conjugations> getConjugations() {
        return conjugations;
    }

    public void setConjugations(List<Conjugations> conjugations) {
        this.conjugations = conjugations;
    }

    public Integer getKnown() {
        return known;
    }

    public void setKnown(Integer known) {
        this.known = known;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }
    
    /**
     * Marked ignored so that serializing this object does not call this getter as an outputReport
     * property and recurse into itself.
     */
    @JsonIgnore
    public String getOutputReport(){
        // Stays empty and is returned as is if Jackson fails to serialize.
        String out = "";
        try {
            ObjectMapper mapper = new ObjectMapper();
            out = mapper.writeValueAsString(this);
        } catch (JsonProcessingException ex) {
        }
        return out;
    }

    
}
