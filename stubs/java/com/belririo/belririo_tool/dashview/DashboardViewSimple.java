// Stand-in for the maker's belririo_tool library (not in any registry; written from the app's calls only):
// a gauge drawn plainly: a grey 270-degree arc with the percent part filled in a start-to-end colour gradient.
package com.belririo.belririo_tool.dashview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class DashboardViewSimple extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int startColor = 0xFF4DCF1B;
    private int endColor = 0xFFC2FD81;
    private float percent;

    public DashboardViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        arc.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setShader(null);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(arc, 135, 270, false, paint);
        if (percent <= 0) return;
        SweepGradient gradient = new SweepGradient(arc.centerX(), arc.centerY(), new int[]{startColor, endColor}, new float[]{0f, 0.75f});
        Matrix rotate = new Matrix();
        rotate.setRotate(135, arc.centerX(), arc.centerY());
        gradient.setLocalMatrix(rotate);
        paint.setShader(gradient);
        canvas.drawArc(arc, 135, 270 * percent / 100f, false, paint);
    }
}
