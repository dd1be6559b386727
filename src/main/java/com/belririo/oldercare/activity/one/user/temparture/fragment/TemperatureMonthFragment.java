/*
 * Shows one month of temperature readings as a bar chart with one bar per day, plus summary counts
 * and averages. When the fragment first resumes it asks the presenter for the current month's
 * readings, and the date picker on tvDate repeats the request for a chosen month after clearing
 * the screen. getDiaryCycleSugarSuccess lines up the returned records with the days of the month,
 * colours each day by range, and passes labels, values and colours to setChartData. Tapping a bar
 * sends an event carrying the bar index, and receiveEvent uses it to show that day's label and
 * reading from the shared xVals and cycle arrays.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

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

public class TemperatureMonthFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;
    @BindView(R.id.tvLowTimes)
    TextView tvLowTimes;
    @BindView(R.id.tvHighTimes)
    TextView tvHighTimes;
    @BindView(R.id.tvNormalTimes)
    TextView tvNormalTimes;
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
     * Per-day reading strings for the shown month, index-aligned with xVals; "*" marks a day
     * without a reading. Rebuilt on each successful load.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Stays 0 when the user cache holds no user at initData, and is still sent with each query.
     */
    private int userId;
    /**
     * Day labels in "MM.dd" form for the shown month; getDiaryCycleSugarSuccess replaces the array
     * with one sized to the month's day count.
     */
    String[] xVals = new String[31];//31条点记录

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_temperature_month;
    }

    @Override
    protected void initView(Bundle bundle, View rootView, Bundle savedInstanceState) {
        initTimer();
        initChart();
        // The bar's x value is its day index in cycle and xVals. It is sent as event data, and the
        // same event code is handled in receiveEvent to fill tvChart0 and tvChart1.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_DIARY_TEMPARTURE_MONTH, (int) e.getX()));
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
        // Starts on the first day of the current month; month must be set before onResume builds
        // the query range from it.
        month = getLastMonth();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume, or on the next resume after receiveEvent resets
        // firstVisible, so coming back to the fragment does not refetch.
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(month.toString("yyyy.MM"));
            // The range runs from month to one day before the same day next month, so for a
            // first-of-month value in a 30-day month it covers the 1st through the 30th.
            mPresenter.getDiaryCycleSugar(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 5, "口腔");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Guards the one-time load in onResume; the refresh event sets it back to true.
     */
    boolean firstVisible = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.tvDate})
    public void onClickView2(View view) {
        switch (view.getId()) {
            case R.id.tvDate://选年月
                showCalendar();
                break;
        }
    }

    private void showCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on the shown month rather than today, passing the Joda value through
        // its millisecond instant.
        calendar.setTimeInMillis(month.getMillis());
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();
    }

    /**
     * First day of the shown month, or the date picked, used as the base for the query range, the
     * axis labels and the day matching.
     */
    private DateTime month;

    /**
     * 获取当月1号
     */
    private DateTime getLastMonth() {
        // Subtracts dayOfMonth - 1 days, so on the 17th it goes back 16 days to the 1st; the time
        // of day is kept, and the date-only strings built from it ignore it.
        DateTime date = DateTime.now();
        int days = date.getDayOfMonth() - 1;
        date = date.minusDays(days);
        return date;
    }

    /**
     * 体温图
     */
    private void initChart() {
        // Sets up a fixed-scale, non-zoomable bar chart and then loads an empty data set, so the
        // chart already holds one BarDataSet that later setChartData calls update in place.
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
        // Starting at -0.5 leaves half a slot to the left of the bar at x 0, so that bar is not
        // cut at the edge.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.parseColor("#B3B3B3"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);//是否避免第一个和最后一个的剪切
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        //左侧y轴
        YAxis yAxis = rbc1.getAxisLeft();
        yAxis.setDrawLabels(true);
        // The default scale runs from 35 to 41 with six labels, one per degree; setChartData can
        // raise the maximum.
        yAxis.setAxisMinimum(35f);
        yAxis.setAxisMaximum(41);
        yAxis.setLabelCount(6);//设置y轴上值的个数
        yAxis.setDrawAxisLine(false);// no axis line
        yAxis.setTextColor(Color.parseColor("#99000000"));
        yAxis.setDrawGridLines(true);

        //右侧y轴
        YAxis axisRight = rbc1.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#00A5CD"));
        // Placeholder labels for the empty first draw; the data list passed with them is empty, so
        // no bar uses them.
        String[] xAxissValues = new String[30];
        for (int i = 0; i < xAxissValues.length; i++) {
            xAxissValues[i] = "01.0" + i + "1";
        }
        setChartData("", xAxissValues, new ArrayList<>(), colors);
    }

    /**
     * Turns the reading strings into bars at x 0, 1, 2 and so on, rescales the left axis and
     * installs formatters that look up labels in xAxis. Each entry that is not "*" must parse as a
     * float, or the parse exception leaves this method. The colour list is applied to the bars in
     * order.
     */
    private void setChartData(String title, String[] xAxis, List<String> yValuesOrig, final List<Integer> colors) {
        List<BarEntry> yVals = new ArrayList<>();
        // The axis ceiling starts at 41 and is raised to the ceiling of the largest reading. A "*"
        // is plotted as a zero-height bar and does not affect it.
        float max = 41f;
        for (int i = 0; i < yValuesOrig.size(); i++) {
            if ("*".equals(yValuesOrig.get(i))) {
                yVals.add(new BarEntry(i, 0));
            } else {
                float val = Float.parseFloat(yValuesOrig.get(i).trim());
                yVals.add(new BarEntry(i, val));
                if (val > max) {//最大值
                    max = (int) Math.ceil(val);
                }
            }
        }
        int gran = 1;
        // A reading above 41 widens the axis from 35 in six steps of gran. For example, 41.4 gives
        // max 42, gran 2 and max 47.
        if (max > 41) {
            gran = (int) ((max - 35) / 6) + 1;
            max = 35 + 6 * gran;
        }
        float finalMax = max;
        YAxis leftAxis = rbc1.getAxisLeft();
        // Left axis labels show whole degrees; any fraction is truncated.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Resetting first drops a maximum set by an earlier call before the new one is applied.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(finalMax);
        leftAxis.setGranularity(gran);
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (xAxis.length > 0) {
                            // Labels wrap by index modulo the array length, so with 30 labels x 31
                            // shows label 1; a negative x, such as the -0.5 axis start, gets no
                            // label.
                            return xAxis[(int) (value % xAxis.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });

        try {
            // After initChart the chart already has a data set, so calls normally take this branch
            // and swap in the new entries and colours.
            if (rbc1.getData() != null && rbc1.getData().getDataSetCount() > 0) {
                BarDataSet bardataset = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                bardataset.setValues(yVals);
                bardataset.setColors(colors);
                // The redraw requests are posted to the UI thread.
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                // Built only when the chart has no data yet: values hidden, bar width 0.2 of each
                // x slot, highlight alpha 120 out of 255.
                BarDataSet set = new BarDataSet(yVals, title);
                set.setDrawValues(false);
                set.setHighLightAlpha(120);//选中后透明度 最大255
                set.setColors(colors);
                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f);
                rbc1.setBorderWidth(0);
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
     * Builds the year-and-month picker once, limited to the start date set below up to the current
     * time.
     */
    private void initTimer() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                month = new DateTime(date.getTime());
                tvDate.setText(month.toString("yyyy.MM"));
                clearData();
                // Reset to the default note before the new request; the success handler overwrites
                // it with the value it receives.
                localNote = "口腔";
                mPresenter.getDiaryCycleSugar(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 5, "口腔");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                        final LinearLayout timepicker = (LinearLayout) v.findViewById(R.id.timepicker);
                        LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.ll0);
                        // Setting click listeners, even empty ones, makes these containers
                        // clickable, so taps inside the picker panel are consumed instead of
                        // reaching the views behind it.
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        timepicker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onTimeSelect above before the picker closes;
                                // tvClose only dismisses, without that callback.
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
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                month = getLastMonth();
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_TEMPARTURE_MONTH:
                try {
                    if (cycle == null && cycle.size() < (int) event.getData()) {
                        return;
                    }
                    // An index outside xVals or cycle throws here and is caught below, leaving the
                    // text views unchanged.
                    String x = xVals[(int) event.getData()];
                    String y = cycle.get((int) event.getData());
                    tvChart0.setText(x);
                    // A "*" day shows its label with an empty value.
                    if (y.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(y + "℃");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getDiaryCycleSugarFail(String errMessage) {
        dismissLoadingDialog();
        toast(errMessage);
    }


    /**
     * The note that picks the temperature thresholds in getDiaryCycleSugarSuccess; overwritten
     * with isLocalHistory on each success.
     */
    String localNote = "口腔";

    @Override
    public void getDiaryCycleSugarSuccess(String isLocalHistory, UserBodyCycle userBodyCycle) {
        dismissLoadingDialog();
        localNote = isLocalHistory;
        tvHighTimes.setText(String.valueOf(userBodyCycle.high));
        // Nonzero counts are shown in the same orange used for out-of-range bars.
        tvHighTimes.setTextColor(userBodyCycle.high == 0 ? Color.parseColor("#D9000000") : Color.parseColor("#F4A134"));
        tvLowTimes.setText(String.valueOf(userBodyCycle.low));
        tvLowTimes.setTextColor(userBodyCycle.low == 0 ? Color.parseColor("#D9000000") : Color.parseColor("#F4A134"));
        tvNormalTimes.setText(String.valueOf(userBodyCycle.normal));
        tvAvgLowest.setText(userBodyCycle.lowest);
        tvAvgHighest.setText(userBodyCycle.highest);
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // month is a first-of-month date, so one month on minus a day is the last day, and its day
        // number is the count, for example 30 for a 30-day month.
        int dayCount = month.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[dayCount];
        List<UserBodyResult> result = new ArrayList<>();
        try {
            // A null result_list throws inside addAll and is caught, leaving result empty so that
            // every day becomes "*".
            result.addAll(userBodyCycle.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int k = 0;
        int month1 = month.getMonthOfYear();
        // Example with records on days 2 and 5: day 1 scans both, finds no match and adds "*" at
        // the last record; day 2 matches record 0 and sets k to 1; days 3 and 4 add "*"; day 5
        // matches record 1 and sets k to 2; from day 6 on, k equals the size, so each day adds "*"
        // without scanning.
        for (int i = 0; i < dayCount; i++) {
            DateTime time = month.plusDays(i);
            int day = time.getDayOfMonth();
            // Zero-pads month and day, so month 3, day 7 gives "03.07".
            xVals[i] = (month1 > 9 ? month1 : ("0" + month1)) + "." + (day >= 10 ? day : ("0" + day));
            if (k >= result.size()) {
                cycle.add("*");
                colors.add(Color.parseColor("#00A5CD"));
            }
            for (int j = k; j < result.size(); j++) {
                UserBodyResult item = result.get(j);
                if (item != null && !TextUtils.isEmpty(item.date) && item.date.equals(time.toString("yyyy-MM-dd"))) {
                    cycle.add(item.value);
                    float temp = Float.parseFloat(item.value);
                    // Each note value has its own normal range, in the order tested 36.9 to 37.9,
                    // 36.3 to 37.2 and 36.1 to 37.0. A value outside the range is coloured orange
                    // and one inside is blue, with the bounds counted as inside, so 37.2 under the
                    // second range is blue.
                    if (localNote.equals("直肠")) {
                        if (temp > 37.9f) {
                            colors.add(Color.parseColor("#F4A134"));
                        } else if (temp < 36.9f) {
                            colors.add(Color.parseColor("#F4A134"));
                        } else {
                            colors.add(Color.parseColor("#00A5CD"));
                        }
                    } else if (localNote.equals("口腔")) {
                        if (temp > 37.2f) {
                            colors.add(Color.parseColor("#F4A134"));
                        } else if (temp < 36.3f) {
                            colors.add(Color.parseColor("#F4A134"));
                        } else {
                            colors.add(Color.parseColor("#00A5CD"));
                        }
                    } else if (localNote.equals("腋下")) {
                        if (temp > 37.0f) {
                            colors.add(Color.parseColor("#F4A134"));
                        } else if (temp < 36.1f) {
                            colors.add(Color.parseColor("#F4A134"));
                        } else {
                            colors.add(Color.parseColor("#00A5CD"));
                        }
                    }
                    k = j + 1;
                    break;
                }
                // The last record was reached without a match, so this day has no reading.
                if (j == result.size() - 1) {
                    cycle.add("*");
                    colors.add(Color.parseColor("#00A5CD"));
                }
            }
        }
        setChartData("", xVals, cycle, colors);

        // Walks back from the last day to show the latest day that has a reading; if no day has
        // one, the last day's label is shown with an empty value.
        for (int j = cycle.size() - 1; j >= 0; j--) {
            String x = xVals[j];
            String y = cycle.get(j);
            if (!y.equals("*")) {
                tvChart0.setText(x);
                tvChart1.setText(y + "℃");
                break;
            }
            if (j == 0) {
                tvChart0.setText(xVals[cycle.size() - 1]);
                tvChart1.setText("");
            }
        }
        tvUnUseDays.setVisibility(View.INVISIBLE);
    }

    /**
     * Empties the chart's entries and resets the counters and averages to zero, so old figures
     * don't show while a new month loads.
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
        tvHighTimes.setText(String.valueOf(0));
        tvHighTimes.setTextColor(Color.parseColor("#D9000000"));
        tvLowTimes.setText(String.valueOf(0));
        tvLowTimes.setTextColor(Color.parseColor("#D9000000"));
        tvNormalTimes.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }

    /**
     * Joins the item's six parts into one sentence and styles only the third part at 24 sp, bold
     * and dark; the span starts at the combined length of the first value and unit and runs for
     * the length of value2.
     */
    public CharSequence buildUnrecordedDaysText(int sleepScore) {
        Context context = requireContext();
        TextItem2 item = new TextItem2("", "本月有", String.valueOf(sleepScore), "天未记录体温，每天记录养成好习惯");
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getValue() + item.getUnit() + item.getValue2() + item.getUnit2() + item.getValue3() + item.getUnit3());
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context, String.valueOf(item.getValue()).length() + item.getUnit().length(), String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length(), 24)
                .setForegroundColorSpan(context, String.valueOf(item.getValue()).length() + item.getUnit().length(), String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(context, String.valueOf(item.getValue()).length() + item.getUnit().length(), String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length(), Typeface.BOLD)
                .build();
    }

    /**
     * This screen does not use the remaining View callbacks, so they do nothing.
     */
    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String errMessage) {

    }

    @Override
    public void updateDiarySuccess() {
    }

    @Override
    public void updateDiaryFail(String errMessage) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String errMessage) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> userBodies) {

    }

    @Override
    public void getDiaryListFail(String errMessage) {

    }


    @Override
    public void updateUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void updateUserFail(String errMessage) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {
    }

    @Override
    public void getDiaryCycleFail(String errMessage) {

    }

}
