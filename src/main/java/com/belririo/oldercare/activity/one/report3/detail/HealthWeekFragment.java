/*
 * Shows a weekly health-warning report made of three parts: a seven-day stacked bar chart of
 * heart, breathing and leave-bed warning counts, the selected day's total, and weekly totals for
 * each warning kind. Data arrives through the activity-scoped ReportViewModel. The week-end date
 * fills currentDate and the date range label. Each new ReportCycle is stored in reportCycle and
 * passed to freshReport, which either rebuilds the chart through updateReport and setChartData or
 * blanks it through clearReport. Bar selections and clicks go out as EventBus events, and
 * receiveEvent handles the fragment's own bar-selection event using the cycle list that
 * updateReport built; updateReport needs currentDate to be set before it runs.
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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HealthWeekFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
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
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    /**
     * Kept in step with the view model's elder-mode value by the observer in initData.
     */
    boolean elderMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_health_week;
    }


    /**
     * Labels for the seven bars; index i labels the bar at x = i and the day entry at
     * cycle.get(i).
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * One RemindTimes per day, oldest first. updateReport rebuilds it, clearReport empties it, and
     * receiveEvent reads it.
     */
    List<RemindTimes> cycle = new ArrayList<>();
    ReportViewModel reportViewModel;
    /**
     * Latest cycle from the view model; null means no report, which onClickView1 and onViewClick3
     * both check.
     */
    ReportCycle reportCycle;
    /**
     * Last day of the shown week; the chart covers currentDate minus six days through currentDate.
     */
    DateTime currentDate;

    @Override
    protected void initView(Bundle savedInstanceState, View v, Bundle extras) {
        initChart();
        // Selecting a bar does not update the labels directly: it posts the bar's x index as an
        // event, and receiveEvent then handles it.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        // Scoping the view model to the activity gives this fragment the same instance as the
        // activity and its other fragments, so the week date and cycle it observes are shared.
        reportViewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ReportViewModel.class);
        // A missing value counts as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // The first read is guarded because the value may not be set yet; a failure is logged and
        // the label keeps its previous text.
        try {
            currentDate = (DateTime) reportViewModel.getWeekDate().getValue();
            // The label spans seven days ending on currentDate, written as start~end in MM.dd
            // form, with the start taken six days back.
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Re-reads the value from the view model rather than using the observer's
                    // argument.
                    currentDate = (DateTime) reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        // Each new cycle, including null, replaces reportCycle and redraws the screen through
        // freshReport.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                HealthWeekFragment.this.reportCycle = reportCycle;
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

    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2})
    public void onClickView1(View v) {
        // The type extra is always 1 here; the title extra carries index 0, 1 or 2, depending on
        // which of ll0, ll1 or ll2 was clicked.
        Intent intent = new Intent(requireActivity(), LeaveBedDetailActivity.class);
        intent.putExtra("type", 1);
        int index = 0;
        switch (v.getId()) {
            case R.id.ll1:
                index = 1;
                break;
            case R.id.ll2:
                index = 2;
                break;
        }
        intent.putExtra("title", index);
        ArrayList list = new ArrayList();
        // Collects, across every day's stage, the warnings whose type label matches
        // checkWarningTitle for the clicked card and whose level is not "-". With no report, the
        // detail screen gets an empty list.
        if (reportCycle != null && reportCycle.health_quality != null && reportCycle.health_quality.health_stage != null) {
            for (HealthStage stage : reportCycle.health_quality.health_stage) {
                if (stage != null && stage.warning_info_list != null) {
                    for (ReportWarningInfoCycle cycle : stage.warning_info_list) {
                        if (cycle.warning_type.equals(checkWarningTitle(index))) {
                            if (!cycle.warning_level.equals("-"))
                                list.add(cycle);
                        }
                    }
                }
            }
        }
        intent.putParcelableArrayListExtra("list", list);
        requireActivity().startActivity(intent);
    }

    /**
     * Clicking the date range only sends the week-calendar event, with an empty payload.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;

        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // The voice event is sent only after a report has arrived; without one the click
                // does nothing.
                if (reportCycle != null) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 13));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clicking llBottom sends the mode-update-loading event with an empty payload.
     */
    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        if (baseEvent.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_HEALTH) {
            try {
                // The index comes from the bar's x value. It is rejected when it falls outside
                // cycle or past the seven labels, so a selection made after clearReport emptied
                // cycle does nothing.
                if (cycle == null || cycle.size() <= (int) baseEvent.getData() || (int) baseEvent.getData() >= 7) {
                    return;
                }
                RemindTimes remindTimes = cycle.get((int) baseEvent.getData());
                tvChart0.setText(xVals[(int) baseEvent.getData()]);
                // The day total is the sum of the three counts; for example, 2 heart, 1 breathing
                // and 0 leave-bed warnings show as "3次".
                tvChart1.setText((remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes) + "次");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * A report redraws everything, and null resets the screen to placeholders.
     */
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
        cycle = new ArrayList<>();
        // getData is null before the first setChartData call; clearValues keeps the data object
        // but removes its entries, and the chart is then told to redraw.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0.setText("-次");
        // All three totals return to the same neutral color because no warning status is known.
        tv0.setTextColor(0xD9000000);
        tv1.setTextColor(0xD9000000);
        tv2.setTextColor(0xD9000000);
        tv1.setText("-次");
        tv2.setText("-次");
    }

    /**
     * 更新报告
     */
    private void updateReport(ReportCycle data) {
        // Builds exactly seven day entries, oldest first. Each day gets either the matching
        // stage's counts or an empty RemindTimes.
        cycle = new ArrayList<>();
        List<Integer> values = new ArrayList<Integer>();
        // One color per stack segment, in the heart, breathing, leave-bed order used in
        // setChartData.
        values.add(0xFFFFBE99);
        values.add(0xFF62AAFF);
        values.add(0xFFDAA0FF);
        List<HealthStage> stage = new ArrayList<>();
        // A missing health_quality or stage list is logged and leaves stage empty, so all seven
        // days become empty entries.
        try {
            stage.addAll(data.health_quality.health_stage);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        LogUtil.e("==health_week== stage:" + JsonHelp.toJson(stage));
        int index = 0;
        for (int j = 0; j < 7; j++) {
            DateTime time = currentDate.minusDays(6 - j);
            if (index >= stage.size()) {
                cycle.add(new RemindTimes());
            }

            // The scan resumes at index, just past the last matched stage, so stages are expected
            // in date order. Example: with stages dated on days 2 and 5, days 0 and 1 scan both
            // stages and get empty entries, and day 2 matches stage 0. Days 3 and 4 scan stage 1
            // and get empty entries, day 5 matches it, and day 6 finds index past the end and gets
            // an empty entry.
            for (int i = index; i < stage.size(); i++) {
                HealthStage healthStage = stage.get(i);
                String timeStr = time.toString("yyyy-MM-dd");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(timeStr)) {
                    cycle.add(new RemindTimes(healthStage.warning_heart_times, healthStage.warning_breath_times, healthStage.warning_left_bed_times));
                    index = i + 1;
                    break;
                } else if (i == (stage.size() - 1)) {
                    cycle.add(new RemindTimes());
                }
            }

        }
        // Draws the seven entries, then walks back from the last day and shows the first day with
        // a nonzero total. If all seven totals are zero, the walk ends at i == 0 and shows the
        // last label with an empty count.
        setChartData("", xVals, cycle, values);
        //默认显示最新结果
        for (int i = xVals.length - 1; i >= 0; i--) {
            RemindTimes remindTimes = cycle.get(i);
            int total = (remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes);
            if (total == 0) {
                if (i == 0) {
                    LogUtil.e("==week0==" + xVals[xVals.length - 1]);
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                }
            } else {
                LogUtil.e("==week0==" + xVals[xVals.length - 1]);
                tvChart0.setText(xVals[i]);
                tvChart1.setText(total + "次");
                break;
            }
        }
        ReportWarningInfoStatistics report = data.warning_info_statistics;
        // For leave-bed, status 0 takes one color and any other value takes the other. For heart
        // and breathing below, only 0 and 1 set a color, so other values keep whatever color the
        // view had before.
        switch (report.outBedWarnStatus) {
            case 0://正常
                tv0.setTextColor(0xFF3DA400);
                break;
            default://异常
                tv0.setTextColor(0xFFED7400);
                break;
        }
        tv0.setText(report.outBedWarnTimes + "次");
        switch (report.heartWarnStatus) {
            case 0:
                tv1.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1.setTextColor(0xFFED7400);
                break;
        }
        tv1.setText(report.heartWarnTimes + "次");

        switch (report.breathWarnStatus) {
            case 0:
                tv2.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv2.setTextColor(0xFFED7400);
                break;
        }
        tv2.setText(report.breathWarnTimes + "次");
    }

    /**
     * Sets the chart's fixed look once: no zoom, legend or description, and seven x labels across
     * -0.5 to 6.5 so each bar sits centered on an integer slot. The final setChartData call
     * installs an empty data set with a single color.
     */
    private void initChart() {
        chart.getDescription().setText("");  //设置描述
        chart.setNoDataText("");  //没有数据时显示的文字
        chart.setPinchZoom(false);  //设置x轴和y轴能否同时缩放
        chart.setDrawBarShadow(false);  //设置是否绘制柱状图背景
        chart.setDrawGridBackground(false);  //设置是否显示表格颜色
        chart.setScaleEnabled(false);  //设置是否可以缩放
        chart.setDrawGridBackground(false);

        //Legend :  图例，即为曲线含义的说明。
        Legend l = chart.getLegend();
        l.setEnabled(false); //是否显示图例

        //此处chart 中的 xAxis 与 AxisLeft、AxisRight 并不处于同一级目录 ，而是图表 Chart 中的两个属性
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(7);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //在底部
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis axisLeft = chart.getAxisLeft();  //得到左边的y轴
        axisLeft.setDrawLabels(true);  //设置Y轴是否显示数字
        axisLeft.setAxisMinimum(0f);
        // This maximum of 25 is replaced by setChartData, which resets the axis maximum on every
        // call.
        axisLeft.setAxisMaximum(25f);
        axisLeft.setLabelCount(6);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);

        YAxis rightAxis = chart.getAxisRight();  //得到右边的y轴，此处的右边y轴是不可见的所以没有线和数字
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> values = new ArrayList<Integer>();
        values.add(0xFF00A5CD);
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<RemindTimes>(), values);
    }

    //dataSet 数据
    //xVals 下标
    //yVals 柱的值
    //values 柱的色值
    private void setChartData(String dataSet, String[] xVals, List<RemindTimes> yVals, List<Integer> values) {
        List<BarEntry> yBarEntry = new ArrayList<>();
        // maxX starts at 9, so the left axis never shows less than 0 to 9 in steps of 3. A larger
        // daily total t sets the step to t/3+1 and the maximum to three steps; for example, t = 14
        // gives step 5 and maximum 15, and t = 10 gives step 4 and maximum 12.
        int maxX = 9;
        for (int i = 0; i < yVals.size(); i++) {
            RemindTimes remindTimes = yVals.get(i);
            // Each day becomes one stacked entry at x = i with segments heart, breathing and
            // leave-bed, matching the stack labels and colors set below.
            yBarEntry.add(new BarEntry(i, new float[]{remindTimes.heartTimes, remindTimes.breathTimes, remindTimes.leaveTimes}));
            int total = (remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes);
            if (total > maxX) {
                maxX = total;
            }
        }
        int granularity = 3;
        if (maxX > 9) {
            granularity = maxX / 3 + 1;
            maxX = granularity * 3;
        }
        YAxis axisLeft = chart.getAxisLeft();  //得到左边的y轴
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates axis values to whole numbers, since the counts are integers.
                return "" + (int) value;
            }

        }); //设置左边Y轴显示的内容为String内容
        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(maxX);
        axisLeft.setGranularity(granularity);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {   //X轴显示对应String内容。
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0 && xVals.length > 0) {
                        // Negative positions such as the -0.5 axis minimum get no label; other
                        // values wrap modulo the label count.
                        int index = (int) (value % xVals.length);
                        return xVals[index];
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            //BarDataSet：一个 BarDataSet 对象就是整个BarChart中的一个柱状图(一组)，即第（index）组柱状数据。
            BarDataSet barDataSet = new BarDataSet(yBarEntry, "warning");
            barDataSet.setDrawValues(false);  //不显示柱上的数据
            barDataSet.setHighLightAlpha(120);  //设置点击后的颜色交暗
            barDataSet.setColors(values);  //支持stack内数据的着色
            barDataSet.setStackLabels(new String[]{"心率提醒", "呼吸率提醒", "离床提醒"});
            ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(barDataSet);

            BarData barData = new BarData(barDataSets); //此处的BarData BarEntry参数泛型需要与上面的一致。
            barData.setBarWidth(0.15f); //每个柱子的宽度

            //设置边框
            chart.setBorderWidth(0);

            chart.setData(barData);  //设置数据

            // The refresh is posted to the UI thread after the new data has been set on the chart.
            mActivity.runOnUiThread(() -> {
                ((BarData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            });

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Maps a card index to the warning_type label that onClickView1 filters on; any other index
     * gives an empty string.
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
