/*
 * Drives the input side of MainActivity under Robolectric: a web address is fetched and
 * summarized, bad or unreachable addresses are reported, a voice result fills the field, and
 * over-long or blank text is not sent. Each case checks what appears, such as a field error,
 * dialog, toast or card, and, through the activity shadow, whether an output activity was started.
 */
package com.pelridex.lkmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridex.lkmobile.module.ModuleFragment;
import com.pelridex.lkmobile.output.cards.DetailedCard;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    /**
     * Drawer position 0 opens the summarizer; switching it to URL input makes the field take a web
     * address.
     */
    private static ModuleFragment urlInput(MainActivity activity) {
        ModuleFragment summarizer = TestApp.open(activity, 0);
        summarizer.selectInputType(ModuleFragment.INPUT_TYPE_URL);
        TestApp.idle();
        return summarizer;
    }

    @Test
    public void aWebPageIsSummarized() throws Exception {
        // Port 0 lets the system choose a free port, read back when the address is built.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/page", exchange -> {
            // One paragraph of two sentences; the summary must be the first sentence.
            byte[] page = "<html><body><p>First line here. Second line there.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        try {
            MainActivity activity = TestApp.launch();
            urlInput(activity);
            Intent output = TestApp.sendForOutput(activity, "http://127.0.0.1:" + site.getAddress().getPort() + "/page");
            assertEquals("First line here.", ((DetailedCard) TestApp.cards(output).get(0)).getSummary());
        } finally {
            // Stopped in finally so the port is freed even when the assertion fails.
            site.stop(0);
        }
    }

    @Test
    public void aBadAddressIsRefusedInTheField() throws Exception {
        MainActivity activity = TestApp.launch();
        ModuleFragment summarizer = urlInput(activity);
        // The text is refused in the field with an error, so no output screen starts.
        TestApp.send(activity, "not an address");

        assertEquals("This is not a valid web address", summarizer.getInputText().getError().toString());
        // Idling before the check lets pending work run, so a started activity would be seen.
        TestApp.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPageThatCantBeFetchedIsReported() throws Exception {
        MainActivity activity = TestApp.launch();
        urlInput(activity);
        // Nothing answers at this address, so the fetch fails and a toast reports it.
        TestApp.send(activity, "http://127.0.0.1:9/none");

        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The server could not be reached", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theVoiceResultBecomesTheInput() throws Exception {
        MainActivity activity = TestApp.launch();
        ArrayList<String> results = new ArrayList<>();
        results.add("hello world");
        results.add("yellow world");
        // The activity result is delivered by hand as if the recognizer returned two guesses; the
        // first one must fill the field.
        activity.onActivityResult(MainActivity.SPEECH_REQUEST, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        TestApp.idle();

        EditText input = TestApp.drawer(activity).getActualContentFragment().getInputText();
        assertEquals("hello world", input.getText().toString());
    }

    @Test
    public void withoutSpeechRecognitionTheMicStartsNothing() throws Exception {
        MainActivity activity = TestApp.launch();
        activity.findViewById(R.id.fab).performClick();
        // A second of looper time lets the floating menu open and add its sub-buttons to the
        // content view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The mic is the menu's first sub-button
        View mic = null;
        // The loop stops at the first SubActionButton found.
        for (int i = 0; i < content.getChildCount() && mic == null; i++) {
            if (content.getChildAt(i) instanceof SubActionButton) {
                mic = content.getChildAt(i);
            }
        }
        long now = SystemClock.uptimeMillis();
        // The sub-button is pressed with a down and an up touch event at the same point.
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idle();

        // With no speech recognition available, the press must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTextOverTheCharacterLimitIsNotSent() throws Exception {
        MainActivity activity = TestApp.launch();
        // 1001 copies of one letter, long enough to get the Text too long dialog instead of a
        // request.
        char[] text = new char[1001];
        Arrays.fill(text, 'a');
        TestApp.send(activity, new String(text));
        TestApp.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Text too long", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsNotSent() throws Exception {
        MainActivity activity = TestApp.launch();
        // Whitespace only counts as empty; the real sleep gives background work time to post
        // before idle() runs it, so a late dialog or started activity would still be caught.
        TestApp.send(activity, "   ");
        Thread.sleep(300);
        TestApp.idle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
