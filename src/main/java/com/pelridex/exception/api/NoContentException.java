package com.pelridex.exception.api;

/**
 * The server had nothing to analyse, e.g. a URL it couldn't fetch (204).
 */
public class NoContentException extends ApiException {
}
