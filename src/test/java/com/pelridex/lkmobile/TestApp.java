package com.pelridex.lkmobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.lkmobile.module.ModuleFragment;
import com.pelridex.lkmobile.output.cards.OutputCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.ApiServer;

/**
 * Runs the app as a user does: the launcher, its drawer and toolbar menu, against the API
 * stand-in on 127.0.0.1.
 */
final class TestApp {

    private TestApp() {}

    static MainActivity launch() throws IOException {
        return launchController().get();
    }

    static ActivityController<MainActivity> launchController() throws IOException {
        ApiServer.ensureStarted();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Opens a module as its drawer row does, by its code in R.array.modulecodes. */
    static ModuleFragment open(MainActivity activity, int moduleCode) {
        NavigationDrawerFragment drawer = drawer(activity);
        drawer.selectModule(moduleCode);
        idle();
        return drawer.getActualContentFragment();
    }

    static NavigationDrawerFragment drawer(MainActivity activity) {
        return (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    /** The drawer's list: the root of its fragment, which takes the fragment's id. */
    static RecyclerView drawerList(MainActivity activity) {
        return (RecyclerView) drawer(activity).getView();
    }

    static void menu(MainActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(itemId);
        activity.onMenuItemClick(item);
    }

    /** Types the text into the module's input and sends it from the toolbar menu. */
    static void send(MainActivity activity, String text) {
        drawer(activity).getActualContentFragment().getInputText().setText(text);
        menu(activity, R.id.action_send);
    }

    /** Sends the text and waits for the activity the module starts with its result. */
    static Intent sendForOutput(MainActivity activity, String text) {
        send(activity, text);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    static ArrayList<OutputCard> cards(Intent output) {
        return (ArrayList<OutputCard>) output.getSerializableExtra("output_data");
    }

    /** Starts OutputActivity with the module's intent and gives the list of cards it shows. */
    static RecyclerView show(Intent output) {
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class, output).setup().get();
        idle();
        RecyclerView cards = activity.findViewById(R.id.cards);
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 8000);
        return cards;
    }

    /** Waits for a dialog that the app shows with its answer, passing over its progress dialog. */
    static ShadowAlertDialog waitForDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies of the API arrive. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
