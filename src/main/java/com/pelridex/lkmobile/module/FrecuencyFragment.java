/*
 * Offers a word-frequency screen: the user picks a language and enters text, onSend starts an
 * asynchronous frequency request with this fragment as the callback, and onSuccess turns the
 * parsed result into a list of cards handed to OutputActivity. The spinner shows names from one
 * array, while requests send the code at the same position in a parallel codes array, so both
 * arrays must keep the same order. The progress dialog gets the running task in onSend and is
 * hidden in both onSuccess and onFail.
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
import com.pelridex.lkmobile.output.cards.FreqWordTableCard;
import com.pelridex.lkmobile.output.cards.HeaderCloudCard;
import com.pelridex.lkmobile.output.cards.HeaderTableCard;
import com.pelridex.model.wordfrequency.LkFrequency;
import com.melnykov.fab.ObservableScrollView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FrecuencyFragment extends ModuleFragment implements ApiCallBackJSON {

	private Spinner languageSpinner;
	/**
	 * Returned by getTitleResource; it is public and non-final, so code outside the fragment can
	 * change the title it reports.
	 */
	public int titleResource = R.string.modulename_frequency;


	@Override
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_frequency, container, false);

		llConfig = (LinearLayout) view.findViewById(R.id.ll_config);

		languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				getActivity());
		List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodes));
		// Falls back to the first language code when nothing is stored under this preference key.
		String defaultLang = prefs.getString("pref_default_language", languagecodes.get(0));

		languageSpinner.setAdapter(new LanguageAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.languagenames)));
		// Selects by position in the codes array, which matches the shown name only because the
		// names array follows the same order.
		languageSpinner.setSelection(languagecodes.indexOf(defaultLang));

		fab = (CustomActionButton) view.findViewById(R.id.fab);
		observableScrollView = (ObservableScrollView) view.findViewById(R.id.input_scroll);

		super.setupFABandMenu(fab, observableScrollView);

		inputFrame = (FrameLayout) view.findViewById(R.id.input_Frame);
		setUpInput();


		return view;
	}

	@Override
	public boolean onSend() throws CharLimitReachedException {

		// A request goes out only when the parent check passes and the text has something besides
		// whitespace; input such as "   " returns false and starts nothing.
		if (super.onSend()) {

			String inputText = getInputText().getText().toString();
			if (!inputText.trim().isEmpty()) {


				String[] languagecodes = getResources().getStringArray(R.array.languagecodes);
				// The selected spinner position indexes the codes array, turning the shown
				// language name into the code sent to the service.
				String lang = languagecodes[languageSpinner.getSelectedItemPosition()];


				AsyncTask task = Api.frequency(inputText, lang, this);
				// Hands the running task to the progress dialog, which the two callbacks below
				// hide when the request ends.
				customProgressDialog.setTask(task);

				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onConfig() {
		// Toggles the config panel between visible and gone; the method reports the event as
		// handled in both cases.
		if (llConfig.getVisibility() == View.VISIBLE) {
			llConfig.setVisibility(View.GONE);
		} else {
			llConfig.setVisibility(View.VISIBLE);
		}

		return true;
	}

	@Override
	public int getTitleResource() {
		return titleResource;
	}

	/**
	 * Builds six label/value rows in a fixed order; every value except lexical variety is passed
	 * through as the model returns it.
	 */
	private ArrayList<ArrayList<String>> generateStatTable(LkFrequency frequency) {
		ArrayList<ArrayList<String>> out = new ArrayList<>();
		NumberFormat formatter = new DecimalFormat("#0.00");

		out.add(new ArrayList<>(Arrays.asList(getString(R.string.output_frequency_nSentences), frequency.getNumOfPhrases())));
		out.add(new ArrayList<>(Arrays.asList(getString(R.string.output_frequency_nWords), frequency.getNumOfWords())));
		out.add(new ArrayList<>(Arrays.asList(getString(R.string.output_frequency_nLemmas), frequency.getNumOfLemasDiferent())));
		// Lexical variety arrives as a string and is reformatted to two decimals, so "0.4567"
		// becomes "0.46" and "12.5" becomes "12.50".
		out.add(new ArrayList<>(Arrays.asList(getString(R.string.output_frequency_lexicalVar), formatter.format(Float.parseFloat(frequency.getLexicalVariety())))));
		out.add(new ArrayList<>(Arrays.asList(getString(R.string.output_frequency_nChars), frequency.getNumOfChars())));
		out.add(new ArrayList<>(Arrays.asList(getString(R.string.output_frequency_nCharsNoSpaces), frequency.getNumOfCharsNoWhite())));
		return out;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);

		HelperJson helper = new HelperJson();
		LkFrequency frequency = helper.toLkFrequency(response);
		ArrayList<Object> output = new ArrayList<>();


		// One accent colour and one alpha value are shared by every card built below, so they all
		// get the same header look.
		int hbg = getResources().getColor(R.color.theme_color_accent);
		int alpha = 0xFF;

		// The statistics card is always added first; the word-class cards that follow keep a fixed
		// order, and each is skipped when its list is empty.
		HeaderTableCard stats = new HeaderTableCard(getString(R.string.output_frequency_stats), hbg, alpha);
		stats.setRows(generateStatTable(frequency));
		output.add(stats);

		// Every word table uses this one header row from resources.
		ArrayList<String> headers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.output_frequency_table)));

		if (!frequency.getAdjs().isEmpty()) {
			// The raw ArrayList cast requires the getter to return an actual ArrayList at run
			// time; any other List type would fail here.
			HeaderTableCard adjCard = new FreqWordTableCard(getString(R.string.output_frequency_adjs), hbg, alpha, (ArrayList) frequency.getAdjs());
			adjCard.setHeaders(headers);
			output.add(adjCard);
		}
		if (!frequency.getAdvs().isEmpty()) {
			HeaderTableCard advCard = new FreqWordTableCard(getString(R.string.output_frequency_advs), hbg, alpha, (ArrayList) frequency.getAdvs());
			advCard.setHeaders(headers);
			output.add(advCard);
		}
		if (!frequency.getGrammarWords().isEmpty()) {
			HeaderTableCard grammarCard = new FreqWordTableCard(getString(R.string.output_frequency_grams), hbg, alpha, (ArrayList) frequency.getGrammarWords());
			grammarCard.setHeaders(headers);
			output.add(grammarCard);
		}
		if (!frequency.getNouns().isEmpty()) {
			HeaderTableCard nounCard = new FreqWordTableCard(getString(R.string.output_frequency_nouns), hbg, alpha, (ArrayList) frequency.getNouns());
			nounCard.setHeaders(headers);
			output.add(nounCard);
		}
		if (!frequency.getVerbs().isEmpty()) {
			HeaderTableCard verbCard = new FreqWordTableCard(getString(R.string.output_frequency_verbs), hbg, alpha, (ArrayList) frequency.getVerbs());
			verbCard.setHeaders(headers);
			output.add(verbCard);
		}


		// The cloud card depends on the lexical list being non-empty, but it is built from the
		// separate word-cloud data.
		if (!frequency.getLexical().isEmpty()) {
			HeaderCloudCard cloudCard = new HeaderCloudCard(getString(R.string.output_wordcloud), frequency.getWordCloud(), hbg, alpha);
			output.add(cloudCard);
		}

		Intent intent = new Intent(getActivity(), OutputActivity.class);
		// The whole card list travels as one Serializable extra, so every card must be
		// serializable for the output activity to start.
		intent.putExtra("output_data", output);
		startActivity(intent);

		// The dialog is hidden only after the output activity has been launched.
		customProgressDialog.hide();

	}

	@Override
	public void onFail(int statusCode, @Nullable JSONObject response) {
		super.onFail(statusCode, response);
		// The parent handles the failure first; this override only adds hiding the progress
		// dialog.
		customProgressDialog.hide();
	}
}
