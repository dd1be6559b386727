// Stand-in for AAChartCore (not served by any registry): colour names for chart options.
package com.github.AAChartModel.AAChartCore.AATools;

public class AAColor {
    public static final String Red = "red";
}
