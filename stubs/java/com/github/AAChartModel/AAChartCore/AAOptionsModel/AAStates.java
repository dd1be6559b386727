// Stand-in for AAChartCore (not served by any registry): the states of a series.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAStates {
    public AAHover hover;

    public AAStates hover(AAHover hover) {
        this.hover = hover;
        return this;
    }
}
