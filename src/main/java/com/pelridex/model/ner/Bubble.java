package com.pelridex.model.ner;

/**
 * One entity of the bubble chart, sized by its frequency.
 */
public class Bubble {

    private String name;
    /**
     * An Integer, so it is null until setSize is called.
     */
    private Integer size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
