package com.belririo.oldercare.out.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;

/**
 * A bar chart whose bars have rounded top corners (radius half the bar width, at most the bar
 * height). While it handles a touch it asks its parent (a ViewPager) not to take the gesture over,
 * so a drag across the bars highlights them instead of turning the page.
 */
public class TopRoundBarChartInViewPager extends BarChart {

    private final Path barPath = new Path();
    private final float[] radii = new float[8];

    public TopRoundBarChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBarRect(Canvas c, RectF rect, Paint paint) {
        float r = Math.min(rect.width() / 2f, rect.height());
        if (r <= 0) {
            c.drawRect(rect, paint);
            return;
        }
        // top-left and top-right corners rounded, bottom corners square
        radii[0] = radii[1] = radii[2] = radii[3] = r;
        radii[4] = radii[5] = radii[6] = radii[7] = 0;
        barPath.reset();
        barPath.addRoundRect(rect, radii, Path.Direction.CW);
        c.drawPath(barPath, paint);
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
