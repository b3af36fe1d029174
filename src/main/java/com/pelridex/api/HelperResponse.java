/*
 * Maps a failed API call's HTTP status, plus an optional server code string, to a typed
 * ApiException subclass. Each of the four check methods throws on every input and never returns
 * normally. Callers therefore call them only on a failure path and catch the result. Every method
 * turns status 0 into a plain ApiException, sends 408 and 504 to ServerTimeoutException, and uses
 * ApiException for unlisted statuses. They differ in which statuses they list and which server
 * codes refine them.
 */
package com.pelridex.api;

import androidx.annotation.Nullable;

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

public class HelperResponse {

    /**
     * General check that looks only at the status; for example (409, "LK005") gives
     * ConflictException here, not CharLimitReachedException.
     */
    public static void checkResponse(int statusCode, @Nullable String responseCode) throws ApiException {
        // Status 0 is what ApiMethodPostXML and ApiMethodPutJSON leave when a non-timeout I/O
        // error happens before any response.
        if(statusCode == 0){
            throw new ApiException();
        }
        final String completCode = responseCode + "";
        switch (statusCode){
            case 400: throw new BadRequestException();
            case 404: throw new NotFoundApiException();
            // 408 and 504 are also the codes the request tasks assign to socket and connect
            // timeouts.
            case 408:
            case 504: throw new ServerTimeoutException();
            case 409: throw new ConflictException();
            case 500: throw new InternalServerErrorException();
            default:  throw new ApiException();
        }
    }

    /**
     * Example: (401, "LK001") gives UserNotFoundException; (401, null) turns into "null" and gives
     * NotFoundApiException; (403, "LK019") gives UserBlockedException.
     */
    public static void checkLoginResponse(int statusCode, @Nullable String responseCode) throws ApiException {
        if(statusCode == 0){
            throw new ApiException();
        }
        // Appending "" turns a null code into the text "null", so the string switches never see
        // null and such a code reaches their default branch.
        final String completCode = responseCode + "";
        switch (statusCode){
            case 400: throw new BadRequestException();
            case 401: {
                switch (completCode){
                    case "LK000": throw new UserNotFoundException();
                    case "LK001": throw new UserNotFoundException();
                    default: throw new NotFoundApiException();
                }
            }
            case 408:
            case 504: throw new ServerTimeoutException();
            case 409: {
                switch (completCode){
                    case "LK018": throw new UserValidationPendingException();
                    default: throw new ConflictException();
                }
            }
            case 403: {
                switch (completCode){
                    case "LK019": throw new UserBlockedException();
                    default: throw new ConflictException();
                }
            }
            case 500: throw new InternalServerErrorException();
            default:  throw new ApiException();
        }
    }

    /**
     * Only 409 is refined here, e.g. (409, "LK017") gives UserAlreadyExistsException; 401 and 403
     * are not listed and fall through to ApiException.
     */
    public static void checkSignUpResponse(int statusCode, @Nullable String responseCode) throws ApiException {
        if(statusCode == 0){
            throw new ApiException();
        }
        final String completCode = responseCode + "";
        switch (statusCode){
            case 400: throw new BadRequestException();
            case 408:
            case 504: throw new ServerTimeoutException();
            case 409: {
                switch (completCode){
                    case "LK017": throw new UserAlreadyExistsException();
                    default: throw new ConflictException();
                }
            }
            case 500: throw new InternalServerErrorException();
            default:  throw new ApiException();
        }

    }

    /**
     * 204 always ends in NoContentException whatever the code. Example: (409, "LK006") gives
     * QueryLimitReachedException, (409, null) gives ConflictException, and (200, anything) gives
     * ApiException.
     */
    public static void checkRequestResponse(int statusCode, @Nullable String responseCode) throws ApiException {
        if(statusCode == 0){
            throw new ApiException();
        }
        final String completCode = responseCode + "";
        switch (statusCode) {
            case 204: {
                switch (completCode){
                    case "R204-0": throw new NoContentException();
                    default: throw new NoContentException();
                }
            }
            case 400: {
                switch (completCode){
                    case "R400-3" : throw new LanguageNotSupportedException();
                    default: throw new BadRequestException();
                }
            }
            case 408:
            case 504: throw new ServerTimeoutException();
            case 409: {
                switch (completCode){
                    case "LK005": throw new CharLimitReachedException();
                    case "LK006": throw new QueryLimitReachedException();
                    // Under this method LK000 means an expired session, while checkLoginResponse
                    // maps the same code under 401 to UserNotFoundException.
                    case "LK000": throw new SessionExpiredException();
                    case "LK004": throw new ModuleNotInPlanException();
                    default: throw new ConflictException();
                }
            }
            case 500: throw new InternalServerErrorException();
            default:  throw new ApiException();
        }
    }
}
