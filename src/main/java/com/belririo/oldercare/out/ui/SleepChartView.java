package com.belririo.oldercare.out.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belririo.oldercare.out.bean.SleepChartValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Night hypnogram: the segments follow one another from bed time (left) to out-of-bed time
 * (right), each as wide as its share of the summed timeLong and drawn in the row of its status
 * (0 at the top, 4 at the bottom) with that status's colour. The two times are written under the
 * chart in the given text size (sp).
 */
public class SleepChartView extends View {

    /**
     * Colours indexed by status 0..4.
     */
    private static final int[] STATUS_COLORS = {0xFFF4A134, 0xFFFFD36B, 0xFFBEE4ED, 0xFF00A5CD, 0xFF6F5ABD};
    private static final int ROWS = STATUS_COLORS.length;

    private final List<SleepChartValueBean> data = new ArrayList<>();
    private String bedTime = "";
    private String outBedTime = "";
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0x1A000000);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(0x80000000);
        setTextSize(12);
    }

    /**
     * @param data       segments in time order, timeLong in samples (minutes)
     * @param bedTime    "HH:mm" written at the left end
     * @param outBedTime "HH:mm" written at the right end
     * @param textSize   label size in sp
     */
    public void setData(List<SleepChartValueBean> data, String bedTime, String outBedTime, int textSize) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        this.bedTime = bedTime == null ? "" : bedTime;
        this.outBedTime = outBedTime == null ? "" : outBedTime;
        setTextSize(textSize);
        invalidate();
    }

    public void clearData() {
        data.clear();
        bedTime = "";
        outBedTime = "";
        invalidate();
    }

    private void setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        float rowHeight = (bottom - top) / ROWS;
        for (int i = 0; i <= ROWS; i++) {
            canvas.drawLine(left, top + i * rowHeight, right, top + i * rowHeight, linePaint);
        }
        float baseline = bottom - fm.ascent;
        canvas.drawText(bedTime, left, baseline, textPaint);
        canvas.drawText(outBedTime, right - textPaint.measureText(outBedTime), baseline, textPaint);

        long total = 0;
        for (SleepChartValueBean bean : data) {
            total += Math.max(0, bean.getTimeLong());
        }
        if (total == 0) {
            return;
        }
        float perUnit = (right - left) / total;
        float x = left;
        for (SleepChartValueBean bean : data) {
            float w = Math.max(0, bean.getTimeLong()) * perUnit;
            int row = Math.max(0, Math.min(ROWS - 1, bean.getStatus()));
            barPaint.setColor(STATUS_COLORS[row]);
            canvas.drawRect(x, top + row * rowHeight, x + w, top + (row + 1) * rowHeight, barPaint);
            x += w;
        }
    }
}
