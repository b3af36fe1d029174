/*
 * Hosts the sign-in and sign-up fragments in login_content and keeps the switch button's label and
 * the activity title matched to the one shown. A fresh start shows sign-in. After recreation the
 * fragment manager brings back the shown fragment, so only the labels are redrawn. Back presses go
 * to the shown fragment first.
 */
package com.pelridex.lkmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridex.lkmobile.login.LoginFragment;
import com.pelridex.lkmobile.login.SignInFragment;
import com.pelridex.lkmobile.login.SignUpFragment;

/**
 * Sign in, and a button that switches between it and sign up.
 */
public class LoginActivity extends AppCompatActivity {

    private Button switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        switchButton = (Button) findViewById(R.id.login_switch);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shown screen: sign-in gives sign-up, and anything else, including no
                // fragment, gives sign-in.
                show(getShownFragment() instanceof SignInFragment ? new SignUpFragment() : new SignInFragment());
            }
        });
        if (savedInstanceState == null) {
            show(new SignInFragment());
        } else {
            // The restored fragment is already in place, and calling show here would put a new one
            // over it.
            updateSwitch(getShownFragment());
        }
    }

    private LoginFragment getShownFragment() {
        return (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_content);
    }

    private void show(LoginFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.login_content, fragment).commit();
        // Labels are set from the argument, not from the container, because commit() runs later
        // and findFragmentById may still return the old fragment.
        updateSwitch(fragment);
    }

    private void updateSwitch(LoginFragment shown) {
        boolean signIn = shown instanceof SignInFragment;
        switchButton.setText(signIn ? R.string.login_to_signup : R.string.login_to_signin);
        setTitle(signIn ? R.string.title_activity_login : R.string.title_activity_register);
    }

    @Override
    public void onBackPressed() {
        LoginFragment shown = getShownFragment();
        // The fragment returns true when it handled the press. Otherwise, or when no fragment is
        // shown, the activity's default back runs.
        if (shown == null || !shown.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
