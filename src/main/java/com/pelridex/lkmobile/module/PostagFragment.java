/*
 * Sends typed text to the part-of-speech tagging call and shows the tagged words as one table in
 * OutputActivity. onCreateView builds the input and config views and sets the language spinner
 * from the saved default. onSend reads the selected language code by spinner position and starts
 * Api.postag, with this fragment as the callback. onSuccess parses the reply with HelperJson and
 * passes a single table card to OutputActivity. The progress dialog holds the task from onSend
 * until one of the callbacks hides it.
 */
package com.pelridex.lkmobile.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.pelridex.api.Api;
import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.HelperJson;
import com.pelridex.exception.api.CharLimitReachedException;
import com.pelridex.lkmobile.CustomActionButton;
import com.pelridex.lkmobile.OutputActivity;
import com.pelridex.lkmobile.R;
import com.pelridex.lkmobile.output.cards.PostagTableCard;
import com.pelridex.model.postag.AnalyzedWord;
import com.pelridex.model.postag.LkPosTag;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class PostagFragment extends ModuleFragment implements ApiCallBackJSON {

    public int titleResource = R.string.modulename_postagger;
    private Spinner languageSpinner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postag, container, false);
        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);
        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        languageSpinner.setAdapter(new ModuleFragment.LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.languagenames)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
        // When no default language is stored, the first entry of languagecodes is used, which
        // selects spinner position 0.
        String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));
        // The saved code's index in languagecodes becomes the spinner position, which requires
        // languagenames to list the languages in the same order.
        languageSpinner.setSelection(languagecodes.indexOf(defaultLang));

        fab = (CustomActionButton) view.findViewById(R.id.fab);
        observableScrollView = (ObservableScrollView) view.findViewById(R.id.input_scroll);
        super.setupFABandMenu(fab, observableScrollView);

        inputFrame = (FrameLayout) view.findViewById(R.id.input_Frame);
        setUpInput();

        return view;
    }

    public Spinner getLanguageSpinner() {
        return languageSpinner;
    }

    public FrameLayout getInputFrame() {
        return inputFrame;
    }

    @Override
    public int getTitleResource() {
        return titleResource;
    }

    @Override
    public boolean onSend() throws CharLimitReachedException {
        // The base check may throw CharLimitReachedException; when it returns false, or the text
        // is blank after trimming, the method returns false and no request is made.
        if (super.onSend()) {
            String inputText = getInputText().getText().toString();

            if (!inputText.trim().isEmpty()) {
                String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
                AsyncTask task = Api.postag(inputText, lang, this);
                // The dialog keeps the task so it can track this request; hide is called from
                // onSuccess or onFail.
                customProgressDialog.setTask(task);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        HelperJson helper = new HelperJson();
        LkPosTag posTag = helper.toPostag(response);

        // The analyzed words are copied into a new ArrayList before they reach the table card,
        // together with the header row from output_postag_table.
        ArrayList<AnalyzedWord> words = new ArrayList<AnalyzedWord>(posTag.getAnalyzedWords());

        List<String> table_postag_headers = Arrays.asList(getResources().getStringArray(R.array.output_postag_table));
        ArrayList<String> tableheaders = new ArrayList<String>(table_postag_headers);
        ArrayList output = new ArrayList();

        // The language code is taken from the spinner at reply time, not from the value sent in
        // onSend.
        String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
        PostagTableCard postagTableCard = new PostagTableCard(tableheaders, words, lang);
        output.add(postagTableCard);

        Intent intent = new Intent(getActivity(), OutputActivity.class);
        // The card list is stored under "output_data" through the Serializable putExtra overload,
        // so the card must be serializable.
        intent.putExtra("output_data", output);
        startActivity(intent);
        customProgressDialog.hide();
    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        super.onFail(statusCode, response);
        customProgressDialog.hide();
    }
}
