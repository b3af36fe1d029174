/*
 * Checks the first screen of MainActivity and its navigation drawer under Robolectric with native
 * graphics. Rows are read by adapter position, so the drawer order matters: 0 is the header with
 * the name and query count, 1 to 9 the modules, 10 a separator, and 11 to 13 the account, settings
 * and about entries. LKApplication.module is a static field that marks the licensed module, and it
 * is reset after each test.
 */
package com.pelridex.lkmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.lkmobile.module.ConjugatorFragment;
import com.pelridex.lkmobile.module.SummarizerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Puts the Summarizer back as the licensed module after each test, so a change made by one
     * test doesn't reach the next.
     */
    @After
    public void licensedModule() {
        LKApplication.module = LKApplication.Module.SUMMARIZER;
    }

    /**
     * A tall screen keeps all 14 drawer rows laid out, since rows off screen have no view holder.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void startShowsTheSummarizerAndTheDrawer() throws Exception {
        ActivityController<MainActivity> controller = TestApp.launchController();
        MainActivity activity = controller.get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Summarizer", toolbar.getTitle().toString());
        assertEquals(SummarizerFragment.class, TestApp.drawer(activity).getActualContentFragment().getClass());

        // The anonymous quota is asked for on the first start and shown in the drawer's header
        TestApp.waitFor(() -> LKApplication.getPreferences().getInt("querys_limit", 0) == 100);
        // The header is read only after the quota is stored and the activity has paused and
        // resumed.
        controller.pause().resume();
        TestApp.idle();

        RecyclerView list = TestApp.drawerList(activity);
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the header; a row without a title view, the separator, is recorded
        // as "-".
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.ndrawerItemTitle);
            rows.add(title == null ? "-" : title.getText().toString());
        }
        assertEquals(List.of("Summarizer", "Conjugator", "Word frequency", "PoS tagger", "Syntactic analysis",
                "Sentiment analysis", "Keywords", "Multiword terms", "Named entities", "-", "Register", "Settings", "About"), rows);
        TextView queries = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.querys_left);
        // No query used yet, out of the anonymous limit of 100.
        assertEquals("(0/100)", queries.getText().toString());

        View window = activity.getWindow().getDecorView();
        // With native graphics the decor view draws real pixels, saved as a PNG under target for
        // inspection.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "first-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void otherModulesOpenTheFullVersionScreen() throws Exception {
        MainActivity activity = TestApp.launch();
        RecyclerView list = TestApp.drawerList(activity);

        // The Conjugator row
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetFullVersionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Summarizer", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // Once the Conjugator is licensed, the same row swaps the content fragment without
        // starting an activity.
        LKApplication.module = LKApplication.Module.CONJUGATOR;
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(ConjugatorFragment.class, TestApp.drawer(activity).getActualContentFragment().getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void drawerRowsOpenTheirScreens() throws Exception {
        MainActivity activity = TestApp.launch();
        RecyclerView list = TestApp.drawerList(activity);
        List<String> opened = new ArrayList<>();
        // For an anonymous user rows 11 to 13 are Register, Settings and About; Register leads to
        // ProfileActivity.
        for (int row = 11; row <= 13; row++) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(List.of(".ProfileActivity", ".OptionsActivity", ".AboutActivity"), opened);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about text is the first child of the content view.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("LK Mobile, version 1.0", text.getText().toString());
    }
}
