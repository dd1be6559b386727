/*
 * Shows one week of blood pressure readings as a grouped bar chart, with a systolic and a
 * diastolic bar for each day, plus counts, averages and the number of days without a record. On
 * the first resume it works out the current week's Sunday and asks the presenter for the
 * Monday-to-Sunday cycle. Picking a week in the calendar popup clears the screen and repeats the
 * request. getDiaryCycleSuccess turns the results into seven per-day strings in cycle1 and cycle2,
 * feeds them to setChartData, and shows the latest recorded day. Tapping a bar posts an event with
 * the day index, which receiveEvent uses to show that day's label and values.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BloodPressureWeekFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;
    @BindView(R.id.tvBloodSugarLowTimes)
    TextView tvBloodSugarLowTimes;
    @BindView(R.id.tvBloodSugarHighTimes)
    TextView tvBloodSugarHighTimes;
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
     * End of the displayed week. The range always starts six days earlier, and
     * getDiaryCycleSuccess aligns the chart slots to it.
     */
    private DateTime sunday;

    /**
     * Created on first use and reused afterwards.
     */
    WeekCalendarPopup calendarPopup;

    /**
     * Stays 0 if no cached user exists when initData runs.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_pressure_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle arguments) {
        //柱状图
        initChart();
        // Bar selection goes through the event bus instead of updating text here. receiveEvent
        // handles it using the x value rounded to an int, 0 for Monday through 6 for Sunday.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_DIARY_BLOODPRESSURE_WEEK, Math.round(e.getX())));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Shows the sentence with a count of 0 until the first response replaces it.
        tvUnUseDays.setText(buildUnrecordedDaysText(0));
    }

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The id is taken only when the cache holds a user.
        if (UserDataCache.getInstance().getUser() != null)
            userId = UserDataCache.getInstance().getUser().id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstVisible makes the load happen once. Later resumes keep what is shown until
        // EVENTBUS_RIJI_FRESH_TIMELINE sets the flag again.
        if (firstVisible) {
            firstVisible = false;
            sunday = getLastWeekEnd();
            // The label and the request both cover sunday minus six days through sunday, formatted
            // MM.dd~MM.dd for display and yyyy-MM-dd for the request.
            tvDate.setText(sunday.minusDays(6).toString("MM.dd") + "~" + sunday.toString("MM.dd"));
            mPresenter.getDiaryCycle(userId, sunday.minusDays(6).toString("yyyy-MM-dd"), sunday.toString("yyyy-MM-dd"), 4);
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

    private void showCalendar() {
        // Returns early while the popup is showing, so a second tap does not stack another copy.
        if (calendarPopup != null && calendarPopup.isShow()) {
            return;
        }
        if (calendarPopup == null) {
            // sunday is passed as both the start and the end argument.
            calendarPopup = new WeekCalendarPopup(requireContext(), sunday, sunday,
                    new WeekCalendarPopup.OnSelectDateListener() {
                        @Override
                        public void onSelect(Calendar startCalendar, Calendar endCalendar) {
                            // The end of the picked range becomes the new sunday at midnight, so
                            // the following getDiaryCycleSuccess aligns its seven slots to it.
                            sunday = new DateTime(endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDay(), 0, 0, 0);

                            String m1, m2, d1, d2;
                            // Pads month and day to two digits, so month 3 becomes "03" while 12
                            // stays "12". This gives the same MM.dd and yyyy-MM-dd forms that
                            // onResume uses.
                            if (startCalendar.getMonth() > 9) {
                                m1 = startCalendar.getMonth() + "";
                            } else {
                                m1 = "0" + startCalendar.getMonth();
                            }
                            if (startCalendar.getDay() > 9) {
                                d1 = startCalendar.getDay() + "";
                            } else {
                                d1 = "0" + startCalendar.getDay();
                            }
                            if (endCalendar.getMonth() > 9) {
                                m2 = endCalendar.getMonth() + "";
                            } else {
                                m2 = "0" + endCalendar.getMonth();
                            }
                            if (endCalendar.getDay() > 9) {
                                d2 = endCalendar.getDay() + "";
                            } else {
                                d2 = "0" + endCalendar.getDay();
                            }
                            tvDate.setText(m1 + "." + d1 + "~" + m2 + "." + d2);
                            String start = startCalendar.getYear() + "-" + m1 + "-" + d1;
                            String end = endCalendar.getYear() + "-" + m2 + "-" + d2;

                            // Clearing first keeps the old week's chart and numbers off the screen
                            // while the new request is pending.
                            clearData();
                            mPresenter.getDiaryCycle(userId, start, end, 4);
                        }

                    });
        } else {
            // A reused popup gets the current week end pushed into it again.
            calendarPopup.setWeekEnd(sunday);
        }

        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup)
                .show();
    }

    /**
     * 获取本周的周日
     */
    private DateTime getLastWeekEnd() {
        DateTime s = DateTime.now();
        // Joda's getDayOfWeek counts Monday as 1 and Sunday as 7, so subtracting it lands on the
        // previous Sunday, and adding a week gives this week's Sunday. On a Wednesday it goes back
        // 3 days and then forward 7. On a Sunday it goes back 7 and forward 7, which returns
        // today. The time of day from now() is kept.
        return s.minusDays(s.getDayOfWeek()).plusWeeks(1);
    }

    private void initChart() {
        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);    //禁止图表进行缩放
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);
        rbc1.getLegend().setEnabled(false);

        XAxis xAxis = rbc1.getXAxis();
        // With a range of -0.5 to 6.5 and granularity 1, each day index 0..6 sits centered in a
        // one-unit slot.
        xAxis.setLabelCount(7);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false); //不绘制格网线
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);

        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0);
        // setChartData replaces this maximum at once, because this method calls it with empty
        // lists, which sets 10.
        leftAxis.setAxisMaximum(40);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);


        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> c1 = new ArrayList<>();
        c1.add(0xFF00A5CD);

        List<String> s1 = new ArrayList<>();
        List<String> s2 = new ArrayList<>();
        // The empty lists give an empty chart but still install the axis formatters and the day
        // names.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, s1, c1, s2, c1);
    }

    /**
     * s1 and s2 hold one string per day, either a number or "*" for no reading. Both are indexed
     * by the same loop, so s2 must be at least as long as s1. c1 and c2 are the bar colour lists
     * for each set.
     */
    private void setChartData(String str, String[] arrName, List<String> s1, List<Integer> c1, List<String> s2, List<Integer> c2) {
        final List<BarEntry> barEntries1 = new ArrayList<>();
        final List<BarEntry> barEntries2 = new ArrayList<>();
        int max = 10;
        // A "*" becomes a zero-height bar so that each index keeps its slot. Only systolic values
        // raise max, rounded up to an int.
        for (int i = 0; i < s1.size(); i++) {
            if (!s1.get(i).equals("*")) {
                float value = Float.parseFloat(s1.get(i).trim());
                barEntries1.add(new BarEntry(i, value));
                if (value > max) {
                    max = (int) Math.ceil(value);
                }
            } else {
                barEntries1.add(new BarEntry(i, 0));
            }
            if (!s2.get(i).equals("*")) {
                float value = Float.parseFloat(s2.get(i).trim());
                barEntries2.add(new BarEntry(i, value));
            } else {
                barEntries2.add(new BarEntry(i, 0));
            }
        }
        // Above 10 the axis is rescaled. For example, max 137 gives labelCount 137/5+1 = 28 and
        // max 140, with granularity 28. At 10 or below, the axis stays 0..10 with granularity 2.
        int labelCount = 2;
        if (max > 10) {
            labelCount = max / 5 + 1;
            max = labelCount * 5;
        }
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        // Resetting before setting replaces whatever maximum an earlier call left.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(labelCount);

        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Maps an x value to a name by wrapping with the array length, so 0 gives the
                    // first name, and negative values get an empty label.
                    if (value >= 0 && arrName.length > 0)
                        return arrName[(int) (value % arrName.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            // The two sets are labelled systolic and diastolic pressure.
            BarDataSet set1 = new BarDataSet(barEntries1, "收缩压");
            set1.setDrawValues(false);
            set1.setHighLightAlpha(120);
            set1.setColors(c1);
            BarDataSet set2 = new BarDataSet(barEntries2, "舒张压");
            set2.setDrawValues(false);
            set2.setHighLightAlpha(120);
            set2.setColors(c2);
            final List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            // The systolic set is added first, so it is the left bar in each group.
            BarData data = new BarData(dataSets);
            data.addDataSet(set2);
            data.setBarWidth(0.1f);
            rbc1.setBorderWidth(0f);
            rbc1.setData(data);
            // Two bars of width 0.1 with group space 0.8 and bar space 0 make each group 1.0 wide.
            // Groups starting at -0.5 therefore fill the one-unit day slots from -0.5 to 6.5.
            data.groupBars(-0.5f, 0.8f, 0);
            // The refresh calls are posted to the UI thread.
            mActivity.runOnUiThread(() -> {
                ((BarData) rbc1.getData()).notifyDataChanged();
                rbc1.notifyDataSetChanged();
                rbc1.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 渲染数据
     */
    public CharSequence buildUnrecordedDaysText(int s) {
        Context hostActivity = requireContext();
        // Builds the sentence with s as the day count. It then enlarges to 24sp, colours and bolds
        // the span that runs from the end of value plus unit to the end of value2; the offsets are
        // computed from the same getters used to build the text.
        TextItem2 item = new TextItem2("", "本周有", s + "", "天未记录血压，每天记录养成好习惯");
        String tempStr = item.getValue() + item.getUnit() + item.getValue2() + item.getUnit2() + item.getValue3() + item.getUnit3();
        SpannableStringBuilder sp = new SpannableStringBuilder(tempStr);
        TextViewUtil data = new TextViewUtil(sp);
        return data
                .setSizeSpanSpToPx(hostActivity, String.valueOf(item.getValue()).length() + item.getUnit().length()
                        , String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length()
                        , 24)
                .setForegroundColorSpan(hostActivity, String.valueOf(item.getValue()).length() + item.getUnit().length()
                        , String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length()
                        , 0xD9000000).setStyleSpan(hostActivity, String.valueOf(item.getValue()).length() + item.getUnit().length()
                        , String.valueOf(item.getValue()).length() + item.getUnit().length() + String.valueOf(item.getValue2()).length()
                        , Typeface.BOLD).build();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_BLOODPRESSURE_WEEK:
                // The event data is the bar index 0..6 posted by the chart listener. An index
                // outside the lists falls into the catch, which clears the value text.
                try {
                    if (cycle1 == null && cycle1.size() < (int) event.getData()) {
                        return;
                    }
                    String tempStr = xVals[(int) event.getData()];
                    tvChart0.setText(tempStr);
                    String str1 = cycle1.get((int) event.getData());
                    String str2 = cycle2.get((int) event.getData());
                    // A day with no reading on either side shows an empty value. Otherwise it
                    // shows systolic/diastolic with the unit, such as "128/82mmHg".
                    if (str1.equals("*") && str2.equals("*")) {
                        tvChart1.setText("");
                    } else
                        tvChart1.setText(str1 + "/" + str2 + "mmHg");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvChart1.setText("");
                }
                break;
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Only sets the flag; the reload happens in the next onResume.
                firstVisible = true;
                break;
            default:
                break;
        }
    }

    /**
     * True until the first load in onResume, and set again by the refresh event.
     */
    boolean firstVisible = true;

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
    public void deleteDiaryFail(String code) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {

    }

    @Override
    public void getDiaryListFail(String code) {

    }

    @Override
    public void getDiaryCycleFail(String code) {
        // Nothing is redrawn here, so after a calendar pick the zeroed values from clearData
        // remain.
        dismissLoadingDialog();
        toast(code);
    }

    @Override
    public void getDiaryCycleSugarFail(String code) {

    }

    @Override
    public void updateUserSuccess(UserInfo user) {

    }

    @Override
    public void updateUserFail(String code) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String code, UserBodyCycle b) {

    }

    /**
     * Per-day systolic and diastolic strings for the shown week, with "*" for days without a
     * reading. They are empty before the first load and hold seven entries after each successful
     * one. receiveEvent and the latest-day display read them by bar index.
     */
    List<String> cycle1 = new ArrayList<>();
    List<String> cycle2 = new ArrayList<>();

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle b) {
        dismissLoadingDialog();
        tvBloodSugarHighTimes.setText(b.high + "");
        // The high and low counts switch to the warning colour when they are nonzero.
        tvBloodSugarHighTimes.setTextColor(b.high == 0 ? 0xD9000000 : 0xFFF4A134);
        tvBloodSugarLowTimes.setText(b.low + "");
        tvBloodSugarLowTimes.setTextColor(b.low == 0 ? 0xD9000000 : 0xFFF4A134);
        tvBloodSugarNormalTimes.setText(b.normal + "");
        tvBloodSugarTotalTimes.setText(b.total + "");
        tvAvg.setText(b.average + "");
        tvAvgLowest.setText(b.lowest);
        tvAvgHighest.setText(b.highest);
        // tips is split on "#", and its second part is parsed as the unrecorded-day count. A tips
        // string without "#" or with a non-numeric second part throws here.
        tvUnUseDays.setText(buildUnrecordedDaysText(Integer.parseInt(b.tips.split("#")[1])));

        cycle1 = new ArrayList<>();
        List<Integer> c1 = new ArrayList<>();
        cycle2 = new ArrayList<>();
        List<Integer> c2 = new ArrayList<>();

        List<UserBodyResult> list = new ArrayList<>();
        // A null result_list is caught and leaves the list empty, so every day becomes "*".
        try {
            list.addAll(b.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // index only moves forward and each matched result is consumed. The results must therefore
        // be in ascending date order for every day to find its match.
        int index = 0;

        // Each pass adds exactly one entry per list. It adds a placeholder when the results are
        // used up, the matched reading when one is found, or a placeholder when the scan reaches
        // the last result without a match.
        for (int i = 0; i < 7; i++) {
            //显示七天
            DateTime tempTime = sunday.minusDays(6 - i);

            if (index >= list.size()) {
                cycle1.add("*");
                cycle2.add("*");
                c1.add(0xFF927CE1);
                c2.add(0xFF00A5CD);
            }

            for (int j = index; j < list.size(); j++) {
                UserBodyResult time = list.get(j);
                if (time != null && !TextUtils.isEmpty(time.date) && time.date.equals(tempTime.toString("yyyy-MM-dd"))) {
                    // value is read as "systolic/diastolic", so "150/95" gives 150 and 95.
                    String[] s = time.value.split("/");
                    index = j + 1;
                    int tempVal1 = Integer.parseInt(s[0]);
                    int tempVal2 = Integer.parseInt(s[1]);
                    cycle1.add(tempVal1 + "");
                    cycle2.add(tempVal2 + "");
                    // Systolic 90..139 and diastolic 60..89 keep the normal colours. Anything
                    // else, such as 150/95, gets the warning colour on that bar.
                    if (tempVal1 < 140 && tempVal1 >= 90) {
                        c1.add(0xFF927CE1);
                    } else {
                        c1.add(0xFFF4A134);
                    }
                    if (tempVal2 < 90 && tempVal2 >= 60) {
                        c2.add(0xFF00A5CD);
                    } else {
                        c2.add(0xFFF4A134);
                    }
                    break;
                } else {
                    if (j >= list.size() - 1) {
                        cycle1.add("*");
                        cycle2.add("*");
                        c1.add(0xFF927CE1);
                        c2.add(0xFF00A5CD);
                    }
                }
            }
        }
        //最后一条数据赋值
        setChartData("", xVals, cycle1, c1, cycle2, c2);
        // Walks back from Sunday to show the latest day that has both values. If there is none,
        // Sunday's label is shown with an empty value.
        try {
            for (int i = cycle1.size() - 1; i >= 0; i--) {
                String str = xVals[i];
                String str1 = cycle1.get(i);
                String str2 = cycle2.get(i);
                if (!str1.equals("*") && !str2.equals("*")) {
                    tvChart0.setText(str);
                    tvChart1.setText(str1 + "/" + str2 + "mmHg");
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


    }

    /**
     * Empties the chart entries without replacing the data object, removes limit lines, and resets
     * the summary numbers to zero.
     */
    private void clearData() {
        try {
            if (rbc1.getData() != null)
                ((BarData) rbc1.getData()).clearValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();

        tvChart0.setText("");
        tvChart1.setText("");
        tvBloodSugarHighTimes.setText(0 + "");
        tvBloodSugarHighTimes.setTextColor(0xD9000000);
        tvBloodSugarLowTimes.setText(0 + "");
        tvBloodSugarLowTimes.setTextColor(0xD9000000);
        tvBloodSugarNormalTimes.setText(0 + "");
        tvBloodSugarTotalTimes.setText(0 + "");
        tvAvg.setText(0 + "");
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }

    /**
     * Day names used for the x-axis labels and the tvChart0 text, indexed 0 for Monday through 6
     * for Sunday.
     */
    String[] xVals = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
}
