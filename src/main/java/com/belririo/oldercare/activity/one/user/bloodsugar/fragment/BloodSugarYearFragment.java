/*
 * Shows one year of blood sugar readings as a 12-bar monthly chart, with summary counts, for one
 * of three measurement labels ("空腹", "餐后1小时", "餐后2小时"). initView builds the year picker and the
 * chart. initData picks the user and the start of the current year. The first onResume, each tab
 * tap and each year pick ask the presenter for the year's data. getDiaryCycleSugarSuccess then
 * maps the returned months into twelve slots, colours them and redraws the chart. Tapping a bar
 * sends its month index through the event bus, and receiveEvent shows that month's value; the
 * fields current, localNote and cycle carry this state between the steps.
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
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BloodSugarYearFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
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
    @BindView(R.id.tvBloodSugarTotalTimes)
    TextView tvBloodSugarTotalTimes;
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;
    /**
     * Stays 0 when the user cache holds no user at initData time, and that 0 is then sent with
     * every request.
     */
    private int userId;
    /**
     * One string per month, index 0 to 11: the month's reading, or "*" when the month has no
     * reading. It is rebuilt on each successful response and read by receiveEvent using the tapped
     * bar's index.
     */
    List<String> cycle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_year;
    }

    /**
     * Built once in initTimer. It is opened by showCalendar and confirmed or closed by its own
     * layout buttons.
     */
    private TimePickerView pvCustomTime;
    //所选年份的1月1日
    private DateTime current;

    /**
     * Month labels by bar index, so index 0 is "01". They are used both as x-axis labels and,
     * through Integer.parseInt, for the "N月" caption, where "04" becomes 4.
     */
    String[] xVals = new String[]{"01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12"};
    /**
     * Gates the automatic load in onResume. The EVENTBUS_RIJI_FRESH_TIMELINE event sets it back to
     * true, so the next resume reloads.
     */
    boolean firstVisible = true;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle extras) {
        //初始化时间选择器
        initTimer();
        initChart();
        // The entry's x value is the bar index 0–11, because setChartData creates entries with x
        // equal to the month index; receiveEvent handles this event code.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_DIARY_SUGAR_YEAR, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Guarded so a missing cached user leaves userId at its default of 0 instead of throwing.
        if (UserDataCache.getInstance().getUser() != null) {
            userId = UserDataCache.getInstance().getUser().id;
        }
        // Midnight on January 1 of the current year; every request spans from this instant to one
        // year later minus one day.
        current = getLastYear();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume, or the first one after a refresh event, loads data; other resumes
        // keep what is on screen.
        if (firstVisible) {
            firstVisible = false;
            tvDate.setText(current.toString("yyyy"));
            //request
            mPresenter.getDiaryCycleSugar(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 1, "空腹");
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
        if (view.getId() == R.id.tvDate) {
            showCalendar();
        }
    }

    /**
     * Label of the last successfully loaded tab. It changes only when a response arrives, so a tab
     * tap is compared with what is shown, not with what was last requested.
     */
    String localNote = "空腹";

    @OnClick({R.id.tvNote0, R.id.tvNote1, R.id.tvNote2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvNote0: {
                if (!localNote.equals("空腹")) {
                    requestCycle(userId, current, 1, "空腹");
                }
                break;
            }
            case R.id.tvNote1: {
                if (!localNote.equals("餐后1小时")) {
                    requestCycle(userId, current, 1, "餐后1小时");
                }
                break;
            }
            case R.id.tvNote2: {
                if (!localNote.equals("餐后2小时")) {
                    requestCycle(userId, current, 1, "餐后2小时");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, which both getDiaryCycleSugarSuccess and getDiaryCycleSugarFail
     * dismiss. It computes the same one-year range as onResume.
     */
    private void requestCycle(int userId, DateTime current, int type, String time) {
        showLoadingDialog("报告加载中");
        mPresenter.getDiaryCycleSugar(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), type, time);
    }

    /**
     * Seeds the picker with current so the year wheel opens on the year being shown.
     */
    private void showCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current.getMillis());
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();
    }

    /**
     * Returns midnight on January 1 of the current year, not of the previous year.
     */
    private DateTime getLastYear() {
        return new DateTime(DateTime.now().getYear(), 1, 1, 0, 0, 0);
    }

    /**
     * The x range -0.5 to 11.5 centres the twelve bars on integer indexes 0–11, with half a slot
     * of margin at each end. The left axis 0–40 is only a start value; setChartData replaces it on
     * every call.
     */
    private void initChart() {
        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);//不可缩放

        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);

        rbc1.getLegend().setEnabled(false);

        XAxis xAxis = rbc1.getXAxis();
        xAxis.setLabelCount(12);//设置Labels显示数量;
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示在内部还是底部
        xAxis.setAvoidFirstLastClipping(false);
        xAxis
                .setDrawGridLines(false);//不绘制X轴网格线
        xAxis.setGranularity(1.0f);
        xAxis.setGridLineWidth(0f);

        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(40f);
        leftAxis.setLabelCount(5 + 1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> barColor = new ArrayList<>();
        barColor.add(0xff00a5cd);

        // An empty bar list installs a data set with no entries, so later calls to setChartData
        // take the branch that reuses the first data set.
        setChartData("", xVals, new ArrayList<>(), barColor);
    }

    /**
     * A "*" becomes a zero-height bar; any other string must parse as a float, or the
     * NumberFormatException propagates to the caller. The tag argument is not read.
     */
    private void setChartData(String tag, String[] xVals, List<String> barData, List<Integer> barColor) {

        List<BarEntry> values = new ArrayList<>();
        int max = 10;
        for (int i = 0; i < barData.size(); i++) {
            if ("*".equals(barData.get(i))) {
                values.add(new BarEntry(i, 0));
            } else {
                float val = Float.parseFloat(barData.get(i).trim());
                values.add(new BarEntry(i, val));
                if (val > max) {
                    max = (int) Math.ceil(val);
                }
            }
        }
        // With every value at or below 10 the axis stays 0–10 with granularity 2. Otherwise max is
        // the ceiling of the largest value, then rounded up past the next multiple of 5. For 12.3:
        // ceil gives 13, base = 13/5+1 = 3, so the axis is 0–15 with granularity 3. An exact 15
        // gives base 4 and an axis of 0–20.
        int partsize = 2;
        //如果data值 大于 10 则最大值按照比例，最大设置计算
        if (max > 10) {
            int base = (max / 5) + 1;
            max = base * 5;
            partsize = base;
        }
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int)value;
            }
        });
        // Clears the earlier custom maximum before setting the one computed here.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(partsize);

        final String[] finalXVals = xVals;
        // Negative values, such as the -0.5 axis edge, get no label. The modulo keeps the index
        // inside the label array, so 3.0 maps to "04".
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                try {
                    if (finalXVals.length > 0) {
                        return finalXVals[(int) (value % finalXVals.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
        });
        try {

            // After initChart a data set always exists, so normally only its values and colours
            // are swapped. A colour list shorter than the bars is reused cyclically by the chart
            // library.
            if (rbc1.getData() != null &&
                    ((BarData) rbc1.getData()).getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(barColor);

                // Data-change notification and redraw are posted to the UI thread of the hosting
                // activity.
                mActivity.runOnUiThread(()->{
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();//跟新数据
                    rbc1.invalidate();
                });

            } else {

                BarDataSet set1;

                set1 = new BarDataSet(values, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(barColor);

                ArrayList<IBarDataSet> dataSetList = new ArrayList<>();
                dataSetList.add(set1);
                BarData data = new BarData(dataSetList);
                // Each bar takes 0.2 of the 1.0 spacing between month indexes.
                data.setBarWidth(0.2f);
                rbc1.setBorderWidth(0);//描边

                rbc1.setData(data);


                mActivity.runOnUiThread(()->{
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();//跟新数据
                    rbc1.invalidate();
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Year-only picker limited to the years from 2010 up to now. Confirming a year clears the
     * screen, forces the "空腹" tab and requests that year without a loading dialog.
     */
    private void initTimer() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                // The request range starts at the instant the picker returns, and the tab
                // highlight waits for the response.
                current = new DateTime(date.getTime());
                //request
                tvDate.setText(current.toString("yyyy"));

                clearData();
                // Reset before the response arrives, so a tap on the fasting tab during loading is
                // ignored.
                localNote = "空腹";
                mPresenter.getDiaryCycleSugar(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 1, localNote);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_month, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The empty click listeners make the two containers clickable, so taps on
                        // them are consumed and not passed on to the views behind.
                        final TextView tvBirthConfirm = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                        final LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.timepicker);
                        final LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll0);
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        tvBirthConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the OnTimeSelectListener above, which performs
                                // the reload; dismiss then closes the picker.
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
                .setContentTextSize(32)//滚轮文字大小
                .setDividerColor(0)//设置分割线的颜色
                .setItemVisibleCount(5).setLineSpacingMultiplier(3.0f)//设置两横线上下间隔
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setLabel("年", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setBgColor(0x0)
                .setTextColorCenter(0xff000000)
                .setTextColorOut(0xffcccccc)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false).build();

    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_SUGAR_YEAR:
                //0-11
                try {
                    if (cycle == null || cycle.size() <= (int) event.getData())
                        return;
                    String s = xVals[(int) event.getData()];
                    String value = cycle.get((int) event.getData());
                    tvChart0.setText(Integer.parseInt(s) + "月");
                    if (value.equals("*")) {
                        tvChart1.setText("");
                    } else {
                        tvChart1.setText(value +  "mmol/L");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Does not request at once; the reload happens on the next onResume.
                firstVisible = true;
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog that requestCycle may have shown, then shows the error message.
     */
    @Override
    public void getDiaryCycleSugarFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    @Override
    public void getDiaryCycleSugarSuccess(String time, UserBodyCycle userBodyCycle) {
        dismissLoadingDialog();
        localNote = time;


        if (time.equals("空腹")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote0.setTextColor(0xffffffff);
            tvNote1.setTextColor(0xb3000000);
            tvNote2.setTextColor(0xb3000000);
        } else if (time.equals("餐后1小时")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote0.setTextColor(0xb3000000);
            tvNote1.setTextColor(0xffffffff);
            tvNote2.setTextColor(0xb3000000);
        } else if (time.equals("餐后2小时")) {
            tvNote0.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote1.setBackgroundResource(R.drawable.bg_r_8_white);
            tvNote2.setBackgroundResource(R.drawable.bg_r_8_00a5cd);
            tvNote0.setTextColor(0xb3000000);
            tvNote1.setTextColor(0xb3000000);
            tvNote2.setTextColor(0xffffffff);
        }

        // High and low counts turn orange when non-zero and use dark text at 0, the same colour
        // clearData resets them to.
        tvBloodSugarHighTimes.setText(String.valueOf(userBodyCycle.high));
        tvBloodSugarHighTimes.setTextColor((userBodyCycle.high == 0 ? 0xd9000000 : 0xfff4a134));

        tvBloodSugarLowTimes.setText(String.valueOf(userBodyCycle.low));
        tvBloodSugarLowTimes.setTextColor((userBodyCycle.low == 0 ? 0xd9000000 : 0xfff4a134));

        tvBloodSugarNormalTimes.setText(String.valueOf(userBodyCycle.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(userBodyCycle.total));
        tvAvg.setText(String.valueOf(userBodyCycle.average));
        tvAvgLowest.setText(userBodyCycle.lowest);
        tvAvgHighest.setText(userBodyCycle.highest);

        cycle = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        // A null result_list makes addAll throw; the exception is caught and leaves list0 empty,
        // so all twelve months become "*".
        List<UserBodyResult> list0 = new ArrayList<>();
        try {
            list0.addAll(userBodyCycle.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Walks the twelve months with a cursor into result_list and expects its "yyyy-MM" dates
        // in ascending order. Each month scans from the cursor; a match records the value and
        // moves the cursor past it, and reaching the list end without a match records "*". Each
        // month adds exactly one entry, so cycle always ends with 12. Example with entries for
        // January and March: January matches and the cursor becomes 1; February scans only March
        // and gets "*"; March matches; April to December get "*" because the cursor is past the
        // end.
        int index = 0;
        for (int i = 0; i < 12; i++) {
            DateTime aa = current.plusMonths(i);

            if (index >= list0.size()) {//表示已经匹配完了
                cycle.add("*");
                color.add(0xff00a5cd);
                continue;
            }

            for (int j = index; j < list0.size(); j++) {
                UserBodyResult value = list0.get(j);
                String monthDate = aa.toString("yyyy-MM");
                if (value != null && !TextUtils.isEmpty(value.date) && value.date.equals(monthDate)) {
                    //记录该月的值
                    cycle.add(value.value);
                    // Throws NumberFormatException on a non-numeric value, and this is not caught
                    // inside this method.
                    float va = Float.parseFloat(value.value);
                    //按备注选择正常范围
                    if (localNote.equals("空腹")) {
                        if (va > 6.1f) {
                            color.add(0xfff4a134);
                        } else if (va < 4.4f) {
                            color.add(0xfff4a134);
                        } else {
                            color.add(0xff00a5cd);
                        }
                    } else if (localNote.equals("餐后1小时")) {
                        if (va > 9.4f) {
                            color.add(0xfff4a134);
                        } else if (va < 6.7f) {
                            color.add(0xfff4a134);
                        } else {
                            color.add(0xff00a5cd);
                        }
                    } else if (localNote.equals("餐后2小时")) {
                        if (va > 7.8f) {
                            color.add(0xfff4a134);
                        } else {
                            color.add(0xff00a5cd);
                        }
                    }

                    //移动下标
                    index = ++j;
                    break;
                } else {
                    //已经遍历到最后
                    if (j == list0.size() - 1) {
                        cycle.add("*");
                        color.add(0xff00a5cd);
                    }
                }
            }
        }
        setChartData("", xVals, cycle, color);

        //初始化用 倒推  显示最后一个不*的血糖
        for (int j = cycle.size() - 1; j >= 0; j--) {
            String s = xVals[j];
            String value = cycle.get(j);
            if (!value.equals("*")) {
                tvChart0.setText(Integer.parseInt(s) + "月");
                tvChart1.setText(value + "mmol/L");
                break;
            } else if (j == 0) {
                //全是*
                tvChart0.setText(Integer.parseInt(xVals[cycle.size()-1]) + "月");
                tvChart1.setText("");
                break;
            }
        }

        tvUnUseDays.setVisibility(View.VISIBLE);
        // Shown again after clearData hid it, with every "#" removed from the server text.
        tvUnUseDays.setText(userBodyCycle.tips.replace("#", ""));
    }

    /**
     * Joins the six TextItem2 parts into one string. It then applies a 24sp size, a dark colour
     * and bold to the span that begins after the first value and unit and ends after the second
     * value, which is the part holding the count.
     */
    public CharSequence buildUnrecordedDaysText(int count) {
        Context context = requireContext();
        TextItem2 timeFormat = new TextItem2("", "本年有", String.valueOf(count), "天未记录血糖，每天记录养成好习惯");
        SpannableStringBuilder time = new SpannableStringBuilder(timeFormat.getValue() + timeFormat.getUnit() + timeFormat.getValue2() + timeFormat.getUnit2() + timeFormat.getValue3() + timeFormat.getUnit3());
        TextViewUtil textViewUtil = new TextViewUtil(time);
        return textViewUtil.setSizeSpanSpToPx(context, String.valueOf(timeFormat.getValue()).length() + timeFormat.getUnit().length(), String.valueOf(timeFormat.getValue()).length() + timeFormat.getUnit().length() + String.valueOf(timeFormat.getValue2()).length(), 24)
                .setForegroundColorSpan(context, String.valueOf(timeFormat.getValue()).length() + timeFormat.getUnit().length(), String.valueOf(timeFormat.getValue()).length() + timeFormat.getUnit().length() + String.valueOf(timeFormat.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(context, String.valueOf(timeFormat.getValue()).length() + timeFormat.getUnit().length(), String.valueOf(timeFormat.getValue()).length() + timeFormat.getUnit().length() + String.valueOf(timeFormat.getValue2()).length(), Typeface.BOLD)
                .build();
    }

    /**
     * Empties the chart's entries but keeps its data set, so the next setChartData takes the reuse
     * branch. It then resets the captions, counts and averages to 0 and hides the tips line.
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

    /**
     * The remaining UserContract.View callbacks have empty bodies; this screen reacts only to the
     * blood sugar cycle success and failure callbacks.
     */
    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> userBodyList) {
    }

    @Override
    public void getDiaryListFail(String msg) {
    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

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
    public void updateUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {

    }

    @Override
    public void getDiaryCycleFail(String msg) {

    }
}
