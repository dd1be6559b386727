/*
 * Shows one week of snore counts as a seven-bar chart, together with a date range, a highlighted
 * day and analysis and advice text. Data comes from a ReportViewModel shared with the host
 * activity. initData observes its week date, elder mode flag and week cycle. Each new cycle runs
 * freshReport, which either fills the chart through updateReport and setChartData or empties it
 * through clearReport. Tapping a bar posts an EventBus event that comes back through receiveEvent
 * to update the highlighted day text, and taps on the date, voice icon and bottom area post events
 * for other listeners.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.graphics.Color;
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

public class NSnoreWeekFragment extends MyBaseFragment<BasePresenter> {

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
    /**
     * Shared with the host activity and obtained in initData, so nothing may use it before that
     * call.
     */
    ReportViewModel reportViewModel;
    /**
     * Last day of the displayed week; the range starts six days earlier. updateReport reads it to
     * date each bar.
     */
    DateTime currentDate;
    /**
     * Latest cycle from the view model, or null when none is loaded; null makes freshReport clear
     * the view and makes the voice icon do nothing.
     */
    ReportCycle reportCycle;
    boolean elderMode = true;
    /**
     * Seven weekday labels for the highlighted day text; an index here matches a position in
     * cycle.
     */
    String[]      xVals   = {"周一", "周二", "周三", "周四", "周五",
            "周六", "周日"};

    /**
     * One entry per bar: a snore count as text, or "*" for a day with no data. updateReport
     * rebuilds it from an empty list and clearReport resets it to empty.
     */
    List<String> cycle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_snore_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle arguments) {
        // The chart is configured and given its first empty data set before the listener is
        // attached and before any data arrives.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its 0-based position, which receiveEvent uses to index
                // cycle and xVals.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_SNORE, (int) e.getX()));

            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), instance).get(ReportViewModel.class);


        // Reads the current value first so the field is set right away; the observer then follows
        // later changes.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // Labels the range from six days before currentDate through currentDate, e.g. a week date
        // of 03.14 gives "03.08~03.14". A null value throws here, which is only logged and leaves
        // the label unchanged.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Same labeling as above, repeated for each new week date.
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                // Stores the cycle first so that freshReport and the voice click both see it.
                NSnoreWeekFragment.this.reportCycle = reportCycle;
                freshReport();
            }
        });


    }

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                //选择日期
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                //点击语音
                if (reportCycle != null) {
                    // Posted only once a cycle is loaded.
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 21));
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
                //选择了 chart 柱状图
                try {
                    // Checks the index against both the size of cycle and the seven labels; after
                    // clearReport the list is empty, so a selection changes nothing.
                    if (cycle != null && cycle.size() > (int) event.getData() && (int) event.getData() < 7) {
                        String item = cycle.get((int) event.getData());
                        tvChart0.setText(xVals[(int) event.getData()]);
                        tvChart1.setText(item + "次");
                    }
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
        cycle = new ArrayList<>();
        // Empties the bars but keeps the data set object, so the next setChartData takes its reuse
        // branch.
        if (chart.getData() != null) {
            chart.getBarData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<HealthStage> healthStages = new ArrayList<>();
        try {
            // If health_quality or its stage list is missing, this throws and leaves healthStages
            // empty, so every day becomes "*".
            healthStages.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "*" marks a day of the week without data
        int hsIndex = 0;
        // Example: stages dated day 1 and day 3 give "*" for day 0, a match for day 1 (hsIndex 1),
        // "*" for day 2, a match for day 3 (hsIndex 2), then "*" for days 4 to 6.
        for (int index = 0; index < 7; index++) {
            DateTime dateTime = currentDate.minusDays(6 - index);
            // All stages are used up, so the day is marked missing without searching.
            if (hsIndex >= healthStages.size()) {
                cycle.add("*");
                colors.add(Color.rgb(0, 165, 205));
            }
            // Searches from the first unused stage, so stages must be in ascending date order. A
            // stage dated earlier than the matched one is skipped for good.
            for (int indexHs = hsIndex; indexHs < healthStages.size(); indexHs++) {
                HealthStage healthStage = healthStages.get(indexHs);
                String dor = dateTime.toString("yyyy-MM-dd");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(dor)) {
                    cycle.add(healthStage.snore + "");
                    colors.add(Color.rgb(0, 165, 205));
                    hsIndex = indexHs + 1;
                    break;
                } else {
                    // Adds "*" only after the last stage has been tried, so each day gets exactly
                    // one entry and cycle ends with seven.
                    if (indexHs == healthStages.size() - 1) {
                        cycle.add("*");
                        colors.add(Color.rgb(0, 165, 205));
                    }
                }
            }


        }
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五",
                "周六", "周日"}, cycle, colors);


        // Walks back from the last bar to highlight the latest nonzero count, treating "*" as
        // zero. If every day is zero or missing, the last label is shown with no count.
        for (int index = xVals.length - 1; index >= 0; index--) {
            String item = cycle.get(index);
            int temp = "*".equals(item) ? 0 : Integer.parseInt(item);
            if (temp != 0) {
                tvChart0.setText(xVals[index]);
                tvChart1.setText(item + "次");
                break;
            }
            if (index == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        // The analysis and advice come from the cycle's snore section, and both are blanked when
        // that section is absent.
        if (reportCycle.health_quality != null && reportCycle.health_quality.snore != null) {
            tvReason.setText(reportCycle.health_quality.snore.analysis);
            tvSuggestion.setText(reportCycle.health_quality.snore.advice);
        } else {
            tvReason.setText("");
            tvSuggestion.setText("");
        }
    }

    private void initChart() {
        chart.getDescription().setText("");

        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.setExtraBottomOffset(14);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The range -0.5 to 6.5 centers bars 0 to 6, leaving half a slot of margin at each end.
        xAxis.setLabelCount(7);
        xAxis.setAxisMaximum(7 - 0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setTextSize(14);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);
        xAxis.setGridLineWidth(0);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);

        axisLeft.setAxisMinimum(0);
        // Default scale; setChartData raises it when a count exceeds 500.
        axisLeft.setAxisMaximum(500);
        axisLeft.setLabelCount(6);
        axisLeft.setTextSize(14);

        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);


        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(0, 165, 205));
        // Builds the initial empty data set so that later updates reuse it.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五",
                "周六", "周日"}, new ArrayList<>(), colors);
    }

    private void setChartData(String ylabel, String[] xlabel, List<String> rateValues, List<Integer> colrs) {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        // The scale stays at 0 to 500 in steps of 100 unless a count is higher.
        int step = 100;
        int max = 500;
        for (int index = 0; index < rateValues.size(); index++) {
            if (!"*".equals(rateValues.get(index))) {
                // Every entry other than "*" must parse as a number.
                float num = Float.parseFloat(rateValues.get(index).trim());
                yVals.add(new BarEntry(index, num));
                if (num > max) {
                    max = (int) Math.ceil(num);
                }
            }
        }
        // Example: a peak of 730 gives step = 100 + 730/5 = 246 and max = 1230, which is five
        // steps of 246.
        if (max > 500) {
            step += max / 5;
            max = step * 5;
        }
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(max);
        axisLeft.setGranularity(step);
        XAxis              xAxis          = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Wraps by the label count so any non-negative x maps to a label; negative
                    // positions stay blank.
                    if (value >= 0 && xlabel.length > 0) {
                        return xlabel[(int) (value % xlabel.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            // Reuses the existing data set when there is one, replacing its values and colors.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals);
                set1.setColors(colrs);
                // The redraw is posted to the UI thread through the fragment's activity.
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
                set1.setColors(colrs);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);

                // Narrow bars at 0.2 of each one-unit slot.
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
