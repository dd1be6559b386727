/*
 * Shows one week of blood pressure: a grouped bar chart with a systolic and a diastolic bar per
 * weekday, the average, highest and lowest readings with a status each, and analysis and advice
 * text. Data comes from the activity-scoped ReportViewModel. The week-date observer sets
 * currentDate and the date-range label, and each week-cycle emission stores the cycle and calls
 * freshReport, which either fills or clears every view. updateReport computes each bar's date from
 * currentDate, so currentDate must be set before a cycle arrives. Tapping a bar posts an event
 * with the day index, and receiveEvent uses that code to update the caption under the chart; the
 * other clicks post events or open a bottom tip popup.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.BindView;
import butterknife.OnClick;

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

public class NBloodPressureWeekFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    /**
     * Obtained in initData with the activity as owner, so this fragment reads the same instance as
     * the activity and its other fragments.
     */
    ReportViewModel reportViewModel;
    /**
     * Mirrors the view model's elder-mode flag. It starts true until initData copies the current
     * value, with null read as false.
     */
    boolean elderMode = true;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    /**
     * Positional labels: index i is drawn for the date currentDate minus (6 - i) days, so index 6
     * is currentDate itself.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Per-day systolic and diastolic readings as strings. updateReport fills seven entries, with
     * "*" for a day without a reading, and clearReport empties them; receiveEvent reads them to
     * caption the selected bar.
     */
    List<String> sCycle = new ArrayList<>();
    List<String> dCycle = new ArrayList<>();
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    /**
     * Last day of the displayed week, taken from the view model; it stays null if the view model
     * holds no date yet.
     */
    DateTime currentDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_pressure_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle bundle) {
        // initChart runs first because it installs empty chart data and the axis setup that the
        // listener and limit lines build on.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bars are grouped so that day i has its systolic bar at i - 0.05 and its
                // diastolic bar at i + 0.05; rounding either bar's x gives i (for example -0.05
                // rounds to 0), so both bars of a day send the same index.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_PRESSURE, Math.round(e.getX())));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Dashed reference lines at 60, 90 and 140. The first is drawn in one colour and the other
        // two in a second colour; these values match the bounds that updateReport colours as
        // normal.
        addBloodLimit(60, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
    }

    @Override
    protected void initData() {
        ViewModelStoreOwner viewModelStoreOwner = requireActivity();
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(viewModelStoreOwner, factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null value into false instead of throwing during unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, aBoolean -> {
            elderMode = aBoolean;
        });
        // If no week date is set yet, the call on a null currentDate throws here; the catch leaves
        // the date label unchanged.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the value from the view model again instead of using the lambda argument; the
        // result is the same, and the label always spans the six days before currentDate up to
        // currentDate.
        reportViewModel.getWeekDate().observe(this, dateTime -> {
            try {
                currentDate = reportViewModel.getWeekDate().getValue();
                reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Each emission replaces the stored cycle. A null cycle, or one without health_quality,
        // clears the screen in freshReport.
        reportViewModel.getWeekCycle().observe(this, reportCycle -> {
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

    /**
     * 点击事件
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // The voice request is posted only after a cycle has arrived.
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

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0:
                // Each tip is built so that it still works before data arrives: an empty status
                // word, colour status 0 and "--" in place of the value. The average row uses the
                // AVERAGE_PRESSURE wording, while the highest and lowest rows below use DEFAULT.
                TipBody body = new TipBody("参考范围：90-140/60-89mmHg", reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE), NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_average_status), reportCycle != null, "平均血压", reportCycle != null ? reportCycle.health_quality.systolic_pressure.average + "/" + reportCycle.health_quality.diastolic_pressure.average : "--", "mmHg", TipContentType.PRESSURE, "　　平均血压通常指的是一个时间段内多次血压测量结果的平均数值，它可以帮助更准确地了解个人的血压状况。血压由两个数值组成：收缩压（心脏收缩时的最高血压值）和舒张压（心脏舒张时的最低血压值）。\n" +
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
                body = new TipBody("参考范围：≤140/89mmHg", reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_highest_status, TipStatusType.DEFAULT), NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_highest_status), reportCycle != null, "最高血压", reportCycle != null ? reportCycle.health_quality.systolic_pressure.highest + "/" + reportCycle.health_quality.diastolic_pressure.highest : "--", "mmHg", TipContentType.PRESSURE, "　　最高血压是指在特定时间段里记录到的单次最高血压值。");
                showTip(body);
                break;
            case R.id.llItem2:
                body = new TipBody("参考范围：≥90/60mmHg", reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_lowest_status, TipStatusType.DEFAULT), NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_lowest_status), reportCycle != null, "最低血压", reportCycle != null ? reportCycle.health_quality.systolic_pressure.lowest + "/" + reportCycle.health_quality.diastolic_pressure.lowest : "--", "mmHg", TipContentType.PRESSURE, "　　最低血压是指在特定时间段里记录到的单次最低血压值。");
                showTip(body);
                break;
        }
    }

    private void showTip(TipBody body) {
        // Bottom popup that closes on an outside tap and cannot be dragged.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), body))
                .show();
    }

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    boolean showMore = false;

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Toggles the extra-details section; setDetailList applies the new state to the label, the
        // arrow and the visibility.
        showMore = !showMore;
        setDetailList();
    }

    private void setDetailList() {
        // Also called after each refresh with showMore reset to false, so a new report always
        // opens with the details collapsed.
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, showMore ? ContextCompat.getDrawable(requireContext(), R.mipmap.ic_report3_arrow_up) : ContextCompat.getDrawable(requireContext(), R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_WEEK_PRESSURE:
                try {
                    // skip indices outside the loaded week
                    if (sCycle == null || sCycle.size() <= (Integer) event.getData() || (Integer) event.getData() >= 7) {
                        return;
                    }
                    String value = sCycle.get((Integer) event.getData());
                    tvChart0.setText(xVals[(Integer) event.getData()]);
                    tvChart1.setText(sCycle.get((Integer) event.getData()) + "/" + dCycle.get((Integer) event.getData()) + "mmHg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Latest cycle from the view model, null until the first emission; the click handlers test it
     * before reading values.
     */
    ReportCycle reportCycle;

    private void freshReport() {
        // Both checks are needed because updateReport reads health_quality without testing it.
        if (reportCycle != null && reportCycle.health_quality != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();
        // Clears the entries of the existing data object instead of replacing it, then makes the
        // chart recompute and redraw.
        if (chart.getData() != null) {
            chart.getData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        //平均血压
        tv0Status.setText("");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--mmHg");
        //最高血压
        tv1Status.setText("");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--mmHg");
        //最低血压
        tv2Status.setText("");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--mmHg");
        // Resets the status texts and values to placeholders and collapses the details, as
        // updateReport does for new data.
        showMore = false;
        setDetailList();
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {
        // New lists are assigned rather than the old ones cleared, so receiveEvent always reads a
        // complete pair.
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();
        List<Integer> sCyleColor = new ArrayList<>();
        List<Integer> dCyleColor = new ArrayList<>();
        List<HealthStage> stages = new ArrayList<>();
        // A null health_stage makes addAll throw; the catch leaves stages empty, and all seven
        // days become "*".
        try {
            stages.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // index0 marks the first stage not yet matched, so each stage is used at most once, and
        // the search for the next day starts after the last match. The stages must be in ascending
        // date order: a stage listed after a later-dated match is never reached.
        int index0 = 0;
        // Every day adds exactly one entry to each list. If the stages are used up, the outer
        // check adds "*". Otherwise the inner loop either matches and breaks, or reaches the last
        // stage and adds "*". Example with stages for Tuesday and Thursday: Monday gets "*",
        // Tuesday matches (index0=1), Wednesday gets "*", Thursday matches (index0=2), and the
        // remaining days get "*".
        for (int i = 0; i < 7; i++) {
            DateTime date = currentDate.minusDays(6 - i);
            if (index0 >= stages.size()) {
                sCycle.add("*");
                dCycle.add("*");
                sCyleColor.add(0xFF927CE1);
                dCyleColor.add(0xFF00A5CD);
            }
            for (int i1 = index0; i1 < stages.size(); i1++) {
                HealthStage heartHealth = stages.get(i1);
                String data = date.toString("yyyy-MM-dd");
                // The match compares the stage's date string with the day formatted as yyyy-MM-dd.
                // A null or empty date never matches, and a second stage for the same date is
                // skipped on the next day's search.
                if (heartHealth != null && !TextUtils.isEmpty(heartHealth.date) && heartHealth.date.equals(data)) {
                    sCycle.add(heartHealth.systolic_pressure + "");
                    dCycle.add(heartHealth.diastolic_pressure + "");
                    // Systolic is drawn in the normal colour only within 90..140 inclusive and
                    // diastolic only within 60..89 inclusive. Anything else, including 0, is
                    // orange. "*" days keep the normal colours but are drawn as zero-height bars.
                    if (heartHealth.systolic_pressure <= 140 && heartHealth.systolic_pressure >= 90) {
                        sCyleColor.add(0xFF927CE1);
                    } else {
                        sCyleColor.add(0xFFF4A134);
                    }
                    if (heartHealth.diastolic_pressure < 90 && heartHealth.diastolic_pressure >= 60) {
                        dCyleColor.add(0xFF00A5CD);
                    } else {
                        dCyleColor.add(0xFFF4A134);
                    }
                    index0 = i1 + 1;
                    break;
                } else {
                    if (i1 == stages.size() - 1) {
                        sCycle.add("*");
                        dCycle.add("*");
                        sCyleColor.add(0xFF927CE1);
                        dCyleColor.add(0xFF00A5CD);
                    }
                }
            }
        }
        String[] labels = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        setChartData("", labels, sCycle, dCycle, sCyleColor, dCyleColor);
        // Walks back from the last day to the latest day on which both readings are present and
        // non-zero, and captions it. parseInt cannot fail here because every value other than "*"
        // came from an int. If no day qualifies, the last label is shown with an empty value.
        for (int i = xVals.length - 1; i >= 0; i--) {
            // "*" marks a day without data
            if (!"*".equals(sCycle.get(i)) && !"*".equals(dCycle.get(i))
                    && Integer.parseInt(sCycle.get(i)) != 0 && Integer.parseInt(dCycle.get(i)) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(sCycle.get(i) + "/" + dCycle.get(i) + "mmHg");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        //血压进度情况
        //平均血压
        ReportPressure systolic = reportCycle.health_quality.systolic_pressure;
        ReportPressure diastolic = reportCycle.health_quality.diastolic_pressure;
        // Status 0 is shown in the normal colour; any other value is shown in the warning colour.
        tv0Status.setTextColor(reportCycle.health_quality.blood_pressure_average_status == 0 ? 0xFF3DA400 : 0xFFF4A134);
        tv0Status.setText(NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(systolic.average + "/" + diastolic.average + "mmHg");
        //最高血压
        switch (reportCycle.health_quality.blood_pressure_highest_status) {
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
        tv1.setText(systolic.highest + "/" + diastolic.highest + "mmHg");
        //最低血压
        switch (reportCycle.health_quality.blood_pressure_lowest_status) {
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
        tv2.setText(systolic.lowest + "/" + diastolic.lowest + "mmHg");
        showMore = false;
        setDetailList();
        tvReason.setText(reportCycle.health_quality.blood_pressure_analysis);
        tvSuggestion.setText(reportCycle.health_quality.blood_pressure_advice);
    }

    /**
     * The x range of -0.5 to 6.5 with granularity 1 gives seven slots centred on 0 to 6, one per
     * grouped day.
     */
    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        //关闭手势
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);//表格颜色
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(7);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawLabels(true);
        // Starting range of 0 to 150; setChartData replaces the maximum and the label step each
        // time data is set.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(150f);
        yAxis.setLabelCount(4);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(0x99000000);
        yAxis.setDrawGridLines(true);

        YAxis yAxis1 = chart.getAxisRight();
        yAxis1.setDrawLabels(false);
        yAxis1.setDrawAxisLine(false);
        yAxis1.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        // Empty lists produce a data set with no entries, so later refreshes always find chart
        // data; one colour serves both sets.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<>(), new ArrayList<>(), colors, colors);
    }


    /**
     * ds holds systolic values and ys diastolic values. A "*" becomes a zero-height bar, so every
     * day keeps its x position. Both lists must be the same length, because ys is indexed by the
     * size of ds.
     */
    private void setChartData(String chartTitle, String[] xVals, List<String> ds, List<String> ys, List<Integer> sCyleColor, List<Integer> dCyleColor) {
        List<BarEntry> valuesSys = new ArrayList<>();
        List<BarEntry> valuesDia = new ArrayList<>();
        int maxValue = 150;
        for (int i = 0; i < ds.size(); i++) {
            if (!ds.get(i).equals("*")) {
                int value = Integer.parseInt(ds.get(i).trim());
                valuesSys.add(new BarEntry(i, value));
                // Only systolic values raise the maximum; diastolic values are lower and fit under
                // it.
                if (value > maxValue) {
                    maxValue = value;
                }
            } else {
                valuesSys.add(new BarEntry(i, 0f));
            }

            if (!ys.get(i).equals("*")) {
                int value1 = Integer.parseInt(ys.get(i).trim());
                valuesDia.add(new BarEntry(i, value1));
            } else {
                valuesDia.add(new BarEntry(i, 0f));
            }
        }
        // The axis keeps three equal steps. Up to 150 the labels are 0, 50, 100 and 150. Above
        // that, for example a maximum of 190: step = 190/3 + 1 = 64, and the maximum becomes 192.
        int step = 50;
        if (maxValue > 150) {
            step = maxValue / 3 + 1;
            maxValue = step * 3;
        }
        YAxis mLeftAxis = chart.getAxisLeft();
        mLeftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // The automatic maximum is reset before the new fixed value is set.
        mLeftAxis.resetAxisMaximum();
        mLeftAxis.setAxisMaximum(maxValue);
        mLeftAxis.setGranularity(step);
        final String[] finalXVals = xVals;
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative x values, such as the left edge at -0.5, get no label; modulo keeps any
                // larger index inside the label array.
                if (value >= 0) {
                    try {
                        if (finalXVals.length > 0)
                            return finalXVals[(int) (value % finalXVals.length)];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        try {
            BarDataSet set1, set2;
            set1 = new BarDataSet(valuesSys, "收缩压");
            set1.setDrawValues(false);
            set1.setHighLightAlpha(120);//选中柱状颜色透明度
            set1.setColors(sCyleColor);
            set2 = new BarDataSet(valuesDia, "舒张压");
            set2.setDrawValues(false);
            set1.setHighLightAlpha(120);//选中柱状颜色透明度
            set2.setColors(dCyleColor);

            // The systolic set is added first, so it is drawn on the left of each pair and matches
            // the order that receiveEvent and the selection listener expect.
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.addDataSet(set2);
            data.setBarWidth(0.10f);

            chart.setBorderWidth(0);
            chart.setData(data);
            // Must run after setData and after the bar width is set. Group width = group space
            // 0.80 + 2 × (bar width 0.10 + bar space 0) = 1.0, so starting at -0.5 each day i
            // takes the slot from i - 0.5 to i + 0.5.
            data.groupBars(-0.5f, 0.80f, 0);
            // The refresh runs through runOnUiThread, so the chart recomputes and redraws with the
            // grouped positions.
            mActivity.runOnUiThread(() -> {
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a dashed horizontal line to the left axis (8 on, 4 off, no offset) with no label.
     */
    private void addBloodLimit(float value, int color) {
        LimitLine ll1 = new LimitLine(value, "");
        ll1.enableDashedLine(8f, 4f, 0f);
        ll1.setLineColor(color);
        ll1.setLineWidth(1f);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.addLimitLine(ll1);
    }
}
