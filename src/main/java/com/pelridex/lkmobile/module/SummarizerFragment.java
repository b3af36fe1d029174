/*
 * Sends typed text to the summarizing call with a chosen language and summary size, and shows the
 * result as one card in OutputActivity. onCreateView sets up two spinners: languages, with the
 * saved default preselected, and size options from summarySizeOptions. onSend turns both spinner
 * positions into values through the parallel arrays languagecodes and summarySizeValues, then
 * starts Api.summarize with this fragment as the callback. onSuccess builds one DetailedCard from
 * the summary's abstract and text. The progress dialog is given the task on send and hidden by
 * either callback.
 */
package com.pelridex.lkmobile.module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.pelridex.lkmobile.output.cards.DetailedCard;
import com.pelridex.model.summary.LkSummary;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SummarizerFragment extends ModuleFragment implements ApiCallBackJSON {
    public int titleResource = R.string.modulename_sumarizer;

    private Spinner languageSpinner;
    private Spinner outputSizeSpinner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summarizer, container, false);
        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);

        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        outputSizeSpinner = (Spinner) view.findViewById(R.id.summaryOutputSpinner);

        // The activity is used as the context for the default preferences; the same default file
        // and key are read as in the other module fragments.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
        // Without a saved default the first language code is used, so the spinner opens at
        // position 0.
        String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));

        languageSpinner.setAdapter(new ModuleFragment.LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.languagenames)));
        languageSpinner.setSelection(languagecodes.indexOf(defaultLang));

        // The size labels come from summarySizeOptions, while onSend reads the matching number
        // from summarySizeValues by the same position, so the two arrays must have the same order
        // and length.
        outputSizeSpinner.setAdapter(new SummaryPercentAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.summarySizeOptions)));

        fab = (CustomActionButton) view.findViewById(R.id.fab);
        observableScrollView = (ObservableScrollView) view.findViewById(R.id.input_scroll);
        super.setupFABandMenu(fab, observableScrollView);

        inputFrame = (FrameLayout) view.findViewById(R.id.input_Frame);
        setUpInput();

        return view;
    }

    @Override
    public boolean onSend() throws CharLimitReachedException {
        // The base check may throw CharLimitReachedException; a refused check or text that is
        // blank after trimming returns false and starts no request.
        if (super.onSend()) {
            String inputText = getInputText().getText().toString();

            if (!inputText.trim().isEmpty()) {
                String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
                // Reads the int at the selected size position, e.g. position 1 sends the second
                // value of summarySizeValues.
                int outputSize = getResources().getIntArray(R.array.summarySizeValues)[outputSizeSpinner.getSelectedItemPosition()];
                AsyncTask task = Api.summarize(inputText, lang, outputSize, this);
                // The progress dialog keeps the task for this request until onSuccess or onFail
                // hides it.
                customProgressDialog.setTask(task);

                return true;
            }
        }
        return false;
    }

    @Override
    public int getTitleResource() {
        return titleResource;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        HelperJson helper = new HelperJson();
        LkSummary summary = helper.toSummary(response);
        ArrayList output = new ArrayList();

        String abstractTxt = summary.getAbstract();
        String detailsTxt = summary.getText();
        // The abstract goes into the card's first argument and the summary's text into the second.
        DetailedCard card = new DetailedCard(abstractTxt, detailsTxt);

        output.add(card);
        Intent intent = new Intent(getActivity(), OutputActivity.class);
        // The one-card list goes through the Serializable putExtra overload under "output_data",
        // so DetailedCard must be serializable.
        intent.putExtra("output_data", output);
        startActivity(intent);
        customProgressDialog.hide();

    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        super.onFail(statusCode, response);
        customProgressDialog.hide();

    }

    /**
     * An ArrayAdapter over the size label strings; getItem only passes through to ArrayAdapter, so
     * each position returns its label unchanged.
     */
    class SummaryPercentAdapter extends ArrayAdapter<String> {

        public SummaryPercentAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }
    }
}
