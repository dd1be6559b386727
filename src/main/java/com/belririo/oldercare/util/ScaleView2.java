/*
 * Keeps one double, mNowIndex, as the ruler position. onDraw works out every tick from it, while
 * touch, setNowIndex and the layout attribute only change it and redraw. lastReported holds the
 * last snapped value handed out, so the listener fires once per tick crossed rather than on every
 * move event. The range and ratio setters only redraw; they leave the current value as it is.
 */
package com.belririo.oldercare.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belririo.oldercare.R;

/**
 * A horizontal ruler from mMinIndex to mMaxIndex with mScaleRatio ticks per unit (default 10, so
 * one decimal). The value under the centre line is the current one; dragging the ruler moves it,
 * snapped to a tick and kept inside the range, and every change is passed to the listener.
 */
public class ScaleView2 extends View {

    private int mMaxIndex = 100;
    private int mMinIndex = 0;
    //每个单位的刻度数
    private int mScaleRatio = 10;
    private double mNowIndex = 0;
    /**
     * The constructor replaces this through setNowIndex, so it holds a real tick before any touch
     * arrives.
     */
    private double lastReported = Double.NaN;
    private float lastX;
    /**
     * The screen distance between neighbouring ticks, fixed at 8dp from the display density.
     */
    private final float tickGap;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScaleChangeListener listener;

    public ScaleView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tickGap = 8 * density;
        tickPaint.setColor(0x40000000);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(0x80000000);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xff00a5cd);
        centerPaint.setStrokeWidth(2 * density);
        // The layout may place the ruler on a starting value ("nowIndex").
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView2);
        setNowIndex(a.getFloat(R.styleable.ScaleView2_nowIndex, 0));
        a.recycle();
    }

    public void setMaxIndex(int max) {
        mMaxIndex = max;
        invalidate();
    }

    public void setMinIndex(int min) {
        mMinIndex = min;
        invalidate();
    }

    /**
     * Moves the ruler to value without calling the listener.
     */
    public void setNowIndex(double value) {
        mNowIndex = value;
        // Storing the snapped value means a drag reports only once it leaves this tick. For
        // example, after setNowIndex(36.5) with ratio 10, moving to 36.54 reports nothing, and
        // 36.6 reports 36.6.
        lastReported = snap(value);
        invalidate();
    }

    public void setmScaleRatio(int ratio) {
        // Kept at 1 or more so that snap and the tick arithmetic never divide by zero.
        mScaleRatio = Math.max(1, ratio);
        invalidate();
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
    }

    private double snap(double value) {
        // Rounds to the nearest tick. With ratio 10, 36.47 gives round(364.7) = 365, which becomes
        // 36.5.
        return Math.round(value * mScaleRatio) / (double) mScaleRatio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag. Returning
                    // true on DOWN keeps the MOVE and UP events coming here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each tickGap pixels dragged moves the value by one tick, 1/mScaleRatio of a
                // unit. At density 3 (tickGap 24px) and ratio 10, a 48px drag to the left adds
                // 0.2.
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // Dragging to the left brings larger values under the centre line.
                mNowIndex = Math.max(mMinIndex, Math.min(mMaxIndex, mNowIndex - dx / tickGap / mScaleRatio));
                double value = snap(mNowIndex);
                // Comparing against the last reported tick rather than the raw position stops
                // movement within one tick from firing the listener.
                if (value != lastReported) {
                    lastReported = value;
                    if (listener != null) {
                        listener.OnChange(value);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the ruler settles exactly on a tick. No callback is needed, because
                // the move that reached this tick already reported it, or setNowIndex recorded it.
                mNowIndex = snap(mNowIndex);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float h = getHeight();
        // The total number of tick steps over the range. For example, 0..100 at ratio 10 gives
        // 1000, so tick indexes run from 0 to 1000.
        int count = (mMaxIndex - mMinIndex) * mScaleRatio;
        // The pixel distance from tick 0 to the current value. Tick i is drawn at centerX +
        // i*tickGap - offset, which puts the current value on the centre line.
        float offset = (float) ((mNowIndex - mMinIndex) * mScaleRatio * tickGap);
        // Only ticks within half the view width on either side of the centre are drawn, clamped to
        // 0..count.
        int first = Math.max(0, (int) Math.floor((offset - centerX) / tickGap));
        int last = Math.min(count, (int) Math.ceil((offset + centerX) / tickGap));
        for (int i = first; i <= last; i++) {
            float x = centerX + i * tickGap - offset;
            float len;
            // A long, labelled tick marks each whole unit. With ratio 1 every tick is a unit, so
            // only every tenth tick gets a label.
            if (i % (mScaleRatio == 1 ? 10 : mScaleRatio) == 0) {
                len = h / 2f;
                // Integer division is exact at a labelled tick. For example, i = 250, ratio 10 and
                // min 30 give 55.
                int labelValue = mMinIndex + i / mScaleRatio;
                canvas.drawText(String.valueOf(labelValue), x, h * 0.5f + textPaint.getTextSize() * 1.2f, textPaint);
            } else if (i % 5 == 0) {
                len = h / 3f;
            } else {
                len = h / 5f;
            }
            canvas.drawLine(x, 0, x, len, tickPaint);
        }
        // The centre indicator is drawn last so it sits on top of the ticks.
        canvas.drawLine(centerX, 0, centerX, h / 2f, centerPaint);
    }

    public interface OnScaleChangeListener {
        /**
         * Receives snapped values during drags only; setNowIndex never calls it.
         */
        void OnChange(double value);
    }
}
