/*
 * Shows a popup for a highlighted chart point with a per-minute movement count and a time, both
 * read from the list passed to setMarkDatas at the index given by the entry's x value.
 * refreshContent sets the text and then lets MarkerView re-measure the view. draw uses that
 * measured size to place the popup above the point, or below it when the top lacks room. It also
 * clamps the popup inside the chart's width and paints an arrow pointing at the point.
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
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belririo.oldercare.R;
import com.belririo.oldercare.out.bean.MoveBean;

import java.util.ArrayList;
import java.util.List;

public class ArrowMarkerView extends MarkerView {

    /**
     * Field initializers run after the MarkerView constructor returns, so dp2px can already read
     * display metrics; for example, 8 dp at density 1.5 gives 12 px.
     */
    private final int ARROW_HEIGHT = dp2px(8); // 箭头高度
    private final int ARROW_WIDTH = dp2px(10); // 箭头宽度
    private final float ARROW_OFFSET = dp2px(0); // 箭头偏移量
    private final float BG_CORNER = dp2px(2); // 背景圆角
    private TextView tvValue0;//体动次数
    private TextView tvTime;//时间
    private Context context;

    private Bitmap bitmapForDot;//以此bitmap的长宽作为 在数据点图标 的偏移量。使箭头在点的上方
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Element i must belong to the point at x = i; setMarkDatas swaps in the caller's list without
     * copying it.
     */
    List<MoveBean> markDatas = new ArrayList<>();

    public ArrowMarkerView(Context context) {
        super(context, R.layout.marker_top);
        this.context = context;
        tvValue0 = findViewById(R.id.tvStatus);
        tvTime = findViewById(R.id.tvTime);
        // Only the height is used later: draw keeps the arrow tip half this height away from the
        // highlighted point.
        bitmapForDot = getBitmap(context, R.mipmap.ic_arrow_3_down2);
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    /**
     * On API levels above Lollipop the drawable, which may be a vector, is painted into a new
     * ARGB_8888 bitmap at its intrinsic size; older levels decode the resource with BitmapFactory.
     */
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
            // With five items, x = 4 passes and x = 5 is skipped, which leaves the previous text
            // on screen; x is truncated, so 2.7 reads item 2.
            if (markDatas.size() - 1 >= e.getX()) {
                MoveBean moveBean = markDatas.get((int) e.getX());
                // The count is cast to int before the suffix is added, so 12.8 shows as 12.
                tvValue0.setText((int) moveBean.getMoveNum() + "次/分钟");
                tvTime.setText(moveBean.getTime());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Kept last because MarkerView measures and lays out the view here, so draw reads a width
        // and height that fit the new text.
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
        // Without a chart there is no width to clamp against, so MarkerView's default placement is
        // used.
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
        paint.setColor(Color.parseColor("#f1fdff"));

        float width = getWidth();
        float height = getHeight();

        int saveId = canvas.save();

        canvas.translate(posX, posY);

        Path path = new Path();
        // Taken when the popup, the arrow and half the icon would not fit above the point; the
        // popup then hangs below it with the arrow pointing up.
        if (posY < ARROW_HEIGHT + height + bitmapHeight / 2f) {// 在顶部
            // move to point
            canvas.translate(0, ARROW_HEIGHT + height + bitmapHeight / 2f);
            float startOffset = 0f;
            // Near the right edge the canvas moves left by the overflow, and startOffset moves the
            // arrow back by the same amount. With chart width 1000, popup width 200 and posX 950,
            // the shift is 50 px, so the popup spans 800 to 1000 and the tip stays at 950.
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
            // The base reaches BG_CORNER into the popup, so no gap shows between the arrow and the
            // box.
            path.lineTo(startOffset + ARROW_WIDTH / 2f, -(height - BG_CORNER));
            path.lineTo(startOffset + -ARROW_WIDTH / 2f, -(height - BG_CORNER));
            path.lineTo(startOffset, -(ARROW_HEIGHT + height));
            canvas.drawPath(path, paint);
            // Puts the origin at the popup's top-left corner, so the popup's top edge meets the
            // arrow's wide end.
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

        // Draws the inflated layout at the translated origin; restoreToCount then undoes every
        // translation made since the save.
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
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, this.getResources().getDisplayMetrics());
    }

    public void setMarkDatas(List<MoveBean> markDatas) {
        this.markDatas = markDatas;
    }
}
