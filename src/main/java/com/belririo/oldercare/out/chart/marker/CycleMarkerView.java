/*
 * Shows a popup for a highlighted candle-chart point with a duration in minutes and a date label.
 * The duration is read from the list given to setMonth or setWeek at the entry's x index and shown
 * in minutes or hours. setMonth makes the label month.day with day = x + 1, while setWeek parses
 * the week's last day so that x = 0 to 6 counts back from six days earlier to that day. The size
 * measured in refreshContent drives draw, which places the popup above or below the point within
 * the chart and paints a dark arrow toward it.
 */
package com.belririo.oldercare.out.chart.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belririo.oldercare.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CycleMarkerView extends MarkerView {

    private final int ARROW_HEIGHT = dp2px(8); // 箭头高度
    private final int ARROW_WIDTH = dp2px(10); // 箭头宽度
    private final float ARROW_OFFSET = dp2px(0); // 箭头偏移量
    private final float BG_CORNER = dp2px(2); // 背景圆角

    private ImageView ivType;//类型icon
    private TextView tvValue0;//时长

    private TextView tvDate;//时间


    /**
     * Prefix for the day label in month mode; setMonth turns "3" into "3.", so x = 4 shows 3.5.
     */
    String format = ".";
    /**
     * Selects the week label; setMonth sets it to false, and setWeek sets it to true only when its
     * date parses.
     */
    boolean isWeek = false;
    DateTime weekEnd = null;
    /**
     * Minutes per point, indexed by x; negative entries show an empty value.
     */
    List<Integer> timeList = new ArrayList<>();

    private Bitmap bitmapForDot;//以此bitmap的长宽作为 在数据点图标 的偏移量。使箭头在点的上方
    private int bitmapWidth;
    private int bitmapHeight;

    public CycleMarkerView(Context context) {
        super(context, R.layout.custom_markerview_auto);
        tvValue0 = findViewById(R.id.tvValue0);
        tvDate = findViewById(R.id.tvTime);
    }

    /**
     * A null list clears whichever list is currently held, which may be one a caller passed in
     * earlier, rather than replacing it.
     */
    public void setMonth(List<Integer> timeList, String month) {
        isWeek = false;
        format = month + ".";
        if (timeList == null) {
            this.timeList.clear();
        } else {
            this.timeList = timeList;
        }

    }

    public void setWeek(List<Integer> timeList, String weekMax) {
        if (timeList == null) {
            this.timeList.clear();
        } else {
            this.timeList = timeList;
        }
        try {
            // An empty weekMax returns before isWeek is touched, so an earlier week or month mode
            // stays in effect; a parse failure is caught with the same result.
            if (TextUtils.isEmpty(weekMax)) {
                return;
            }
            // Expects month-day-year joined by dashes; weekEnd is the date shown for the last
            // slot, x = 6.
            DateTime dateTime = DateTime.parse(weekMax, DateTimeFormat.forPattern("MM-dd-yyyy"));
            if (dateTime != null) {
                isWeek = true;
                weekEnd = dateTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // Non-candle entries skip the duration, so the previous duration text stays.
            if (e instanceof CandleEntry) {
                CandleEntry timeEntry =
                        (CandleEntry) e;
                // -1 marks an x past the list's end, and it is shown as empty text.
                int time = -1;
                if ((int) e.getX() < timeList.size()) {
                    time = timeList.get((int) e.getX());
                }
                if (time < 0) {
                    tvValue0.setText("");
                } else if (time < 60) {
                    tvValue0.setText((time % 60) + "min");
                } else {
                    if (time % 60 == 0) {
                        tvValue0.setText((time / 60) + "h");
                    } else {
                        tvValue0.setText((time / 60) + "h " + (time % 60) + "min");
                    }
                }
            }

            if (isWeek) {
                // x = 6 yields weekEnd itself and x = 0 six days earlier; the label is month.day
                // without padding, for example 3.9.
                DateTime minus = weekEnd.minusDays(6 - (int) e.getX());
                tvDate.setText(minus.getMonthOfYear() + "." + minus.getDayOfMonth());
            } else {
                // Month mode numbers days from one: x = 0 shows the prefix followed by 1.
                tvDate.setText(format + ((int) e.getX() + 1));
            }

        } catch (Exception e1) {
            // A failed lookup or date step leaves the old labels in place, and the view is still
            // re-measured below.
            e1.printStackTrace();
        }
        // Called last, so MarkerView measures the new text before draw reads the width and height.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * draws the view on the specified canvas
     *
     * @param canvas
     * @param posX   the x position of the highlighted point on the canvas
     * @param posY   the y position of the highlighted point on the canvas
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        Paint mBackgroundPaint = new Paint();

        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(Color.parseColor("#ff303338"));

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ff303338"));

        float width = getWidth();
        float height = getHeight();

        int saveId = canvas.save();

        canvas.translate(posX, posY);

        Path path = new Path();
        // Uses the below-the-point layout when posY leaves too little room above for the popup and
        // arrow. Both branches keep the arrow tip at posX while the box is clamped inside the
        // chart's width.
        if (posY < ARROW_HEIGHT + height + bitmapHeight / 2f) {// 在顶部
            // move to point
            canvas.translate(0, ARROW_HEIGHT + height + bitmapHeight / 2f);
            float startOffset = 0f;
            // Right-edge clamp: the overflow is width/2 minus the distance to the chart's right
            // side, for example 100 - 40 = 60 for posX 960 in a 1000 px chart. The box moves left
            // by 60, and startOffset 60 puts the tip back.
            if (posX > chart.getWidth() - width / 2f) {
                canvas.translate(-(width / 2f - (chart.getWidth() - posX)), 0);// 向左移动
                startOffset = width / 2f - (chart.getWidth() - posX) - ARROW_OFFSET;
            } else if (posX > width / 2f) {
                startOffset = 0f;
            } else {
                canvas.translate(width / 2f - posX, 0);// 向右移动
                startOffset = -(width / 2f - posX) - ARROW_OFFSET;
            }
            path.moveTo(startOffset, -(ARROW_HEIGHT + height));
            path.lineTo(startOffset + ARROW_WIDTH / 2f, -(height - BG_CORNER));
            path.lineTo(startOffset + -ARROW_WIDTH / 2f, -(height - BG_CORNER));
            path.lineTo(startOffset, -(ARROW_HEIGHT + height));
            canvas.drawPath(path, paint);
            canvas.translate(-width / 2f, -height);
        } else {
            // move
            // to
            // point
            canvas.translate(0f, -height - ARROW_HEIGHT - bitmapHeight / 2f);
            float startOffset = 0f;
            if (posX < width / 2f) {
                startOffset = -(width / 2f - posX) + ARROW_OFFSET;
                canvas.translate(width / 2f - posX, 0);// 向右移动
            } else if (posX > chart.getWidth() - width / 2f) {
                startOffset = width / 2f - (chart.getWidth() - posX) + ARROW_OFFSET;
                canvas.translate(-(width / 2f - (chart.getWidth() - posX)), 0);// 向左移动
            }
            path.moveTo(startOffset, ARROW_HEIGHT + height + ARROW_OFFSET);
            path.lineTo(startOffset + ARROW_WIDTH / 2f, height - BG_CORNER);
            path.lineTo(startOffset + -ARROW_WIDTH / 2f, height - BG_CORNER);
            path.moveTo(startOffset, height + ARROW_HEIGHT + ARROW_OFFSET);
            canvas.drawPath(path, paint);
            canvas.translate(-width / 2f, 0f);
        }

        // Draws the inflated layout at the popup's top-left origin; restoreToCount then clears all
        // the translations.
        draw(canvas);

        canvas.restoreToCount(saveId);
    }

    /**
     * dp 转 px
     *
     * @param dpValue
     * @return int px
     */
    private int dp2px(int dpValue) {
        // The int cast truncates, so 2 dp at density 2.75 gives 5 px rather than 5.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, this.getResources().getDisplayMetrics());
    }
}
