/*
 * Shows one month of blood pressure readings as a grouped bar chart with one systolic and one
 * diastolic bar per day, plus average, highest and lowest summary rows, tip popups and a
 * collapsible analysis and advice section. Its data comes from an activity-scoped ReportViewModel:
 * the month date sets the date label and currentDate, and each new month cycle goes through
 * freshReport to either updateReport or clearReport. updateReport lines up the cycle's daily
 * stages with the month's days into the parallel lists sCycle and dCycle, which setChartData turns
 * into bars. Tapping a bar posts the day index on the event bus, and receiveEvent reads the same
 * lists back to label that day.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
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
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NBloodPressureMonthFragment extends MyBaseFragment<BasePresenter> {
    ReportViewModel reportViewModel;

    /**
     * Latest month cycle from the ViewModel; null means nothing has arrived yet, which blanks the
     * tip values and blocks the voice event.
     */
    ReportCycle reportCycle;
    /**
     * Mirrors the ViewModel's elder-mode flag, first read at once and then kept current by an
     * observer.
     */
    boolean elderMode = true;

    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * Month being shown, taken from the ViewModel; updateReport counts and labels days from it, so
     * it must be set before a cycle is drawn.
     */
    DateTime currentDate;

    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    /**
     * One "MM.dd" label per day of the month, indexed the same as sCycle and dCycle and read by
     * the x-axis formatter and the selection handler.
     */
    String[] xVals;

    /**
     * Systolic and diastolic values per day as strings, index 0 being the first day; "*" marks a
     * day without a reading.
     */
    List<String> sCycle = new ArrayList<>();
    List<String> dCycle = new ArrayList<>();

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv2Status)
    TextView tv2Status;

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Whether the analysis and advice block is expanded; each new or cleared report resets it to
     * collapsed.
     */
    boolean showMore = false;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    /**
     * Show the date and the systolic/diastolic pair of the selected or most recent day.
     */
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;


    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle bundle) {
        // Axes and the empty placeholder data are set up first; the limit lines below are then
        // added to the left axis.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // groupBars places day i's bars at about i-0.05 and i+0.05, so rounding maps
                // either bar back to i; for day 3, round(2.95) and round(3.05) both give 3.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_PRESSURE, Math.round(e.getX())));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Dashed reference lines at 60, 90 and 140 match the bounds in the tip text and the bar
        // color rules: 60 in one color, 90 and 140 in another.
        addBloodLimit(60, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140, ContextCompat.getColor(requireContext(), R.color.color_927CE1));

    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity, so this fragment shares one ViewModel, and the same month data,
        // with the other fragments of that activity.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(NBloodPressureMonthFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                elderMode = b;
            }
        });

        // If no month date is set yet, toString throws on null; the catch leaves the label as it
        // was.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getMonthDate().observe(NBloodPressureMonthFragment.this, new Observer<DateTime>() {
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

        // Each new month cycle, null included, redraws the whole report.
        reportViewModel.getMonthCycle().observe(NBloodPressureMonthFragment.this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportReport) {
                reportCycle = reportReport;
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
        return R.layout.fragment_report3_n_pressure_month;
    }


    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        // The calendar itself is not opened here; only an event is posted for whatever listens on
        // the bus.
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;

        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // Sent only once a cycle has been received.
                if (reportCycle != null) EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 18));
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

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0:
                // Value is built as "average systolic/average diastolic"; the status word uses the
                // average-pressure wording.
                showTip(new TipBody("参考范围：90-140/60-89mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_average_status),
                        reportCycle != null, "平均血压",
                        reportCycle != null ? "" + reportCycle.health_quality.systolic_pressure.average + "/" + reportCycle.health_quality.diastolic_pressure.average : "--",
                        "mmHg", TipContentType.PRESSURE,
                        "　　平均血压通常指的是一个时间段内多次血压测量结果的平均数值，它可以帮助更准确地了解个人的血压状况。血压由两个数值组成：收缩压（心脏收缩时的最高血压值）和舒张压（心脏舒张时的最低血压值）。\n" +
                                "高血压一级（轻度）：\n" +
                                "收缩压：141-159 mmHg之间\n" +
                                "舒张压：90-99 mmHg之间\n" +
                                "高血压二级（中度）：\n" +
                                "收缩压：160-179 mmHg之间\n" +
                                "舒张压：100-109 mmHg之间\n" +
                                "高血压三级（重度）：\n" +
                                "收缩压≥180 mmHg\n" +
                                "舒张压≥110 mmHg\n" +
                                "血压过高可能造成心肌损伤、脑血管问题以及主动脉夹层等情况；血压过低可能导致多器官灌注不足，表现为头晕、乏力等症状，严重时会危及生命。"));
                break;
            case R.id.llItem1:
                // Highest and lowest rows use the default status wording and the cycle's highest
                // and lowest pairs.
                showTip(new TipBody("参考范围：≤140/89mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_highest_status),
                        reportCycle != null, "最高血压",
                        reportCycle != null ? "" + reportCycle.health_quality.systolic_pressure.highest + "/" + reportCycle.health_quality.diastolic_pressure.highest : "--",
                        "mmHg", TipContentType.PRESSURE,
                        "　　最高血压是指在特定时间段里记录到的单次最高血压值。"));
                break;
            case R.id.llItem2:
                showTip(new TipBody("参考范围：≥90/60mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_lowest_status),
                        reportCycle != null, "最低血压",
                        reportCycle != null ? "" + reportCycle.health_quality.systolic_pressure.lowest + "/" + reportCycle.health_quality.diastolic_pressure.lowest : "--",
                        "mmHg", TipContentType.PRESSURE,
                        "　　最低血压是指在特定时间段里记录到的单次最低血压值。"));
                break;
        }
    }

    private void showTip(TipBody tipBody) {
        // The popup is dismissed by touching outside and cannot be dragged.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody))
                .show();
    }

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Flips the expanded state and redraws the toggle and the detail block.
        showMore = !showMore;
        setDetailList();
    }

    private void setDetailList() {
        // Label, arrow direction and visibility of llInfo all follow showMore.
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        // Handles the day index posted by the chart's selection listener, after the base class has
        // seen the event.
        switch (baseEvent.getCode()) {
            case EventCode.EVENTBUS_REPORT3_MONTH_PRESSURE:
                // Indexes outside the lists end in the catch and leave the labels unchanged.
                try {
                    if (sCycle == null && sCycle.size() < (int) (baseEvent.getData())) {
                        return;
                    }
                    String sysDate = sCycle.get((int) baseEvent.getData());
                    // xVals and the two lists share indexes, so one index gives both the date
                    // label and the reading.
                    tvChart0.setText(xVals[(int) baseEvent.getData()]);
                    tvChart1.setText(sCycle.get((int) baseEvent.getData()) + "/" + dCycle.get((int) baseEvent.getData()) + "mmHg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private void freshReport() {
        // A cycle without health_quality is treated the same as no cycle.
        if (reportCycle != null && reportCycle.health_quality != null) updateReport(reportCycle);
        else clearReport();
    }

    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");

        // New empty lists, so a later selection event finds no index and changes nothing.
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();

        // The existing data object is emptied rather than replaced, keeping the chart's setup.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--mmHg");
        tv1Status.setText("");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--mmHg");
        tv2Status.setText("");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--mmHg");

        //expand
        showMore = false;
        setDetailList();

        tvReason.setText("");
        tvSuggestion.setText("");


    }

    private void updateReport(ReportCycle reportReport) {

        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();
        List<Integer> slColors = new ArrayList<>();
        List<Integer> sdColors = new ArrayList<>();

        // With currentDate on the first of the month, one month on less one day is that month's
        // last day; for February 2024, 2024-03-01 minus one day is 2024-02-29, giving 29.
        int days = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[days];

        List<HealthStage> healthStages = new ArrayList<>();
        // If health_stage is null, addAll throws and the list stays empty, so every day becomes
        // "*".
        try {
            healthStages.addAll(reportReport.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int mon = currentDate.getMonthOfYear();
        int dateIndex = 0;
        // Each pass adds exactly one entry to sCycle, dCycle and both color lists, so all of them
        // end up days long, as the later lookup by xVals index needs.
        for (int i = 0; i < days; i++) {
            DateTime dateTime = currentDate.plusDays(i);
            int day = dateTime.getDayOfMonth();
            // Month and day are zero-padded to two digits, so March 5 becomes "03.05".
            xVals[i] = (mon > 9 ? mon + "" : "0" + mon) + "." + (day >= 10 ? day + "" : "0" + day);
            // Every stage has been used up, so this day gets a placeholder and the loop below does
            // not run.
            if (dateIndex >= healthStages.size()) {
                sCycle.add("*");
                dCycle.add("*");
                slColors.add(0xFF927CE1);
                sdColors.add(0xFF00A5CD);
            }
            // Scans forward from the first unused stage for one whose "yyyy-MM-dd" date is this
            // day; stages must be in ascending date order, because a stage behind an already
            // matched one is never revisited.
            for (int j = dateIndex; j < healthStages.size(); j++) {
                HealthStage healthStage = healthStages.get(j);
                String sDate = dateTime.toString("yyyy-MM-dd");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(sDate)) {
                    sCycle.add("" + healthStage.systolic_pressure);
                    dCycle.add("" + healthStage.diastolic_pressure);
                    // Systolic 90–140 keeps the normal color and anything else is orange.
                    // Diastolic uses 60–89 the same way.
                    if (healthStage.systolic_pressure <= 140 && healthStage.systolic_pressure >= 90) {
                        slColors.add(0xFF927CE1);
                    } else {
                        slColors.add(0xFFF4A134);
                    }
                    if (healthStage.diastolic_pressure < 90 && healthStage.diastolic_pressure >= 60) {
                        sdColors.add(0xFF00A5CD);
                    } else {
                        sdColors.add(0xFFF4A134);
                    }
                    // Later days start after the matched stage; a stage that did not match is
                    // tried again on the next day.
                    dateIndex = j + 1;
                    break;
                } else {
                    // Reaching the last stage without a match gives the day a placeholder.
                    if (j == healthStages.size() - 1) {
                        sCycle.add("*");
                        dCycle.add("*");
                        slColors.add(0xFF927CE1);
                        sdColors.add(0xFF00A5CD);
                    }
                }
            }
        }

        setChartData("", xVals, sCycle, dCycle, slColors, sdColors);
        // 从最后一天往前找最近一次有数据的日期；"*" 表示当天无数据
        for (int i = xVals.length - 1; i >= 0; i--) {
            // Days with "*" or a zero reading are skipped, so the labels show the last day with a
            // real reading.
            if (!"*".equals(sCycle.get(i)) && !"*".equals(dCycle.get(i))
                    && Integer.parseInt(sCycle.get(i)) != 0 && Integer.parseInt(dCycle.get(i)) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(sCycle.get(i) + "/" + dCycle.get(i) + "mmHg");
                break;
            } else {
                // No real reading in the month: the last day's date is shown with an empty value.
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                }
            }
        }

        ReportPressure bloodValue = reportReport.health_quality.systolic_pressure;
        ReportPressure drop = reportReport.health_quality.diastolic_pressure;

        // Status 0 is green and any other value is orange; the word comes from NumberTool.
        tv0Status.setTextColor(reportReport.health_quality.blood_pressure_average_status == 0 ? 0xFF3DA400 : 0xFFF4A134);
        tv0Status.setText(NumberTool.getWordStatus(reportReport.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(bloodValue.average + "/" + drop.average + "mmHg");
        // Only 1, -1 and 0 are handled here. Any other value leaves the previous text and color.
        switch (reportReport.health_quality.blood_pressure_highest_status) {
            case 1:
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
        }
        tv1.setText(bloodValue.highest + "/" + drop.highest + "mmHg");
        switch (reportReport.health_quality.blood_pressure_lowest_status) {
            case 1:
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
        }
        tv2.setText(bloodValue.lowest + "/" + drop.lowest + "mmHg");

        //expand
        showMore = false;
        setDetailList();

        // Analysis and advice text come from the cycle as they are.
        tvReason.setText(reportReport.health_quality.blood_pressure_analysis);
        tvSuggestion.setText(reportReport.health_quality.blood_pressure_advice);


    }

    /**
     * init chart
     */
    private void initChart() {
        // Turns off zoom, scaling, legend, description and the no-data text, and styles the axes
        // for daily grouped bars.
        Description description = chart.getDescription();
        description.setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Starts the axis half a unit left of day 0, where groupBars begins its first group.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        // One label step per day index.
        xAxis.setGranularity(1);
        xAxis.setGridLineWidth(0);

        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setDrawLabels(true);
        leftYAxis.setAxisMinimum(0f);
        // Default range 0 to 150; setChartData raises it when systolic values exceed 150.
        leftYAxis.setAxisMaximum(150);
        leftYAxis.setLabelCount(6);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setTextColor(0x99000000);
        leftYAxis.setDrawGridLines(true);

        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);

        // Draws an empty data set so the chart holds a data object before the first report
        // arrives.
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        setChartData("", new String[]{}, new ArrayList<>(), new ArrayList<>(), colors, colors);
    }

    private void setChartData(String title, String[] xVals, List<String> s, List<String> d, List<Integer> slColors, List<Integer> sdColors) {
        // Converts the string lists to bar entries, sizes the y-axis, sets the label formatters
        // and replaces the chart data with two grouped sets.
        List<BarEntry> sEntries = new ArrayList<>();
        List<BarEntry> dEntries = new ArrayList<>();

        // Only systolic values can raise the maximum.
        int yMax = 150;
        for (int i = 0; i < s.size(); i++) {
            // A "*" day gets a zero-height bar so every index keeps its slot.
            if (!s.get(i).equals("*")) {
                float val = Integer.parseInt(s.get(i).trim());
                sEntries.add(new BarEntry(i, val));
                if (val > yMax) yMax = (int) val;
            } else sEntries.add(new BarEntry(i, 0));
            if (!d.get(i).equals("*")) {
                float val = Integer.parseInt(d.get(i).trim());
                dEntries.add(new BarEntry(i, val));
            } else dEntries.add(new BarEntry(i, 0));
        }

        // Above 150 the axis is split into three equal steps that cover the maximum; 172 gives a
        // step of 172/3+1 = 58 and a top of 174.
        int gap = 50;
        if (yMax > 150) {
            gap = yMax / 3 + 1;
            yMax = gap * 3;
        }

        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Clears the auto-maximum state before the new fixed top is applied.
        leftYAxis.resetAxisMaximum();
        leftYAxis.setAxisMaximum(yMax);
        leftYAxis.setGranularity(gap);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative positions, such as the -0.5 axis start, get no label.
                if (value < 0) return "";
                try {
                    if (xVals.length > 0) {
                        // The modulo keeps any whole-number position inside the label array.
                        return xVals[(int) (value % xVals.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {
            BarDataSet set1, set2;

            // First set is systolic with per-day colors from slColors; second is diastolic with
            // sdColors.
            set1 = new BarDataSet(sEntries, "收缩压");
            set1.setDrawValues(false);
            set1.setHighLightAlpha(0x78);
            set1.setColors(slColors);
            set2 = new BarDataSet(dEntries, "舒张压");
            set2.setDrawValues(false);
            set1.setHighLightAlpha(0x78);
            set2.setColors(sdColors);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData barData = new BarData(dataSets);
            barData.addDataSet(set2);
            // Two 0.1-wide bars and a 0.8 group space fill exactly one x unit per day.
            barData.setBarWidth(0.1f);
            chart.setBorderWidth(0f);
            chart.setData(barData);
            // 设置两个柱子的位置，GroupSpace表示分组柱状图之间的间距,BarSpace为一组中柱状图之间的间距(如果值设置为0，两个柱子会重合)
            float barSpace = 0f;
            float groupSpace = 0.8f;
            // (0.1 + 0) * 2 + 0.8 = 1.00 -> 一组的宽度为1
            barData.groupBars(-0.5f, groupSpace, barSpace);
            // The refresh runs on the UI thread; runOnUiThread runs it at once when already there.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BarData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void addBloodLimit(float value, int color) {
        // Dashed horizontal line, 8 on and 4 off, at the given pressure on the left axis, without
        // a label.
        LimitLine limitLine = new LimitLine(value, "");
        limitLine.enableDashedLine(8f, 4f, 0f);
        limitLine.setLineColor(color);
        limitLine.setLineWidth(1.0f);
        chart.getAxisLeft().addLimitLine(limitLine);
    }

}
