// Stand-in for MPAndroidChart (not served by any registry): a chart of combined data; draws its line and scatter parts in that order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<? extends ChartData<?>> getDataParts() {
        return mData.getAllData();
    }

    @Override
    protected void drawData(Canvas c) {
        // Only line and scatter parts are drawn, in getAllData order; MPAndroidChart also renders
        // bar, bubble and candle parts, following its draw order setting.
        for (BarLineScatterCandleBubbleData<?> part : mData.getAllData()) {
            if (part instanceof LineData) {
                for (ILineDataSet set : ((LineData) part).getDataSets()) {
                    drawLineDataSet(c, set);
                }
            } else if (part instanceof ScatterData) {
                for (IScatterDataSet set : ((ScatterData) part).getDataSets()) {
                    drawScatterDataSet(c, set);
                }
            }
        }
    }
}
