// Stand-in for MPAndroidChart (not served by any registry): x/y chart base; maps the axis ranges onto the content area, draws grid,
// limit lines, axes, labels, values and highlights, draws bar/line/candle/scatter data sets plainly and finds the entry nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.Collections;
import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected float mBorderWidth = 1f;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mCustomViewPortEnabled;
    protected int mMaxVisibleCount = 100;
    protected float mVisibleXRangeMaximum;
    protected float mViewXStart = Float.NaN;
    protected float mViewMinX;
    protected float mViewMaxX = 1f;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    @Override
    protected void calcMinMax() {
        calcXRange();
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        computeViewWindow();
    }

    protected void calcXRange() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }

    // The shown x window: the whole axis, or mVisibleXRangeMaximum wide from the x moved to.
    protected void computeViewWindow() {
        mViewMinX = mXAxis.mAxisMinimum;
        mViewMaxX = mXAxis.mAxisMaximum;
        if (mVisibleXRangeMaximum > 0f && mViewMaxX - mViewMinX > mVisibleXRangeMaximum) {
            float start = Float.isNaN(mViewXStart) ? mViewMinX
                    : Math.max(mViewMinX, Math.min(mViewXStart, mViewMaxX - mVisibleXRangeMaximum));
            mViewMinX = start;
            mViewMaxX = start + mVisibleXRangeMaximum;
        }
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            return;
        }
        float left = mExtraLeftOffset;
        float right = mExtraRightOffset;
        float top = 0f;
        float bottom = mExtraBottomOffset;
        if (mData != null) {
            left += yAxisLabelSpace(mAxisLeft);
            right += yAxisLabelSpace(mAxisRight);
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                applyTextStyle(mXAxis);
                float h = Utils.calcTextHeight(mTextPaint) + Utils.convertDpToPixel(mXAxis.getYOffset());
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    bottom += h;
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    top += h;
                }
            }
        }
        float min = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top),
                Math.max(min, right), Math.max(min, bottom));
    }

    private float yAxisLabelSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        applyTextStyle(axis);
        float width = 0f;
        for (float v : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width + Utils.convertDpToPixel(axis.getXOffset()) * 2f;
    }

    private void applyTextStyle(AxisBase axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    protected float xToPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float range = mViewMaxX - mViewMinX;
        return c.left + (x - mViewMinX) / (range == 0f ? 1f : range) * c.width();
    }

    protected float pxToX(float px) {
        RectF c = mViewPortHandler.getContentRect();
        return mViewMinX + (px - c.left) / (c.width() == 0f ? 1f : c.width()) * (mViewMaxX - mViewMinX);
    }

    protected float yToPx(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        RectF c = mViewPortHandler.getContentRect();
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return c.bottom - (y - axis.mAxisMinimum) / range * c.height();
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) {
            return null;
        }
        return new MPPointF(xToPx(e.getX()), yToPx(e.getY(), axis));
    }

    // The data objects whose sets are drawn; a combined chart has one per kind.
    protected List<? extends ChartData<?>> getDataParts() {
        return Collections.singletonList(mData);
    }

    protected IDataSet<?> getDataSetForHighlight(Highlight h) {
        List<? extends ChartData<?>> parts = getDataParts();
        int part = mData instanceof CombinedData ? h.getDataIndex() : 0;
        if (part < 0 || part >= parts.size()) {
            return null;
        }
        return parts.get(part).getDataSetByIndex(h.getDataSetIndex());
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.isInBounds(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        float xValue = pxToX(x);
        List<? extends ChartData<?>> parts = getDataParts();
        for (int pi = 0; pi < parts.size(); pi++) {
            ChartData<?> part = parts.get(pi);
            for (int si = 0; si < part.getDataSetCount(); si++) {
                IDataSet<?> set = part.getDataSetByIndex(si);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                Entry e = set.getEntryForXValue(xValue, Float.NaN);
                if (e == null) {
                    continue;
                }
                MPPointF p = getPosition(e, set.getAxisDependency());
                float dx = Math.abs(p.x - x);
                float dy = Math.abs(p.y - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), si);
                    if (mData instanceof CombinedData) {
                        best.setDataIndex(pi);
                    }
                }
            }
        }
        return best;
    }

    @Override
    protected void drawChart(Canvas c) {
        computeViewWindow();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(content, mRenderPaint);
        }
        drawGridLines(c);
        if (mDrawBorders) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(Color.BLACK);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(mBorderWidth));
            c.drawRect(content, mRenderPaint);
        }
        drawLimitLines(c, true);
        int save = c.save();
        c.clipRect(content);
        drawData(c);
        drawHighlights(c);
        c.restoreToCount(save);
        drawLimitLines(c, false);
        drawAxes(c);
        drawValues(c);
    }

    protected abstract void drawData(Canvas c);

    private void strokePaint(int color, float widthDp) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(color);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(widthDp));
        mRenderPaint.setPathEffect(null);
    }

    protected void drawGridLines(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled() && mXAxis.getGridLineWidth() > 0f) {
            strokePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth());
            for (float v : mXAxis.computeLabelValues(mViewMinX, mViewMaxX)) {
                float px = xToPx(v);
                c.drawLine(px, content.top, px, content.bottom, mRenderPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.getGridLineWidth() <= 0f) {
                continue;
            }
            strokePaint(axis.getGridColor(), axis.getGridLineWidth());
            for (float v : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
                float py = yToPx(v, axis.getAxisDependency());
                c.drawLine(content.left, py, content.right, py, mRenderPaint);
            }
        }
    }

    protected void drawLimitLines(Canvas c, boolean behindData) {
        RectF content = mViewPortHandler.getContentRect();
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine l : axis.getLimitLines()) {
                if (!l.isEnabled()) {
                    continue;
                }
                strokePaint(l.getLineColor(), l.getLineWidth());
                mRenderPaint.setPathEffect(l.getDashPathEffect());
                Path path = new Path();
                float pos;
                if (axis instanceof YAxis) {
                    pos = yToPx(l.getLimit(), ((YAxis) axis).getAxisDependency());
                    path.moveTo(content.left, pos);
                    path.lineTo(content.right, pos);
                } else {
                    pos = xToPx(l.getLimit());
                    path.moveTo(pos, content.top);
                    path.lineTo(pos, content.bottom);
                }
                c.drawPath(path, mRenderPaint);
                mRenderPaint.setPathEffect(null);
                if (!TextUtils.isEmpty(l.getLabel())) {
                    drawLimitLabel(c, l, axis instanceof YAxis, pos);
                }
            }
        }
    }

    private void drawLimitLabel(Canvas c, LimitLine l, boolean horizontal, float pos) {
        RectF content = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(l.getTextSize());
        mTextPaint.setColor(l.getTextColor());
        float h = Utils.calcTextHeight(mTextPaint);
        float xOff = Utils.convertDpToPixel(l.getXOffset());
        float yOff = Utils.convertDpToPixel(l.getYOffset());
        LimitLine.LimitLabelPosition lp = l.getLabelPosition();
        boolean right = lp == LimitLine.LimitLabelPosition.RIGHT_TOP || lp == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
        boolean top = lp == LimitLine.LimitLabelPosition.RIGHT_TOP || lp == LimitLine.LimitLabelPosition.LEFT_TOP;
        float x;
        float y;
        if (horizontal) {
            mTextPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = right ? content.right - xOff : content.left + xOff;
            y = top ? pos - yOff : pos + yOff + h;
        } else {
            mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = right ? pos + xOff : pos - xOff;
            y = top ? content.top + yOff + h : content.bottom - yOff;
        }
        c.drawText(l.getLabel(), x, y, mTextPaint);
    }

    protected void drawAxes(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                    || pos == XAxis.XAxisPosition.BOTH_SIDED;
            boolean bottom = !top || pos == XAxis.XAxisPosition.BOTH_SIDED;
            if (mXAxis.isDrawAxisLineEnabled()) {
                strokePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
                if (top) {
                    c.drawLine(content.left, content.top, content.right, content.top, mRenderPaint);
                }
                if (bottom) {
                    c.drawLine(content.left, content.bottom, content.right, content.bottom, mRenderPaint);
                }
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                applyTextStyle(mXAxis);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float h = Utils.calcTextHeight(mTextPaint);
                float yOff = Utils.convertDpToPixel(mXAxis.getYOffset());
                ValueFormatter f = mXAxis.getValueFormatter();
                for (float v : mXAxis.computeLabelValues(mViewMinX, mViewMaxX)) {
                    String label = f.getFormattedValue(v);
                    if (label == null) {
                        continue;
                    }
                    float px = xToPx(v);
                    if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                        c.drawText(label, px, content.top + yOff + h, mTextPaint);
                    } else if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                        c.drawText(label, px, content.bottom - yOff, mTextPaint);
                    } else {
                        if (top) {
                            c.drawText(label, px, content.top - yOff, mTextPaint);
                        }
                        if (bottom) {
                            c.drawText(label, px, content.bottom + yOff + h * 0.8f, mTextPaint);
                        }
                    }
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float edge = left ? content.left : content.right;
            if (axis.isDrawAxisLineEnabled()) {
                strokePaint(axis.getAxisLineColor(), axis.getAxisLineWidth());
                c.drawLine(edge, content.top, edge, content.bottom, mRenderPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                applyTextStyle(axis);
                mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float xOff = Utils.convertDpToPixel(axis.getXOffset());
                float h = Utils.calcTextHeight(mTextPaint);
                ValueFormatter f = axis.getValueFormatter();
                for (float v : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
                    String label = f.getFormattedValue(v);
                    if (label != null) {
                        c.drawText(label, left ? edge - xOff : edge + xOff,
                                yToPx(v, axis.getAxisDependency()) + h / 3f, mTextPaint);
                    }
                }
            }
        }
    }

    protected boolean drawValuesInside() {
        return false;
    }

    protected void drawValues(Canvas c) {
        if (mData.getEntryCount() >= mMaxVisibleCount) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter f = set.getValueFormatter() == null ? DEFAULT_VALUE_FORMATTER : set.getValueFormatter();
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float h = Utils.calcTextHeight(mTextPaint);
            float gap = Utils.convertDpToPixel(4.5f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = getPosition(e, set.getAxisDependency());
                if (p.x < content.left || p.x > content.right) {
                    continue;
                }
                String text = f.getFormattedValue(e.getY());
                if (text != null) {
                    c.drawText(text, p.x, drawValuesInside() ? p.y + gap + h * 0.8f : p.y - gap, mTextPaint);
                }
            }
        }
    }

    protected void drawHighlights(Canvas c) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<?> set = getDataSetForHighlight(h);
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            MPPointF p = getPosition(e, set.getAxisDependency());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            if (set instanceof IBarDataSet) {
                float half = barWidthOf(set) / 2f;
                RectF r = new RectF(xToPx(e.getX() - half), Math.min(p.y, yToPx(0f, set.getAxisDependency())),
                        xToPx(e.getX() + half), Math.max(p.y, yToPx(0f, set.getAxisDependency())));
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getHighLightColor());
                mRenderPaint.setAlpha(((IBarDataSet) set).getHighLightAlpha());
                c.drawRect(r, mRenderPaint);
                continue;
            }
            RectF content = mViewPortHandler.getContentRect();
            strokePaint(set.getHighLightColor(), 0.5f);
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(p.x, content.top, p.x, content.bottom, mRenderPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(content.left, p.y, content.right, p.y, mRenderPaint);
            }
        }
    }

    protected float barWidthOf(IDataSet<?> set) {
        for (ChartData<?> part : getDataParts()) {
            if (part instanceof BarData && part.getDataSets().contains(set)) {
                return ((BarData) part).getBarWidth();
            }
        }
        return 0.85f;
    }

    // Drawn for each bar rectangle; a subclass may shape its bars here.
    protected void drawBarRect(Canvas c, RectF rect, Paint paint) {
        c.drawRect(rect, paint);
    }

    protected void drawBarDataSet(Canvas c, IBarDataSet set, float barWidth) {
        YAxis.AxisDependency dep = set.getAxisDependency();
        mRenderPaint.setStyle(Paint.Style.FILL);
        float half = barWidth / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float left = xToPx(e.getX() - half);
            float right = xToPx(e.getX() + half);
            float[] vals = e.getYVals();
            if (vals == null) {
                mRenderPaint.setColor(set.getColor(i));
                drawBarRect(c, new RectF(left, yToPx(Math.max(e.getY(), 0f), dep), right,
                        yToPx(Math.min(e.getY(), 0f), dep)), mRenderPaint);
                continue;
            }
            float pos = 0f;
            float neg = 0f;
            for (int k = 0; k < vals.length; k++) {
                float from;
                float to;
                if (vals[k] >= 0f) {
                    from = pos;
                    pos += vals[k];
                    to = pos;
                } else {
                    from = neg;
                    neg += vals[k];
                    to = neg;
                }
                mRenderPaint.setColor(set.getColor(k));
                drawBarRect(c, new RectF(left, yToPx(Math.max(from, to), dep), right,
                        yToPx(Math.min(from, to), dep)), mRenderPaint);
            }
        }
    }

    protected void drawLineDataSet(Canvas c, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        YAxis.AxisDependency dep = set.getAxisDependency();
        Path path = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPx(e.getX());
            float y = yToPx(e.getY(), dep);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            float base = yToPx(getAxis(dep).mAxisMinimum, dep);
            Path fill = new Path(path);
            fill.lineTo(prevX, base);
            fill.lineTo(xToPx(set.getEntryForIndex(0).getX()), base);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                RectF r = mViewPortHandler.getContentRect();
                drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
        }
        strokePaint(set.getColor(), set.getLineWidth());
        c.drawPath(path, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(8f);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY(), dep);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(Color.rgb(140, 234, 255));
                c.drawCircle(x, y, radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(x, y, radius / 2f, mRenderPaint);
                }
            }
        }
    }

    protected void drawCandleDataSet(Canvas c, ICandleDataSet set) {
        YAxis.AxisDependency dep = set.getAxisDependency();
        for (int i = 0; i < set.getEntryCount(); i++) {
            CandleEntry e = set.getEntryForIndex(i);
            float x = xToPx(e.getX());
            int color;
            Paint.Style style;
            if (e.getClose() > e.getOpen()) {
                color = set.getIncreasingColor();
                style = set.getIncreasingPaintStyle();
            } else if (e.getClose() < e.getOpen()) {
                color = set.getDecreasingColor();
                style = set.getDecreasingPaintStyle();
            } else {
                color = set.getColor(i);
                style = Paint.Style.STROKE;
            }
            strokePaint(set.getColor(i), 3f);
            c.drawLine(x, yToPx(e.getHigh(), dep), x, yToPx(e.getLow(), dep), mRenderPaint);
            float left = xToPx(e.getX() - 0.5f + set.getBarSpace());
            float right = xToPx(e.getX() + 0.5f - set.getBarSpace());
            float top = yToPx(Math.max(e.getOpen(), e.getClose()), dep);
            float bottom = yToPx(Math.min(e.getOpen(), e.getClose()), dep);
            mRenderPaint.setColor(color);
            if (top == bottom) {
                c.drawLine(left, top, right, top, mRenderPaint);
            } else {
                mRenderPaint.setStyle(style);
                drawBarRect(c, new RectF(left, top, right, bottom), mRenderPaint);
            }
        }
    }

    protected void drawScatterDataSet(Canvas c, IScatterDataSet set) {
        YAxis.AxisDependency dep = set.getAxisDependency();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPx(e.getX());
            float y = yToPx(e.getY(), dep);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            mRenderPaint.setPathEffect(null);
            if (set.getShapeRenderer() != null) {
                set.getShapeRenderer().renderShape(c, set, mViewPortHandler, x, y, mRenderPaint);
            } else {
                c.drawCircle(x, y, set.getScatterShapeSize() / 2f, mRenderPaint);
            }
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        computeViewWindow();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        setVisibleXRangeMaximum(maxXRange);
    }

    // Puts the given x at the left edge of the shown window.
    public void moveViewToX(float xValue) {
        mViewXStart = xValue;
        computeViewWindow();
        invalidate();
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    // No gesture zoom or drag here: these settings are kept only.
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }
}
