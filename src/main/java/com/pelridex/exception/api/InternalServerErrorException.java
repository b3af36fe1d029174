package com.pelridex.exception.api;

/**
 * The server failed (500).
 */
public class InternalServerErrorException extends ApiException {
}
