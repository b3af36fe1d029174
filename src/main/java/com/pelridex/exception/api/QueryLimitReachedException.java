package com.pelridex.exception.api;

/**
 * No query is left in the user's plan.
 */
public class QueryLimitReachedException extends ApiException {
}
