package com.belririo.oldercare.out.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CandleStickChart;

/**
 * A candle chart used for range bars (open/close give each bar's two ends). While it handles a
 * touch it asks its parent (a ViewPager) not to take the gesture over.
 */
public class RangeBarChartInViewPager extends CandleStickChart {

    public RangeBarChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (getParent() != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (handled) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return handled;
    }
}
