package com.pelridex.model.ner;

import java.util.List;

/**
 * Root of the bubble chart: one group per entity tag.
 */
public class EntitiesBubble {

    private String name;
    /**
     * Null until setChildren is called, unlike Group's list, which starts empty.
     */
    private List<Group> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Group> getChildren() {
        return children;
    }

    public void setChildren(List<Group> children) {
        this.children = children;
    }
}
