package com.pelridex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a failed API reply. Its code (e.g. "LK006", "R400-3") tells HelperResponse which error
 * it is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponse {

    /**
     * Null when the body has no code_str; other fields are ignored.
     */
    @JsonProperty("code_str")
    private String codeStr;

    public String getCodeStr() {
        return codeStr;
    }
}
