/*
 * Word input fragment wrapping one EditText. Text given before the view exists is stored in the
 * arguments Bundle and applied in onCreateView, and later calls write to the field directly.
 */
package com.pelridex.lkmobile.input;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridex.lkmobile.R;

/**
 * A {@link Fragment} containing an {@link EditText} View.
 *
 */
public class InputWordFragment extends InputFragment {

	private EditText wordInput;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_iput_words, container, false);
		wordInput = (EditText)view.findViewById(R.id.inputVerb);
    	Bundle bundle = this.getArguments(); 
    	if(bundle != null && bundle.containsKey("text")){
    		wordInput.setText(bundle.getString("text"));
    	}
		return view;
	}

	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void setInputText(String text){
		if(wordInput != null){
			this.wordInput.setText(text);
		} else {
	    	Bundle b = new Bundle();
	    	b.putString("text", text);
	    	this.setArguments(b);
		}
	}

	public EditText getInputText(){
		return wordInput;
	}

	@Override
	public void eraseInput() {
		if(wordInput != null){
			wordInput.setText("");
		}
	}
	
	/**
	 * No content check is made: any text, even empty, is valid once the view exists, and the
	 * result is false only before onCreateView has run.
	 */
	public boolean validateInput(){
		if(this.wordInput != null){
			return true;
		} else {
			return false;
		}
	}
	
}
