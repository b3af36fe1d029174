package com.pelridex.model.wordfrequency;

/**
 * An adjective entry of a frequency result, with the same fields as Noun.
 */
public class Adj extends Noun {
}
