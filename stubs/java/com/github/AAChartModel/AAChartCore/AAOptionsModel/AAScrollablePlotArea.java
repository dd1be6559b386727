// Stand-in for AAChartCore (not served by any registry): the scrollable plot area of a chart.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAScrollablePlotArea {
    public int minWidth;
    public float scrollPositionX;

    public AAScrollablePlotArea minWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public AAScrollablePlotArea scrollPositionX(float scrollPositionX) {
        this.scrollPositionX = scrollPositionX;
        return this;
    }
}
