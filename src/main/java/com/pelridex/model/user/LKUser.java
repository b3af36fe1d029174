package com.pelridex.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user the API answers for the session token, with the subscription that sets the quota.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LKUser {

    @JsonProperty("name")
    private String name;
    @JsonProperty("last_name")
    private String lastName;
    @JsonProperty("newsletter")
    private String newsletter;
    /**
     * Left null when the reply has no "subscription" key, so check it before reading the plan or
     * the queries left.
     */
    @JsonProperty("subscription")
    private Subscription subscription;

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNewsletter() {
        return newsletter;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
