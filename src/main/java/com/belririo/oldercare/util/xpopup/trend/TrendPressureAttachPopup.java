/*
 * Shows a bubble popup attached to a chart point with a date and four paired readings, each drawn
 * as first/second with a separate arrow for each half. Data comes only through the three-argument
 * constructor and is applied once, in onCreate. With no data, or data without a date, the layout's
 * defaults stay. The first value of a pair uses an up threshold of 140 and a down threshold of 90;
 * the second uses 90 and 60. Zero never shows a down arrow. The popup inflates its own pressure
 * layout, which must contain the arrow ids iv11 through iv42 looked up below.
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

public class TrendPressureAttachPopup extends BubbleAttachPopupView {
    View view;
    /**
     * Stays null with the shorter constructors; each row's text comes from a pair of fields such
     * as high and high2.
     */
    TrendCandleData data;

    public TrendPressureAttachPopup(@NonNull Context context) {
        super(context);
    }

    public TrendPressureAttachPopup(@NonNull Context context, View view) {
        super(context);
        this.view = view;
    }

    public TrendPressureAttachPopup(@NonNull Context context, View view,TrendCandleData data) {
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
        // Clearing the content view's background leaves the bubble fill and shadow set above as
        // the visible backdrop.
        getPopupImplView().setBackgroundResource(0);
        TextView tvDate = findViewById(R.id.tvDate);
        TextView tv1 = findViewById(R.id.tv1);
        // Each row has two arrows: the first, such as iv11, follows the first value of the pair,
        // and the second, such as iv12, follows the second value.
        ImageView iv11 = findViewById(R.id.iv11);
        ImageView iv12 = findViewById(R.id.iv12);
        TextView tv2 = findViewById(R.id.tv2);
        ImageView iv21 = findViewById(R.id.iv21);
        ImageView iv22 = findViewById(R.id.iv22);
        TextView tv3 = findViewById(R.id.tv3);
        ImageView iv31 = findViewById(R.id.iv31);
        ImageView iv32 = findViewById(R.id.iv32);
        TextView tv4 = findViewById(R.id.tv4);
        ImageView iv41 = findViewById(R.id.iv41);
        ImageView iv42 = findViewById(R.id.iv42);
        if (data != null) {
            if (data.date != null) {
                // Date text follows the pattern year年month月day日.
                tvDate.setText(data.date.getYear() + "年" + data.date.getMonthOfYear() + "月" + data.date.getDayOfMonth() + "日");
                // Joins the pair with a slash: high 150 and high2 95 give 150/95, with both arrows
                // up.
                tv1.setText(data.high + "/" + data.high2);
                // Strict bounds on the first value: 145 shows an up arrow and 85 a down arrow,
                // while 140, 90 and 0 show none.
                if (data.high > 140) {
                    iv11.setVisibility(View.VISIBLE);
                    iv11.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.high < 90 && data.high != 0) {
                    iv11.setVisibility(View.VISIBLE);
                    iv11.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv11.setVisibility(View.INVISIBLE);
                }
                // The second value has lower thresholds of its own. A value of 95 shows an up
                // arrow here but would show none in the first slot.
                if (data.high2 > 90) {
                    iv12.setVisibility(View.VISIBLE);
                    iv12.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.high2 < 60 && data.high2 != 0) {
                    iv12.setVisibility(View.VISIBLE);
                    iv12.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv12.setVisibility(View.INVISIBLE);
                }

                // Today's pair follows the same rules: 120/0 shows no arrows, since 120 is inside
                // the first range and zero is excluded from the down case.
                tv2.setText(data.today + "/" + data.today2);
                if (data.today > 140) {
                    iv21.setVisibility(View.VISIBLE);
                    iv21.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.today < 90 && data.today != 0) {
                    iv21.setVisibility(View.VISIBLE);
                    iv21.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv21.setVisibility(View.INVISIBLE);
                }
                if (data.today2 > 90) {
                    iv22.setVisibility(View.VISIBLE);
                    iv22.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.today2 < 60 && data.today2 != 0) {
                    iv22.setVisibility(View.VISIBLE);
                    iv22.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv22.setVisibility(View.INVISIBLE);
                }

                // Without a previous report, both halves show dashes as -/- and both arrows are
                // hidden.
                if (data.lastHadReport) {
                    tv3.setText(data.last + "/" + data.last2);
                    if (data.last > 140) {
                        iv31.setVisibility(View.VISIBLE);
                        iv31.setImageResource(R.mipmap.icon_trend_up);
                    } else if (data.last < 90 && data.last != 0) {
                        iv31.setVisibility(View.VISIBLE);
                        iv31.setImageResource(R.mipmap.icon_trend_down);
                    } else {
                        iv31.setVisibility(View.INVISIBLE);
                    }
                    if (data.last2 > 90) {
                        iv32.setVisibility(View.VISIBLE);
                        iv32.setImageResource(R.mipmap.icon_trend_up);
                    } else if (data.last2 < 60 && data.last2 != 0) {
                        iv32.setVisibility(View.VISIBLE);
                        iv32.setImageResource(R.mipmap.icon_trend_down);
                    } else {
                        iv32.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv3.setText("-/-");
                    iv31.setVisibility(View.INVISIBLE);
                    iv32.setVisibility(View.INVISIBLE);
                }

                // The low pair reuses the same two threshold sets as every other row.
                tv4.setText(data.low + "/" + data.low2);
                if (data.low > 140) {
                    iv41.setVisibility(View.VISIBLE);
                    iv41.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.low < 90 && data.low != 0) {
                    iv41.setVisibility(View.VISIBLE);
                    iv41.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv41.setVisibility(View.INVISIBLE);
                }
                if (data.low2 > 90) {
                    iv42.setVisibility(View.VISIBLE);
                    iv42.setImageResource(R.mipmap.icon_trend_up);
                } else if (data.low2 < 60 && data.low2 != 0) {
                    iv42.setVisibility(View.VISIBLE);
                    iv42.setImageResource(R.mipmap.icon_trend_down);
                } else {
                    iv42.setVisibility(View.INVISIBLE);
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
        return R.layout.popup_attach_trend_pressure;
    }

}
