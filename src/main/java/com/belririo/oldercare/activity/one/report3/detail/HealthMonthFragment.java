/*
 * Shows a monthly warnings report as a stacked bar chart with one bar per day, plus month totals
 * for bed-leaving, heart-rate and breathing-rate warnings. An activity-scoped ReportViewModel
 * supplies the selected month and the month's ReportCycle, and each new cycle rebuilds the chart
 * through freshReport. Tapping a bar posts its index on the event bus, and receiveEvent handles
 * that same code by showing the day's label and total. Clicks on the summary rows open a detail
 * screen with that category's warnings, and other taps only post events for the hosting screen.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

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
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.one.report3.LeaveBedDetailActivity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.model.RemindTimes;
import com.belririo.oldercare.model.report.ReportWarningInfoCycle;
import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HealthMonthFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;

    @BindView(R.id.tv0)
    TextView tv0;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * Obtained with requireActivity() as the owner, so every fragment of the same activity that
     * asks for ReportViewModel gets this instance.
     */
    ReportViewModel reportViewModel;
    boolean elderMode = true;

    /**
     * Latest month data from the view model; null means nothing to show, and the voice and detail
     * handlers check it.
     */
    ReportCycle reportCycle;
    /**
     * One RemindTimes per day of the month, in day order, filled by updateReport; receiveEvent
     * indexes it with the selected bar's x value.
     */
    List<RemindTimes> cycle = new ArrayList<>();
    /**
     * Month in view; updateReport counts days and builds labels from it, so it must be set before
     * a cycle arrives.
     */
    DateTime currentDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_health_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle state) {
        // The chart is set up before the listener is attached, and initChart already gives it an
        // empty data set.
        initChart();

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //选中柱形条，发送所选 x 值
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    protected void initData() {
        reportViewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(ReportViewModel.class);
        // Boolean.TRUE.equals treats a null or not-yet-set value as false, and the observer below
        // keeps the field in step afterwards.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // The current value may be null before the view model is filled; the catch keeps that from
        // stopping initData.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime date) {
                try {
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A null cycle is passed on too, which freshReport turns into a cleared report.
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle cycle) {
                reportCycle = cycle;
                freshReport();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转 离床，心率，呼吸 详情
     * title == 0 离床；1 心率；2 呼吸率；
     */
    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2})
    public void onClickView1(View v) {
        Intent intent = new Intent(requireActivity(), LeaveBedDetailActivity.class);
        // The title extra is taken from the view id: ll0 gives 0, ll1 gives 1, ll2 gives 2.
        int type = 0;
        switch (v.getId()) {
            case R.id.ll0:
                type = 0;
                break;
            case R.id.ll1:
                type = 1;
                break;
            case R.id.ll2:
                type = 2;
                break;
        }
        intent.putExtra("type", 2);
        intent.putExtra("title", type);
        ArrayList<ReportWarningInfoCycle> warningList = new ArrayList<>();
        // Each level is null-checked because the cycle may be partly filled; with any level
        // missing, an empty list is sent.
        if (reportCycle != null && reportCycle.health_quality != null && reportCycle.health_quality.health_stage != null) {
            for (HealthStage healthStage : reportCycle.health_quality.health_stage) {
                if (healthStage != null && healthStage.warning_info_list != null) {
                    for (ReportWarningInfoCycle info : healthStage.warning_info_list) {
                        // Only warnings whose type matches the tapped row's label from
                        // checkWarningTitle are kept, and entries whose level is "-" are dropped.
                        if (info.warning_type.equals(checkWarningTitle(type)) && !info.warning_level.equals("-")) {
                            warningList.add(info);
                        }
                    }
                }
            }
        }
        // ReportWarningInfoCycle must be Parcelable to travel as an ArrayList extra.
        intent.putParcelableArrayListExtra("list", warningList);
        requireActivity().startActivity(intent);
    }

    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        if (v.getId() == R.id.reportDate) {//点击日期
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
        }
    }

    //点击语音按钮
    @OnClick({R.id.ivVoice})
    public void onViewClick3(View v) {
        if (v.getId() == R.id.ivVoice) {
            // Voice playback is not requested until a month cycle has loaded.
            if (null == reportCycle) {
                return;
            }
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 14));
        }
    }

    //点击底部区域
    @OnClick({R.id.llBottom})
    public void onViewClick2(View v) {
        if (v.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_HEALTH) {
            try {
                //当前选择的是第几个item
                if (null == cycle || cycle.size() <= (int) event.getData()) {
                    return;
                }
                RemindTimes times = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                // The day total is the sum of the three stacked counts, shown with the 次 suffix.
                tvChart1.setText((times.breathTimes + times.heartTimes + times.leaveTimes) + "次");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");

        // A new empty list means stale bar selections fail the size check in receiveEvent.
        cycle = new ArrayList<>();
        // clearValues and the refresh run only if the chart already has data; otherwise there is
        // nothing to empty.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        // A dash count in neutral translucent black marks the totals as unknown.
        tv0.setText("-次");
        tv0.setTextColor(0xD9000000);
        tv1.setTextColor(0xD9000000);
        tv2.setTextColor(0xD9000000);

        tv1.setText("-次");
        tv2.setText("-次");
    }

    /**
     * Day labels for the x-axis, one per day, built in updateReport in step with cycle.
     */
    String[] xVals;

    private void updateReport(ReportCycle reportCycle) {
        //reset
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFFFFBE99);
        colors.add(0xFF62AAFF);
        colors.add(0xFFDAA0FF);

        // Adding a month and going back one day gives the last day of the month when currentDate
        // is the first; for a 30-day month that is day 30, so days = 30.
        int days = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[days];
        // A copy of the stage list; if reading it throws because a level is null, the list stays
        // empty and every day gets a zero entry.
        List<HealthStage> health_stage = new ArrayList<>();
        try {
            health_stage.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int month = currentDate.getMonthOfYear();
        int j = 0;
        for (int i = 0; i < days; i++) {
            DateTime dateTime = currentDate.plusDays(i);
            int day = dateTime.getDayOfMonth();
            // Labels are MM.dd with both parts zero-padded, so month 3 day 7 gives "03.07".
            xVals[i] = (month > 9 ? String.valueOf(month) : ("0" + month)) + "." + (day >= 10 ? String.valueOf(day) : ("0" + day));
            // Once every stage is used, the remaining days get zero counts without searching.
            if (j >= health_stage.size()) {
                cycle.add(new RemindTimes());
                continue;
            }
            //前提 health_stage 的值是 有序的，从前往后增加
            for (int k = j; k < health_stage.size(); k++) {
                HealthStage stage = health_stage.get(k);
                String d0 = dateTime.toString("yyyy-MM-dd");
                if (null != stage && !TextUtils.isEmpty(stage.date) && stage.date.equals(d0)) {
                    cycle.add(new RemindTimes(stage.warning_heart_times, stage.warning_breath_times, stage.warning_left_bed_times));
                    // The search for the next day starts after the matched stage, so each stage is
                    // matched at most once.
                    j = k + 1;
                    break;
                } else {
                    if (k == (health_stage.size() - 1)) {
                        cycle.add(new RemindTimes());
                    }
                }
            }
        }
        // Stack colours line up with the stack order in setChartData: heart first, breath second,
        // bed-leaving third.
        setChartData("", xVals, cycle, colors);

        // Scans backwards for the most recent day with any warnings and shows it as the default
        // selection.
        for (int i = xVals.length - 1; i >= 0; i--) {
            RemindTimes times = cycle.get(i);
            int sum = times.breathTimes + times.heartTimes + times.leaveTimes;
            if (sum != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(sum + "次");
                break;
            } else {
                // If every day is zero, the last day's label is shown with an empty count.
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                } else {
                    continue;
                }
            }
        }

        // warning_info_statistics is read without a null check, so updateReport needs it set on
        // any non-null cycle.
        ReportWarningInfoStatistics statistics = reportCycle.warning_info_statistics;
        // Any non-zero out-of-bed status shows orange, and zero shows green.
        if (statistics.outBedWarnStatus != 0) {
            tv0.setTextColor(0xFFED7400);
        } else {
            tv0.setTextColor(0xFF3DA400);
        }

        tv0.setText(statistics.outBedWarnTimes + "次");

        // Heart and breath only change colour for status 0 or 1; any other value keeps the colour
        // from the last update.
        switch (statistics.heartWarnStatus) {
            case 0:
                tv1.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1.setTextColor(0xFFED7400);
                break;
        }
        tv1.setText(statistics.heartWarnTimes + "次");

        switch (statistics.breathWarnStatus) {
            case 0:
                tv2.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv2.setTextColor(0xFFED7400);
                break;
        }
        tv2.setText(statistics.breathWarnTimes + "次");
    }

    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        //设置按比例放缩柱状图
        chart.setPinchZoom(false);
        //是否绘制背景阴影 默认false
        chart.setDrawBarShadow(false);
        //是否绘制网格背景
        chart.setDrawGridBackground(false);
        //禁止放缩
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        //坐标最小值
        xAxis.setAxisMinimum(-0.5f);
        //设置字体是否显示
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        //设置x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(false);
        //是否绘制网格线条
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis leftAxis = chart.getAxisLeft();
        //是否绘制标签，字体
        leftAxis.setDrawLabels(true);
        // The 0 to 25 range here is replaced by the maximum and granularity that setChartData
        // computes.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(25f);

        leftAxis.setLabelCount(6);

        //是否绘制轴轴线，Y轴的线条
        leftAxis.setDrawAxisLine(false);
        //设置Y轴字体颜色
        leftAxis.setTextColor(0x99000000);
        //是否绘制Y轴的网格线条
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> integerList = new ArrayList<>();
        integerList.add(0xFF00A5CD);
        // Starts the chart with an empty data set, so getData() is non-null from the start.
        setChartData("", new String[0], new ArrayList<>(), integerList);
    }

    /**
     * 设置图表数据
     */
    private void setChartData(String title, String[] xAxisValue, List<RemindTimes> logsBeans, List<Integer> ll) {
        List<BarEntry> values = new ArrayList<>();

        // The y-axis top never goes below 9, even when every day has fewer warnings.
        int max = 9;
        for (int i = 0; i < logsBeans.size(); i++) {
            RemindTimes logsBean = logsBeans.get(i);
            float val0 = logsBean.heartTimes;
            float val1 = logsBean.breathTimes;
            float val2 = logsBean.leaveTimes;
            values.add(new BarEntry(i, new float[]{val0, val1, val2}));
            int temp = logsBean.heartTimes + logsBean.breathTimes + logsBean.leaveTimes;
            if (temp > max) {
                max = temp;
            }
        }

        // Above 9 the top is raised to the next multiple of 3 above the largest daily sum, with
        // steps of a third of it: a maximum of 20 gives g = 7 and a top of 21.
        int g = 3;
        if (max > 9) {
            g = max / 3 + 1;
            max = g * 3;
        }
        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Resetting first drops the earlier fixed maximum, so the new top also applies when it is
        // smaller.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(g);

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative positions, such as the -0.5 axis start, get no label.
                if (value < 0)
                    return "";

                String axisValue = "";
                try {
                    if (xAxisValue.length > 0) {
                        // The modulo keeps any position inside the label array, so value 31 with
                        // 31 labels maps back to index 0.
                        axisValue = xAxisValue[(int) (value % xAxisValue.length)];
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return axisValue;
            }
        });
        BarDataSet set1;

        try {
            set1 = new BarDataSet(values, "warning");

            set1.setDrawValues(false);
            // 高亮的是选取的哪个柱形条
            set1.setHighLightAlpha(120);
            set1.setColors(ll);

            // Stack labels follow the order of the entry's float array: heart, breath,
            // bed-leaving.
            set1.setStackLabels(new String[]{"心率提醒", "呼吸率提醒", "离床提醒"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            //设置柱形图宽度
            data.setBarWidth(0.2f);
            chart.setBorderWidth(0);
            chart.setData(data);
            // The refresh is posted to the UI thread through mActivity, so setChartData must only
            // run while the fragment is attached.
            mActivity.runOnUiThread(() -> {
                ((BarData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a row index into the warning_type text used for filtering; any other index gives an
     * empty string, which matches no warning.
     */
    private String checkWarningTitle(int type) {
        switch (type) {
            case 0:
                return "离床";
            case 1:
                return "心率";
            case 2:
                return "呼吸率";
        }
        return "";
    }
}
