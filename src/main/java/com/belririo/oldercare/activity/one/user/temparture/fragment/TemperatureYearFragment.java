/*
 * Shows one year of temperature records for the cached user as a twelve-slot range chart, plus
 * high, low, normal and total counts and a list of abnormal readings. A year is requested from the
 * presenter on the first resume and again whenever the year picker returns a date.
 * getDiaryCycleSuccess fills the counts and list, maps the monthly results onto twelve month
 * strings and hands them to showCycleSleep, which parses them into csList and draws one candle per
 * month. Tapping a candle posts its month index on the event bus, and receiveEvent reads csList to
 * show that month's range under the chart. State shared across these steps is current (the first
 * day of the shown year), csList and the firstVisible flag.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.user.temparture.adapter.TempErrorAdapter;
import com.belririo.oldercare.activity.one.user.temparture.model.TempChartData;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyAbnormal;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.model.user.UserBodyResult;
import com.belririo.oldercare.out.chart.RangeBarChartInViewPager;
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

/**
 * 体温年报表
 */
public class TemperatureYearFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {


    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rbc1)
    RangeBarChartInViewPager rbc1;
    @BindView(R.id.tvLowTimes)
    TextView tvLowTimes;
    @BindView(R.id.tvHighTimes)
    TextView tvHighTimes;
    @BindView(R.id.tvNormalTimes)
    TextView tvNormalTimes;

    @BindView(R.id.tvTotalTimes)
    TextView tvTotalTimes;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;


    /**
     * Stays 0 when the user cache holds no user, and that 0 is then sent in every request.
     */
    private int userId;

    /**
     * 当前时间
     */
    private DateTime current;
    /**
     * Created in initView; getDiaryCycleSuccess and clearData replace its list, so both rely on
     * initView having run first.
     */
    TempErrorAdapter adapter;

    @Override
    public UserContract.Presenter initPresenter() {
        // The presenter is given this fragment as its view, so request results come back through
        // getDiaryCycleSuccess or getDiaryCycleFail.
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_temperature_year;
    }

    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {
        // The picker is built here so that pvCustomTime is non-null before any tap on tvDate
        // reaches showCalendar.
        initTimer();
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value is the month slot 0–11, so the int cast gives the index into csList
                // and xVals that receiveEvent reads back.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_DIARY_TEMPARTURE_YEAR, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TempErrorAdapter(requireContext());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing cached user leaves userId at its default of 0 instead of throwing.
        if (UserDataCache.getInstance().getUser() != null)
            userId = UserDataCache.getInstance().getUser().id;
        // Starts on the current year; the first onResume builds its request from this value.
        current = getLastYear();
    }

    /**
     * Lets onResume load only once; receiveEvent sets it back to true on the timeline refresh
     * event so the next resume reloads.
     */
    boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(current.toString("yyyy"));
            // The range covers exactly one year, from current up to one year later minus one day,
            // so a start on the first of January ends on the thirty-first of December of the same
            // year.
            mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 5);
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
        Calendar calendar3 = Calendar.getInstance();
        // Seeds the wheel with the shown year so the picker opens on it rather than on today.
        calendar3.setTimeInMillis(current.getMillis());
        pvCustomTime.setDate(calendar3);
        pvCustomTime.show();
    }

    private TimePickerView pvCustomTime;

    /**
     * 获取今年的第一天
     */
    private DateTime getLastYear() {
        // Midnight on the first of January of today's year, so current.plusMonths(i) in
        // getDiaryCycleSuccess yields months 01 to 12 for i from 0 to 11.
        return new DateTime(DateTime.now().getYear(), 1, 1, 0, 0, 0);
    }

    private void initTimer() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so month 0 here is January; endDate is left at now, so no
        // later year can be picked.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The builder chain below shows only the year column, labelled 年, with five visible rows
        // and transparent dividers and background, inside the custom picker_month layout.
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                // current must be replaced before the label and request below, which both read it.
                current = new DateTime(date.getTime());
                tvDate.setText(current.toString("yyyy"));
                // Wipes the previous year's chart, counts and list so they are not shown while the
                // new year loads.
                clearData();
                mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 5);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvClose);
                        LinearLayout ll1 = (LinearLayout) v.findViewById(R.id.timepicker);
                        LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.ll0);
                        // These empty handlers make the container and the wheel area consume their
                        // own taps.
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        ll1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's date before the
                                // dialog is closed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes without calling returnData, so current and the chart stay
                                // unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(32)
                .setDividerColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "", "", "", "", "")
                .setBgColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();

    }

    /**
     * Two-digit month labels; slot i stands for month i+1 and is shared by the axis formatter,
     * receiveEvent and getDiaryCycleSuccess.
     */
    String[] xVals = new String[]{
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    private void initChart() {
        //不显示描述文本
        rbc1.getDescription().setEnabled(false);
        // Allows values to be drawn for up to twelve entries, one per month.
        rbc1.setMaxVisibleValueCount(12);

        rbc1.setScaleEnabled(false);
        //取消双击缩放
        rbc1.setDoubleTapToZoomEnabled(false);
        // 不显示表格
        rbc1.setDrawGridBackground(false);
        // X坐标轴样式
        XAxis xAxis = rbc1.getXAxis();
        //设置x轴显示位置 默认是：top
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不画X轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#FFB3B3B3"));
        xAxis.setLabelCount(12);
        xAxis.setAvoidFirstLastClipping(false);
        // Together with the -0.5 minimum, the half-unit margins centre candles at x 0 to 11 within
        // their slots instead of clipping the first and last.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        // 左侧Y轴样式
        YAxis leftYAxis = rbc1.getAxisLeft();
        // With the 35 to 42 range set below, eight labels fall one degree apart.
        leftYAxis.setLabelCount(8, true);
        // 画网格线
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setTextColor(Color.parseColor("#99000000"));
        leftYAxis.setDrawAxisLine(false);
        //隐藏右侧Y轴
        rbc1.getAxisRight().setEnabled(false);
        rbc1.getLegend().setEnabled(false);
        leftYAxis.setLabelCount(8);
        // Fixed window of 35 to 42 ℃; readings outside it fall outside the visible range.
        leftYAxis.setAxisMaximum(42);
        leftYAxis.setAxisMinimum(35);
    }

    /**
     * Twelve month strings built by getDiaryCycleSuccess: a "low~high" range with the degree sign
     * stripped, or "*" for a month without data.
     */
    String[] candleEntries = null;

    /**
     * One entry per key, in month order; rebuilt by showCycleSleep and indexed by month slot in
     * receiveEvent and getDiaryCycleSuccess.
     */
    List<TempChartData> csList;


    /**
     * key: x轴
     * value: y轴
     */
    private void showCycleSleep(String[] StartTimes, String[] EndTimes, String[] keys) {

        // Each key becomes one TempChartData, and StartTimes[j] supplies its date, so StartTimes
        // must be at least as long as keys. A key such as "36.2~37.1" gives start 36.2, end 37.1
        // and duration (int) 0.9 = 0; "*" marks a month with no data. A key lacking "~" or holding
        // non-numeric text throws out of this method.
        csList = new ArrayList<>();
        LogUtil.e("==test==week size" + keys.length);
        for (int j = 0; j < keys.length; j++) {
            TempChartData cs = new TempChartData();
            cs.date = StartTimes[j];
            if ("*".equals(keys[j])) {
                cs.hadData = false;
            } else {
                String[] strings = keys[j].split("~");
                // Stripping ℃ again keeps parsing working whether or not the caller already
                // removed the sign.
                float startTemp = Float.parseFloat(strings[0].replace("℃", ""));
                float endTemp = Float.parseFloat(strings[1].replace("℃", ""));
                cs.hadData = true;
                cs.start = startTemp;
                cs.end = endTemp;
                cs.duration = (int) (cs.end - cs.start);
            }
            csList.add(cs);
        }
        ArrayList<CandleEntry> values = new ArrayList<>();
        /**
         * tempMin tempMax
         * 0 1
         *
         */
        int[] temp = new int[]{-1, -1};
        int[] TempIndex = new int[]{0, 0};
        for (int j = 0; j < csList.size(); j++) {
            TempChartData cs = csList.get(j);
            if (cs.hadData) {
                if (temp[1] < 0 || cs.endRights > temp[1]) {
                    TempIndex[1] = j;
                    temp[1] = cs.endRights;
                }
                if (temp[0] < 0 || cs.startRights < temp[0]) {
                    TempIndex[0] = j;
                    temp[0] = cs.startRights;
                }

            }
        }
        cycleYDuring = 1;
        LogUtil.e("==test==" + JsonHelp.toJson(csList));
        for (int i = 0; i < csList.size(); i++) {
            TempChartData cs = csList.get(i);
            if (cs.hadData) {
                // Arguments are x, high, low, open and close, so each candle spans start to end;
                // open above close makes it a decreasing candle, and both colours are set alike
                // below. Months without data get no entry, which leaves their slot empty.
                values.add(new CandleEntry(i, cs.end, cs.start, cs.end, cs.start, null));
            }
        }
        YAxis leftYAxis = rbc1.getAxisLeft();
        leftYAxis.setLabelCount(8);
        // The maximum is reset and then set to 42 again.
        leftYAxis.resetAxisMaximum();
        leftYAxis.setAxisMaximum(42);
        leftYAxis.setGranularity(cycleYDuring);
        //自定义坐标展示格式
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Negative positions, such as the -0.5 axis edge, get no label.
                    if (value < 0) {
                        return "";
                    } else {
                        if (xVals.length > 0) {
                            // The modulo keeps the index in 0–11 for any non-negative value; 11.5
                            // gives 11.5 % 12 = 11.5, cast to 11, the label "12".
                            return xVals[(int) (value % xVals.length)];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        CandleDataSet dataSet;
        dataSet = new CandleDataSet(values, "");
        // Leaves a gap of a quarter of an x unit beside each candle.
        dataSet.setBarSpace(0.25f);
        dataSet.setDrawIcons(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 准备绘制烛形图
        dataSet.setDecreasingColor(Color.parseColor("#00A5CD"));
        dataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        dataSet.setIncreasingColor(Color.parseColor("#00A5CD"));
        dataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        // No crosshair lines are drawn when a candle is selected.
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        //设置选中时高亮的颜色
        dataSet.setHighLightColor(Color.WHITE);
        //设置data
        CandleData candleData = new CandleData(dataSet);
        // Hides the numbers that would otherwise be printed on each candle.
        candleData.setDrawValues(false);
        rbc1.setData(candleData);
        rbc1.invalidate();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_TEMPARTURE_YEAR:
                try {

                    // Skips an index beyond the current list, for example a selection arriving
                    // while csList is still null or not yet rebuilt.
                    if (csList != null && csList.size() > (int) event.getData()) {
                        String s = xVals[(int) event.getData()];
                        // parseInt drops the leading zero, so "03" shows as "3月".
                        tvChart0.setText(Integer.parseInt(s) + "月");
                        if (csList.get((int) event.getData()).hadData) {
                            float start = csList.get((int) event.getData()).start;
                            float end = csList.get((int) event.getData()).end;
                            tvChart1.setText(start + "℃" + "~" + end + "℃");
                        } else {
                            tvChart1.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Only arms the reload; the request is made on the next onResume.
                firstVisible = true;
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
    public void getDiaryListSuccess(ArrayList<UserBody> diaryList) {
    }

    @Override
    public void getDiaryListFail(String msg) {
    }


    @Override
    public void getDiaryCycleFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle body) {
        dismissLoadingDialog();
        //设置统计数据
        tvHighTimes.setText(String.valueOf(body.high));
        // The high count turns orange when non-zero and stays dark at zero; the low count below
        // uses the same rule written the other way round.
        tvHighTimes.setTextColor(body.high == 0 ? 0XD9000000 : 0XFFF4A134);

        tvLowTimes.setText(String.valueOf(body.low));
        tvLowTimes.setTextColor(body.low != 0 ? 0XFFF4A134 : 0XD9000000);

        tvNormalTimes.setText(String.valueOf(body.normal));

        tvTotalTimes.setText(String.valueOf(body.total));

        try {
            ArrayList<UserBodyAbnormal> abnormal_list = body.abnormal_list;
            // Any exception from a missing list or an unset adapter is logged and the rest of the
            // update continues.
            adapter.setList(abnormal_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh array per response, so no month keeps a value from a previous year.
        candleEntries = new String[12];
        List<UserBodyResult> pressureList = new ArrayList<>();
        try {
            if (body.result_list != null && body.result_list.size() > 0) {
                pressureList.addAll(body.result_list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int lastValue = 0;
        // A cursor, lastValue, walks result_list once, so results must come in ascending month
        // order. With results for 03 and 05: months 01 and 02 reach the last result without a
        // match and get "*"; 03 matches index 0 and moves the cursor to 1; 04 gets "*"; 05 matches
        // index 1; from 06 on the cursor is past the end.
        for (int i = 0; i < 12; i++) {
            String month = current.plusMonths(i).toString("MM");
            // Once every result has been used, the remaining months are "*" and the inner loop
            // does not run.
            if (lastValue >= pressureList.size()) {
                candleEntries[i] = "*";
            }
            for (int k = lastValue; k < pressureList.size(); k++) {
                UserBodyResult result = pressureList.get(k);
                // The text after the fifth character must equal the two-digit month, which holds
                // for dates of the form yyyy-MM.
                if (result.date.substring(5).equals(month)) {
                    candleEntries[i] = result.value.replace("℃","");
                    lastValue = k + 1;
                    break;
                } else {
                    // Reaching the last result without a match marks the month as empty; the
                    // cursor is not moved, so later months can still match.
                    if (k == pressureList.size() - 1)
                        candleEntries[i] = "*";
                }
            }
        }
        LogUtil.e("==test==candleEntries" + JsonHelp.toJson(candleEntries));
        // xVals is passed as both arrays, so each entry's date becomes its month label.
        showCycleSleep(xVals, xVals, candleEntries);

        // Preselects the latest month with data. If no month has data, the loop reaches i == 0 and
        // shows the last label, "12月", with an empty range.
        for (int i = csList.size() - 1; i >= 0; i--) {
            if (csList.get(i).hadData) {
                tvChart0.setText(Integer.parseInt(xVals[i]) + "月");
                tvChart1.setText(csList.get(i).start + "℃" + "~" + csList.get(i).end + "℃");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[csList.size() - 1] + "月");
                tvChart1.setText("");
            }

        }
    }

    /**
     * Joins the six TextItem2 parts into one string. The size, colour and bold spans all cover the
     * characters of getValue2(): they start after getValue() and getUnit() and run for the length
     * of getValue2().
     */
    public CharSequence buildUnrecordedDaysText(int mCycNum) {
        Context mContext = requireContext();
        TextItem2 tiSleepTimeAve = new TextItem2("", "本年有", String.valueOf(mCycNum), "天未记录体温，每天记录养成好习惯");

        SpannableStringBuilder stringBuilder_h = new SpannableStringBuilder(tiSleepTimeAve.getValue() + tiSleepTimeAve.getUnit() + tiSleepTimeAve.getValue2() + tiSleepTimeAve.getUnit2() + tiSleepTimeAve.getValue3() + tiSleepTimeAve.getUnit3());
        return new TextViewUtil(stringBuilder_h)
                .setSizeSpanSpToPx(mContext,
                        String.valueOf(tiSleepTimeAve.getValue()).length() + tiSleepTimeAve.getUnit().length(),
                        String.valueOf(tiSleepTimeAve.getValue()).length() + tiSleepTimeAve.getUnit().length() + String.valueOf(tiSleepTimeAve.getValue2()).length(), 24)
                .setForegroundColorSpan(mContext,
                        String.valueOf(tiSleepTimeAve.getValue()).length() + tiSleepTimeAve.getUnit().length(),
                        String.valueOf(tiSleepTimeAve.getValue()).length() + tiSleepTimeAve.getUnit().length() + String.valueOf(tiSleepTimeAve.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(mContext,
                        String.valueOf(tiSleepTimeAve.getValue()).length() + tiSleepTimeAve.getUnit().length(),
                        String.valueOf(tiSleepTimeAve.getValue()).length() + tiSleepTimeAve.getUnit().length() + String.valueOf(tiSleepTimeAve.getValue2()).length(), Typeface.BOLD).build();

    }


    /**
     * Y-axis granularity, set to 1 in showCycleSleep, so labels step by at least one degree.
     */
    volatile int cycleYDuring = 1;

    private void clearData() {

        try {
            // getData is null before the first successful load, so the clear is skipped then.
            if (rbc1.getData() != null) {
                ((CandleData) rbc1.getData()).clearValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Limit lines are also removed and the chart redrawn, so an empty chart shows immediately.
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();
        tvChart0.setText("");
        tvChart1.setText("");

        tvHighTimes.setText(String.valueOf(0));
        tvHighTimes.setTextColor(0XD9000000);

        tvLowTimes.setText(String.valueOf(0));
        tvLowTimes.setTextColor(0XD9000000);

        tvNormalTimes.setText(String.valueOf(0));

        tvTotalTimes.setText(String.valueOf(0));

        // An empty list rather than null, so the adapter shows no rows.
        adapter.setList(new ArrayList<>());
    }

    @Override
    public void getDiaryCycleSugarSuccess(String type, UserBodyCycle body) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    @Override
    public void updateUserSuccess(UserInfo userInfo) {
    }

    @Override
    public void updateUserFail(String msg) {
    }

}
