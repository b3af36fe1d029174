/*
 * URL input fragment with the same deferred-text handling as the other inputs: text set before the
 * view exists travels in the arguments Bundle and is shown once onCreateView runs. Validation
 * matches the text against Android's WEB_URL pattern and puts an error on the field when it fails.
 */
package com.pelridex.lkmobile.input;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridex.lkmobile.R;

public class InputUrlFragment extends InputFragment{
	private EditText urlInput;
	private String text;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_iput_url, container, false);
		urlInput = (EditText)view.findViewById(R.id.inputURL);
    	Bundle bundle = this.getArguments(); 
    	if(bundle != null && bundle.containsKey("text")){
    		urlInput.setText(bundle.getString("text"));
    	}
		return view;
	}
	
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void setInputText(String text){
		if(urlInput != null){
			this.urlInput.setText(text);
		} else {
	    	Bundle b = new Bundle();
	    	b.putString("text", text);
	    	this.setArguments(b);
		}
	}
	
	public EditText getInputText(){
		return urlInput;
	}
	
	public void eraseInput(){
		if(urlInput != null){
			urlInput.setText("");
		}
	}
	
	/**
	 * Returns false both before the view is created and when the text does not match; only the
	 * mismatch sets an error on the field.
	 */
	public boolean validateInput(){
		boolean valid = false;
		if(this.urlInput != null){
			final String txt = urlInput.getText().toString();
			if (!Patterns.WEB_URL.matcher(txt).matches()){
				urlInput.setError(getString(R.string.url_format_error));
			} else {
				valid = true;
			}
		}
		return valid;
	}

}
