/*
 * Drives a keyword-extraction screen: the user chooses a language and an optional keyword count,
 * onSend starts an asynchronous keyword request, and onSuccess turns the parsed result into three
 * cards before opening OutputActivity with them. The three cards are a keyword table, the
 * highlighted source text and a word cloud. Spinner positions map to the language codes array, so
 * the names and codes arrays must share one order. The progress dialog gets the running task when
 * the request starts and is hidden on success or on failure.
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
import com.pelridex.lkmobile.output.cards.HighlightedTextCard;
import com.pelridex.lkmobile.output.cards.KeywordTableCard;
import com.pelridex.model.keywordextractor.Keyword;
import com.pelridex.model.keywordextractor.KeywordExtractor;
import com.pelridex.model.keywordextractor.LkKeywords;
import com.melnykov.fab.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class KeywordsFragment extends ModuleFragment implements ApiCallBackJSON {

	public int titleResource = R.string.modulename_keyword;
	private Spinner languageSpinner;
	/**
	 * Optional keyword count typed in the config panel; it is read only in onSend.
	 */
	private EditText keyNum;


	@Override
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_keywords, container, false);

		llConfig = (LinearLayout) view.findViewById(R.id.ll_config);

		languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);

		keyNum = (EditText) view.findViewById(R.id.key_num);

		languageSpinner.setAdapter(new LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.languagenames)));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				getActivity().getApplicationContext());
		List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
		String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));
		// Works only because the spinner's names array lists languages in the same order as the
		// codes array.
		languageSpinner.setSelection(languagecodes.indexOf(defaultLang));

		fab = (CustomActionButton) view.findViewById(R.id.fab);

		observableScrollView = (ObservableScrollView) view.findViewById(R.id.input_scroll);

		super.setupFABandMenu(fab, observableScrollView);

		inputFrame = (FrameLayout) view.findViewById(R.id.input_Frame);
		setUpInput();


		return view;
	}

	/**
	 * Exposes the spinner created in onCreateView; it stays null until that method has run.
	 */
	public Spinner getLanguageSpinner() {
		return languageSpinner;
	}

	/**
	 * Returns the inherited input frame, which is assigned in onCreateView.
	 */
	public FrameLayout getInputFrame() {
		return inputFrame;
	}

	@Override
	public int getTitleResource() {
		return titleResource;
	}

	@Override
	public boolean onSend() throws CharLimitReachedException {
		// Nothing is sent unless the parent check passes and the text has something besides
		// whitespace; in every other case the method returns false.
		if (super.onSend()) {
			String inputText = this.getInputText().getText().toString();
			if (!inputText.trim().isEmpty()) {
				String[] languagecodes = getResources().getStringArray(R.array.languagecodes);
				String lang = languagecodes[languageSpinner.getSelectedItemPosition()];

				// Defaults to 30 keywords when no number is given
				int nKeywords = keyNum.getText().toString().isEmpty() ? 30 : Integer.parseInt(keyNum.getText().toString());

				// Sends the text, the language code and the keyword count, with this fragment
				// receiving the result.
				AsyncTask task = Api.keyword(inputText, lang, nKeywords, this);
				customProgressDialog.setTask(task);

				return true;
			}
		}

		return false;

	}


	@Override
	public boolean onConfig() {
		// Toggles the config panel between visible and gone and always reports the event as
		// handled.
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
		LkKeywords lkKeywords = helper.toKeywords(response);
		KeywordExtractor extractor = lkKeywords.getKeywordExtractor();

		// Copies the extractor's keywords into a new ArrayList, which the table card takes as
		// input.
		ArrayList<Keyword> keywords = new ArrayList<>(extractor.getKeywords());
		java.util.List<String> table_keywords_headers = Arrays.asList(getResources().getStringArray(R.array.output_keywords_table));
		ArrayList<String> tableheaders = new ArrayList<>(table_keywords_headers);
		ArrayList<Object> output = new ArrayList<Object>();

		String[] languagecodes = getResources().getStringArray(R.array.languagecodes);
		// The language comes from the spinner's position at the moment the response arrives, not
		// from a value stored when the request was sent.
		String lang = languagecodes[languageSpinner.getSelectedItemPosition()];
		KeywordTableCard keywordTableCard = new KeywordTableCard(tableheaders, keywords, lang);

		output.add(keywordTableCard);

		String text = lkKeywords.getKeywordExtractor().getText();
		// Built from the text returned in the extractor result, not from the input field.
		HighlightedTextCard card = new HighlightedTextCard(text);

		output.add(card);

		// Unlike the frequency screen, the cloud card is always added here, using the same accent
		// colour and 0xFF alpha.
		HeaderCloudCard cloudCard = new HeaderCloudCard(getString(R.string.output_wordcloud), lkKeywords.getWordCloud(), getResources().getColor(R.color.theme_color_accent), 0xFF);
		output.add(cloudCard);

		Intent intent = new Intent(getActivity(), OutputActivity.class);
		// The card list is sent as one Serializable extra, so each card must be serializable for
		// the activity to start.
		intent.putExtra("output_data", output);
		startActivity(intent);

		customProgressDialog.hide();

	}

	@Override
	public void onFail(int statusCode, @Nullable JSONObject response) {
		super.onFail(statusCode, response);
		// The parent handles the failure first; this override only hides the progress dialog.
		customProgressDialog.hide();
	}
}
