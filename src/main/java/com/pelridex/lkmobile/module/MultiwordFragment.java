/*
 * Multiword module screen: it inflates its layout, fills a language spinner whose default comes
 * from preferences, and sets up the base button, menu and input. onSend lets the base class
 * validate the input and show the progress dialog, then calls Api.multiword with the text, the
 * code for the selected language and a term count, passing this fragment as the callback.
 * onSuccess stores the limits through the base class, turns the reply into a table card and a word
 * cloud card, and opens OutputActivity with them; onFail reports the error through the base class
 * and then hides the dialog.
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
import android.widget.EditText;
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
import com.pelridex.lkmobile.output.cards.HeaderCloudCard;
import com.pelridex.lkmobile.output.cards.MultiwordTableCard;
import com.pelridex.model.multiword.LkMultiword;
import com.pelridex.model.multiword.MultiwordTerm;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MultiwordFragment extends ModuleFragment implements ApiCallBackJSON {
    /**
     * Returned by getTitleResource.
     */
    public int titleResource = R.string.modulename_multiword;
    private Spinner languageSpinner;
    private EditText keyNum;

    public MultiwordFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiword, container, false);

        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);
        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        keyNum = (EditText) view.findViewById(R.id.key_num);

        // Names and R.array.languagecodes are parallel arrays, so a spinner position picks the
        // code at the same index.
        languageSpinner.setAdapter(new MultiwordFragment.LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.languagenames)));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
        // Falls back to the first language code when no default language has been saved.
        String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));
        languageSpinner.setSelection(languagecodes.indexOf(defaultLang));

        fab = (CustomActionButton) view.findViewById(R.id.fab);
        observableScrollView = (ObservableScrollView) view.findViewById(R.id.input_scroll);
        // Runs before setUpInput so the watcher exists when the text input is created or
        // reattached.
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
        // super.onSend has already shown the progress dialog when it returns true.
        if(super.onSend()) {
            String inputText = super.getInputText().getText().toString();
            if(!inputText.trim().isEmpty()) {
                String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
                // An empty term field sends 30, anything else goes through Integer.parseInt; for
                // example "" sends 30 and "12" sends 12.
                AsyncTask task = Api.multiword(inputText,
                                        lang,
                                        keyNum.getText().toString().isEmpty() ? 30 : Integer.parseInt(keyNum.getText().toString()),
                                        this);
                // The dialog keeps the running task returned by Api.multiword.
                customProgressDialog.setTask(task);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onConfig() {
        return super.onConfig();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Stores the reply's query and character limits before the cards are built.
        super.onSuccess(response);
        HelperJson helper = new HelperJson();
        LkMultiword lkMultiword = helper.toMultiword(response);
        ArrayList<MultiwordTerm> multiwords = new ArrayList<>(lkMultiword.getMultiwordTerms());

        List table_keywords_headers = Arrays.asList(getResources().getStringArray(R.array.output_keywords_table));
        ArrayList<String> tableheaders = new ArrayList<>(table_keywords_headers);

        ArrayList output = new ArrayList<>();
        // The language is read again from the spinner when the reply arrives, so it uses the
        // selection at that moment rather than when the request was sent.
        String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
        MultiwordTableCard multiwordTableCard = new MultiwordTableCard(tableheaders, multiwords, lang);
        output.add(multiwordTableCard);

        HeaderCloudCard cloudCard = new HeaderCloudCard(getString(R.string.output_wordcloud), lkMultiword.getWordCloud(), getResources().getColor(R.color.theme_color_accent), 0xFF);
        output.add(cloudCard);
        // Lanzamos la activity de output
        Intent intent = new Intent(getActivity(), OutputActivity.class);
        // ArrayList is Serializable, so this takes the Serializable overload of putExtra, and
        // every card in the list is serialized with it.
        intent.putExtra("output_data", output);
        startActivity(intent);
        // The dialog is hidden only after the output activity has been started.
        customProgressDialog.hide();
    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        super.onFail(statusCode, response);
        // The base class shows the error message first, then the progress dialog is hidden.
        customProgressDialog.hide();
    }
}
