/*
 * Shows one year of warning counts as twelve stacked monthly bars, with three colour-coded totals
 * underneath. An activity-scoped ReportViewModel supplies the year date and a ReportCycle. Each
 * new cycle goes through freshReport, which either clears the views or calls updateReport.
 * updateReport turns the cycle's stages into twelve RemindTimes entries and hands them to
 * setChartData. A tap on a bar posts the month index over EventBus, and receiveEvent turns it into
 * the caption above the chart. The date, voice and bottom views only post events, while the three
 * rows open LeaveBedDetailActivity with the matching warnings.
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

public class HealthYearFragment extends MyBaseFragment<BasePresenter> {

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
     * Created with requireActivity(), so it is the same instance for everything that asks the same
     * activity for a ReportViewModel.
     */
    ReportViewModel reportViewModel;
    /**
     * Latest cycle from getYearCycle. When it is null, freshReport clears the views and the voice
     * button posts nothing.
     */
    ReportCycle reportCycle;

    /**
     * Base date for the year. updateReport adds 0 to 11 months to it to build the key for each
     * month.
     */
    DateTime currentDate;

    boolean elderMode = true;


    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle extraData) {
        // Chart styling and an empty data set are set up once here. Later updates only replace the
        // data.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x value is its month index, 0 to 11. It is sent over EventBus, and the
                // EVENTBUS_REPORT3_YEAR_HEALTH branch of receiveEvent uses it to fill the caption.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Comparing with Boolean.TRUE turns a null value into false. The observer below keeps the
        // field current afterwards.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // If getYearDate holds null, toString throws and the exception is caught, so the label
        // keeps its previous text.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Updates currentDate as well as the label, so the next updateReport builds
                    // month keys for the new year.
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle1) {
                // Every new cycle, including null, redraws the whole report.
                reportCycle = reportCycle1;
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_health_year;
    }


    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                // Only posts the event with an empty payload. The label changes only when
                // getYearDate later emits a new date.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
                break;
        }
    }


    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // Playback is requested only after a cycle has arrived. The payload 15 is passed
                // through as it is.
                if (reportCycle != null) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 15));
                }
                break;
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }


    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2})
    public void onClickView1(View view) {

        Intent intent = new Intent(requireActivity(), LeaveBedDetailActivity.class);
        intent.putExtra("type", 2);
        // Defaults to 2, so an id that matches no case behaves like ll2.
        int select = 2;
        switch (view.getId()) {
            case R.id.ll0:
                select = 0;
                break;
            case R.id.ll1:
                select = 1;
                break;
            case R.id.ll2:
                select = 2;
                break;

        }
        // The row index also picks the warning type through checkWarningTitle: 0 is leave-bed, 1
        // is heart rate and 2 is breathing rate.
        intent.putExtra("title", select);
        ArrayList<ReportWarningInfoCycle> as = new ArrayList<>();
        // A missing cycle, quality block, stage list, stage or warning list adds nothing, so the
        // activity may receive an empty list.
        if (reportCycle != null && reportCycle.health_quality != null && reportCycle.health_quality.health_stage != null) {
            List<HealthStage> stageList = reportCycle.health_quality.health_stage;
            for (HealthStage stage : stageList) {
                if (stage != null && stage.warning_info_list != null) {
                    for (ReportWarningInfoCycle warningInfo : stage.warning_info_list) {
                        // Keeps warnings of the row's type whose level is not "-", gathered from
                        // every stage in list order.
                        if (warningInfo.warning_type.equals(checkWarningTitle(select))) {
                            if (!warningInfo.warning_level.equals("-")) {
                                as.add(warningInfo);
                            }
                        }
                    }
                }
            }
        }
        intent.putParcelableArrayListExtra("list", as);
        requireActivity().startActivity(intent);

    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_YEAR_HEALTH:
                try {
                    // The data is the month index from the chart tap. The size check and the
                    // surrounding catch both guard the lookups into cycle and xVals.
                    if (cycle == null || cycle.size() < (int) event.getData()) {
                        return;
                    }
                    RemindTimes remindTimes = cycle.get((int) event.getData());
                    tvChart0.setText(xVals[(int) event.getData()] + "月");
                    // The caption shows the month and the sum of the three counts. For example,
                    // heart 2, breath 1 and leave 4 give "7次".
                    tvChart1.setText(remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes + "次");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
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

        // Replacing cycle means a later tap event looks up an empty list instead of the previous
        // year's months.
        cycle = new ArrayList<>();
        // getData is null until setChartData first succeeds. clearValues removes the data sets but
        // keeps the chart and its axis setup.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        // Dashes replace the counts, and all three totals get the same text colour.
        tv0.setText("-次");
        tv0.setTextColor(0xd9000000);
        tv1.setTextColor(0xd9000000);
        tv2.setTextColor(0xd9000000);

        tv1.setText("-次");
        tv2.setText("-次");
    }

    List<RemindTimes> cycle = new ArrayList<>();

    private void updateReport(ReportCycle day) {

        // 根据当前年份起始日期生成 12 个月的提醒次数列表，缺失的月份补空数据

        cycle = new ArrayList<>();

        // One colour per stack segment, in the same order as the stacked values: heart, breath,
        // leave.
        List<Integer> colors = new ArrayList<>();
        colors.add(0xffffbe99);
        colors.add(0xff62aaff);
        colors.add(0xffdaa0ff);

        List<HealthStage> healthStages = new ArrayList<>();
        // If health_quality or its stage list is missing, this throws and is caught. healthStages
        // stays empty, so every month gets an empty RemindTimes.
        try {
            healthStages.addAll(day.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index of the first stage not yet matched. Each month searches only from here on, so this
        // relies on the stages being in month order.
        int tempLogMonth = 0;
        // Example with stages for months 1 and 3. Month 1 matches stage 0, making tempLogMonth 1.
        // Month 2 checks stage 1, misses, and since it is the last stage adds an empty entry.
        // Month 3 matches stage 1, making tempLogMonth 2. Months 4 to 12 hit the size check. That
        // gives 12 entries in all.
        for (int index = 0; index < 12; index++) {
            // When currentDate is null, nothing is added and cycle stays empty.
            if (currentDate != null) {
                DateTime dateTime = currentDate.plusMonths(index);

                if (tempLogMonth >= healthStages.size()) {
                    cycle.add(new RemindTimes());
                }

                for (int i = tempLogMonth; i < healthStages.size(); i++) {
                    HealthStage healthStage = healthStages.get(i);
                    String dateTimeResult = dateTime.toString("yyyy-MM");

                    if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(dateTimeResult)) {
                        cycle.add(new RemindTimes(healthStage.warning_heart_times, healthStage.warning_breath_times, healthStage.warning_left_bed_times));
                        tempLogMonth = i;
                        tempLogMonth++;
                        break;
                    } else if (i == healthStages.size() - 1) {
                        cycle.add(new RemindTimes());
                    }
                }
            }
        }
        // xVals always holds 12 labels, which matches the 12 entries built above when currentDate
        // is set.
        setChartData("", xVals, cycle, colors);

        // Walks back from the last month to find the latest month with any warnings and shows it
        // in the caption. If every month is zero, index 0 shows month 12 with an empty count.
        for (int index = xVals.length - 1; index >= 0; index--) {
            RemindTimes remindTimes = cycle.get(index);
            int temp = remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes;
            if (temp != 0) {
                tvChart0.setText(xVals[index] + "月");
                tvChart1.setText(temp + "次");
                break;
            } else if (index == 0) {
                tvChart0.setText(xVals[xVals.length - 1] + "月");
                tvChart1.setText("");
            }
        }

        ReportWarningInfoStatistics week = day.warning_info_statistics;

        // For the leave-bed total, status 0 picks one colour and any non-zero status picks the
        // other.
        if (week.outBedWarnStatus != 0) {
            tv0.setTextColor(0xffed7400);
        } else {
            tv0.setTextColor(0xff3da400);
        }
        tv0.setText(week.outBedWarnTimes + "次");

        // Heart and breath use a switch, so a status other than 0 or 1 leaves the view's existing
        // colour in place.
        switch (week.heartWarnStatus) {
            case 0:
                tv1.setTextColor(0xff3da400);
                break;
            case 1:
                tv1.setTextColor(0xffed7400);
                break;
        }
        tv1.setText(week.heartWarnTimes + "次");

        switch (week.breathWarnStatus) {
            case 0:
                tv2.setTextColor(0xff3da400);
                break;
            case 1:
                tv2.setTextColor(0xffed7400);
                break;
        }
        tv2.setText(week.breathWarnTimes + "次");

    }

    String[] xVals = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
            "12"};

    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false); // 隐藏底部提示

        XAxis xAxis = chart.getXAxis();
        // A range of -0.5 to 11.5 centres bars 0 to 11 with half a slot of margin on each side.
        // Twelve labels at granularity 1 put one label under each bar.
        xAxis.setLabelCount(12);
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);
        xAxis.setGridLineWidth(0f);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        axisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        // These limits are replaced by setChartData, starting with the empty call at the end of
        // this method.
        axisLeft.setAxisMaximum(25f);
        axisLeft.setLabelCount(6); // 6 labels
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);

        // Installs an empty data set and the axis formatters before any cycle arrives.
        setChartData("", new String[]{}, new ArrayList<>(), colors);

    }


    private void setChartData(String legend, String[] xArray, List<RemindTimes> remindTimesList, List<Integer> colors) {

        // The axis maximum starts at 9 with a step of 3 and only grows, so small totals are still
        // drawn on a 0 to 9 axis.
        int max = 9;

        int granularity = 3;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < remindTimesList.size(); i++) {
            RemindTimes remindTimes = remindTimesList.get(i);
            // Each bar stacks the heart, breath and leave counts in that order, matching the stack
            // labels and colours.
            yVals1.add(new BarEntry(i, new float[]{remindTimes.heartTimes, remindTimes.breathTimes, remindTimes.leaveTimes}));

            // max tracks the largest stacked total, so no bar extends past the axis.
            int temp = remindTimes.heartTimes + remindTimes.breathTimes + remindTimes.leaveTimes;
            max = temp > max ? temp : max;
        }

        // Round the axis maximum up to a multiple of 3 so the labels stay whole numbers
        if (max > 9) {
            // Example: a top total of 14 gives granularity 14/3+1 = 5 and max 15. A total of 12
            // also gives 5 and 15, so the maximum ends up strictly above the tallest bar.
            granularity = max / 3 + 1;
            max = granularity * 3;
        }

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        // resetAxisMaximum drops the previous custom maximum before the new one is set.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(max);
        yAxis.setGranularity(granularity);


        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {

                    // Negative positions, such as the -0.5 axis edge, get no label. So does every
                    // position when the label array is empty.
                    if (value < 0 || xArray.length <= 0) {
                        return "";
                    }
                    // Wraps positions past the end of the array. For example, 13 with 12 labels
                    // becomes 1.
                    value %= xArray.length;
                    return xArray[(int) value];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "warning");
            set1.setDrawValues(false);
            set1.setHighLightAlpha(0x78);
            set1.setColors(colors);
            set1.setStackLabels(new String[]{"心率提醒", "呼吸率提醒", "离床提醒"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            float groupSpace = 0.2f;
            // Each bar fills 0.2 of its unit slot, and the rest is gap.
            data.setBarWidth(groupSpace);

            chart.setBorderWidth(0);
            chart.setData(data);


            // The refresh is posted to the UI thread through mActivity. The new data has already
            // been set on the chart above.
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
     * Maps row index 0, 1 and 2 to the warning_type strings for leave-bed, heart rate and
     * breathing rate. Any other index returns an empty string.
     */
    private String checkWarningTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "离床";
                break;
            case 1:
                title = "心率";
                break;
            case 2:
                title = "呼吸率";
                break;
        }
        return title;
    }


}
