package com.pelridex.lkmobile.output.cards;

import java.io.Serializable;

/**
 * Interface that must implement each possible card that could be displayed as output.
 * Cards are serializable and receive the language of their content.
 */
public interface OutputCard extends Serializable {

    //Setter method for list language, that is needed to translate the results to human-readable language.
    public void setLang(String lang);

}
