/*
 * Shows either the profile menu or, when launched with an EXTRA_SCREEN id, a single profile
 * fragment in android.R.id.content. Clicking edit or password starts this activity again with the
 * clicked view's id as the extra. Sign-out logs out through LoginHelper and closes the menu. A
 * user who isn't registered is sent to LoginActivity before any layout is set.
 */
package com.pelridex.lkmobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridex.exception.UserNotRegisteredException;
import com.pelridex.lkmobile.login.LoginHelper;
import com.pelridex.lkmobile.profile.EditProfileFragment;
import com.pelridex.lkmobile.profile.ProfileFragment;
import com.pelridex.lkmobile.profile.ProfilePwdFragment;

/**
 * Profile of the signed in user: edit profile, change password and sign out. Each change opens
 * this screen again with its fragment, which finishes it when done. An unregistered user is taken
 * to LoginActivity instead.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds a view id: 0 means the menu, R.id.profile_edit the edit fragment, and any other
     * non-zero id the password fragment.
     */
    private static final String EXTRA_SCREEN = "profile_screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LKApplication.isRegistered()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here stops onCreate from building a screen for an activity that is already
            // finishing.
            return;
        }
        int screen = getIntent().getIntExtra(EXTRA_SCREEN, 0);
        if (screen == 0) {
            setContentView(R.layout.activity_profile);
            findViewById(R.id.profile_edit).setOnClickListener(this);
            findViewById(R.id.profile_pwd).setOnClickListener(this);
            findViewById(R.id.profile_signout).setOnClickListener(this);
        } else if (savedInstanceState == null) {
            try {
                ProfileFragment fragment = screen == R.id.profile_edit ? new EditProfileFragment() : new ProfilePwdFragment();
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            } catch (UserNotRegisteredException e) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_signout) {
            new LoginHelper(this).unLogin();
            finish();
        } else {
            // The clicked view's id becomes EXTRA_SCREEN, and onCreate picks the fragment from it.
            startActivity(new Intent(this, ProfileActivity.class).putExtra(EXTRA_SCREEN, v.getId()));
        }
    }
}
