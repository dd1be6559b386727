/*
 * Shows one month of weight records as a bar chart with one bar per day, together with start, end,
 * average, lowest and highest figures and a count of unrecorded days. initData picks the first day
 * of the current month. The first onResume, or a month chosen in the year-month picker, asks the
 * presenter for that month's cycle. getDiaryCycleSuccess turns the reply into the parallel xVals
 * labels and cycle values and hands them to setChartData. Tapping a bar posts an event carrying
 * the bar index, and receiveEvent reads the same two arrays to show that day's label and weight.
 */
package com.belririo.oldercare.activity.one.user.weight.fragment;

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

public class WeightMonthFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {


    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;

    /**
     * First day of the month being shown; both the request range and the per-day labels in
     * getDiaryCycleSuccess are counted from it.
     */
    private DateTime month;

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

    private TimePickerView pvCustomTime;
    /**
     * Stays 0 when the cache holds no user at initData time.
     */
    private int userId;


    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {

        // initTimer must run before showCalendar can open the picker, and initChart creates the
        // empty data set that later setChartData calls refill in place.
        initTimer();
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its day index within the month, which receiveEvent uses to
                // index xVals and cycle.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_DIARY_WEIGHT_MONTH, (int) e.getX()));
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
        month = getLastMonth();
    }

    /**
     * Only the first onResume after creation, or after the refresh event sets this again, issues a
     * load; later resumes keep the data already shown.
     */
    boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(month.toString("yyyy.MM"));
            showLoadingDialog("");
            // The range runs from the first to the last day of the month:
            // plusMonths(1).minusDays(1) on day 1 gives the last day, e.g. day 30 for a 30-day
            // month.
            mPresenter.getDiaryCycle(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 2);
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

    private void showCalendar() {
        Calendar mCalendar = Calendar.getInstance();
        // Opens the picker on the month currently shown rather than on today.
        mCalendar.setTimeInMillis(month.getMillis());
        pvCustomTime.setDate(mCalendar);
        pvCustomTime.show();
    }

    private DateTime getLastMonth() {
        DateTime dateTime = DateTime.now();
        // Steps back dayOfMonth - 1 days to land on day 1 of the current month, e.g. on the 17th
        // it subtracts 16; the time of day is kept.
        return dateTime.minusDays(dateTime.getDayOfMonth() - 1);
    }


    /**
     * Sets up a fixed-scale chart with no legend, an x axis stepping by whole units and a left
     * axis with grid lines, then installs an empty data set. The 0 to 40 left-axis range set here
     * only holds until setChartData replaces its maximum and granularity.
     */
    private void initChart() {

        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);
        Legend l = rbc1.getLegend();
        l.setEnabled(false);

        XAxis xAxis = rbc1.getXAxis();
        // Starting at -0.5 leaves half a unit of room before the first bar at x = 0; the x
        // formatter returns an empty label for this negative value.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis axisLeft = rbc1.getAxisLeft();
        axisLeft.setDrawLabels(true);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(40);
        axisLeft.setLabelCount(6);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);

        YAxis axisRight = rbc1.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);


        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFF00A5CD);

        int num = 30;
        String xValues[] = new String[num];
        for (int i = 0; i < num; i++) {
            xValues[i] = "01.0" + i + "1";
        }

        List<String> values = new ArrayList<>();
        // An empty value list yields a data set with no entries, so the chart starts blank yet
        // already has a data set for later updates to reuse.
        setChartData("", xValues, values, colorList);
    }

    /**
     * Turns one string per day into a bar at x = index, sizes the left axis to fit, and either
     * refreshes the existing data set or creates one. A "*" entry is a day without a record and
     * becomes a zero-height bar.
     */
    private void setChartData(String legend, String[] xValues, List<String> values, List<Integer> colorList) {
        List<BarEntry> dataList = new ArrayList<>();
        int max = 10;
        for (int i = 0; i < values.size(); i++) {
            if ("*".equals(values.get(i))) {
                dataList.add(new BarEntry(i, 0));
            } else {
                // Values are trimmed before parsing; this loop is outside any try, so a
                // non-numeric entry throws out of the method before the chart changes.
                float val = Float.parseFloat(values.get(i).trim());
                dataList.add(new BarEntry(i, val));
                if (val > max) {
                    // max never drops below 10 and rises to the ceiling of the largest weight,
                    // e.g. 72.4 gives 73.
                    max = (int) Math.ceil(val);
                }
            }

        }

        int axisMax = max;
        int granularity = 2;
        // Above 10 the axis gets five steps of max / 5 + 1, so the top is at or above max: for max
        // 73 the step is 15 and the top 75. At 10 or less the axis ends at 10 with step 2.
        if (max > 10) {
            granularity = max / 5 + 1;
            axisMax = granularity * 5;
        }


        YAxis yAxis = rbc1.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }

        });
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(axisMax);
        yAxis.setGranularity(granularity);

        XAxis xAxis = rbc1.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float rawValue) {
                String result = "";
                try {
                    // The modulo keeps any non-negative x within the label array; negative x, such
                    // as the -0.5 axis start, gets no label.
                    if (rawValue >= 0) {
                        if (xValues != null && xValues.length > 0) {
                            // 这里主要是将数值转换成为一个时间刻度
                            result = xValues[(int) (rawValue % xValues.length)];

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
        });

        try {
            // Reusing data set 0 keeps its styling and only swaps entries and colors; the first
            // call, from initChart, takes the else branch because no data exists yet.
            if (rbc1.getData() != null &&
                    ((BarData) rbc1.getData()).getDataSetCount() > 0) {
                // 获取已拥有的数据集合
                BarDataSet set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(dataList);
                set1.setColors(colorList);
                // The chart refresh goes through runOnUiThread, so it runs on the main thread
                // whichever thread called setChartData.
                mActivity.runOnUiThread(() -> {
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                BarDataSet set;
                set = new BarDataSet(dataList, legend);
                set.setDrawValues(false);
                set.setHighLightAlpha(0x78);
                set.setColors(colorList);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                BarData data = new BarData(dataSets);
                float dataWith = 0.2f;
                // Bars are 0.2 x-units wide, leaving wide gaps between daily bars.
                data.setBarWidth(dataWith);
                rbc1.setBorderWidth(0f);
                rbc1.setData(data);
                mActivity.runOnUiThread(() -> {
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the year-month picker once; its selection callback makes the chosen date the current
     * month, clears the old figures, and requests that month's cycle.
     */
    private void initTimer() {
        //创建时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here means January of the given year; endDate left
        // at the present caps how late a month can be chosen.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                month = new DateTime(date.getTime());
                tvDate.setText(month.toString("yyyy.MM"));
                // clearData runs before the request so the previous month's figures are not left
                // on screen while the new ones load.
                clearData();
                mPresenter.getDiaryCycle(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 2);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvBirthConfirm = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                        final LinearLayout timepicker = (LinearLayout) v.findViewById(R.id.timepicker);
                        final LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.ll0);
                        // Registering listeners that do nothing makes these containers clickable,
                        // so taps on them are consumed there instead of reaching the views
                        // beneath.
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        timepicker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        tvBirthConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the selected wheel value to the
                                // OnTimeSelectListener above, which reloads the chart; dismiss
                                // then closes the dialog.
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
                .setDividerColor(0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setBgColor(0)
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xFFCCCCCC)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();
    }



    /**
     * Handles bar taps and refresh requests that arrive through the event bus.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_WEIGHT_MONTH:
                try {
                    if (cycle == null && cycle.size() < (int) event.getData()) return;
                    // The event data is the tapped bar index; xVals and cycle are filled together
                    // in getDiaryCycleSuccess, so the same index gives that day's label and value.
                    // An index beyond them throws and is caught below.
                    String tvChart0Text = xVals[(int) event.getData()];
                    String tvChart1Text = cycle.get((int) event.getData());
                    tvChart0.setText(tvChart0Text);
                    // A "*" day has no record, so the value line is blanked instead of showing a
                    // unit.
                    if (tvChart1Text.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(tvChart1Text + "kg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Only resets state; the reload happens on the next onResume because firstVisible
                // is set again.
                month = getLastMonth();
                firstVisible = true;
                break;
        }
    }


    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String s) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> userBodies) {

    }

    @Override
    public void getDiaryListFail(String s) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String s) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String s) {

    }


    /**
     * Per-day labels and values for the shown month, index 0 being day 1; cycle holds a weight
     * string or "*" for each day. Both are replaced on each successful load and read by
     * receiveEvent when a bar is tapped.
     */
    String[] xVals = new String[31];
    List<String> cycle = new ArrayList<>();


    @Override
    public void getDiaryCycleSuccess(UserBodyCycle cycleInfo) {
        dismissLoadingDialog();
        try {
            // If the reply's start or end cannot be read, both fields fall back to 0.
            tvStartWeight.setText(String.valueOf(cycleInfo.begin));
            tvFinalWeight.setText(String.valueOf(cycleInfo.end));
        } catch (Exception e) {
            e.printStackTrace();
            tvStartWeight.setText(String.valueOf(0));
            tvFinalWeight.setText(String.valueOf(0));
        }


        tvAvg.setText(String.valueOf(cycleInfo.average));
        tvAvgLowest.setText(cycleInfo.lowest);
        tvAvgHighest.setText(cycleInfo.highest);

        cycle = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFF00A5CD);

        // The day of month of the month's last day is the month's length, e.g. 30 or 31.
        int num = month.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[num];


        List<UserBodyResult> userBodyResults = new ArrayList<>();
        try {
            // A missing result list leaves the list empty, so every day becomes "*".
            userBodyResults.addAll(cycleInfo.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int month2 = month.getMonthOfYear();

        int start = 0;
        // Each day receives exactly one cycle entry: once all results are used the first branch
        // adds "*" and the inner loop does not run; otherwise the inner loop adds the matching
        // value or, on reaching the last result with no match, "*". With results for days 3 and 5:
        // days 1 and 2 scan both and add "*", day 3 matches index 0 so start becomes 1, day 4 adds
        // "*", day 5 matches index 1, and later days take the first branch.
        for (int i = 0; i < num; i++) {

            DateTime dateTime = month.plusDays(i);
            int day = dateTime.getDayOfMonth();
            // Labels are month and day with two digits each, e.g. month 3, day 7 gives 03.07.
            xVals[i] = (month2 > 9 ? String.valueOf(month2) : "0" + month2) + "." + (day >= 10 ? String.valueOf(day) : "0" + day);
            if (start >= userBodyResults.size()) {
                cycle.add("*");
                // Every color added is the same, so each bar is drawn in that color however many
                // entries the list holds.
                colorList.add(0xFF00A5CD);
            }
            // results are date-ordered, so the search resumes after the last match
            for (int j = start; j < userBodyResults.size(); j++) {
                UserBodyResult body = userBodyResults.get(j);
                String dateId = dateTime.toString("yyyy-MM-dd");
                if (body != null && !TextUtils.isEmpty(body.date) && body.date.equals(dateId)) {
                    cycle.add(body.value);
                    start = j + 1;
                    break;
                } else {
                    if (j == userBodyResults.size() - 1) {
                        cycle.add("*");
                    }
                }
            }

        }
        setChartData("", xVals, cycle, colorList);

        // Walks back from the last day to preselect the latest recorded day in the detail labels;
        // with no recorded day at all it shows the last day's label and a blank value.
        for (int i = cycle.size() - 1; i >= 0; i--) {
            String date = xVals[i];
            String value = cycle.get(i);
            if (!value.equals("*")) {
                tvChart0.setText(date);
                tvChart1.setText(value + "kg");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[cycle.size() - 1]);
                    tvChart1.setText("");
                }
            }
        }

        // The day count is read from the tips text after removing '#': it starts at index 3 and
        // spans three, two or one characters depending on how many are digits, e.g. digits at
        // indexes 3 and 4 followed by a non-digit give len 2 and those two digits as the value.
        String tips = cycleInfo.tips.replace("#", "");
        int len;
        String num2 = tips.substring(3, 6);
        if (num2.matches("\\d+")) {
            len = 3;
        } else {
            num2 = tips.substring(3, 5);
            if (num2.matches("\\d+")) {
                len = 2;
            } else {
                len = 1;
            }
        }
        tvUnUseDays.setText(buildUnrecordedDaysText(Integer.parseInt(tips.substring(3, len + 3))));
    }

    @Override
    public void getDiaryCycleFail(String error) {
        dismissLoadingDialog();
        // Failure only closes the dialog and shows the message; firstVisible is already false, so
        // the load is not retried on the next resume.
        toast(error);
    }

    @Override
    public void getDiaryCycleSugarSuccess(String startTime, UserBodyCycle cycle) {

    }

    @Override
    public void getDiaryCycleSugarFail(String s) {

    }

    @Override
    public void updateUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void updateUserFail(String error) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_weight_month;
    }


    /**
     * Empties the chart's entries and limit lines and zeroes every figure, including the
     * unrecorded-day text, while a new month loads.
     */
    private void clearData() {

        try {
            if (rbc1.getData() != null) {
                ((BarData) rbc1.getData()).clearValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();

        tvChart0.setText("");
        tvChart1.setText("");

        tvUnUseDays.setText(buildUnrecordedDaysText(0));
        tvStartWeight.setText(String.valueOf(0));
        tvFinalWeight.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }


    /**
     * Joins the text pieces into one string and styles only the third piece, the day count, as
     * 24sp bold near-opaque black. Its span starts after the first two pieces and ends after the
     * count's own length, so a two-digit count covers two characters.
     */
    public CharSequence buildUnrecordedDaysText(int value) {
        Context mContext = requireContext();
        TextItem2 textItem2 = new TextItem2("", "本月有", String.valueOf(value), "天未记录体重，每天记录养成好习惯");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem2.getValue() + textItem2.getUnit() + textItem2.getValue2() + textItem2.getUnit2() + textItem2.getValue3() + textItem2.getUnit3());
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(mContext, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), 24)
                .setForegroundColorSpan(mContext, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(mContext, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), Typeface.BOLD)
                .build();

    }


}
