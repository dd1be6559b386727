// Stand-in for AAChartCore (not served by any registry): keeps the options it is given and draws plainly the title and,
// per category, each series' [low, high] ranges as columns (side by side when grouped, overlapping otherwise).
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;

public class AAChartView extends View {
    private static final int[] COLORS = {0xFF7CB5EC, 0xFF434348, 0xFF90ED7D, 0xFFF7A35C};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAOptions options;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        this.options = options;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (options == null || options.series == null) return;
        float top = 0;
        if (options.title != null) {
            paint.setColor(0xFF333333);
            paint.setTextSize(getHeight() / 20f);
            paint.setTextAlign(Paint.Align.CENTER);
            top = paint.getTextSize() * 1.5f;
            canvas.drawText(options.title, getWidth() / 2f, paint.getTextSize(), paint);
        }
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        int slots = options.categories != null ? options.categories.length : 0;
        for (AASeriesElement s : options.series) {
            if (s.data == null) continue;
            slots = Math.max(slots, s.data.length);
            for (Object o : s.data) {
                for (Object v : (Object[]) o) {
                    min = Math.min(min, ((Number) v).doubleValue());
                    max = Math.max(max, ((Number) v).doubleValue());
                }
            }
        }
        if (slots == 0 || max <= min) return;
        boolean grouping = options.plotOptions.columnrange.grouping;
        float slotWidth = getWidth() / (float) slots;
        float inner = slotWidth * (1 - 2 * (float) options.plotOptions.columnrange.groupPadding);
        float columnWidth = grouping ? inner / options.series.length : inner;
        float scale = (getHeight() - top) / (float) (max - min);
        for (int si = 0; si < options.series.length; si++) {
            AASeriesElement s = options.series[si];
            if (s.data == null) continue;
            paint.setColor(s.color != null ? s.color : COLORS[si % COLORS.length]);
            for (int i = 0; i < s.data.length; i++) {
                Object[] range = (Object[]) s.data[i];
                float left = i * slotWidth + (slotWidth - inner) / 2 + (grouping ? si * columnWidth : 0);
                float high = getHeight() - (float) ((((Number) range[1]).doubleValue() - min) * scale);
                float low = getHeight() - (float) ((((Number) range[0]).doubleValue() - min) * scale);
                canvas.drawRect(left, high, left + columnWidth, low, paint);
            }
        }
    }
}
