package com.pelridex.model;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.pelridex.model.keywordextractor.LkKeywords;
import com.pelridex.model.ner.NER;
import com.pelridex.model.wordfrequency.LkFrequency;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/**
 * Rules of the models built from the API's replies: word clouds and the bubble chart.
 */
public class ModelRulesTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void wordCloudsEscapeTheirText() throws Exception {
        LkFrequency frequency = mapper.readValue("{\"verbs\":[{\"lemma\":\"say \\\"hi\\\"\",\"numberOcurrences\":\"2\"}],"
                + "\"nouns\":[{\"lemma\":\"<b>&'\",\"numberOcurrences\":\"1\"}]}", LkFrequency.class);
        assertEquals("[{\"text\":\"say \\\"hi\\\"\",\"size\":\"2\"},{\"text\":\"\\u003cb\\u003e\\u0026\\u0027\",\"size\":\"1\"}]",
                frequency.getWordCloud());

        LkKeywords keywords = mapper.readValue("{\"keyword_extractor\":{\"keywords\":[{\"term\":\"a\\\\b\\n\",\"score\":\"0.5\"}]}}",
                LkKeywords.class);
        assertEquals("[{\"text\":\"a\\\\b\\n\",\"size\":\"0.5\"}]", keywords.getWordCloud());
        assertEquals("[]", mapper.readValue("{}", LkFrequency.class).getWordCloud());
    }

    @Test
    public void bubblesAreGroupedByTag() throws Exception {
        NER ner = mapper.readValue("{\"entityextractor\":{\"entities\":["
                + "{\"entity\":\"Ana\",\"tag\":\"NP00SP0\",\"frequency\":3},"
                + "{\"entity\":\"Lugo\",\"tag\":\"NP00G00\",\"frequency\":1},"
                + "{\"entity\":\"Luis\",\"tag\":\"NP00SP0\",\"frequency\":2}]}}", NER.class);

        String chart = ner.getBubbleChart();
        assertEquals(mapper.readTree("{\"name\":\"entities\",\"children\":["
                + "{\"name\":\"NP00G00\",\"children\":[{\"name\":\"Lugo\",\"size\":1}]},"
                + "{\"name\":\"NP00SP0\",\"children\":[{\"name\":\"Ana\",\"size\":3},{\"name\":\"Luis\",\"size\":2}]}]}"),
                sorted(mapper.readTree(chart)));
    }

    // The groups come from a HashMap, so their order is not fixed
    private JsonNode sorted(JsonNode chart) {
        ArrayNode groups = (ArrayNode) chart.get("children");
        List<JsonNode> list = new ArrayList<>();
        groups.forEach(list::add);
        list.sort(Comparator.comparing(g -> g.get("name").asText()));
        groups.removeAll();
        groups.addAll(list);
        return chart;
    }
}
