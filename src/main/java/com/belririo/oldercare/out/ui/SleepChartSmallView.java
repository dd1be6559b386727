package com.belririo.oldercare.out.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hypnogram of SleepChartView in a smaller place (the day report card); it draws the same way
 * and fits itself to the size the layout gives it.
 */
public class SleepChartSmallView extends SleepChartView {

    public SleepChartSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
