package com.pelridex.model.wordfrequency;

/**
 * An adverb entry of a frequency result, with the same fields as Noun.
 */
public class Adv extends Noun {
}
