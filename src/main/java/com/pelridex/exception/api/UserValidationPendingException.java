package com.pelridex.exception.api;

/**
 * The user hasn't validated the account yet.
 */
public class UserValidationPendingException extends ApiException {
}
