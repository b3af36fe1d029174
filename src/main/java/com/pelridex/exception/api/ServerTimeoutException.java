package com.pelridex.exception.api;

/**
 * The server didn't answer in time.
 */
public class ServerTimeoutException extends ApiException {
}
