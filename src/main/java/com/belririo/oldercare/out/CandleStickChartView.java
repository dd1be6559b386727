/*
 * Draws a month of nightly sleep bars on a vertical 18:00-to-12:00 time scale, with two dashed
 * lines for the average bed and wake times, a row of date labels and an inflated summary panel.
 * init builds the fixed frame once: a label column on the left and a horizontally scrolling row of
 * day columns over it. setData clears whatever an earlier call added and rebuilds the bars,
 * overlay, dates and summary from a ReportMonthParent. Every vertical position is a number of
 * seconds after 18:00, divided by 64800 and multiplied by the plot height.
 */
package com.belririo.oldercare.out;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.chart.v3.MonthSleepStage;
import com.belririo.oldercare.out.chart.v3.ReportMonthParent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CandleStickChartView extends LinearLayout {
    /**
     * Axis labels from top to bottom. There are ten labels with nine two-hour gaps, so they span
     * the same 18 hours as totalSeconds, and 18:00 sits at the bottom.
     */
    private final String[] mTimeValue = {"12:00", "10:00", "08:00", "06:00", "04:00", "02:00", "24:00", "22:00", "20:00", "18:00"};

    /**
     * setData replaces this with the number of dates it receives. That count also decides how many
     * entries of month_sleep_stage are read.
     */
    private int monthDays = 30;
    //总高度
    private float totalHeihgt = 800f;
    //两条水平线之间的间距
    private final int y_space = 80;
    //总秒数（18:00 到次日 12:00）
    private final float totalSeconds = 64800f;
    private List<String> dateList;
    private View myView;
    private LinearLayout leftLayout, rightLayout, dateLayout;
    /**
     * The RelativeLayout holding the label column, the scroll view and the dashed-line overlay.
     * Its height is fixed by init, so all three share one vertical space.
     */
    private RelativeLayout layout;
    private HorizontalScrollView scrollView;
    private LinearLayout parent;
    private final Context context;
    private List<MonthSleepStage> month_sleep_stage;
    private ReportMonthParent data;
    private String sleepBaseTime;
    private String wakeBaseTime;
    /**
     * Overlay built by setData for the average-time dashed lines and the no-report icon. It is
     * kept here so the next setData call can remove it.
     */
    private RelativeLayout forntLayout;

    public CandleStickChartView(Context context) {
        this(context, null);
    }

    public CandleStickChartView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CandleStickChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * Builds the parts that stay the same between data updates: the rounded card, the fixed-height
     * plot area, the left column of time labels, the scrolling day row, and an icon under the
     * plot. setData later adds the date row and summary panel to the same card, after these
     * children.
     */
    private void init(Context context) {
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        totalHeihgt = 800f;
        parent = new LinearLayout(context);
        parent.setOrientation(VERTICAL);
        parent.setBackgroundResource(R.drawable.bg_r_12_white);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // No bottom margin, so the card runs straight down into whatever setData appends after it.
        layoutParams.setMargins(46, 46, 46, 0);
        super.addView(parent, layoutParams);

        layout = new RelativeLayout(context);
        // The 800 px starting height is only a default for bar scaling. setData recomputes it from
        // the measured label column.
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, (int) totalHeihgt);
        parent.addView(layout, layoutParams2);
        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The label column is 100 px wide. The day row and overlays use a matching 100 px left
        // margin so they start to its right.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(leftLayout, layoutParams1);

        // A weight-1 spacer between each pair of labels shares the free height equally among the
        // nine gaps, so each label sits at an even two-hour step.
        for (int i = 0; i < mTimeValue.length; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_p_20));
            textView.setTextSize(12);
            textView.setText("" + mTimeValue[i]);
            LayoutParams layoutParams4 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftLayout.addView(textView, layoutParams4);
            if (i != mTimeValue.length - 1) {
                View view = new View(context);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                params.weight = 1f;
                leftLayout.addView(view, params);
            }
        }
        // The scroll view covers the whole plot area, label column included. Only the left margin
        // on rightLayout keeps the bars clear of the labels.
        scrollView = new HorizontalScrollView(context);
        LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(scrollView, layoutParams3);
        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams5.setMargins(100, 0, 0, 0);
        scrollView.addView(rightLayout, layoutParams5);
        // This icon is added after the plot area, so it appears below the plot.
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.mipmap.icon_checked);
        LayoutParams layoutParams6 = new LayoutParams(48, 48);
        layoutParams6.setMargins(30, 8, 0, 0);
        parent.addView(imageView, layoutParams6);
    }

    /**
     * Rebuilds the whole chart from one month of data. It reads measured sizes first, so it only
     * scales correctly after the view has been laid out. The day, date and stage lists must line
     * up index by index, and month_sleep_stage needs at least as many entries as data.date.
     */
    public void setData(ReportMonthParent data) {
        int childHeight = 0;
        // The top and bottom margins of half a label height shift the bar area so its bottom lines
        // up with the centre of the 18:00 label and its top with the centre of the 12:00 label.
        try {
            childHeight = leftLayout.getChildAt(0).getHeight();
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) rightLayout.getLayoutParams();
            layoutParams1.setMargins(100, childHeight / 2, 0, childHeight / 2);
            rightLayout.setLayoutParams(layoutParams1);
            // The plot height used for scaling is the distance between the centres of the first
            // and last labels, which is the column height minus one label height.
            totalHeihgt = leftLayout.getHeight() - childHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.data = data;
        dateList = data.date;
        month_sleep_stage = data.month_sleep_stage;
        monthDays = dateList.size();
        int avg_sleep_duration = data.avg_sleep_duration;
        // Removes the views added by the previous call so that repeated updates do not stack bars,
        // overlays, date rows or summary panels.
        rightLayout.removeAllViews();
        layout.removeView(forntLayout);
        parent.removeView(myView);
        parent.removeView(dateLayout);
        // Builds one 50 px column per date. Each column holds a 40 px bar, which leaves a gap
        // between neighbouring bars.
        for (int i = 0; i < monthDays; i++) {
            LinearLayout seolayout = new LinearLayout(context);
            seolayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Bottom gravity anchors each bar to the 18:00 baseline. The bar's bottom margin then
            // lifts it to the sleep start time.
            seolayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            LayoutParams params1 = new LayoutParams(50, ViewGroup.LayoutParams.MATCH_PARENT);
            rightLayout.addView(seolayout, params1);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            String sleep_time = month_sleep_stage.get(i).sleep_time;
            String wake_time = month_sleep_stage.get(i).wake_time;
            // A day with an empty sleep_time keeps its column, so the dates stay aligned, but gets
            // no bar.
            if (!TextUtils.isEmpty(sleep_time)) {
                String sleepTimeDay = sleep_time.split(" ")[0];
                String wakeTimeDay = wake_time.split(" ")[0];
                sleepBaseTime = sleepTimeDay + " 18:00:00";
                wakeBaseTime = wakeTimeDay + " 18:00:00";
                // Bar height is the time asleep as a share of 18 hours. For example, 8 hours gives
                // 28800 / 64800 × 800 ≈ 355 px at the default height.
                float totalHeight = (timeDiff(sleep_time, wake_time) / totalSeconds * totalHeihgt);
                long beforeSeconds = timeDiff(sleepBaseTime, sleep_time);
                // A sleep time earlier in the day than 18:00 on its own date belongs to the night
                // that started the evening before, so one day is added. For example, 01:00 gives
                // −61200 + 86400 = 25200 s, which is seven hours after 18:00.
                if (beforeSeconds < 0) {
                    beforeSeconds += 24 * 60 * 60;
                }
                // A sleep start at 23:00 is 18000 s after 18:00, giving a bottom margin of 18000 /
                // 64800 × 800 ≈ 222 px.
                float bottomHight = (beforeSeconds / totalSeconds * totalHeihgt);
                LayoutParams params = new LayoutParams(40, (int) totalHeight);
                params.setMargins(0, 0, 0, (int) bottomHight);
                seolayout.addView(linearLayout, params);
                float sleep_duration = month_sleep_stage.get(i).sleep_duration;
                float deepDuration = month_sleep_stage.get(i).deep_sleep_duration;
                float lightDuration = month_sleep_stage.get(i).shallow_sleep_duration;
                float wakeDuration = month_sleep_stage.get(i).clear_duration;
                // The segments stack from the top of the bar: awake time first, then light sleep,
                // then deep sleep at the bottom. Each segment's height is its share of
                // sleep_duration times the bar height.
                LinearLayout wakeView = new LinearLayout(context);
                LayoutParams wakeParams = new LayoutParams(40, (int) (wakeDuration / sleep_duration * totalHeight));
                wakeView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_927CE1));
                linearLayout.addView(wakeView, wakeParams);
                LinearLayout lightView = new LinearLayout(context);
                LayoutParams lightParams = new LayoutParams(40, (int) (lightDuration / sleep_duration * totalHeight - 0.05));
                lightView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_50D381));
                linearLayout.addView(lightView, lightParams);
                LinearLayout deepView = new LinearLayout(context);
                deepView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_00A5CD));
                LayoutParams deepParams = new LayoutParams(40, (int) (totalHeight * (deepDuration / sleep_duration)));
                linearLayout.addView(deepView, deepParams);
            }
        }
        //向前台的虚线
        String sleepTime = "2021-06-17 " + data.avg_sleep_time;
        String wakeTime = "2021-06-17 " + data.avg_wake_time;
        // The average times have no date, so both are placed on one fixed day and measured from
        // 18:00 on that day. The same wrap-around rule as for the bars then applies.
        float beforeStartGoBedSeconds = timeDiff("2021-06-17 18:00:00", sleepTime);
        if (beforeStartGoBedSeconds < 0) {
            beforeStartGoBedSeconds += (24 * 60 * 60);
        }
        // Subtracting 5 centres the 10 px-high dashed line on the computed height instead of
        // resting its bottom edge there.
        float sleepHeight = (beforeStartGoBedSeconds / totalSeconds * totalHeihgt) - 5;
        // The overlay sits in the plot area rather than in the scroll view, so the dashed lines
        // stay in place when the day row scrolls.
        forntLayout = new RelativeLayout(context);
        forntLayout.setGravity(Gravity.BOTTOM);
        LayoutParams fontLayParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Uses the same half-label margins as rightLayout, so the overlay's bottom is the same
        // 18:00 baseline the bars use.
        fontLayParams.setMargins(100, childHeight / 2, 0, childHeight / 2);
        layout.addView(forntLayout, fontLayParams);
        TextView dashedLine = new TextView(context);
        dashedLine.setBackgroundResource(R.drawable.bg_dash_line);
        RelativeLayout.LayoutParams dashParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
        dashParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dashParams2.setMargins(0, 0, 0, (int) sleepHeight);
        forntLayout.addView(dashedLine, dashParams2);
        // The wake line uses the same calculation as the bed line. For example, 07:00 is −39600 s
        // before wrapping and 46800 s after, which gives ≈ 578 px − 5 at the default height.
        long beforeStartGoBedSeconds1 = timeDiff("2021-06-17 18:00:00", wakeTime);
        if (beforeStartGoBedSeconds1 < 0) {
            beforeStartGoBedSeconds1 += (24 * 60 * 60);
        }
        float wakeHeight = (beforeStartGoBedSeconds1 / totalSeconds * totalHeihgt) - 5;
        TextView dashedLine1 = new TextView(context);
        dashedLine1.setBackgroundResource(R.drawable.bg_dash_line);
        RelativeLayout.LayoutParams dashParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
        dashParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dashParams3.setMargins(0, 0, 0, (int) wakeHeight);
        forntLayout.addView(dashedLine1, dashParams3);
        // The date row uses the same 100 px left margin as the bars, so its labels start under the
        // first column.
        dateLayout = new LinearLayout(context);
        dateLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dateParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateParams.setMargins(100, childHeight / 2, 0, childHeight / 2);
        parent.addView(dateLayout, dateParams);
        // Draws seven date labels spread out by weighted spacers. If the list is too short, get(i)
        // throws and that label is skipped. With fewer than 26 dates every pass throws, and no
        // date labels are shown.
        for (int i = 0; i < 7; i++) {
            //因为显示的数据有7个，但是每个代表的点都不一样，有些点没有数据
            try {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_p_50));
                textView.setTextSize(12);
                // The label list is rebuilt on every pass; only element i is used each time.
                textView.setText("" + getRealShowDateText(dateList).get(i));
                LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                dateLayout.addView(textView, textParams);
                if (i != 6) {
                    View view = new View(context);
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    params.weight = 1f;
                    dateLayout.addView(view, params);
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }

        // The summary panel is inflated fresh on each call and added last, below the date row.
        myView = inflate(context, R.layout.view_candle_stick_chart, null);
        parent.addView(myView);
        TextView tvHour = myView.findViewById(R.id.tv_hour);
        TextView tv_minutes = myView.findViewById(R.id.tv_minutes);
        TextView tv_avg_go_bed_time = myView.findViewById(R.id.tv_avg_go_bed_time);
        TextView tvgetbed_time = myView.findViewById(R.id.tv_avg_getbed_time);
        if (avg_sleep_duration > 0) {
            // avg_sleep_duration is in minutes and is split into hours and remaining minutes. For
            // example, 450 shows 7 and 30.
            tvHour.setText("" + (avg_sleep_duration / 60));
            tv_minutes.setText("" + (avg_sleep_duration % 60));
            // Keeps only the hour and minute fields of the average time strings, so an input such
            // as 22:15:00 shows as 22:15.
            tv_avg_go_bed_time.setText(data.avg_sleep_time.split(":")[0] + ":" + data.avg_sleep_time.split(":")[1]);
            tvgetbed_time.setText(data.avg_wake_time.split(":")[0] + ":" + data.avg_wake_time.split(":")[1]);
        } else {
            tvHour.setText("0");
            tv_minutes.setText("0");
            tv_avg_go_bed_time.setText("--:--");
            tvgetbed_time.setText("--:--");
            // When there is no average duration, the summary shows zeros and dashes, and a
            // no-report icon is centred over the plot area.
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.icon_no_report);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(318, 120);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            forntLayout.addView(imageView, iconParams);
        }
    }


    /**
     * Turns "yyyy-MM-dd" date strings into seven "MM.dd" labels. It returns an empty list for null
     * or empty input and needs at least 26 entries.
     */
    public List<String> getRealShowDateText(List<String> mDateList) {
        List<String> realList = new ArrayList<>();
        if (mDateList == null || mDateList.size() == 0) {
            return realList;
        }
        String[] strings0 = mDateList.get(0).split("-");
        int year = Integer.parseInt(strings0[0]);
        int month = Integer.parseInt(strings0[1]);
        for (int i = 0; i < 6; i++) {
            // Uses entries 0, 5, 10, 15, 20 and 25. For example, an entry ending "-03-05" becomes
            // "03.05".
            String[] strings = mDateList.get(i * 4 + i).split("-");
            realList.add(strings[1] + "." + strings[2]);
        }
        // The seventh label is the last day of the first entry's month, worked out rather than
        // read from the list. For a month of 2 in a leap year it is "02.29".
        realList.add(String.format("%02d", month) + "." + getMonthOfDay(year, month));
        return realList;
    }

    /**
     * Returns how many days a month has. Only February uses the leap-year check.
     */
    public int getMonthOfDay(int year, int month) {
        int days = 28;
        // This is the Gregorian rule. Years divisible by 4 are leap years unless divisible by 100,
        // except those divisible by 400, so 2000 gives 29 and 1900 gives 28.
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0))
            days = 29;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return days;
        }
        // Any month outside 1–12 gives 0.
        return 0;
    }

    /**
     * Returns the whole seconds from the first "yyyy-MM-dd HH:mm:ss" string to the second, using
     * the device's default time zone.
     */
    public long timeDiff(String sleepTime, String wakeTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        long diff = 0L;
        try {
            begin = df.parse(sleepTime);
            Date end = df.parse(wakeTime);
            // The result is end minus start, so it is negative when the second time comes first.
            // Callers rely on this sign to detect the wrap past midnight.
            long between = (end.getTime() - begin.getTime());
            diff = between / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

}
