package com.belririo.oldercare.out.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * A bar chart of the report screens; it draws as BarChart does.
 */
public class BarChartCustom extends BarChart {

    public BarChartCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
