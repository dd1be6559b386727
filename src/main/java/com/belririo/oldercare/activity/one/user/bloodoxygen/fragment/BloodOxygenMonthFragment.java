/*
 * Shows one month of blood oxygen readings as a daily bar chart, with summary counts, averages and
 * a count of unrecorded days. initData picks the first day of the current month, and the first
 * onResume asks the presenter for that month's cycle. Picking a month in the year/month picker
 * clears the view and asks again. getDiaryCycleSuccess fills the per-day label array xVals and the
 * value list cycle, whose indexes match the bar x positions, and hands them to setChartData.
 * Tapping a bar posts its index through the event bus, and receiveEvent reads xVals and cycle at
 * that index to show the day and value below the chart.
 */
package com.belririo.oldercare.activity.one.user.bloodoxygen.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BloodOxygenMonthFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {


    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;
    @BindView(R.id.tvBloodSugarLowTimes)
    TextView tvBloodSugarLowTimes;
    @BindView(R.id.tvBloodSugarNormalTimes)
    TextView tvBloodSugarNormalTimes;
    @BindView(R.id.tvBloodSugarTotalTimes)
    TextView tvBloodSugarTotalTimes;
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
    //选择时间
    private TimePickerView pvCustomTime;
    private int userId;
    /**
     * After a successful load this holds one entry per day of the shown month: the reading as
     * text, or "*" for a day with no record. Entry i belongs to the bar at x = i and to xVals[i].
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Labels for the bars. Each success replaces this with an array sized to the month's day
     * count; until then its 31 slots are null.
     */
    String[] xVals = new String[31];
    /**
     * First day of the displayed month, keeping the time of day at which it was computed; the
     * request range and the day labels are all derived from it.
     */
    private DateTime month;
    /**
     * Makes onResume load only once; the refresh-timeline event sets it back to true so the next
     * resume reloads.
     */
    boolean firstVisible = true;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_oxygen_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle args) {
        // The picker must exist before any tap on the date text, and the chart needs its axes and
        // empty data before any load result arrives.
        initTimer();
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is the day index, so the receiver uses it directly as an index
                // into xVals and cycle.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_DIARY_OXYGEN_MONTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a cached user, userId stays 0 and is still sent with the request.
        if (UserDataCache.getInstance().getUser() != null) {
            userId = UserDataCache.getInstance().getUser().id;
        }
        month = getLastMonth();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(month.toString("yyyy.MM"));
            // Requests from day 1 to the last day of the month: plusMonths(1).minusDays(1) on a
            // first-of-month gives day 30 for a 30-day month. The trailing 3 is passed to the
            // presenter as given.
            mPresenter.getDiaryCycle(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 3);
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

    @OnClick(value = {R.id.tvDate})
    public void onClickView2(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
        }
    }

    private void showCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(month.getMillis());
        //时间选择器
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();

    }

    /**
     * Steps back by today's day-of-month minus one, so on day 17 it subtracts 16 days and lands on
     * day 1 of the current month. It never returns a previous month, and it keeps the time of day.
     */
    private DateTime getLastMonth() {
        DateTime now = DateTime.now();
        int today = now.getDayOfMonth();
        DateTime lastMonth = now.minusDays(today - 1);
        return lastMonth;
    }

    private void initChart() {

        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        //禁止缩放
        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);
        //隐藏说明
        rbc1.getLegend().setEnabled(false);


        XAxis xAxis = rbc1.getXAxis();
        // Bars are centered on integer x, so starting the axis at -0.5 keeps the first bar, at x =
        // 0, fully inside the chart.
        xAxis.setAxisMinimum(-.5f);
        /**显示X轴项目*/
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        //最小间隔
        float labelsSize = 1.f;
        // Granularity 1 allows at most one label per whole x value, so labels stay aligned with
        // day indexes.
        xAxis.setGranularity(labelsSize);
        //网格宽
        xAxis.setGridLineWidth(0);

        //左侧轴
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        // setChartData resets this maximum from the data as soon as it runs.
        leftAxis.setAxisMaximum(40);
        leftAxis.setLabelCount(6);
        /**绘制边框*/
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        /**绘制方格线/垂直于底部的线*/
        leftAxis.setDrawGridLines(true);

        //右侧轴
        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);

        // Placeholder labels for the empty first draw. This local array shadows the field, so
        // receiveEvent never sees it.
        String[] xVals = new String[30];
        for (int i = 0; i < 30; i++) {
            xVals[i] = "01." + "0" + i + "1";
        }

        List<String> yVals = new ArrayList<String>();
        // An empty value list gives an empty dataset, so the chart data and formatters exist
        // before real data arrives; with no values setChartData sets the y maximum to 10.
        setChartData("", xVals, yVals, colors);

    }

    /**
     * Turns the per-day strings into bars at x = index and sizes the left axis to the data. It
     * then either updates the chart's existing dataset in place or creates the first one.
     */
    private void setChartData(String yUnit, final String[] xVals, List<String> yVals, List<Integer> colors) {

        List<BarEntry> yVals1 = new ArrayList<BarEntry>();
        int topLeft = 10;
        for (int i = 0; i < yVals.size(); i++) {
            // A "*" day is drawn as a zero-height bar, so every day keeps its slot on the x axis.
            if ("*".equals(yVals.get(i))) {
                yVals1.add(new BarEntry(i, 0));
            } else {
                // Any other value must parse as a float; a non-numeric string throws here, outside
                // the try below.
                float v = Float.parseFloat(yVals.get(i).trim());

                yVals1.add(new BarEntry(i, v));
                if (v > topLeft) {
                    topLeft = (int) Math.ceil(v);
                }

            }
        }
        // Rounds the axis top to a multiple of 5 above the highest value. For a top value of 97.3,
        // ceil gives 98, round = 98/5 + 1 = 20, so the maximum is 100 with labels every 20. When
        // no value exceeds 10, the axis stays 0 to 10 in steps of 2.
        int round = 2;
        if (topLeft > 10) {
            round = topLeft / 5 + 1;
            topLeft = round * 5;
        }
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // The reset comes first so the new maximum replaces the one left by the previous month or
        // by initChart.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(topLeft);
        leftAxis.setGranularity(round);

        XAxis xAxis = rbc1.getXAxis();

        // This formatter captures the xVals parameter, not the field. The modulo wraps any value
        // past the end back into the array, and negative values such as the -0.5 axis start get an
        // empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (xVals.length > 0) {
                            return xVals[(int) (value % xVals.length)];
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        try {
            // Once the chart holds a dataset, later calls reuse it and only swap its values and
            // colors.
            if (rbc1.getData() != null && rbc1.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                set1.setColors(colors);

                mActivity.runOnUiThread(() -> {
                    // The data, the chart and the view are each notified, so the new entries and
                    // axis range are recomputed before the redraw.
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });

            } else {
                BarDataSet set1;
                // create a dataset and give it a type
                set1 = new BarDataSet(yVals1, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);

                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(set1); // add the datasets
                // create a data object with the datasets
                BarData data = new BarData(dataSets);
                // Bar width is in x units, so each bar fills a fifth of its day slot.
                data.setBarWidth(0.2f);
                rbc1.setBorderWidth(0);
                // set data
                rbc1.setData(data);

                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            }
        } catch (Exception e) {
            // Any exception while building or updating the data is only printed.
            e.printStackTrace();
        }

    }

    //时间选择器
    private void initTimer() {

        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // The picker range runs from a fixed start date up to the current time, so future months
        // cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Picking a month replaces the displayed month, clears the old figures and repeats the
        // onResume request for the new month's range.
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                // This must run before the request, because the range start and end and the later
                // day labels are all read from month.
                month = new DateTime(date.getTime());
                tvDate.setText(month.toString("yyyy.MM"));
                clearData();
                mPresenter.getDiaryCycle(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 3);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView submit = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView cancel = (TextView) v.findViewById(R.id.tvClose);
                        final LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.timepicker);
                        final LinearLayout llAll = (LinearLayout) v.findViewById(R.id.ll0);
                        // The empty listeners make these containers clickable, so they consume
                        // taps on them instead of passing them to views below.
                        llAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        //确定
                        submit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheels' current date to onTimeSelect
                                // above, and dismiss then closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });


                    }
                })
                .setContentTextSize(32)
                .setDividerColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Handles two events. A timeline refresh resets to the current month and re-arms the one-time
     * load for the next onResume. A bar selection shows that day's label and reading.
     */
    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        switch (baseEvent.getCode()) {
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                month = getLastMonth();
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_OXYGEN_MONTH:
                try {
                    // The index comes from the bar's x, so it normally falls within cycle; an
                    // index past the end still ends in the catch below.
                    if (cycle == null || cycle.size() < (int) baseEvent.getData()) {
                        return;
                    }
                    String s = xVals[(int) baseEvent.getData()];
                    String value = cycle.get((int) baseEvent.getData());
                    tvChart0.setText(s);
                    // A "*" day shows its label with an empty value; other days get a percent
                    // sign.
                    if (value.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(value + "%");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {
        dismissLoadingDialog();
        tvBloodSugarLowTimes.setText(String.valueOf(userBodyCycle.low));
        // A zero low count keeps the normal text color; any other count switches to the color used
        // for bars under 95.
        tvBloodSugarLowTimes.setTextColor(userBodyCycle.low == 0 ? 0xD9000000 : 0xFFF4A134);
        tvBloodSugarNormalTimes.setText(String.valueOf(userBodyCycle.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(userBodyCycle.total));
        tvAvg.setText(String.valueOf(userBodyCycle.average));
        tvAvgLowest.setText(userBodyCycle.lowest);
        tvAvgHighest.setText(userBodyCycle.highest);
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        //补齐30-31天
        int days = month.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[days];

        List<UserBodyResult> list = new ArrayList<>();
        try {
            // A null result_list throws inside addAll and is caught, which leaves list empty and
            // makes every day "*".
            list.addAll(userBodyCycle.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Index of the first record not yet matched. Matching scans forward from here, so it pairs
        // days correctly only when result_list is sorted by date ascending. Records skipped over
        // by a match are never used for later days.
        int startRange = 0;
        int m = month.getMonthOfYear();
        for (int j = 0; j < days; j++) {
            DateTime midTime = month.plusDays(j);
            int day = midTime.getDayOfMonth();
            // The label is the zero-padded month and day, so month 3, day 7 gives "03.07".
            xVals[j] = "" + (m > 9 ? m : ("0" + m)) + "." + (day >= 10 ? day : "0" + day);
            // Once every record is used, the inner loop does not run, so this line fills the day
            // with "*". Otherwise the inner loop adds exactly one entry, which keeps cycle the
            // same length as xVals.
            if (startRange >= list.size()) {
                cycle.add("*");
                colors.add(0xFF00A5CD);
            }
            //循环判断当前天数
            for (int i = startRange; i < list.size(); i++) {

                UserBodyResult weekCycle = list.get(i);
                String s = midTime.toString("yyyy-MM-dd");
                if (weekCycle != null && !TextUtils.isEmpty(weekCycle.date)
                        && weekCycle.date.equals(s)) {
                    cycle.add(weekCycle.value);
                    // Readings under 95 get the warning color and others the normal bar color. A
                    // non-numeric value throws here, and this method does not catch it.
                    if (Float.parseFloat(weekCycle.value) < 95) {
                        colors.add(0xFFF4A134);
                    } else {
                        colors.add(0xFF00A5CD);
                    }
                    startRange = i + 1;
                    break;
                } else {
                    //最后一条都没有，以空补齐
                    if (i == list.size() - 1) {
                        cycle.add("*");
                        colors.add(0xFF00A5CD);

                    }
                }
            }

        }
        setChartData("", xVals, cycle, colors);
        //显示最后一个有记录的数据
        for (int i = cycle.size() - 1; i >= 0; i--) {
            String s = xVals[i];
            String value = cycle.get(i);
            if (!value.equals("*")) {
                tvChart0.setText(s);
                tvChart1.setText(value + "%");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[cycle.size() - 1]);
                    tvChart1.setText("");
                }
            }

        }
        String tips = userBodyCycle.tips;
        // After "#" is removed, the count is read from index 3 and may be 1 to 3 digits long. tips
        // needs at least 6 characters here, or substring throws.
        tips = tips.replace("#", "");
        LogUtil.e("==tips==" + tips);
        // Tries the longest run first: 3 digits if characters 3 to 5 are all digits, else 2 if
        // characters 3 and 4 are, else 1. So "12" followed by a non-digit parses as 12.
        int day = 1;
        if ((tips.substring(3, 6)).matches("\\d+"))
            day = 3;
        else if (tips.substring(3, 5).matches("\\d+"))
            day = 2;
        tvUnUseDays.setVisibility(View.VISIBLE);
        tvUnUseDays.setText(buildUnrecordedDaysText(Integer.parseInt(tips.substring(3, 3 + day))));

    }

    /**
     * Empties the chart and resets every summary field to zero while the newly picked month loads.
     */
    private void clearData() {
        try {
            if (rbc1.getData() != null)
                rbc1.getData().clearValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();
        tvChart0.setText("");
        tvChart1.setText("");
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xD9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }

    /**
     * Builds the sentence saying how many days this month have no oxygen record. It concatenates
     * the TextItem2 parts, then enlarges, colors and bolds the range that starts after getValue()
     * and getUnit() and runs for the length of getValue2().
     */
    public CharSequence buildUnrecordedDaysText(int days) {
        Context context = requireContext();
        TextItem2 textItem2 = new TextItem2("", "本月有", String.valueOf(days), "天未记录血氧，每天记录养成好习惯");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem2.getValue() + textItem2.getUnit() + textItem2.getValue2() + textItem2.getUnit2() + textItem2.getValue3() + textItem2.getUnit3());

        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), 24)
                .setForegroundColorSpan(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), Typeface.BOLD)
                .build();
    }

    @Override
    public void getDiaryCycleFail(String msg) {
        // Only closes the loading dialog and shows the message; the chart and figures keep what
        // they last showed.
        dismissLoadingDialog();
        toast(msg);
    }

    //-------------------------------------------------------------
    @Override
    public void updateUserSuccess(UserInfo info) {

    }

    /**
     * This and the following view callbacks are empty; the only presenter call this screen makes
     * is getDiaryCycle.
     */
    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {

    }


    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String sugarType, UserBodyCycle userBodyCycle) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }



}
