package com.pelridex.exception.api;

/**
 * The resource asked for doesn't exist (404).
 */
public class NotFoundApiException extends ApiException {
}
