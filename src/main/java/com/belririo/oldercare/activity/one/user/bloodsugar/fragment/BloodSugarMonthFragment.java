/*
 * Shows one month of a user's blood sugar readings as a daily bar chart with summary counts, for
 * one of three measurement notes picked by tabs. Loads go through the presenter's
 * getDiaryCycleSugar for the first to the last day of month. The presenter answers in
 * getDiaryCycleSugarSuccess, which turns the result list into one value per day ("*" where there
 * is none), colors bars outside the note's range, feeds setChartData and shows the latest recorded
 * day. The first load waits for the first onResume after initData has set month and userId; the
 * month picker and the note tabs trigger later loads. Tapping a bar posts
 * EVENTBUS_DIARY_SUGAR_MONTH, and receiveEvent handles it by showing that day's label and value
 * from the shared cycle and xVals fields.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BloodSugarMonthFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;


    /**
     * Start of the month on screen. The request range, the day count and the axis labels are all
     * derived from it, and they cover exactly one calendar month only when it falls on day 1, as
     * getLastMonth's result does.
     */
    private DateTime month;

    /**
     * Year-and-month picker, built once in initTimer and reopened at month by showCalendar.
     */
    private TimePickerView pvCustomTime;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }


    @BindView(R.id.tvNote0)
    TextView tvNote0;
    @BindView(R.id.tvNote1)
    TextView tvNote1;
    @BindView(R.id.tvNote2)
    TextView tvNote2;

    @BindView(R.id.tvBloodSugarHighTimes)
    TextView tvBloodSugarHighTimes;
    @BindView(R.id.tvBloodSugarLowTimes)
    TextView tvBloodSugarLowTimes;
    @BindView(R.id.tvBloodSugarNormalTimes)
    TextView tvBloodSugarNormalTimes;
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    @BindView(R.id.tvBloodSugarTotalTimes)
    TextView tvBloodSugarTotalTimes;
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;
    /**
     * Stays 0 when no user is cached at initData time, and that 0 is then sent with every request.
     */
    private int userId;
    /**
     * One string per day of the month, either the reading or "*" for a day without a record;
     * parallel to xVals and read by receiveEvent to show a tapped bar's value.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Day labels parallel to cycle; resized to the month's length on each successful load.
     */
    String[] xVals = new String[31];

    @Override
    protected void initView(Bundle arguments, View rootView, Bundle savedInstanceState) {
        // Picker and chart are set up here, before the first load in onResume, which relies on
        // both.
        initTimer();
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x value is its day index (0 for day 1), which receiveEvent uses to index
                // xVals and cycle.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_DIARY_SUGAR_MONTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (UserDataCache.getInstance().getUser() != null) {
            userId = UserDataCache.getInstance().getUser().id;
        }
        // Starts on the current month; the request itself waits for onResume.
        month = getLastMonth();

    }

    boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        // firstVisible makes the load happen once per reset, so later resumes keep the data on
        // screen until receiveEvent sets it true again.
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(month.toString("yyyy.MM"));
            // The range runs from month to one month later minus one day, its last day: day 1 of a
            // 30-day month gives day 1 to day 30. The first note matches localNote's starting
            // value. Unlike requestCycle, no loading dialog is shown here.
            mPresenter.getDiaryCycleSugar(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 1, "空腹");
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

    @OnClick(R.id.tvDate)
    public void onClickView2(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
        }
    }

    @OnClick({R.id.tvNote0, R.id.tvNote1, R.id.tvNote2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvNote0:
                // localNote changes before the reply arrives, so a second tap on the same tab is
                // ignored; getDiaryCycleSugarFail clears it so that any tab can retry.
                if (!localNote.equals("空腹")) {
                    localNote = "空腹";
                    requestCycle(userId, month, 1, localNote);
                }
                break;
            case R.id.tvNote1:
                if (!localNote.equals("餐后1小时")) {
                    localNote = "餐后1小时";
                    requestCycle(userId, month, 1, localNote);
                }
                break;
            case R.id.tvNote2:
                if (!localNote.equals("餐后2小时")) {
                    localNote = "餐后2小时";
                    requestCycle(userId, month, 1, localNote);
                }
                break;
        }
    }

    /**
     * Note of the data on screen or being loaded; getDiaryCycleSugarSuccess overwrites it with the
     * type the reply carries, and that value picks the color thresholds.
     */
    String localNote = "空腹";

    /**
     * Same range as onResume but for any month and note, shown under a loading dialog that both
     * success and failure dismiss.
     */
    private void requestCycle(int userId, DateTime time, int day, String note) {
        showLoadingDialog("报告加载中");
        mPresenter.getDiaryCycleSugar(userId, time.toString("yyyy-MM-dd"), time.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), day, note);

    }

    /**
     * 显示日历
     */
    private void showCalendar() {
        // Opens the picker at month, passing the Joda value across through its millisecond
        // instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(month.getMillis());
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();
    }

    /**
     * Subtracts the day of the month minus one: on day 17 it goes back 16 days to day 1 of the
     * current month, keeping the time of day.
     */
    private DateTime getLastMonth() {
        DateTime time = DateTime.now();
        return time.minusDays(time.getDayOfMonth() - 1);
    }

    /**
     * 初始化图表
     */
    private void initChart() {

        // Empty description and empty no-data text keep the chart blank until setChartData fills
        // it; zooming and scaling are turned off.
        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);
        rbc1.getLegend().setEnabled(false);
        //x轴
        XAxis xAxis = rbc1.getXAxis();
        // A minimum of -0.5 leaves half a slot of room left of index 0; the formatter in
        // setChartData gives negative values no label.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);

        //y轴
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        // This fixed 0 to 40 range lasts only until setChartData replaces the maximum and the
        // granularity.
        leftAxis.setAxisMaximum(40f);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);


        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        // Placeholder labels for 30 slots; with an empty value list, the first setChartData call
        // builds an empty data set that later calls update in place.
        String[] data1 =new String[30];
        for (int i = 0; i < 30; i++) {
            data1[i] = "01.0" + i+"1";
        }
        setChartData("", data1, new ArrayList<>(), colors);
    }

    /**
     * title is not read. Each value becomes a bar at its list index, and "*" gives a zero-height
     * bar. The axis top starts at 10, rises to the ceiling of the largest value, then is rounded
     * up to a multiple of five: a largest value of 12.3 gives 13, a step of 13/5+1 = 3 and a top
     * of 15 with labels every 3. At or below 10 the top stays 10 with step 2.
     */
    private void setChartData(String title, String[] xVals, List<String> yVals1, List<Integer> colors) {
        List<BarEntry> barEntry = new ArrayList<>();
        int topCount = 10;
        for (int i = 0; i < yVals1.size(); i++) {

            if ("*".equals(yVals1.get(i))) {
                barEntry.add(new BarEntry(i, 0f));
            } else {

                float currentValue = Float.parseFloat(yVals1.get(i).trim());
                barEntry.add(new BarEntry(i, currentValue));
                if (currentValue > topCount) {
                    topCount = (int) Math.ceil(currentValue);
                }
            }
        }

        int proportion = 2;
        if (topCount > 10) {
            proportion = topCount / 5 + 1;
            topCount = proportion * 5;
        }
        YAxis axisLeft = rbc1.getAxisLeft();
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are cut to whole numbers, which fits the integer steps.
                return (int) value + "";
            }
        });
        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(topCount);
        axisLeft.setGranularity(proportion);
        XAxis xAxis1 = rbc1.getXAxis();
        // This formatter reads the xVals parameter, which hides the field of the same name. The
        // index wraps by the array length, so the 30 placeholder labels repeat along the axis;
        // negative values such as -0.5, and any lookup error, give an empty label.
        xAxis1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0) {
                        if (xVals.length > 0) {
                            return xVals[(int) (value % xVals.length)];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            // Only the first call, from initChart, builds a new data set; later calls swap values
            // and colors into the existing one. MPAndroidChart picks bar i's color at i modulo the
            // list size, so a single color paints every bar and a list parallel to the values
            // colors each bar on its own.
            if (rbc1.getData() != null && rbc1.getData().getDataSetCount() > 0) {
                BarDataSet set1;
                set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(barEntry);
                set1.setColors(colors);
                // The data and the chart are both told that the values changed before the redraw,
                // all posted to the UI thread.
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                BarDataSet set1;
                set1 = new BarDataSet(barEntry, "");
                // Values are not written on the bars, and a selected bar is drawn with highlight
                // alpha 120. Bar width 0.2 is in x units, so each bar fills a fifth of its day
                // slot.
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f);

                rbc1.setBorderWidth(0f);
                rbc1.setData(data);
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the month picker once. Only the year and month wheels are shown, within a range from
     * the start date below up to now. Confirm delivers the selection to onTimeSelect.
     */
    private void initTimer() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        // The range ends at the current time, so a future month cannot be picked.
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                // A new month resets the tabs to the first note and reloads without the loading
                // dialog; clearData first blanks the chart and the totals so the old month's
                // figures don't show while waiting.
                month = new DateTime(date.getTime());
                tvDate.setText(month.toString("yyyy.MM"));
                clearData();
                localNote = "空腹";
                mPresenter.getDiaryCycleSugar(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 1, localNote);

            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = v.findViewById(R.id.tvClose);

                        LinearLayout tt = v.findViewById(R.id.timepicker);
                        LinearLayout l = v.findViewById(R.id.ll0);
                        // Empty listeners make these containers clickable, so taps inside the
                        // picker are consumed there and not passed to views under them.
                        l.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        tt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel selection to onTimeSelect above;
                                // dismissing alone, as the close button does, drops it.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvClose.setOnClickListener(new View.OnClickListener() {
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
                .setLineSpacingMultiplier(3)
                .setType(new boolean[]{true, true, false, false, false, false})

                .setLabel("年", "月", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_month;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Resets to the current month and re-arms firstVisible, so the next onResume
                // reloads that month with the first note.
                month = getLastMonth();
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_SUGAR_MONTH:
                // The event's data is the bar index posted by the chart listener; it selects the
                // day's label and value. Any lookup error is caught and printed, and the labels
                // stay as they were.
                try {
                    if (cycle == null && cycle.size() < (int) event.getData()) {
                        return;
                    }
                    String s = xVals[(int) event.getData()];
                    String v = cycle.get((int) event.getData());

                    tvChart0.setText(s);
                    // "*" marks a day without a record, which is shown with an empty value.
                    if (v.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(v + "mmol/L");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Callbacks of the shared user contract that this screen doesn't use are left empty.
     */
    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> userBodies) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {

    }

    @Override
    public void getDiaryCycleFail(String s) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String type, UserBodyCycle userBodyCycle) {
        // The reply's type decides which tab is highlighted: the matching tab gets the filled
        // background and white text, and the others get the white background and dim text.
        dismissLoadingDialog();
        localNote = type;
        if (type.equals("空腹")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote0.setTextColor(0xffffffff);
            tvNote1.setTextColor(0xb3000000);
            tvNote2.setTextColor(0xb3000000);
        } else if (type.equals("餐后1小时")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote0.setTextColor(0xb3000000);
            tvNote1.setTextColor(0xffffffff);
            tvNote2.setTextColor(0xb3000000);

        } else if (type.equals("餐后2小时")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote0.setTextColor(0xb3000000);
            tvNote1.setTextColor(0xb3000000);
            tvNote2.setTextColor(0xffffffff);

        }
        // High and low counts turn orange when they are not zero; lowest and highest are set as
        // received.
        tvBloodSugarHighTimes.setText(String.valueOf(userBodyCycle.high));
        tvBloodSugarHighTimes.setTextColor(userBodyCycle.high == 0 ? 0xd9000000 : 0xfff4a134);
        tvBloodSugarLowTimes.setText(String.valueOf(userBodyCycle.low));
        tvBloodSugarLowTimes.setTextColor(userBodyCycle.low == 0 ? 0xd9000000 : 0xfff4a134);
        tvBloodSugarNormalTimes.setText(String.valueOf(userBodyCycle.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(userBodyCycle.total));
        tvAvg.setText(String.valueOf(userBodyCycle.average));
        tvAvgLowest.setText(userBodyCycle.lowest);
        tvAvgHighest.setText(userBodyCycle.highest);

        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // The last day of month gives the month's length, 28 to 31 when month is on day 1. xVals
        // is resized to that length so it stays parallel to cycle.
        int dayCount = month.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[dayCount];
        List<UserBodyResult> data1 = new ArrayList<>();
        try {
            // A null result_list is caught here and leaves data1 empty, so every day becomes "*".
            data1.addAll(userBodyCycle.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // in is the index of the first record not yet matched. Records are only ever scanned
        // forward, so the loop expects them in ascending date order; a record skipped when a later
        // one matches is never looked at again.
        int in = 0;
        int month1 = month.getMonthOfYear();
        int day1;

        // one value per day of the month, "*" where the day has no record
        for (int j = 0; j < dayCount; j++) {
            DateTime dateTime1 = month.plusDays(j);
            day1 = dateTime1.getDayOfMonth();

            // The label is the zero-padded month of month and the day, e.g. month 3 and day 5 give
            // "03.05".
            xVals[j] = (month1 > 9 ? month1 : "0" + month1) + "." + (day1 < 10 ? "0" + day1 : day1);

            // Once every record has been used, the day gets "*" and the normal color straight
            // away.
            if (in >= data1.size()) {
                cycle.add("*");
                colors.add(0xff00a5cd);
            }

            // Scans from in for a record dated this day. On a match, its value and color are added
            // and in moves past it. If the scan reaches the last record with no match, the day
            // gets "*" and in stays put. Either way each day adds exactly one entry to cycle.
            for (int i = in; i < data1.size(); i++) {
                UserBodyResult body = data1.get(i);
                String currentDate = dateTime1.toString("yyyy-MM-dd");
                if (body != null && !TextUtils.isEmpty(body.date) && body.date.equals(currentDate)) {
                    cycle.add(body.value);
                    float value = Float.parseFloat(body.value);
                    // For the first note, values above 6.1 or below 4.4 are orange: 5.0 stays blue
                    // and 7.2 turns orange. The second note's normal band is 6.7 to 9.4, and the
                    // third has only an upper limit of 7.8.
                    if (localNote.equals("空腹")) {
                        if (value > 6.1f) {
                            colors.add(0xfff4a134);
                        } else if (value < 4.4f) {
                            colors.add(0xfff4a134);
                        } else {
                            colors.add(0xff00a5cd);
                        }
                    } else if (localNote.equals("餐后1小时")) {
                        if (value > 9.4f) {
                            colors.add(0xfff4a134);
                        } else if (value < 6.7f) {
                            colors.add(0xfff4a134);
                        } else {
                            colors.add(0xff00a5cd);
                        }
                    } else if (localNote.equals("餐后2小时")) {
                        if (value > 7.8f) {
                            colors.add(0xfff4a134);
                        } else {
                            colors.add(0xff00a5cd);
                        }
                    }
                    in = i + 1;
                    break;
                } else if (i == data1.size() - 1) {
                    cycle.add("*");
                    colors.add(0xff00a5cd);
                }
            }


        }
        LogUtil.e("==data==" + JsonHelp.toJson(cycle));
        setChartData("", xVals, cycle, colors);
        // Walks back from the last day to show the most recent recorded value; if every day is
        // "*", it shows the last day's label with no value.
        for (int i = cycle.size() - 1; i >= 0; i--) {
            String s = xVals[i];
            String sd = cycle.get(i);
            if (!sd.equals("*")) {
                tvChart1.setText(sd + "mmol/L");
                tvChart0.setText(s);
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[cycle.size() - 1]);
                    tvChart1.setText("");
                }
            }
        }
        tvUnUseDays.setVisibility(View.VISIBLE);
        // tips is shown with every "#" removed.
        tvUnUseDays.setText(userBodyCycle.tips.replace("#", ""));

    }


    /**
     * Joins TextItem2's six parts in getter order, then sizes one run at 24, colors it and makes
     * it bold. That run starts after the first value and unit and is as long as value2.
     */
    public CharSequence buildUnrecordedDaysText(int utime) {
        Context ctx = requireContext();
        TextItem2 text = new TextItem2("", "本月有", String.valueOf(utime), "天未记录血糖，每天记录养成好习惯");
        SpannableStringBuilder deepSleep = new SpannableStringBuilder(text.getValue() + text.getUnit() + text.getValue2() + text.getUnit2() + text.getValue3() + text.getUnit3());
        return new TextViewUtil(deepSleep)
                .setSizeSpanSpToPx(ctx, String.valueOf(text.getValue()).length() + text.getUnit().length(), String.valueOf(text.getValue()).length() + text.getUnit().length() + String.valueOf(text.getValue2()).length(), 24)
                .setForegroundColorSpan(ctx, String.valueOf(text.getValue()).length() + text.getUnit().length(), String.valueOf(text.getValue()).length() + text.getUnit().length() + String.valueOf(text.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(ctx, String.valueOf(text.getValue()).length() + text.getUnit().length(), String.valueOf(text.getValue()).length() + text.getUnit().length() + String.valueOf(text.getValue2()).length(), Typeface.BOLD)
                .build();
    }

    /**
     * Blanks the chart's values, removes the left axis's limit lines and redraws, then resets
     * every total to 0 and hides the tips line, so no figures from the previous month stay while
     * the next load runs.
     */
    private void clearData() {
        try {
            if (rbc1.getData() != null) {
                rbc1.getData().clearValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();
        tvChart0.setText("");
        tvChart1.setText("");

        tvBloodSugarHighTimes.setText(String.valueOf(0));
        tvBloodSugarHighTimes.setTextColor(0xd9000000);
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xd9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
        tvUnUseDays.setVisibility(View.INVISIBLE);


    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {
        dismissLoadingDialog();
        // Clearing localNote makes every tab differ from it, so a tap on any tab sends a new
        // request.
        localNote = "";
        toast(msg);
    }

    @Override
    public void updateUserSuccess(UserInfo user) {

    }

    @Override
    public void updateUserFail(String msg) {

    }
}
