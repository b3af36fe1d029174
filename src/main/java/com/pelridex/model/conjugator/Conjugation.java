/*
 * Jackson bean for one tense: a tense code, a tense name and its verbal forms, with null fields
 * left out of written JSON.
 */
package com.pelridex.model.conjugator;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Conjugation {

    private String code_tense;
    private String tense;
    /**
     * Starts as an empty list, so it is written as [] rather than omitted unless a caller sets it
     * to null.
     */
    private List<VerbalForm> verbal_form=new ArrayList<VerbalForm>();

    public Conjugation() {}

    public String getTense() {
        return tense;
    }

    public void setTense(String tense) {
        this.tense = tense;
    }

    public String getCode_tense() {
        return code_tense;
    }

    public void setCode_tense(String code_tense) {
        this.code_tense = code_tense;
    }

    public List<VerbalForm> getVerbal_form() {
        return verbal_form;
    }

    public void setVerbal_form(List<VerbalForm> verbal_form) {
        this.verbal_form = verbal_form;
    }

}
