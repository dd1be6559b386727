/*
 * Shows one week of snore counts as a seven-bar chart, with a date-range header, a readout for one
 * chosen day and advice text. It reads the week's end date and the week report from a
 * ReportViewModel shared at activity scope. Each new report runs freshReport, which either
 * rebuilds the week through updateReport and setChartData or blanks the views through clearReport.
 * Bar taps and clicks are not handled in place but posted as event-bus events; the tap event comes
 * back through receiveEvent to fill the readout. The list field cycle holds one string per
 * weekday, a count or "*" for no data, and is shared by updateReport and that handler.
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

public class SnoreWeekFragment extends MyBaseFragment<BasePresenter> {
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
    ReportViewModel reportViewModel;
    /**
     * Last day of the shown week; bar i stands for the day 6 - i days before it.
     */
    DateTime currentDate;
    ReportCycle reportCycle;
    /**
     * Mirrors the view model's flag; stays true until initData reads the current value.
     */
    boolean elderMode = true;
    /**
     * Readout labels indexed by bar position 0..6, the same labels setChartData puts on the x
     * axis.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Seven strings after updateReport, empty after clearReport; receiveEvent indexes it by tapped
     * bar.
     */
    List<String> cycle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_snore_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle bundle) {
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries are built with x equal to the day index, so getX() is 0..6 and is sent
                // back to this fragment through the event bus.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_WEEK_SNORE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity, so fragments in the same activity get the same instance and the
        // same LiveData.
        reportViewModel = new ViewModelProvider(requireActivity(),instance).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null value into false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        try {
            // If the week date is not set yet, the call on currentDate throws, is caught, and the
            // header keeps its old text.
            currentDate = reportViewModel.getWeekDate().getValue();
            // The header spans seven days inclusive: six days before currentDate through
            // currentDate, both as month.day.
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A null report clears the views; any other report rebuilds chart, readout and advice.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                SnoreWeekFragment.this.reportCycle = reportCycle;
                freshReport();
            }
        });
    }

    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        switch (v.getId()) {

            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View v) {
        if (v.getId() == R.id.ivVoice) {//播放语音
            if (this.reportCycle != null) {
                // Sent only once a report has loaded.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 21));
            }
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View v) {
        if (v.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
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
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_WEEK_SNORE:
                try {
                    if (cycle == null && cycle.size() < (int) event.getData() && (int) event.getData() >= 7)
                        return;
                    // The same index picks the count from cycle and the label from xVals; an index
                    // outside either list throws and is caught.
                    String cycle1 = cycle.get((int) event.getData());
                    tvChart0.setText(xVals[(int) event.getData()]);
                    tvChart1.setText(cycle1 + "次");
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
        // A fresh empty list makes a later tap throw inside the caught block, so it cannot show
        // counts from an older report.
        cycle = new ArrayList<>();
        if (chart.getData() != null) {
            BarData data = (BarData) chart.getData();
            // Values are cleared but the data set is kept, so the next setChartData takes its
            // update branch.
            data.clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tvSuggestion.setText("");


    }

    /**
     * Rebuilds cycle and colorList as exactly one entry per day, then draws them and fills the
     * readout and advice.
     */
    private void updateReport(ReportCycle reportCycle1) {


        cycle = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        List<HealthStage> healthStageList = new ArrayList<>();
        try {
            // A missing health_quality or stage list is caught and leaves the list empty, so all
            // seven days become "*".
            healthStageList.addAll(reportCycle1.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 按日期匹配一周7天的数据，缺失的日期用"*"占位
        int k = 0;
        // Example: stages for day 2 then day 5 give "*", "*", day 2 count, "*", "*", day 5 count,
        // "*", since a day gets "*" when no remaining stage matches it.
        for (int i = 0; i < 7; i++) {
            DateTime d = currentDate.minusDays(6 - i);
            // Every stage has been used, so the inner loop does not run and the day gets one "*".
            if (k >= healthStageList.size()) {
                cycle.add("*");
                colorList.add(0xff00a5cd);
            }
            for (int j = k; j < healthStageList.size(); j++) {
                HealthStage healthStage = healthStageList.get(j);
                String date = d.toString("yyyy-MM-dd");
                if (healthStage == null || TextUtils.isEmpty(healthStage.date) || !healthStage.date.equals(date)) {
                    // "*" is added only after the last stage fails to match, so a day never gets
                    // two entries.
                    if (j == healthStageList.size() - 1) {
                        cycle.add("*");
                        colorList.add(0xff00a5cd);
                    }
                } else {
                    cycle.add(healthStage.snore + "");
                    colorList.add(0xff00a5cd);
                    // Later days search only after the matched stage, so stages must come in
                    // ascending date order to be found.
                    k = j + 1;
                    break;
                }
            }

        }

        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, cycle, colorList);


        // Scans from the last day back to show the latest day with a nonzero count.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String stepCountStr = cycle.get(i);
            // "*" counts as zero, so days without data are skipped.
            int stepCount = "*".equals(stepCountStr) ? 0 : Integer.parseInt(stepCountStr);
            if (stepCount != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(stepCountStr + "次");
                break;
            } else {
                // No day had a nonzero count: show the last label with an empty count.
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                }
            }
        }

        // Advice is cleared when the report carries no snore section.
        if (reportCycle1.health_quality != null && reportCycle1.health_quality.snore != null) {
            tvSuggestion.setText(reportCycle1.health_quality.snore.advice);
        } else {
            tvSuggestion.setText("");
        }

    }

    /**
     * Sets fixed axis styling once and creates the chart's single data set with no bars.
     */
    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);


        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(7);
        // The range -0.5 to 6.5 leaves half a slot on each side of the seven bars at x = 0..6.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawLabels(true);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(500f);
        yAxis.setLabelCount(6);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(0x99000000);
        yAxis.setDrawGridLines(true);

        //隐藏右侧y轴
        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);


        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xff00a5cd);
        // An empty list draws no bars but creates the data set that later calls update in place.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<String>(), colorList);
    }


    /**
     * Turns yy into bars at x = index, skipping "*", and scales the y axis so the tallest bar
     * fits.
     */
    private void setChartData(String subText, String[] xx, List<String> yy, List<Integer> color) {
        final String[] xdata = xx;
        List<BarEntry> yVals = new ArrayList<>();
        int max = 500;
        for (int i = 0; i < yy.size(); i++) {
            // A "*" day gets no BarEntry, so it shows no bar and cannot be tapped.
            if ("*".equals(yy.get(i))) {

            } else {
                float val = Float.parseFloat(yy.get(i).trim());
                yVals.add(new BarEntry(i, val));
                if (val > max) {
                    max = (int) Math.ceil(val);
                }
            }
        }

        // Above 500 the step grows with the peak: a peak of 730 gives granularity 100 + 730 / 5 =
        // 246 and axis maximum 246 * 5 = 1230.
        int granularity = 100;
        if (max > 500) {
            granularity = 100 + max / 5;
            max = granularity * 5;
        }


        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(max);
        yAxis.setGranularity(granularity);

        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0) return "";
                    if (xdata.length <= 0) return "";
                    // The modulo keeps the label index within xdata even for x values beyond its
                    // length.
                    return xdata[(int) (value % xdata.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            // Reuses the existing data set so the chart keeps its settings; only values and
            // colours change.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals);
                set1.setColors(color);

                // Refresh and redraw are posted to the activity's UI thread.
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                BarDataSet set1;
                set1 = new BarDataSet(yVals, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                // Width is a fraction of the one-unit slot between bars.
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


}
