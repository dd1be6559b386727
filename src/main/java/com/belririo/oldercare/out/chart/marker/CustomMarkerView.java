/*
 * Popup for a highlighted chart point that shows the entry's y value above a fixed label on a
 * second line, centred above the point.
 */
package com.belririo.oldercare.out.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belririo.oldercare.R;

public class CustomMarkerView extends MarkerView {

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The layout passed to the constructor must contain tvContent, which is looked up again on
        // every refresh.
        TextView textView = findViewById(R.id.tvContent);
        // 这里可以修改markerView中显示的文案
        textView.setText(e.getY() + "\n预测值");
        super.refreshContent(e, highlight);
    }
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
