/*
 * Shows one month of daily snore counts as a bar chart, with a month header, a readout for one
 * chosen day and advice text. Data comes from an activity-scoped ReportViewModel: the month date
 * sets the header and currentDate, and each new month cycle runs freshReport, which either clears
 * the views or rebuilds per-day data through updateReport and setChartData. Tapping a bar, the
 * header, the voice icon or the bottom area posts EventBus events, and receiveEvent answers the
 * bar-tap code by showing that day's label and count. cycle and xVals are rebuilt together with
 * one entry per day, so a bar's x index selects both.
 */
package com.belririo.oldercare.activity.one.report3.detail;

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
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SnoreMonthFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Day labels in MM.dd form, one per day of the shown month; null until the first updateReport,
     * and index i matches cycle index i and the bar drawn at x = i.
     */
    String[] xVals;

    @BindView(R.id.reportDate)
    TextView reportDate;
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

    ReportCycle reportCycle;
    DateTime currentDate;

    // 每日打鼾次数，无数据为 "*"
    List<String> cycle = new ArrayList<>();

    ReportViewModel reportViewModel;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    /**
     * Mirrors the view model's elder-mode flag; a null value at start counts as false.
     */
    boolean elderMode = true;

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle args) {
        initChart();
        // Bars sit at x = 0, 1, 2… by day, so the posted value is the day index that receiveEvent
        // uses to look up cycle and xVals.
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
        final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                requireActivity().getApplication());
        // Scoping the view model to the activity means any other owner that asks the same activity
        // for ReportViewModel sees the same month date and cycle.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elderMode) {
                SnoreMonthFragment.this.elderMode = elderMode;
            }
        });
        // A null month date throws on toString here, and the catch leaves the header as it was.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));

        } catch (Exception igonre) {
            igonre.printStackTrace();
        }

        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception igonre) {
                    igonre.printStackTrace();
                }
            }
        });

        // Every new cycle redraws, null included; updateReport reads currentDate, so the month
        // date must already be set when a non-null cycle arrives.
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                SnoreMonthFragment.this.reportCycle = reportCycle;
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

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice: {
                if (reportCycle != null) {
                    // Voice playback is only requested once a month report has arrived.
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 22));
                }
            }
            break;

        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }




    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_SNORE) {
            try {
                // cycle is empty until updateReport has run, so this size check also keeps the
                // still-null xVals from being read.
                if (cycle == null || cycle.size() <= (int) event.getData()) {
                    return;
                }
                String snoreCount = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(snoreCount + "次");
            } catch (Exception ignore) {
                ignore.printStackTrace();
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
     * Clears chart values in place rather than replacing the data, so the existing data set stays
     * for setChartData to reuse; xVals keeps its old labels.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        cycle = new ArrayList<>();
        if (chart.getData() != null) {
            //noinspection unchecked
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tvSuggestion.setText("");
    }

    private void updateReport(final ReportCycle report) {

        cycle = new ArrayList<>();
        List<Integer> color = new ArrayList<>();

        // When currentDate is the first of a 30-day month, adding a month and stepping back a day
        // lands on day 30, giving 30 slots.
        int dayOfMonth = currentDate.plusMonths(1).minusDays(1).getDayOfMonth() + 0;
        xVals = new String[dayOfMonth];
        String xValItem;

        List<HealthStage> datas = new ArrayList<>();
        try {
            datas.addAll(report.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int month = currentDate.getMonthOfYear();
        int dataIndex = 0;
        // Day i is currentDate plus i days; its label uses the month of currentDate and the
        // zero-padded day, so month 3 day 7 gives "03.07".
        for (int i = 0; i < dayOfMonth; i++) {
            DateTime current = currentDate.plusDays(i);
            int day = current.getDayOfMonth();
            int theIndexOfNeedItem = -1;
            xValItem = (month > 9 ? String.valueOf(month) : "0" + month) + "." +
                    (day >= 10 ? String.valueOf(day) : "0" + day);
            xVals[i] = xValItem;

            // 数据已用完，当天无数据
            if (dataIndex >= datas.size()) {
                cycle.add("*");
                color.add(0xFF00A5CD);
            }

            // Scans forward from the cursor dataIndex, assuming items are in date order: with
            // items for days 2 and 5, day 1 finds no match and adds "*", day 2 matches and moves
            // the cursor to 1, days 3 and 4 add "*", day 5 matches and moves it to 2, and day 6
            // onward takes the branch above. Each day adds exactly one value and one color, so
            // cycle ends as long as xVals.
            for (int j = dataIndex; j < datas.size(); j++) {
                HealthStage item = datas.get(j);
                String time = current.toString("yyyy-MM-dd");
                if (item != null && !TextUtils.isEmpty(item.date) && item.date.equals(time)) {
                    theIndexOfNeedItem = j + 1;
                    cycle.add(item.snore + "");
                    color.add(0xFF00A5CD);
                } else {
                    if (j == datas.size() - 1) {
                        cycle.add("*");
                        color.add(0xFF00A5CD);
                    }
                    continue;
                }
                if (theIndexOfNeedItem > dataIndex) {
                    dataIndex = theIndexOfNeedItem;
                }
                break;
            }

        }

        setChartData("", xVals, cycle, color);

        // Walks back from the last day to show the latest day with a non-zero count; if every day
        // is "*" or zero, it shows the last day's label with no count.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String s = cycle.get(i);
            if (!"*".equals(s) && Integer.parseInt(s) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(s + "次");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                }
            }
        }

        // Shows no advice when health_quality or its snore part is missing.
        tvSuggestion.setText(report.health_quality != null && report.health_quality.snore != null
                ? report.health_quality.snore.advice : "");
    }

    /**
     * Sets a fixed look and a default 0–1000 left axis; the closing empty setChartData call
     * creates the one data set that later calls refill.
     */
    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        // Starting the axis half a unit below zero keeps the first bar, centred on 0, from being
        // cut at the edge; the label formatter returns an empty string for this negative position.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis yLeft = chart.getAxisLeft();
        yLeft.setDrawLabels(true);
        yLeft.setAxisMinimum(0);
        yLeft.setAxisMaximum(1000);
        yLeft.setLabelCount(6);
        yLeft.setDrawAxisLine(false);
        yLeft.setTextColor(0x99000000);
        yLeft.setDrawGridLines(true);

        YAxis yRight = chart.getAxisRight();
        yRight.setDrawLabels(false);
        yRight.setDrawAxisLine(false);
        yRight.setDrawGridLines(false);

        List<Integer> color = new ArrayList<>();
        color.add(0xFF00A5CD);
        setChartData("", new String[0], new ArrayList<>(), color);
    }

    /**
     * Turns the string counts into bars at their day index, skipping "*" days, and widens the left
     * axis so the tallest bar fits, then refreshes the chart on the UI thread. color is handed to
     * the data set as given, so it supplies the bar colors in order.
     */
    private void setChartData(String label, String[] xVal, List<String> yVal, List<Integer> color) {
        List<BarEntry> chartData = new ArrayList<>();

        int max = 1_000;
        int base = 200;
        for (int i = 0; i < yVal.size(); i++) {
            if ("*".equals(yVal.get(i))) {
                // 无效
                continue;
            }

            float cycle = Float.parseFloat(yVal.get(i).trim());
            chartData.add(new BarEntry(i, cycle));
            // max stays 1000 unless a count goes above it, in which case it becomes that count
            // rounded up.
            if (cycle > max) {
                max = (int) Math.ceil(cycle);
            }
        }

        // Above 1000 the axis is split into five equal steps: a peak of 1234 gives base = 100 +
        // 246 = 346 and a maximum of 1730; otherwise the axis stays 0–1000 in steps of 200.
        if (max > 1_000) {
            base = 100 + max / 5;
            max = base * 5;
        }

        YAxis yLeft = chart.getAxisLeft();
        yLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        yLeft.resetAxisMaximum();
        yLeft.setAxisMaximum(max);
        yLeft.setGranularity(base);

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                try {
                    // Labels are looked up by bar index; with an empty label array the lookup
                    // throws and the catch returns an empty label.
                    return xVal[(int) (value % xVal.length)];
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                    return "";
                }
            }

        });
        try {
            // After initChart a data set always exists, so later calls replace its values and
            // colors instead of building a new BarData.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(chartData);
                set1.setColors(color);
                mActivity.runOnUiThread(() -> {
                    ((BarData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // First build only: values over the bars are hidden, the bar width is 0.2 of a
                // slot, and a highlight alpha is set for tapped bars.
                BarDataSet dataSet = new BarDataSet(chartData, "");
                dataSet.setDrawValues(false); //绘制 棒上数据
                dataSet.setHighLightAlpha(120);
                dataSet.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                //绘制
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f);//设置条状的宽度
                chart.setBorderWidth(0f);
                chart.setData(data);
                mActivity.runOnUiThread(() -> {
                    ((BarData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_snore_month;
    }
}
