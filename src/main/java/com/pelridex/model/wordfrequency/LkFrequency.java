/*
 * Holds one text-analysis result as Jackson reads and writes it: word lists per category, counts
 * and text carried as strings, and any unmapped JSON keys kept in a side map. getLexical lazily
 * merges the verb, adjective, adverb and noun lists into one cached list. getWordCloud turns that
 * list into a hand-built JSON array of text/size objects, passing every value through jsonEscape.
 * The cache is rebuilt only while it is null or empty, so swapping a word list through a setter
 * after a non-empty build leaves the merged list stale until compoundlexical is called again.
 */
package com.pelridex.model.wordfrequency;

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
 * NON_NULL drops fields left null, such as an absent lang, from the output instead of writing them
 * as null, and the property order fixes the key order of the written JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "adjs",
    "advs",
    "entities_words",
    "grammar_words",
    "lang",
    "lexical_variety",
    "nouns",
    "num_of_adj",
    "num_of_adv",
    "num_of_chars",
    "num_of_chars_no_white",
    "num_of_lemas_diferent",
    "num_of_name",
    "num_of_phrases",
    "num_of_verbs",
    "num_of_words",
    "text_raw",
    "verbs"
})
public class LkFrequency {

    // Lists start empty, so a key missing from the input leaves an empty list, while an explicit
    // JSON null or a setter call with null replaces it with null.
    @JsonProperty("adjs")
    private List<Adj> adjs = new ArrayList<Adj>();
    @JsonProperty("advs")
    private List<Adv> advs = new ArrayList<Adv>();
    @JsonProperty("entities_words")
    private List<EntitiesWord> entitiesWords = new ArrayList<EntitiesWord>();
    @JsonProperty("grammar_words")
    private List<GrammarWord> grammarWords = new ArrayList<GrammarWord>();
    @JsonProperty("lang")
    private String lang;
    @JsonProperty("lexical_variety")
    private String lexicalVariety;
    @JsonProperty("nouns")
    private List<Noun> nouns = new ArrayList<Noun>();
    // Counts are kept as the strings received and are never parsed or checked against the lists
    // they describe.
    @JsonProperty("num_of_adj")
    private String numOfAdj;
    @JsonProperty("num_of_adv")
    private String numOfAdv;
    @JsonProperty("num_of_chars")
    private String numOfChars;
    @JsonProperty("num_of_chars_no_white")
    private String numOfCharsNoWhite;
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
    @JsonProperty("verbs")
    private List<Verb> verbs = new ArrayList<Verb>();
    // Receives every input key that no named property claims, via setAdditionalProperty, and is
    // written back out as top-level keys by getAdditionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Merged word cache with no Jackson annotation; null until getLexical or compoundlexical first
    // runs.
    private ArrayList<FreqWord> lexical;

    @JsonProperty("adjs")
    public List<Adj> getAdjs() {
        return adjs;
    }

    @JsonProperty("adjs")
    public void setAdjs(List<Adj> adjs) {
        this.adjs = adjs;
    }

    @JsonProperty("advs")
    public List<Adv> getAdvs() {
        return advs;
    }

    @JsonProperty("advs")
    public void setAdvs(List<Adv> advs) {
        this.advs = advs;
    }

    @JsonProperty("entities_words")
    public List<EntitiesWord> getEntitiesWords() {
        return entitiesWords;
    }

    @JsonProperty("entities_words")
    public void setEntitiesWords(List<EntitiesWord> entitiesWords) {
        this.entitiesWords = entitiesWords;
    }

    @JsonProperty("grammar_words")
    public List<GrammarWord> getGrammarWords() {
        return grammarWords;
    }

    @JsonProperty("grammar_words")
    public void setGrammarWords(List<GrammarWord> grammarWords) {
        this.grammarWords = grammarWords;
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

    @JsonProperty("nouns")
    public List<Noun> getNouns() {
        return nouns;
    }

    @JsonProperty("nouns")
    public void setNouns(List<Noun> nouns) {
        this.nouns = nouns;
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

    @JsonProperty("verbs")
    public List<Verb> getVerbs() {
        return verbs;
    }

    @JsonProperty("verbs")
    public void setVerbs(List<Verb> verbs) {
        this.verbs = verbs;
    }

    // Returns the live cached list, so callers that modify it modify the cache. With all four
    // source lists empty or null, the cache stays empty and is rebuilt on every call.
    public ArrayList<FreqWord> getLexical() {
        if(lexical == null || lexical.isEmpty()) {
            compoundlexical();
        }
        return lexical;
    }

    // Always replaces the cache with a fresh list in the order verbs, adjectives, adverbs, nouns.
    // Null lists are skipped, and a lemma found in two categories appears twice.
    public void compoundlexical() {
        lexical = new ArrayList<>();
        if(verbs != null) {
            lexical.addAll(verbs);
        }
        if(adjs != null) {
            lexical.addAll(adjs);
        }
        if(advs != null) {
            lexical.addAll(advs);
        }
        if(nouns != null) {
            lexical.addAll(nouns);
        }
    }


    // Builds the cloud from getLexical, so it triggers the merge if needed; e.g. a verb "run" with
    // count "3" and a noun "cat" with count "1" give
    // [{"text":"run","size":"3"},{"text":"cat","size":"1"}], with size as a quoted string.
    public String getWordCloud() {
        StringBuilder json = new StringBuilder();
        json.append("[");
        for(FreqWord word : getLexical()) {
            // A null lemma or count comes out as the text "null", because jsonEscape turns null
            // into that string.
            json.append(String.format("{\"text\":\"%s\",\"size\":\"%s\"}", jsonEscape(word.getLemma()), jsonEscape(word.getNumberOcurrences())));
            json.append(",");
        }
        // drop the trailing comma
        if(json.charAt(json.length() - 1) == ',') {
            json.replace(json.length() -1, json.length(), "");
        }
        // With no words the last character checked above is '[', nothing is removed, and the
        // result is "[]".
        json.append("]");

        return json.toString();

    }

    // Escapes one value for placement inside a JSON string literal; the surrounding quotes are
    // added by the caller.
    public static String jsonEscape(String value) {
        // String.valueOf turns a null argument into the four characters "null" rather than
        // failing.
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // Quote and backslash must be escaped or they would end or corrupt the literal;
                // newline, carriage return and tab get their short escapes.
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'' || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    // Returns the live map, whose entries Jackson writes as top-level keys beside the named
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A key that repeats in the input overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
