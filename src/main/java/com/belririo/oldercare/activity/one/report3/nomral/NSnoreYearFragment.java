/*
 * Shows a year of snoring data as a twelve-bar chart of monthly counts, with a selected-month
 * caption and analysis and advice text. initData attaches to the activity-scoped ReportViewModel
 * and observes its elder-mode flag, year date and year cycle. Each new cycle goes through
 * freshReport to either updateReport or clearReport. updateReport fills the shared `cycle` list
 * ("*" marks a month without data), which setChartData turns into bars and receiveEvent reads when
 * a tapped bar's index comes back as EVENTBUS_REPORT3_YEAR_SNORE. The view clicks only post
 * event-bus events for other code to act on.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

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

/**
 * 普通用户年报----打呼噜
 *
 */
public class NSnoreYearFragment extends MyBaseFragment<BasePresenter> {


    //=============上================
    @BindView(R.id.reportDate)
    TextView reportDate;

    /**
     * Tapping this icon posts the play-voice event, but only once a cycle has been received.
     */
    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;


    //=============下================

    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.tvReason)
    TextView tvReason;

    /**
     * Latest year cycle from the view model; null makes freshReport clear the views and makes the
     * voice click do nothing.
     */
    ReportCycle reportCycle;
    /**
     * First month of the displayed year; updateReport adds 0 to 11 months to it, and while it is
     * null no months are produced and `cycle` stays empty.
     */
    DateTime currentDate;

    /**
     * Mirrors the view model's elder-mode flag; initData reads a null value as false.
     */
    boolean elderMode = true;
    ReportViewModel reportViewModel;


    /**
     * Posts the year-calendar event with an empty payload; choosing the date is left to the
     * event's receivers.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            //选择日期
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));

        }
    }
    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // Without a cycle there is nothing to read out, so no event is sent; the integer
            // payload is passed on as is.
            if (reportCycle == null) {
                return;
            }
            //语音播放
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 23));

        }
    }

    /**
     * The bottom area only posts the mode-update-loading event with an empty payload.
     */
    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle outState) {
        initChart();
        // A tapped bar's x is its month index (0 to 11); it is posted as an int, and receiveEvent
        // below reacts to that code by updating the caption.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                //获取数据
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_SNORE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });


    }


    @Override
    protected void initData() {

        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // The view model is scoped to the activity, so this fragment shares its LiveData with
        // other code in the same activity.
        reportViewModel = new ViewModelProvider(requireActivity(), androidViewModelFactory)
                .get(ReportViewModel.class);

        // Boolean.TRUE.equals turns a missing (null) value into false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // A null year date throws here; the exception is only printed and the label keeps its
        // previous text.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The observer re-reads the current LiveData value rather than using its parameter, and
        // formats it the same way as the initial read.
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime date) {

                try {
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Every emission replaces reportCycle and redraws; a null emission clears the report.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle report) {
                reportCycle = report;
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
        return R.layout.fragment_report3_n_snore_year;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // The event data is the month index. An index past the end of cycle is ignored; a
        // non-Integer payload throws and is only printed.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_SNORE) {
            //取data
            try {
                // Example: a tap on index 5 with a 12-entry cycle shows "6月日均" and cycle[5] plus
                // "次"; a month without data therefore shows "*次".
                if (cycle != null && cycle.size() > (Integer) event.getData()) {

                    if (xVals.length > (Integer) event.getData()) {
                        tvChart0.setText("" + xVals[(Integer) event.getData()] + "月日均");
                    } else {
                        tvChart0.setText("");
                    }
                    String sleep = cycle.get((Integer) event.getData());
                    tvChart1.setText(sleep + "次");

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Month labels for indexes 0 to 11, used both by the x-axis formatter and by the caption text.
     */
    String[] xVals = {"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "10", "11", "12"};
    /**
     * One string per month: the snore count, or "*" when no matching stage exists; written by
     * updateReport and clearReport, read by setChartData and receiveEvent.
     */
    List<String> cycle = new ArrayList<>();

    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }


    private void updateReport(ReportCycle report) {

        // A new list is assigned, so receiveEvent sees either the old or the complete new month
        // list.
        cycle = new ArrayList<>();
        List<Integer> color_list = new ArrayList<>();
        List<HealthStage> health_stage_list = new ArrayList<>();
        try {
            // Covers a null health_quality or health_stage: the list then stays empty and every
            // month becomes "*".
            health_stage_list.addAll(report.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stages are matched by position: stage i counts only if its date string equals month i
        // formatted as "yyyy-MM", so a stage at the wrong position is treated as missing. Both
        // branches use the same bar colour.
        for (int i = 0; i < 12; i++) {
            if (currentDate != null) {
                DateTime dateTime = currentDate.plusMonths(i);
                HealthStage healthStage = i < health_stage_list.size() ? health_stage_list.get(i) : null;
                //对比
                String tmpMonth = dateTime.toString("yyyy-MM");
                if (healthStage != null && tmpMonth.equals(healthStage.date)) {
                    cycle.add("" + healthStage.snore);
                    color_list.add(0xFF00A5CD);
                } else {
                    cycle.add("*");
                    color_list.add(0xFF00A5CD);
                }
            }
        }

        setChartData("", xVals, cycle, color_list);
        // Scans from the last month backwards for the latest month with a nonzero count. Example:
        // counts up to index 7 and "*" after show "8月日均" with that count; if every month is "*" or
        // zero, the i == 0 branch shows "12月日均" with an empty count.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String ok = i < cycle.size() ? cycle.get(i) : "*";
            if (!"*".equals(ok) && Integer.parseInt(ok) != 0) {
                tvChart0.setText("" + xVals[i] + "月日均");
                tvChart1.setText(ok + "次");
                break;
            } else if (i == 0) {
                tvChart0.setText("" + xVals[xVals.length - 1] + "月日均");
                tvChart1.setText("");
            }
        }

        // Analysis goes to tvReason and advice to tvSuggestion; without snore data both are
        // emptied.
        if (report.health_quality != null && report.health_quality.snore != null) {
            tvReason.setText(report.health_quality.snore.analysis);
            tvSuggestion.setText(report.health_quality.snore.advice);
        } else {
            tvReason.setText("");
            tvSuggestion.setText("");
        }
    }

    /**
     * Clears the captions, month list, bar values and text, but keeps the chart's data set object
     * so the next setChartData call updates it in place.
     */
    private void clearReport() {


        tvChart0.setText("");
        tvChart1.setText("");

        cycle = new ArrayList<>();
        if (chart.getData() != null) {
            BarData data = (BarData) chart.getData();
            data.clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tvReason.setText("");
        tvSuggestion.setText("");

    }


    /**
     * 开始图表
     */
    private void setChartData(String sleep_time, String[] xVals, List<String> cycle,
                              List<Integer> color_list) {
        // "*" months get no bar; the other months get a bar at x equal to their month index.
        List<BarEntry> values = new ArrayList<>();
        //默认最大500
        int maxData = 500;
        for (int i = 0; i < cycle.size(); i++) {
            if (!"*".equals(cycle.get(i))) {
                float val = Float.parseFloat(cycle.get(i).trim());
                values.add(new BarEntry(i,
                        val));
                //最大不能低于500
                if (val > maxData) {
                    maxData = (int) Math.ceil(val);
                }
            }
        }
        // Y scale: a maximum of 500 with a step of 100 unless a value is larger. Example: a peak
        // of 730 gives maxData 730, mul_base 146, unit 246 and a maximum of 1230.
        int unit = 100;
        //同时如果最大值超过bar chart 默认的500时，需要做扩容，并5等份，一份为step
        if (maxData > 500) {
            //要做扩容
            int mul_base = maxData / 5;
            unit = 100 + mul_base;
            maxData = unit * 5;
        }
        com.github.mikephil.charting.components.YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        // This replaces the initial maximum of 1000 set in initChart.
        leftYAxis.resetAxisMaximum();
        //最终设置
        leftYAxis.setAxisMaximum(maxData);
        //设置step
        leftYAxis.setGranularity(unit);


        // Maps an x value to a month label by index modulo the label count; a negative value or an
        // empty label array gives an empty label, as after initChart.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0) {
                        if (xVals.length > 0) {
                            return xVals[(int) (value % xVals.length)];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            // An existing data set is updated in place; otherwise one is created. In both cases
            // the refresh and redraw are posted through runOnUiThread.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(color_list);
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // create a dataset and give it a type
                BarDataSet set1 = new BarDataSet(values, "");

                // Bars show no value text, have highlight alpha 120 and take 0.2 of each x unit.
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);

                set1.setColors(color_list);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f);
                chart.setBorderWidth(0f);
                chart.setData(data);
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the fixed chart style and axes, then calls setChartData with no values so that the
     * data set exists for later updates.
     */
    private void initChart() {

        chart.getDescription().setText("");
        chart.setNoDataText("");

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        // 是否显示X轴和Y轴的网格
        chart.setDrawGridBackground(false);
        //双指缩放
        chart.setScaleEnabled(false);
        //hide grid lines
        chart.setDrawGridBackground(false);
        //不显示图例
        chart.getLegend().setEnabled(false);
        // Adds 14 of extra space under the chart.
        chart.setExtraBottomOffset(18 - 4f);
        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴上标签数量
        xAxis.setLabelCount(xVals.length, false);
        //设置x轴的最大值
        xAxis.setAxisMaximum(11.5f);
        //设置x轴的最小值
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffB3B3B3);
        xAxis.setTextSize(14);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);
        com.github.mikephil.charting.components.YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setDrawLabels(true);
        leftYAxis.setAxisMinimum(0f);
        //设置初始的Y轴最大值
        leftYAxis.setAxisMaximum(1000f);
        // Six labels on the left axis starting at 0; setChartData later replaces the maximum and
        // the step.
        leftYAxis.setLabelCount(6, false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setTextColor(0x99000000);
        leftYAxis.setTextSize(14);
        leftYAxis.setDrawGridLines(true);


        //右Y轴隐藏
        com.github.mikephil.charting.components.YAxis rightYAxis = chart.getAxisRight();
        //right axis
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);


        // A single colour for the empty initial data set.
        List<Integer> color_list = new ArrayList<>();
        color_list.add(0xFF00A5CD);
        setChartData("", new String[]{}, new ArrayList<>(), color_list);

    }


}
