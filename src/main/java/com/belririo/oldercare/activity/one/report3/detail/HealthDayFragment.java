/*
 * Shows one day's health report: per-minute heart-rate and breathing values as two lines on a
 * combined chart, leave-bed warnings as scatter markers at zero, heart and breathing warnings as
 * vertical lines, and three warning summaries below the chart. The report comes from an
 * activity-scoped ReportViewModel, and each new ReportDay runs freshReport, which either rebuilds
 * everything or clears it. Tapping a chart point posts an event carrying the x index, and
 * receiveEvent turns that index into a time and warning text in the chart header. The per-minute
 * lists and cwList are rebuilt by updateReport and then read by the tap handler, the header and
 * the x-axis labels. The three warning lists are also passed to the detail screen.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.content.Intent;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.reflect.TypeToken;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.one.report3.LeaveBedDetailActivity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.chart.CustomScatterShapeRenderer;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportWarningInfo;
import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.CombinedChartCustom;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class HealthDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    CombinedChartCustom chart;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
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

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    /**
     * Starts as true and is then kept in step with the view model's elder-mode value in initData.
     */
    boolean elderMode = true;

    ReportViewModel reportViewModel;
    ReportDay reportDay;
    /**
     * Heart-rate samples, one per minute from bed time. A sample's position is its chart x value,
     * so x 75 is the sample 75 minutes after bed time.
     */
    List<MoveBean> moveBeans = new ArrayList<>();
    /**
     * Breathing samples on the same one-per-minute timeline as moveBeans.
     */
    List<MoveBean> moveBeans2 = new ArrayList<>();
    /**
     * Warnings split by type in updateReport: breathing (bInfo), heart rate (hInfo) and leave-bed
     * (lInfo). Each list is reassigned on every update rather than cleared.
     */
    ArrayList<ReportWarningInfo> bInfo = new ArrayList<>();
    ArrayList<ReportWarningInfo> hInfo = new ArrayList<>();
    ArrayList<ReportWarningInfo> lInfo = new ArrayList<>();
    /**
     * Header labels keyed by chart x index. They are filled in leave-bed, then heart, then
     * breathing order, and receiveEvent uses the first entry whose index matches.
     */
    List<ChartWarning> cwList = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle bundle) {
        // Sets up the chart once. The fixed 0–80 left axis is only a starting range, because
        // setChartData resizes the maximum for each report.
        chart.getLegend().setEnabled(false);
        chart.getDescription().setText("");
        chart.setNoDataText("暂无数据");
        chart.animateX(1500);
        // Zooming is turned off on both axes, so the whole night always fits the width and a
        // tapped x value maps straight to a list index.
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);

        // x-axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.color_b3b3b3));


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.color_b3b3b3));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGridLineWidth(0.6f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(80f);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.black_p_30));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        chart.setHighlightPerTapEnabled(true);

        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);

        // Adds extra room around the plot so the time labels at the bottom and edges are not
        // clipped.
        chart.setExtraBottomOffset(25f);
        chart.setExtraLeftOffset(20f);
        chart.setExtraRightOffset(20f);

        // Draws an empty chart before any report arrives. moveBeans is still empty here, so the
        // x-axis formatter returns "" for every label.
        MoveBean object = new MoveBean();
        object.setMoveNum(0.0d);
        object.setTime("");
        moveBeans2 = new ArrayList<>();
        moveBeans2.add(object);
        List<Entry> date0 = new ArrayList<>();
        List<Entry> date1 = new ArrayList<>();
        List<Entry> date2 = new ArrayList<>();
        date0.add(new Entry(0f, 0));
        date1.add(new Entry(0f, 0));
        date2.add(new Entry(0f, 0));
        setChartData(moveBeans, date0, date1, date2);

        // A tap posts the tapped x index as an int. The same event code is handled in
        // receiveEvent, which updates the header.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT_DAY_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    @Override
    protected void initData() {
        // The view model is scoped to the activity, so fragments of the same activity share the
        // same report, date and mode values.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Reads the current value first so the field is correct even before the observer fires. A
        // null value counts as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // Each posted ReportDay replaces the field and redraws. A null report clears the screen
        // instead.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportModel) {
                reportDay = reportModel;
                freshReport();
            }
        });
        // The day date may not be set yet, and replace on a null value throws into the catch.
        // Dashes become dots, so a yyyy-MM-dd value shows as yyyy.MM.dd.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    reportDate.setText(s.replace("-", "."));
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks, through an event, for the day calendar to be shown. The event carries an empty
     * payload.
     */
    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
        }
    }

    /**
     * Opens the detail screen with the warnings behind the tapped summary row: ll0 sends
     * leave-bed, ll1 heart rate and ll2 breathing. The title extra is 0, 1 or 2 to match, and the
     * lists are the ones built by the last updateReport.
     */
    @OnClick({R.id.ll0, R.id.ll1, R.id.ll2})
    public void onClickView1(View view) {
        Intent intent = new Intent(requireActivity(), LeaveBedDetailActivity.class);
        intent.putExtra("type", 0);
        switch (view.getId()) {
            case R.id.ll0:
                intent.putExtra("title", 0);
                intent.putParcelableArrayListExtra("list", lInfo);
                break;
            case R.id.ll1:
                intent.putExtra("title", 1);
                intent.putParcelableArrayListExtra("list", hInfo);
                break;
            case R.id.ll2:
                intent.putExtra("title", 2);
                intent.putParcelableArrayListExtra("list", bInfo);
                break;
        }
        requireActivity().startActivity(intent);
    }

    /**
     * One header label for a chart position. index is the x value in the per-minute series, and
     * text is the warning type, usually followed by its level.
     */
    class ChartWarning {
        int index;
        String text;

        public ChartWarning() {
        }

        public ChartWarning(int index, String text) {
            this.index = index;
            this.text = text;
        }
    }


    /**
     * The voice request is sent only once a report has loaded. The payload number is passed
     * through as it is.
     */
    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            if (reportDay == null) {
                return;
            }
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 12));
        }
    }

    /**
     * Posts a loading event with an empty payload when the bottom area is tapped.
     */
    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    /**
     * Handles the chart-tap event. The payload is the tapped x index. It is ignored when it is
     * past the end of moveBeans; otherwise the header shows that minute's time plus the first
     * matching warning text, or nothing if no warning sits at that index.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_HEALTH) {
            try {
                if (moveBeans == null || moveBeans.size() <= (int) event.getData())
                    return;
                String time = moveBeans.get((int) event.getData()).getTime();
                tvChart0.setText(time);
                tvChart1.setText("");
                for (ChartWarning chartWarning : cwList) {
                    if (chartWarning.index == (int) event.getData()) {
                        tvChart1.setText(chartWarning.text);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses between a full rebuild and a reset based on whether a report is loaded.
     */
    private void freshReport() {
        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    /**
     * Rebuilds everything from one ReportDay in three steps: it splits the warnings by type,
     * builds the chart series and markers, then fills the summaries. The first two steps each have
     * their own try, so a failure there still lets the summaries update.
     */
    private void updateReport(ReportDay reportModel) {
        //初始化警报数据
        List<ReportWarningInfo> aLL = reportDay.warning_info_list;
        try {
            bInfo = new ArrayList<>();
            hInfo = new ArrayList<>();
            lInfo = new ArrayList<>();
            cwList = new ArrayList<>();
            // Limit lines are stored on the axis and would otherwise pile up across reports, so
            // they are removed before new ones are added.
            chart.getXAxis().removeAllLimitLines();
            if (aLL != null) {
                for (ReportWarningInfo info : aLL) {
                    String warning_type = info.warning_type;
                    if ("心率".equals(warning_type)) {
                        hInfo.add(info);
                    } else if ("离床".equals(warning_type)) {
                        // Leave-bed warnings whose level is "-" are dropped here, so they get no
                        // marker and are not passed to the detail screen.
                        if (!info.warning_level.equals("-")) {
                            lInfo.add(info);
                        }
                    } else if ("呼吸率".equals(warning_type)) {
                        bInfo.add(info);
                    }
                }
            }

            LogUtil.e("==test==aLL:" + JsonHelp.toJson(aLL));
            LogUtil.e("==lInfo==" + JsonHelp.toJson(lInfo));
            LogUtil.e("==bInfo==" + JsonHelp.toJson(bInfo));
            LogUtil.e("==hInfo==" + JsonHelp.toJson(hInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化 心率+呼吸数据
        try {
            // bed_time anchors the timeline. If parsing fails, the catch skips the whole chart
            // rebuild and leaves the previous chart on screen.
            DateTime startDt = DateTime.parse(reportModel.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));

            byte[] dayData = JsonHelp.json2Bean(reportModel.heart.data_value, new TypeToken<byte[]>() {
            }.getType());
            // An empty or missing series gives an empty moveBeans list, and the header lookup at
            // the end then throws into the catch.
            moveBeans = new ArrayList<>();
            if (dayData != null && dayData.length != 0) {
                for (int i = 0; i < dayData.length; i++) {
                    // Bytes are read unsigned, giving values from 0 to 255. The label is bed time
                    // plus i minutes, so with bed time 22:00, sample 75 is labelled "23:15".
                    int number = NumberTool.getUnsignedByte(dayData[i]);
                    String timeX = startDt.plusMinutes(i).toString("HH:mm");
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(number);
                    moveBean.setTime(timeX);
                    moveBeans.add(moveBean);
                }
            }

            byte[] dayData2 = JsonHelp.json2Bean(reportModel.breath.data_value, new TypeToken<byte[]>() {
            }.getType());
            moveBeans2 = new ArrayList<>();
            if (dayData2 != null && dayData2.length != 0) {
                for (int i = 0; i < dayData2.length; i++) {
                    try {
                        int number = NumberTool.getUnsignedByte(dayData2[i]);
                        // Breathing values of 100 or more are divided by ten with integer
                        // division, so 150 becomes 15 and 255 becomes 25. Values below 100 are
                        // kept as they are.
                        if (number >= 100) number = number / 10;
                        String timeX = startDt.plusMinutes(i).toString("HH:mm");
                        MoveBean moveBean = new MoveBean();
                        moveBean.setMoveNum(number);
                        moveBean.setTime(timeX);
                        moveBeans2.add(moveBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // date0 holds heart-rate entries and date1 breathing entries, each with the sample
            // index as x. date2 will hold leave-bed markers.
            List<Entry> date0 = new ArrayList<>();
            List<Entry> date1 = new ArrayList<>();
            List<Entry> date2 = new ArrayList<>();

            for (int i = 0; i < moveBeans.size(); i++) {
                date0.add(new Entry(i, (float) moveBeans.get(i).getMoveNum()));
            }
            for (int i = 0; i < moveBeans2.size(); i++) {
                date1.add(new Entry(i, (float) moveBeans2.get(i).getMoveNum()));
            }

            LogUtil.e("==health-day==" + JsonHelp.toJson(aLL));
            boolean needAddX;
            // the search position carries over between warnings and is not reset
            if (lInfo != null && moveBeans != null) {
                int index = 0;
                for (int i = 0; i < lInfo.size(); i++) {
                    needAddX = false;
                    ReportWarningInfo info = lInfo.get(i);
                    String temp = info.content;
                    // Matches the first five characters of the warning content against the "HH:mm"
                    // labels. This needs lInfo in time order: once a time is not found, index
                    // equals the list size and no later warning can match. Labels repeat after 24
                    // hours, and the first match from the current position wins.
                    for (; index < moveBeans.size(); index++) {
                        MoveBean moveBean = moveBeans.get(index);
                        if (temp.substring(0, 5).equals(moveBean.getTime())) {
                            needAddX = true;
                            break;
                        }
                    }
                    if (needAddX) {
                        // Leave-bed markers sit at y = 0 on the bottom of the chart, at the
                        // matched minute.
                        date2.add(new Entry(index, 0));
                        if (info.warning_level.equals("-")) {
                            cwList.add(new ChartWarning(index, info.warning_type));
                        } else {
                            cwList.add(new ChartWarning(index, info.warning_type + info.warning_level));
                        }
                    }
                }
            }

            if (hInfo != null && moveBeans != null) {
                int index = 0;
                for (int i = 0; i < hInfo.size(); i++) {
                    needAddX = false;
                    ReportWarningInfo info = hInfo.get(i);
                    String temp = info.abnormal_time;
                    for (; index < moveBeans.size(); index++) {
                        MoveBean moveBean = moveBeans.get(index);
                        // Heart warnings need their abnormal_time to equal a label exactly, in the
                        // same "HH:mm" form, for example "23:15".
                        if (temp.equals(moveBean.getTime())) {
                            needAddX = true;
                            break;
                        }
                    }
                    if (needAddX) {
                        // Heart and breath warnings become vertical limit lines.
                        addXLimit(index, 0xFFF4A134);
                        cwList.add(new ChartWarning(index, info.warning_type + info.warning_level));
                    }
                }
            }

            if (bInfo != null && moveBeans2 != null) {
                int index = 0;
                for (int i = 0; i < bInfo.size(); i++) {
                    needAddX = false;
                    ReportWarningInfo info = bInfo.get(i);
                    String temp = info.abnormal_time;
                    // Breathing warnings are looked up in the breathing series, so their index is
                    // a position in moveBeans2.
                    for (; index < moveBeans2.size(); index++) {
                        MoveBean moveBean = moveBeans2.get(index);
                        if (temp.equals(moveBean.getTime())) {
                            needAddX = true;
                            break;
                        }
                    }
                    if (needAddX) {
                        addXLimit(index, 0xFFF4A134);
                        cwList.add(new ChartWarning(index, info.warning_type + info.warning_level));
                    }
                }
            }

            // Labels are taken from moveBeans, so the x axis follows the heart-rate series.
            setChartData(moveBeans, date0, date1, date2);

            // With no warnings, the header shows the last sample's time. Otherwise it shows the
            // last entry added to cwList: the last breathing warning if there is one, else the
            // last heart warning, else the last leave-bed warning.
            if (cwList.size() == 0) {
                tvChart0.setText(moveBeans.get(moveBeans.size() - 1).getTime());
                tvChart1.setText("");
            } else {
                ChartWarning chartWarning = cwList.get(cwList.size() - 1);
                tvChart0.setText(moveBeans.get(chartWarning.index).getTime());
                tvChart1.setText(chartWarning.text);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Leave-bed status 0 shows "normal" and statuses 1 to 3 show "highest level" one to three.
        // Heart and breathing statuses show 0 as "normal" and 1 as "abnormal". Any other value
        // leaves the previous text unchanged. Each count is shown followed by "次", meaning
        // "times".
        ReportWarningInfoStatistics warning_info_statistics = reportModel.warning_info_statistics;
        switch (warning_info_statistics.outBedWarnStatus) {
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv0Status.setText("最高一级");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            case 2:
                tv0Status.setText("最高二级");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            case 3:
                tv0Status.setText("最高三级");
                tv0Status.setTextColor(0xFFF4A134);
                break;
        }
        tv0.setText(warning_info_statistics.outBedWarnTimes + "次");
        switch (warning_info_statistics.heartWarnStatus) {
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
        }
        tv1.setText(warning_info_statistics.heartWarnTimes + "次");
        switch (warning_info_statistics.breathWarnStatus) {
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
        }
        tv2.setText(warning_info_statistics.breathWarnTimes + "次");
    }

    /**
     * Puts the screen back in its no-report state. The lists are replaced so the tap handler, the
     * header and the detail screen see no old data, and the chart gets empty data so the old lines
     * and markers are gone.
     */
    private void clearReport() {
        //初始化今日图数据
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        lInfo = new ArrayList<>();
        bInfo = new ArrayList<>();
        hInfo = new ArrayList<>();
        cwList = new ArrayList<>();

        chart.getXAxis().removeAllLimitLines();
        LogUtil.e("==chart.getData==" + (chart.getData() != null));
        chart.setData(new CombinedData());
        chart.notifyDataSetChanged();
        chart.invalidate();

        //初始化相关次数
        tv0Status.setText("--");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("-次");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("-次");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("-次");
    }

    /**
     * 设置图表数据
     *
     * @param chartEntityList : x轴时间
     * @param dataY1          : y轴数据1 心率
     * @param dataY2          : y轴数据2 呼吸
     * @param yList3          : y轴数据3 离床
     */
    private void setChartData(final List<MoveBean> chartEntityList, List<Entry> dataY1, List<Entry> dataY2, List<Entry> yList3) {
        // The reference is kept for the formatter, which goes on labelling from this list even
        // after the moveBeans field is reassigned, until the next call to this method.
        final List<MoveBean> mbs = chartEntityList;
        // Builds the two line sets through ChartUtils, each with its own color resource and fill
        // drawable: heart rate first, then breathing.
        LineDataSet setRgb = ChartUtils.initDataSet(requireContext(), dataY1, ContextCompat.getColor(requireContext(), R.color.color_E3505C), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_heart));
        LineDataSet setRed = ChartUtils.initDataSet(requireContext(), dataY2, ContextCompat.getColor(requireContext(), R.color.color_62AAFF), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_breath));

        ScatterData scatterData = new ScatterData();
        ScatterDataSet dataSetLeaveBed = new ScatterDataSet(yList3, "离床");
        // Leave-bed markers use the custom shape renderer. The single color set after the color
        // list is the one every marker is drawn with.
        dataSetLeaveBed.setShapeRenderer(new CustomScatterShapeRenderer());
        dataSetLeaveBed.setColors(ColorTemplate.MATERIAL_COLORS);
        dataSetLeaveBed.setColor(0xFFDAA0FF);//圆圈颜色
        dataSetLeaveBed.setScatterShapeSize(15f);
        dataSetLeaveBed.setDrawValues(false);
        dataSetLeaveBed.setValueTextSize(9f);
        scatterData.addDataSet(dataSetLeaveBed);

        // Line and scatter data go into one CombinedData, so both share the x axis and the left y
        // axis.
        LineData lineData = new LineData(setRgb, setRed);
        CombinedData data = new CombinedData();
        data.setData(lineData);
        data.setData(scatterData);


        try {
            chart.getAxisLeft().setAxisMaximum(data.getYMax() + 5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        // Sets the final top of the left axis to at least 80. With a highest value of 88 it is
        // max(70, 88) + 10 = 98; if every value is below 70 it stays at 80. getYMax covers both
        // the lines and the markers.
        chart.getAxisLeft().setAxisMaximum(Math.max(70, data.getYMax()) + 10);
        // Turns an x value into the time label of that sample. Negative values or an empty list
        // give "", and an index past the end throws into the catch, which also returns "".
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (mbs.size() > 0 && value >= 0) {
                        return mbs.get((int) value).getTime();
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Adds a solid vertical line, 2 wide with no label, at a sample index. These lines are removed
     * again at the start of updateReport and in clearReport.
     */
    private void addXLimit(float xValue, int color) {
        LimitLine llXAxis = new LimitLine(xValue, "");
        llXAxis.disableDashedLine();
        llXAxis.setLineColor(color);
        llXAxis.setLineWidth(2f);
        chart.getXAxis().addLimitLine(llXAxis);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_health_day;
    }

}
