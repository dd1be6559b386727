/*
 * Shows a seven-day health warning report: a stacked bar chart of daily heart, breathing and
 * leave-bed warning counts, a summary of one day, and a list of three warning items. Data arrives
 * through the activity-scoped ReportViewModel. The week date LiveData sets currentDate and the
 * date range label, and each week cycle emission runs freshReport. freshReport either fills the
 * chart, day summary and list from the ReportCycle, or resets them to placeholders when the cycle
 * is null. Taps on bars, the date label, the voice icon and the bottom area are forwarded as
 * EventBus events, and the bar-selection code is also the one receiveEvent handles to update the
 * day summary.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NHealthWeekFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Obtained with the activity as owner in initData, so every caller that asks the same
     * activity's ViewModelProvider for ReportViewModel gets this instance.
     */
    ReportViewModel reportViewModel;
    /**
     * Latest week cycle from the ViewModel; null means no report, which freshReport turns into
     * clearReport and which also keeps the voice button from sending anything.
     */
    ReportCycle reportCycle;
    NormalContentAdapter adapter;
    /**
     * Holds three items once clearReport or updateReport has run; setDetailList relies on that
     * when it shows only the first two.
     */
    List<ReportContentItem> itemList;
    /**
     * Last day of the displayed week; updateReport places day i at currentDate minus 6-i days, so
     * it must be set before a cycle is processed.
     */
    DateTime currentDate;
    boolean elderMode = true;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    /**
     * Bar labels by index: index 0 is the day six days before currentDate and index 6 is
     * currentDate itself.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    protected void initView(Bundle arguments, View view, Bundle savedInstanceState) {
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // The bar's x value is its day index 0 to 6, sent as the event data that
                // receiveEvent casts back to int for the same code.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_WEEK_HEALTH, (int) (entry.getX())));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        initRv();
    }

    @Override
    protected void initData() {
        reportViewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ReportViewModel.class);
        // Reads the current value first so elderMode is set before the observer's first delivery;
        // a null value counts as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, elder -> {
            elderMode = elder;
        });
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            // The start is six days before currentDate, so the label covers seven days with both
            // ends included; a null date throws here and is only logged.
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, date -> {
            try {
                // Keeps currentDate in step with later week changes so the next updateReport maps
                // stages onto the new days.
                currentDate = reportViewModel.getWeekDate().getValue();
                reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // LiveData delivers the current value once this fragment is active and again on every
        // change, so the report is redrawn for each new cycle, including a null one.
        reportViewModel.getWeekCycle().observe(this, m -> {
            reportCycle = m;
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
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View v) {
        int id = v.getId();
        if (id == R.id.ivVoice) {
            // Nothing is sent while reportCycle is null, so the voice button has no effect until a
            // week cycle arrives.
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 13));
            }
        }
    }


    @OnClick({R.id.llBottom})
    public void onViewClick2(View v) {
        int id = v.getId();
        // Only forwards the event with an empty payload; this fragment changes none of its own
        // state here.
        if (id == R.id.llBottom)
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_health_week;
    }

    /**
     * Per-day counts for the chart: seven entries after updateReport, empty after clearReport;
     * receiveEvent indexes it by the selected bar.
     */
    List<RemindTimes> cycle = new ArrayList<>();

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Toggling rebuilds the list from itemList, so it does nothing until a report or cleared
        // state has run.
        if (itemList == null) {
            return;
        }
        showMore = !showMore;
        setDetailList();
    }

    /**
     * Whether the list shows all three items; clearReport resets it to collapsed, while
     * updateReport keeps the current choice.
     */
    boolean showMore = false;

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_HEALTH) {
            try {
                // Both bounds guard the index: cycle is empty after clearReport, and xVals has
                // only seven labels. A payload that is not an Integer makes the cast throw, which
                // the catch only logs.
                if (cycle != null && (int) event.getData() < cycle.size() && (int) event.getData() < 7) {
                    RemindTimes remindTimes = cycle.get((int) event.getData());
                    tvChart0.setText(xVals[(int) event.getData()]);
                    // The three int counts are added before the suffix is appended, because + is
                    // evaluated left to right; counts 1, 2 and 0 give 3次.
                    tvChart1.setText(remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes + "次");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @BindView(R.id.tvChart0)
    TextView tvChart0;

    @BindView(R.id.tvChart1)
    TextView tvChart1;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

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
        // Empties the existing data set in place and redraws; the axes keep the range set by the
        // last setChartData.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        // Collapsing here means the placeholder list shows only its first two items until the user
        // expands it.
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item0 = new ReportContentItem();//离床提醒
        ReportContentItem item1 = new ReportContentItem();//心率异常提醒
        ReportContentItem item2 = new ReportContentItem();//呼吸异常提醒

        item0.title = "离床提醒";
        item0.tip = "参考值：<1次";
        item0.num = "--次";
        item0.status = -100;
        item0.statusTxt = "--";

        item1.title = "心率异常提醒";
        item1.tip = "参考值：<1次";
        item1.num = "--次";
        item1.status = -100;
        item1.statusTxt = "--";

        item2.num = "--次";
        item2.status = -100;
        item2.statusTxt = "--";
        item2.title = "呼吸异常提醒";
        item2.tip = "参考值：<1次";
        // Placeholders keep the fixed order leave-bed, heart rate, breathing, so the collapsed
        // view shows the first two of these.
        itemList.add(item0);
        itemList.add(item1);
        itemList.add(item2);
        setDetailList();
    }

    private void updateReport(ReportCycle reportCycle) {
        // Rebuilt from scratch so a previous week's counts never mix into this one.
        cycle = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // One color per stack segment, applied by position to the heart, breathing and leave-bed
        // values of each BarEntry in setChartData.
        colorList.add(-16743);
        colorList.add(-10310913);
        colorList.add(-2449153);

        List<HealthStage> tmp = new ArrayList<>();
        // A null health_quality or stage list throws inside the try and leaves tmp empty, which
        // produces seven empty days.
        try {
            tmp.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("==health_week== stage:" + JsonHelp.toJson(tmp));
        // Stages are expected in ascending date order: cursor marks the first stage not yet
        // consumed, and a match moves it past every stage up to the matched one. Each day adds
        // exactly one RemindTimes. Example: with stages for days 0 and 2, day 0 matches stage 0
        // (cursor 1). Day 1 stays empty after reaching the last stage without a match. Day 2
        // matches stage 1 (cursor 2). Days 3 to 6 are empty because cursor has reached tmp.size().
        int cursor = 0;
        for (int i = 0; i < 7; i++) {
            DateTime to = currentDate.minusDays(6 - i);
            // Covers both an empty tmp and a fully consumed one, where the inner loop would not
            // run at all.
            if (cursor >= tmp.size()) {
                cycle.add(new RemindTimes());
            }
            for (int j = cursor; j < tmp.size(); j++) {
                HealthStage stage = tmp.get(j);
                String dateStr = to.toString("yyyy-MM-dd");
                if (stage != null && !TextUtils.isEmpty(stage.date) && stage.date.equals(dateStr)) {
                    cycle.add(new RemindTimes(stage.warning_heart_times, stage.warning_breath_times, stage.warning_left_bed_times));
                    cursor = j + 1;
                    break;
                } else {
                    // Only a miss on the last stage adds the empty day, so a day without a match
                    // still contributes exactly one entry.
                    if (j == tmp.size() - 1) {
                        cycle.add(new RemindTimes());
                    }
                }
            }
        }
        // cycle has exactly seven entries here, so the chart always gets seven bars and the
        // backward loop below stays in range.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, cycle, colorList);


        // Shows the latest day with any warnings. For example, scanning from index 6 back over
        // totals 0,2,0,0,0,0,0 stops at index 1 and shows its label with 2次. With all zeros the
        // loop falls through to index 0, which shows the last label with an empty count.
        for (int i = xVals.length - 1; i >= 0; i--) {
            RemindTimes time = cycle.get(i);
            int total = time.breathTimes + time.heartTimes + time.leaveTimes;
            if (total != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(total + "次");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                }
            }
        }

        // All three items are always built, so itemList ends with three entries whatever the
        // statuses are.
        ReportWarningInfoStatistics warning = reportCycle.warning_info_statistics;
        itemList = new ArrayList<>();
        ReportContentItem item0 = new ReportContentItem();//离床提醒
        ReportContentItem item1 = new ReportContentItem();//心率异常提醒
        ReportContentItem item2 = new ReportContentItem();//呼吸异常提醒

        item0.num = warning.outBedWarnTimes + "次";
        item0.title = "离床提醒";
        item0.status = warning.outBedWarnStatus;
        item0.tip = "参考值：<1次";
        // Leave-bed status maps 0 to the normal text and 1 to 3 to a highest-level text; any other
        // value leaves statusTxt unset.
        switch (warning.outBedWarnStatus) {
            case 0: {
                item0.statusTxt = "正常";
                break;
            }
            case 3: {
                item0.statusTxt = "最高三级";
                break;
            }
            case 2: {
                item0.statusTxt = "最高二级";
                break;
            }
            case 1: {
                item0.statusTxt = "最高一级";
                break;
            }
            default:
                break;
        }

        item1.num = warning.heartWarnTimes + "次";
        item1.title = "心率异常提醒";
        item1.status = warning.heartWarnStatus;
        item1.tip = "参考值：<1次";
        // Heart and breathing statuses only map 0 and 1 to text; other values leave statusTxt
        // unset while the item still counts as non-zero below.
        switch (warning.heartWarnStatus) {
            case 0: {
                item1.statusTxt = "正常";
                break;
            }
            case 1: {
                item1.statusTxt = "异常";
                break;
            }
            default:
                break;
        }

        item2.num = warning.breathWarnTimes + "次";
        item2.title = "呼吸异常提醒";
        item2.status = warning.breathWarnStatus;
        item2.tip = "参考值：<1次";
        switch (warning.breathWarnStatus) {
            case 0: {
                item2.statusTxt = "正常";
                break;
            }
            case 1: {
                item2.statusTxt = "异常";
                break;
            }
            default:
                break;
        }
        // abnormal items are listed first
        if (item0.status != 0) {
            itemList.add(item0);
        }
        if (item1.status != 0) {
            itemList.add(item1);
        }
        if (item2.status != 0) {
            itemList.add(item2);
        }
        if (item0.status == 0) {
            itemList.add(item0);
        }
        if (item1.status == 0) {
            itemList.add(item1);
        }
        if (item2.status == 0) {
            itemList.add(item2);
        }
        setDetailList();
    }


    private void setDetailList() {
        // Label and arrow follow showMore, so the control matches the list after every toggle,
        // update or clear.
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        if (showMore) {
            adapter.setList(itemList);
        } else {
            // The collapsed view passes a fresh two-item list, so the adapter does not hold
            // itemList itself in this state.
            List<ReportContentItem> tmp = new ArrayList<>();
            tmp.add(itemList.get(0));
            tmp.add(itemList.get(1));
            adapter.setList(tmp);
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NormalContentAdapter(requireContext(), true);
        rv.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object o, int position) {
                Intent intent = new Intent(requireActivity(), LeaveBedDetail2Activity.class);
                // The "type" extra is always 1 here; the "title" extra carries the warning kind 0,
                // 1 or 2 chosen from the item's title.
                intent.putExtra("type", 1);
                int type = 0;
                // Matches on the title text, so the titles set in clearReport and updateReport
                // must stay identical to these cases; an unmatched title leaves type 0 and adds no
                // title extra.
                switch (((ReportContentItem) o).title) {
                    case "呼吸异常提醒": {
                        type = 2;
                        intent.putExtra("title", 2);
                        break;
                    }
                    case "离床提醒": {
                        type = 0;
                        intent.putExtra("title", 0);
                        break;
                    }
                    case "心率异常提醒": {
                        type = 1;
                        intent.putExtra("title", 1);
                        break;
                    }
                    default:
                        break;
                }
                ArrayList<ReportWarningInfoCycle> tmp = new ArrayList<>();
                // Gathers the warnings of the chosen kind from every stage of the week, skipping
                // entries whose level is "-"; with no report the list is empty but the activity
                // still opens.
                if (reportCycle != null && reportCycle.health_quality != null && reportCycle.health_quality.health_stage != null) {
                    for (HealthStage healthhealthStage : reportCycle.health_quality.health_stage) {
                        if (healthhealthStage != null && healthhealthStage.warning_info_list != null) {
                            for (ReportWarningInfoCycle warningInfo : healthhealthStage.warning_info_list) {
                                if (warningInfo.warning_type.equals(checkWarningTitle(type)) && !warningInfo.warning_level.equals("-")) {
                                    tmp.add(warningInfo);
                                }
                            }
                        }
                    }
                }
                intent.putParcelableArrayListExtra("list", tmp);
                requireActivity().startActivity(intent);
            }
        });
    }

    /**
     * Fixed chart setup, run once from initView before any data; zoom and scaling are off, so
     * touches only select bars.
     */
    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setExtraBottomOffset(14f);


        XAxis leftAxis = chart.getXAxis();
        leftAxis.setLabelCount(7);
        // The -0.5 to 6.5 range puts the seven bars at x 0 to 6 with half a slot of padding on
        // each side.
        leftAxis.setAxisMaximum(6.5f);
        leftAxis.setAxisMinimum(-0.5f);
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(0xFFB3B3B3);
        leftAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        leftAxis.setAvoidFirstLastClipping(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1.0f);
        leftAxis.setGridLineWidth(0f);

        // This is the chart's left axis, which carries the count labels and grid lines;
        // setChartData later replaces the maximum of 25 set here.
        YAxis rightAxis = chart.getAxisLeft();
        rightAxis.setDrawLabels(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(25f);
        rightAxis.setLabelCount(6);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(0x99000000);
        rightAxis.setDrawGridLines(true);

        // The right axis is hidden entirely, leaving the left axis as the only value scale.
        YAxis zeroAxis = chart.getAxisRight();
        zeroAxis.setDrawLabels(false);
        zeroAxis.setDrawAxisLine(false);
        zeroAxis.setDrawGridLines(false);

        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFF00A5CD);

        // Empty data gives the chart a BarData object and formatters before any report arrives.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<>(), colorList);
    }

    /*设置条形图数据*/
    private void setChartData(String jsonData, String[] xVal, List<RemindTimes> data, List<Integer> colorList) {
        List<BarEntry> values = new ArrayList<>();
        // Starting values of 9 and 3 keep a 0 to 9 axis with step 3 while no day totals more than
        // 9.
        int maxCount = 9;
        int maxGranularity = 3;
        for (int i = 0; i < data.size(); i++) {
            RemindTimes remindTimes = data.get(i);
            // One stacked entry per day at x equal to its index, with segments in heart,
            // breathing, leave-bed order to match the stack labels and colorList.
            values.add(new BarEntry(i, new float[]{remindTimes.heartTimes, remindTimes.breathTimes, remindTimes.leaveTimes}));

            int total = remindTimes.heartTimes + remindTimes.breathTimes + remindTimes.leaveTimes;
            maxCount = total > maxCount ? total : maxCount;
        }
        // round the axis maximum up to a multiple of 3
        if (maxCount > 9) {
            // A top total of 10 gives step 4 and maximum 12, and 12 gives step 5 and maximum 15,
            // so the maximum is a multiple of 3 that lies above the highest total.
            maxGranularity = (maxCount / 3) + 1;
            maxCount = maxGranularity * 3;
        }
        YAxis ja = chart.getAxisLeft();
        ja.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Integer labels, since the counts are whole numbers.
                return "" + (int) value;
            }
        });
        // Reset first so the new maximum replaces the one from the previous report.
        ja.resetAxisMaximum();
        ja.setAxisMaximum(maxCount);
        ja.setGranularity(maxGranularity);
        XAxis xAxis = chart.getXAxis();

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0 && xVal.length > 0) {
                        // Negative values get no label, and values past the last label wrap
                        // around, so 7 would read as index 0.
                        return xVal[(int) (value % xVal.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            BarDataSet set1;
            set1 = new BarDataSet(values, "warning");
            set1.setDrawValues(false);
            set1.setHighLightAlpha(120);
            set1.setColors(colorList);
            set1.setStackLabels(new String[]{"心率提醒", "呼吸率提醒", "离床提醒"});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data1 = new BarData(dataSets);
            // Narrow bars, 0.15 x units wide within each one-unit day slot.
            data1.setBarWidth(0.15f);
            chart.setBorderWidth(0);
            chart.setData(data1);
            // The refresh goes through mActivity.runOnUiThread; notifyDataChanged recomputes the
            // data bounds before the chart recalculates and redraws.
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
     * Maps the detail kind chosen in initRv to the warning_type text it filters on; any kind other
     * than 0, 1 or 2 gives an empty string, and the filter in initRv compares against that.
     */
    private String checkWarningTitle(int title) {
        String desc = "";
        switch (title) {
            case 0: {
                desc = "离床";
                break;
            }
            case 1: {
                desc = "心率";
                break;
            }
            case 2: {
                desc = "呼吸率";
                break;
            }
        }
        return desc;
    }
}
