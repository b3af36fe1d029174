/*
 * Turns org.json JSONObject replies into the app's model classes with Jackson data binding. Most
 * methods bind the object under the "content" key to one result type. toApiResponse, toLkUser and
 * toLkSubscription bind the whole object instead. Every method builds its own ObjectMapper with
 * ACCEPT_SINGLE_VALUE_AS_ARRAY, so a lone JSON value can fill a field declared as a list or array.
 * No method throws a checked exception: a failure is printed and the method returns null, so
 * callers must check for null.
 */
package com.pelridex.api;

import com.pelridex.model.ApiResponse;
import com.pelridex.model.conjugator.Conjugator;
import com.pelridex.model.keywordextractor.LkKeywords;
import com.pelridex.model.multiword.LkMultiword;
import com.pelridex.model.ner.NER;
import com.pelridex.model.postag.LkPosTag;
import com.pelridex.model.sentiment.LkSentiment;
import com.pelridex.model.summary.LkSummary;
import com.pelridex.model.syntacticanalysis.DeppatternTable;
import com.pelridex.model.user.LKUser;
import com.pelridex.model.user.Subscription;
import com.pelridex.model.wordfrequency.LkFrequency;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state, so one instance can be shared or a new one made for each call.
 */
public class HelperJson {

    /**
     * Example: for {"content":{...}} only the inner object is written back to text and given to
     * Jackson. If "content" is absent or not an object, getJSONObject throws JSONException and
     * null is returned. The argument must not be null.
     */
    public LkSummary toSummary(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        // With this feature a list field can accept a single value, e.g. "tags":"a" is read as a
        // one-element list.
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LkSummary summary =null;
        try {
            summary = mapper.readValue(jsonObject.getJSONObject("content").toString(), LkSummary.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return summary;
    }

    /**
     * Same "content" extraction and null-on-failure rule as toSummary, bound to LkPosTag.
     */
    public LkPosTag toPostag(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LkPosTag posTag =null;
        try {
            posTag = mapper.readValue(jsonObject.getJSONObject("content").toString(), LkPosTag.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return posTag;
    }

    /**
     * Same flow as toSummary, bound to LkKeywords.
     */
    public LkKeywords toKeywords(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LkKeywords keywords =null;
        try {
            keywords = mapper.readValue(jsonObject.getJSONObject("content").toString(), LkKeywords.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keywords;
    }

    public LkMultiword toMultiword(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LkMultiword multiword =null;
        try {
            multiword = mapper.readValue(jsonObject.getJSONObject("content").toString(), LkMultiword.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return multiword;
    }

    /**
     * Same flow as toSummary; the "content" object must match the NER class or null is returned.
     */
    public NER toNer(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        NER lkNER =null;
        try {
            lkNER = mapper.readValue(jsonObject.getJSONObject("content").toString(), NER.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lkNER;
    }

    /**
     * Binds "content" to DeppatternTable with the same null-on-failure rule.
     */
    public DeppatternTable toDeppatern(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        DeppatternTable syntacticAnalysis =null;
        try {
            syntacticAnalysis = mapper.readValue(jsonObject.getJSONObject("content").toString(), DeppatternTable.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return syntacticAnalysis;
    }

    public LkSentiment toSentiment(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LkSentiment sentiment =null;
        try {
            sentiment = mapper.readValue(jsonObject.getJSONObject("content").toString(), LkSentiment.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sentiment;
    }

    /**
     * Same flow as toSummary with LkFrequency; the parameter is the full reply, not its "content".
     */
    public LkFrequency toLkFrequency(JSONObject response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LkFrequency frequency =null;
        try {
            frequency = mapper.readValue(response.getJSONObject("content").toString(), LkFrequency.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return frequency;
    }

    /**
     * Same flow as toSummary, bound to Conjugator.
     */
    public Conjugator toLkConjugator(JSONObject response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        Conjugator conjugator =null;
        try {
            conjugator = mapper.readValue(response.getJSONObject("content").toString(), Conjugator.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conjugator;
    }

    /**
     * Binds the whole reply rather than its "content", so its top-level fields are mapped. Only
     * IOException is caught, because JSONObject.toString throws no checked exception.
     */
    public ApiResponse toApiResponse(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        ApiResponse response =null;
        try {
            response = mapper.readValue(jsonObject.toString(), ApiResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Like toApiResponse, maps the top-level object, here to LKUser, and returns null when Jackson
     * fails.
     */
    public LKUser toLkUser(JSONObject response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        LKUser lkUser =null;
        try {
            lkUser = mapper.readValue(response.toString(), LKUser.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lkUser;
    }

    /**
     * Maps the top-level object to Subscription, returning null on a Jackson failure.
     */
    public Subscription toLkSubscription(JSONObject response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        Subscription lkSubscription =null;
        try {
            lkSubscription = mapper.readValue(response.toString(), Subscription.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lkSubscription;
    }
}
