/*
 * Sign-in screen. A click validates the email and password fields, hashes the password, starts
 * Api.login and shows a progress dialog. The fragment is its own API callback, so onSuccess runs
 * twice per sign-in: first with the token, which it stores before requesting the user, then with
 * the profile, which it writes to preferences before finishing the activity. onFail turns the
 * status and server code into a dialog or toast. The email, pwd and token fields carry state
 * between the click and these callbacks.
 */
package com.pelridex.lkmobile.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelridex.api.Api;
import com.pelridex.api.HelperJson;
import com.pelridex.api.HelperResponse;
import com.pelridex.crypto.CipherHelper;
import com.pelridex.exception.api.ApiException;
import com.pelridex.exception.api.BadRequestException;
import com.pelridex.exception.api.UserBlockedException;
import com.pelridex.exception.api.UserNotFoundException;
import com.pelridex.exception.api.UserValidationPendingException;
import com.pelridex.lkmobile.R;
import com.pelridex.model.ApiResponse;
import com.pelridex.model.user.LKUser;
import com.pelridex.utils.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFragment extends LoginFragment {
	private String email;
	private String pwd;
	private String token;
	private EditText signInEmail;
	private EditText signInPwd;
	private Button signInBtn;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_signin, container, false);
		signInBtn = (Button) view.findViewById(R.id.signinBtn);
		signInEmail = (EditText) view.findViewById(R.id.signinFormEmail);
		signInPwd = (EditText) view.findViewById(R.id.signinFormPwd);

		// Logea el usuario si existe
		signInBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The request and dialog start only when collectData passes; otherwise the fields
				// show their errors and nothing is sent.
				if(collectData()){
					// A new login starts without the token of an earlier attempt
					token = null;
					Api.login(email, pwd, SignInFragment.this);
					//Mostramos un progress dialog mientras se produce la acción
					customProgressDialog = new CustomProgressDialog(getActivity());
					customProgressDialog.show();
				};
			}

			private boolean collectData() {
				boolean valid = false;
				email = signInEmail.getText().toString();
				try {
					// The stored password is the SHA-1 result passed again through SHA-256. If
					// hashing throws, pwd keeps its previous value (null on a first attempt),
					// while the checks below still look at the raw field.
					pwd = CipherHelper.encodeSHA256(CipherHelper.encodeSHA1(signInPwd.getText().toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ArrayList<EditText> emptyViews = new ArrayList<>();
				// Empty checks come first and mark every empty field; the email pattern is tested
				// only when both fields are filled. E.g. "a@b" with an empty password flags only
				// the password, while "abc" with a password flags the email format.
				if(email.isEmpty()){
					emptyViews.add(signInEmail);
				}
				if(signInPwd.getText().toString().isEmpty()){
					emptyViews.add(signInPwd);
				}
				if(!emptyViews.isEmpty()){
					for(EditText ve : emptyViews){
						ve.setError(getString(R.string.ex_form_imcomplete_message));
					}
				} else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
					signInEmail.setError(getString(R.string.ex_bad_email_format));
				} else {
					valid = true;
				}
				return valid;
			}

		});
		return view;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// token is null after each click, so the first response is the login one with the token;
		// saving it before Api.user sends the second response to the else branch.
		if(this.token == null){
			try {
				this.token = (String)response.get("token");
				//Guardamos en preferencias el token autentificador
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("authtoken", token);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//Obtenemos los datos del usuario si ya dispone de token usando la api
			Api.user(this);
		} else {
			final HelperJson helper = new HelperJson();
			final LKUser user = helper.toLkUser(response);
			// finish closes the hosting activity once the session is saved; the finally hides the
			// dialog even if reading the user or saving throws.
			try{
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putString("username", user.getName());
				editor.putString("userlastname", user.getLastName());			
				editor.putString("useremail", email);
				editor.putString("userpwd", pwd);
				editor.putString("authtoken", token);
				editor.putBoolean("newsletter", Boolean.parseBoolean(user.getNewsletter()));
				editor.putString("userplan", user.getSubscription().getPlan().getName());
				editor.putInt("user_querysleft", user.getSubscription().getQueriesLeft());
				editor.putInt("querys_limit", user.getSubscription().getPlan().getQueriesLimit());
				editor.putInt("query_charlimit", user.getSubscription().getPlan().getQueriesCharacterLimit());
				editor.commit();
				getActivity().finish();
			} finally {
				customProgressDialog.hide();
			}
		}
	}



	@Override
	public void onFail(int statusCode, @Nullable JSONObject response) {
		String responsecode = null;
		// Without a response body the server code stays null, and only the HTTP status reaches
		// checkLoginResponse.
		if(response != null){
			final HelperJson helper = new HelperJson();
			ApiResponse apiResponse = helper.toApiResponse(response);
			responsecode = apiResponse.getCodeStr();
		}
		// The outer finally hides the progress dialog opened by the click, whatever the outcome.
		try{
			try{
				// checkLoginResponse chooses the exception from the status and code. Each known
				// case shows its own message, any other ApiException a connection-error toast, and
				// when nothing is thrown no message appears.
				HelperResponse.checkLoginResponse(statusCode, responsecode);
			} catch(final UserNotFoundException ex){
				ex.printStackTrace();
				ex.showAlertDialog(getActivity(), R.string.ex_user_not_found_msg);

			} catch(final BadRequestException ex){
				ex.printStackTrace();
				ex.showToastMessage(getActivity(), R.string.ex_bad_request);

			} catch(final UserValidationPendingException ex){
				ex.printStackTrace();
				ex.showAlertDialog(getActivity(), R.string.ex_user_unvalidated_title, R.string.ex_user_unvalidated_msg);
			} catch(final UserBlockedException ex){
				ex.printStackTrace();
				ex.showAlertDialog(getActivity(), R.string.ex_user_blocked_title, R.string.ex_user_blocked_msg);
			} catch(final ApiException ex){
				ex.printStackTrace();
				ex.showToastMessage(getActivity(), R.string.ex_connection_error);

			}
		} finally {
			customProgressDialog.hide();
		}

	}


}
