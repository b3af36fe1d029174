package com.pelridex.model.wordfrequency;

import java.io.Serializable;

/**
 * A word counted by the frequency analysis. Serializable, as FreqWordTableCard carries it.
 */
public interface FreqWord extends Serializable {

    String getForm();

    void setForm(String form);

    String getLemma();

    void setLemma(String lemma);

    /**
     * The count is text: "10" sorts before "9" as a string, so parse it before comparing.
     */
    String getNumberOcurrences();

    void setNumberOcurrences(String numberOcurrences);

    String getTag();

    void setTag(String tag);
}
