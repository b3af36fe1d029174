package com.pelridex.exception.api;

/**
 * The session token is no longer valid.
 */
public class SessionExpiredException extends ApiException {
}
