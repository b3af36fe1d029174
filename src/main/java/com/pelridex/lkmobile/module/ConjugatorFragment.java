/*
 * Shows a verb conjugation screen: the user picks a language and, for Portuguese, a variety, types
 * a word into an InputWordFragment placed in input_Frame, and onSend starts Api.conjugate with
 * this fragment as the callback. onSuccess turns the JSON reply into a list of output cards
 * (definitions and per-tense tables of person and form) and opens OutputActivity with that list
 * under "output_data". Spinner positions are mapped to codes by index into parallel string arrays,
 * so each display array and its code array must list entries in the same order.
 */
package com.pelridex.lkmobile.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.pelridex.api.Api;
import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.HelperJson;
import com.pelridex.exception.api.CharLimitReachedException;
import com.pelridex.lkmobile.OutputActivity;
import com.pelridex.lkmobile.R;
import com.pelridex.lkmobile.input.InputWordFragment;
import com.pelridex.lkmobile.output.cards.DetailedCard;
import com.pelridex.lkmobile.output.cards.HeaderTableCard;
import com.pelridex.model.conjugator.Conjugation;
import com.pelridex.model.conjugator.Conjugations;
import com.pelridex.model.conjugator.Conjugator;
import com.pelridex.model.conjugator.VerbalForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ConjugatorFragment extends ModuleFragment implements ApiCallBackJSON{
    public int titleResource = R.string.modulename_conjugator;

    //This spinner will allow to configure language and variant
    private Spinner languageSpinner;
    private Spinner varietySpinner;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_conjugator, container, false);
        inputFrame = (FrameLayout) view.findViewById(R.id.input_Frame);
        llConfig = (LinearLayout) view.findViewById(R.id.ll_config);

        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);
        varietySpinner = (Spinner) view.findViewById(R.id.languagevariety);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Position i in the language spinner corresponds to entry i of this list, since both come
        // from arrays of the same order.
        final List<String> languagecodes = Arrays.asList(getResources().getStringArray(R.array.languagecodesconjugator));

        final List<String> varietycodes = Arrays.asList(getResources().getStringArray(R.array.varietyconjugatorptcode));

        // Feed the language and variety spinners
        languageSpinner.setAdapter(new ModuleFragment.LanguageAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.languageconjugator)));
        varietySpinner.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.varietyconjugatorpt)));

        //Change the visibility of the variety column
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Change the visibility of the variety selector
                switch(languagecodes.get(position)){
                    case "es":
                    case "ga":
                        varietySpinner.setVisibility(View.INVISIBLE); break;

                    case "pt":
                        varietySpinner.setVisibility(View.VISIBLE); break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Set the default language
        switch (Locale.getDefault().getLanguage()) {
            case "es": languageSpinner.setSelection(languagecodes.indexOf("es")); break;
            // The device language "gl" is mapped to the conjugator code "ga"; any language not
            // listed falls back to the first spinner entry.
            case "gl": languageSpinner.setSelection(languagecodes.indexOf("ga")); break;
            case "pt": languageSpinner.setSelection(languagecodes.indexOf("pt")); break;
            default: languageSpinner.setSelection(0); break;
        }

        selectInputConjugator();

        return view;
    }

    private void selectInputConjugator() {
        // The argument is ignored by this class's selectInputType, which always installs a word
        // input.
        selectInputType(-1);
    }

    @Override
    public void selectInputType(int inputType) {
        FragmentManager fm = getFragmentManager();
        inputFragment = new InputWordFragment();
        // Replacing under the tag "input" means a repeated call swaps the old input fragment out
        // instead of stacking a second one.
        fm.beginTransaction().replace(R.id.input_Frame, inputFragment, "input").commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getTitleResource() {
        return titleResource;
    }

    @Override
    public boolean onSend() throws CharLimitReachedException {
        // A false result from the parent stops the request before the input is read.
        if (!super.onSend()) return false;
        String inputtext = getInputText().getText().toString();

        // Whitespace-only input returns false without calling the API.
        if(!inputtext.trim().isEmpty()){
            String lang = getResources().getStringArray(R.array.languagecodesconjugator)[languageSpinner.getSelectedItemPosition()];
            // The variety code is always sent, including when the spinner is hidden for es or ga,
            // so it carries whatever position the spinner last had.
            String variety = getResources().getStringArray(R.array.varietyconjugatorptcode)[varietySpinner.getSelectedItemPosition()];
            AsyncTask api = Api.conjugate(inputtext, lang,variety, this);
            // The running task is handed to the progress dialog that the parent set up.
            customProgressDialog.setTask(api);

            return true;
        }

        return false;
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
        HelperJson agent = new HelperJson();
        Conjugator conjugator = agent.toLkConjugator(response);
        ArrayList<Object> output_data = new ArrayList<>();

        // With several verb entries each one gets a definition card followed by its tense tables;
        // for example two entries with three tenses each give 2 + 6 = 8 cards.
        if(conjugator.getConjugations().size() > 1){
            for (Conjugations word : conjugator.getConjugations()){
                DetailedCard dc = new DetailedCard();
                dc.setSummary(word.getDefinition());
                dc.setDetails(word.getDefinition());
                output_data.add(dc);

                for(Conjugation conjugation : word.getConjugation()){
                    //Give header to your table components
                    HeaderTableCard tenseCard = new HeaderTableCard(conjugation.getTense(), getResources().getColor(R.color.theme_color_accent), 255);
                    //Set the content of your table
                    ArrayList<ArrayList<String>> rows = new ArrayList<>();

                    for(VerbalForm verbal_forms : conjugation.getVerbal_form()){
                        ArrayList<String> row = new ArrayList<>();
                        // Each table row has exactly two columns, person then form.
                        row.add(verbal_forms.getPerson());
                        row.add(verbal_forms.getForm());
                        rows.add(row);
                    }

                    tenseCard.setRows(rows);
                    //add the card to output data
                    output_data.add(tenseCard);

                }
            }

            //Output should display the conjugation
            Intent i = new Intent(getActivity(), OutputActivity.class);
            // The list goes in as a Serializable extra, so every card added to it has to be
            // serializable when the intent is delivered.
            i.putExtra("output_data", output_data);
            startActivity(i);
            customProgressDialog.hide();
        }
        else{

            // With one entry no definition card is added; a known value of 0 instead puts an
            // unknown-verb card first, so one unknown verb with three tenses gives 4 cards.
            if(conjugator.getKnown() == 0){
                DetailedCard dc = new DetailedCard();
                dc.setSummary(getString(R.string.unknownverb));
                dc.setDetails(getString(R.string.unknownverb));
                output_data.add(dc);
            }
            for(Conjugation conjugation : conjugator.getConjugations().get(0).getConjugation()){
                //Give header to your table components
                HeaderTableCard tenseCard = new HeaderTableCard(conjugation.getTense(), getResources().getColor(R.color.theme_color_accent), 255);
                //Set the content of your table
                ArrayList<ArrayList<String>> rows = new ArrayList<>();

                for(VerbalForm verbal_forms : conjugation.getVerbal_form()){
                    ArrayList<String> row = new ArrayList<>();
                    row.add(verbal_forms.getPerson());
                    row.add(verbal_forms.getForm());
                    rows.add(row);
                }

                tenseCard.setRows(rows);
                //add the card to output data
                output_data.add(tenseCard);

            }

            //Output should display the conjugation
            Intent i = new Intent(getActivity(), OutputActivity.class);
            i.putExtra("output_data", output_data);
            startActivity(i);
            customProgressDialog.hide();
        }


    }

    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        super.onFail(statusCode, response);

        // The parent handles the failure first; hiding the dialog afterwards closes it on every
        // failure.
        customProgressDialog.hide();
    }
}
