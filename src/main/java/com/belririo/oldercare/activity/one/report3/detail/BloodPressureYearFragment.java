/*
 * Shows one year's blood-pressure report in a fragment that shares a ReportViewModel with its host
 * activity. The ViewModel's year date sets the heading and the start date of the chart points.
 * Each year cycle it delivers goes through freshReport to either updateReport, which fills the
 * two-line chart and the average, highest and lowest readouts, or clearReport, which blanks them.
 * The date heading, the voice icon, the bottom bar and chart selection act only by posting
 * EventBus events. The chart-selection event comes back through receiveEvent, which shows the
 * chosen point's reading, and the three tip rows open a bottom popup built from the current cycle.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BloodPressureYearFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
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
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    /**
     * Left axis carries the three dashed reference lines added in initView; an entry's x value is
     * its index into moveBeans and moveBeans2.
     */
    @BindView(R.id.chart)
    LineChartCustom chart;


    ReportViewModel reportViewModel;
    /**
     * Latest cycle delivered by the ViewModel, or null before the first delivery or when null is
     * delivered; it gates the voice request and the values shown in tips.
     */
    ReportCycle reportCycle;
    /**
     * Start date for the chart points: point i is dated this plus i days. It stays null if the
     * ViewModel has no year date yet.
     */
    DateTime currentDate;

    /**
     * Kept in step with the shared elder-mode flag.
     */
    boolean elderMode = true;

    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * Systolic points (moveBeans) and diastolic points (moveBeans2), index-aligned with the
     * chart's x values; moveBeans2 may be shorter. Each refresh replaces both lists rather than
     * clearing them.
     */
    List<MoveBean> moveBeans = new ArrayList<>();
    List<MoveBean> moveBeans2 = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_pressure_year;
    }


    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {
        ChartUtils.initLineChart(chart, false);
        // Selecting a point posts its x value, the list index given in setChartData, so
        // receiveEvent can look it up in moveBeans; clearing the selection does nothing.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_PRESSURE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // 60 marks the diastolic lower bound in the diastolic line's colour; 90 and 140 mark the
        // systolic bounds in the systolic line's colour, the same limits updateReport uses to
        // colour points.
        addBloodLimit(60, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140, ContextCompat.getColor(requireContext(), R.color.color_927CE1));

    }

    @Override
    protected void initData() {


        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity, so this fragment gets the same ReportViewModel instance and
        // LiveData as any other holder using the activity as owner.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals makes an unset or null value read as false instead of unboxing it.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });


        // A null year date makes toString throw; the catch leaves currentDate null and the heading
        // unchanged, so updateReport builds no points until a date arrives.
        try {
            DateTime dateTime = reportViewModel.getYearDate().getValue();
            currentDate = dateTime;
            reportDate.setText(dateTime.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // A new date updates the heading and the point start date only; points already
                    // built keep their old dates until the next cycle is delivered.
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                // Every delivered cycle, null included, is stored and redrawn; a null cycle or one
                // without health_quality goes to clearReport.
                BloodPressureYearFragment.this.reportCycle = reportCycle;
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
        if (view.getId() == R.id.reportDate) {
            // Only posts a request with an empty payload; the date picking happens wherever that
            // event is handled.
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // The voice request is sent only after a cycle has loaded; the payload is passed as
            // given.
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 19));
            }
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }


    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        TipBody tipBody;

        // Each row builds a TipBody from the current cycle. Without one, the status text is empty,
        // the colour is the one for status 0, the flag is false and the value is "--". With one,
        // the value is systolic/diastolic, e.g. averages 128 and 82 give "128/82". Only the
        // average row uses TipStatusType.AVERAGE_PRESSURE; the other two use DEFAULT.
        switch (view.getId()) {
            case R.id.llItem0:
                tipBody = new TipBody("参考范围：90-140/60-89mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_average_status),
                        reportCycle != null,
                        "平均血压",
                        reportCycle != null ? reportCycle.health_quality.systolic_pressure.average + "/" + reportCycle.health_quality.diastolic_pressure.average : "--",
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
            case R.id.llItem1:
                tipBody = new TipBody("参考范围：≤140/89mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_highest_status),
                        reportCycle != null,
                        "最高血压",
                        reportCycle != null ? reportCycle.health_quality.systolic_pressure.highest + "/" + reportCycle.health_quality.diastolic_pressure.highest : "--",
                        "mmHg",
                        TipContentType.PRESSURE,
                        "　　最高血压是指在特定时间段里记录到的单次最高血压值。");
                showTip(tipBody);
                break;
            case R.id.llItem2:
                tipBody = new TipBody("参考范围：≥90/60mmHg",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_lowest_status),
                        reportCycle != null,
                        "最低血压",
                        reportCycle != null ? reportCycle.health_quality.systolic_pressure.lowest + "/" + reportCycle.health_quality.diastolic_pressure.lowest : "--",
                        "mmHg",
                        TipContentType.PRESSURE,
                        "　　最低血压是指在特定时间段里记录到的单次最低血压值。");
                showTip(tipBody);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the tip as a custom XPopup with a dimmed background that closes on an outside tap,
     * cannot be dragged, and sets the navigation bar colour to white.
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
        // The payload is the point index posted by the chart listener in initView.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_PRESSURE) {
            try {
                // An index above the size returns here. An index equal to the size, or one past
                // the end of a shorter moveBeans2, makes get throw, and the catch leaves both
                // labels unchanged.
                if (moveBeans == null || moveBeans.size() < (int) event.getData()) {
                    return;
                }
                MoveBean moveBean = moveBeans.get((int) event.getData());
                MoveBean moveBean2 = moveBeans2.get((int) event.getData());
                // Shows the reading as whole numbers, e.g. 120.0 and 80.0 give "120/80", and the
                // date "yyyy.MM.dd" cut from index 5 to "MM.dd".
                tvChart1.setText((int) moveBean.getMoveNum() + "/" + (int) moveBean2.getMoveNum());
                tvChart0.setText(moveBean.getTime().substring(5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void freshReport() {
        // updateReport reads every value from health_quality, so a cycle without it is treated as
        // no data.
        if (reportCycle != null && reportCycle.health_quality != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }


    /**
     * Point i is dated currentDate plus i days. The systolic list sets the count, and a shorter
     * diastolic list gives diastolic points only for its own length. If currentDate is null, no points are built
     * and the chart is set with empty lines.
     */
    private void updateReport(ReportCycle cycle) {
        // Fresh lists are created rather than cleared, so the x-axis formatter from the previous
        // setChartData keeps the list it captured until the new one replaces it.
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        List<Integer> color2 = new ArrayList<>();

        ArrayList<Integer> systolic_pressure_list = cycle.health_quality.systolic_pressure_list;
        ArrayList<Integer> diastolic_pressure_list = cycle.health_quality.diastolic_pressure_list;
        for (int i = 0; i < systolic_pressure_list.size(); i++) {
            if (currentDate == null) {
                break;
            }
            // This local hides the field; each point's date is the field's date plus i days.
            DateTime currentDate = this.currentDate.plusDays(i);
            int systolic = systolic_pressure_list.get(i);
            // A systolic reading with no diastolic partner still becomes a systolic point, but no
            // diastolic point is added, and its diastolic value counts as 0 below.
            boolean hasDiastolic = i < diastolic_pressure_list.size();
            int diastolic = hasDiastolic ? diastolic_pressure_list.get(i) : 0;
            MoveBean moveBean = new MoveBean();
            moveBean.setMoveNum(systolic);
            moveBean.setTime(currentDate.toString("yyyy.MM.dd"));

            MoveBean moveBean2 = new MoveBean();
            moveBean2.setMoveNum(diastolic);
            moveBean2.setTime(currentDate.toString("yyyy.MM.dd"));

            moveBeans.add(moveBean);
            if (hasDiastolic) {
                moveBeans2.add(moveBean2);
            }

            // Systolic 90 to 140 inclusive is in range, e.g. 120 gets the in-range colour while
            // 145 or 85 gets the out-of-range one.
            if (systolic > 140 || systolic < 90) {
                color.add(0xFFF49D4C);    //标准范围外
            } else {
                color.add(0xFF927CE1);    //标准范围内
            }

            // Diastolic 60 to 90 inclusive is in range; a missing diastolic reads as 0 and so
            // takes the out-of-range colour.
            if (diastolic > 90 || diastolic < 60) {
                color2.add(0xFFF49D4C);
            } else {
                color2.add(0xFF00A5CD);
            }

        }
        //这里有数据显示在里面
        setChartData(moveBeans, moveBeans2);
        try {
            // Walks back from the last index both lists share to find the latest point where
            // neither value is 0, and shows that reading with its "MM.dd" date. Example: systolic
            // [120, 0, 0] and diastolic [80, 0, 0] skip indexes 2 and 1 and show "120/80" for
            // index 0. If every point has a 0, reaching index 0 shows the full date of the last
            // shared point with an empty value. If either list is empty the loop does not run and
            // the labels keep their earlier text.
            for (int i = Math.min(moveBeans.size(), moveBeans2.size()) - 1; i >= 0; i--) {
                MoveBean moveBean = moveBeans.get(i);
                MoveBean moveBean2 = moveBeans2.get(i);
                if ((int) moveBean.getMoveNum() == 0 || moveBean2.getMoveNum() == 0) {
                    if (i == 0) {
                        tvChart0.setText(moveBeans.get(Math.min(moveBeans.size(), moveBeans2.size()) - 1).getTime());
                        tvChart1.setText("");
                    }
                } else {
                    tvChart1.setText((int) moveBean.getMoveNum() + "/" + (int) moveBean2.getMoveNum());
                    tvChart0.setText(moveBean.getTime().substring(5));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Average status 0 is shown in green and any other value in orange, with the word taken
        // from NumberTool.
        ReportPressure systolic = cycle.health_quality.systolic_pressure;
        ReportPressure diastolic = cycle.health_quality.diastolic_pressure;
        tv0Status.setTextColor(cycle.health_quality.blood_pressure_average_status == 0 ? 0xFF3DA400 : 0xFFF49D4C);
        tv0Status.setText(NumberTool.getWordStatus(cycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(systolic.average + "/" + diastolic.average + "mmHg");
        // Only 1, -1 and 0 are handled. Any other status leaves the previous text and colour in
        // place. The same holds for the lowest status below.
        switch (cycle.health_quality.blood_pressure_highest_status) {
            case 1:
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF49D4C);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
        }
        tv1.setText(systolic.highest + "/" + diastolic.highest + "mmHg");
        switch (cycle.health_quality.blood_pressure_lowest_status) {
            case 1:
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF49D4C);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
        }
        tv2.setText(systolic.lowest + "/" + diastolic.lowest + "mmHg");
        tvSuggestion.setText(cycle.health_quality.blood_pressure_advice);

    }

    /**
     * Resets everything updateReport sets, so a later cycle with no data doesn't leave the
     * previous year's figures on screen.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        // Removes the entries but keeps the data object and its x-axis formatter; when no data was
        // ever set there is nothing to clear.
        if (chart.getData() != null) {
            LineData lineData = (LineData) chart.getData();
            lineData.clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("--");
        // 0xD9 alpha is 217 of 255, about 85% opaque black, used as the neutral colour for the
        // "--" placeholders.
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
     * Turns the two point lists into the systolic and diastolic lines, with each entry's x equal
     * to its list index, and installs the axis limits and date labels that match them.
     */
    private void setChartData(List<MoveBean> moveBeanList, List<MoveBean> moveBeanList2) {
        // Holds the systolic entries and hides the field of the same name; yVals holds the
        // diastolic entries.
        List<Entry> xVals = new ArrayList<>();
        List<Entry> yVals = new ArrayList<>();
        // Lengths differ when the diastolic list is shorter; each line is then built from its own
        // list, so the diastolic line ends early instead of pairing with missing points.
        if (moveBeanList.size() != moveBeanList2.size()) {
            LogUtil.e("==遇到了科学问题，请技术大佬解惑");
            if (!moveBeanList.isEmpty()) {
                for (int i = 0; i < moveBeanList.size(); i++) {
                    Entry entry = new Entry(i, (float) moveBeanList.get(i).getMoveNum());
                    xVals.add(entry);
                }
            }
            if (!moveBeanList2.isEmpty()) {
                for (int i = 0; i < moveBeanList2.size(); i++) {
                    Entry entry = new Entry(i, (float) moveBeanList2.get(i).getMoveNum());
                    yVals.add(entry);
                }
            }
        } else {
            for (int i = 0; i < moveBeanList.size(); i++) {
                Entry entry = new Entry(i, (float) moveBeanList.get(i).getMoveNum());
                Entry entry2 = new Entry(i, (float) moveBeanList2.get(i).getMoveNum());
                xVals.add(entry);
                yVals.add(entry2);
            }
        }
        // Systolic uses color_927CE1 and diastolic color_5797F3, the colours of the limit lines
        // for their bounds.
        LineDataSet lineDataSet = ChartUtils.initDataSetForPressureYear(requireContext(), xVals, ContextCompat.getColor(requireContext(), R.color.color_927CE1), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_shou));
        LineDataSet lineDataSet2 = ChartUtils.initDataSetForPressureYear(requireContext(), yVals, ContextCompat.getColor(requireContext(), R.color.color_5797F3), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_zhang));
        LineData lineData = new LineData(lineDataSet, lineDataSet2);
        try {
            // Keeps the axis at least 150 so the 140 limit line stays visible, and leaves 5 units
            // of headroom above taller data, e.g. a maximum of 160 gives 165 and a maximum of 120
            // gives 150.
            chart.getAxisLeft().setAxisMaximum(Math.max(150f, lineData.getYMax() + 5f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lineData.setValueTextColor(0xFF000000);
        lineData.setValueTextSize(9f);
        // Labels each x position with the "yyyy.MM" part of that point's "yyyy.MM.dd" date. A
        // fractional axis value is truncated to an index, so 1.5 labels point 1.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // A value equal to the size passes this check; get then throws and the catch
                    // returns an empty label.
                    if (moveBeanList.size() >= value) {
                        MoveBean moveBean = moveBeanList.get((int) value);
                        return moveBean.getTime().substring(0, 7);
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    private void addBloodLimit(float num, int color) {
        LimitLine limitLine = new LimitLine(num, "");
        limitLine.enableDashedLine(8f, 4f, 0f);
        limitLine.setLineColor(color);
        limitLine.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(limitLine);
    }

}
