/*
 * Shows one month of daily snore counts as a bar chart, with a headline day and count, plus the
 * analysis and advice text from the shared report. initData takes the month and the report cycle
 * from an activity-scoped ReportViewModel, and each new cycle goes through freshReport, which
 * either rebuilds the per-day data or clears everything. updateReport turns the report's health
 * stages into two arrays indexed by day, the cycle list of counts and the xVals labels, and passes
 * them to setChartData. When a bar is tapped, its index goes out on the event bus, and
 * receiveEvent reads both arrays at that index to update the headline.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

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
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NSnoreMonthFragment extends MyBaseFragment<BasePresenter> {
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
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.tvReason)
    TextView tvReason;

    DateTime currentDate;
    ReportCycle reportCycle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_snore_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle bundle) {
        initChart();
        // Bar entries use the day index as their x value, so the value sent here is the same index
        // used for cycle and xVals.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_SNORE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        Application application = requireActivity().getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        // The model is scoped to the activity, not to this fragment, so the month and cycle seen
        // here are the ones the host and any sibling fragments share.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Seeded from the current value so the flag is right before the first change arrives; a
        // null value counts as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, aBoolean -> elderMode = aBoolean);
        // currentDate is read at once because updateReport needs it; if the month is still null,
        // the format call throws and is caught here, leaving the label unchanged.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getMonthDate().observe(this, time -> {
            try {
                currentDate = reportViewModel.getMonthDate().getValue();
                reportDate.setText(currentDate.toString("yyyy.MM"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Every cycle emission, including null, is stored and then redrawn or cleared by
        // freshReport.
        reportViewModel.getMonthCycle().observe(this, reportCycle -> {
            this.reportCycle = reportCycle;
            freshReport();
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

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                //选择日期
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // Taps are ignored until a report cycle has arrived.
                if (reportCycle == null)
                    return;
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 22));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
            default:
                break;
        }
    }

    boolean elderMode = true;
    ReportViewModel reportViewModel;

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        if (baseEvent.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_SNORE) {
            try {
                // The event data is the day index, and cycle and xVals share it, so the label and
                // the count always describe the same day; any failed lookup is caught and printed.
                if (cycle == null && cycle.size() < (int) baseEvent.getData())
                    return;
                String string = cycle.get((int) baseEvent.getData());
                tvChart0.setText(xVals[(int) baseEvent.getData()]);
                tvChart1.setText(string + "次");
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

    /**
     * The day list is reset to empty so later selection events find nothing to show, and bar
     * values are cleared only when the chart already has data.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        cycle = new ArrayList<>();
        if (chart.getData() != null) {
            chart.getBarData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    /**
     * One entry per day of the month: the snore count as text, or "*" when no stage matched that
     * day.
     */
    List<String> cycle = new ArrayList<>();
    String[] xVals;

    private void updateReport(ReportCycle cycle) {
        this.cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // 一个月有多少天 作为x坐标
        int day = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[day];
        List<HealthStage> healthStages = new ArrayList<>();
        try {
            healthStages.addAll(cycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int month = currentDate.getMonthOfYear();
        // index marks the first health stage not yet used. Each day scans forward from it, and a
        // match consumes that stage and every stage before it, so the scan never goes back.
        for (int i = 0, index = 0; i < day; i++) {
            DateTime d = currentDate.plusDays(i);
            int d1 = d.getDayOfMonth();
            // Labels are zero-padded as month.day; month 3, day 7 gives "03.07".
            xVals[i] = ((month > 9 ? month + "" : "0" + month) + "." + (d1 >= 10 ? "" + d1 : "0" + d1));
            // Once every stage is used, the inner loop cannot run, so the day gets "*" here.
            // Otherwise "*" is added only when the last stage has been checked without a match,
            // which keeps exactly one entry per day.
            if (index >= healthStages.size()) {
                this.cycle.add("*");
                colors.add(0xFF00A5CD);
            }
            for (int j = index; j < healthStages.size(); j++) {
                HealthStage healthStage = healthStages.get(j);
                String format = d.toString("yyyy-MM-dd");
                if (healthStage == null || TextUtils.isEmpty(healthStage.date) || !healthStage.date.equals(format)) {
                    if (j == healthStages.size() - 1) {
                        this.cycle.add("*");
                        colors.add(0xFF00A5CD);
                    }
                } else {
                    this.cycle.add("" + healthStage.snore);
                    colors.add(0xFF00A5CD);
                    index = ++j;
                    break;
                }
            }
        }
        setChartData("", xVals, this.cycle, colors);
        // Walks back from the last day to find the latest day with a nonzero count and shows it;
        // if there is none, the last day's label is shown with no count.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String data = this.cycle.get(i);
            // 无数据的日期记为"*"，跳过
            if (!"*".equals(data) && Integer.parseInt(data) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(data + "次");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        if (cycle.health_quality != null && cycle.health_quality.snore != null) {
            tvReason.setText(cycle.health_quality.snore.analysis);
            tvSuggestion.setText(cycle.health_quality.snore.advice);
        } else {
            tvReason.setText("");
            tvSuggestion.setText("");
        }
    }

    /**
     * Sets a fixed look for the axes and then installs an empty data set, so setChartData can
     * later reuse it rather than build a new one.
     */
    private void initChart() {
        Description description = chart.getDescription();
        description.setText("");
        chart.setNoDataText("");

        //设置触摸手势
        //设置为true，则启用图表缩放事件
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        // 取消显示图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        chart.setExtraBottomOffset(14);

        //获取此图表的x轴
        XAxis xAxis = chart.getXAxis();
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴从-0.5开始
        xAxis.setAxisMinimum(-0.5f);
        //是否绘制x轴上对应的坐标值
        xAxis.setDrawLabels(true);
        //设置x轴上坐标值对应的文字颜色
        xAxis.setTextColor(0xFFB3B3B3);
        //设置x轴上坐标值对应文字的字体大小
        xAxis.setTextSize(14f);
        xAxis.setAvoidFirstLastClipping(false);
        //是否绘制网格线
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);
        //获取此图表的左轴
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        axisLeft.setAxisMinimum(0);
        // This maximum and the label count below are defaults; setChartData resets the maximum on
        // every call.
        axisLeft.setAxisMaximum(1000f);
        //标签数目是6个
        axisLeft.setLabelCount(6);
        axisLeft.setTextSize(14f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);

        //获取此图表的右轴
        YAxis axisRight = chart.getAxisRight();
        //是否绘制坐标轴上的对应的文字
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        //是否绘制网格线
        axisRight.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        setChartData("", new String[]{}, new ArrayList<>(), colors);
    }

    /**
     * Days marked "*" get no bar, so a missing day leaves a gap instead of a zero bar.
     */
    private void setChartData(String tag, String[] xVals, List<String> data, List<Integer> colors) {
        List<BarEntry> yVals1 = new ArrayList<>();
        // The y range never goes below 500, and it rises to the ceiling of the largest value.
        int maxData = 500;
        for (int i = 0; i < data.size(); i++) {
            if (!"*".equals(data.get(i))) {
                float v = Float.parseFloat(data.get(i).trim());
                yVals1.add(new BarEntry(i, v));
                if (v > maxData) {
                    maxData = (int) Math.ceil(v);
                }
            }
        }
        int granularity = 100;
        // Above 500, the step becomes 100 plus a fifth of the peak, and the top is five steps; a
        // peak of 730 gives a step of 246 and a top of 1230, which matches the six labels set in
        // initChart.
        if (maxData > 500) {
            granularity = granularity + maxData / 5;
            maxData = granularity * 5;
        }
        final int MAX = maxData;
        // 获取左轴对象
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // 重置左轴最大值
        yAxis.resetAxisMaximum();
        // 设置左轴最大值
        yAxis.setAxisMaximum(MAX);
        yAxis.setGranularity(granularity);

        XAxis xAxis = chart.getXAxis();
        // The formatter keeps the xVals array passed into this call. Negative positions, such as
        // the -0.5 axis start, get no label, and with an empty array the lookup throws, is caught,
        // and gives an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        return xVals[(int) (value % xVals.length)];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });

        try {
            BarDataSet dataSet;
            // 判断图表中原来是否有数据
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                dataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                dataSet.setValues(yVals1);
                dataSet.setColors(colors);
                // The refresh and redraw are posted to the UI thread.
                mActivity.runOnUiThread(() -> {
                    chart.getBarData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                //关闭令外增加的值的显示
                dataSet = new BarDataSet(yVals1, "");
                dataSet.setDrawValues(false);
                dataSet.setHighLightAlpha(120);
                dataSet.setColors(colors);

                ArrayList<IBarDataSet> list = new ArrayList<>();
                list.add(dataSet);

                BarData mBarData = new BarData(list);
                float barWidth = 0.2f;
                mBarData.setBarWidth(barWidth);
                chart.setBorderWidth(0);
                chart.setData(mBarData);
                mActivity.runOnUiThread(() -> {
                    chart.getBarData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
