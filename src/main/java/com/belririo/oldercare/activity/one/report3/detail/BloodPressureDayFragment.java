/*
 * Shows one day's blood pressure report: a two-line chart of per-minute systolic and diastolic
 * readings, the average, highest and lowest values with status words, and advice text. Data
 * arrives through the activity-scoped ReportViewModel, whose day observer stores reportDay and
 * calls freshReport, which either fills or clears every view. updateReport decodes the two reading
 * series into moveBeans and moveBeans2. setChartData plots those lists, and receiveEvent indexes
 * them when a chart point is picked. Taps on the date, voice icon and bottom bar only post
 * event-bus events, while the three summary items open a bottom tip popup built from reportDay.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.graphics.Color;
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
import com.google.gson.reflect.TypeToken;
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
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class BloodPressureDayFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    @BindView(R.id.chart)
    LineChartCustom chart;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2Status)
    TextView tv2Status;

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle args) {
        ChartUtils.initLineChart(chart, false);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is the list index given to it in setChartData. When this event is
                // delivered to receiveEvent, the same index is looked up in moveBeans and
                // moveBeans2 and shown in the header labels.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_DAY_BLOOD, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Dashed reference lines on the left axis at 60, 90 and 140. The line at 60 uses the
        // diastolic series colour and the upper two use the systolic series colour.
        addBloodLimit(60, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
    }

    ReportViewModel reportViewModel;

    boolean elderMode = true;

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoping the ViewModel to the activity gives this fragment the same instance as the
        // activity and its other fragments, so values they post reach the observers below.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a not-yet-set null value into false instead of throwing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());

        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elder) {
                elderMode = elder;
            }
        });
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay day) {
                // A null day is allowed; freshReport then resets the views to placeholders instead
                // of filling them.
                reportDay = day;
                freshReport();
            }
        });
        // getValue() can be null before any date has been posted; the resulting exception is
        // caught and the label keeps its current text.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {

            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String day) {
                try {
                    reportDate.setText(day.replace("-", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_pressure_day;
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
        switch (view.getId()) {
            case R.id.reportDate: {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
            }
            break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice: {
                if (reportDay != null) {
                    // Sent only once a report has been loaded; the payload 16 is passed unchanged
                    // to whatever handles the play-voice event.
                    EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 16));
                }
            }
            break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom: {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
            }
            break;
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View v) {
        TipBody body;
        switch (v.getId()) {
            case R.id.llItem0://平均血压
                // Each item builds a TipBody from its own status field and values. With no report,
                // the status word is empty, the colour status falls back to 0, the boolean
                // argument is false and the value shows "--".
                body = new TipBody("参考范围：90-140/60-89mmHg"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.blood_pressure_average_status)
                        , reportDay != null
                        , "平均血压"
                        , reportDay != null ? (reportDay.systolic_pressure.average + "/" + reportDay.diastolic_pressure.average) : "--"
                        , "mmHg"
                        , TipContentType.PRESSURE
                        , "　　平均血压通常指的是一个时间段内多次血压测量结果的平均数值，它可以帮助更准确地了解个人的血压状况。血压由两个数值组成：收缩压（心脏收缩时的最高血压值）和舒张压（心脏舒张时的最低血压值）。\n" +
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
            case R.id.llItem1://最高血压
                body = new TipBody("参考范围：≤140/89mmHg"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.blood_pressure_highest_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.blood_pressure_highest_status)
                        , reportDay != null
                        , "最高血压"
                        , reportDay != null ? (reportDay.systolic_pressure.highest + "/" + reportDay.diastolic_pressure.highest) : "--"
                        , "mmHg"
                        , TipContentType.PRESSURE
                        , "　　最高血压是指在特定时间段里记录到的单次最高血压值。");
                showTip(body);
                break;
            case R.id.llItem2://最低血压
                body = new TipBody("参考范围：≥90/60mmHg"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.blood_pressure_lowest_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.blood_pressure_lowest_status)
                        , reportDay != null
                        , "最低血压"
                        , reportDay != null ? (reportDay.systolic_pressure.lowest + "/" + reportDay.diastolic_pressure.lowest) : "--"
                        , "mmHg"
                        , TipContentType.PRESSURE
                        , "　　最低血压是指在特定时间段里记录到的单次最低血压值。");
                showTip(body);
                break;
        }

    }

    /**
     * The bottom popup closes on an outside touch and cannot be dragged away.
     */
    private void showTip(TipBody body) {
        XPopup.Builder builder = new XPopup.Builder(requireContext());
        builder.hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), body))
                .show();
    }

    // 获取 moveBeans，来点击更新
    List<MoveBean> moveBeans = new ArrayList<>();
    /**
     * Diastolic counterpart of moveBeans. updateReport rebuilds both lists together and
     * clearReport empties both together, and receiveEvent reads both at the same index.
     */
    List<MoveBean> moveBeans2 = new ArrayList<>();

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_BLOOD) {
            try {
                if (moveBeans == null && moveBeans.size() < (int) event.getData()) {
                    return;
                }
                // An index beyond the end of either list throws, and the catch below then leaves
                // both labels as they were.
                MoveBean bean = moveBeans.get((int) event.getData());
                MoveBean bean2 = moveBeans2.get((int) event.getData());

                // Shows the picked minute as systolic/diastolic, for example readings 128 and 82
                // give "128/82", with that minute's time in tvChart0.
                tvChart1.setText((int) bean.getMoveNum() + "/" + (int) bean2.getMoveNum());
                tvChart0.setText(bean.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void freshReport() {
        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    ReportDay reportDay;

    private void updateReport(ReportDay day) {
        // 上床时间
        try {
            // Bed time anchors both series: reading i is stamped i minutes after it, so with a bed
            // time of 22:58, index 3 gets 23:01. If parsing or decoding throws, the whole chart
            // block is skipped, but the summary fields after the catch are still filled.
            DateTime sTime = DateTime.parse(day.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            // Gson decodes the data_value JSON into a byte array with one byte per minute. Java
            // bytes are signed, so each byte goes through NumberTool.getUnsignedByte before it is
            // stored.
            byte[] datas = (byte[]) JsonHelp.json2Bean(day.systolic_pressure.data_value, new TypeToken<byte[]>() {
            }.getType());
            moveBeans = new ArrayList<>();
            if (datas != null && datas.length != 0) {
                for (int i = 0; i < datas.length; i++) {
                    byte milli = datas[i];
                    int a = NumberTool.getUnsignedByte(milli);
                    MoveBean bean = new MoveBean();
                    bean.setMoveNum(a);
                    bean.setTime(sTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(bean);
                }
            }
            // The diastolic series is decoded on its own, so the two lists can differ in length;
            // the pairing loop below only walks the length of the shorter one.
            byte[] datas2 = (byte[]) JsonHelp.json2Bean(day.diastolic_pressure.data_value, new TypeToken<byte[]>() {
            }.getType());
            moveBeans2 = new ArrayList<>();
            if (datas2 != null && datas2.length != 0) {
                for (int i = 0; i < datas2.length; i++) {
                    byte milli = datas2[i];
                    int a = NumberTool.getUnsignedByte(milli);
                    MoveBean bean = new MoveBean();
                    bean.setMoveNum(a);
                    bean.setTime(sTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans2.add(bean);
                }
            }
            setChartData(moveBeans, moveBeans2);
            // The labels are cleared first so that stale text from an earlier report cannot stay
            // if no pair is found below.
            tvChart0.setText("");
            tvChart1.setText("");
            // Walks back from the last shared index to the latest minute where both readings are
            // non-zero, and shows it. For example, systolic [120,0,125] with diastolic [80,0,0]
            // skips indexes 2 and 1 and stops at 0 with "120/80". If every pair contains a zero,
            // reaching index 0 shows the time of the last shared index with an empty value.
            for (int i = Math.min(moveBeans.size(), moveBeans2.size()) - 1; i >= 0; i--) {
                MoveBean bean = moveBeans.get(i);
                MoveBean bean2 = moveBeans2.get(i);
                if ((int) bean.getMoveNum() == 0 || bean2.getMoveNum() == 0) {
                    if (i == 0) {
                        tvChart0.setText(moveBeans.get(Math.min(moveBeans.size(), moveBeans2.size())-1).getTime());
                        tvChart1.setText("");
                    }
                } else {
                    tvChart1.setText((int) bean.getMoveNum() + "/" + (int) bean2.getMoveNum());
                    tvChart0.setText(bean.getTime());
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ReportPressure systolicPressure = day.systolic_pressure;
        ReportPressure diastolicPressure = day.diastolic_pressure;
        // Status 0 gets the first colour and any other value gets the second, while the wording
        // comes from NumberTool with the average-pressure type.
        tv0Status.setTextColor(day.blood_pressure_average_status == 0 ? 0xFF3DA400 : 0xFFF4A134);
        tv0Status.setText(NumberTool.getWordStatus(day.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(systolicPressure.average + "/" + diastolicPressure.average + "mmHg");

        // Only 0, -1 and 1 are mapped. Any other status leaves the previous text and colour in place.
        switch (day.blood_pressure_highest_status) {
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case 1:
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
        }
        tv1.setText(systolicPressure.highest + "/" + diastolicPressure.highest + "mmHg");

        // Same mapping as the highest status: a value other than 0, 1 or -1 keeps the earlier text
        // and colour.
        switch (day.blood_pressure_lowest_status) {
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            case 1:
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);

                break;
        }
        tv2.setText(systolicPressure.lowest + "/" + diastolicPressure.lowest + "mmHg");
        tvSuggestion.setText(day.blood_pressure_advice);

    }

    /**
     * Resets every view to "--" placeholders and empties both lists, so a later chart pick finds
     * nothing to index.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        // getData() is null until setChartData has run once, so chart values are cleared only when
        // data already exists.
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("--");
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


    // 数据 v1=收缩压，v2=舒张压
    private void setChartData(List<MoveBean> v1, List<MoveBean> v2) {

        // Each reading becomes an entry with x equal to its list index and y equal to its value.
        // Index i is the same minute in both lines, even when one list is shorter than the other.
        List<Entry> values1 = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();
        if (v1 != null && !v1.isEmpty()) {
            for (int i = 0; i < v1.size(); i++) {
                Entry item = new Entry(i, (float) v1.get(i).getMoveNum());
                values1.add(item);
            }
        }
        if (v2 != null && !v2.isEmpty()) {
            for (int i = 0; i < v2.size(); i++) {
                Entry item = new Entry(i, (float) v2.get(i).getMoveNum());
                values2.add(item);
            }
        }

        LineDataSet ds1 = ChartUtils.initDataSet(
                requireContext(), values1
                , ContextCompat.getColor(requireContext(), R.color.color_927CE1)
                , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_shou)
        );
        LineDataSet ds2 = ChartUtils.initDataSet(
                requireContext(), values2
                , ContextCompat.getColor(requireContext(), R.color.color_5797F3)
                , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_zhang)

        );

        LineData lineData = new LineData(ds1, ds2);
        try {
            // The left axis top is the larger of 150 and five above the highest value in either
            // series. A maximum of 162 gives 167, while a maximum of 130 keeps 150.
            chart.getAxisLeft().setAxisMaximum(Math.max(150, lineData.getYMax() + 5));
        } catch (Exception e) {
            e.printStackTrace();
        }

        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(9f);
        // X labels come from the systolic list's times only. A position outside it, such as the
        // tail of a longer diastolic series, gets an empty label.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0 && v1.size() > value) {
                    return v1.get((int) value).getTime();
                }
                return "";
            }
        });
        // notifyDataSetChanged makes the chart recompute its ranges for the new data, and
        // invalidate redraws it.
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * duration is the left-axis y value where the line is drawn. The dash pattern is 8 on and 4
     * off with phase 0, and the label is empty.
     */
    private void addBloodLimit(float duration, int color) {
        LimitLine midLimitLine = new LimitLine(duration, "");
        midLimitLine.enableDashedLine(8, 4, 0);
        midLimitLine.setLineColor(color);
        midLimitLine.setLineWidth(1);
        // 添加参考线到图表
        chart.getAxisLeft().addLimitLine(midLimitLine);
    }

}
