// Stand-in for MPAndroidChart (not served by any registry): a candle chart; draws a shadow line and a body rectangle per entry, with half a unit of x space at both ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void calcXRange() {
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
    }

    @Override
    protected void drawData(Canvas c) {
        for (ICandleDataSet set : mData.getDataSets()) {
            drawCandleDataSet(c, set);
        }
    }
}
