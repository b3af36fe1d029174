package com.pelridex.exception.api;

/**
 * No user matches the email and password given.
 */
public class UserNotFoundException extends ApiException {
}
