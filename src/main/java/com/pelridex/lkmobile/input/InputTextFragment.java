/*
 * Free-text input fragment. It inflates a layout holding one EditText and, while building the
 * view, attaches an optional TextWatcher and any pre-filled text. Text or a watcher given before
 * the view exists is kept, in the arguments Bundle or the watcher field, and applied in
 * onCreateView. Validation compares the text length against the character limit stored in
 * preferences.
 */
package com.pelridex.lkmobile.input;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridex.exception.api.CharLimitReachedException;
import com.pelridex.lkmobile.LKApplication;
import com.pelridex.lkmobile.R;

/**
 * A {@link Fragment} containing an {@link EditText} View.
 *
 */
public class InputTextFragment extends InputFragment {
	
	private EditText input_text;
	private TextWatcher watcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_input_text, container, false);
        input_text = (EditText)view.findViewById(R.id.input_text);
        // The watcher must be set through setWatcher before the view is created; one set later is
        // only attached the next time onCreateView runs.
        if(watcher != null){
        	input_text.addTextChangedListener(watcher);
        }
    	Bundle bundle = this.getArguments(); 
    	if(bundle != null && bundle.containsKey("text")){
    		input_text.setText(bundle.getString("text"));
    	}
        return view;
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

	public void eraseInput(){
		if(input_text != null){
			input_text.setText("");
		}
	}
	
	public void setInputText(String text){
		if(input_text != null){
			input_text.setText(text);
		} else {
	    	// Before the view exists, the text goes into a new arguments Bundle under "text",
	    	// replacing earlier arguments, so onCreateView can show it.
	    	Bundle b = new Bundle();
	    	b.putString("text", text);
	    	this.setArguments(b);
		}
	}

	public EditText getInputText(){
		return this.input_text;
	}

	public boolean validateInput()  throws CharLimitReachedException{
		// The limit falls back to 1000 when query_charlimit is not stored: 1001 characters against
		// that default throw, while 1000 pass. Without a view this always returns true.
		final int charlimit = LKApplication.getPreferences().getInt("query_charlimit", 1000) ;
		if (input_text != null && input_text.getText().toString().length() > charlimit){
			throw new CharLimitReachedException();
		}
		return true;
	}
	
	public TextWatcher getWatcher() {
		return watcher;
	}
	public void setWatcher(TextWatcher watcher) {
		this.watcher = watcher;
	}

}
