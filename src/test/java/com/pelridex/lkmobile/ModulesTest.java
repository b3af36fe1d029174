package com.pelridex.lkmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.lkmobile.output.cards.DeppaternTableCard;
import com.pelridex.lkmobile.output.cards.DetailedCard;
import com.pelridex.lkmobile.output.cards.HeaderBubbleCard;
import com.pelridex.lkmobile.output.cards.HeaderCard;
import com.pelridex.lkmobile.output.cards.HeaderCloudCard;
import com.pelridex.lkmobile.output.cards.HeaderTableCard;
import com.pelridex.lkmobile.output.cards.HighlightedTextCard;
import com.pelridex.lkmobile.output.cards.KeywordTableCard;
import com.pelridex.lkmobile.output.cards.MultiwordTableCard;
import com.pelridex.lkmobile.output.cards.NerTableCard;
import com.pelridex.lkmobile.output.cards.OutputCard;
import com.pelridex.lkmobile.output.cards.PostagTableCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each module as a user runs it: text in, send, the cards OutputActivity receives and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Opens the other modules to these tests, as a full licence would
        LKApplication.module = LKApplication.Module.FULL;
        LKApplication.getPreferences().edit().putString("pref_default_language", "en").commit();
        activity = TestApp.launch();
    }

    @After
    public void licensedModule() {
        LKApplication.module = LKApplication.Module.SUMMARIZER;
    }

    private ArrayList<OutputCard> run(int module, String text) {
        TestApp.open(activity, module);
        Intent output = TestApp.sendForOutput(activity, text);
        ArrayList<OutputCard> cards = TestApp.cards(output);
        RecyclerView shown = TestApp.show(output);
        assertEquals(cards.size(), shown.getChildCount());
        return cards;
    }

    @Test
    public void summaryKeepsTheChosenShareOfSentences() {
        TestApp.open(activity, 0);
        TestApp.menu(activity, R.id.action_config);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_config).getVisibility());
        Spinner size = activity.findViewById(R.id.summaryOutputSpinner);
        size.setSelection(1); // 25 %
        Intent output = TestApp.sendForOutput(activity, "One cat. Two dogs. Three birds. Four fish.");

        DetailedCard card = (DetailedCard) TestApp.cards(output).get(0);
        assertEquals("One cat.", card.getSummary());
        assertEquals("One cat. Two dogs. Three birds. Four fish.", card.getHighlightedDetails().toString());
        RecyclerView shown = TestApp.show(output);
        assertEquals(1, shown.getChildCount());
    }

    @Test
    public void tagsAreShownReadable() {
        PostagTableCard card = (PostagTableCard) run(5, "Ana met Luis at 3.").get(0);
        ArrayList<ArrayList<String>> rows = card.getRows();
        assertEquals(List.of("Ana", "ana", "Noun, singular or mass"), rows.get(0));
        assertEquals(List.of("Luis", "luis", "Proper noun, singular"), rows.get(2));
        assertEquals(List.of("3", "3", "Cardinal number"), rows.get(4));
        assertEquals(List.of("Form", "Lemma", "Tag"), card.getHeaders());
    }

    @Test
    public void keywordsAreScoredMarkedAndDrawn() {
        ArrayList<OutputCard> cards = run(8, "Apple pie. Apple cake. Banana split.");
        KeywordTableCard table = (KeywordTableCard) cards.get(0);
        assertEquals(List.of("1.00", "apple", "Noun, singular or mass"), table.getRows().get(0));
        assertEquals(List.of("0.50", "banana", "Noun, singular or mass"), table.getRows().get(1));

        Spanned text = ((HighlightedTextCard) cards.get(1)).getHighlightedText();
        assertEquals("Apple pie. Apple cake. Banana split.", text.toString());
        List<String> marked = new ArrayList<>();
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            marked.add(text.getSpanStart(span) + " " + text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        marked.sort(null);
        assertEquals(List.of("0 Apple", "11 Apple", "17 cake", "23 Banana", "30 split"), marked);
        assertTrue(((HeaderCloudCard) cards.get(2)).getTagCloud().startsWith("[{\"text\":\"apple\",\"size\":\"1.00\"}"));
    }

    @Test
    public void multiwordTermsArePairsOfWords() {
        ArrayList<OutputCard> cards = run(9, "Big data helps. Big data wins.");
        MultiwordTableCard table = (MultiwordTableCard) cards.get(0);
        assertEquals(List.of("1.00", "big data", "Noun, singular or mass - Noun, singular or mass"), table.getRows().get(0));
        assertTrue(((HeaderCloudCard) cards.get(1)).getTagCloud().contains("{\"text\":\"big data\",\"size\":\"1.00\"}"));
    }

    @Test
    public void entitiesAreCountedAndGroupedByTag() {
        ArrayList<OutputCard> cards = run(10, "I met Ana in Lugo. Then Ana left.");
        NerTableCard table = (NerTableCard) cards.get(0);
        assertEquals(List.of("2.00", "Ana", "Proper noun, singular"), table.getRows().get(0));
        assertEquals(List.of("1.00", "Lugo", "Proper noun, singular"), table.getRows().get(1));
        assertEquals("{\"name\":\"entities\",\"children\":[{\"name\":\"NP\",\"children\":[{\"name\":\"Ana\",\"size\":2},"
                + "{\"name\":\"Lugo\",\"size\":1}]}]}", ((HeaderBubbleCard) cards.get(2)).getTagCloud());
    }

    @Test
    public void dependenciesLinkEachWordToTheOneBefore() {
        ArrayList<OutputCard> cards = run(6, "Dogs bark loudly. Cats sleep.");
        assertEquals(2, cards.size());
        ArrayList<ArrayList<String>> rows = ((DeppaternTableCard) cards.get(0)).getRows();
        assertEquals(List.of("Dogs", "bark", "Modifier"), rows.get(0));
        assertEquals(List.of("loudly", ".", "Punctuation markup"), rows.get(2));
    }

    @Test
    public void sentimentColoursEachSentenceButNotTheWholeText() {
        ArrayList<OutputCard> cards = run(7, "What a good day. A bad night.");
        assertEquals(2, cards.size());
        assertEquals("Positive\t1.0", ((HeaderCard) cards.get(0)).getHeader());
        assertEquals("Negative\t-1.0", ((HeaderCard) cards.get(1)).getHeader());
        assertEquals(0xFFC62828, ((HeaderCard) cards.get(1)).getTransparentColor());
    }

    @Test
    public void wordFrequencySortsWordsIntoTables() {
        ArrayList<OutputCard> cards = run(4, "the dogs kept running quickly. the dogs run.");
        HeaderTableCard stats = (HeaderTableCard) cards.get(0);
        assertEquals(List.of("Sentences", "2"), stats.getRows().get(0));
        assertEquals(List.of("Words", "8"), stats.getRows().get(1));
        assertEquals(List.of("Lexical variety", "0.75"), stats.getRows().get(3));
        List<String> titles = new ArrayList<>();
        for (OutputCard card : cards) {
            if (card instanceof HeaderTableCard) {
                titles.add(((HeaderTableCard) card).getHeader());
            }
        }
        assertEquals(List.of("Statistics", "Adverbs", "Grammatical words", "Nouns", "Verbs"), titles);
        assertEquals(List.of("2", "dogs"), ((HeaderTableCard) cards.get(3)).getRows().get(0));
        assertTrue(cards.get(cards.size() - 1) instanceof HeaderCloudCard);
    }

    @Test
    public void conjugationOfARegularVerbAndOfAnUnknownOne() {
        ArrayList<OutputCard> cards = run(3, "cantar");
        HeaderTableCard present = (HeaderTableCard) cards.get(0);
        assertEquals("Presente", present.getHeader());
        assertEquals(List.of("yo", "canto"), present.getRows().get(0));
        assertEquals(List.of("ellos/ellas", "cantarán"), ((HeaderTableCard) cards.get(2)).getRows().get(5));

        ArrayList<OutputCard> unknown = TestApp.cards(TestApp.sendForOutput(activity, "xyz"));
        assertEquals(1, unknown.size());
        assertEquals("The verb is not known", ((DetailedCard) unknown.get(0)).getSummary());
    }
}
