// Stand-in for AAChartCore (not served by any registry): the chart options a model converts to and an AAChartView draws.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;

public class AAOptions {
    public String chartType;
    public String title;
    public String[] categories;
    public AASeriesElement[] series;
    public AAPlotOptions plotOptions = new AAPlotOptions();
}
