package com.pelridex.model.ner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubbles of the entities that share a tag.
 */
public class Group {

    private String name;
    /**
     * Starts empty and has no setter; bubbles are added to the returned list.
     */
    private List<Bubble> children = new ArrayList<Bubble>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Bubble> getChildren() {
        return children;
    }
}
