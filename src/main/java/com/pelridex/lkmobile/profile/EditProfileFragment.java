/*
 * Lets the user change first name, last name and newsletter choice. The form is filled from the
 * default shared preferences. Pressing done checks that both names are filled, then sends them
 * with the stored email and preferred language to the API, with this fragment as the callback. The
 * values sent are kept in fields so that onSuccess can write those same values back to preferences
 * before closing the activity, while onFail shows a toast for the kind of error. A progress dialog
 * is shown before the request and hidden in both callbacks.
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
import android.widget.Switch;
import android.widget.TextView;

import com.pelridex.api.Api;
import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.HelperJson;
import com.pelridex.api.HelperResponse;
import com.pelridex.exception.UserNotRegisteredException;
import com.pelridex.exception.api.ApiException;
import com.pelridex.exception.api.BadRequestException;
import com.pelridex.lkmobile.R;
import com.pelridex.model.ApiResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fragment to modify the profile data.
 */
public class EditProfileFragment extends ProfileFragment implements ApiCallBackJSON {

    private EditText editName;
    private EditText editLastName;
    private TextView emailTxt;
    private String name;
    private String last_name;
    private Switch newsSwitch;
    private boolean newsLetter;

    /**
     * Mandatory empty builder
     * @throws UserNotRegisteredException
     */
    public EditProfileFragment() throws UserNotRegisteredException { }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        editName = (EditText) view.findViewById(R.id.profile_name);
        editLastName = (EditText) view.findViewById(R.id.profile_last_name);
        emailTxt = (TextView) view.findViewById(R.id.profile_email);
        newsSwitch = (Switch) view.findViewById(R.id.newsSwitch);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // When a key is missing, the field shows the fallback text itself, such as "name", rather
        // than staying blank.
        editName.setText(prefs.getString("username", "name"));
        editLastName.setText(prefs.getString("userlastname", "last_name"));
        emailTxt.setText(prefs.getString("useremail", "email"));
        newsSwitch.setChecked(prefs.getBoolean("newsletter", false));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getString(R.string.prefEditProfile));
    }

    /**
     * Reads both names into the fields and marks every empty one with an error at once, so an
     * empty first and last name both show the message. Only a fully empty string counts as empty,
     * so a value of spaces passes.
     */
    private boolean collectData() {
        boolean res = true;

        name = editName.getText().toString();
        last_name = editLastName.getText().toString();

        ArrayList<EditText> emptyViews = new ArrayList<EditText>();

        if (name.isEmpty()) {
            emptyViews.add(editName);
        }
        if (last_name.isEmpty()) {
            emptyViews.add(editLastName);
        }

        if (!emptyViews.isEmpty()) {
            res = false;
            for (EditText ve : emptyViews) {
                ve.setError(getString(R.string.ex_form_imcomplete_message));
            }
        }
        return res;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done is reported as handled even when validation fails, so the event stops here; other
        // items go to the parent.
        boolean res = true;

        int id = item.getItemId();

        switch (id) {
            case R.id.action_done:
                if(collectData()) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String email = pref.getString("useremail", "");
                    name = editName.getText().toString();
                    last_name = editLastName.getText().toString();
                    String lang = pref.getString("pref_default_language", "en");
                    newsLetter = newsSwitch.isChecked();
                    showProgressDialog();
                    // The password argument is null here. The name, last name and newsletter
                    // values sent are the ones onSuccess later saves.
                    Api.modifyUser(email, name, null, last_name, lang, newsLetter, this);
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
        // Saves the values that were sent, not the current form text, so edits made while waiting
        // are not stored. commit writes synchronously before the activity is finished.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("username", name);
        editor.putString("userlastname", last_name);
        editor.putBoolean("newsletter", newsLetter);
        editor.commit();

        hideProgressDialog();
        getActivity().finish();
    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        // When there is no response body, only the status code is passed on, with a null code.
        String responseCode = null;
        if(response != null) {
            HelperJson helper = new HelperJson();
            ApiResponse apiResponse = helper.toApiResponse(response);
            responseCode = apiResponse.getCodeStr();
        }

        try {
            try {
                // The exception thrown here selects the toast: a bad request gets its own message,
                // and any other ApiException gets the connection-error message.
                HelperResponse.checkResponse(statusCode, responseCode);
            } catch ( BadRequestException e) {
                e.printStackTrace();
                e.showToastMessage(getActivity(), R.string.ex_bad_request);
            } catch (ApiException e) {
                e.printStackTrace();
                e.showToastMessage(getActivity(), R.string.ex_connection_error);
            }

        } finally {
            // Runs even if showing a toast throws, so the dialog does not stay open after a
            // failure.
            hideProgressDialog();
        }
    }
}
