/*
 * Shared base for the profile-editing fragments. It refuses to be built without a signed-in user,
 * adds the menu_profile options menu, and offers a progress dialog that subclasses show and hide
 * around their work.
 */
package com.pelridex.lkmobile.profile;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

import com.pelridex.exception.UserNotRegisteredException;
import com.pelridex.lkmobile.LKApplication;
import com.pelridex.lkmobile.R;
import com.pelridex.utils.CustomProgressDialog;

/**
 * Base for the screens that change the profile of the signed in user. Their changes are sent with
 * the menu's action_done item.
 */
public abstract class ProfileFragment extends Fragment {

    private CustomProgressDialog customProgressDialog;

    /**
     * The exception is checked, so any code that creates a subclass has to handle the case of no
     * auth token.
     */
    public ProfileFragment() throws UserNotRegisteredException {
        if (!LKApplication.isRegistered()) {
            throw new UserNotRegisteredException();
        }
        // Without this call, onCreateOptionsMenu is never invoked and the menu doesn't appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);
    }

    protected void showProgressDialog() {
        // Each call creates a new dialog and replaces the reference to the previous one.
        customProgressDialog = new CustomProgressDialog(getActivity());
        customProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing if showProgressDialog was never called.
        if (customProgressDialog != null) {
            customProgressDialog.hide();
        }
    }
}
