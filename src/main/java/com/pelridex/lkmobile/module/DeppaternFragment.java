/*
 * Runs the dependency-pattern module: the user chooses a language, enters text in the input placed
 * in input_Frame, and onSend starts Api.deppatern with this fragment as the callback. onSuccess
 * converts the reply into one DeppaternTableCard per dependency table, all sharing the same column
 * headers, and opens OutputActivity with them under "output_data". Language spinner positions and
 * the languagecodes array are used as parallel lists in both directions.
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
import com.pelridex.lkmobile.output.cards.DeppaternTableCard;
import com.pelridex.model.syntacticanalysis.DepTable;
import com.pelridex.model.syntacticanalysis.DeppatternTable;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DeppaternFragment extends ModuleFragment implements ApiCallBackJSON {

    public int titleResource = R.string.modulename_deppatern;

    private Spinner languageSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deppatern, container, false);

        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);
        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        languageSpinner.setAdapter(new LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.languagenames)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
        // The saved default language is used when present, otherwise the first code in the list.
        String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));
        languageSpinner.setSelection(languagecodes.indexOf(defaultLang));
        
        // Float Action Button
        fab = (CustomActionButton) view.findViewById(R.id.fab);
        observableScrollView = (ObservableScrollView) view.findViewById(R.id.input_scroll);
        // The floating button and the scroll view are wired together by the parent.
        super.setupFABandMenu(fab, observableScrollView);

        inputFrame = (FrameLayout) view.findViewById(R.id.input_Frame);
        // inputFrame is assigned just before this call, so anything setUpInput reads from it is
        // already set.
        setUpInput();

        return view;
    }

    public Spinner getLanguageSpinner() { return languageSpinner; }

    public FrameLayout getInputFrame() {
        return inputFrame;
    }

    @Override
    public int getTitleResource() {
        return titleResource;
    }

    @Override
    public boolean onSend() throws CharLimitReachedException {
        //Check char limit before running the API call
        if (!super.onSend()) return false;
        //If we get to here, it means it's ok
        String inputText = getInputText().getText().toString();
        // Blank or whitespace-only text returns false and starts no request.
        if (!inputText.trim().isEmpty()) {
            String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
            AsyncTask synFunAPI = Api.deppatern(inputText, lang, this);
            customProgressDialog.setTask(synFunAPI);
            return true;
        }
        else return false;
    }

    @Override
    public boolean onConfig() {
        if (llConfig.getVisibility() == View.VISIBLE) llConfig.setVisibility(View.GONE);
        else llConfig.setVisibility(View.VISIBLE);

        return true;
    }


    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        HelperJson helper = new HelperJson();
        DeppatternTable dp = helper.toDeppatern(response);
        ArrayList<Object> output_data = new ArrayList<>();

        // The header labels are copied once and the same list is passed to every card below.
        List <String> table_keywords_headers = Arrays.asList(getResources().getStringArray(R.array.output_deppatern_table));
        ArrayList<String> tableheaders = new ArrayList<String>(table_keywords_headers);
        // The language is read from the spinner when the reply arrives, so the cards use whatever
        // language is selected at that moment.
        String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
        // One card per dependency table; if there are none, OutputActivity still opens, with an
        // empty list.
        for(DepTable depTable : dp.getDeps()){
            //Treat each dep table
            DeppaternTableCard syna = new DeppaternTableCard(tableheaders, depTable, lang);
            output_data.add(syna);
        }

        //Output should display the dependency tables
        Intent i = new Intent(getActivity(), OutputActivity.class);
        i.putExtra("output_data", output_data);
        startActivity(i);
        customProgressDialog.hide();
    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        super.onFail(statusCode, response);
        // The parent handles the failure first, and the dialog is then hidden on every failure.
        customProgressDialog.hide();
    }
}
