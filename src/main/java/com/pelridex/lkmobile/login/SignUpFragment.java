/*
 * Runs a three-step sign-up form (name and surname, then email, then password and its
 * confirmation) and registers the user through Api.register, with this fragment receiving the
 * result through onSuccess or onFail. A single button drives the flow: each step's listener
 * validates its own fields, and only on success hides its screen, shows the next one and installs
 * the next step's listener on the same button. The step listeners store their input in the shared
 * fields name, surname, email, pwd, pwdConf and lang, which the last step reads when it sends the
 * request. onBackPressed walks the same chain backwards by restoring the previous screen and
 * listener.
 */
package com.pelridex.lkmobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelridex.api.Api;
import com.pelridex.api.HelperJson;
import com.pelridex.api.HelperResponse;
import com.pelridex.crypto.CipherHelper;
import com.pelridex.exception.api.ApiException;
import com.pelridex.exception.api.BadRequestException;
import com.pelridex.exception.api.UserAlreadyExistsException;
import com.pelridex.lkmobile.LoginActivity;
import com.pelridex.lkmobile.R;
import com.pelridex.model.ApiResponse;
import com.pelridex.utils.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class SignUpFragment extends LoginFragment {

    /**
     * Only one of these three screens is meant to be visible at a time, and onBackPressed uses
     * their visibility to tell which step is active.
     */
    private LinearLayout screen1, screen2, screen3;
    private Button signUpBtn;
    private EditText signUpName, signUpSurname, signUpEmail, signUpPwd, signUpCorfimPwd;
    /**
     * Filled step by step by the collectData methods and only read together in
     * Screen3ButtonClick.onClick, so each value is the latest one accepted on its screen.
     */
    private String name, surname, email, pwd, pwdConf;
    private String lang;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        signUpBtn = (Button) view.findViewById(R.id.signupBtn);

        screen1 = (LinearLayout) view.findViewById(R.id.signup_screen1);
        signUpName = (EditText) view.findViewById(R.id.signupFormName);
        signUpSurname = (EditText) view.findViewById(R.id.signupFormSurname);

        screen2 = (LinearLayout) view.findViewById(R.id.signup_screen2);
        signUpEmail = (EditText) view.findViewById(R.id.signupFormEmail);

        screen3 = (LinearLayout) view.findViewById(R.id.signup_screen3);
        signUpPwd = (EditText) view.findViewById(R.id.signupFormPwd);
        signUpCorfimPwd = (EditText) view.findViewById(R.id.signupFormPwdConfirmation);

        // The flow always starts at step one, whatever listener the button held before the view
        // was rebuilt.
        signUpBtn.setOnClickListener(new Screen1ButtonClick());

        return view;
    }

    private class Screen1ButtonClick implements View.OnClickListener {

        /**
         * Checks only for empty text, so whitespace-only input counts as filled; if both fields
         * are empty, both are marked with the incomplete-form error, not just the first one.
         */
        private boolean collectData() {
            boolean valid = true;

            name = signUpName.getText().toString();
            surname = signUpSurname.getText().toString();

            ArrayList<EditText> emptyViews = new ArrayList<>();

            if (name.isEmpty()) emptyViews.add(signUpName);
            if (surname.isEmpty()) emptyViews.add(signUpSurname);

            if (!emptyViews.isEmpty()) {
                for (EditText ve : emptyViews) ve.setError(getString(R.string.ex_form_imcomplete_message));
                valid = false;
            }

            return valid;
        }

        @Override
        public void onClick(View v) {
            if (collectData()) {
                screen1.setVisibility(View.GONE);
                // The listener is swapped before screen2 appears, so the next tap validates the
                // email rather than the names again.
                signUpBtn.setOnClickListener(new Screen2ButtonClick());
                screen2.setVisibility(View.VISIBLE);
            }
        }
    }

    private class Screen2ButtonClick implements View.OnClickListener {

        /**
         * Gives three outcomes: an empty email gets the incomplete-form error, a non-empty one
         * that fails Patterns.EMAIL_ADDRESS (for example "user.example", which has no @) gets the
         * bad-format error and returns false at once, and anything else returns true.
         */
        private boolean collectData() {
            boolean valid = false;

            email = signUpEmail.getText().toString();

            ArrayList<EditText> emptyViews = new ArrayList<>();

            if (email.isEmpty()) emptyViews.add(signUpEmail);
            else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                signUpEmail.setError(getString(R.string.ex_bad_email_format));
                return valid;
            }

            if (!emptyViews.isEmpty()) {
                for (EditText ve : emptyViews) ve.setError(getString(R.string.ex_form_imcomplete_message));
            }
            else valid = true;

            return valid;
        }

        @Override
        public void onClick(View v) {
            if (collectData()) {
                screen2.setVisibility(View.GONE);
                // The button label changes only when entering the last step; onBackPressed sets it
                // back to the next-step text when leaving that step.
                signUpBtn.setText(getString(R.string.registerTxtBtn));
                signUpBtn.setOnClickListener(new Screen3ButtonClick());
                screen3.setVisibility(View.VISIBLE);
            }
        }
    }

    private class Screen3ButtonClick implements View.OnClickListener {

        private boolean collectData() {
            boolean valid = false;

            pwd = signUpPwd.getText().toString();
            pwdConf = signUpCorfimPwd.getText().toString();
            // The language comes from the default shared preferences under
            // "pref_default_language", falling back to the languagecode_auto string when it has
            // never been set.
            lang = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("pref_default_language", getString(R.string.languagecode_auto));

            ArrayList<EditText> emptyViews = new ArrayList<>();

            if (pwd.isEmpty()) emptyViews.add(signUpPwd);
            if (pwdConf.isEmpty()) emptyViews.add(signUpCorfimPwd);

            // The match check runs only when both fields are filled; for example "abc" against
            // "abd" marks both fields with the confirmation error and returns false.
            if (!emptyViews.isEmpty()) {
                for (EditText ve : emptyViews) ve.setError(getString(R.string.ex_form_imcomplete_message));
            }
            else {
                if (!passwordConfirmationOk()) {
                    signUpPwd.setError(getString(R.string.ex_bad_password_confirmation_message));
                    signUpCorfimPwd.setError(getString(R.string.ex_bad_password_confirmation_message));
                }
                else {
                    valid = true;
                }
            }

            return valid;
        }

        private boolean passwordConfirmationOk() {
            return pwd.equals(pwdConf);
        }

        @Override
        public void onClick(View v) {
            if (collectData()) {
                customProgressDialog = new CustomProgressDialog(getActivity());
                customProgressDialog.show();

                try {
                    // The password is sent only after being passed through CipherHelper.encodeSHA1
                    // and then CipherHelper.encodeSHA256, never in the form it was typed; any
                    // exception from building or starting the call is only printed.
                    Api.register(email, CipherHelper.encodeSHA256(CipherHelper.encodeSHA1(pwd)), name, surname, lang, SignUpFragment.this);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A successful registration sends the user to LoginActivity and finishes the current
        // activity, so back does not return to the form.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        customProgressDialog.hide();

        startActivity(intent);

        getActivity().finish();
    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        String responseCode = null;

        // With no response body the code stays null, leaving checkSignUpResponse to decide from
        // the HTTP status alone.
        if (response != null) {
            HelperJson agent = new HelperJson();
            ApiResponse r = agent.toApiResponse(response);
            responseCode = r.getCodeStr();
        }

        try {
            HelperResponse.checkSignUpResponse(statusCode, responseCode);
        }
        catch (BadRequestException e) {
            e.printStackTrace();
            e.showToastMessage(getActivity(), R.string.ex_bad_request);
        }
        catch (UserAlreadyExistsException e) {
            e.printStackTrace();
            e.showAlertDialog(getActivity(), R.string.ex_user_already_exists_title, R.string.ex_user_already_exists_msg);
        }
        catch (ApiException e) {
            e.printStackTrace();
            e.showToastMessage(getActivity(), R.string.ex_connection_error);
        }
        finally {
            // Runs whether or not checkSignUpResponse throws, so the progress dialog is hidden on
            // every failure path.
            customProgressDialog.hide();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it moved back one step; on step one, or if no later screen is
        // visible, it returns false and changes nothing.
        boolean res = false;

        if (screen1.getVisibility() != View.VISIBLE) {
            if (screen2.getVisibility() == View.VISIBLE) {
                screen2.setVisibility(View.GONE);
                signUpBtn.setOnClickListener(new Screen1ButtonClick());
                screen1.setVisibility(View.VISIBLE);
                res = true;
            }
            else if (screen3.getVisibility() == View.VISIBLE) {
                screen3.setVisibility(View.GONE);
                signUpBtn.setText(getString(R.string.nextTxtBtn));
                signUpBtn.setOnClickListener(new Screen2ButtonClick());
                screen2.setVisibility(View.VISIBLE);
                res = true;
            }
        }

        return res;
    }
}
