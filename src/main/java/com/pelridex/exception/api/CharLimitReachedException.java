package com.pelridex.exception.api;

/**
 * The text is longer than the characters allowed per query.
 */
public class CharLimitReachedException extends ApiException {
}
