package com.pelridex.exception.api;

/**
 * The user's plan doesn't include the module.
 */
public class ModuleNotInPlanException extends ApiException {
}
