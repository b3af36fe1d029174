/*
 * Bean for one revision error: start and end integer coordinates, a rule id, a message and
 * suggested replacements.
 */
package com.pelridex.model.revisor;

import java.util.ArrayList;
import java.util.List;

public class RevisorError {
    /**
     * Coordinates default to 0 and are stored with no range or order check.
     */
    private int fromx;
    private int fromy;
    private int tox;
    private int toy;    
    private String ruleId;
    private String msg;
    /**
     * Null until set, with no default empty list.
     */
    private ArrayList<String> replacements;

    public RevisorError(){}

    public int getFromy() {
        return fromy;
    }

    public void setFromy(int fromy) {
        this.fromy = fromy;
    }

    public int getToy() {
        return toy;
    }

    public void setToy(int toy) {
        this.toy = toy;
    }

    public int getFromx() {
        return fromx;
    }

    public void setFromx(int fromx) {
        this.fromx = fromx;
    }

    public int getTox() {
        return tox;
    }

    public void setTox(int tox) {
        this.tox = tox;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<String> getReplacements() {
        return replacements;
    }

    /**
     * Keeps the caller's list, so later changes to it show here; Java picks this overload for any
     * ArrayList argument.
     */
    public void setReplacements(ArrayList<String> replacements) {
        this.replacements = replacements;
    }

    /**
     * Copies into a new ArrayList, so the caller's list is not shared; a null argument throws
     * NullPointerException.
     */
    public void setReplacements(List<String> replacements) {
        this.replacements = new ArrayList<String>(replacements);
    } 
}
