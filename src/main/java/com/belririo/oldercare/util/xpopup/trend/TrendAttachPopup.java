/*
 * Shows a bubble popup attached to a chart point, filling in a date and four readings from a
 * TrendCandleData given to the three-argument constructor. All filling happens once, in onCreate.
 * With no data, or data without a date, the layout's own defaults stay on screen. Each reading
 * gets an up arrow above 100, a down arrow below 60 unless it is zero, and no arrow otherwise.
 */
package com.belririo.oldercare.util.xpopup.trend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belririo.oldercare.R;
import com.belririo.oldercare.model.TrendCandleData;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class TrendAttachPopup extends BubbleAttachPopupView {
    View view;
    /**
     * Read only in onCreate; it stays null with the shorter constructors, which leaves every field
     * unfilled.
     */
    TrendCandleData data;

    public TrendAttachPopup(@NonNull Context context) {
        super(context);
    }

    public TrendAttachPopup(@NonNull Context context, View view) {
        super(context);
        this.view = view;
    }

    public TrendAttachPopup(@NonNull Context context, View view,TrendCandleData data) {
        super(context);
        this.data = data;
        this.view = view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(Color.parseColor("#ffffff"));
        setBubbleShadowSize(2);
        setBubbleShadowColor(Color.parseColor("#80000000"));
        // Removing the content view's own background leaves the bubble fill and shadow set above
        // as the visible backdrop.
        getPopupImplView().setBackgroundResource(0);
        TextView tvDate = findViewById(R.id.tvDate);
        TextView tv1 = findViewById(R.id.tv1);
        ImageView iv1 = findViewById(R.id.iv1);
        TextView tv2 = findViewById(R.id.tv2);
        ImageView iv2 = findViewById(R.id.iv2);
        TextView tv3 = findViewById(R.id.tv3);
        ImageView iv3 = findViewById(R.id.iv3);
        TextView tv4 = findViewById(R.id.tv4);
        ImageView iv4 = findViewById(R.id.iv4);
        if (data != null) {
            if (data.date != null) {
                // Renders the date as year年month月day日 from the date object's year, month-of-year
                // and day-of-month.
                tvDate.setText(data.date.getYear() + "年" + data.date.getMonthOfYear() + "月" + data.date.getDayOfMonth() + "日");
                tv1.setText(data.high + "");
                // Both bounds are strict: 110 shows an up arrow and 55 a down arrow, while 100, 60
                // and 0 all hide it. INVISIBLE keeps the arrow's space, so the row layout does not
                // shift.
                if (data.high > 100) {
                    iv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.high < 60 && data.high != 0) {
                    iv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv1.setVisibility(View.INVISIBLE);
                }

                tv2.setText(data.today + "");
                if (data.today > 100) {
                    iv2.setVisibility(View.VISIBLE);
                    iv2.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.today < 60 && data.today != 0) {
                    iv2.setVisibility(View.VISIBLE);
                    iv2.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv2.setVisibility(View.INVISIBLE);
                }

                // Without a previous report, this slot shows a dash instead of the stored last
                // value, and no arrow.
                if (data.lastHadReport) {
                    tv3.setText(data.last + "");
                    if (data.last > 100) {
                        iv3.setVisibility(View.VISIBLE);
                        iv3.setImageResource(R.mipmap.icon_trend_up);
                    } else if (data.last < 60 && data.last != 0) {
                        iv3.setVisibility(View.VISIBLE);
                        iv3.setImageResource(R.mipmap.icon_trend_down);
                    } else {
                        iv3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv3.setText("-");
                    iv3.setVisibility(View.INVISIBLE);
                }

                // The low reading uses the same thresholds as the others, so a low above 100 still
                // shows an up arrow.
                tv4.setText(data.low + "");
                if (data.low > 100) {
                    iv4.setVisibility(View.VISIBLE);
                    iv4.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.low < 60 && data.low != 0) {
                    iv4.setVisibility(View.VISIBLE);
                    iv4.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv4.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_attach_trend_heart;
    }

}
