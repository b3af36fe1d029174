package com.pelridex.model.wordfrequency;

/**
 * An entity entry of a frequency result, with the same fields as Noun.
 */
public class EntitiesWord extends Noun {
}
