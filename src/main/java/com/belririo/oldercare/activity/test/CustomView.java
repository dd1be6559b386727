/*
 * Draws a 1-pixel gray outline shaped as a rounded rectangle whose top-right corner is stepped
 * inward by a notch 3c wide and 3c tall. All offsets derive from one unit c taken from 50dp. The
 * single Paint and Path are built once in init and reused on every onDraw.
 */
package com.belririo.oldercare.activity.test;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View {

    private Paint paint;
    private Path path;

    public CustomView(Context context) {
        super(context);
        init();
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        // ARGB value with full alpha, so the stroke is opaque.
        paint.setColor(0xFF9B9B9B);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取视图的宽度和高度
        int width = getWidth()-2;
        // Inset by 2 pixels so the stroke on the right and bottom edges stays inside the view
        // bounds.
        int height = getHeight()-2;

        // The corner radius and notch unit: at density 2.0, dp2px(50) is 100, so c is 33 and the
        // notch spans 99 pixels each way.
        int c = dp2px(50) / 3;

        // The Path is reused across draws, so it must be emptied first or each frame would append
        // another outline.
        path.reset();
        // 移动到起始位置
        path.moveTo(c, 2);
        path.lineTo(width - 4 * c, 0);
        // Curves down into the notch: its left wall runs at x width-3c from y c to 2c, and its
        // floor at y 3c.
        path.quadTo(width - 3 * c, 0, width - 3 * c, c * 1);
        path.lineTo(width - 3 * c, c * 2);
        path.quadTo(width - 3 * c, c * 3, width - 2 * c, c * 3);
        path.lineTo(width - c, c * 3);
        path.quadTo(width, c * 3, width, c * 4);
        path.lineTo(width, height - c);
        path.quadTo(width, height, width - c, height);

        path.lineTo(c, height);
        path.quadTo(2, height, 2, height-c);
        path.lineTo(2, c);
        path.quadTo(2,2,c,2);


        // 在画布上绘制路径
        canvas.drawPath(path, paint);
    }


    private int dp2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 50dp at density 3.0 gives 150.5, which
        // becomes 150.
        return (int) (dipValue * scale + 0.5f);
    }
}
