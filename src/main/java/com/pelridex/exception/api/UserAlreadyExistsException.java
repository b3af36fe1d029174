package com.pelridex.exception.api;

/**
 * A user with that email is already registered.
 */
public class UserAlreadyExistsException extends ApiException {
}
