/*
 * Sends one form-encoded HTTP POST to BASE_URL plus a path on a background thread and hands the
 * parsed JSON reply to an ApiCallBackJSON. Callers set the path, headers, form parameters and
 * callback, then call execute. doPost stores statusCode and json_response, and onPostExecute reads
 * them on the main thread. It calls onSuccess for a 200 reply and onFail otherwise. Unlike the GET
 * task, a reply without an entity is accepted and leaves the body null.
 */
package com.pelridex.api;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask class for do some work in background whiles you don't is blocked
 * Executed tasks (HTTP requests) must be unique.
 */
public class ApiMethodPostJSON extends AsyncTask<String, Integer, Boolean> {

    private List<NameValuePair> headerparams;
    private List<NameValuePair> requestparams;
    private String path;
    /**
     * Holds the HTTP status, or 504 or 408 for the two timeouts; stays 0 if the request fails
     * before any reply arrives.
     */
    private int statusCode;
    /**
     * Stays null for an empty, missing or unparsable body, and is passed to whichever callback
     * runs.
     */
    private JSONObject json_response;
    private ApiCallBackJSON callBack;

    public ApiCallBackJSON getCallBack() {
        return callBack;
    }

    public void setCallBack(ApiCallBackJSON callBack) {
        this.callBack = callBack;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<NameValuePair> getHeaderparams() {
        return headerparams;
    }

    public void setHeaderparams(List<NameValuePair> headerparams) {
        this.headerparams = headerparams;
    }

    public List<NameValuePair> getRequestparams() {
        return requestparams;
    }

    public void setRequestparams(List<NameValuePair> requestparams) {
        this.requestparams = requestparams;
    }

    private boolean doPost(String... params) {
        AndroidHttpClient httpClient = null;
        String resp_str;
        boolean isOK = true;

        try {
            // CLIENT
            httpClient = AndroidHttpClient.newInstance("Android");
            // Setting CONNECTION_TIMEOUT directly has the same effect as the HttpConnectionParams
            // helper the GET task uses; both limits are 300000 ms.
            int timeoutConnection = (int) TimeUnit.SECONDS.toMillis(300);
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = (int) TimeUnit.SECONDS.toMillis(300);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeoutSocket);

            // REQUEST
            HttpPost httpPost = new HttpPost(Api.BASE_URL + path);
            // requestparams is always encoded as the UTF-8 form body, so it must be set before
            // execute; non-ASCII text is percent-encoded from its UTF-8 bytes.
            httpPost.setEntity(new UrlEncodedFormEntity(requestparams, "utf-8"));
            if (headerparams != null) {
                for (NameValuePair nv : headerparams) {
                    httpPost.setHeader(nv.getName(), nv.getValue());
                }
            }

            HttpResponse response = httpClient.execute(httpPost);

            // RESPONSE
            // A 204 reply has no entity
            resp_str = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : null;
            // The status is stored before the body is parsed, so a reply with broken JSON still
            // reports its real code to onFail.
            statusCode = response.getStatusLine().getStatusCode();
            if (resp_str != null && resp_str.length() != 0) {
                json_response = new JSONObject(resp_str);
            }
            // A 204 reply skips parsing and still ends in onFail(204, null), because only 200
            // counts as success.
            if (statusCode != 200) {
                if (json_response != null)
                    Log.e("Lkmobile_API_error", "code: " + json_response.toString());
                else
                    Log.e("Lkmobile_API_error", "code: " + response.getStatusLine().getStatusCode());
                isOK = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isOK = false;
        } catch (ConnectTimeoutException e) {
            // Both timeout catches must stay ahead of the IOException catch, because both
            // exceptions are subclasses of IOException and Java rejects a subclass catch placed
            // after its superclass.
            e.printStackTrace();
            statusCode = 504; // REQUEST_TIME_OUT_CODE
            isOK = false;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            statusCode = 408; // SOCKET_TIME_OUT_CODE
            isOK = false;
        } catch (IOException e) {
            e.printStackTrace();
            isOK = false;
        } finally {
            // Runs on every path, including after an exception, and releases the client this task
            // created for its single request.
            if (httpClient != null) httpClient.close();
        }

        return isOK;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return doPost(params);
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        if (response) {
            // Runs on the main thread after doPost; callBack must have been set, and json_response
            // may be null even on success when the body was empty.
            callBack.onSuccess(json_response);
        } else {
            callBack.onFail(statusCode, json_response);
        }
    }
}
