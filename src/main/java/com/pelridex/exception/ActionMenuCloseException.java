package com.pelridex.exception;

/**
 * Thrown when the floating action menu can't be closed yet because its animation is running.
 */
public class ActionMenuCloseException extends Exception {
}
