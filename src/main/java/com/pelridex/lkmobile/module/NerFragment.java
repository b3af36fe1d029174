/*
 * Runs named-entity recognition on text typed into this fragment and shows the result in
 * OutputActivity. onCreateView builds the input screen and sets the language spinner from the
 * saved default language. onSend posts the text and the chosen language code through Api.ner, with
 * this fragment as the callback. onSuccess turns the parsed reply into three result cards. The
 * languagenames and languagecodes arrays are read by the same spinner position, so they must stay
 * aligned. The progress dialog is given the running task on send and is hidden in both callbacks.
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
import com.pelridex.lkmobile.output.cards.HeaderBubbleCard;
import com.pelridex.lkmobile.output.cards.HighlightedTextCard;
import com.pelridex.lkmobile.output.cards.NerTableCard;
import com.pelridex.model.ner.Entities;
import com.pelridex.model.ner.Entityextractor;
import com.pelridex.model.ner.NER;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class NerFragment extends ModuleFragment implements ApiCallBackJSON {

    public int titleResource = R.string.modulename_ner;
    private Spinner languageSpinner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // llConfig, fab, observableScrollView and inputFrame are fields inherited from
        // ModuleFragment; fab and the scroll view are looked up before they are passed to
        // setupFABandMenu, and inputFrame is assigned before setUpInput is called.
        View view = inflater.inflate(R.layout.fragment_ner, container, false);
        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);
        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        languageSpinner.setAdapter(new ModuleFragment.LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.languagenames)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
        // Falls back to the first language code when no default has been saved, so in that case
        // the spinner starts at position 0.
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
        // The base class decides whether sending may go ahead and may throw
        // CharLimitReachedException; the text is read only when it returns true.
        if (super.onSend()) {
            String inputText = getInputText().getText().toString();

            // Input that is empty or only whitespace sends nothing and returns false, just as a
            // refused base check does.
            if (!inputText.trim().isEmpty()) {
                // The spinner position in languagenames picks the code at the same index in
                // languagecodes, e.g. position 2 picks the third code.
                String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];
                AsyncTask task = Api.ner(inputText, lang, this);
                // Ties the progress dialog to this request; onSuccess or onFail hides it again.
                customProgressDialog.setTask(task);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onConfig() {
        // Toggles the configuration panel between VISIBLE and GONE, so a hidden panel also gives
        // up its layout space; the method reports the action as handled in both cases.
        if (llConfig.getVisibility() == View.VISIBLE) {
            llConfig.setVisibility(View.GONE);
        } else {
            llConfig.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        HelperJson helper = new HelperJson();
        NER lkNER = helper.toNer(response);

        Entityextractor extractor = lkNER.getEntityextractor();
        ArrayList<Entities> entities = new ArrayList<Entities>(extractor.getEntities());

        List<String> table_keywords_headers = Arrays.asList(getResources().getStringArray(R.array.output_ner_table));
        ArrayList<String> tableheaders = new ArrayList<String>(table_keywords_headers);

        // Cards are added in the order entity table, highlighted text, bubble chart, and
        // OutputActivity gets the list in that order.
        ArrayList output = new ArrayList();

        // The language is read from the spinner again when the reply arrives, so it is the
        // selection at that moment, which may differ from the one sent.
        String lang = getResources().getStringArray(R.array.languagecodes)[languageSpinner.getSelectedItemPosition()];

        NerTableCard nerTableCard = new NerTableCard(tableheaders, entities, lang);
        output.add(nerTableCard);

        String text = extractor.getText();
        HighlightedTextCard card = new HighlightedTextCard(text);
        output.add(card);

        HeaderBubbleCard bubbleCard = new HeaderBubbleCard(getString(R.string.output_bubbles), lkNER.getBubbleChart(), getResources().getColor(R.color.theme_color_accent), 255);
        output.add(bubbleCard);

        Intent intent = new Intent(getActivity(), OutputActivity.class);
        // A raw ArrayList goes through the Serializable overload of putExtra, so every card in it
        // must be serializable.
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
