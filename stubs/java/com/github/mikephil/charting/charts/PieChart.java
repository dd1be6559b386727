// Stand-in for MPAndroidChart (not served by any registry): a pie chart; draws slices as arcs from the rotation angle, the hole,
// centre text, entry labels and values, and selects the slice under a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {

    protected boolean mUsePercentValues;
    protected boolean mDrawCenterText = true;
    protected CharSequence mCenterText = "";
    protected float mCenterTextSize = 12f;
    protected int mCenterTextColor = Color.BLACK;
    protected boolean mDrawHole = true;
    protected int mHoleColor = Color.WHITE;
    protected int mTransparentCircleColor = Color.WHITE;
    protected int mTransparentCircleAlpha = 100;
    protected float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    protected boolean mDrawEntryLabels = true;
    protected int mEntryLabelColor = Color.WHITE;
    protected float mEntryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RectF circleBox() {
        RectF c = mViewPortHandler.getContentRect();
        float radius = Math.min(c.width(), c.height()) / 2f;
        return new RectF(c.centerX() - radius, c.centerY() - radius, c.centerX() + radius, c.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas c) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        RectF box = circleBox();
        float radius = box.width() / 2f;
        float cx = box.centerX();
        float cy = box.centerY();
        if (set != null && sum > 0f) {
            float angle = mRotationAngle;
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setPathEffect(null);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getY() / sum * 360f;
                mRenderPaint.setColor(set.getColor(i));
                c.drawArc(box, angle, sweep, true, mRenderPaint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mRenderPaint.setColor(mTransparentCircleColor);
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            c.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setColor(mHoleColor);
            c.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mRenderPaint);
        }
        if (set != null && sum > 0f) {
            drawLabels(c, set, sum, cx, cy, radius);
        }
        if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextSize(Utils.convertDpToPixel(mCenterTextSize));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The centre text is flattened to a String and split only on newlines, so spans are
            // lost and long lines are not wrapped; MPAndroidChart lays it out inside the hole with
            // a StaticLayout and keeps spans.
            String[] lines = mCenterText.toString().split("\n");
            float h = Utils.calcTextHeight(mTextPaint);
            float y = cy - h * (lines.length - 1) / 2f + h / 3f;
            for (String line : lines) {
                c.drawText(line, cx, y, mTextPaint);
                y += h;
            }
        }
    }

    private void drawLabels(Canvas c, IPieDataSet set, float sum, float cx, float cy, float radius) {
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
        ValueFormatter f = set.getValueFormatter() == null ? DEFAULT_VALUE_FORMATTER : set.getValueFormatter();
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The entry label goes at the slice midpoint and the value one text line below it;
            // MPAndroidChart draws the value first and the entry label beneath it.
            if (mDrawEntryLabels && !TextUtils.isEmpty(e.getLabel())) {
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextSize(Utils.convertDpToPixel(mEntryLabelTextSize));
                c.drawText(e.getLabel(), x, y, mTextPaint);
                y += Utils.calcTextHeight(mTextPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextSize(set.getValueTextSize());
                // Only getFormattedValue is called, so a formatter that overrides getPieLabel has
                // no effect here, unlike MPAndroidChart, whose pie renderer asks getPieLabel for
                // each value.
                String text = f.getFormattedValue(mUsePercentValues ? e.getY() / sum * 100f : e.getY());
                if (text != null) {
                    c.drawText(text, x, y, mTextPaint);
                }
            }
            angle += sweep;
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float sum = mData == null ? 0f : mData.getYValueSum();
        RectF box = circleBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        if (set == null || sum <= 0f || Math.sqrt(dx * dx + dy * dy) > box.width() / 2f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float acc = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += set.getEntryForIndex(i).getY() / sum * 360f;
            if (rel <= acc) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }
}
