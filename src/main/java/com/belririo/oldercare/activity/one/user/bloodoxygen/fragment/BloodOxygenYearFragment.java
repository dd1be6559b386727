/*
 * Shows one calendar year of blood-oxygen records as a 12-bar monthly chart, with summary counts
 * and a hint about days with no record. The year starts as the current one; choosing a year in the
 * picker clears the views and asks the presenter for that year's data. getDiaryCycleSuccess fills
 * the views and the cycle list. Tapping a bar goes out as an event-bus event, and receiveEvent
 * reads it back to show that month's value. The firstVisible flag lets onResume load only once,
 * until a refresh event sets it again.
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

/**
 * Acts as the presenter's view, but only the getDiaryCycle callbacks do any work; the other
 * callbacks are left empty.
 */
public class BloodOxygenYearFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {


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

    /**
     * Built once in initTimer, then reused by showCalendar each time tvDate is tapped.
     */
    private TimePickerView pvCustomTime;
    /**
     * Start of the displayed year. Each request covers current to one year later minus a day, and
     * month i of the chart is current plus i months.
     */
    private DateTime current;
    /**
     * Stays at the int default 0 when no user is cached.
     */
    private int userId;
    /**
     * One entry per month: the value text, or "*" for a month with no record. getDiaryCycleSuccess
     * replaces it and receiveEvent reads it by bar index.
     */
    List<String> cycle = new ArrayList<>();

    /**
     * Month labels by bar index 0..11. They serve as x-axis labels and, parsed as ints, as month
     * numbers ("03" becomes 3).
     */
    String[] xVals = {"01", "02", "03", "04", "05",
            "06", "07", "08", "09", "10",
            "11", "12"};

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_oxygen_year;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle arguments) {
        initTimer();
        initChart();
        // Each selected bar posts its x index on the event bus. receiveEvent handles the event
        // with code EVENTBUS_DIARY_OXYGEN_YEAR and updates the month and value labels.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_DIARY_OXYGEN_YEAR, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (UserDataCache.getInstance().getUser() != null)
            userId = UserDataCache.getInstance().getUser().id;
        // onResume reads this value when it builds the first request.
        current = getLastYear();
    }

    boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        // Loads the year only on the first resume. An EVENTBUS_RIJI_FRESH_TIMELINE event sets the
        // flag again, so the next resume reloads.
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(current.toString("yyyy"));
            // The end date is one year after current minus one day, so a January 1 start gives the
            // whole year up to December 31.
            mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 3);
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
    public void onClickView2(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
        }
    }

    /**
     * Opens the picker already set to the displayed year.
     */
    private void showCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current.getMillis());
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();
    }

    /**
     * Returns midnight on January 1 of the current year.
     */
    private DateTime getLastYear() {
        return new DateTime(DateTime.now().getYear(), 1, 1, 0, 0, 0);
    }

    private void initChart() {
        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);
        rbc1.getLegend().setEnabled(false);
        XAxis xAxis = rbc1.getXAxis();
        xAxis.setLabelCount(12);
        // Bars sit at x = 0..11, so limits of -0.5 and 11.5 leave half a bar-step free at each
        // edge.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis yAxisLeft = rbc1.getAxisLeft();
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setAxisMinimum(0f);
        // The setChartData call at the end of this method replaces this maximum with one computed
        // from the data, which is 10 for the empty list.
        yAxisLeft.setAxisMaximum(40f);
        yAxisLeft.setLabelCount(6);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setTextColor(0x99000000);
        yAxisLeft.setDrawGridLines(true);

        YAxis yAxisRight = rbc1.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFF00A5CD);
        // Draws an empty chart with all axis formatters set before any data arrives.
        setChartData("", xVals, new ArrayList<>(), colorList);
    }

    /**
     * Turns the month strings into bars and scales the left axis. The first call creates the
     * dataset; later calls replace the values and colours of dataset 0 in place. colorList gives
     * one colour per bar, in index order.
     */
    private void setChartData(String label, String[] xVrealVals, List<String> yRealVals, List<Integer> colorList) {
        List<BarEntry> yVals = new ArrayList<>();
        int maxValue = 10;
        for (int i = 0; i < yRealVals.size(); i++) {
            // A "*" month becomes a zero-height bar, so later months keep their x positions.
            if ("*".equals(yRealVals.get(i))) {
                yVals.add(new BarEntry(i, 0));
            } else {
                float value = Float.parseFloat(yRealVals.get(i).trim());
                yVals.add(new BarEntry(i, value));
                if (value > maxValue) {
                    maxValue = (int) Math.ceil(value);
                }
            }
        }
        // If no value is above 10, the axis stays 0..10 with a step of 2. Otherwise the maximum is
        // rounded up to a multiple of 5: a top value of 99 gives counts = 99/5+1 = 20 and a
        // maximum of 100, with grid steps of 20.
        int counts = 2;
        if (maxValue > 10) {
            counts = maxValue / 5 + 1;
            maxValue = counts * 5;
        }
        YAxis leftYAxis = rbc1.getAxisLeft();
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        // Clears any earlier maximum before the new one is set.
        leftYAxis.resetAxisMaximum();
        leftYAxis.setAxisMaximum(maxValue);
        leftYAxis.setGranularity(counts);
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative x values get no label. Other values use their index modulo the label
                // count, so 13 would show "02".
                if (value >= 0) {
                    int realIndex = (int) value;
                    try {
                        if (xVrealVals.length > 0)
                            return xVrealVals[realIndex % (xVrealVals.length)];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });


        try {

            // Reuses the dataset once one exists, which avoids building a new BarData on every
            // reload.
            if (rbc1.getData() != null &&
                    rbc1.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals);
                set1.setColors(colorList);
                // Notifies the data and chart and redraws them on the UI thread.
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                // create a dataset and give it a type
                BarDataSet set1 = new BarDataSet(yVals, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                // set color
                set1.setColors(colorList);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                // Sets the bar width as a fraction of the one-unit x step between months.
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
     * Sets up the year-only picker. Its range runs from the fixed start year set on startDate up
     * to now.
     */
    private void initTimer() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        //endDate可用于指定选择器日期选择范围。
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                current = new DateTime(date.getTime());
                tvDate.setText(current.toString("yyyy"));
                // Resets the chart and summary views before the new request, so the old year's
                // numbers aren't shown while it loads.
                clearData();
                mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 3);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvBirthConfirm = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                        final LinearLayout timepicker = v.findViewById(R.id.timepicker);
                        final LinearLayout ll0 = v.findViewById(R.id.ll0);
                        // Giving these containers click listeners makes them clickable, so taps
                        // inside the picker are consumed there and do not reach the parent layout.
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
                        tvBirthConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the wheel's current date to onTimeSelect above;
                                // the close button only dismisses.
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
                .setLineSpacingMultiplier(3.f)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xFFCCCCCC)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();


    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_OXYGEN_YEAR:
                try {
                    // The try block catches any exception raised while reading the index, and the
                    // labels then stay as they were.
                    if (cycle == null && cycle.size() < (int) event.getData()) {
                        return;
                    }
                    // For a bar index of 4, this shows month 5 ("05" parsed as 5) and the matching
                    // cycle value with a percent sign, or an empty value for "*".
                    String current = xVals[(int) event.getData()];
                    String v = cycle.get((int) event.getData());
                    tvChart0.setText(Integer.parseInt(current) + "月");
                    if (v.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(v + "%");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                firstVisible = true;
                break;
            default:
                break;
        }
    }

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
    public void getDiaryListSuccess(ArrayList<UserBody> data) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    /**
     * Hides the loading dialog and shows the server message. The views keep whatever clearData or
     * an earlier load left in them.
     */
    @Override
    public void getDiaryCycleFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle data) {
        dismissLoadingDialog();
        tvBloodSugarLowTimes.setText(String.valueOf(data.low));
        // The low count uses the highlight colour only when it is non-zero.
        tvBloodSugarLowTimes.setTextColor(data.low == 0 ? 0xD9000000 : 0xFFF4A134);
        tvBloodSugarNormalTimes.setText(String.valueOf(data.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(data.total));
        tvAvg.setText(String.valueOf(data.average));
        tvAvgLowest.setText(data.lowest);
        tvAvgHighest.setText(data.highest);
        // Builds a fresh list rather than clearing the old one, because receiveEvent may be
        // reading the current one.
        cycle = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        int seq = 0;
        List<UserBodyResult> resultList = new ArrayList<>();
        try {
            resultList.addAll(data.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Walks the 12 months in order. For each month it scans result_list from seq for an entry
        // whose "yyyy-MM" date matches. A match advances seq past that entry, so entries already
        // passed are never scanned again. For example, with results only for months 3 and 7:
        // indices 0 and 1 get "*"; index 2 matches and sets seq to 1; indices 3–5 find no match in
        // the last entry and get "*"; index 6 matches; and indices 7–11 take the seq >= size
        // branch.
        for (int i = 0; i < 12; i++) {
            DateTime dateTime = current.plusMonths(i);
            if (seq >= resultList.size()) {
                cycle.add("*");
                colorList.add(0xFF00A5CD);
                continue;
            }
            for (int k = seq; k < resultList.size(); k++) {
                UserBodyResult result = resultList.get(k);
                if (result != null &&
                        !TextUtils.isEmpty(result.date) &&
                        result.date.equals(dateTime.toString("yyyy-MM"))
                ) {
                    seq = k + 1;
                    cycle.add(result.value);
                    // A monthly value below 95 gets the highlight colour; all other bars use the
                    // default bar colour.
                    if (Float.parseFloat(result.value) < 95) {
                        colorList.add(0xFFF4A134);
                    } else {
                        colorList.add(0xFF00A5CD);
                    }
                    break;
                }
                //不存在
                if (k == resultList.size() - 1) {
                    cycle.add("*");
                    colorList.add(0xFF00A5CD);
                }
            }
        }
        setChartData("", xVals, cycle, colorList);
        // Shows the latest month with a value in the labels. If every month is "*", the labels
        // show the last month, 12, with an empty value.
        for (int i = cycle.size() - 1; i >= 0; i--) {
            String current = xVals[i];
            String v = cycle.get(i);
            if (!v.equals("*")) {
                tvChart0.setText(Integer.parseInt(current) + "月");
                tvChart1.setText(v + "%");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(Integer.parseInt(xVals[cycle.size() - 1]) + "月");
                    tvChart1.setText("");
                }
            }
        }

        // Shown again here after clearData made it invisible.
        tvUnUseDays.setVisibility(View.VISIBLE);

        // the number of unrecorded days starts at index 3 of the tips text and has 1 to 3 digits
        String temp = data.tips.replace("#", "");
        int start = 3;
        int end = 4;
        // After the '#' characters are removed, "45" followed by a non-digit fails the three-digit
        // test and passes the two-digit one, so end is 5 and the value read is 45.
        if (temp.substring(start, start + 3).matches("\\d+")) {
            end = 6;
        } else if (temp.substring(start, start + 2).matches("\\d+")) {
            end = 5;
        }
        tvUnUseDays.setText(
                buildUnrecordedDaysText(Integer.parseInt(temp.substring(start, end)))
        );
    }

    /**
     * Joins the six TextItem2 parts in getter order. Size, colour and bold spans then cover the
     * text from the end of getValue plus getUnit to the end of getValue2, which is exactly the
     * getValue2 part.
     */
    public CharSequence buildUnrecordedDaysText(int n) {
        Context context = requireContext();
        TextItem2 textItem2 = new TextItem2("", "本年有", String.valueOf(n), "天未记录血氧，每天记录养成好习惯");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(textItem2.getValue())
                .append(textItem2.getUnit())
                .append(textItem2.getValue2())
                .append(textItem2.getUnit2())
                .append(textItem2.getValue3())
                .append(textItem2.getUnit3());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        return new TextViewUtil(spannableStringBuilder).setSizeSpanSpToPx(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), 24)
                .setForegroundColorSpan(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), Typeface.BOLD)
                .build();
    }

    @Override
    public void getDiaryCycleSugarSuccess(String message, UserBodyCycle data) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    /**
     * Resets the chart values, the selected-month labels and every summary count to zero. It also
     * hides the unrecorded-days hint until the next successful load shows it again.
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
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xD9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
        tvUnUseDays.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateUserSuccess(UserInfo data) {

    }

    @Override
    public void updateUserFail(String msg) {

    }
}
