/*
 * Shows one month of blood pressure readings as a bar chart with two bars per day, along with
 * summary counts, averages and a sentence giving the number of unrecorded days. The first onResume
 * asks the presenter's getDiaryCycle for the span from month to the day before the next month.
 * Picking a month in the picker clears the screen and asks for the span again.
 * getDiaryCycleSuccess turns the reply into per-day string lists, where "*" marks a day with no
 * reading, and draws them through setChartData. Those lists stay in cycle1, cycle2 and xVals, and
 * receiveEvent reads them by day index when a bar is tapped.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Of the view callbacks, only the getDiaryCycle success and failure handlers do any work; all the
 * others have empty bodies.
 */
public class BloodPressureMonthFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {
    /**
     * Built once in initTimer and reused by showCalendar; its selection callback is what reloads
     * the fragment for another month.
     */
    private TimePickerView pvCustomTime;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvBloodSugarHighTimes)
    TextView tvBloodSugarHighTimes;
    @BindView(R.id.tvBloodSugarLowTimes)
    TextView tvBloodSugarLowTimes;
    @BindView(R.id.tvBloodSugarNormalTimes)
    TextView tvBloodSugarNormalTimes;
    @BindView(R.id.tvBloodSugarTotalTimes)
    TextView tvBloodSugarTotalTimes;
    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;
    @BindView(R.id.tvDate)
    TextView tvDate;
    /**
     * Stays 0 if no user is cached when initData runs, and is sent unchanged with every
     * getDiaryCycle request.
     */
    private int userId;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_pressure_month;
    }

    @Override
    protected void initView(Bundle savedInstance, View view, Bundle arguments) {
        initTimer();
        initChart();
        // setChartData groups the bars so that day i's two bars sit at i-0.1 and i+0.1, and
        // Math.round turns either one into i. The index is posted on the event bus and handled in
        // receiveEvent rather than here.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_DIARY_BLOODPRESSURE_MONTH, Math.round(e.getX())));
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
        // onResume and the picker format this value into request dates, so initData has to run
        // before the first onResume.
        month = getLastMonth();
    }

    /**
     * Start of the requested span; with month on day 1 of a 30-day month,
     * month.plusMonths(1).minusDays(1) is day 30, giving a full-month request.
     */
    private DateTime month;

    @Override
    public void onResume() {
        super.onResume();
        // The flag limits loading to the first resume, or to the first resume after a refresh
        // event sets it again, so ordinary returns to the screen reuse the data already shown.
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(month.toString("yyyy.MM"));
            // Start and end dates are sent as yyyy-MM-dd; the final argument is always 4 in this
            // fragment.
            mPresenter.getDiaryCycle(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 4);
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
    public void onClickView2(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
        }

    }

    private void showCalendar() {
        Calendar tempSelect = Calendar.getInstance();
        // Opens the picker on the month currently shown instead of on today.
        tempSelect.setTimeInMillis(month.getMillis());
        pvCustomTime.setDate(tempSelect);
        pvCustomTime.show();

    }

    /**
     * Set back to true by the refresh event in receiveEvent so that the next onResume fetches
     * again.
     */
    boolean firstVisible = true;

    private DateTime getLastMonth() {
        DateTime now = DateTime.now();
        // Going back dayOfMonth-1 days lands on day 1 of the current month and keeps the time of
        // day; for example, on day 17 it subtracts 16.
        return now.minusDays(now.getDayOfMonth() - 1);
    }

    /**
     * Sets up only the fixed styling and a placeholder dataset; setChartData replaces the axis
     * maximum, granularity and both formatters on every load.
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
        Legend legend = rbc1.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = rbc1.getXAxis();
        // Starting at -0.5 keeps the first day's group, centred on 0, fully inside the chart, and
        // matches the fromX that groupBars uses.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        // This 40 applies only until setChartData computes a maximum from real data.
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

        // Thirty placeholder labels plus empty data lists give the chart a dataset and formatters
        // before the first reply arrives; this local array hides the field of the same name.
        String[] xVals = new String[30];
        for (int i = 0; i < xVals.length; i++) {
            xVals[i] = "01.0" + i + "1";
        }

        setChartData("", xVals, new ArrayList<>(), colors, new ArrayList<>(), colors);
    }

    /**
     * data2 is read with the index of data1, so both lists need the same length. Each "*" becomes
     * a zero-height bar rather than being skipped, which keeps entry i tied to day i and to the
     * indexes that receiveEvent uses.
     */
    private void setChartData(String title, String[] xVals, List<String> data1, List<Integer> color1, List<String> data2, List<Integer> color2) {
        LogUtil.e("==setChartData==" + JsonHelp.toJson(data1));
        ArrayList<BarEntry> values1 = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        // Only the first series can raise this value, so the axis maximum follows the larger of 10
        // and the highest systolic reading.
        int max = 10;
        for (int i = 0; i < data1.size(); i++) {
            if (!data1.get(i).equals("*")) {
                // trim() lets readings with surrounding spaces still parse; any other text that is
                // not a number makes parseFloat throw before any chart work starts.
                float value = Float.parseFloat(data1.get(i).trim());
                values1.add(new BarEntry(i, value));
                if (value > max) {
                    max = (int) Math.ceil(value);
                }
            } else {
                values1.add(new BarEntry(i, 0));
            }

            if (!data2.get(i).equals("*")) {
                float value = Float.parseFloat(data2.get(i).trim());
                values2.add(new BarEntry(i, value));
            } else {
                values2.add(new BarEntry(i, 0));
            }

        }
        int maxResult = max;
        int count = 2;
        // Up to 10 the axis stays at 10 with granularity 2. Above that it rounds up to the next
        // multiple of 5 and uses max/5 as granularity: 143 gives (28+1)*5 = 145 and granularity
        // 29, while 145 gives 150 and 30.
        if (max > 10) {
            maxResult = (max / 5 + 1) * 5;
            count = maxResult / 5;
        }

        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });
        // The automatic maximum is reset before the new fixed maximum is set, so a value from the
        // previous load is not kept.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(maxResult);
        leftAxis.setGranularity(count);
        XAxis xAxis = rbc1.getXAxis();
        // Maps an x position to a day label. Positions past the end wrap around with the modulo,
        // and negative positions get an empty string.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // This check also keeps the modulo from dividing by zero when the label array
                    // is empty.
                    if (value >= 0 && xVals.length > 0)
                        return xVals[(int) (value % xVals.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            LogUtil.e("==setChartData==yyy" + JsonHelp.toJson(data1));
            BarDataSet set1;
            BarDataSet set2;
            set1 = new BarDataSet(values1, "sbp");
            set1.setDrawValues(false);
            set1.setHighLightAlpha(120);
            set1.setColors(color1);
            set2 = new BarDataSet(values2, "dbp");
            set2.setDrawValues(false);
            set2.setHighLightAlpha(120);
            set2.setColors(color2);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            // Set 1 is the first series and set 2 the second, so each group draws the first-series
            // bar on the left.
            BarData data = new BarData(dataSets);
            data.addDataSet(set2);
            // Two bars of 0.2 with no bar space plus a group space of 0.6 add up to a group width
            // of exactly 1.0. Groups starting at -0.5 therefore centre day i on x = i, in line
            // with the x-axis granularity of 1.
            data.setBarWidth(0.2f);
            rbc1.setBorderWidth(0);
            rbc1.setData(data);
            data.groupBars(-0.5f, 0.6f, 0f);
            // The chart is refreshed and redrawn on the UI thread so that this method also works
            // when called from another thread.
            mActivity.runOnUiThread(() -> {
                rbc1.getData().notifyDataChanged();
                rbc1.notifyDataSetChanged();
                rbc1.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced on each reply with one label per day; receiveEvent reads it using the tapped bar's
     * index.
     */
    String[] xVals = new String[31];

    /**
     * The picker covers January 2010 up to the current date and shows only the year and month
     * columns.
     */
    private void initTimer() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(requireContext(), (date, v) -> {
            LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
            // The picked date becomes the start of the new request, and the end date is derived
            // from it the same way as in onResume.
            month = new DateTime(date.getTime());
            tvDate.setText(month.toString("yyyy.MM"));
            // Clears the previous month's numbers and bars before the request, so they are not
            // shown while the new month loads.
            clearData();
            mPresenter.getDiaryCycle(userId, month.toString("yyyy-MM-dd"), month.plusMonths(1).minusDays(1).toString("yyyy-MM-dd"), 4);
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                        LinearLayout timepicker = v.findViewById(R.id.timepicker);
                        LinearLayout ll0 = v.findViewById(R.id.ll0);
                        // An empty listener makes the view clickable, so taps on the picker panel
                        // are consumed there and not passed to the views underneath.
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
                                // returnData fires the selection callback defined above before the
                                // picker closes; tvClose closes it without calling back.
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
                .setDividerColor(0x00000000)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setBgColor(0x00000000)
                .setTextColorCenter(0xff000000)
                .setTextColorOut(0xffcccccc)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // This only resets the month and the flag; the data is fetched again at the next
            // onResume, not right away.
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                month = getLastMonth();
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_BLOODPRESSURE_MONTH:
                try {
                    // The event's data is the day index from the chart listener.
                    if (cycle1 == null && cycle1.size() < ((int) event.getData())) {
                        return;
                    }
                    // For example, a tap on day 5's bars gives index 4: xVals[4] becomes the date
                    // label and the two readings at index 4 are joined as "sbp/dbp mmHg". When
                    // both are "*", the reading text is cleared. Any exception here clears the
                    // reading text as well.
                    String result = xVals[(int) (event.getData())];
                    tvChart0.setText(result);
                    String sbpStr = cycle1.get((int) event.getData());
                    String dbpStr = cycle2.get((int) event.getData());

                    if (sbpStr.equals("*") && dbpStr.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(sbpStr + "/" + dbpStr + "mmHg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvChart1.setText("");
                }
                break;
        }
    }

    @Override
    public void updateUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleFail(String msg) {
        // Closes the loading dialog and shows the message; the labels keep whatever clearData or
        // the previous load left in them.
        dismissLoadingDialog();
        toast(msg);
    }

    /**
     * One string per day of the loaded month: the systolic (cycle1) or diastolic (cycle2) value,
     * or "*" for a day with no reading.
     */
    List<String> cycle1 = new ArrayList<>();
    List<String> cycle2 = new ArrayList<>();

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {
        dismissLoadingDialog();
        tvBloodSugarHighTimes.setText(String.valueOf(userBodyCycle.high));
        // A count of zero is shown in the plain dark color; any other count uses the highlight
        // color 0xfff4a134.
        tvBloodSugarHighTimes.setTextColor(userBodyCycle.high == 0 ? 0xD9000000 : 0xfff4a134);
        tvBloodSugarLowTimes.setText(String.valueOf(userBodyCycle.low));
        tvBloodSugarLowTimes.setTextColor(userBodyCycle.low == 0 ? 0xD9000000 : 0xfff4a134);
        tvBloodSugarNormalTimes.setText(String.valueOf(userBodyCycle.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(userBodyCycle.total));
        tvAvg.setText(String.valueOf(userBodyCycle.average));
        tvAvgLowest.setText(userBodyCycle.lowest);
        tvAvgHighest.setText(userBodyCycle.highest);
        cycle1 = new ArrayList<>();
        List<Integer> color1 = new ArrayList<>();
        cycle2 = new ArrayList<>();
        List<Integer> color2 = new ArrayList<>();
        // When month is day 1, this is the number of days in the month, for example 31 for a
        // 31-day month; it sets the number of labels and the number of bars.
        int days = month.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[days];
        List<UserBodyResult> bodies = new ArrayList<>();
        try {
            // A failed copy, such as a null result_list, is caught and leaves bodies empty, so
            // every day then becomes "*".
            bodies.addAll(userBodyCycle.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int month_t = month.getMonthOfYear();
        int lastPosition = 0;
        for (int i = 0; i < days; i++) {
            DateTime temp = month.plusDays(i);
            int day = temp.getDayOfMonth();
            // Labels use the form MM.dd with zero padding, so month 3 and day 7 give "03.07".
            xVals[i] = (month_t > 9 ? String.valueOf(month_t) : "0" + month_t)
                    +"."+ (day >= 10 ? String.valueOf(day) : "0" + day);
            // Once every result has been matched, the day gets "*" right away and the inner loop
            // below does not run.
            if (lastPosition >= bodies.size()) {
                cycle1.add("*");
                cycle2.add("*");
                color1.add(0xff927ce1);
                color2.add(0xff00a5cd);
            }

            // results are sorted by date, so resume the search after the last matched entry
            for (int j = lastPosition; j < bodies.size(); j++) {
                UserBodyResult userBody = bodies.get(j);
                String dateTime= temp.toString("yyyy-MM-dd");
                // A miss only adds "*" when it happens on the last result, so each day still gets
                // exactly one entry. Example with readings on day 2 and day 5: day 1 misses both
                // results and gets "*"; day 2 matches index 0; days 3 and 4 miss index 1 and get
                // "*"; day 5 matches; later days take the branch above.
                if (null == userBody || TextUtils.isEmpty(userBody.date)||!userBody.date.equals(dateTime)) {
                    if(j==bodies.size()-1){
                        cycle1.add("*");
                        cycle2.add("*");
                        color1.add(0xff927ce1);
                        color2.add(0xff00a5cd);
                    }
                    continue;
                }
                // The value is read as "sbp/dbp", so "135/85" gives 135 and 85.
                String[] values = userBody.value.split("/");
                int sbp11 = Integer.parseInt(values[0]);
                int dbp11 = Integer.parseInt(values[1]);
                cycle1.add(String.valueOf(sbp11));
                cycle2.add(String.valueOf(dbp11));
                // Systolic readings of 140 or more, or below 90, get the highlight color;
                // diastolic readings are highlighted at 90 or more, or below 60.
                if (sbp11 >= 140 || sbp11 < 90) {
                    color1.add(0xfff4a134);
                } else {
                    color1.add(0xff927ce1);
                }
                if (dbp11 >= 90 || dbp11 < 60) {
                    color2.add(0xfff4a134);
                } else {
                    color2.add(0xff00a5cd);
                }
                lastPosition = (j + 1);
                break;
            }

        }

        setChartData("", xVals, cycle1, color1, cycle2, color2);

        try {
            List<String> data = cycle1;
            // Starting from the last day and going backward, the first day with both readings is
            // shown in the detail labels. If no day has one, the last day's label is shown with
            // empty reading text.
            for (int i = data.size() - 1; i >= 0; i--) {
                String result = xVals[i];
                String sbpStr = cycle1.get(i);
                String dbpStr = cycle2.get(i);
                if (!sbpStr.equals("*") && !dbpStr.equals("*")) {
                    tvChart0.setText(result);
                    tvChart1.setText(sbpStr + "/" + dbpStr + "mmHg");
                    break;
                } else {
                    if (i == 0) {
                        tvChart0.setText(xVals[cycle1.size() - 1]);
                        tvChart1.setText("");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String showT = userBodyCycle.tips;
        // Every '#' is removed before the day count is read at its fixed position.
        showT = showT.replace("#", "");


        // the day count starts at index 3 and has one to three digits
        int index = 1;
        // The count starts at index 3 and is taken as three digits if possible, otherwise two,
        // otherwise one. For example, in "abc12xyz" the text "12x" is not all digits but "12" is,
        // so index becomes 2 and day becomes 12.
        String valueCopy = showT.substring(3, 6);
        boolean matchNumber = Pattern.matches("\\d+", valueCopy);
        if (matchNumber) {
            index = 3;
        } else {
            valueCopy = showT.substring(3, 5);
            matchNumber = Pattern.matches("\\d+", valueCopy);
            if (matchNumber) {
                index = 2;
            }
        }

        int day = Integer.parseInt(showT.substring(3, 3 + index));

        tvUnUseDays.setText(buildUnrecordedDaysText(day));
    }

    /**
     * Resets the chart values and every summary label to zero or empty, giving the same neutral
     * colors as a reply with zero counts.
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
        tvBloodSugarHighTimes.setText(String.valueOf(0));
        tvBloodSugarHighTimes.setTextColor(0xD9000000);
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xD9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText(String.valueOf(0));
        tvAvgHighest.setText(String.valueOf(0));
    }

    /**
     * Joins the item's parts into one sentence. A span that starts after the first value and unit,
     * and runs for the length of the second value, is set to 24sp, a dark color and bold type.
     */
    public CharSequence buildUnrecordedDaysText(int value) {
        Context mContext = requireContext();
        TextItem2 sleepItem = new TextItem2("", "本月有", String.valueOf(value), "天未记录血压，每天记录养成好习惯");
        SpannableStringBuilder builder = new SpannableStringBuilder(sleepItem.getValue() + sleepItem.getUnit() + sleepItem.getValue2() + sleepItem.getUnit2() + sleepItem.getValue3() + sleepItem.getUnit3());

        TextViewUtil sizeSpan = new TextViewUtil(builder)
                .setSizeSpanSpToPx(mContext, String.valueOf(sleepItem.getValue()).length() + sleepItem.getUnit().length(), String.valueOf(sleepItem.getValue()).length() + sleepItem.getUnit().length() + String.valueOf(sleepItem.getValue2()).length(), 24)
                .setForegroundColorSpan(mContext, String.valueOf(sleepItem.getValue()).length() + sleepItem.getUnit().length(), String.valueOf(sleepItem.getValue()).length() + sleepItem.getUnit().length() + String.valueOf(sleepItem.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(mContext, String.valueOf(sleepItem.getValue()).length() + sleepItem.getUnit().length(), String.valueOf(sleepItem.getValue()).length() + sleepItem.getUnit().length() + String.valueOf(sleepItem.getValue2()).length(), Typeface.BOLD);
        return sizeSpan.build();
    }


    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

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
    public void getDiaryCycleSugarSuccess(String msg, UserBodyCycle bodyCycle) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }
}
