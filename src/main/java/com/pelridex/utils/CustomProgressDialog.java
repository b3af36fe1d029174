/*
 * Wraps an Android ProgressDialog that shows the progress_dialog string with no title bar. The
 * dialog is built in either constructor. If a task is attached, either at construction or later
 * through setTask, cancelling the dialog cancels that AsyncTask.
 */
package com.pelridex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;

import com.pelridex.lkmobile.R;

public class CustomProgressDialog {
	
	private Context context;
	private ProgressDialog dialog;
	private AsyncTask task;
	
	public CustomProgressDialog(Context context) {
		this.context = context;
		createProgressDialog();
	}
	
	public CustomProgressDialog(Context context, AsyncTask task) {
		this.context = context;
		this.task = task;
		createProgressDialog();
	}
	
	public void setTask(AsyncTask task) {
		this.task = task;
	}
	
	public void show() {
		dialog.show();
	}
	
	public void hide() {
		if(dialog != null) {
	    	dialog.dismiss();
	    }
	}

	private void createProgressDialog() {
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.progress_dialog));
		// The task field is read when cancel fires, so the task most recently given to setTask is
		// cancelled; passing true lets a running task's thread be interrupted.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if(task != null) {
					task.cancel(true);
				}				
			}
		});
		// Android requires window features to be requested before the dialog's content is set, so
		// this runs at creation, ahead of show().
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
}
