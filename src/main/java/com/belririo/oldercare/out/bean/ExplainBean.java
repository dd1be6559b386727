/*
 * An immutable pair of strings, set once in the constructor and read through getters.
 */
package com.belririo.oldercare.out.bean;

/**
 * One title/content row of the explanation popup.
 */
public class ExplainBean {
    private String title;
    private String content;

    /**
     * Neither value is checked, so null passes through unchanged.
     */
    public ExplainBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
