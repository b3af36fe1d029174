/*
 * Sets up the toolbar menu and drawer toggle, hands both to the NavigationDrawerFragment, and lets
 * that fragment choose the module shown in the content. Toolbar actions go to the module the
 * drawer reports as current: send runs its onSend and config runs its onConfig. Speech-recognition
 * results that come back under SPEECH_REQUEST are written into that module's input. An anonymous
 * log-in is started on every onCreate.
 */
package com.pelridex.lkmobile;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelridex.exception.api.CharLimitReachedException;
import com.pelridex.lkmobile.login.LoginHelper;
import com.pelridex.lkmobile.module.ModuleFragment;

import java.util.ArrayList;

/**
 * Launcher: the drawer of modules and screens, the module shown in contentFrame and the toolbar
 * menu that sends its input or opens its settings.
 */
public class MainActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Request code that onActivityResult matches to find speech results. A recognizer started
     * under any other code has its result ignored here.
     */
    public static final int SPEECH_REQUEST = 2000;

    private NavigationDrawerFragment drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(this);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setDrawerLayout(drawerLayout);
        drawerFragment.setToolbar(toolbar);
        // Only on first creation, so a recreated activity doesn't select the first module again.
        if (savedInstanceState == null) {
            drawerFragment.selectModule(0);
        }

        // Runs on every onCreate, including recreation after a configuration change.
        new LoginHelper(this).anonymAutoLogIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a sign in or out made in another screen
        drawerFragment.notifyDrawer();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ModuleFragment module = drawerFragment.getActualContentFragment();
        int id = item.getItemId();
        if (id == R.id.action_send) {
            try {
                // The click is always consumed (returns true), even when onSend fails and the
                // character-limit alert is shown instead.
                module.onSend();
            } catch (CharLimitReachedException e) {
                e.showAlertDialog(this, R.string.ex_char_limit_reached_title, R.string.ex_char_limit_reached_msg);
            }
            return true;
        } else if (id == R.id.action_config) {
            // Whether the config click counts as handled is left to the module.
            return module.onConfig();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recognition, or a missing result intent, is ignored.
        if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // The recognizer lists candidates by descending confidence, so the first one is
                // taken.
                drawerFragment.getActualContentFragment().setInputText(results.get(0));
            }
        }
    }
}
