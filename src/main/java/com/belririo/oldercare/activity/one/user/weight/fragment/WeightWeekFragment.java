/*
 * Shows one Monday-to-Sunday week of weight records as a seven-bar chart with summary figures. On
 * first resume it works out the current week's Sunday, labels the range and asks the presenter for
 * that week's cycle data. The calendar popup does the same for a chosen week. getDiaryCycleSuccess
 * lines the returned records up against the seven days as `cycle`, draws them through setChartData
 * and fills the summary views. Tapping a bar posts an EventBus event that receiveEvent turns into
 * the date and value readout. The shared state is `sunday` (the week end), `cycle` (one string per
 * day, "*" for no record) and `xVals` (the day labels).
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.haibin.calendarview.Calendar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.model.user.UserBodyResult;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.WeekCalendarPopup;
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WeightWeekFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View{

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;

    @BindView(R.id.tvFinalWeight)
    TextView tvFinalWeight;

    @BindView(R.id.tvStartWeight)
    TextView tvStartWeight;

    @BindView(R.id.tvAvg)
    TextView tvAvg;

    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;

    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;

    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;

    @BindView(R.id.tvChart0)
    TextView tvChart0;

    @BindView(R.id.tvChart1)
    TextView tvChart1;
    /**
     * Last day of the displayed week; the week start is always derived from it as
     * sunday.minusDays(6).
     */
    private DateTime sunday;
    /**
     * Stays 0 when the cache holds no user, and that 0 is still passed to the presenter.
     */
    private int userId;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_weight_week;
    }

    @Override
    protected void initView(Bundle bundle, View contentView, Bundle savedInstanceState) {
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Bar x values are the day indexes 0 to 6, so the event carries the index of the
            // tapped day.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //点击响应
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_DIARY_WEIGHT_WEEK, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Starts the hint at zero days until the server's tips text arrives.
        tvUnUseDays.setText(buildUnrecordedDaysText(0));
    }

    @Override
    protected void initData() {
        super.initData();
        if (UserDataCache.getInstance().getUser() != null) {
            userId = UserDataCache.getInstance().getUser().id;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume or after the refresh event resets the flag, so returning
        // to the screen does not refetch every time.
        if (firstVisible) {
            firstVisible = false;
            // For example, on a Wednesday the result is the Sunday four days later, giving the
            // range Monday to that Sunday.
            sunday = getLastWeekEnd();
            tvDate.setText(sunday.minusDays(6).toString("MM.dd") + "~" + sunday.toString("MM.dd"));
            // Sends the Monday and Sunday as yyyy-MM-dd; the answer arrives in
            // getDiaryCycleSuccess or getDiaryCycleFail.
            mPresenter.getDiaryCycle(userId, sunday.minusDays(6).toString("yyyy-MM-dd"), sunday.toString("yyyy-MM-dd"), 2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.tvDate})
    public void onClickView2(View view){
        if (view.getId() == R.id.tvDate) {
            showCalendar();
        }
    }

    WeekCalendarPopup calendarPopup;
    private void showCalendar() {
        // Ignores the tap while the popup is already showing.
        if (calendarPopup != null && calendarPopup.isShow()) {
            return;
        }
        if (calendarPopup == null) {
            // The popup is built once and reused; the first time it is opened, both its start and
            // end are set to the current week end.
            calendarPopup = new WeekCalendarPopup(requireContext(), sunday, sunday, new WeekCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(Calendar startDay,Calendar endDay) {
                    // Time is set to midnight, unlike the value from getLastWeekEnd, which keeps
                    // the current time of day.
                    sunday = new DateTime(endDay.getYear(), endDay.getMonth(), endDay.getDay(), 0, 0, 0);
                    String startMonth;
                    // Pads each month and day to two digits, so month 3, day 9 becomes "03" and
                    // "09", giving "03.09" for the label and "yyyy-03-09" for the request.
                    if (startDay.getMonth() > 9) {
                        startMonth = "" + startDay.getMonth();
                    }else {
                        startMonth = "0" + startDay.getMonth();
                    }
                    String startDayStr;
                    if (startDay.getDay() > 9) {
                        startDayStr = "" + startDay.getDay();
                    }else {
                        startDayStr = "0" + startDay.getDay();
                    }
                    String endMonth;
                    if (endDay.getMonth() > 9) {
                        endMonth = "" + endDay.getMonth();
                    }else {
                        endMonth = "0" + endDay.getMonth();
                    }
                    String endDayStr;
                    if (endDay.getDay() > 9) {
                        endDayStr = "" + endDay.getDay();
                    }else {
                        endDayStr = "0" + endDay.getDay();
                    }
                    tvDate.setText(startMonth + "."  + startDayStr + "~" + endMonth + "."  + endDayStr);
                    String startDate = startDay.getYear() + "-" + startMonth + "-"  + startDayStr;
                    String endDate = endDay.getYear() + "-" + endMonth + "-"  + endDayStr;
                    // Empties the chart and summary first so the previous week is not shown while
                    // the new request is pending.
                    clearData();
                    mPresenter.getDiaryCycle(userId, startDate, endDate, 2);
                }
            });
        }else {
            // On a reused popup, moves the selection to the week currently shown.
            calendarPopup.setWeekEnd(sunday);
        }
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup)
                .show();
    }

    /**
     * Joda numbers Monday as 1 and Sunday as 7. Subtracting the weekday gives the previous Sunday,
     * and adding a week gives the Sunday ending the current week. If today is Sunday, it returns
     * today.
     */
    private DateTime getLastWeekEnd() {
        DateTime time = DateTime.now();
        time = time.minusDays(time.getDayOfWeek());
        time = time.plusWeeks(1);
        return time;
    }

    private void initChart() {
        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);//阴影
        rbc1.setDrawGridBackground(false);//背景色

        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        //实现条形图高亮
        rbc1.setHighlightFullBarEnabled(true);

        //图例信息
        Legend l = rbc1.getLegend();
        //隐藏图例
        l.setEnabled(false);
        //x轴
        XAxis xAxis = rbc1.getXAxis();
        xAxis.setLabelCount(7);
        // A range of -0.5 to 6.5 centres the seven bars at 0 to 6 with half a slot of margin at
        // each end.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);//字体颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在下方
        xAxis.setAvoidFirstLastClipping(false);//图标从最左边开始绘制
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);//设置最小的间隔，防止有相同的名称
        xAxis.setGridLineWidth(0);//设置x轴竖线不显示
        //y轴
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(40f);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);//字体颜色
        leftAxis.setDrawGridLines(true);//展示网格线
        //右侧y轴不显示
        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        // Plots an empty data set so the chart already holds data set 0, and later calls to
        // setChartData take the update branch.
        setChartData("", xVals, new ArrayList<>(), colors);
    }

    /**
     * A "*" value is drawn as a zero-height bar. Every other value must parse as a float, or
     * NumberFormatException escapes before the chart is touched.
     */
    private void setChartData(String id, String[] xVals, List<String> yVals, List<Integer> colors) {
        List<BarEntry> yValsL = new ArrayList<>();
        // The y axis covers at least 0 to 10, stepped by 2, when no value exceeds 10.
        int maxY = 10;
        for (int i = 0; i < yVals.size(); i++) {
            if ("*".equals(yVals.get(i))) {
                yValsL.add(new BarEntry(i, 0f));
            } else {
                float val = Float.parseFloat(yVals.get(i).trim());
                yValsL.add(new BarEntry(i, val));
                if (val > maxY) {
                    maxY = (int) Math.ceil(val);
                }
            }

        }
        // Above 10, the top becomes five equal steps. For example, 72.4 rounds up to 73, the step
        // is 73/5+1 = 15 and the top is 75.
        int intervalY = 2;
        if (maxY > 10) {
            intervalY = (maxY / 5) + 1;
            maxY = intervalY * 5;
        }
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });
        // Clears the fixed maximum of 40 set in initChart before applying the computed one.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(maxY);
        leftAxis.setGranularity(intervalY);
        final String[] TEMP_DATES = xVals;
        //x轴
        XAxis xAxis = rbc1.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                try {
                    // Maps an x position to its day label; the modulo wraps indexes beyond the
                    // array length.
                    if (value < 0 || TEMP_DATES.length <= 0) {
                        return "";
                    }
                    return TEMP_DATES[((int) (value % TEMP_DATES.length))];
                }catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
        });

        BarDataSet barDataSet;
        try {
            // Reuses the existing data set in place, which keeps the bar width and highlight
            // settings made in the else branch.
            if (rbc1.getData() != null &&
                    rbc1.getData().getDataSetCount() > 0) {
                barDataSet = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                barDataSet.setValues(yValsL);
                barDataSet.setColors(colors);
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                barDataSet = new BarDataSet(yValsL, "");
                barDataSet.setDrawValues(false);

                //高亮透明度
                barDataSet.setHighLightAlpha(120);
                barDataSet.setColors(colors);
                List<IBarDataSet> barDataSets = new ArrayList<>();
                barDataSets.add(barDataSet);
                // create a data object with the data sets
                BarData data = new BarData(barDataSets);
                // Bar width is a fraction of the one-unit spacing between day indexes.
                data.setBarWidth(0.20f);
                //柱状图的边线宽度
                rbc1.setBorderWidth(0.0f);
                // set data
                rbc1.setData(data);
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bold, 24sp, darker span starts after the text of getValue and getUnit and covers the
     * text of getValue2.
     */
    public CharSequence buildUnrecordedDaysText(int leftDays) {
        Context context = requireContext();
        TextItem2 item = new TextItem2("","本周有", String.valueOf(leftDays), "天未记录体重，每天记录养成好习惯");
        SpannableStringBuilder ss = new SpannableStringBuilder(item.getValue() + item.getUnit() + item.getValue2() + item.getUnit2() + item.getValue3() + item.getUnit3());
        return new TextViewUtil(ss)
                .setSizeSpanSpToPx(context, (String.valueOf(item.getValue()).length() + item.getUnit().length()), (String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length()), 24)
                .setForegroundColorSpan(context, (String.valueOf(item.getValue()).length() + item.getUnit().length()), (String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length()), Color.parseColor("#D9000000"))
                .setStyleSpan(context, (String.valueOf(item.getValue()).length() + item.getUnit().length()), (String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length()), Typeface.BOLD)
                .build();
    }

    /**
     * Set again by the refresh event so that the next onResume reloads the week.
     */
    boolean firstVisible = true;

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_WEIGHT_WEEK:
                //柱状图点击
                try {
                    if (cycle == null && cycle.size() < (int) event.getData()) {
                        return;
                    }
                    // Reads the tapped day's label and its matching `cycle` entry; a "*" entry
                    // shows an empty value.
                    String xVal = xVals[(int) event.getData()];
                    String yVal = cycle.get((int) event.getData());
                    tvChart0.setText(xVal);
                    if (yVal.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(yVal + "kg");
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                //数据有更新
                firstVisible = true;
                break;
        }
    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> data) {

    }

    @Override
    public void getDiaryListFail(String string) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String string) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String string) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String string) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle data) {
        // The begin and end values fall back to 0 if reading them throws.
        dismissLoadingDialog();
        try {
            tvStartWeight.setText(String.valueOf(data.begin));
            tvFinalWeight.setText(String.valueOf(data.end));
        }catch (Exception e) {
            e.printStackTrace();
            tvStartWeight.setText(String.valueOf(0));
            tvFinalWeight.setText(String.valueOf(0));
        }
        tvAvg.setText(String.valueOf(data.average));
        tvAvgLowest.setText(data.lowest);
        tvAvgHighest.setText(data.highest);
        // Builds a fresh list so a tap during the rebuild never sees a half-filled week from the
        // previous request.
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        List<String> dates = new ArrayList<>();
        // The seven dates in this list are never read; matching below recomputes each date.
        for (int i = 0; i < 7; i++) {
            DateTime temp = sunday.minusDays(6 - i);
            String tempDate = temp.toString("yyyy-MM-dd");
            dates.add(tempDate);
        }
        List<UserBodyResult> userBodyResultList = new ArrayList<>();
        try {
            userBodyResultList.addAll(data.result_list);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // `start` is a cursor into the results, which are assumed to be in date order. Each day
        // scans forward from the cursor, and a match moves the cursor past it. Each day adds
        // exactly one entry, either a value or "*", so `cycle` always ends with seven entries that
        // line up with `xVals`.
        int start = 0;
        for (int i = 0; i < 7; i++) {
            DateTime start_temp = sunday.minusDays(6 - i);
            // Once every result has been used, the remaining days get "*" without scanning.
            if (start >= userBodyResultList.size()) {
                cycle.add("*");
                colors.add(0xff00a5cd);
            }
            // If no result from the cursor onward matches, "*" is added when the scan reaches the
            // last result.
            for (int j = start; j < userBodyResultList.size(); j++) {
                UserBodyResult temp = userBodyResultList.get(j);
                String tempDate = start_temp.toString("yyyy-MM-dd");
                if (temp != null && !TextUtils.isEmpty(temp.date) && temp.date.equals(tempDate)) {
                    cycle.add(temp.value);
                    start = j + 1;
                    break;
                }else {
                    if (j == userBodyResultList.size() - 1) {
                        cycle.add("*");
                    }
                }
            }
        }
        LogUtil.e("==data==" + JsonHelp.toJson(cycle));
        setChartData("", xVals, cycle, colors);
        // Scans from Sunday backwards and preselects the latest recorded day in the readout.
        for (int i = cycle.size() - 1; i >= 0; i-- ) {
            String xVal = xVals[i];
            String yVal = cycle.get(i);
            if (!yVal.equals("*")) {
                tvChart0.setText(xVal);
                tvChart1.setText(yVal + "kg");
                break;
            }
            // If no day has a record, shows the Sunday label with an empty value.
            if (i == 0) {
                tvChart0.setText(xVals[cycle.size() - 1]);
                tvChart1.setText("");
            }
        }
        // Takes the day count from the tips text with "#" removed. It reads one, two or three
        // digits starting at index 3, depending on how many consecutive digits are there.
        // substring(3, 6) needs at least six characters, or it throws.
        if (data.tips != null) {
            String tip = data.tips.replace("#", "");
            int start_index = 3;
            int end_count = 1;
            if (tip.substring(3, 6).matches("\\d+")) {
                end_count = 3;
            }else {
                if (tip.substring(3, 5).matches("\\d+")) {
                    end_count = 2;
                }
            }
            tvUnUseDays.setText(buildUnrecordedDaysText(Integer.parseInt(tip.substring(start_index, start_index + end_count))));
        }
    }

    @Override
    public void getDiaryCycleFail(String string) {
        dismissLoadingDialog();
        toast(string);
    }

    @Override
    public void updateUserFail(String message) {
    }

    @Override
    public void updateUserSuccess(UserInfo data) {

    }

    /**
     * One entry per weekday from Monday, holding a weight string or "*"; it is filled only by
     * getDiaryCycleSuccess.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * The index of each label is the bar's x value.
     */
    String[] xVals = new String[]{
            "周一","周二","周三","周四","周五","周六","周日"
    };

    @Override
    public void getDiaryCycleSugarSuccess(String type, UserBodyCycle data) {

    }

    @Override
    public void getDiaryCycleSugarFail(String string) {

    }

    /**
     * Resets the chart and every summary view to the empty-week state; the hint shows all seven
     * days as unrecorded.
     */
    private void clearData() {
        try {
            if (rbc1.getData() != null) {
                ((BarData)rbc1.getData()).clearValues();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();
        tvChart0.setText("");
        tvChart1.setText("");
        tvUnUseDays.setText(buildUnrecordedDaysText(7));
        tvFinalWeight.setText("0");
        tvStartWeight.setText("0");
        tvAvg.setText("0");
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }
}
