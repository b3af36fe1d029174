package com.pelridex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelridex.model.revisor.RevisorError;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LkRevisorParserTest {

    @Test
    public void eachErrorTakesItsAttributes() {
        List<RevisorError> errors = new LkRevisorParser("<matches><group>"
                + "<error fromx=\"4\" fromy=\"1\" tox=\"9\" toy=\"2\" ruleId=\"R1\" msg=\"Typo\" replacements=\"house#horse#\" other=\"x\"/>"
                + "</group><error msg=\"Second\"/></matches>").parse();

        assertEquals(2, errors.size());
        RevisorError first = errors.get(0);
        assertEquals(Arrays.asList(4, 1, 9, 2), Arrays.asList(first.getFromx(), first.getFromy(), first.getTox(), first.getToy()));
        assertEquals("R1", first.getRuleId());
        assertEquals("Typo", first.getMsg());
        assertEquals(Arrays.asList("house", "horse"), first.getReplacements());
        assertEquals("Second", errors.get(1).getMsg());
        assertNull(errors.get(1).getReplacements());
    }

    @Test
    public void anEmptyReplacementListHoldsOneEmptyString() {
        RevisorError error = new LkRevisorParser("<m><error replacements=\"\"/></m>").parse().get(0);
        assertEquals(Arrays.asList(""), error.getReplacements());
    }

    @Test(expected = RuntimeException.class)
    public void aMalformedReplyFails() {
        new LkRevisorParser("<matches><error msg=\"open\"></matches>").parse();
    }

    @Test(expected = RuntimeException.class)
    public void aPositionThatIsNotANumberFails() {
        new LkRevisorParser("<m><error fromx=\"four\"/></m>").parse();
    }
}
