// Stand-in for MPAndroidChart (not served by any registry): the chart's description text, drawn at the lower right when set.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
