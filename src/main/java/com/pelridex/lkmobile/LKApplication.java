package com.pelridex.lkmobile;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application: the module this build is licensed for and the stored session of the user.
 */
public class LKApplication extends Application {

    /**
     * FULL stands for every module at once.
     */
    public enum Module {FULL, SUMMARIZER, CONJUGATOR, WF, POSTAG, DEPPATTERN, SENTIMENT, KEYWORD, MULTIWORD, NER}

    /**
     * The module this build is licensed for. The drawer opens GetFullVersionActivity for the
     * others.
     */
    public static Module module = Module.SUMMARIZER;

    private static LKApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so the static getters work; calling them before onCreate has no context to read
        // from.
        instance = this;
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /**
     * Token of the signed in user, sent to the API in the LK_AUTH header; null for an anonymous
     * user.
     */
    public static String getAuth_token() {
        // A missing "authtoken" key means the user is anonymous.
        return getPreferences().getString("authtoken", null);
    }

    public static boolean isRegistered() {
        // Registered means only that a token is stored.
        return getAuth_token() != null;
    }
}
