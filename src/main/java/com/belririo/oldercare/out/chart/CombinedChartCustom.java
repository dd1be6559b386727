package com.belririo.oldercare.out.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * A combined chart of the report screens; it draws as CombinedChart does.
 */
public class CombinedChartCustom extends CombinedChart {

    public CombinedChartCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
