/*
 * Builds and starts the app's HTTP calls to the language-processing service. Each static method
 * collects header and form parameters as name-value pairs and fills one of the task classes
 * (ApiMethodGetJSON, ApiMethodPostJSON or ApiMethodPutJSON) with a path and callback. It then
 * starts the task with execute and returns the running task. Every call except login and register
 * adds the stored auth token as a header when one exists. The nested classes hold the header name,
 * endpoint paths and parameter keys the methods share, and analysis endpoints are reached by
 * joining the module prefix with a tool path. Results reach the caller later through the callback
 * handed to the task.
 */
package com.pelridex.api;

import android.util.Patterns;

import com.pelridex.lkmobile.LKApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Api {

    // Set with the system property lk.api.url
    static final String BASE_URL = System.getProperty("lk.api.url", "http://192.168.0.11:8098/v3");

    //CONTRAINTS
    class Header {
        /**
         * Name of the request header that carries the token from LKApplication; the tasks copy it
         * verbatim with setHeader.
         */
        static final String LK_AUTH = "LK_AUTH";
    }

    /**
     * Endpoint paths appended to BASE_URL; USER and TOKEN are used on their own, while each tool
     * path below MODULE is only used after MODULE, e.g. MODULE + NER gives
     * /module/named-entity-recognizer.
     */
    class Path {
        static final String USER = "/user";
        static final String TOKEN = "/token";
        static final String MODULE = "/module";
        static final String SUMMARIZER = "/summarizer";
        static final String POSTAGGER = "/pos-tagger";
        static final String KEYWORDS = "/keyword-extractor";
        static final String MULTIWORD = "/multiword-extractor";
        static final String NER = "/named-entity-recognizer";
        static final String DEPPATERN = "/syntactic-analyzer";
        static final String SENTIMENT = "/sentiment-analyzer";
        static final String FREQUENCY = "/word-frequency";
        static final String CONJUGATOR = "/conjugator";
    }

    /**
     * Form keys for account calls; register sends the address under EMAIL, while modifyUser sends
     * it under USERNAME and login sends the user name under USERNAME.
     */
    class User {
        static final String NAME = "name";
        static final String LAST_NAME = "last_name";
        static final String LANG = "preferred_language";
        static final String EMAIL = "email";
        static final String USERNAME = "username";
        static final String PASSWORD = "password";
        static final String NEWSLETTER = "newsletter";
    }

    /**
     * Keys shared by the analysis calls: at most one of URL or TEXT carries the input, chosen per
     * call by whether it matches as a web address, and LANG names its language.
     */
    class ModuleParam {
        static final String URL = "url";
        static final String TEXT = "text";
        static final String LANG = "input_lang";
    }

    /**
     * Key for the requested summary size, sent as the decimal text of an int.
     */
    class SummarizerParam extends ModuleParam {
        static final String OUTPUT_SIZE = "output";
    }

    /**
     * Count key used by both keyword and multiword, so the two endpoints receive the same
     * parameter name.
     */
    class KeywordsParam extends ModuleParam {
        static final String NUMBER_KEYS = "number_keys";
    }

    /**
     * Key for the analyzer's output format, the only extra field deppatern adds to the shared
     * ones.
     */
    class DeppaternParam extends ModuleParam {
        static final String OUTPUT_TYPE = "output_type";
    }

    /**
     * Key for the conjugator's language variety, passed through from the caller unchanged.
     */
    class ConjugatorParam extends ModuleParam {
        static final String VARIETY = "variety";
    }


    //METHODS
    public static ApiMethodGetJSON user(ApiCallBackJSON callBack) {
        // Sends a GET to /user with no query string, because requestparams is never set and stays
        // null.
        List<NameValuePair> headerparams = new ArrayList<>();
        // The token is read once to test and again to add; when it is null the list stays empty,
        // so a signed-out user sends no LK_AUTH header at all rather than one with a null value.
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // All setters must run before execute, because the task reads these fields on its
        // background thread once started.
        ApiMethodGetJSON method = new ApiMethodGetJSON();
        method.setPath(Path.USER);
        method.setHeaderparams(headerparams);
        method.setCallBack(callBack);
        // execute queues the request and returns at once; the result arrives later on the main
        // thread through callBack, and the same task object cannot be executed a second time.
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON login(String username, String password, ApiCallBackJSON callBack) {
        // Exchanges credentials for a token via POST /token; no auth header is attached, so
        // headerparams stays null and the task skips header copying.
        List<NameValuePair> requestparams = new ArrayList<>();
        requestparams.add(new BasicNameValuePair(User.USERNAME, username));
        requestparams.add(new BasicNameValuePair(User.PASSWORD, password));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.TOKEN);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON register(String email, String password,
                                             String name, String lastName,
                                             String lang, ApiCallBackJSON callBack) {
        // Creates an account with POST /user using five form fields; null arguments are not
        // filtered out and still become pairs with a null value.
        List<NameValuePair> requestparams = new ArrayList<>();
        requestparams.add(new BasicNameValuePair(User.NAME, name));
        requestparams.add(new BasicNameValuePair(User.LAST_NAME, lastName));
        requestparams.add(new BasicNameValuePair(User.LANG, lang));
        requestparams.add(new BasicNameValuePair(User.EMAIL, email));
        requestparams.add(new BasicNameValuePair(User.PASSWORD, password));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.USER);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPutJSON modifyUser(String email, String name,
                                              String password, String lastName,
                                              String preferred_language, Boolean newsletter,
                                              ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // The email argument is sent under the username key here, whereas register sends it under
        // email.
        List<NameValuePair> requestparams = new ArrayList<>();
        requestparams.add(new BasicNameValuePair(User.NAME, name));
        requestparams.add(new BasicNameValuePair(User.LAST_NAME, lastName));
        requestparams.add(new BasicNameValuePair(User.LANG, preferred_language));
        requestparams.add(new BasicNameValuePair(User.USERNAME, email));
        requestparams.add(new BasicNameValuePair(User.PASSWORD, password));
        // A null Boolean is still added as a pair with a null value rather than being dropped;
        // true and false become the text "true" and "false".
        requestparams.add(new BasicNameValuePair(User.NEWSLETTER,
                newsletter != null ? newsletter.toString() : null));

        // Filled the same way as the POST tasks, with both header and form lists set before
        // execute.
        ApiMethodPutJSON method = new ApiMethodPutJSON();
        method.setPath(Path.USER);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON summarize(String word, String lang, int size, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // Patterns.WEB_URL must match the whole string here: input consisting only of a web
        // address goes under url, while a sentence with spaces, or an address with other words
        // around it, goes under text.
        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));
        // size becomes its decimal text, e.g. 3 gives output=3.
        requestparams.add(new BasicNameValuePair(SummarizerParam.OUTPUT_SIZE, String.valueOf(size)));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        // MODULE + SUMMARIZER yields /module/summarizer, which the task appends to BASE_URL.
        method.setPath(Path.MODULE + Path.SUMMARIZER);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON postag(String word, String lang, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // Same url-or-text choice as summarize, with only the language added, so the form has
        // exactly two fields.
        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.POSTAGGER);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON keyword(String word, String lang, int size, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));
        // size is sent as number_keys, e.g. 10 gives number_keys=10.
        requestparams.add(new BasicNameValuePair(KeywordsParam.NUMBER_KEYS, String.valueOf(size)));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.KEYWORDS);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON multiword(String word, String lang, int size, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));
        // Reuses KeywordsParam.NUMBER_KEYS, so the form matches keyword's and the two calls differ
        // only in the path they post to.
        requestparams.add(new BasicNameValuePair(KeywordsParam.NUMBER_KEYS, String.valueOf(size)));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.MULTIWORD);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON ner(String word, String lang, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // Two fields, url or text plus input_lang, posted to /module/named-entity-recognizer.
        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.NER);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON deppatern(String word, String lang, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));
        // Fixed rather than chosen by the caller; the task parses every reply as a JSONObject, and
        // a body that does not parse ends in onFail.
        requestparams.add(new BasicNameValuePair(DeppaternParam.OUTPUT_TYPE, "json"));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.DEPPATERN);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON sentiment(String word, String lang, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // Two fields, url or text plus input_lang, posted to /module/sentiment-analyzer.
        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.SENTIMENT);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON frequency(String word, String lang, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        // Two fields, url or text plus input_lang, posted to /module/word-frequency.
        List<NameValuePair> requestparams = new ArrayList<>();
        if (Patterns.WEB_URL.matcher(word).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.URL, word));
        else
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, word));
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        method.setPath(Path.MODULE + Path.FREQUENCY);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

    public static ApiMethodPostJSON conjugate(String verb, String lang, String variety, ApiCallBackJSON callBack) {
        List<NameValuePair> headerparams = new ArrayList<>();
        if (LKApplication.getAuth_token() != null)
            headerparams.add(new BasicNameValuePair(Header.LK_AUTH, LKApplication.getAuth_token()));

        List<NameValuePair> requestparams = new ArrayList<>();
        // URLs are not sent to the conjugator
        if (!Patterns.WEB_URL.matcher(verb).matches())
            requestparams.add(new BasicNameValuePair(ModuleParam.TEXT, verb));
        // When the verb matched as a web address the form carries only input_lang and variety,
        // with no url or text key at all.
        requestparams.add(new BasicNameValuePair(ModuleParam.LANG, lang));
        requestparams.add(new BasicNameValuePair(ConjugatorParam.VARIETY, variety));

        ApiMethodPostJSON method = new ApiMethodPostJSON();
        // MODULE + CONJUGATOR yields /module/conjugator.
        method.setPath(Path.MODULE + Path.CONJUGATOR);
        method.setHeaderparams(headerparams);
        method.setRequestparams(requestparams);
        method.setCallBack(callBack);
        method.execute();

        return method;
    }

}
