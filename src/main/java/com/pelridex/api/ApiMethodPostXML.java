/*
 * Sends a form-encoded POST to Api.BASE_URL plus a path on an AsyncTask worker thread and hands
 * the trimmed text body to an ApiCallBackXML on the main thread. Callers set the path, request
 * parameters, optional headers and the callback before execute(). doInBackground runs doPost,
 * which stores the body and status code in fields. onPostExecute then reads those fields to choose
 * onSuccess or onFail. A true result means HTTP 200, and timeouts are turned into status codes 504
 * and 408.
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ApiMethodPostXML extends AsyncTask<String,Integer,Boolean> {

    private ApiCallBackXML callBack;
    private List<NameValuePair> headerparams,requestparams;
    private String path;
    /**
     * Stays null if the request fails before a body is read, so onFail can receive null here.
     */
    private String xml_response;
    /**
     * Keeps its default 0 when an IOException other than a timeout is thrown before a response
     * arrives; doPost sets 504 for a connect timeout and 408 for a socket timeout.
     */
    private int statusCode;

    public ApiMethodPostXML() {

    }

    public ApiCallBackXML getCallBack() {
        return callBack;
    }

    public void setCallBack(ApiCallBackXML callBack) {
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
     * Returns true only for status 200; for any other status the body is still stored so the
     * failure callback can use it.
     */
    private boolean doPost(String... params) {
        boolean completed = true;
        AndroidHttpClient httpClient = null;
        try {
            httpClient = AndroidHttpClient.newInstance("Android");
            // 300 seconds becomes 300000 ms, used for both the connect timeout and the socket read
            // timeout.
            int conectionTimeOutMillis = (int) TimeUnit.SECONDS.toMillis(300);
            HttpParams httpParameters = httpClient.getParams();
            httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,conectionTimeOutMillis);
            int socketTimeOutMillis = (int) TimeUnit.SECONDS.toMillis(300);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT,socketTimeOutMillis);
            HttpPost request = new HttpPost(Api.BASE_URL+path);
            // Parameters go out as a UTF-8 application/x-www-form-urlencoded body.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(requestparams,"utf-8");
            request.setEntity(formEntity);
            if(headerparams != null) {
                for (NameValuePair pair : headerparams) {
                    // setHeader replaces an earlier header of the same name, so if a name appears
                    // twice in the list its last value wins.
                    request.setHeader(pair.getName(), pair.getValue());
                }
            }
            HttpResponse response = httpClient.execute(request);
            statusCode = response.getStatusLine().getStatusCode();
            String xml = EntityUtils.toString(response.getEntity());
            this.xml_response = xml.trim();
            if(statusCode != 200) {
                Log.e("Lkmobile_API_error","code: "+response.getStatusLine().getStatusCode());
                completed = false;
            }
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
            // A new client is made on each call and closed here on every path, including failures.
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
            callBack.onSuccess(xml_response);
        }else{
            callBack.onFail(statusCode,xml_response);
        }
    }
}
