package com.pelridex.lkmobile;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: the default language of the module screens, sign up and profile
 * ("pref_default_language").
 */
public class OptionsActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the framework's preference screen; the annotation silences its deprecation warning.
        addPreferencesFromResource(R.xml.preferences);
    }
}
