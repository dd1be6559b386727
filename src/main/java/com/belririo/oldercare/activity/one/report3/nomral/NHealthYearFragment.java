/*
 * Shows a one-year health warning report: a stacked bar chart of monthly heart, breath and
 * out-of-bed warning counts, plus a list of three warning summaries that can be expanded. Data
 * comes from an activity-scoped ReportViewModel. Its year date sets `currentDate` and the date
 * label. Each new year cycle goes through freshReport into updateReport or clearReport, and both
 * end in setDetailList. Clicks and chart selections are sent with EventBusUtils, and the
 * chart-selection event is read back in receiveEvent to update the two labels above the chart.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.report3.LeaveBedDetail2Activity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.adapter.NormalContentAdapter;
import com.belririo.oldercare.activity.one.report3.model.RemindTimes;
import com.belririo.oldercare.activity.one.report3.model.ReportContentItem;
import com.belririo.oldercare.model.report.ReportWarningInfoCycle;
import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NHealthYearFragment extends MyBaseFragment<BasePresenter> {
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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    boolean elderMode = true;
    /**
     * First month of the shown year; updateReport adds 0 to 11 months to it to build each month's
     * "yyyy-MM" key.
     */
    DateTime currentDate;
    /**
     * Month labels 1 to 12, indexed by a bar's x position 0 to 11, for both the x axis and the
     * label above the chart.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    NormalContentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_health_year;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState, View view, Bundle savedInstanceState) {
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x value is its month index 0 to 11, sent as the payload; receiveEvent
                // casts it back to an int.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Creates the adapter that setDetailList fills, so it must exist before the first report
        // is applied.
        initRv();
    }

    ReportViewModel reportViewModel;

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity, so this fragment shares one ReportViewModel instance and its
        // LiveData with other users of the same activity.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Reads the current value once so `elderMode` is set before the first observer callback;
        // Boolean.TRUE.equals treats a null value as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // A null year date makes toString throw; the catch only logs it, which leaves
        // `currentDate` null and the label unchanged.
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
                    // Same handling as the first read, repeated on every year change.
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each new cycle replaces `reportCycle` and redraws; a null cycle resets the screen to
        // placeholders through freshReport.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle data) {
                reportCycle = data;
                freshReport();
            }
        });
    }

    ReportCycle reportCycle;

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

    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        int id = view.getId();
        if (id == R.id.ivVoice) {
            // The voice request is sent only after a report has loaded; the payload 15 is passed
            // as it stands.
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 15));
            }
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        int id = view.getId();
        if (id == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @OnClick(R.id.tvInfo)
    public void onShowMore() {
        // `itemList` is null until the first clearReport or updateReport, so toggling before then
        // does nothing.
        if (itemList == null) {
            return;
        }
        showMore = !showMore;
        setDetailList();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_HEALTH) {
            try {
                // Leaves the labels unchanged when no monthly list exists or the index is past it;
                // the catch logs any other failure, such as a bad cast of the payload.
                if (cycle == null || (cycle.size() < (int) event.getData())) {
                    return;
                }
                RemindTimes remindTimes = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()] + "月");
                // Shows the month's total of the three counts; for example, 2 breath, 1 heart and
                // 0 out-of-bed warnings give "3次".
                tvChart1.setText((remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes) + "次");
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
     * Clears the labels, the monthly list and the chart values. It then shows three placeholder
     * items with "--", so the collapsed view still has its two rows.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        cycle = new ArrayList<>();
        // initChart sets an empty BarData at start, so this normally finds data to clear.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem outBed = new ReportContentItem();
        ReportContentItem bpm = new ReportContentItem();
        ReportContentItem breath = new ReportContentItem();
        outBed.title = "离床提醒";
        outBed.tip = "参考值：<1次";
        outBed.num = "--次";
        outBed.status = -100;
        outBed.statusTxt = "--";
        bpm.title = "心率异常提醒";
        bpm.tip = "参考值：<1次";
        bpm.num = "--次";
        bpm.status = -100;
        bpm.statusTxt = "--";
        breath.num = "--次";
        breath.status = -100;
        breath.statusTxt = "--";
        breath.title = "呼吸异常提醒";
        breath.tip = "参考值：<1次";
        itemList.add(outBed);
        itemList.add(bpm);
        itemList.add(breath);
        setDetailList();
    }

    /**
     * Builds twelve monthly stacks from health_quality.health_stage and labels the latest month
     * with warnings. It then turns warning_info_statistics into three list items.
     */
    private void updateReport(ReportCycle data) {
        cycle = new ArrayList<>();
        // Stack colors in the order heart, breath, out-of-bed, matching the value order of each
        // BarEntry built in setChartData.
        List<Integer> color = new ArrayList<>();
        color.add(0xFFFFBE99);
        color.add(0xFF62AAFF);
        color.add(0xFFDAA0FF);


        List<HealthStage> healthStageList = new ArrayList<>();
        try {
            // If health_quality or its stage list is absent, the exception is only logged and the
            // list stays empty, so every month gets an empty RemindTimes.
            healthStageList.addAll(data.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One entry per month, matched to the stage with the same "yyyy-MM" date
        int index = 0;
        // Stages are matched in month order, because index only moves forward. Example: with
        // stages only for months 1 and 3, i=0 matches j=0 and index becomes 1. Then i=1 scans j=1,
        // finds no match and, being at the last stage, adds an empty entry. Next, i=2 matches j=1
        // and index becomes 2. Months 4 to 12 then meet index >= size and get empty entries.
        for (int i = 0; i < 12; i++) {
            if (currentDate != null) {
                DateTime dateTime = currentDate.plusMonths(i);
                if (index >= healthStageList.size()) {
                    cycle.add(new RemindTimes());
                    continue;
                }
                for (int j = index; j < healthStageList.size(); j++) {
                    HealthStage healthStage = healthStageList.get(j);
                    String format = dateTime.toString("yyyy-MM");
                    if (healthStage != null) {
                        if (!TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(format)) {
                            RemindTimes remindTimes = new RemindTimes(healthStage.warning_heart_times, healthStage.warning_breath_times, healthStage.warning_left_bed_times);
                            cycle.add(remindTimes);
                            index = j + 1;
                            break;
                        }
                    }
                    // A month with no matching stage gets exactly one empty entry, because a match
                    // breaks out before this check; this keeps `cycle` in step with the twelve
                    // labels.
                    if (j == healthStageList.size() - 1) {
                        cycle.add(new RemindTimes());
                    }
                }
            }
        }
        // `cycle` stays in the field so that a later chart selection in receiveEvent can read the
        // chosen month.
        setChartData("", xVals, cycle, color);
        // Scans from month 12 backwards and shows the latest month with any warnings. If all
        // twelve totals are zero, the loop reaches i=0 and shows month 12 with an empty count.
        for (int i = xVals.length - 1; i >= 0; i--) {
            RemindTimes remindTimes = cycle.get(i);
            int txt = remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes;
            if (txt != 0) {
                tvChart0.setText(xVals[i] + "月");
                tvChart1.setText(txt + "次");
                break;
            }
            if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1] + "月");
                tvChart1.setText("");
            }
        }

        // The summary counts and levels come from warning_info_statistics, not from the monthly
        // stages.
        ReportWarningInfoStatistics warningInfoStatistics = data.warning_info_statistics;
        itemList = new ArrayList<>();
        ReportContentItem outBed = new ReportContentItem();
        ReportContentItem bpm = new ReportContentItem();
        ReportContentItem breath = new ReportContentItem();

        outBed.num = warningInfoStatistics.outBedWarnTimes + "次";
        outBed.title = "离床提醒";
        outBed.status = warningInfoStatistics.outBedWarnStatus;
        outBed.tip = "参考值：<1次";
        // Out-of-bed status has levels 1 to 3; a value outside 0 to 3 leaves statusTxt at the
        // item's default.
        switch (warningInfoStatistics.outBedWarnStatus) {
            case 0:
                outBed.statusTxt = "正常";
                break;
            case 1:
                outBed.statusTxt = "最高一级";
                break;
            case 2:
                outBed.statusTxt = "最高二级";
                break;
            case 3:
                outBed.statusTxt = "最高三级";
                break;
        }

        bpm.num = warningInfoStatistics.heartWarnTimes + "次";
        bpm.title = "心率异常提醒";
        bpm.status = warningInfoStatistics.heartWarnStatus;
        bpm.tip = "参考值：<1次";
        // Heart and breath statuses only tell normal (0) from abnormal (1); other values leave
        // statusTxt at its default.
        switch (warningInfoStatistics.heartWarnStatus) {
            case 0:
                bpm.statusTxt = "正常";
                break;
            case 1:
                bpm.statusTxt = "异常";
                break;
        }

        breath.num = warningInfoStatistics.breathWarnTimes + "次";
        breath.title = "呼吸异常提醒";
        breath.status = warningInfoStatistics.breathWarnStatus;
        breath.tip = "参考值：<1次";
        switch (warningInfoStatistics.breathWarnStatus) {
            case 0:
                breath.statusTxt = "正常";
                break;
            case 1:
                breath.statusTxt = "异常";
                break;
        }

        // Abnormal items first, then normal ones
        if (outBed.status != 0) {
            // Each item is added exactly once, so the list always has three entries. Example:
            // heart status 1 and the others 0 give heart, out-of-bed, breath, and the collapsed
            // view shows heart and out-of-bed.
            itemList.add(outBed);
        }
        if (bpm.status != 0) {
            itemList.add(bpm);
        }
        if (breath.status != 0) {
            itemList.add(breath);
        }

        if (outBed.status == 0) {
            itemList.add(outBed);
        }
        if (bpm.status == 0) {
            itemList.add(bpm);
        }
        if (breath.status == 0) {
            itemList.add(breath);
        }

        setDetailList();
    }

    boolean showMore = false;
    List<ReportContentItem> itemList;

    private void setDetailList() {
        // When expanded, the toggle shows "收起" with an up arrow; when collapsed, it shows "展开"
        // with a down arrow.
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), !showMore ? R.mipmap.ic_report3_arrow_down : R.mipmap.ic_report3_arrow_up), null);


        if (showMore) {
            adapter.setList(itemList);
        } else {
            // The collapsed view takes the first two items, which updateReport's ordering makes
            // the abnormal ones when any exist. It needs `itemList` to hold at least two items,
            // and both builders add three.
            List<ReportContentItem> temp = new ArrayList<>();
            temp.add(itemList.get(0));
            temp.add(itemList.get(1));
            adapter.setList(temp);
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NormalContentAdapter(requireContext(), true);
        rv.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object data, int position) {
                Intent intent = new Intent(requireActivity(), LeaveBedDetail2Activity.class);
                intent.putExtra("type", 2);
                int t = 0;
                // Maps the clicked item's title to 0, 1 or 2 for the detail screen; any other
                // title adds no title extra and leaves t at 0.
                switch (((ReportContentItem) data).title) {
                    case "离床提醒":
                        intent.putExtra("title", 0);
                        t = 0;
                        break;
                    case "心率异常提醒":
                        intent.putExtra("title", 1);
                        t = 1;
                        break;
                    case "呼吸异常提醒":
                        intent.putExtra("title", 2);
                        t = 2;
                        break;
                }
                ArrayList<ReportWarningInfoCycle> array = new ArrayList<>();
                // Gathers warnings from every monthly stage whose type matches the clicked item,
                // skips those with level "-", and passes them to the detail screen as a parcelable
                // list.
                if (reportCycle != null && reportCycle.health_quality != null && reportCycle.health_quality.health_stage != null) {
                    for (HealthStage healthStage : reportCycle.health_quality.health_stage) {
                        if (healthStage != null && healthStage.warning_info_list != null) {
                            for (ReportWarningInfoCycle cycle : healthStage.warning_info_list) {
                                // checkWarningTitle(t) gives the text that warning_type must equal
                                // for this item.
                                if (cycle.warning_type.equals(checkWarningTitle(t)) && !cycle.warning_level.equals("-")) {
                                    array.add(cycle);
                                }
                            }
                        }
                    }
                }
                intent.putParcelableArrayListExtra("list", array);
                requireActivity().startActivity(intent);
            }
        });
    }

    /**
     * Sets the chart's look once: no zoom, no legend, twelve month slots on the x axis and labels
     * on the left axis only.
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
        chart.setExtraBottomOffset(14f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(12);
        // The range -0.5 to 11.5 leaves half a slot on each side, so the bars at x 0 and 11 are
        // not cut off at the edges.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);
        YAxis left = chart.getAxisLeft();
        left.setDrawLabels(true);
        left.setAxisMinimum(0);
        // Starting maximum only; setChartData replaces it with a value derived from the data.
        left.setAxisMaximum(25f);
        left.setLabelCount(6);
        left.setDrawAxisLine(false);
        left.setTextColor(0x99000000);
        left.setDrawGridLines(true);
        YAxis right = chart.getAxisRight();
        right.setDrawLabels(false);
        right.setDrawAxisLine(false);
        right.setDrawGridLines(false);
        List<Integer> color = new ArrayList<>();
        color.add(0xFF00A5CD);
        // Starts with an empty data set, so chart.getData() is not null when clearReport runs.
        setChartData("", new String[0], new ArrayList<>(), color);
    }

    /**
     * Monthly counts indexed 0 to 11 after updateReport; empty at start and after clearReport.
     */
    List<RemindTimes> cycle = new ArrayList<>();

    /**
     * Builds one stacked BarEntry per month and scales the left axis to the largest monthly total,
     * then sets the formatters and the data on the chart.
     */
    private void setChartData(String name, String[] xVals, List<RemindTimes> remindTimes, List<Integer> colors) {
        List<BarEntry> dataList = new ArrayList<>();
        // The axis never goes below 9, so months with few warnings still sit on a 0 to 9 scale
        // with steps of 3.
        int max = 9;
        for (int i = 0; i < remindTimes.size(); i++) {
            RemindTimes remindTime = remindTimes.get(i);
            int temp = remindTime.heartTimes + remindTime.breathTimes + remindTime.leaveTimes;
            // Stack order heart, breath, out-of-bed matches the stack labels below and the colors
            // passed by updateReport.
            BarEntry barEntry = new BarEntry(i, new float[]{remindTime.heartTimes, remindTime.breathTimes, remindTime.leaveTimes});
            dataList.add(barEntry);
            if (temp > max) {
                max = temp;
            }
        }
        // Round the axis maximum up to a multiple of 3 so the labels stay evenly spaced
        int granularity = 3;
        // Worked numbers: a top total of 10 gives granularity 4 and a maximum of 12 (labels 0, 4,
        // 8, 12). A total of 12 gives granularity 5 and a maximum of 15. Totals up to 9 keep 3 and
        // 9.
        if (max > 9) {
            granularity = max / 3 + 1;
            max = granularity * 3;
        }
        YAxis left = chart.getAxisLeft();
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        left.resetAxisMaximum();
        left.setAxisMaximum(max);
        left.setGranularity(granularity);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String dateStr = "";
                // Maps an x value to its label by taking the value modulo the label count;
                // negative values and an empty label array give an empty string, as in initChart's
                // first call.
                if (value >= 0) {
                    try {
                        if (xVals.length > 0) {
                            dateStr = xVals[(int) (value % xVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return dateStr;
            }
        });
        try {

            BarDataSet det;
            //创建一个数据集,并给它一个类型
            det = new BarDataSet(dataList, "warning");
            //是否在图上显示数字
            det.setDrawValues(false);
            det.setHighLightAlpha(120);
            det.setColors(colors);
            // These labels follow the same heart, breath, out-of-bed order as each entry's values.
            det.setStackLabels(new String[]{"心率提醒", "呼吸率提醒", "离床提醒"});

            //往list里面添加set
            List<IBarDataSet> sets = new ArrayList<>();
            sets.add(det);
            //创建bardata并设置
            BarData barData = new BarData(sets);
            //设置柱子宽度
            barData.setBarWidth(0.2f);
            //设置边框
            chart.setBorderWidth(0f);
            //为Barchar设置数据
            chart.setData(barData);
            //完毕之后刷新图表
            mActivity.runOnUiThread(() -> {
                ((BarData) chart.getData()).notifyDataChanged();
                // After the new data is set, the refresh runs on the UI thread through mActivity.
                chart.notifyDataSetChanged();
                chart.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the warning_type text for index 0, 1 or 2 as used by the item click; any other value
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
