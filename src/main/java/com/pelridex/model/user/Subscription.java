package com.pelridex.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The plan of a user and the queries it has left.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription {

    @JsonProperty("plan")
    private Plan plan;
    /**
     * Stays 0 when the key is absent, so 0 and a missing value can't be told apart.
     */
    @JsonProperty("queries_left")
    private int queriesLeft;

    public Plan getPlan() {
        return plan;
    }

    public int getQueriesLeft() {
        return queriesLeft;
    }
}
