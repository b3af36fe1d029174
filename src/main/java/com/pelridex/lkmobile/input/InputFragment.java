/*
 * Base for fragments that each wrap one EditText, so callers can read, set, clear and check the
 * input without knowing which concrete fragment is on screen.
 */
package com.pelridex.lkmobile.input;

import androidx.fragment.app.Fragment;
import android.widget.EditText;

import com.pelridex.exception.api.CharLimitReachedException;

public abstract class InputFragment extends Fragment {

	static final String TAG = "inputFragmentTag";
	private static String bundle_inputKey = "lkinputkey" ;

	public InputFragment() {
		super();
	}

	public abstract EditText getInputText();
	public abstract void eraseInput();
	public abstract void setInputText(String string);
	/**
	 * @throws CharLimitReachedException 
	 */
	public abstract boolean validateInput() throws CharLimitReachedException;

}
