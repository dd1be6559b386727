/*
 * Draws a ring with a progress arc. The constructor fixes the stroke widths. setColor and
 * setProgress only store fields and call invalidate, so they can be called in any order. onDraw
 * works out the geometry again from the current size and padding on every draw, and builds a new
 * sweep gradient on every draw whose progress is above zero.
 */
package com.belririo.oldercare.activity.one.report3.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a background colour and a progress arc from 12 o'clock clockwise over progress
 * percent, shaded from the third colour at its start to the progress colour at its end.
 */
public class CircleProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int bgColor = 0xffd9dcdc;
    private int progressColor = 0xff9a4eff;
    private int thirdColor = 0xffddc3ff;
    //0..100
    private int progress = 0;

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 6dp in pixels; at density 3 that gives 18px, and onDraw reads it back from
        // bgPaint.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the progress arc gets round caps, so its two ends are rounded while the background
        // stays a plain closed circle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int bgColor, int progressColor, int thirdColor) {
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        this.thirdColor = thirdColor;
        invalidate();
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = bgPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is taken from the shorter side, less half the stroke, so the outer edge of
        // the stroke stays inside the padding. For example, 120x100 of content with an 18px stroke
        // gives 100/2 - 9 = 41.
        float radius = Math.min(w, h) / 2f - stroke / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The colour is applied here at draw time, so a setColor call shows on the next draw.
        bgPaint.setColor(bgColor);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        // At zero progress only the background ring is drawn, and no gradient is created.
        if (progress <= 0) {
            return;
        }
        // Progress 25 gives a 90 degree sweep and gradient stops at 0 and 0.25. Past the last stop
        // the gradient stays progressColor, and the arc never reaches that part.
        float sweep = 360f * progress / 100f;
        // The gradient runs over the arc only, turned so that it starts at 12 o'clock.
        SweepGradient gradient = new SweepGradient(cx, cy, new int[]{thirdColor, progressColor},
                new float[]{0f, sweep / 360f});
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, cx, cy);
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
        // The arc also starts at -90 degrees (12 o'clock) and runs clockwise, which matches the
        // rotated gradient, so thirdColor sits at the start of the arc.
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}
