/*
 * Receives a JSON task's outcome: parsed body on success, or status code and optional body.
 */
package com.pelridex.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ApiCallBackJSON {
    void onSuccess(JSONObject result);
    void onFail(int statusCode, @Nullable JSONObject result);
}
