/*
 * Changes the user's password. On done, the three entries are hashed (SHA-1, then SHA-256 of that
 * result) and checked in turn: all filled, new equals confirmation, and old equals the hash stored
 * under userpwd. Only when all three pass is the new hash sent to the API, with the stored email
 * and every other profile field null. Success stores the new hash locally, so later old-password
 * checks compare against it. Failure shows a toast, and both paths hide the progress dialog shown
 * before the request.
 */
package com.pelridex.lkmobile.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridex.api.Api;
import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.HelperJson;
import com.pelridex.api.HelperResponse;
import com.pelridex.crypto.CipherHelper;
import com.pelridex.exception.UserNotRegisteredException;
import com.pelridex.exception.api.ApiException;
import com.pelridex.exception.api.BadRequestException;
import com.pelridex.lkmobile.R;
import com.pelridex.model.ApiResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fragment to set a new user password.
 */
public class ProfilePwdFragment extends ProfileFragment implements ApiCallBackJSON {

    private EditText oldPwdView;
    private EditText newPwdView;
    private EditText confPwdView;

    /**
     * These fields hold hash results, not the typed text; collectData sets them, and the checks
     * and the request read them.
     */
    private String oldPwd;
    private String newPwd;
    private String confPwd;

    /**
     * Empty default constructor.
     * @throws UserNotRegisteredException
     */
    public ProfilePwdFragment() throws UserNotRegisteredException {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_pwd, container, false);
        oldPwdView = (EditText) view.findViewById(R.id.old_pwd);
        newPwdView = (EditText) view.findViewById(R.id.new_pwd);
        confPwdView = (EditText) view.findViewById(R.id.conf_pwd);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getString(R.string.prefEditPwd));
    }

    private boolean collectData() {
        boolean res = true;

        // Hashing runs before the empty checks, so empty inputs are hashed too. If hashing throws,
        // the error is only printed and the fields keep their earlier values.
        try {
            oldPwd = CipherHelper
                    .encodeSHA256(CipherHelper.encodeSHA1(oldPwdView.getText().toString()));
            newPwd = CipherHelper
                    .encodeSHA256(CipherHelper.encodeSHA1(newPwdView.getText().toString()));
            confPwd = CipherHelper
                    .encodeSHA256(CipherHelper.encodeSHA1(confPwdView.getText().toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<EditText> emptyViews = new ArrayList<EditText>();

        if(oldPwdView.getText().toString().isEmpty()) {
            emptyViews.add(oldPwdView);
        }
        if(newPwdView.getText().toString().isEmpty()) {
            emptyViews.add(newPwdView);
        }
        if(confPwdView.getText().toString().isEmpty()) {
            emptyViews.add(confPwdView);
        }

        // The checks are exclusive and ordered: empty fields first, then confirmation, then old
        // password, so only the first failing rule shows errors. The old password is compared only
        // once the inputs are filled and the new entries match.
        if(!emptyViews.isEmpty()) {
            res = false;
            for(EditText ve : emptyViews) {
                ve.setError(getString(R.string.ex_form_imcomplete_message));
            }
        } else if(!passwordConfirmationOk()) {
            res = false;
            newPwdView.setError(getString(R.string.ex_bad_password_confirmation_message));
            confPwdView.setError(getString(R.string.ex_bad_password_confirmation_message));
        } else if(!oldPwdIsOK()) {
            res = false;
            oldPwdView.setError(getString(R.string.ex_bad_old_password));
        }

        return res;
    }

    private boolean oldPwdIsOK() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The stored value has the same hash format and is written by onSuccess; when the key is
        // missing, the comparison is against an empty string.
        return oldPwd.equals(prefs.getString("userpwd", ""));
    }

    private boolean passwordConfirmationOk() {
        // Compares the two hashes; equal inputs give equal hashes, so this matches comparing the
        // typed text.
        return newPwd.equals(confPwd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;

        int id = item.getItemId();

        switch (id) {
            case R.id.action_done:
                if(collectData()) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String email = pref.getString("useremail", "");
                    showProgressDialog();
                    // Only the hashed new password is sent. Passing null for the newsletter
                    // argument means that parameter takes a boxed Boolean.
                    Api.modifyUser(email, null, newPwd, null, null, null, this);
                }
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }

        return res;
    }

    @Override
    public void onSuccess(JSONObject response) {

        // The new hash is stored only after the request succeeds, so the local copy changes only
        // on success.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("userpwd", newPwd);
            edit.commit();

            getActivity().finish();

        } finally {
            // Runs even if saving preferences throws, so the dialog is hidden and the screen is
            // closed in either case.
            hideProgressDialog();
            getActivity().finish();
        }
    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        String responseCode = null;
        if(response != null) {
            HelperJson helper = new HelperJson();
            ApiResponse apiResponse = helper.toApiResponse(response);
            responseCode = apiResponse.getCodeStr();
        }

        try {
            try {
                // The thrown exception picks the toast: a bad request gets its own message, and
                // any other ApiException gets the connection-error one. The outer finally hides
                // the dialog even if showing a toast throws.
                HelperResponse.checkResponse(statusCode, responseCode);
            } catch ( BadRequestException e) {
                e.printStackTrace();
                e.showToastMessage(getActivity(), R.string.ex_bad_request);
            } catch (ApiException e) {
                e.printStackTrace();
                e.showToastMessage(getActivity(), R.string.ex_connection_error);
            }

        } finally {
            hideProgressDialog();
        }
    }
}
