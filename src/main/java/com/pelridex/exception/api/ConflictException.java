package com.pelridex.exception.api;

/**
 * The request conflicts with the state of the account (409).
 */
public class ConflictException extends ApiException {
}
