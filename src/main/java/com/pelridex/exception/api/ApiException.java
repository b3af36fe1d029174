package com.pelridex.exception.api;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Error answered by the API. Each subclass stands for one of the codes read by HelperResponse;
 * the screens show it with one of the methods below.
 */
public class ApiException extends Exception {

    /**
     * msg is a string resource id, not the text.
     */
    public void showToastMessage(Context context, int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The context must be an Activity, since a dialog needs a window; OK only dismisses it.
     */
    public void showAlertDialog(Context context, int msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * title and msg are both string resource ids.
     */
    public void showAlertDialog(Context context, int title, int msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
