package com.belririo.oldercare.activity.one.report3.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-ring gauge: a grey track over the upper 180 degrees and a green arc covering value percent
 * of it, with a dot at its end.
 */
public class ArcStatusBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    //0..100
    private int value = 0;

    public ArcStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x1A000000);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStrokeWidth(stroke);
        valuePaint.setColor(0xff3da400);
        dotPaint.setColor(0xffffffff);
    }

    /**
     * Shows value (0..100, clamped) at once; the duration is accepted as callers give it, the arc is
     * drawn at its final length without an animation.
     */
    public void showAnimation(int value, int duration) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The half ring's radius fits both the width and the height.
        float radius = Math.min(w / 2f, h) - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + stroke + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        float sweep = 180f * value / 100f;
        if (sweep > 0) {
            canvas.drawArc(oval, 180, sweep, false, valuePaint);
        }
        double angle = Math.toRadians(180 + sweep);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), stroke / 4f, dotPaint);
    }
}
