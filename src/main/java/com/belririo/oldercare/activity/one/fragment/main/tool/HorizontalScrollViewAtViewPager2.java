package com.belririo.oldercare.activity.one.fragment.main.tool;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

/**
 * Horizontal scroll strip inside a ViewPager2: keeps horizontal drags for itself while it can
 * still scroll that way, and lets the pager have them at either end.
 */
public class HorizontalScrollViewAtViewPager2 extends HorizontalScrollView {
    private final PointF start = new PointF();

    public HorizontalScrollViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        RecyclerViewAtViewPager2.claimHorizontalDrags(this, ev, start);
        return super.dispatchTouchEvent(ev);
    }
}
