/*
 * Base fragment for modules that read user input, send it to a web API and handle the reply. It
 * keeps one child input fragment, tagged "input" inside R.id.input_Frame, and switches it between
 * a text and a URL variant. A floating action button opens a circular menu of sub-buttons, and a
 * translucent overlay added on each open closes the menu when tapped. The shared TextWatcher hides
 * the button while there is text and warns when the text passes the stored character limit, which
 * onSuccess refreshes from each reply. Subclasses call setupFABandMenu before setUpInput so the
 * watcher exists when it is handed to the text input.
 */
package com.pelridex.lkmobile.module;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelridex.api.ApiCallBackJSON;
import com.pelridex.api.HelperJson;
import com.pelridex.api.HelperResponse;
import com.pelridex.exception.ActionMenuCloseException;
import com.pelridex.exception.api.ApiException;
import com.pelridex.exception.api.BadRequestException;
import com.pelridex.exception.api.CharLimitReachedException;
import com.pelridex.exception.api.LanguageNotSupportedException;
import com.pelridex.exception.api.ModuleNotInPlanException;
import com.pelridex.exception.api.NoContentException;
import com.pelridex.exception.api.QueryLimitReachedException;
import com.pelridex.exception.api.SessionExpiredException;
import com.pelridex.lkmobile.CustomActionButton;
import com.pelridex.lkmobile.MainActivity;
import com.pelridex.lkmobile.R;
import com.pelridex.lkmobile.input.InputFragment;
import com.pelridex.lkmobile.input.InputTextFragment;
import com.pelridex.lkmobile.input.InputUrlFragment;
import com.pelridex.lkmobile.login.LoginHelper;
import com.pelridex.model.ApiResponse;
import com.pelridex.utils.CustomProgressDialog;
import com.pelridex.utils.DimenUtils;
import com.melnykov.fab.ObservableScrollView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the layout, call setupFABandMenu and setUpInput from onCreateView, assign
 * llConfig, and extend onSend, onSuccess and onFail with the module's request.
 */
public abstract class ModuleFragment extends Fragment implements ApiCallBackJSON{
    /**
     * Values for selectInputType; any other value takes its default branch, which creates a text
     * input.
     */
    public static final int INPUT_TYPE_TEXT = 1;
    public static final int INPUT_TYPE_URL = 2;

    /**
     * Stays null until setupFABandMenu assigns it; the watcher hides it while the input holds text
     * and shows it again when the input is blank.
     */
    protected CustomActionButton fab;

    /**
     * Overlay created on each tap of the button and removed by cierraActionMenu when the menu
     * closes.
     */
    private FrameLayout dummy;

    /**
     * Built in setupFabMenu, and only when setupFABandMenu gets a non-null button and scroll view,
     * so cierraActionMenu checks it for null.
     */
    private FloatingActionMenu actionMenu;
    /**
     * Last rotation animator started by the menu listener; while it is running or started, opening
     * and closing requests are ignored.
     */
    private ObjectAnimator actionMenuAnimation;

    /**
     * A new dialog is created on each accepted onSend; subclasses hand it the request task and
     * hide it in onSuccess or onFail.
     */
    protected CustomProgressDialog customProgressDialog;
    protected ObservableScrollView observableScrollView;

    /**
     * Cached child input; hasInput and selectInputType refresh it from the fragment manager by the
     * "input" tag.
     */
    protected InputFragment inputFragment;
    protected FrameLayout inputFrame;

    /**
     * Must be assigned by the subclass before onConfig runs, since onConfig reads its visibility
     * directly.
     */
    protected LinearLayout llConfig;
    abstract public int getTitleResource();

    /**
     * Stays null until setupFABandMenu builds it.
     */
    protected TextWatcher watcher;

    /**
     * Returns true when a cached input exists or one is found by tag, caching the found one; once
     * cached, the fragment manager is not asked again.
     */
    public boolean hasInput(){
        if(inputFragment==null){
            inputFragment = (InputFragment) getFragmentManager().findFragmentByTag("input");
            if(inputFragment==null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reuses an existing input and rebuilds its view, or creates a text input when there is none.
     */
    public void setUpInput() {
        if(hasInput()) {
            FragmentManager manager = getFragmentManager();
            if(inputFragment!=null) {
                if (inputFragment instanceof InputTextFragment) {
                    ((InputTextFragment) inputFragment).setWatcher(watcher);
                    // Detaching tears down the fragment's view and attaching creates it again, so
                    // the text input rebuilds its view after receiving the new watcher.
                    manager.beginTransaction().detach(inputFragment).commit();
                    manager.beginTransaction().attach(inputFragment).commit();
                } else if (inputFragment instanceof InputUrlFragment) {
                    manager.beginTransaction().detach(inputFragment).commit();
                    manager.beginTransaction().attach(inputFragment).commit();
                } else {
                    // An input fragment that is neither text nor URL is replaced by a text input.
                    selectInputType(INPUT_TYPE_TEXT);
                }
            }
        } else {
            selectInputType(INPUT_TYPE_TEXT);
        }
    }
    /**
     * Keeps the current input if it is already the requested kind and only rebuilds its view;
     * otherwise it puts a new one into input_Frame under the "input" tag so later lookups find it.
     * Example: with a URL input showing, INPUT_TYPE_TEXT creates an InputTextFragment, gives it
     * the watcher and replaces the URL input.
     */
    public void selectInputType(int inputType) {
        FragmentManager manager = getFragmentManager();
        inputFragment = (InputFragment) manager.findFragmentByTag("input");
        switch (inputType){
            case INPUT_TYPE_TEXT:
                if(!(inputFragment instanceof InputTextFragment)){
                    inputFragment = new InputTextFragment();
                    ((InputTextFragment) inputFragment).setWatcher(watcher);
                    // commit() runs the transaction later, so the field is set to the new fragment
                    // directly rather than looked up again by tag.
                    manager.beginTransaction().replace(R.id.input_Frame, inputFragment, "input").commit();
                } else {
                    ((InputTextFragment) inputFragment).setWatcher(watcher);
                    manager.beginTransaction().detach(inputFragment).commit();
                    manager.beginTransaction().attach(inputFragment).commit();
                }
                break;
            case INPUT_TYPE_URL:
                if(!(inputFragment instanceof InputUrlFragment)){
                    inputFragment = new InputUrlFragment();
                    manager.beginTransaction().replace(R.id.input_Frame, inputFragment, "input").commit();
                } else {
                    manager.beginTransaction().detach(inputFragment).commit();
                    manager.beginTransaction().attach(inputFragment).commit();
                }
                break;
            default:
                if(!(inputFragment instanceof InputTextFragment)){
                    inputFragment = new InputTextFragment();
                    manager.beginTransaction().replace(R.id.input_Frame, inputFragment, "input").commit();
                } else {
                    manager.beginTransaction().detach(inputFragment).commit();
                    manager.beginTransaction().attach(inputFragment).commit();
                }
        }
    }

    /*
    FloatingActionButton support
     */
    protected void setupFABandMenu(CustomActionButton fab, ObservableScrollView observableScrollView) {
        this.fab = fab;
        this.observableScrollView = observableScrollView;
        setupFABandMenu();
    }
    private void setupFABandMenu() {
        // If either view is null, nothing is set up and actionMenu and watcher stay null.
        if(fab!=null && observableScrollView!=null) {
            fab.attachToScrollView(observableScrollView);

            setupFabMenu();

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the menu is open or the rotation is animating, so a
                    // second overlay is never stacked on the first.
                    if(actionMenu.isOpen() || (actionMenuAnimation!=null && (actionMenuAnimation.isRunning() || actionMenuAnimation.isStarted()))) {
                        return;
                    }
                    // The overlay fills root_content with a translucent colour and sits above the
                    // other content until cierraActionMenu removes it.
                    dummy = new FrameLayout(getActivity().getApplicationContext());
                    dummy.setBackgroundColor(getResources().getColor(R.color.black_translucid));
                    dummy.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    RelativeLayout rl = (RelativeLayout) getActivity().findViewById(R.id.root_content);
                    rl.addView(dummy);

                    dummy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes only when the menu is open and idle; because that was just
                            // checked, the exception from cierraActionMenu is ignored.
                            if(!actionMenu.isOpen() || (actionMenuAnimation!=null && (actionMenuAnimation.isRunning() || actionMenuAnimation.isStarted()))) {
                                return;
                            }
                            try {
                                cierraActionMenu();
                            } catch (ActionMenuCloseException e){}
                        }
                    });

                    // Opens the menu with animation; the state listener then starts the rotation
                    // animation.
                    actionMenu.toggle(true);
                }
            });
            // Reads the limit from default SharedPreferences on each change; notified keeps the
            // warning to one toast each time the text grows past the limit. Example with limit
            // 1000: the 1001st character throws and shows the toast, later characters do not, and
            // shrinking below 1000 resets the flag; at exactly 1000 the flag is left as it was.
            watcher = new TextWatcher() {
                private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                private boolean notified = false;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (!s.toString().trim().isEmpty()) {
                            // 1000 is used until onSuccess has stored a limit from a reply.
                            int charlimit = prefs.getInt("query_charlimit", 1000);
                            int size = s.toString().length();
                            if (size > charlimit && !notified) {
                                notified = true;
                                // Throwing skips the menu close and button hide for this change;
                                // the catch below shows the toast.
                                throw new CharLimitReachedException();
                            }
                            if(size < charlimit){
                                notified = false;
                            }
                            // If the menu is mid-animation, cierraActionMenu throws and fab.hide()
                            // is skipped for this change.
                            cierraActionMenu();
                            fab.hide();
                        } else {
                            // Blank or whitespace-only text brings the button back.
                            if (!fab.isVisible()) {
                                fab.show();
                            }
                        }
                    } catch (CharLimitReachedException e) {
                        e.showToastMessage(getActivity(), R.string.ex_char_limit_reached_title);
                    } catch (ActionMenuCloseException e){}
                }
            };
        }
    }

    /**
     * Builds the sub-buttons with their handlers, then the menu attached to the button, and hooks
     * a listener that spins the button as the menu opens and closes.
     */
    private void setupFabMenu() {
        final Activity activity = getActivity();
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(activity);
        ImageView sab1_icon = new ImageView(activity);
        ImageView sab2_icon = new ImageView(activity);
        ImageView sab3_icon = new ImageView(activity);
        ImageView sab4_icon = new ImageView(activity);

        // Set the icon for each Sub Action Button
        sab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_white_24dp));
        // The same builder is reused; each build() takes the content view and background set just
        // before it.
        SubActionButton sab1 = itemBuilder.setContentView(sab1_icon).setBackgroundDrawable(getResources().getDrawable(R.drawable.subfab_action_selector)).build();
        PackageManager pm = activity.getPackageManager();
        // Asks the package manager which activities can handle a speech recognition intent.
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // Greys the mic icon and disables its button when no activity can handle speech
        // recognition, so a tap can't start an intent that nothing resolves.
        if (activities.size() == 0) {
            sab1_icon.setEnabled(false);
            sab1.setEnabled(false);
        }
        sab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Every sub-button closes the menu first; if the menu is still animating this
                    // throws and the action after it is skipped.
                    cierraActionMenu();

                    Intent speechRecognizerNewIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    // Specify free form input
                    speechRecognizerNewIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    speechRecognizerNewIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                            "Voice recognition...");
                    // The result comes back to the hosting activity's onActivityResult with
                    // request code SPEECH_REQUEST, not to this fragment.
                    getActivity().startActivityForResult(speechRecognizerNewIntent,
                            MainActivity.SPEECH_REQUEST);
                } catch (ActionMenuCloseException e){}
            }
        });

        sab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_link_white_24dp));
        SubActionButton sab2 = itemBuilder.setContentView(sab2_icon).setBackgroundDrawable(getResources().getDrawable(R.drawable.subfab_action_selector)).build();

        sab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cierraActionMenu();
                    // Switches the input to the URL variant.
                    selectInputType(INPUT_TYPE_URL);
                } catch (ActionMenuCloseException e) {}
            }
        });

        sab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_description_white_24dp));
        SubActionButton sab3 = itemBuilder.setContentView(sab3_icon).setBackgroundDrawable(getResources().getDrawable(R.drawable.subfab_action_selector)).build();

        sab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cierraActionMenu();
                    // Switches the input to the text variant.
                    selectInputType(INPUT_TYPE_TEXT);
                } catch (ActionMenuCloseException e) {}
            }
        });

        sab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_folder));
        SubActionButton sab4 = itemBuilder.setContentView(sab4_icon).setBackgroundDrawable(getResources().getDrawable(R.drawable.subfab_action_selector)).build();

        sab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cierraActionMenu();
                } catch (ActionMenuCloseException e) {}
            }
        });

        // Each sub-button is 60dp square, converted to pixels for this device.
        int dimen = DimenUtils.convertDpToPixel(60, activity);
        // Build the menu: from 180 to 270 degrees, 150dp radius.
        actionMenu = new FloatingActionMenu.Builder(getActivity())
                .setStartAngle(180)
                .setEndAngle(270)
                .setRadius(DimenUtils.convertDpToPixel(150, activity))
                .addSubActionView(sab1, dimen, dimen)
                .addSubActionView(sab2, dimen, dimen)
                .addSubActionView(sab3, dimen, dimen)
                .attachTo(fab)
                .build();

        // Listen menu open and close events to animate the button content view
        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                // Resets the button to 0 degrees and turns it a full circle to 360 over 600 ms;
                // keeping the animator lets the click handlers see it is still running.
                fab.setRotation(0f);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 360f);
                actionMenuAnimation = ObjectAnimator.ofPropertyValuesHolder(fab, pvhR);
                actionMenuAnimation.setDuration(600);
                actionMenuAnimation.start();
            }

            @Override
            public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                // Mirror of the open animation: from 360 back to 0 over 600 ms.
                fab.setRotation(360f);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0f);
                actionMenuAnimation = ObjectAnimator.ofPropertyValuesHolder(fab, pvhR);
                actionMenuAnimation.setDuration(600);
                actionMenuAnimation.start();
            }
        });

        fab.floatingActionMenu(actionMenu);
    }

    /**
     * Three outcomes: no menu or a closed menu does nothing; an open menu that is animating throws
     * ActionMenuCloseException; an open idle menu is closed with animation and the overlay is
     * removed. Callers catch the exception and ignore it.
     */
    protected void cierraActionMenu() throws ActionMenuCloseException {
        boolean closed = true;
        if(actionMenu != null && actionMenu.isOpen()) {
            if (actionMenuAnimation != null && (actionMenuAnimation.isRunning() ||
                    actionMenuAnimation.isStarted())) {
                closed = false;
            } else {
                actionMenu.close(true);
                if(dummy != null) {
                    // The parent check covers an overlay that has already been removed from its
                    // parent.
                    ViewGroup parent = (ViewGroup) dummy.getParent();
                    if(parent != null) {
                        parent.removeView(dummy);
                    }
                }
            }
        }
        if(!closed) {
            throw new ActionMenuCloseException();
        }
    }
    /*
    End of FloatingActionButton support
     */

    public void eraseInput() {
        // These delegates need an input fragment, so they must run after setUpInput or
        // selectInputType.
        inputFragment.eraseInput();
    }
    public void setInputText(String text){
        inputFragment.setInputText(text);
    }
    public EditText getInputText() {
        return inputFragment.getInputText();
    }

    /**
     * Returns true and shows a new progress dialog only when the input passes its own validation
     * and is not blank; subclasses then start the request and give the dialog its task.
     */
    public boolean onSend() throws CharLimitReachedException {
        if(inputFragment.validateInput()) {
            String inputText = getInputText().getText().toString();
            if(!inputText.trim().isEmpty()) {
                customProgressDialog = new CustomProgressDialog(getActivity());
                customProgressDialog.show();
                return true;
            }
        }
        return false;
    }
    /**
     * Toggles the settings panel between visible and gone, and always reports the event as
     * handled.
     */
    public boolean onConfig() {
        if(llConfig.getVisibility()==View.VISIBLE){
            llConfig.setVisibility(View.GONE);
        } else {
            llConfig.setVisibility(View.VISIBLE);
        }
        return true;
    }
    @Override
    public void onSuccess(JSONObject response) {
        try {
            // All three values are read before the editor is created, so a reply missing any key
            // stores none of them.
            JSONObject limit = response.getJSONObject("limit");
            int queries_left = limit.getInt("queries_left");
            int queries_limit = limit.getInt("queries_limit");
            int char_limit = limit.getInt("query_character_limit");

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.putInt("user_querysleft", queries_left);
            editor.putInt("querys_limit", queries_limit);
            // query_charlimit is the key the TextWatcher reads for its limit.
            editor.putInt("query_charlimit", char_limit);
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFail(int statusCode, @Nullable JSONObject response) {
        // Stays null when the failure has no body, so only the status code is checked.
        String responseCode = null;
        if(response != null) {
            HelperJson helper = new HelperJson();
            ApiResponse apiResponse = helper.toApiResponse(response);
            responseCode = apiResponse.getCodeStr();
        }
        try {
            // checkRequestResponse turns the status and code into a typed exception, and each
            // branch below shows its own message; ApiException is caught last as the general case.
            HelperResponse.checkRequestResponse(statusCode, responseCode);
        } catch (LanguageNotSupportedException e) {
            e.printStackTrace();
            e.showToastMessage(getActivity(), R.string.ex_language_not_supported);
        } catch (BadRequestException e){
            e.printStackTrace();
            e.showToastMessage(getActivity(), R.string.ex_bad_request);
        } catch (NoContentException e){
            e.printStackTrace();
            e.showToastMessage(getActivity(), R.string.ex_connection_error);
        } catch (QueryLimitReachedException e) {
            e.printStackTrace();
            e.showAlertDialog(getActivity(),
                    R.string.ex_query_limit_reached_title,
                    R.string.ex_query_limit_reached_msg);
        } catch (CharLimitReachedException e) {
            e.printStackTrace();
            e.showAlertDialog(getActivity(),
                    R.string.ex_char_limit_reached_title,
                    R.string.ex_char_limit_reached_msg);
        } catch (SessionExpiredException e){
            e.printStackTrace();
            // An expired session starts a new login before the message is shown.
            LoginHelper loginHelper = new LoginHelper(getActivity());
            loginHelper.relogin();
            e.showToastMessage(getActivity(), R.string.ex_bad_request);
        } catch (ModuleNotInPlanException e){
            e.showAlertDialog(getActivity(),
                    R.string.ex_module_not_in_plan_title,
                    R.string.ex_module_not_in_plan_msg);
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
            e.showToastMessage(getActivity(), R.string.ex_connection_error);
        }
    }

    /**
     * Plain ArrayAdapter of language names for the module's language spinner; the spinner position
     * is matched to a code from R.array.languagecodes by the same index.
     */
    class LanguageAdapter extends ArrayAdapter<String> {
        public LanguageAdapter(Context context, int textViewResourceId, String[] languagenames) {
            super(context, textViewResourceId, languagenames);

        }
    }
}
