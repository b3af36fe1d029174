package com.pelridex.exception.api;

/**
 * The module doesn't take the language asked for.
 */
public class LanguageNotSupportedException extends ApiException {
}
