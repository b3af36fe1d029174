package com.pelridex.exception;

/**
 * Thrown when a screen that needs a signed in user is built without one.
 */
public class UserNotRegisteredException extends Exception {
}
