/*
 * Jackson fills a plan's name and its two limits from the snake_case JSON fields; unknown fields
 * are ignored, and a limit missing from the reply stays 0, the default of an int field.
 */
package com.pelridex.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Name and limits of a subscription plan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Plan {

    @JsonProperty("name")
    private String name;
    @JsonProperty("queries_limit")
    private int queriesLimit;
    @JsonProperty("queries_character_limit")
    private int queriesCharacterLimit;

    public String getName() {
        return name;
    }

    public int getQueriesLimit() {
        return queriesLimit;
    }

    public int getQueriesCharacterLimit() {
        return queriesCharacterLimit;
    }
}
