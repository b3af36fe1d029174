/*
 * Jackson bean for part-of-speech tagging output: per-word analyses, the language, the raw text
 * and a set of text statistics. Each known key is bound through matching @JsonProperty names on
 * its field, getter and setter, and @JsonPropertyOrder fixes their order in written JSON. Keys not
 * listed are collected by the any-setter and written back by the any-getter, so unknown input
 * survives a read and write cycle. Null fields are omitted.
 */
package com.pelridex.model.postag;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops unset statistics from output, while analyzed_words is still written because it
 * starts as an empty list unless set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "analyzed_words",
    "lang",
    "lexical_variety",
    "num_of_adj",
    "num_of_adv",
    "num_of_chars",
    "num_of_chars_no_white",
    "num_of_lemas_diferent",
    "num_of_name",
    "num_of_phrases",
    "num_of_verbs",
    "num_of_words",
    "text_raw"
})
public class LkPosTag {

    // Starts empty, so a reader can iterate it even when the input has no analyzed_words key.
    @JsonProperty("analyzed_words")
    private List<AnalyzedWord> analyzedWords = new ArrayList<AnalyzedWord>();
    @JsonProperty("lang")
    private String lang;
    // This and each count below are kept as Strings exactly as received, so arithmetic on them
    // needs parsing first, and a non-numeric value is accepted unchanged.
    @JsonProperty("lexical_variety")
    private String lexicalVariety;
    @JsonProperty("num_of_adj")
    private String numOfAdj;
    @JsonProperty("num_of_adv")
    private String numOfAdv;
    @JsonProperty("num_of_chars")
    private String numOfChars;
    @JsonProperty("num_of_chars_no_white")
    private String numOfCharsNoWhite;
    // Jackson matches key names exactly, so input using any other spelling of this key lands in
    // additionalProperties instead.
    @JsonProperty("num_of_lemas_diferent")
    private String numOfLemasDiferent;
    @JsonProperty("num_of_name")
    private String numOfName;
    @JsonProperty("num_of_phrases")
    private String numOfPhrases;
    @JsonProperty("num_of_verbs")
    private String numOfVerbs;
    @JsonProperty("num_of_words")
    private String numOfWords;
    @JsonProperty("text_raw")
    private String textRaw;
    // Ignored as a property so the map's entries appear as top-level keys through the any-getter
    // instead of under an additionalProperties key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("analyzed_words")
    public List<AnalyzedWord> getAnalyzedWords() {
        return analyzedWords;
    }

    @JsonProperty("analyzed_words")
    public void setAnalyzedWords(List<AnalyzedWord> analyzedWords) {
        this.analyzedWords = analyzedWords;
    }

    @JsonProperty("lang")
    public String getLang() {
        return lang;
    }

    @JsonProperty("lang")
    public void setLang(String lang) {
        this.lang = lang;
    }

    @JsonProperty("lexical_variety")
    public String getLexicalVariety() {
        return lexicalVariety;
    }

    @JsonProperty("lexical_variety")
    public void setLexicalVariety(String lexicalVariety) {
        this.lexicalVariety = lexicalVariety;
    }

    @JsonProperty("num_of_adj")
    public String getNumOfAdj() {
        return numOfAdj;
    }

    @JsonProperty("num_of_adj")
    public void setNumOfAdj(String numOfAdj) {
        this.numOfAdj = numOfAdj;
    }

    @JsonProperty("num_of_adv")
    public String getNumOfAdv() {
        return numOfAdv;
    }

    @JsonProperty("num_of_adv")
    public void setNumOfAdv(String numOfAdv) {
        this.numOfAdv = numOfAdv;
    }

    @JsonProperty("num_of_chars")
    public String getNumOfChars() {
        return numOfChars;
    }

    @JsonProperty("num_of_chars")
    public void setNumOfChars(String numOfChars) {
        this.numOfChars = numOfChars;
    }

    @JsonProperty("num_of_chars_no_white")
    public String getNumOfCharsNoWhite() {
        return numOfCharsNoWhite;
    }

    @JsonProperty("num_of_chars_no_white")
    public void setNumOfCharsNoWhite(String numOfCharsNoWhite) {
        this.numOfCharsNoWhite = numOfCharsNoWhite;
    }

    @JsonProperty("num_of_lemas_diferent")
    public String getNumOfLemasDiferent() {
        return numOfLemasDiferent;
    }

    @JsonProperty("num_of_lemas_diferent")
    public void setNumOfLemasDiferent(String numOfLemasDiferent) {
        this.numOfLemasDiferent = numOfLemasDiferent;
    }

    @JsonProperty("num_of_name")
    public String getNumOfName() {
        return numOfName;
    }

    @JsonProperty("num_of_name")
    public void setNumOfName(String numOfName) {
        this.numOfName = numOfName;
    }

    @JsonProperty("num_of_phrases")
    public String getNumOfPhrases() {
        return numOfPhrases;
    }

    @JsonProperty("num_of_phrases")
    public void setNumOfPhrases(String numOfPhrases) {
        this.numOfPhrases = numOfPhrases;
    }

    @JsonProperty("num_of_verbs")
    public String getNumOfVerbs() {
        return numOfVerbs;
    }

    @JsonProperty("num_of_verbs")
    public void setNumOfVerbs(String numOfVerbs) {
        this.numOfVerbs = numOfVerbs;
    }

    @JsonProperty("num_of_words")
    public String getNumOfWords() {
        return numOfWords;
    }

    @JsonProperty("num_of_words")
    public void setNumOfWords(String numOfWords) {
        this.numOfWords = numOfWords;
    }

    @JsonProperty("text_raw")
    public String getTextRaw() {
        return textRaw;
    }

    @JsonProperty("text_raw")
    public void setTextRaw(String textRaw) {
        this.textRaw = textRaw;
    }

    // Returns the live map, so callers that modify it change what is serialized.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by Jackson for each unrecognized key; a repeated key overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
