// Stand-in for MPAndroidChart (not served by any registry): line and scatter data of one chart; its data sets and min/max span all parts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub holds only line and scatter parts; MPAndroidChart's CombinedData also holds bar,
 * candle and bubble parts.
 */
public class CombinedData extends BarLineScatterCandleBubbleData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private ScatterData mScatterData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    // In drawing order; a highlight's data index points into this list.
    public List<BarLineScatterCandleBubbleData<?>> getAllData() {
        List<BarLineScatterCandleBubbleData<?>> list = new ArrayList<>();
        if (mLineData != null) {
            list.add(mLineData);
        }
        if (mScatterData != null) {
            list.add(mScatterData);
        }
        return list;
    }

    @Override
    protected void calcMinMax() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<>();
        }
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) {
            mDataSets.addAll(data.getDataSets());
        }
        super.calcMinMax();
    }

    @Override
    public void clearValues() {
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) {
            data.clearValues();
        }
        notifyDataChanged();
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        List<BarLineScatterCandleBubbleData<?>> all = getAllData();
        if (highlight.getDataIndex() < 0 || highlight.getDataIndex() >= all.size()) {
            return null;
        }
        return all.get(highlight.getDataIndex()).getEntryForHighlight(highlight);
    }
}
