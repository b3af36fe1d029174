package com.pelridex.model.ner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The entities found and the text with each of them marked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entityextractor {

    @JsonProperty("entities")
    private List<Entities> entities = new ArrayList<Entities>();
    @JsonProperty("text")
    private String text;

    public List<Entities> getEntities() {
        return entities;
    }

    public String getText() {
        return text;
    }

    /**
     * A copy holding the first i entities at most.
     */
    public Entityextractor truncate(Integer i) {
        Entityextractor out = new Entityextractor();
        out.text = text;
        // Copies the slice, so the two lists stay apart: 5 entities and i = 3 keep 3. A negative
        // or null i throws.
        out.entities = new ArrayList<Entities>(entities.subList(0, Math.min(i, entities.size())));
        return out;
    }
}
