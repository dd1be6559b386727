/*
 * Shows one Monday-to-Sunday week of temperature readings as a seven-bar chart with summary
 * counts. On the first resume, or after a refresh event re-arms firstVisible, it works out the
 * week's Sunday and asks the presenter for that range; a week picked in the popup sends the same
 * request after clearing the screen. getDiaryCycleSugarSuccess fills the counters, aligns the
 * returned readings onto the seven days in cycle, colors each bar and passes both to setChartData.
 * Tapping a bar posts its index on the event bus, and receiveEvent shows that day's label and
 * reading. The sunday field ties these steps together, since the success handler derives every day
 * of the week from it.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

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

import com.github.mikephil.charting.components.Description;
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

/**
 * 体温周数据
 */
public class TemperatureWeekFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {
    /**
     * One string per weekday, Monday first, holding a reading or "*" for a day without one;
     * rebuilt by getDiaryCycleSugarSuccess and read when a bar is selected.
     */
    List<String> cycle = new ArrayList<>();
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Created on the first date tap and reused afterwards, with only its week end updated.
     */
    WeekCalendarPopup calendarPopup;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;

    /**
     * 体温正常次数
     */
    @BindView(R.id.tvNormalTimes)
    TextView tvNormalTimes;
    /**
     * 体温过高次数
     */
    @BindView(R.id.tvHighTimes)
    TextView tvHighTimes;
    /**
     * 体温过低次数
     */
    @BindView(R.id.tvLowTimes)
    TextView tvLowTimes;
    /**
     * 本周期体温最低
     */
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    /**
     * 本周期最高
     */
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    /**
     * 未记录天数
     */
    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;

    /**
     * Stays 0 when no user is cached at initData time.
     */
    private int userId;
    /**
     * Sunday ending the shown week; the fetch range and the per-day dates in
     * getDiaryCycleSugarSuccess are all counted back six days from it.
     */
    private DateTime sunday;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_temperature_week;
    }

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    /**
     * Index 0 is Monday, matching bar x positions 0 to 6 and the order of cycle.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle savedInstanceStates) {
        initChart();
        // The bar's x value is its weekday index; it is handled by the
        // EVENTBUS_DIARY_TEMPARTURE_WEEK case in receiveEvent rather than here.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_DIARY_TEMPARTURE_WEEK, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Placeholder text until a week loads; a successful load hides this view.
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
        // Fetches only once per arming of firstVisible, so returning to this screen does not
        // reload; receiveEvent re-arms it.
        if (firstVisible) {
            firstVisible = false;
            sunday = getLastWeekEnd();
            tvDate.setText(sunday.minusDays(6).toString("MM.dd") + "~" + sunday.toString("MM.dd"));
            // Requests Monday (six days before sunday) through sunday as yyyy-MM-dd; sunday must
            // be set first because the success handler reads it.
            mPresenter.getDiaryCycleSugar(userId, sunday.minusDays(6).toString("yyyy-MM-dd"), sunday.toString("yyyy-MM-dd"), 5, "口腔");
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
        // Ignores taps while the popup is already open.
        if (calendarPopup != null && calendarPopup.isShow()) {
            return;
        }
        if (calendarPopup == null) {
            calendarPopup = new WeekCalendarPopup(requireContext(), sunday, sunday, new WeekCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(Calendar start, Calendar end) {
                    // sunday is replaced before the request so the success handler lays out the
                    // days of the newly chosen week.
                    sunday = new DateTime(end.getYear(), end.getMonth(), end.getDay(), 0, 0, 0);
                    String mon = "";
                    String day = "";
                    String mon2 = "";
                    String day2 = "";
                    // Zero-pads month and day to two digits, e.g. month 3 and day 5 give "03" and
                    // "05", for both the "MM.dd" label and the yyyy-MM-dd request.
                    if (start.getMonth() > 9) {
                        mon = start.getMonth() + "";
                    } else {
                        mon = "0" + start.getMonth();
                    }
                    if (start.getDay() > 9) {
                        day = start.getDay() + "";
                    } else {
                        day = "0" + start.getDay();
                    }

                    if (end.getMonth() > 9) {
                        mon2 = end.getMonth() + "";
                    } else {
                        mon2 = "0" + end.getMonth();
                    }
                    if (end.getDay() > 9) {
                        day2 = end.getDay() + "";
                    } else {
                        day2 = "0" + end.getDay();
                    }

                    tvDate.setText(mon + "." + day + "~" + mon2 + "." + day2);
                    String startDate = start.getYear() + "-" + mon + "-" + day;
                    String endDate = end.getYear() + "-" + mon2 + "-" + day2;
                    // Blanks the chart and counters so the previous week's values are not shown
                    // while the new request is pending; localNote is reset to match the site
                    // passed in the request.
                    clearData();
                    localNote = "口腔";
                    mPresenter.getDiaryCycleSugar(userId, startDate, endDate, 5, "口腔");
                }
            });
        } else {
            // The listener captured on creation is kept; only the popup's week end is moved to the
            // current sunday.
            calendarPopup.setWeekEnd(sunday);
        }
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup)
                .show();
    }

    /**
     * 获取上周最后一天
     */
    private DateTime getLastWeekEnd() {
        // Joda numbers Monday 1 to Sunday 7, so subtracting the weekday lands on the previous
        // Sunday and adding a week gives the Sunday ending the current week. On a Wednesday it
        // steps back three days, then forward seven; on a Sunday it steps back seven and returns
        // today.
        DateTime dateTime = DateTime.now();
        DateTime sunday = dateTime.minusDays(dateTime.getDayOfWeek());
        sunday = sunday.plusWeeks(1);
        return sunday;
    }

    private void initChart() {
        // 图表描述
        Description description = rbc1.getDescription();
        description.setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);

        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);

        // 隐藏图例
        Legend legend = rbc1.getLegend();
        legend.setEnabled(false);

        // 设置 X Axis
        XAxis xAxis = rbc1.getXAxis();
        xAxis.setLabelCount(7);
        // Bars sit at x 0 to 6; half a unit of padding on each side keeps the first and last bars
        // whole.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setGridLineWidth(0);
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        // Default 35 to 41 range; setChartData may raise the maximum for higher readings.
        leftAxis.setAxisMinimum(35);
        leftAxis.setAxisMaximum(41);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        // Draws an empty chart so the data set exists before the first load, letting later loads
        // take the reuse branch in setChartData.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<>(), colors);
    }

    /**
     * Builds one bar entry per index of data, widens the left axis when a reading needs it, then
     * redraws. Every entry other than "*" must parse as a float.
     */
    private void setChartData(String label, String values[], List<String> data, List<Integer> color) {
        int maxCount = 41;//判断是否超过41
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // A day without a reading is plotted with value 0.
            if ("*".equals(data.get(i))) {
                entries.add(new BarEntry(i, 0));
            } else {
                float v = Float.parseFloat(data.get(i).trim());
                entries.add(new BarEntry(i, v));
                if (v > maxCount) {
                    // maxCount tracks the ceiling of the largest reading above 41; e.g. 41.4
                    // yields 42.
                    maxCount = (int) Math.ceil(v);
                }
            }
        }
        // A reading above 41 widens the axis from 35 in six steps of gra. For example, 41.4 → 42
        // → gra 2 → maximum 47.
        int gra = 1;
        if (maxCount > 41) {
            gra = (maxCount - 35) / 6 + 1;
            maxCount = 35 + gra * 6;
        }
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Clears any earlier maximum so each call sets it anew from this data.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(maxCount);
        leftAxis.setGranularity(gra);
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0) {
                        if (values.length > 0) {
                            // Wraps the axis value onto the labels, e.g. 8 maps to index 1;
                            // negative values get an empty label.
                            return values[(int) (value % values.length)];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            // Reuses the existing data set when there is one, so it keeps its styling and only
            // entries and colors are swapped.
            if (rbc1.getData() != null &&
                    rbc1.getData().getDataSetCount() > 0) {
                BarDataSet setA = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                setA.setValues(entries);
                setA.setColors(color);
                // Chart notifications and the redraw are posted to the UI thread.
                mActivity.runOnUiThread(() -> {
                    rbc1.getData().notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            } else {
                BarDataSet setA = new BarDataSet(entries, label);
                setA.setDrawValues(false);
                //设置选中后其他bar的透明度。
                setA.setHighLightAlpha(120);
                setA.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(setA);
                BarData barData = new BarData(dataSets);
                // Bars are narrow relative to the one-unit spacing between days.
                barData.setBarWidth(0.2f);
                rbc1.setBorderWidth(0f);
                rbc1.setData(barData);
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
     * 本周未记录体温天数的提示文字，天数加大加粗
     */
    public CharSequence buildUnrecordedDaysText(int days) {
        // Needs the fragment to be attached, since requireContext throws otherwise.
        Context context = requireContext();
        TextItem2 textItem2 = new TextItem2("", "本周有", String.valueOf(days), "天未记录体温，每天记录养成好习惯");
        String text =
                textItem2.getValue() + textItem2.getUnit() +
                        textItem2.getValue2() + textItem2.getUnit2() +
                        textItem2.getValue3() + textItem2.getUnit3();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // All three spans cover the same range: it starts after the text of getValue() and
        // getUnit() and spans the length of getValue2(), which is the day count; that part is
        // drawn at size 24, dark and bold.
        return new TextViewUtil(spannableStringBuilder)
                .setSizeSpanSpToPx(context,
                        String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(),
                        String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(),
                        24)
                .setForegroundColorSpan(context,
                        String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(),
                        String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(),
                        Color.parseColor("#D9000000"))
                .setStyleSpan(context,
                        String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(),
                        String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(),
                        Typeface.BOLD)
                .build();

    }

    /**
     * Starts true so the first onResume fetches; onResume sets it false and the refresh event sets
     * it true again.
     */
    boolean firstVisible = true;//是否是第一次加载

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        switch (baseEvent.getCode()) {
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Only re-arms the fetch; the reload happens on the next onResume.
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_TEMPARTURE_WEEK:
                //选中柱状图
                try {
                    // The event data is the bar index posted by the chart listener; it indexes
                    // both xVals and cycle.
                    if (cycle == null || cycle.size() < (int) baseEvent.getData()) {
                        return;
                    }
                    String dateStr = xVals[(int) baseEvent.getData()];
                    String temp = cycle.get((int) baseEvent.getData());
                    tvChart0.setText(dateStr);
                    // A "*" day shows the weekday with an empty reading.
                    if (temp.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(temp + "℃");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {
        // A failure closes the loading dialog and shows the message, leaving the views as they
        // were.
        dismissLoadingDialog();
        toast(msg);
    }

    String localNote = "口腔";

    @Override
    public void getDiaryCycleSugarSuccess(String note, UserBodyCycle data) {
        dismissLoadingDialog();
        // The note returned with the data picks the normal range used to color bars below.
        localNote = note;
        tvHighTimes.setText(String.valueOf(data.high));
        // Nonzero high or low counts are shown in the warning color, zero counts in the dark text
        // color.
        tvHighTimes.setTextColor(data.high == 0 ? 0xD9000000 : 0xFFF4A134);
        tvLowTimes.setText(String.valueOf(data.low));
        tvLowTimes.setTextColor(data.low != 0 ? 0xFFF4A134 : 0xD9000000);
        tvNormalTimes.setText(String.valueOf(data.normal));
        tvAvgLowest.setText(data.lowest);
        tvAvgHighest.setText(data.highest);
        cycle = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        List<UserBodyResult> result = new ArrayList<>();
        try {
            // result_list is copied inside a try, so a failure there leaves an empty list and
            // every day is marked "*".
            result.addAll(data.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // k is a cursor into result: each day scans forward from k for an entry with its date and
        // moves k past the match, so entries are expected in ascending date order. Each day adds
        // exactly one value to cycle. With readings on Tuesday and Thursday, Monday matches
        // neither and adds "*" at the last entry; Tuesday matches entry 0, making k 1; Wednesday
        // misses and adds "*"; Thursday matches entry 1; Friday to Sunday find k past the end and
        // add "*".
        int k = 0;
        for (int i = 0; i < 7; i++) {
            DateTime dt = sunday.minusDays(6 - i);
            if (k >= result.size()) {
                cycle.add("*");
                color.add(0xFF00A5CD);
            }
            for (int j = k; j < result.size(); j++) {
                UserBodyResult item = result.get(j);
                String itemDateStr = dt.toString("yyyy-MM-dd");
                if (item != null && !TextUtils.isEmpty(item.date) && item.date.equals(itemDateStr)) {
                    cycle.add(item.value);
                    float v = Float.parseFloat(item.value);
                    // Readings outside the range for the measuring site get the warning color,
                    // others the normal bar color: "直肠" 36.9 to 37.9, "口腔" 36.3 to 37.2, "腋下" 36.1
                    // to 37.0, bounds inclusive.
                    if (localNote.equals("直肠")) {
                        if (v > 37.9f) {
                            color.add(0xFFF4A134);
                        } else if (v < 36.9f) {
                            color.add(0xFFF4A134);
                        } else {
                            color.add(0xFF00A5CD);
                        }
                    } else if (localNote.equals("口腔")) {
                        if (v > 37.2f) {
                            color.add(0xFFF4A134);
                        } else if (v < 36.3f) {
                            color.add(0xFFF4A134);
                        } else {
                            color.add(0xFF00A5CD);
                        }
                    } else if (localNote.equals("腋下")) {
                        if (v > 37.0f) {
                            color.add(0xFFF4A134);
                        } else if (v < 36.1f) {
                            color.add(0xFFF4A134);
                        } else {
                            color.add(0xFF00A5CD);
                        }
                    }
                    // Entries skipped before the match are not revisited by later days.
                    k = j + 1;
                    break;
                } else {
                    if (j == result.size() - 1) {
                        cycle.add("*");
                        color.add(0xFF00A5CD);
                    }
                }
            }
        }
        LogUtil.e("==data==" + JsonHelp.toJson(cycle));
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, cycle, color);
        //默认显示最后一个有记录的日期
        for (int i = cycle.size() - 1; i >= 0; i--) {
            String dateStr = xVals[i];
            String temp = cycle.get(i);
            if (!temp.equals("*")) {
                tvChart0.setText(dateStr);
                tvChart1.setText(temp + "℃");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[cycle.size() - 1]);
                    tvChart1.setText("");
                }
            }
        }

        // Hidden once any week loads, whatever the number of unrecorded days.
        tvUnUseDays.setVisibility(View.INVISIBLE);
    }

    /**
     * The View callbacks from here on are left empty; this fragment only issues getDiaryCycleSugar
     * requests.
     */
    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void getDiaryCycleFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle data) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> mLogData) {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    /**
     * Resets the chart and every summary view to an empty week, with the unrecorded-day text
     * showing 7.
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
        tvUnUseDays.setText(buildUnrecordedDaysText(7));
        tvHighTimes.setText(String.valueOf(0));
        tvHighTimes.setTextColor(0xD9000000);
        tvLowTimes.setText(String.valueOf(0));
        tvLowTimes.setTextColor(0xD9000000);
        tvNormalTimes.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void updateUserSuccess(UserInfo userInfo) {

    }
}
