package com.belririo.oldercare.activity.one.fragment.main.tool;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list inside a ViewPager2: keeps horizontal drags for itself while it can still scroll
 * that way, and lets the pager have them at either end.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    private final PointF start = new PointF();

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        claimHorizontalDrags(this, ev, start);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps a horizontal drag from the parent pager while the view can still scroll that way;
     * HorizontalScrollViewAtViewPager2 does the same.
     */
    static void claimHorizontalDrags(View view, MotionEvent ev, PointF start) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start.set(ev.getX(), ev.getY());
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - start.x;
                float dy = ev.getY() - start.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    view.getParent().requestDisallowInterceptTouchEvent(view.canScrollHorizontally(dx > 0 ? -1 : 1));
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
    }
}
