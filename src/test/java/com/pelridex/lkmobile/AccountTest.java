/*
 * Runs the account flows end to end under Robolectric: screens are built and clicked, requests go
 * to the stub ApiServer, and results are checked in the UI, in LKApplication's preferences and
 * through direct Api calls. Helpers register users straight through the Api and sign in through
 * LoginActivity, so most tests start from a freshly registered account. Each asynchronous step is
 * followed by TestApp.idle() or a TestApp.waitFor condition, because work posted to the main
 * looper runs only when the test lets it.
 */
package com.pelridex.lkmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridex.api.Api;
import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.ApiCallBackXML;
import com.pelridex.api.ApiMethodPostXML;
import com.pelridex.crypto.CipherHelper;
import com.pelridex.lkmobile.login.SignInFragment;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/**
 * Sign up, sign in, profile, sign out, settings and the quota, through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Keeps what the API answered. */
    private static class Answer implements ApiCallBackJSON {
        /**
         * Holds the last reply; onSuccess gets no status, so it records 200, which lets tests
         * compare both outcomes by status alone.
         */
        int status;
        JSONObject body;

        @Override
        public void onSuccess(JSONObject result) {
            status = 200;
            body = result;
        }

        @Override
        public void onFail(int statusCode, @Nullable JSONObject result) {
            status = statusCode;
            body = result;
        }
    }

    /**
     * nanoTime makes each address unique, so every call registers a new user; the sign-up test
     * reuses one address on purpose to see it refused.
     */
    private static String newEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /**
     * The same digest the app stores under "userpwd": SHA-256 over the SHA-1 of the password, as
     * the password test compares it with the stored value.
     */
    private static String hash(String pwd) throws Exception {
        return CipherHelper.encodeSHA256(CipherHelper.encodeSHA1(pwd));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Idling after each click lets the work the click posted run before the next field is
        // typed or asserted.
        activity.findViewById(id).performClick();
        TestApp.idle();
    }

    private static Answer register(String email, String pwd) throws Exception {
        // The stub server must be running before the Api call; get() waits for the request and
        // idle() then lets the callback fill the Answer before it is returned.
        ApiServer.ensureStarted();
        Answer answer = new Answer();
        Api.register(email, hash(pwd), "Ana", "Pérez", "es", answer).get();
        TestApp.idle();
        return answer;
    }

    private static void signIn(String email, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.signinFormEmail, email);
        type(login, R.id.signinFormPwd, pwd);
        click(login, R.id.signinBtn);
        // A successful sign in ends with LoginActivity finishing, so this waits for that; the user
        // must already be registered.
        TestApp.waitFor(login::isFinishing);
    }

    /** Registers a new user with the password "secret" and signs in. */
    private static String signedInUser() throws Exception {
        String email = newEmail();
        register(email, "secret");
        signIn(email, "secret");
        return email;
    }

    private static Answer user() throws Exception {
        Answer answer = new Answer();
        // Fetches the user for the token stored at sign in; tests read names and queries_left from
        // the body.
        Api.user(answer).get();
        TestApp.idle();
        return answer;
    }

    /**
     * A profile entry starts another ProfileActivity; the started intent is taken from the shadow
     * and a second activity is built from it, so the screen returned is the sub-screen for that
     * entry.
     */
    private static ProfileActivity profileScreen(int entry) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile, entry);
        Intent screen = shadowOf(profile).getNextStartedActivity();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, screen).setup().get();
        TestApp.idle();
        return activity;
    }

    @Test
    public void signUpRegistersTheUserOnce() throws Exception {
        ApiServer.ensureStarted();
        String email = newEmail();
        // Two passes with the same address: the first must register and go back to LoginActivity,
        // the second must be refused with a dialog.
        for (int attempt = 0; attempt < 2; attempt++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.login_switch);
            type(login, R.id.signupFormName, "Ana");
            type(login, R.id.signupFormSurname, "Pérez");
            click(login, R.id.signupBtn);
            // Back goes to the previous step of the form before it leaves the screen
            login.onBackPressed();
            assertEquals(View.VISIBLE, login.findViewById(R.id.signup_screen1).getVisibility());
            assertFalse(login.isFinishing());
            // The form moves one step per press: names first, then the email, then the two
            // passwords.
            click(login, R.id.signupBtn);
            type(login, R.id.signupFormEmail, email);
            click(login, R.id.signupBtn);
            type(login, R.id.signupFormPwd, "secret");
            type(login, R.id.signupFormPwdConfirmation, "secret");
            click(login, R.id.signupBtn);
            if (attempt == 0) {
                TestApp.waitFor(login::isFinishing);
                assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals("Email already registered", TestApp.waitForDialog().getTitle().toString());
            }
        }
        // Only the first pass created the account: its password works and any other one gets 401.
        assertEquals(401, loginAnswer(email, "wrong").status);
        assertEquals(200, loginAnswer(email, "secret").status);
    }

    /**
     * Logs in through the Api rather than the screen, so only the status of the reply is checked.
     */
    private static Answer loginAnswer(String email, String pwd) throws Exception {
        Answer answer = new Answer();
        Api.login(email, hash(pwd), answer).get();
        TestApp.idle();
        return answer;
    }

    /**
     * The tall screen lets the drawer lay out down to row 11, as findViewHolderForAdapterPosition
     * gives null for rows that are not laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void signInStoresTheUserAndTheDrawerShowsIt() throws Exception {
        String email = newEmail();
        register(email, "secret");
        ActivityController<MainActivity> main = TestApp.launchController();

        signIn(email, "secret");
        // The activity was started before the sign in, so it goes through pause and resume before
        // its drawer is checked for the new user.
        main.pause().resume();
        TestApp.idle();

        assertTrue(LKApplication.isRegistered());
        assertEquals("Ana", LKApplication.getPreferences().getString("username", null));
        assertEquals(100, LKApplication.getPreferences().getInt("querys_limit", 0));
        View header = TestApp.drawerList(main.get()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ana", ((TextView) header.findViewById(R.id.name)).getText().toString());
        // Row 11 reads Profile once signed in; for an anonymous user the same row reads Register.
        View profileRow = TestApp.drawerList(main.get()).findViewHolderForAdapterPosition(11).itemView;
        assertEquals("Profile", ((TextView) profileRow.findViewById(R.id.ndrawerItemTitle)).getText().toString());
    }

    @Test
    public void aFailedSignInLeavesTheNextTryWorking() throws Exception {
        String email = newEmail();
        register(email, "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.signinFormEmail, email);
        type(login, R.id.signinFormPwd, "wrong");
        click(login, R.id.signinBtn);

        // A wrong password ends in a dialog and leaves the app unregistered.
        assertEquals("The email or the password is wrong.", TestApp.waitForDialog().getMessage().toString());
        assertFalse(LKApplication.isRegistered());

        // A token comes back but its user can't be fetched
        SignInFragment signIn = (SignInFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_content);
        // Calling the fragment's onSuccess directly gives it a token whose user can't be fetched,
        // and the test then waits for the toast that reports it.
        signIn.onSuccess(new JSONObject().put("token", "unknown"));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The email keeps its text; only the password is retyped, and this attempt must finish the
        // sign in and store the name.
        type(login, R.id.signinFormPwd, "secret");
        click(login, R.id.signinBtn);
        TestApp.waitFor(login::isFinishing);
        assertEquals("Ana", LKApplication.getPreferences().getString("username", null));
    }

    @Test
    public void anXmlPostSendsItsHeaders() throws Exception {
        // Signing in puts a token in LKApplication, which is sent below as the LK_AUTH header.
        signedInUser();
        ApiMethodPostXML post = new ApiMethodPostXML();
        post.setPath("/module/summarizer");
        post.setHeaderparams(List.of(new BasicNameValuePair("LK_AUTH", LKApplication.getAuth_token())));
        post.setRequestparams(List.of(new BasicNameValuePair("text", "One query."), new BasicNameValuePair("input_lang", "en")));
        // The callbacks stay empty because the test checks only the query the request spent.
        post.setCallBack(new ApiCallBackXML() {
            @Override
            public void onSuccess(String result) {}

            @Override
            public void onFail(int statusCode, @Nullable String result) {}
        });
        // get() waits for the post so the quota is read after it.
        post.execute().get();
        TestApp.idle();

        // The signed-in user spent the query, not the anonymous one
        assertEquals(ApiServer.QUERIES_LIMIT - 1, user().body.getJSONObject("subscription").getInt("queries_left"));
    }

    @Test
    public void editProfileChangesTheUser() throws Exception {
        signedInUser();

        ProfileActivity edit = profileScreen(R.id.profile_edit);
        type(edit, R.id.profile_name, "Berta");
        // Done is a menu item, so it is clicked through the activity shadow.
        shadowOf(edit).clickMenuItem(R.id.action_done);
        TestApp.waitFor(edit::isFinishing);

        // The new name must reach both the stored preferences and the server, while the untouched
        // last name keeps its value.
        assertEquals("Berta", LKApplication.getPreferences().getString("username", null));
        JSONObject user = user().body;
        assertEquals("Berta", user.getString("name"));
        assertEquals("Pérez", user.getString("last_name"));
    }

    @Test
    public void changePasswordChecksTheOldOneAndSendsTheNew() throws Exception {
        String email = signedInUser();

        ProfileActivity pwd = profileScreen(R.id.profile_pwd);
        // A wrong current password sets an error on its field and the screen stays open.
        type(pwd, R.id.old_pwd, "wrong");
        type(pwd, R.id.new_pwd, "better");
        type(pwd, R.id.conf_pwd, "better");
        shadowOf(pwd).clickMenuItem(R.id.action_done);
        assertEquals("The current password is wrong", ((EditText) pwd.findViewById(R.id.old_pwd)).getError().toString());

        type(pwd, R.id.old_pwd, "secret");
        // Empty new and confirmation fields are refused with an error on the new one, even with
        // the right current password.
        type(pwd, R.id.new_pwd, "");
        type(pwd, R.id.conf_pwd, "");
        shadowOf(pwd).clickMenuItem(R.id.action_done);
        assertEquals("This field is needed", ((EditText) pwd.findViewById(R.id.new_pwd)).getError().toString());

        type(pwd, R.id.new_pwd, "better");
        type(pwd, R.id.conf_pwd, "better");
        shadowOf(pwd).clickMenuItem(R.id.action_done);
        TestApp.waitFor(pwd::isFinishing);

        // The stored password becomes the digest of the new one, and the server now accepts only
        // the new password.
        assertEquals(hash("better"), LKApplication.getPreferences().getString("userpwd", null));
        assertEquals(401, loginAnswer(email, "secret").status);
        assertEquals(200, loginAnswer(email, "better").status);
    }

    @Test
    public void signOutForgetsTheUser() throws Exception {
        signedInUser();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Sign out finishes the screen at once, with no wait, and removes the stored email.
        click(profile, R.id.profile_signout);

        assertTrue(profile.isFinishing());
        assertFalse(LKApplication.isRegistered());
        assertNull(LKApplication.getPreferences().getString("useremail", null));

        // Unregistered, the profile leads to sign in
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void theDefaultLanguageSettingIsUsedByTheModules() throws Exception {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        // Entry 2 reads Galician; setting the value gl must make a new MainActivity preselect
        // Galician in its language spinner.
        ListPreference language = (ListPreference) options.findPreference("pref_default_language");
        assertEquals("Galician", language.getEntries()[2].toString());
        language.setValue("gl");

        MainActivity activity = TestApp.launch();
        Spinner spinner = activity.findViewById(R.id.languageSpinner);
        assertEquals("Galician", spinner.getSelectedItem());
    }

    @Test
    public void noQueryLeftShowsTheQuotaDialog() throws Exception {
        signedInUser();
        // Spends every query of the plan straight through the Api; each get() waits, so the calls
        // run one after another.
        for (int i = 0; i < ApiServer.QUERIES_LIMIT; i++) {
            Api.summarize("One query.", "en", 10, new Answer()).get();
        }
        TestApp.idle();

        MainActivity activity = TestApp.launch();
        TestApp.send(activity, "One more query.");
        assertEquals("No queries left", TestApp.waitForDialog().getTitle().toString());
    }
}
