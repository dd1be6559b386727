/*
 * Shows one month of bedside warning data as a stacked bar chart with one bar per day, a label for
 * the chosen day's total, and a list of leave-bed, heart-rate and breathing warning summaries that
 * can be collapsed or expanded. Data comes from the activity-scoped ReportViewModel: the month
 * date sets the range and header, and each new month cycle either rebuilds the chart and list or,
 * when null, resets them to placeholders. Chart taps go out as an EventBus event carrying the day
 * index and come back through receiveEvent to update the day label. Tapping a list row opens
 * LeaveBedDetail2Activity with that warning type's entries for the month.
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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NHealthMonthFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * Starts true but is overwritten in initData from the view model's elder-mode value, where
     * null counts as false.
     */
    boolean elderMode = true;
    NormalContentAdapter adapter;
    /**
     * Three summary rows once clearReport or updateReport has run, and null before either;
     * setDetailList reads indexes 0 and 1, so it needs those three rows.
     */
    List<ReportContentItem> itemList;
    ReportCycle reportCycle;
    /**
     * Per-day warning counts, parallel to xVals, so index i is the bar at x = i and the label
     * xVals[i]; emptied by clearReport so receiveEvent ignores day indexes.
     */
    List<RemindTimes> cycle = new ArrayList<>();
    String[] xVals;
    DateTime currentDate;
    ReportViewModel reportViewModel;
    /**
     * False means only the first two rows are shown; clearReport sets it back to false.
     */
    boolean showMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_health_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle args) {
        initChart();
        // A selected bar's x value is its day index; it is posted as an event rather than used
        // here, and receiveEvent reacts to event code 1035.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_MONTH_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Creates the adapter that setDetailList writes to, so it has to run before any report is
        // drawn.
        initRv();
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity rather than this fragment, so other screens in the same activity
        // see the same date, mode and cycle values.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // A null month date makes toString throw; the catch leaves the header unchanged and
        // currentDate null.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A non-null cycle redraws the chart and list; null shows placeholders through
        // freshReport.
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle response) {
                reportCycle = response;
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


    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        int id = view.getId();
        if (id == R.id.ivVoice) {
            // The voice request is sent only after a month cycle has arrived; 14 is passed through
            // unchanged.
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 14));
            }
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        int id = view.getId();
        if (id == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @OnClick(R.id.tvInfo)
    public void onShowMore() {
        // Nothing to expand before the first report, so the toggle is ignored and showMore keeps
        // its value.
        if (itemList == null) {
            return;
        }
        showMore = !showMore;
        setDetailList();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        int tag = event.getCode();
        if (tag == 1035) {
            try {
                // The index is checked against cycle so a tap after clearReport, or one beyond the
                // month, is ignored; a payload that is not an Integer, or a null xVals, lands in
                // the catch.
                if (cycle == null || cycle.size() <= (int) event.getData()) return;
                RemindTimes remindTimes = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                // The label shows the day's sum of all three counts, e.g. 1 breathing, 2 heart and
                // 0 leave-bed give "3次".
                int totalTimes = remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes;
                tvChart1.setText(totalTimes + "次");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    //绘制报告
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);

        } else {
            clearReport();
        }
    }

    /**
     * Used when the cycle is null: it clears the day label and bar values but keeps the chart
     * object, then lists three rows with "--" values and status -100.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        cycle = new ArrayList<>();
        // Chart data always exists after initChart; clearValues only empties its data sets, so the
        // axes keep their last scale.
        if (chart.getData() != null) {
            BarData barData = chart.getData();
            barData.clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item = new ReportContentItem();
        item.title = "离床提醒";
        item.tip = "参考值：<1次";
        item.num = "--次";
        item.status = -100;
        item.statusTxt = "--";

        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        item2.title = "心率异常提醒";
        item2.tip = "参考值：<1次";
        item2.num = "--次";
        item2.status = -100;
        item2.statusTxt = "--";

        item3.num = "--次";
        item3.status = -100;
        item3.statusTxt = "--";
        item3.title = "呼吸异常提醒";
        item3.tip = "参考值：<1次";

        itemList.add(item);
        itemList.add(item2);
        itemList.add(item3);

        setDetailList();
    }

    /**
     * Builds one RemindTimes per day of the month by matching health_stage dates, draws the chart,
     * labels the latest day that has warnings, and builds the three summary rows with abnormal
     * ones first.
     */
    private void updateReport(ReportCycle reportCycle) {
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFFFFBE99);
        colors.add(0xFF62AAFF);
        colors.add(0xFFDAA0FF);

        // Yields the month's length only when currentDate is the first of a month: one month later
        // is the next first, and one day back is the last day, e.g. 30 for a 30-day month.
        int size = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[size];
        List<HealthStage> healthStageList = new ArrayList<>();

        try {
            // A missing health_quality or health_stage lands in the catch and leaves the list
            // empty, so every day gets zero counts.
            healthStageList.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int month = currentDate.getMonthOfYear();
        // Index of the next unmatched stage; stages are read once in order, so they must be sorted
        // by ascending date or later days miss their matches.
        int it = 0;
        for (int index = 0; index < size; index++) {
            DateTime dateTime = currentDate.plusDays(index);
            int day = dateTime.getDayOfMonth();
            String dayStr = day >= 10 ? day + "" : ("0" + day);
            String monthStr = month > 9 ? month + "" : ("0" + month);
            xVals[index] = monthStr + "." + dayStr;
            // Once all stages are used, the inner loop does not run, so this adds the day's zero
            // entry.
            if (it >= healthStageList.size()) {
                cycle.add(new RemindTimes());
            }
            // Each day adds exactly one entry, either the matching stage's counts or a zero entry,
            // so cycle.size() equals size. Example: stages for days 2 and 5 give zeros for day 1,
            // day 2's counts (it becomes 1), zeros for days 3 and 4, day 5's counts (it becomes
            // 2), and zeros after that.
            for (int i = it; i < healthStageList.size(); i++) {
                HealthStage healthStage = healthStageList.get(i);
                String day2 = dateTime.toString("yyyy-MM-dd");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(day2)) {
                    cycle.add(new RemindTimes(healthStage.warning_heart_times, healthStage.warning_breath_times, healthStage.warning_left_bed_times));
                    it = i + 1;
                    break;
                } else if (i == healthStageList.size() - 1) {
                    cycle.add(new RemindTimes());
                }
            }
        }
        LogUtil.e("==month==chartInfo= " + JsonHelp.toJson(cycle));
        setChartData("", xVals, cycle, colors);
        // Walks back from the month's last day to the latest day whose total is non-zero and shows
        // its date and total.
        for (int index = xVals.length - 1; index >= 0; index--) {
            RemindTimes remindTimes = cycle.get(index);
            int totalTimes = remindTimes.breathTimes + remindTimes.heartTimes + remindTimes.leaveTimes;
            if (totalTimes != 0) {
                tvChart0.setText(xVals[index]);
                tvChart1.setText(totalTimes + "次");
                break;
            }
            // Every day is zero, so the last day's label is shown with an empty count.
            if (index == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        // Unlike health_quality above, a null warning_info_statistics here is not caught.
        ReportWarningInfoStatistics warningInfoStatistics = reportCycle.warning_info_statistics;
        itemList = new ArrayList<>();

        ReportContentItem item = new ReportContentItem();
        int timesLeave = warningInfoStatistics.outBedWarnTimes;
        item.num = timesLeave + "次";
        item.title = "离床提醒";
        item.status = warningInfoStatistics.outBedWarnStatus;
        item.tip = "参考值：<1次";
        switch (warningInfoStatistics.outBedWarnStatus) {
            case 1:
                item.statusTxt = "最高一级";
                break;
            case 2:
                item.statusTxt = "最高二级";
                break;
            case 3:
                item.statusTxt = "最高三级";
                break;
            case 0:
                item.statusTxt = "正常";
                break;
        }
        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        int timesHeart = warningInfoStatistics.heartWarnTimes;
        item2.num = timesHeart + "次";
        item2.title = "心率异常提醒";
        item2.status = warningInfoStatistics.heartWarnStatus;
        item2.tip = "参考值：<1次";
        switch (warningInfoStatistics.heartWarnStatus) {
            case 1:
                item2.statusTxt = "异常";
                break;
            case 0:
                item2.statusTxt = "正常";
                break;
        }

        int timesBreath = warningInfoStatistics.breathWarnTimes;
        item3.num = timesBreath + "次";
        item3.title = "呼吸异常提醒";
        item3.status = warningInfoStatistics.breathWarnStatus;
        item3.tip = "参考值：<1次";
        switch (warningInfoStatistics.breathWarnStatus) {
            case 1:
                item3.statusTxt = "异常";
                break;
            case 0:
                item3.statusTxt = "正常";
                break;
        }
        // Rows with non-zero status go first and the rest follow, each group keeping the
        // leave-bed, heart, breathing order. For example, if only heart is abnormal the order is
        // heart, leave-bed, breathing, so the collapsed view shows the abnormal row.
        if (item.status != 0) {
            itemList.add(item);
        }
        if (item2.status != 0) {
            itemList.add(item2);
        }
        if (item3.status != 0) {
            itemList.add(item3);
        }
        if (item.status == 0) {
            itemList.add(item);
        }
        if (item2.status == 0) {
            itemList.add(item2);
        }
        if (item3.status == 0) {
            itemList.add(item3);
        }
        setDetailList();
    }

    /**
     * The arrow and text reflect the state that is about to be shown; collapsed shows rows 0 and
     * 1, expanded shows all rows.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        if (showMore) {
            adapter.setList(itemList);
        } else {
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
            public void itemClick(View mView, Object entity, int position) {
                Intent intent = new Intent(requireActivity(), LeaveBedDetail2Activity.class);
                intent.putExtra("type", 2);
                // t selects the warning type for checkWarningTitle: 0 leave-bed, 1 heart, 2
                // breathing. An unknown title falls back to 0 and adds no "title" extra.
                int t = 2;
                ReportContentItem item = (ReportContentItem) entity;
                switch (item.title) {
                    case "离床提醒":
                        t = 0;
                        intent.putExtra("title", 0);
                        break;
                    case "呼吸异常提醒":
                        t = 2;
                        intent.putExtra("title", 2);
                        break;
                    case "心率异常提醒":
                        t = 1;
                        intent.putExtra("title", 1);
                        break;
                    default:
                        t = 0;
                        break;
                }
                ArrayList<ReportWarningInfoCycle> list = new ArrayList<>();
                if (reportCycle != null && reportCycle.health_quality != null && reportCycle.health_quality.health_stage != null) {
                    // A cycle without health_quality or health_stage passes an empty list. Only
                    // levels other than "-" are passed on, collected across every day of the
                    // month.
                    for (HealthStage healthStage : reportCycle.health_quality.health_stage) {
                        if (healthStage != null && healthStage.warning_info_list != null) {
                            for (ReportWarningInfoCycle warningInfoCycle : healthStage.warning_info_list) {
                                // The type string depends only on t, so each entry is compared
                                // against the same value for the whole loop.
                                String warningTitle = checkWarningTitle(t);
                                if (warningInfoCycle.warning_type.equals(warningTitle)) {
                                    // Entries whose level is "-" are skipped; a null warning_type
                                    // or warning_level would throw here.
                                    if (!warningInfoCycle.warning_level.equals("-"))
                                        list.add(warningInfoCycle);
                                }
                            }
                        }
                    }
                }
                // The list goes out as parcelables, even when it is empty, together with the
                // "type" extra of 2.
                intent.putParcelableArrayListExtra("list", list);
                requireActivity().startActivity(intent);
            }
        });
    }

    /**
     * Configures the axes and style once, then loads an empty data set so the chart has data
     * before any cycle arrives.
     */
    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");//没有数据时显示的文字
        chart.setPinchZoom(false);//设置x轴和y轴能否同时缩放。默认是否
        chart.setDrawBarShadow(false);//是否在柱形图下面（线的走向）画一个灰色的柱形图，false不画
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.setExtraBottomOffset(14f);
        XAxis xAxis = chart.getXAxis();
        // Starting at -0.5 keeps the half-width of the first bar at x = 0 inside the chart; the x
        // formatter returns "" for negative values.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示位置
        xAxis.setAvoidFirstLastClipping(false);//是否避免第一个和最后一个标签在图表或屏幕边缘被裁掉
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);
        //y轴
        YAxis axisLeftCon = chart.getAxisLeft();
        axisLeftCon.setDrawLabels(true);
        axisLeftCon.setAxisMinimum(0);
        // This fixed maximum is replaced by setChartData, which runs at the end of this method.
        axisLeftCon.setAxisMaximum(25);
        axisLeftCon.setLabelCount(6);
        axisLeftCon.setDrawAxisLine(false);
        axisLeftCon.setTextColor(0x99000000);
        axisLeftCon.setDrawGridLines(true);
        //右侧ｙ轴设置
        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);

        List<Integer> color = new ArrayList<>();
        color.add(0xFFFFBE99);
        color.add(0xFF62AAFF);
        color.add(0xFFDAA0FF);
        // With no days, setChartData uses the minimum scale of 0 to 9 in steps of 3.
        setChartData("", new String[0], new ArrayList<>(), color);
    }

    /**
     * Each RemindTimes becomes one stacked bar at x = i, ordered heart, breathing, leave-bed to
     * match the three colours and stack labels. The left axis is then rescaled so three equal
     * steps cover the largest daily total.
     */
    private void setChartData(String label, String[] xs, List<RemindTimes> xVals, List<Integer> color) {
        List<BarEntry> yVals = new ArrayList<>();
        // The axis never goes below 9; a daily total above that replaces it.
        int maxTimes = 9;
        for (int i = 0; i < xVals.size(); i++) {
            RemindTimes remindTimes = (RemindTimes) xVals.get(i);
            float val = (float) remindTimes.heartTimes;
            float val2 = (float) remindTimes.breathTimes;
            float val3 = (float) remindTimes.leaveTimes;
            int tempMax = remindTimes.heartTimes + remindTimes.breathTimes + remindTimes.leaveTimes;
            if (tempMax > maxTimes)
                maxTimes = tempMax;
            yVals.add(new BarEntry((float) i, new float[]{val, val2, val3}));
        }
        // A max above 9 is rounded up to three equal steps: 14 gives gran 5 and axis 15, 12 gives
        // gran 5 and 15, and 18 gives gran 7 and 21.
        int gran = 3;
        if (maxTimes > 9) {
            gran = (maxTimes / 3) + 1;
            maxTimes = gran * 3;
        }

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        // Clears any earlier maximum before setting the new one, so the scale can also shrink for
        // a quieter month.
        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(maxTimes);
        axisLeft.setGranularity(gran);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // The formatter keeps a reference to this call's xs; an empty array, as from
                    // initChart, gives no labels.
                    if (value < 0 || xs.length <= 0) {
                        return "";
                    }
                    // The modulo keeps any value inside the label array, and the cast cuts
                    // fractional positions down to a whole day.
                    return xs[(int) (value % xs.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            BarDataSet set1 = new BarDataSet(yVals, "warning");
            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.setHighLightAlpha(120);
            set1.setColors(color);
            set1.setStackLabels(new String[]{"心率提醒", "呼吸率提醒", "离床提醒"});
            // create a data object with the data sets
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.2f);
            // set data
            chart.setBorderWidth(0f);
            chart.setData(data);
            // The refresh runs through mActivity's UI thread, after setData has been called on the
            // current thread.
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
     * Maps the type index from the row click to the warning_type string used to filter entries;
     * any other index gives "".
     */
    private String checkWarningTitle(int t) {//0离床，1心率，2呼吸
        switch (t) {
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
