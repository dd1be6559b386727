// Stand-in for AAChartCore (not served by any registry): the plot options by series type.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAPlotOptions {
    public AAColumnrange columnrange = new AAColumnrange();
}
