/*
 * Feeds pairs of HTTP status and error code to each HelperResponse check and asserts the exact
 * exception class it throws. The Check interface lets one assertThrows helper take any of the
 * checks by method reference, so each test reads as a table of expected mappings. The cases show
 * that a code refines the error only under a matching status: the same code under another status
 * falls back to a more general exception.
 */
package com.pelridex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelridex.exception.api.ApiException;
import com.pelridex.exception.api.BadRequestException;
import com.pelridex.exception.api.CharLimitReachedException;
import com.pelridex.exception.api.ConflictException;
import com.pelridex.exception.api.InternalServerErrorException;
import com.pelridex.exception.api.LanguageNotSupportedException;
import com.pelridex.exception.api.ModuleNotInPlanException;
import com.pelridex.exception.api.NoContentException;
import com.pelridex.exception.api.NotFoundApiException;
import com.pelridex.exception.api.QueryLimitReachedException;
import com.pelridex.exception.api.ServerTimeoutException;
import com.pelridex.exception.api.SessionExpiredException;
import com.pelridex.exception.api.UserAlreadyExistsException;
import com.pelridex.exception.api.UserBlockedException;
import com.pelridex.exception.api.UserNotFoundException;
import com.pelridex.exception.api.UserValidationPendingException;

import org.junit.Test;

/**
 * The status and code of a failed reply pick the error each screen shows.
 */
public class HelperResponseTest {

    interface Check {
        void run(int status, String code) throws ApiException;
    }

    private static void assertThrows(Class<? extends ApiException> expected, Check check, int status, String code) {
        try {
            check.run(status, code);
            // fail() throws an AssertionError, not an ApiException, so it escapes the catch below
            // and a check that returns normally fails the test.
            fail("nothing thrown");
        } catch (ApiException e) {
            // Classes are compared for equality, so a subclass of the expected exception does not
            // pass; the message names the status and code of the failing row.
            assertEquals(status + " " + code, expected, e.getClass());
        }
    }

    @Test
    public void moduleRequests() {
        Check check = HelperResponse::checkRequestResponse;
        assertThrows(CharLimitReachedException.class, check, 409, "LK005");
        assertThrows(QueryLimitReachedException.class, check, 409, "LK006");
        assertThrows(SessionExpiredException.class, check, 409, "LK000");
        assertThrows(ModuleNotInPlanException.class, check, 409, "LK004");
        assertThrows(ConflictException.class, check, 409, null);
        assertThrows(LanguageNotSupportedException.class, check, 400, "R400-3");
        assertThrows(BadRequestException.class, check, 400, "R400");
        assertThrows(NoContentException.class, check, 204, null);
        assertThrows(ServerTimeoutException.class, check, 504, null);
        // Both the gateway timeout 504 and the request timeout 408 map to the same exception.
        assertThrows(ServerTimeoutException.class, check, 408, null);
        assertThrows(InternalServerErrorException.class, check, 500, null);
        // Without a known status the code is not consulted: LK005, which gives
        // CharLimitReachedException under 409, gives only the base ApiException here.
        assertThrows(ApiException.class, check, 0, "LK005");
        assertThrows(ApiException.class, check, 401, null);
    }

    @Test
    public void signIn() {
        Check check = HelperResponse::checkLoginResponse;
        assertThrows(UserNotFoundException.class, check, 401, "LK000");
        assertThrows(UserNotFoundException.class, check, 401, "LK001");
        assertThrows(NotFoundApiException.class, check, 401, "LK002");
        assertThrows(UserValidationPendingException.class, check, 409, "LK018");
        // At login, LK017 under 409 gives only a generic conflict; the sign-up check turns the
        // same pair into UserAlreadyExistsException.
        assertThrows(ConflictException.class, check, 409, "LK017");
        assertThrows(UserBlockedException.class, check, 403, "LK019");
        assertThrows(ConflictException.class, check, 403, null);
        assertThrows(BadRequestException.class, check, 400, null);
    }

    @Test
    public void signUpAndProfile() {
        assertThrows(UserAlreadyExistsException.class, HelperResponse::checkSignUpResponse, 409, "LK017");
        assertThrows(ConflictException.class, HelperResponse::checkSignUpResponse, 409, "LK018");
        assertThrows(BadRequestException.class, HelperResponse::checkSignUpResponse, 400, "LK017");
        // Unlike checkRequestResponse, the general check maps 409 with LK006 to a plain conflict,
        // not to QueryLimitReachedException.
        assertThrows(ConflictException.class, HelperResponse::checkResponse, 409, "LK006");
        assertThrows(NotFoundApiException.class, HelperResponse::checkResponse, 404, null);
        assertThrows(ApiException.class, HelperResponse::checkResponse, 0, null);
    }
}
