/*
 * Shows one Monday-to-Sunday week of a user's blood sugar readings for a selected note filter, as
 * a seven-bar chart plus count and average labels. The first onResume, and the first after a
 * timeline refresh event, asks the presenter for the current week. The note buttons re-request the
 * same week, and the calendar popup switches to the week ending on its selected end day.
 * getDiaryCycleSugarSuccess matches the returned dated results to the seven days, colours
 * out-of-range readings and passes the list to setChartData. Tapping a bar posts its index through
 * the event bus back to receiveEvent, which reads the shared cycle list to show that day's value.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.fragment;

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

public class BloodSugarWeekFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {


    @BindView(R.id.tvBloodSugarHighTimes)
    TextView tvBloodSugarHighTimes;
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

    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;

    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;


    @BindView(R.id.tvDate)
    TextView tvDate;


    @BindView(R.id.tvNote0)
    TextView tvNote0;
    @BindView(R.id.tvNote1)
    TextView tvNote1;
    @BindView(R.id.tvNote2)
    TextView tvNote2;


    /**
     * Id of the cached user, read in initData; it stays 0 when the cache holds no user.
     */
    private int userId;

    /**
     * Last day of the week on screen; every request covers this day minus six days through this
     * day. Set on the first resume and whenever a week is picked in the calendar.
     */
    private DateTime sunday;

    /**
     * One entry per weekday, index 0 being Monday: the reading as text, or "*" for a day with no
     * reading. Rebuilt on each successful load and read by receiveEvent when a bar is tapped.
     */
    List<String> cycle = new ArrayList<>();


    /**
     * Labels for the x axis and tvChart0, in the same order as the indices of cycle.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle args) {
        initChart();
        // Bars sit at x = 0..6, so casting the selected entry's x gives the weekday index that
        // receiveEvent uses for both cycle and xVals.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_DIARY_SUGAR_WEEK, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Placeholder count until the first response supplies the real number of unrecorded days.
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
        // Loads only while firstVisible is set, so coming back to the fragment does not refetch
        // unless a refresh event has reset the flag. This path always returns to the current week
        // and the first note and shows no loading dialog.
        if (firstVisible) {
            firstVisible = false;
            sunday = getLastWeekEnd();
            tvDate.setText(sunday.minusDays(6).toString("MM.dd") + "~" + sunday.toString("MM.dd"));
            mPresenter.getDiaryCycleSugar(userId, sunday.minusDays(6).toString("yyyy-MM-dd"), sunday.toString("yyyy-MM-dd"), 1, "空腹");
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


    @OnClick({R.id.tvNote0, R.id.tvNote1, R.id.tvNote2})
    public void onClickView(View view) {
        // A button whose note is already selected does nothing. localNote changes before the
        // response arrives, so a second tap on the same button sends no second request.
        switch (view.getId()) {
            case R.id.tvNote0:
                if (!localNote.equals("空腹")) {
                    localNote = "空腹";
                    requestWeek(userId, sunday, 1, "空腹");
                }
                break;
            case R.id.tvNote1:
                if (!localNote.equals("餐后1小时")) {
                    localNote = "餐后1小时";
                    requestWeek(userId, sunday, 1, "餐后1小时");
                }
                break;
            case R.id.tvNote2:
                if (!localNote.equals("餐后2小时")) {
                    localNote = "餐后2小时";
                    requestWeek(userId, sunday, 1, "餐后2小时");
                }
                break;
        }
    }

    /**
     * Shows a loading dialog, which getDiaryCycleSugarSuccess or getDiaryCycleSugarFail dismisses,
     * then requests the seven days that end on the given sunday.
     */
    private void requestWeek(int userId, DateTime sunday, int cycle, String note) {
        showLoadingDialog("报告加载中");
        mPresenter.getDiaryCycleSugar(userId, sunday.minusDays(6).toString("yyyy-MM-dd"), sunday.toString("yyyy-MM-dd"), cycle, note);
    }

    /**
     * Created on first use and reused afterwards; on reuse only its week end is moved to the
     * current sunday.
     */
    WeekCalendarPopup calendarPopup;

    @OnClick(R.id.tvDate)
    public void onClickView2(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
        }
    }

    private void showCalendar() {
        // A popup that is already open is left alone instead of being stacked a second time.
        if (null != calendarPopup && calendarPopup.isShow()) {
            return;
        }
        if (null == calendarPopup) {
            calendarPopup = new WeekCalendarPopup(requireContext(), sunday, sunday, new WeekCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(Calendar start, Calendar end) {
                    // The selected end day becomes the new week end, at midnight. The start day is
                    // used only for the label and the start of the request range.
                    sunday = new DateTime(end.getYear(), end.getMonth(), end.getDay(), 0, 0, 0);
                    String sMonth;
                    String sDay;
                    String eMonth;
                    String eDay;
                    // Months and days below 10 get a leading zero, so month 3 becomes "03" and the
                    // request dates take the same yyyy-MM-dd form as requestWeek.
                    sMonth = start.getMonth() > 9 ? "" + start.getMonth() : "0" + start.getMonth();
                    sDay = start.getDay() > 9 ? "" + start.getDay() : "0" + start.getDay();
                    eMonth = end.getMonth() > 9 ? "" + end.getMonth() : "0" + end.getMonth();
                    eDay = end.getDay() > 9 ? "" + end.getDay() : "0" + end.getDay();
                    tvDate.setText(sMonth + "." + sDay + "~" + eMonth + "." + eDay);
                    String startStr = start.getYear() + "-" + sMonth + "-" + sDay;
                    String endStr = end.getYear() + "-" + eMonth + "-" + eDay;
                    // Old figures are wiped and the filter returns to the first note before the
                    // new week is requested.
                    clearData();
                    localNote = "空腹";
                    mPresenter.getDiaryCycleSugar(userId, startStr, endStr, 1, "空腹");
                }
            });
        } else {
            calendarPopup.setWeekEnd(sunday);
        }
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup).show();
    }

    /**
     * Joda numbers the days Monday = 1 through Sunday = 7. On a Wednesday, 3 days back is the
     * previous Sunday and one week later is the coming Sunday. On a Sunday, 7 days back plus one
     * week is today. The time of day is kept.
     */
    private DateTime getLastWeekEnd() {
        DateTime dateTime = DateTime.now();
        return dateTime.minusDays(dateTime.getDayOfWeek()).plusWeeks(1);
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


        Legend lMarginHR = rbc1.getLegend();
        lMarginHR.setEnabled(false);


        XAxis xAxisHR = rbc1.getXAxis();
        xAxisHR.setLabelCount(7);
        // The range -0.5 to 6.5 leaves half a slot on each side, so the seven bars at x 0..6 sit
        // centred in their slots.
        xAxisHR.setAxisMaximum(6.5f);
        xAxisHR.setAxisMinimum(-0.5f);

        xAxisHR.setDrawLabels(true);
        xAxisHR.setTextColor(0xffb3b3b3);
        xAxisHR.setPosition(XAxis.XAxisPosition.BOTTOM);


        xAxisHR.setAvoidFirstLastClipping(false);

        xAxisHR.setDrawGridLines(false);
        // A granularity of 1 keeps one label per day and no labels between days.
        xAxisHR.setGranularity(1.0f);
        xAxisHR.setGridLineWidth(0);


        YAxis yAxisHR = rbc1.getAxisLeft();

        yAxisHR.setDrawLabels(true);
        yAxisHR.setAxisMinimum(0);
        // This 0 to 40 range lasts only until the setChartData call at the end of this method
        // replaces the maximum and step.
        yAxisHR.setAxisMaximum(40);
        yAxisHR.setLabelCount(6);
        yAxisHR.setDrawAxisLine(false);

        yAxisHR.setTextColor(0x99000000);

        yAxisHR.setDrawGridLines(true);

        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        // An empty value list draws no bars but creates the single dataset that later calls update
        // in place.
        setChartData("", xVals, new ArrayList<>(), colors);
    }


    /**
     * Turns the per-day strings into bars at x = index and fits the left axis to the largest
     * reading. It then either updates the existing dataset or builds the first one, and redraws on
     * the UI thread.
     */
    private void setChartData(String yTitle, String[] xVals, List<String> values, List<Integer> colors) {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // The axis top starts at 10 and grows only when a reading is above 10.
        int max = 10;
        for (int i = 0; i < values.size(); i++) {
            // A "*" day gets a zero-height bar, so the bar positions still match the weekdays.
            if ("*".equals(values.get(i))) {
                yVals1.add(new BarEntry(i, 0));
            } else {
                float val = Float.parseFloat(values.get(i).trim());
                yVals1.add(new BarEntry(i, val));
                if (val > max) {
                    max = (int) Math.ceil(val);
                }
            }
        }
        int div;
        // Above 10, the top is rounded to a multiple of 5 that leaves headroom. For example, a
        // reading of 12.3 gives max 13, div 13/5+1 = 3 and top 15 with a label step of 3. A
        // reading of 25 gives div 6 and top 30.
        if (max > 10) {
            div = (max / 5) + 1;
            max = div * 5;
        } else {
            div = 2;
        }

        YAxis yAxis = rbc1.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // The maximum is reset before the new one is set, so a smaller week shrinks the axis again
        // after a larger one.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(max);
        yAxis.setGranularity(div);

        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0) {
                        return "";
                    }
                    // The modulo keeps any index inside the seven labels. Negative positions, such
                    // as the -0.5 axis edge, get no label.
                    return xVals.length > 0 ? xVals[(int) (value % xVals.length)] : "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        try {
            // After the first call the chart already has a dataset, so only its values and colours
            // are swapped in place of building a new BarData.
            if (rbc1.getData() != null &&
                    rbc1.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                set1.setColors(colors);

                // The refresh and redraw are posted to the UI thread, so the chart repaints there
                // whichever thread called this method.
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                BarDataSet set1 = new BarDataSet(yVals1, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                // A width of 0.2 of each one-unit slot gives narrow bars.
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
     * Joins the TextItem2 parts into one string and styles only the count. The span starts after
     * the first value and unit ("本周有", three characters) and covers value2's length. For a count
     * of 12 it covers characters 3 to 5, set to 24sp, bold, in the given colour.
     */
    public CharSequence buildUnrecordedDaysText(int unuseDay) {
        Context context = requireContext();
        TextItem2 item = new TextItem2("", "本周有", String.valueOf(unuseDay), "天未记录血糖，每天记录养成好习惯");
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getValue() + item.getUnit() + item.getValue2() + item.getUnit2() + item.getValue3() + item.getUnit3());
        return new TextViewUtil(builder).setSizeSpanSpToPx(context,
                String.valueOf(item.getValue()).length() + item.getUnit().length(),
                String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length(),
                24)
                .setForegroundColorSpan(context, String.valueOf(item.getValue()).length() + item.getUnit().length(),
                        String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(context, String.valueOf(item.getValue()).length() + item.getUnit().length(),
                        String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length(), Typeface.BOLD)
                .build();
    }


    // 为 true 时在下次 onResume 中重新加载本周数据
    boolean firstVisible = true;

    /**
     * Note filter of the week on screen. It picks the button highlight and the colour thresholds,
     * and it is compared by onClickView to skip repeat requests.
     */
    String localNote = "空腹";

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Only marks the data as stale; the reload itself happens in onResume.
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_SUGAR_WEEK:
                try {
                    if (null == cycle && cycle.size() < (int) event.getData()) {
                        return;
                    }
                    // The index is the bar x sent by onValueSelected. An index outside xVals or
                    // cycle throws, and the catch below logs it and leaves the labels unchanged.
                    String x = xVals[(int) event.getData()];
                    String s = cycle.get((int) event.getData());
                    tvChart0.setText(x);
                    // A "*" day shows its weekday with an empty value.
                    if (s.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(s + "mmol/L");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getDiaryCycleSugarSuccess(String note, UserBodyCycle value) {
        dismissLoadingDialog();

        // The note from the response replaces the local one, so the highlighted button always
        // matches the data on screen.
        localNote = note;
        if (localNote.equals("空腹")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_white);

            tvNote0.setTextColor(0xffffffff);
            tvNote1.setTextColor(0xb3000000);
            tvNote2.setTextColor(0xb3000000);
        } else if (localNote.equals("餐后1小时")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_white);

            tvNote0.setTextColor(0xb3000000);
            tvNote1.setTextColor(0xffffffff);
            tvNote2.setTextColor(0xb3000000);
        } else if (localNote.equals("餐后2小时")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_00a5cd);

            tvNote0.setTextColor(0xb3000000);
            tvNote1.setTextColor(0xb3000000);
            tvNote2.setTextColor(0xffffffff);
        }

        tvBloodSugarHighTimes.setText(String.valueOf(value.high));
        // High and low counts turn orange only when non-zero.
        tvBloodSugarHighTimes.setTextColor(value.high == 0 ? 0xd9000000 : 0xfff4a134);

        tvBloodSugarLowTimes.setText(String.valueOf(value.low));
        tvBloodSugarLowTimes.setTextColor(value.low == 0 ? 0xd9000000 : 0xfff4a134);

        tvBloodSugarNormalTimes.setText(String.valueOf(value.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(value.total));

        tvAvg.setText(String.valueOf(value.average));
        tvAvgLowest.setText(value.lowest);
        tvAvgHighest.setText(value.highest);

        // A fresh list replaces the field, so receiveEvent never reads a half-built week.
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<UserBodyResult> userDataList = new ArrayList<>();
        try {
            // A null result_list makes addAll throw. The catch leaves the list empty, and every
            // day then becomes "*".
            userDataList.addAll(value.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // max is a cursor into the results, which are read in ascending date order, and each day
        // adds exactly one entry. For results [Tue, Thu]: Monday finds no match and adds "*" at
        // the last result; Tuesday matches and moves the cursor to 1; Wednesday adds "*"; Thursday
        // matches and moves the cursor to 2; Friday to Sunday each add "*" because the cursor is
        // past the end.
        for (int i = 0, max = 0; i < 7; i++) {
            DateTime sunCycle = sunday.minusDays(6 - i);
            // Once every result has been used the inner loop cannot run, so this is the only place
            // the day gets its "*".
            if (max >= userDataList.size()) {
                cycle.add("*");
                colors.add(0xff00a5cd);
            }
            for (int j = max; j < userDataList.size(); j++) {
                UserBodyResult userWeight = userDataList.get(j);
                String day = sunCycle.toString("yyyy-MM-dd");
                if (null == userWeight || TextUtils.isEmpty(userWeight.date) || !userWeight.date.equals(day)) {
                    // The day gets "*" only after the whole remaining list has been scanned
                    // without a date match.
                    if (j == userDataList.size() - 1) {
                        cycle.add("*");
                        colors.add(0xff00a5cd);
                    }
                    continue;
                }
                // Results before the match are passed over for good; later days start scanning
                // after this one.
                max = j + 1;
                cycle.add(userWeight.value);
                float sugar = Float.parseFloat(userWeight.value);
                // Orange marks readings outside the range for the note. Fasting is normal from 4.4
                // to 6.1, one hour after a meal from 6.7 to 9.4, and two hours after a meal up to
                // 7.8 with no lower bound.
                if (localNote.equals("空腹")) {
                    if (sugar > 6.1f) {
                        colors.add(0xfff4a134);
                    } else if (sugar < 4.4f) {
                        colors.add(0xfff4a134);
                    } else {
                        colors.add(0xff00a5cd);
                    }
                } else if (localNote.equals("餐后1小时")) {
                    if (sugar > 9.4f) {
                        colors.add(0xfff4a134);
                    } else if (sugar < 6.7f) {
                        colors.add(0xfff4a134);
                    } else {
                        colors.add(0xff00a5cd);
                    }
                } else if (localNote.equals("餐后2小时")) {
                    if (sugar > 7.8f) {
                        colors.add(0xfff4a134);
                    } else {
                        colors.add(0xff00a5cd);
                    }
                }
                // Only the first result with a matching date counts for a day.
                break;
            }


        }
        LogUtil.e("==data==" + JsonHelp.toJson(cycle));
        setChartData("", xVals, cycle, colors);
        // Scans back from Sunday to show the latest day that has a reading. If all seven are "*",
        // the Sunday label is shown with an empty value.
        for (int i = this.cycle.size() - 1; i >= 0; i--) {
            String x = xVals[i];
            String s = this.cycle.get(i);
            if (!s.equals("*")) {
                tvChart1.setText(s + "mmol/L");
                tvChart0.setText(x);
                break;
            }
            if (i == 0) {
                tvChart0.setText(xVals[this.cycle.size() - 1]);
                tvChart1.setText("");
            }
        }


        // After removing '#', the count is read from index 3 and is 3, 2 or 1 digits long. For
        // example, three characters followed by "12" and a non-digit give lenUnused 2 and count
        // 12. tips must then be at least six characters long, or substring throws.
        String s = value.tips.replace("#", "");
        int lenUnused = 1;
        if (s.substring(3, 6).matches("\\d+")) {
            lenUnused = 3;
        } else if (s.substring(3, 5).matches("\\d+")) {
            lenUnused = 2;
        }
        tvUnUseDays.setVisibility(View.VISIBLE);
        tvUnUseDays.setText(buildUnrecordedDaysText(Integer.parseInt(s.substring(3, 3 + lenUnused))));
    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {
        dismissLoadingDialog();
        // Clearing the note lets any note button pass its "already selected" check, so the user
        // can retry after a failure.
        localNote = "";
        toast(msg);
    }

    /**
     * Resets the chart values and every label to an empty week (all seven days unrecorded) while a
     * newly chosen week loads. Limit lines are removed here as well.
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
        tvUnUseDays.setText(buildUnrecordedDaysText(7));
        tvBloodSugarHighTimes.setText(String.valueOf(0));
        tvBloodSugarHighTimes.setTextColor(0xd9000000);
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xd9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_week;
    }


    /**
     * These UserContract.View callbacks are left empty; this fragment only requests and shows
     * cycle sugar data.
     */
    @Override
    public void updateUserSuccess(UserInfo value) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> objects) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle value) {

    }

    @Override
    public void getDiaryCycleFail(String msg) {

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
}
