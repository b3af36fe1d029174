package com.pelridex.exception.api;

/**
 * The request was refused as malformed (400).
 */
public class BadRequestException extends ApiException {
}
