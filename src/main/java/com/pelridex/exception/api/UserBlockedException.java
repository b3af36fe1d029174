package com.pelridex.exception.api;

/**
 * The user's account is blocked.
 */
public class UserBlockedException extends ApiException {
}
