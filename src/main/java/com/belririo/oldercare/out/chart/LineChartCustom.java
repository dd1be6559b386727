package com.belririo.oldercare.out.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart of the report screens; it draws as LineChart does.
 */
public class LineChartCustom extends LineChart {

    public LineChartCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
