// Stand-in for AAChartCore (not served by any registry): the plot options of column-range series (grouped side by side or overlapping).
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAColumnrange {
    public boolean grouping = true;
    public double groupPadding = 0.2;

    public AAColumnrange grouping(boolean grouping) {
        this.grouping = grouping;
        return this;
    }

    public AAColumnrange groupPadding(double groupPadding) {
        this.groupPadding = groupPadding;
        return this;
    }
}
