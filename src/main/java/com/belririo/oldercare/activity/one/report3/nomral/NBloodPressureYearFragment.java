/*
 * Shows one year of blood-pressure readings from the activity-scoped ReportViewModel as a
 * two-series line chart, plus average, highest and lowest summaries with status labels. Each time
 * the year cycle LiveData emits, freshReport either rebuilds everything from health_quality or
 * blanks the screen. Chart taps are not handled in place: the tapped x index goes out on the event
 * bus and comes back through receiveEvent. That method reads the index from moveBeans and
 * moveBeans2, which updateReport rebuilds and setChartData plots. Other taps post events or open a
 * bottom tip popup.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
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
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NBloodPressureYearFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.chart)
    LineChartCustom chart;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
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
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * Mirrors the ViewModel's elder-mode LiveData; Boolean.TRUE.equals in initData turns a null
     * value into false, and the observer overwrites it on each change.
     */
    boolean elderMode = true;

    /**
     * Twelve labels, one per month of the year.
     */
    String[] xVals = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Latest year cycle from the ViewModel; it stays null until the first emission, so the tap
     * handlers test it before reading health_quality.
     */
    ReportCycle reportCycle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_pressure_year;
    }

    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * The year shown in reportDate, and also the start date from which updateReport derives each
     * point's date; while it is null updateReport plots nothing.
     */
    DateTime currentDate;
    ReportViewModel reportViewModel;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle args) {
        // The chart is configured before the limit lines are added to its left axis.
        ChartUtils.initLineChart(chart, false);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry x is its index in moveBeans. Because the labels are only updated when
                // this event returns through receiveEvent, a tap changes nothing if the event is
                // not delivered back.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_YEAR_PRESSURE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Dashed reference lines at 60, 90 and 140 mmHg. The 60 line takes the diastolic series
        // colour and the other two the systolic colour, matching set2 and set1 in setChartData.
        addBloodLimit(60f, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90f, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140f, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity, so every fragment built from the same activity gets one shared
        // ReportViewModel and the same LiveData.
        reportViewModel = new ViewModelProvider(requireActivity(), androidViewModelFactory).get(ReportViewModel.class);
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elderMode){
                NBloodPressureYearFragment.this.elderMode = elderMode;
            }
        });
        // If the year LiveData is still null, toString throws; the catch leaves reportDate
        // unchanged and currentDate null.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime){
                try {
                    // Reads getValue rather than the dateTime argument; during a LiveData dispatch
                    // both hold the same value.
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Drives all rendering. updateReport needs currentDate, so the year date has to be set
        // before a cycle arrives, or the chart gets no points.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle yearCycle){
                NBloodPressureYearFragment.this.reportCycle = yearCycle;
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
     * Asks another component, through the event bus, to open the year calendar; nothing changes
     * here until the ViewModel emits a new date.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }

    /**
     * Voice playback is requested only after a cycle has loaded; the integer payload is sent
     * unchanged.
     */
    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 19));
            }
        }
    }


    /**
     * Posts the mode-update loading event; no state in this fragment changes.
     */
    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    /**
     * Each row builds a TipBody for the popup. With no cycle, the status text is empty, the colour
     * comes from status 0, the data flag is false and the value shows "--".
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0: {
                String status = "";
                if (reportCycle != null) {
                    // The average uses the AVERAGE_PRESSURE wording type, while the highest and
                    // lowest rows use DEFAULT.
                    status = NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE);
                }
                TipBody tipBody = new TipBody("参考范围：90-140/60-89mmHg",
                        status,
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_average_status),
                        reportCycle != null,
                        "平均血压",
                        reportCycle != null ? (reportCycle.health_quality.systolic_pressure.average + "/" + reportCycle.health_quality.diastolic_pressure.average) : "--",
                        "mmHg",
                        TipContentType.PRESSURE,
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
                                "血压过高可能造成心肌损伤、脑血管问题以及主动脉夹层等情况；血压过低可能导致多器官灌注不足，表现为头晕、乏力等症状，严重时会危及生命。");
                showTip(tipBody);
                break;
            }
            case R.id.llItem1: {
                TipBody tipBody = new TipBody("参考范围：≤140/89mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_highest_status),
                        reportCycle != null,
                        "最高血压",
                        reportCycle != null ? (reportCycle.health_quality.systolic_pressure.highest + "/" + reportCycle.health_quality.diastolic_pressure.highest) : "--",
                        "mmHg",
                        TipContentType.PRESSURE,
                        "　　最高血压是指在特定时间段里记录到的单次最高血压值。");
                showTip(tipBody);
                break;
            }
            case R.id.llItem2: {
                TipBody tipBody = new TipBody("参考范围：≥90/60mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_lowest_status),
                        reportCycle != null,
                        "最低血压",
                        reportCycle != null ? (reportCycle.health_quality.systolic_pressure.lowest + "/" + reportCycle.health_quality.diastolic_pressure.lowest) : "--",
                        "mmHg",
                        TipContentType.PRESSURE,
                        "　　最低血压是指在特定时间段里记录到的单次最低血压值。");
                showTip(tipBody);
                break;
            }
        }
    }

    /**
     * Shows the tip as a bottom popup with a shaded background; a tap outside dismisses it, and
     * dragging is disabled.
     */
    private void showTip(TipBody tipBody) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody))
                .show();
    }

    /**
     * 是否展开详细列表
     */
    boolean showMore = false;

    @OnClick(R.id.tvInfo)
    public void onShowMore() {
        // Each tap flips the detail section between expanded and collapsed.
        showMore = !showMore;
        setDetailList();
    }

    /**
     * Sets the label, the arrow drawable and llInfo's visibility from showMore. updateReport and
     * clearReport reset showMore first, so every new report starts collapsed.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }


    /**
     * Handles the chart selection index posted by the chart listener in initView.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_PRESSURE) {
            try {
                // Only moveBeans is bounds-checked. If moveBeans2 is shorter, the get below throws
                // and the catch leaves both labels as they were.
                if (moveBeans == null || moveBeans.size() <= (int) event.getData()) {
                    return;
                }
                MoveBean moveBean = moveBeans.get((int) event.getData());
                MoveBean ziyaDataBean = moveBeans2.get((int) event.getData());
                tvChart1.setText((int) moveBean.getMoveNum() + "/" + (int) ziyaDataBean.getMoveNum() + "mmHg");
                // Times are stored as "yyyy.MM.dd", so substring(5) drops the year and leaves
                // "MM.dd".
                tvChart0.setText(moveBean.getTime().substring(5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A cycle without health_quality is treated like no cycle, which keeps updateReport from
     * dereferencing null.
     */
    private void freshReport() {
        if (reportCycle != null && reportCycle.health_quality != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    /**
     * Systolic (moveBeans) and diastolic (moveBeans2) points, index-aligned with the chart x
     * values and read back by receiveEvent.
     */
    List<MoveBean> moveBeans = new ArrayList<>();
    List<MoveBean> moveBeans2 = new ArrayList<>();

    /**
     * 更新报告
     */
    @SuppressLint("SetTextI18n")
    private void updateReport(ReportCycle reportCycle) {
        // New lists replace the old ones, so each refresh starts empty rather than appending to
        // the last year.
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<Integer> colors3 = new ArrayList<>();

        ArrayList<Integer> systolic_pressure_list = reportCycle.health_quality.systolic_pressure_list;
        ArrayList<Integer> diastolic_pressure_list = reportCycle.health_quality.diastolic_pressure_list;
        LogUtil.e("==pressure==" + JsonHelp.toJson(systolic_pressure_list));
        LogUtil.e("==pressure==" + JsonHelp.toJson(diastolic_pressure_list));
        // The systolic list sets the number of points; diastolic values past its length are
        // ignored.
        for (int i = 0; i < systolic_pressure_list.size(); i++) {
            if (currentDate == null) {
                break;
            }
            // Point i is dated currentDate plus i days; the x-axis formatter later shows only the
            // first seven characters, "yyyy.MM".
            DateTime dateTime = currentDate.plusDays(i);
            int systolicPressure = systolic_pressure_list.get(i);
            // A shorter diastolic_pressure_list gives diastolic entries only for its own length.
            boolean hasDiastolic = i < diastolic_pressure_list.size();
            int diastolicPressure = hasDiastolic ? diastolic_pressure_list.get(i) : 0;
            MoveBean moveBean = new MoveBean();
            moveBean.setMoveNum(systolicPressure);
            moveBean.setTime(dateTime.toString("yyyy.MM.dd"));
            MoveBean ziyaDataBean = new MoveBean();
            ziyaDataBean.setMoveNum(diastolicPressure);
            ziyaDataBean.setTime(dateTime.toString("yyyy.MM.dd"));
            moveBeans.add(moveBean);
            if (hasDiastolic) {
                moveBeans2.add(ziyaDataBean);
            }

            // Systolic 90–140 inclusive goes purple and anything else orange; for example 145 goes
            // orange. Diastolic uses 60–90 in the same way, and a missing diastolic value, stored
            // as 0, goes orange.
            if (systolicPressure <= 140 && systolicPressure >= 90) {
                //正常
                colors.add(0xFF927CE1);
            } else {
                colors.add(0xFFF4A134);
            }
            if (diastolicPressure <= 90 && diastolicPressure >= 60) {
                //正常
                colors3.add(0xFF00A5CD);
            } else {
                colors3.add(0xFFF4A134);
            }

        }
        // Plots first. The summary labels below are set separately and are not tied to a chart
        // highlight.
        setChartData(moveBeans, moveBeans2);
        // 从最后一天往前找第一组非零数据显示
        for (int i = Math.min(moveBeans.size(), moveBeans2.size()) - 1; i >= 0; i--) {
            MoveBean moveBean = moveBeans.get(i);
            MoveBean ziyaDataBean = moveBeans2.get(i);
            if ((int) moveBean.getMoveNum() != 0 && ziyaDataBean.getMoveNum() != 0) {
                tvChart1.setText((int) moveBean.getMoveNum() + "/" + (int) ziyaDataBean.getMoveNum());
                tvChart0.setText(moveBean.getTime().substring(5));
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(moveBeans.get(Math.min(moveBeans.size(), moveBeans2.size()) - 1).getTime().substring(5));
                    tvChart1.setText("");
                }
            }
        }

        ReportPressure systolicPressure = reportCycle.health_quality.systolic_pressure;
        ReportPressure diastolicPressure = reportCycle.health_quality.diastolic_pressure;

        // Status 0 is green, and any other value, including ones not named elsewhere, is orange.
        tv0Status.setTextColor(reportCycle.health_quality.blood_pressure_average_status == 0 ? 0xFF3DA400 : 0xFFF4A134);
        tv0Status.setText(NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(systolicPressure.average + "/" + diastolicPressure.average + "mmHg");

        // Only 1, -1 and 0 are handled. Any other status leaves the previous text and colour in
        // place.
        switch (reportCycle.health_quality.blood_pressure_highest_status) {
            case 1:
            case -1: {
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            }
            case 0: {
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            }
        }
        // The value text is written whatever the status, so it always matches the current cycle
        // even when the status label does not.
        tv1.setText(systolicPressure.highest + "/" + diastolicPressure.highest + "mmHg");

        // Same three handled codes as the highest-pressure switch above.
        switch (reportCycle.health_quality.blood_pressure_lowest_status) {
            case 1:
            case -1: {
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            }
            case 0: {
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            }
        }
        tv2.setText(systolicPressure.lowest + "/" + diastolicPressure.lowest + "mmHg");

        // Collapses the detail section and then fills it with the analysis and advice text from
        // health_quality.
        showMore = false;
        setDetailList();
        tvReason.setText(reportCycle.health_quality.blood_pressure_analysis);
        tvSuggestion.setText(reportCycle.health_quality.blood_pressure_advice);
    }


    /**
     * 清空报告
     */
    @SuppressLint("SetTextI18n")
    private void clearReport() {
        // Emptied lists make receiveEvent's size guard return on any later chart tap.
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();

        // getData is null if no data has ever been set. Otherwise clearValues empties the existing
        // LineData, and the chart is notified and redrawn.
        if (chart.getData() != null) {
            LineData lineData = (LineData) chart.getData();
            lineData.clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tv0Status.setText("");
        // 0xD9000000 is black with about 85% alpha, used as the neutral colour when there is no
        // status.
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--mmHg");
        tv1Status.setText("");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--mmHg");
        tv2Status.setText("");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--mmHg");

        showMore = false;
        setDetailList();
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    /**
     * Builds one entry per list element, with x as the list index and y as the reading.
     */
    private void setChartData(List<MoveBean> data, List<MoveBean> data2) {
        List<Entry> values = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();

        // If the lengths differ, each series is plotted over its own length.
        if (data.size() != data2.size()) {
            // Logs the length mismatch; plotting still goes ahead.
            LogUtil.e("==遇到了科学问题，请技术大佬解惑");
            if (!data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    values.add(new Entry(i, (float) data.get(i).getMoveNum()));
                }
            }
            if (!data2.isEmpty()) {
                for (int i = 0; i < data2.size(); i++) {
                    values2.add(new Entry(i, (float) data2.get(i).getMoveNum()));
                }
            }
        } else {
            // Equal lengths let one loop fill both series with matching x values.
            for (int i = 0; i < data.size(); i++) {
                values.add(new Entry((float) i, (float) data.get(i).getMoveNum()));
                values2.add(new Entry((float) i, (float) data2.get(i).getMoveNum()));
            }
        }

        // set1 is systolic and set2 is diastolic; their colours match the limit lines added in
        // initView.
        LineDataSet set1 = ChartUtils.initDataSetForPressureYear(requireContext(), values, ContextCompat.getColor(requireContext(), R.color.color_927CE1), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_shou));
        LineDataSet set2 = ChartUtils.initDataSetForPressureYear(requireContext(), values2, ContextCompat.getColor(requireContext(), R.color.color_5797F3), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_zhang));

        LineData lineData = new LineData(set1, set2);
        try {
            // The top of the axis is at least 150, so the 140 line always shows; above that it
            // sits 5 over the highest value, for example a maximum of 172 gives 177.
            chart.getAxisLeft().setAxisMaximum(Math.max(150f, lineData.getYMax() + 5f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(9f);
        // Labels each x index with "yyyy.MM" from the systolic list. An index the list cannot
        // serve throws inside the try and falls through to an empty label.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (data.size() >= value) {
                        return data.get((int) value).getTime().substring(0,7);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // notifyDataSetChanged makes the chart recompute from the new data, and invalidate redraws
        // it.
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Each call adds a 1-wide dashed line (8 on, 4 off) with no label; these are added only in
     * initView, so repeated reports do not stack extra lines.
     */
    private void addBloodLimit(float limit, int color) {
        LimitLine limitLine = new LimitLine(limit, "");
        limitLine.enableDashedLine(8, 4, 0f);
        limitLine.setLineColor(color);
        limitLine.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(limitLine);
    }

}
