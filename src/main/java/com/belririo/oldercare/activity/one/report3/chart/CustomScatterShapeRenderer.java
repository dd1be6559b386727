/*
 * Draws each scatter point as a vertical bar. The bar's bottom edge sits on the point, its size
 * comes from the data set's shape size, its top two corners are rounded and its bottom corners
 * stay square.
 */
package com.belririo.oldercare.activity.one.report3.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each point as a narrow bar with rounded top corners, standing on the point.
 */
public class CustomScatterShapeRenderer implements IShapeRenderer {
    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {
        // With a shape size of 20, scale is 5, so the bar spans posX-5 to posX+5 (width 10) and
        // rises from posY up to posY-20: always half as wide as it is tall.
        float scale = dataSet.getScatterShapeSize() / 4f;
        float x = posX - scale;
        float y = posY - dataSet.getScatterShapeSize();
        float width = scale * 2f;
        float height = dataSet.getScatterShapeSize();

        int topLeft = 40;
        int topRight = 40;
        int bottomLeft = 0;
        int bottomRight = 0;
        RectF rectF = new RectF(x, y, x + width, y + height);
        Path path = new Path();
        // The radii array holds x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top corners get the 40-pixel radius.
        path.addRoundRect(rectF
                , new float[]{topLeft, topLeft
                        , topRight, topRight
                        , bottomRight, bottomRight
                        , bottomLeft, bottomLeft}, Path.Direction.CCW);
        c.drawPath(path, renderPaint);
    }
}
