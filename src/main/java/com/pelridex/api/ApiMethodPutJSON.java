/*
 * Sends a form-encoded PUT to Api.BASE_URL plus a path on an AsyncTask worker thread. It parses
 * the reply body as a JSON object and reports it to an ApiCallBackJSON on the main thread. Callers
 * configure the task through setters before execute(). doPost fills the status code and the
 * parsed-response field, and onPostExecute reads them to choose onSuccess or onFail. Success means
 * status 200 with a body that is either empty or a valid JSON object.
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
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiMethodPutJSON extends AsyncTask<String,Integer,Boolean> {

    private ApiCallBackJSON callBack;
    private List<NameValuePair> headerparams,requestparams;
    private String path;
    /**
     * Null when the body was empty or not JSON, so either callback can receive null, including
     * onSuccess for an empty 200 reply.
     */
    private JSONObject json_response;
    /**
     * 0 if an IOException other than a timeout occurs before a response; 504 on a connect timeout,
     * 408 on a socket timeout; otherwise the server's status.
     */
    private int statusCode;

    public ApiMethodPutJSON() {

    }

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

    /**
     * Issues a PUT; returns false on any non-200 status, on a body that is not a JSON object, or
     * on an I/O error.
     */
    private boolean doPost(String... params) {
        boolean completed = true;
        AndroidHttpClient httpClient = null;
        try {
            httpClient = AndroidHttpClient.newInstance("Android");
            // 300 seconds becomes 300000 ms for both the connect and socket timeouts.
            int conectionTimeOutMillis = (int) TimeUnit.SECONDS.toMillis(300);
            HttpParams httpParameters = httpClient.getParams();
            httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,conectionTimeOutMillis);
            int socketTimeOutMillis = (int) TimeUnit.SECONDS.toMillis(300);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT,socketTimeOutMillis);
            HttpPut request = new HttpPut(Api.BASE_URL+path);
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(requestparams,"utf-8");
            request.setEntity(formEntity);
            // An empty header list is skipped just like null.
            if(headerparams != null && !headerparams.isEmpty()) {
                for (NameValuePair pair : headerparams) {
                    request.setHeader(pair.getName(), pair.getValue());
                }
            }
            HttpResponse response = httpClient.execute(request);
            String responseBody = EntityUtils.toString(response.getEntity());
            // The status is stored before parsing, so a JSONException thrown by a non-JSON error
            // page still leaves the real status for onFail.
            statusCode = response.getStatusLine().getStatusCode();
            // An empty body leaves json_response null, because JSONObject would throw
            // JSONException on empty text.
            if(responseBody != null && !(responseBody.length() == 0)) {
                json_response = new JSONObject(responseBody);
            }
            if(statusCode != 200) {
                // When the error reply is JSON, it is logged in place of the bare status code.
                if(json_response != null) {
                    Log.e("Lkmobile_API_error", "code: " + json_response.toString());
                }else{
                    Log.e("Lkmobile_API_error","code: "+response.getStatusLine().getStatusCode());
                }
                completed = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            completed = false;
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            statusCode = 504;
            completed = false;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            statusCode = 408;
            completed = false;
        } catch (IOException e) {
            e.printStackTrace();
            completed = false;
        }finally {
            // A new client is made on each call and closed here on every path.
            if (httpClient != null) {
                httpClient.close();
            }
        }
        return completed;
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
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if(aBoolean){
            callBack.onSuccess(json_response);
        }else{
            callBack.onFail(statusCode,json_response);
        }
    }
}
