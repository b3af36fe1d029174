package com.pelridex.model.wordfrequency;

/**
 * A grammatical word entry of a frequency result, with the same fields as Noun.
 */
public class GrammarWord extends Noun {
}
