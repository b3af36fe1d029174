/*
 * Sends typed text to the sentiment call and shows one colored card per sentence in
 * OutputActivity. onCreateView builds the input views and sets the language spinner from the saved
 * default. onSend starts Api.sentiment with the selected language code and this fragment as the
 * callback. onSuccess parses each sentence's polarity weight from its string form and uses it to
 * pick the card color, the opacity and a shortened weight label. The progress dialog holds the
 * task until a callback hides it.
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
import com.pelridex.lkmobile.output.cards.HeaderCard;
import com.pelridex.model.sentiment.LkSentiment;
import com.pelridex.model.sentiment.Sentence;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SentimentFragment extends ModuleFragment implements ApiCallBackJSON {

    public int titleResource = R.string.modulename_sentiment;

    private Spinner languageSpinner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sentiment, container, false);

        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);
        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        languageSpinner.setAdapter(new LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.languagenames)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
        // Without a saved default the first language code is used, so the spinner opens at
        // position 0.
        String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));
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
        // The base check may throw CharLimitReachedException; text that is blank after trimming
        // gives false and starts no request.
        if (super.onSend()) {
            String inputText = getInputText().getText().toString();

            if (!inputText.trim().isEmpty()) {
                // languagecodes is indexed by the position chosen in the languagenames spinner, so
                // both arrays must list the languages in the same order.
                String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
                AsyncTask task = Api.sentiment(inputText, lang, this);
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
        LkSentiment sentiment = helper.toSentiment(response);

        ArrayList output = new ArrayList();

        for (Sentence s : sentiment.getSentence()) {
            int color;

            // The weight arrives as a string and is parsed here; a string that is not a number
            // makes parseFloat throw NumberFormatException.
            float polarity = Float.parseFloat(s.getPolarityWeight());
            // Zero counts as positive, so a weight of 0.0 gets the positive color.
            if(polarity >= 0) {
                color = getResources().getColor(R.color.sentiment_possitive);
            } else {
                color = getResources().getColor(R.color.sentiment_negative);
            }
            // Card opacity scales with the strength of the polarity
            int percent = Math.round(255 * Math.abs(polarity));

            // Keeps everything up to one digit after the decimal point and does not round, so
            // "0.875" becomes "0.8" and "-0.62" becomes "-0.6".
            String weight = s.getPolarityWeight().substring(0, s.getPolarityWeight().indexOf('.') + 2);

            // The header shows the polarity name and the shortened weight separated by a tab, and
            // the sentence text is the card body.
            HeaderCard card = new HeaderCard(s.getPolarityName() + "\t" + weight, s.getText(), color, percent);
            output.add(card);
        }

        // The card of the last sentence is not shown
        output.remove(sentiment.getSentence().size() - 1);

        Intent intent = new Intent(getActivity(), OutputActivity.class);
        // The card list goes through the Serializable putExtra overload, so every HeaderCard must
        // be serializable.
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
