/*
 * Shows one year of weight records as a twelve-bar monthly chart with summary text views around
 * it. On the first resume, and on the next resume after a refresh event resets the flag, it asks
 * the presenter for the range from `current` to one day before a year later. Picking a year in the
 * picker clears the views and asks again. getDiaryCycleSuccess fills the summary, lines
 * `result_list` up with the twelve months in `cycle`, passes that to setChartData and shows the
 * latest recorded month. Tapping a bar posts its index on the event bus, and receiveEvent reads it
 * back through `cycle` and `xVals` to show that month.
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

public class WeightYearFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View{
    /**
     * Sent with every cycle request; stays 0 when the cache holds no user during initData.
     */
    private int userId;
    private TimePickerView pvCustomTime;
    /**
     * Start of the shown year: both requests build their date range from it, and
     * getDiaryCycleSuccess finds each month by adding 0 to 11 months to it.
     */
    private DateTime current;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;
    @BindView(R.id.tvStartWeight)
    TextView tvStartWeight;
    @BindView(R.id.tvFinalWeight)
    TextView tvFinalWeight;
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    @BindView(R.id.tvUnUseDays)
    TextView  tvUnUseDays;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;



    /**
     * One string per month index 0..11, either a numeric weight or "*" for a month with no entry;
     * rebuilt on each success and read when a bar is tapped.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Indexed by bar x position; also parsed with Integer.parseInt for the month text, so "03" is
     * shown as 3.
     */
    String[] xVals = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_weight_year;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle fragmentArguments) {

        initTimer();
        // Must run before the first data arrives: its empty-series setChartData call creates the
        // dataset that later calls update in place.
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its month index 0..11, which receiveEvent uses to index
                // `cycle` and `xVals`.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_DIARY_WEIGHT_YEAR, (int) e.getX()));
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
            this.userId = UserDataCache.getInstance().getUser().id;
        }
        // onResume and showCalendar both read `current`, so it has to be set before either runs.
        current = getLastYear();

    }
    boolean firstVisible=true;

    @Override
    public void onResume() {
        super.onResume();
        // Loads only once; EVENTBUS_RIJI_FRESH_TIMELINE sets the flag back so the next resume
        // reloads.
        if(firstVisible){
            firstVisible=false;
            tvDate.setText(current.toString("yyyy"));
            // For a `current` of Y-01-01 the range runs from Y-01-01 to Y-12-31.
            mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"),
                    current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"),2);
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
        Calendar selectedDate = Calendar.getInstance();
        // Opens the picker on the year now shown.
        selectedDate.setTimeInMillis(current.getMillis());
        pvCustomTime.setDate(selectedDate);
        pvCustomTime.show();
    }

    /**
     * 获取当年1月1日 00:00:00
     */
    private DateTime getLastYear() {
        DateTime dateTime = DateTime.now();
        return new DateTime(dateTime.getYear(), 1,1,0,0,0);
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
        // A range of -0.5 to 11.5 with granularity 1 centres the bars at 0..11, so each gets one
        // label and the edge bars are not cut in half.
        xAxis.setLabelCount(12);
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.50f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);
        xAxis.setGridLineWidth(0f);
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        // setChartData, called at the end of this method, replaces this maximum.
        leftAxis.setAxisMaximum(40f);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);


        YAxis yAxis_right = rbc1.getAxisRight();
        yAxis_right.setDrawLabels(false);
        yAxis_right.setDrawAxisLine(false);
        yAxis_right.setDrawGridLines(false);


        List<Integer> color = new ArrayList<>();
        color.add(0xff00a5cd);
        // An empty series still builds the dataset, so later data takes the update branch in
        // setChartData.
        setChartData("", xVals, new ArrayList<>(), color);

    }

    /**
     * Each entry of xs becomes the bar at its index; "*" becomes a zero-height bar, and other
     * entries are read with Float.parseFloat. title is not read.
     */
    private void setChartData(String title, String[] xVals, List<String> xs, List<Integer> colorList) {
        List<BarEntry> mp0 = new ArrayList<>();
        // Y maximum starts at 10 and is raised to the ceiling of the largest value.
        int max = 10;
        for (int i = 0; i < xs.size(); i++) {
            if ("*".equals(xs.get(i))) {
                mp0.add(new BarEntry(i, 0));
            } else {
                float value = Float.parseFloat(xs.get(i).trim());
                mp0.add(new BarEntry(i, value));
                if (value > max) {
                    max = (int) Math.ceil(value);
                }
            }
        }
        // Worked case: a largest value of 62.3 gives max 63, then g = 63 / 5 + 1 = 13 and max =
        // 65, so the axis runs 0 to 65 in steps of 13. With nothing over 10 the axis stays 0 to 10
        // in steps of 2.
        int g = 2;
        if (max > 10) {
            g = max / 5 + 1;
            max = g * 5;
        }
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are cut to whole numbers.
                return "" + (int) value;
            }
        });
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(g);

        XAxis xAxis = rbc1.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0 && xVals.length > 0) {
                        // The index is taken modulo the label count so it stays in 0..11; negative
                        // positions get no label.
                        return xVals[(int) value % xVals.length];
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            // Reuses the first dataset when one exists, replacing its values and colours;
            // otherwise builds a new one.
            if (rbc1.getData() != null && rbc1.getBarData().getDataSetCount() > 0) {

                BarDataSet barDataSet1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                barDataSet1.setValues(mp0);
                barDataSet1.setColors(colorList);


                // Posts the data refresh and redraw to the UI thread.
                mActivity.runOnUiThread(() -> {
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });


            } else {

                BarDataSet barDataSet1 = new BarDataSet(mp0, "");
                barDataSet1.setDrawValues(false);
                barDataSet1.setHighLightAlpha(120);
                barDataSet1.setColors(colorList);



                ArrayList<IBarDataSet> sets = new ArrayList<>();
                sets.add(barDataSet1);
                BarData data = new BarData(sets);
                // Width is in x units, so each bar fills a fifth of its month slot.
                data.setBarWidth(0.2f);

                rbc1.setBorderWidth(0.f);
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


    private void initTimer() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is January 1; endDate stays now, so no future year
        // can be picked.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this.requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                // The picked date becomes the new `current`, and the new range is built from it.
                current = new DateTime(date.getTime());
                tvDate.setText(current.toString("yyyy"));
                // Resets the views before the request so the previous year's figures are not left
                // showing.
                clearData();
                mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"),
                        current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"),2);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.picker_month, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tvBirthConfirm);
                TextView tvClose = v.findViewById(R.id.tvClose);
                LinearLayout timePicker = v.findViewById(R.id.timepicker);
                LinearLayout ll0 = v.findViewById(R.id.ll0);
                // These empty listeners make the two views clickable, so taps on them are consumed
                // here and do not reach the views underneath.
                ll0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                timePicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the chosen date to onTimeSelect before the picker
                        // closes.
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
        }).setContentTextSize(32).setDividerColor(Color.TRANSPARENT).setItemVisibleCount(5).setLineSpacingMultiplier(3f).setType(new boolean[]{true, false, false, false, false, false}).setLabel("年", "", "", "", "", "").setBgColor(Color.TRANSPARENT).setTextColorCenter(Color.BLACK).setTextColorOut(Color.LTGRAY).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(false).build();
    }


    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> result) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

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
    public void getDiaryCycleSuccess(UserBodyCycle data) {
        // Fills the summary views, builds `cycle`, draws the chart, selects the latest recorded
        // month and shows the unrecorded-days text.
        dismissLoadingDialog();

        // If reading begin or end throws, both views fall back to 0.
        try {
            tvStartWeight.setText(String.valueOf(data.begin));
            tvFinalWeight.setText(String.valueOf(data.end));
        } catch (Exception e) {
            e.printStackTrace();

            tvStartWeight.setText(String.valueOf(0));
            tvFinalWeight.setText(String.valueOf(0));
        }

        tvAvg.setText(String.valueOf(data.average));
        tvAvgLowest.setText(data.lowest);
        tvAvgHighest.setText(data.highest);

        cycle = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        color.add(0xff00a5cd);
        List<UserBodyResult> result = new ArrayList<>();
        try {
            // addAll throws on a null `result_list`; the catch leaves `result` empty, so every
            // month becomes "*".
            result.addAll(data.result_list);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Index in `result` where the next month's search starts. Because a match moves it past
        // the matched entry, entries must come in ascending month order, and an entry that comes
        // after a later month is never matched.
        int lastMonth = 0;



        // Each month adds exactly one entry, either its value or "*", so `cycle` always ends with
        // twelve entries. Example: with results for months 02 and 05, month 01 scans both without
        // a match and adds "*", month 02 matches index 0, months 03 and 04 add "*", month 05
        // matches index 1, and months 06 to 12 add "*" because lastMonth now equals the size.
        for (int i = 0; i < 12; i++) {
            DateTime time = current.plusMonths(i);
            int month = time.getMonthOfYear();

            if(lastMonth>=result.size()){
                cycle.add("*");
            }
            for (int j = lastMonth; j < result.size(); j++) {
                boolean getIt = false;
                UserBodyResult item = result.get(j);
                // Entries are matched against the month as "yyyy-MM".
                String refName = time.toString("yyyy-MM");
                if (item != null && !TextUtils.isEmpty(item.date)) {
                    if (item.date.equals(refName)) {
                        lastMonth= j+1;
                        getIt = true;
                        cycle.add(item.value);
                        break;
                    }
                }
                if (!getIt && j == result.size() - 1) {
                    cycle.add("*");
                }
            }

        }

        setChartData("", xVals, cycle, color);
        // Walks back from December to the last month with a value and shows it, e.g. "05" with
        // "61.5" gives 5月 and 61.5kg. If every month is "*", the i == 0 branch shows the last
        // month with an empty value.
        for (int i = cycle.size() - 1; i >= 0; i--) {
            String mon = xVals[i];
            String weigth = cycle.get(i);
            if (!weigth.equals("*")) {
                tvChart0.setText(Integer.parseInt(mon) + "月");
                tvChart1.setText(weigth + "kg");
                break;
            } else if (i == 0) {
                tvChart0.setText(Integer.parseInt(xVals[cycle.size() - 1]) + "月");
                tvChart1.setText("");
            }
        }
        tvUnUseDays.setVisibility(View.VISIBLE);
        // Example: if the text after '#' is removed has digits at indexes 3 and 4 and a non-digit
        // at 5, the three-character test fails, the two-character test passes, j becomes 2 and
        // substring(3, 5) gives the count.
        String tip = data.tips.replace("#","");
        // 天数从第4个字符开始，取1到3位数字
        int j=1;
        if (tip.substring(3, 6).matches("\\d+")) {
            j = 3;
        } else if (tip.substring(3, 5).matches("\\d+")) {
            j = 2;
        }
        CharSequence charSequence = buildUnrecordedDaysText(Integer.parseInt(tip.substring(3, j+3)));
        tvUnUseDays.setText(charSequence);

    }

    /**
     * Joins the six TextItem2 parts and styles the characters from the end of getValue() plus
     * getUnit() for the length of getValue2() at 24sp, in the given colour and in bold, so only
     * the `minute` text stands out.
     */
    public CharSequence buildUnrecordedDaysText(int minute) {
        Context context = this.requireContext();
        TextItem2 textItem2 = new TextItem2("", "本年有", String.valueOf(minute), "天未记录体重，每天记录养成好习惯");

        String str = textItem2.getValue() + textItem2.getUnit() + textItem2.getValue2() + textItem2.getUnit2() + textItem2.getValue3() + textItem2.getUnit3();
        SpannableStringBuilder style = new SpannableStringBuilder(str);

        return new TextViewUtil(style)
                .setSizeSpanSpToPx(context, String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length() + textItem2.getUnit().length() + String.valueOf(textItem2.getValue2()).length(), 24)
                .setForegroundColorSpan(context,String.valueOf(textItem2.getValue()).length()+textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length()+textItem2.getUnit().length()+String.valueOf(textItem2.getValue2()).length(), Color.parseColor("#D9000000"))
                .setStyleSpan(context,String.valueOf(textItem2.getValue()).length()+textItem2.getUnit().length(), String.valueOf(textItem2.getValue()).length()+textItem2.getUnit().length()+String.valueOf(textItem2.getValue2()).length(), Typeface.BOLD)
                .build();
    }
    @Override
    public void getDiaryCycleFail(String msg) {
        // Closes the loading dialog and shows the failure message; the views keep what they showed
        // before.
        dismissLoadingDialog();
        toast(msg);


    }

    /**
     * Empties the chart's values and resets every summary view to zero, including the
     * unrecorded-days text built with a count of 0.
     */
    private void clearData(){
        try {
            if(rbc1.getData()!=null){
                rbc1.getData().clearValues();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();
        this.tvChart0.setText("");
        this.tvChart1.setText("");
        tvUnUseDays.setText(buildUnrecordedDaysText(0));
        tvStartWeight.setText(String.valueOf(0));
        tvFinalWeight.setText(String.valueOf(0));

        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
        tvUnUseDays.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDiaryCycleSugarSuccess(String type, UserBodyCycle data) {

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


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_DIARY_WEIGHT_YEAR:
                try {

                    // The event data is the bar index posted from the chart listener.
                    if (cycle != null && cycle.size() >= (int) event.getData()) {
                        String mon = xVals[(int) event.getData()];
                        String weigth = cycle.get((int) event.getData());
                        tvChart0.setText(Integer.parseInt(mon) + "月");
                        // A "*" month shows its label with an empty value.
                        if (weigth.equals("*")) {
                            tvChart1.setText("");
                        } else {
                            tvChart1.setText(weigth + "kg");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                // Only sets the flag; the reload happens in the next onResume.
                firstVisible=true;
                break;
        }
    }
}
