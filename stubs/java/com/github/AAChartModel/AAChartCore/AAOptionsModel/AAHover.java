// Stand-in for AAChartCore (not served by any registry): the hover state of a series.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAHover {
    public String color;

    public AAHover color(String color) {
        this.color = color;
        return this;
    }
}
