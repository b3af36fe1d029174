/*
 * Result interface shaped like the JSON one, but carrying the reply as raw text.
 */
package com.pelridex.api;

import androidx.annotation.Nullable;

public interface ApiCallBackXML {
    void onSuccess(String result);
    void onFail(int statusCode, @Nullable String result);
}
