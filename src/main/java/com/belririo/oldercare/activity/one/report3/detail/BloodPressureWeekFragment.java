/*
 * Shows one week of blood pressure as a grouped bar chart, with a systolic and a diastolic bar for
 * each of seven days, alongside average, highest and lowest readings, status labels and advice
 * text. Data comes from the activity-scoped ReportViewModel. The week date sets the shown range
 * and currentDate, and each new week cycle runs freshReport. freshReport either aligns the cycle's
 * daily stages to the seven days and redraws the chart through setChartData, or blanks every view
 * in clearReport. Tapping a bar posts an event carrying the day index, which receiveEvent looks up
 * in the sCycle and dCycle lists built by updateReport.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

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

public class BloodPressureWeekFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    /**
     * tvChart0 and tvChart1 show a weekday label and its "systolic/diastolic" text, either for the
     * tapped bar or for the latest day that has a reading.
     */
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * The three status/value pairs hold the average (tv0), highest (tv1) and lowest (tv2) readings
     * of the week.
     */
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv0)
    TextView tv0;

    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;


    /**
     * Obtained from the activity's ViewModelStore in initData, so this fragment reads the same
     * week date and cycle LiveData as its host activity.
     */
    ReportViewModel reportViewModel;
    /**
     * Stays null until the first week cycle arrives; the voice click checks it before posting, and
     * the tip popups check it before filling in values.
     */
    ReportCycle reportCycle;
    /**
     * Last day of the displayed week; updateReport builds its seven days backwards from it.
     */
    DateTime currentDate;
    boolean elderMode = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_pressure_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle bundle) {
        initChart();
        // Bars sit at x values near the integer day index, so rounding the entry's x gives the
        // index 0 to 6 that receiveEvent expects. For example, after groupBars the Wednesday pair
        // sits at 1.95 and 2.05, and both round to 2.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_PRESSURE, Math.round(e.getX())));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Dashed reference lines at 60, 90 and 140 on the left axis. setChartData never removes
        // limit lines, so these stay in place across every data refresh.
        addBloodLimit(60, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null initial value into false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });


        // Shows the seven-day range ending at currentDate, as "MM.dd~MM.dd" starting six days
        // earlier. A missing week date throws here, and the exception is caught and printed so the
        // view still initialises.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();

            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime date) {
                try {
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // currentDate is read above, before this observer is registered, because updateReport
        // derives the seven days from it.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle cycle) {
                reportCycle = cycle;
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


    /**
     * Asks the host, through an event, to open the week calendar; the label itself does not change
     * until the week date LiveData emits again.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // The play-voice event is posted only after a week cycle has arrived.
                if (reportCycle != null)
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 17));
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

    /**
     * Each summary item opens a popup with its reference range, status word, colour, value and
     * explanation. Without a cycle, the status word is empty, colour status 0 is used, the flag is
     * false and the value shows "--".
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        TipBody body = null;
        switch (view.getId()) {

            case R.id.llItem0:
                body = new TipBody("参考范围：90-140/60-89mmHg"
                        , reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE) : ""
                        , NumberTool.getColorStatus(reportCycle != null ? reportCycle.health_quality.blood_pressure_average_status : 0)
                        , reportCycle != null
                        , "平均血压", reportCycle != null ? reportCycle.health_quality.systolic_pressure.average + "/" + reportCycle.health_quality.diastolic_pressure.average : "--"
                        , "mmHg"
                        , TipContentType.PRESSURE, "　　平均血压通常指的是一个时间段内多次血压测量结果的平均数值，它可以帮助更准确地了解个人的血压状况。血压由两个数值组成：收缩压（心脏收缩时的最高血压值）和舒张压（心脏舒张时的最低血压值）。\n" +
                        "高血压一级（轻度）：\n" +
                        "收缩压：141-159 mmHg之间\n" +
                        "舒张压：90-99 mmHg之间\n" +
                        "高血压二级（中度）：\n" +
                        "收缩压：160-179 mmHg之间\n" +
                        "舒张压：100-109 mmHg之间\n" +
                        "高血压三级（重度）：\n" +
                        "收缩压≥180 mmHg\n" +
                        "舒张压≥110 mmHg\n" +
                        "血压过高可能造成心肌损伤、脑血管问题以及主动脉夹层等情况；血压过低可能导致多器官灌注不足，表现为头晕、乏力等症状，严重时会危及生命。");
                showTip(body);
                break;
            case R.id.llItem1:
                body = new TipBody("参考范围：≤140/89mmHg"
                        , reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_highest_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportCycle != null ? reportCycle.health_quality.blood_pressure_highest_status : 0)
                        , reportCycle != null
                        , "最高血压", reportCycle != null ? reportCycle.health_quality.systolic_pressure.highest + "/" + reportCycle.health_quality.diastolic_pressure.highest : "--"
                        , "mmHg"
                        , TipContentType.PRESSURE, "　　最高血压是指在特定时间段里记录到的单次最高血压值。");
                showTip(body);
                break;
            case R.id.llItem2:
                body = new TipBody("参考范围：≥90/60mmHg"
                        , reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_lowest_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportCycle != null ? reportCycle.health_quality.blood_pressure_lowest_status : 0)
                        , reportCycle != null
                        , "最低血压", reportCycle != null ? reportCycle.health_quality.systolic_pressure.lowest + "/" + reportCycle.health_quality.diastolic_pressure.lowest : "--"
                        , "mmHg"
                        , TipContentType.PRESSURE, "　　最低血压是指在特定时间段里记录到的单次最低血压值。");
                showTip(body);
                break;
        }
    }

    /**
     * Bottom popup that shows a dimmed background, closes on an outside tap, and cannot be
     * dragged; the navigation bar is tinted white while it is shown.
     */
    private void showTip(TipBody body) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), body))
                .show();
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Handles the bar-selection event whose data is the day index from the chart listener. Any
        // exception from casting or indexing is caught and printed.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_PRESSURE) {
            try {
                // An empty list, as after clearReport or before any cycle arrives, means there is
                // no day to show.
                if (sCycle == null || sCycle.size() < (int) event.getData()) {
                    return;
                }
                // xVals has seven entries, so only indexes 0 to 6 can be labelled.
                if ((int) event.getData() >= 7) {
                    return;
                }
                String s0 = sCycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(sCycle.get((int) event.getData()) + "/" + dCycle.get((int) event.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A cycle whose health_quality is null is treated the same as no cycle.
     */
    private void freshReport() {
        if (reportCycle != null && reportCycle.health_quality != null)
            updateReport(reportCycle);
        else
            clearReport();
    }

    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();
        // Clears the bar values in place, so the axis and limit-line setup stays, then asks the
        // chart to recompute and redraw.
        if (chart.getData() != null) {
            ((BarData)chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("--");
        // Placeholder text colour: black at alpha 0xD9, about 85 % opacity.
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--mmHg");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--mmHg");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--mmHg");
        tvSuggestion.setText("");
    }

    /**
     * After updateReport, each list holds exactly seven strings, one per day from Monday to
     * Sunday, with "*" for a day without a matching stage. clearReport replaces them with empty
     * lists.
     */
    List<String> sCycle = new ArrayList<>();
    List<String> dCycle = new ArrayList<>();

    /**
     * The label at index i pairs with the day currentDate minus (6 - i), and the same index is the
     * bar's group position and the event data.
     */
    String[] xVals = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Builds the per-day value and colour lists for the chart, picks the latest day with a reading
     * for the header labels, then fills in the summary values, statuses and advice.
     */
    private void updateReport(ReportCycle cycle) {
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();

        List<Integer> ascColorList = new ArrayList<>();
        List<Integer> adscColorList = new ArrayList<>();

        // Pointer into healthStageList. Each day's search starts here, so stages must be in
        // ascending date order; a stage dated before an already-matched day is never reached.
        int index = 0;
        //周数据
        List<HealthStage> healthStageList = new ArrayList<HealthStage>();
        // A null stage list throws inside addAll and is caught, which leaves the list empty so
        // every day becomes a placeholder.
        try {
            healthStageList.addAll(cycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 7; i++) {
            // i = 0 gives six days before currentDate, and i = 6 gives currentDate itself.
            DateTime dd = currentDate.minusDays(6 - i);

            // When all stages are used up, the inner loop does not run, so this branch adds the
            // day's single placeholder.
            if (index >= healthStageList.size()) {
                sCycle.add("*");
                dCycle.add("*");
                ascColorList.add(0xFF927CE1);
                adscColorList.add(0xFF00A5CD);
            }
            // Each day adds exactly one entry: either the matching stage or, on reaching the last
            // stage without a match, a placeholder. For example, with stages [Tue, Thu], Monday
            // scans both and gets "*" with index still 0. Tuesday matches j = 0, so index becomes
            // 1. Wednesday gets "*", Thursday matches j = 1, and Friday to Sunday use the branch
            // above.
            for (int j = index; j < healthStageList.size(); j++) {
                HealthStage stage = healthStageList.get(j);
                String s1 = dd.toString("yyyy-MM-dd");

                // Matching compares the stage's date string with the day formatted as
                // "yyyy-MM-dd", so a stage date in any other format never matches.
                if (stage != null && !TextUtils.isEmpty(stage.date) && stage.date.equals(s1)) {
                    sCycle.add(stage.systolic_pressure + "");
                    dCycle.add(stage.diastolic_pressure + "");

                    // The bar turns orange when systolic is outside 90–140 or diastolic outside
                    // 60–89. The limit lines added in initView are drawn at 60, 90 and 140.
                    if (stage.systolic_pressure <= 140 && stage.systolic_pressure >= 90)
                        ascColorList.add(0xFF927CE1);
                    else
                        ascColorList.add(0xFFF4A134);
                    if (stage.diastolic_pressure < 90 && stage.diastolic_pressure >= 60)
                        adscColorList.add(0xFF00A5CD);
                    else
                        adscColorList.add(0xFFF4A134);
                    // continue the next day's search after the matched stage
                    index = j + 1;
                    break;
                } else {
                    // Placeholders keep the normal colours, but setChartData draws them with
                    // height 0, so the colours are never visible.
                    if (j == healthStageList.size() - 1) {
                        sCycle.add("*");
                        dCycle.add("*");
                        ascColorList.add(0xFF927CE1);
                        adscColorList.add(0xFF00A5CD);
                    }
                }
            }
        }

        // Empty label; the chart's own x-axis labels come from xVals.
        setChartData("", xVals, sCycle, dCycle, ascColorList, adscColorList);


        // Walks back from Sunday to the latest day where both values are real and non-zero.
        // Because every list has seven entries, get(i) is always within range.
        for (int i = xVals.length - 1; i >= 0; i--) {
            if (!"*".equals(sCycle.get(i)) && !"*".equals(dCycle.get(i))
                    && Integer.parseInt(sCycle.get(i)) != 0 && Integer.parseInt(dCycle.get(i)) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(sCycle.get(i) + "/" + dCycle.get(i));
                break;

            }
            // Reached only when no day qualified, because a valid day at i = 0 breaks first; the
            // header then shows the last weekday with an empty value.
            if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        ReportPressure ascCycleBean = cycle.health_quality.systolic_pressure;
        ReportPressure adscCycleBean = cycle.health_quality.diastolic_pressure;
        // Status 0 shows green; any other value shows orange. The word itself comes from
        // NumberTool.
        tv0Status.setTextColor(cycle.health_quality.blood_pressure_average_status == 0 ? 0xFF3DA400 : 0xFFF4A134);
        tv0Status.setText(NumberTool.getWordStatus(cycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(ascCycleBean.average + "/" + adscCycleBean.average + "mmHg");
        // Only 1, -1 and 0 are handled here. Any other status leaves the previous text and colour on
        // tv1Status, and the same applies to tv2Status below.
        switch (cycle.health_quality.blood_pressure_highest_status) {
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
        // Highest systolic and highest diastolic are shown together, even if they come from
        // different days.
        tv1.setText(ascCycleBean.highest + "/" + adscCycleBean.highest + "mmHg");
        switch (cycle.health_quality.blood_pressure_lowest_status) {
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
        tv2.setText(ascCycleBean.lowest + "/" + adscCycleBean.lowest + "mmHg");
        // Advice text is shown as given in the cycle.
        tvSuggestion.setText(cycle.
                health_quality.
                blood_pressure_advice);
    }


    /**
     * Sets up the chart once: no description, legend, zoom or scaling, a bottom x axis with seven
     * slots, a left axis from 0 to 150, and a hidden right axis. It then loads empty data so the
     * weekday labels show before any cycle arrives.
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


        XAxis xAxis = chart.getXAxis();
        // The range -0.5 to 6.5 gives seven slots of width 1, centred on indexes 0 to 6, which
        // matches the group layout that setChartData produces.
        xAxis.setLabelCount(7);
        xAxis.setAxisMaximum(7-0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0F);


        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        // Four labels from 0 to 150 give steps of 50; setChartData later resets the maximum and
        // granularity for each data set.
        axisLeft.setAxisMinimum(0);
        axisLeft.setAxisMaximum(150);
        axisLeft.setLabelCount(4);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);


        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);


        // A single-colour list makes every bar in both empty sets use that colour.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFF00A5CD);
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"},
                new ArrayList<>(), new ArrayList<>(), colorList, colorList);


    }

    /**
     * Converts the string lists into bar entries, sizes the y axis to fit the systolic values,
     * installs the axis formatters and replaces the chart data with a grouped two-set BarData.
     * yVals and zVals must have equal length, and neither may contain text other than "*" or an
     * integer.
     */
    private void setChartData(String label, String[] xVals, List<String> yVals, List<String> zVals, List<Integer> yColor, List<Integer> zColor) {


        List<BarEntry> barEntriesSystolic = new ArrayList<>();
        List<BarEntry> barEntriesDiastolic = new ArrayList<>();
        // Only systolic values can raise yMax above the default 150; diastolic values are not
        // checked.
        int yMax = 150;
        for (int i = 0; i < yVals.size(); i++) {
            if (!yVals.get(i).equals("*")) {
                int v = Integer.parseInt(yVals.get(i).trim());
                barEntriesSystolic.add(new BarEntry(i, v));
                if (v > yMax) {
                    yMax = v;
                }
            } else {
                // A "*" still adds an entry, at height 0, so both sets keep one entry per index
                // and each day keeps its pair of bars.
                barEntriesSystolic.add(new BarEntry(i, 0));
            }

            if (!zVals.get(i).equals("*")) {
                int v = Integer.parseInt(zVals.get(i).trim());
                barEntriesDiastolic.add(new BarEntry(i, v));
            } else {
                barEntriesDiastolic.add(new BarEntry(i, 0));

            }


        }
        // Keeps three equal steps above 0. For a peak of 172, granularity is 172 / 3 + 1 = 58, so
        // the axis tops at 174 with lines at 58, 116 and 174. At 150 or below, the default 150
        // with steps of 50 is kept.
        int granultity = 50;
        if (yMax > 150) {
            granultity = yMax / 3 + 1;
            yMax = granultity * 3;
        }


        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setValueFormatter(new ValueFormatter() {


            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Clears the previous fixed maximum before applying the new one.
        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(yMax);
        axisLeft.setGranularity(granultity);


        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {


            @Override
            public String getFormattedValue(float value) {
                // Negative x values, such as the left edge at -0.5, get no label.
                if (value >= 0) {
                    try {
                        int n = xVals.length;
                        if (n > 0) {
                            // Truncates the x value to an index; the modulo only matters for
                            // values at or beyond n.
                            int index = (int) (value % n);
                            return xVals[index];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return "";
            }
        });

        try {
            BarDataSet barDataSetSystolic = new BarDataSet(barEntriesSystolic, "收缩压");
            barDataSetSystolic.setDrawValues(false);
            barDataSetSystolic.setHighLightAlpha(120);

            barDataSetSystolic.setColors(yColor);
            BarDataSet barDataSetDiastolic = new BarDataSet(barEntriesDiastolic, "舒张压");
            barDataSetDiastolic.setDrawValues(false);
            barDataSetSystolic.setHighLightAlpha(120);
            barDataSetDiastolic.setColors(zColor);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSetSystolic);


            BarData barData = new BarData(dataSets);
            barData.addDataSet(barDataSetDiastolic);

            // With bar width 0.1, no bar space and a group space of 0.8, each group is 0.8 + 2 ×
            // 0.1 = 1.0 wide, so groups line up with the unit slots of the x axis.
            barData.setBarWidth(0.1f);
            chart.setBorderWidth(0f);
            chart.setData(barData);
            // Must run after setData and after the bar width is set, because it rewrites the
            // entries' x values. Starting at -0.5, group 0 puts systolic at -0.5 + 0.4 + 0.05 =
            // -0.05 and diastolic at 0.05, and every later group is shifted by 1.
            barData.groupBars(-0.5f, 0.8f, 0f);
            // The data is refreshed and the chart redrawn through the activity's UI thread, after
            // the entries were regrouped.
            mActivity.runOnUiThread(() -> {
                ((BarData)chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds a 1 px dashed line (8 on, 4 off) at the given value on the left axis, so it scales with
     * the axis maximum chosen in setChartData.
     */
    private void addBloodLimit(float divide, int color) {
        LimitLine llXAxis = new LimitLine(divide, "");
        llXAxis.enableDashedLine(8f, 4f, 0f);
        llXAxis.setLineColor(color);
        llXAxis.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(llXAxis);
    }


}
