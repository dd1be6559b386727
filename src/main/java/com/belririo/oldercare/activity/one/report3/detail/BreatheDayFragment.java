/*
 * Shows one day's breathing report and a per-minute breathing-rate chart, using the report held in
 * a ViewModel shared with the host activity. initData subscribes to that ViewModel, and each new
 * report goes through freshReport. freshReport either fills every view with updateReport or resets
 * them with clearReport when the report is null. updateReport turns the report's byte samples into
 * the moveBeans list, whose positions are the chart's x values. Tapping a chart point posts an
 * event carrying that index, and receiveEvent reads the same list to show that minute's time and
 * rate. Other taps open tip popups or post events for the host to handle.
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
import com.github.mikephil.charting.components.YAxis;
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
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportBreath;
import com.belririo.oldercare.model.report.ReportDay;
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

/**
 * Relies on the base fragment calling initView (which sets up the chart and limit lines) before
 * data arrives, and on receiveEvent being fed by the event bus.
 */
public class BreatheDayFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Scoped to the activity, not the fragment, so sibling screens read and write the same report,
     * date and mode.
     */
    ReportViewModel reportViewModel;
    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * Null until the first report arrives or when the ViewModel holds none; the tip handlers and
     * the voice button check it before reading breath values.
     */
    ReportDay reportDay;
    /**
     * Starts true but initData overwrites it from the ViewModel, where a missing value counts as
     * false.
     */
    boolean elderMode = true;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAhiNum)
    TextView tvAhiNum;
    @BindView(R.id.tvAhiStatus)
    TextView tvAhiStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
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


    @BindView(R.id.chart)
    LineChartCustom chart;

    /**
     * One MoveBean per minute sample, in order; a bean's index equals its chart x value, which the
     * chart-selection path relies on.
     */
    List<MoveBean> moveBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle arguments) {
        // The chart must be configured here, before initData's observers can call setChartData or
        // clear the chart.
        ChartUtils.initLineChart(chart, false);

        // Selection does not update the labels directly; it goes through the event bus and comes
        // back through receiveEvent.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // 125: selected chart point index
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_DAY_BREATH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Dashed lines at 12 and 20 mark the edges of the 12–20 breaths-per-minute reference range
        // used in the average-rate tip.
        addBreathLimit(12);
        addBreathLimit(20);

    }

    @Override
    protected void initData() {
        // An AndroidViewModel factory is needed because ReportViewModel takes the Application.
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), androidViewModelFactory).get(ReportViewModel.class);
        // Reads the current value once, because the observer below may not have fired yet when
        // this runs.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // Each emission, including null, replaces reportDay and redraws the whole report.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay data) {
                reportDay = data;
                freshReport();
            }
        });
        // The first read can be null before a date is set; the catch keeps that from stopping
        // setup, and the observer below fills the label later.
        try {
            // Hyphens become dots, so a value in the form yyyy-MM-dd shows as yyyy.MM.dd.
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));

        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                try {
                    reportDate.setText(data.replace("-", "."));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_breathe_day;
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
     * Only posts an event; the calendar itself is opened by whichever component handles
     * EVENTBUS_REPORT3_DAY_CALENDAR.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view){
        if (view.getId() == R.id.reportDate){
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
        }
    }

    /**
     * Ignored until a report is loaded, so no voice event is posted for an empty screen.
     */
    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view){
        if (view.getId() == R.id.ivVoice){
            if (reportDay != null){
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 8));
            }
        }
    }
    /**
     * Posts a mode-update-loading event for the host; this fragment does not react to it itself.
     */
    @OnClick({R.id.llBottom})
    public void onViewClick2(View view){
        if (view.getId() == R.id.llBottom){
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    /**
     * Each case builds a TipBody with the reference range, status word, status colour, a has-data
     * flag, title, value, unit, content type and explanation. With no report, the status word is
     * empty, the colour is for status 0 and the value is "--".
     */
    @OnClick({R.id.ivTip0,R.id.ivTip1,})
    public void showTips2(View view) {
        TipBody tipBody = null;
        switch (view.getId()) {
            case R.id.ivTip0:
                // The variance tip uses the DEFAULT status wording, while the AHI tip below uses
                // the AHI wording, so the same numeric status can read differently.
                tipBody = new TipBody("参考范围：<6"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.breath.variance_index_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.variance_index_status)
                        , reportDay != null, "呼吸变异指数"
                        , reportDay != null ? (String.valueOf(reportDay.breath.variance_index)) : "--"
                        , ""
                        , TipContentType.DEFAULT
                        , "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。");
                showTip(tipBody);
                break;
            case R.id.ivTip1:
                tipBody = new TipBody("参考范围：<5次/小时"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.breath.ahi_status, TipStatusType.AHI) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.ahi_status)
                        , reportDay != null, "AHI"
                        , reportDay != null ? (String.valueOf(reportDay.breath.ahi)) : "--"
                        , ""
                        , TipContentType.DEFAULT
                        , "　　老年人的AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。" +
                        "\n轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时" +
                        "\n中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时" +
                        "\n重度睡眠呼吸暂停：AHI ≥ 30次/小时" +
                        "\n　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。");
                showTip(tipBody);
                break;
        }
    }

    /**
     * Same TipBody layout as showTips2, for the three rate rows. The average-rate tip uses
     * PRESSURE wording and the lowest- and highest-rate tips use DEFAULT wording.
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        TipBody tipBody = null;
        switch (view.getId()) {
            case R.id.llItem0:
                tipBody = new TipBody("参考范围：12-20次/分钟"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.breath.average_status, TipStatusType.PRESSURE) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.average_status)
                        , reportDay != null, "平均呼吸率"
                        , reportDay != null ? (String.valueOf(reportDay.breath.average)) : "--"
                        , "次/分钟"
                        , TipContentType.DEFAULT
                        , "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。" +
                        "\n　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。");
                showTip(tipBody);
                break;
            case R.id.llItem1:
                tipBody = new TipBody("参考范围：≥12次/分钟"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.breath.lowest_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.lowest_status)
                        , reportDay != null, "最慢呼吸率"
                        , reportDay != null ? (String.valueOf(reportDay.breath.lowest)) : "--"
                        , "次/分钟"
                        , TipContentType.DEFAULT
                        , "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。" +
                        "\n　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。");
                showTip(tipBody);
                break;
            case R.id.llItem2:
                tipBody = new TipBody("参考范围：≤20次/分钟"
                        , reportDay != null ? NumberTool.getWordStatus(reportDay.breath.highest_status, TipStatusType.DEFAULT) : ""
                        , NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.highest_status)
                        , reportDay != null, "最快呼吸率"
                        , reportDay != null ? (String.valueOf(reportDay.breath.highest)) : "--"
                        , "次/分钟"
                        , TipContentType.DEFAULT
                        , "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。" +
                        "\n　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。");
                showTip(tipBody);
                break;
        }
    }

    /**
     * Opens a bottom popup that closes on an outside tap and cannot be dragged. A new popup is
     * built for every tap.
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
     * Handles the index posted by the chart-selection listener and shows that sample's time and
     * rate in the chart labels. An index that moveBeans cannot supply throws, and the catch leaves
     * the labels as they were.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_BREATH) {
            try {
                if (moveBeans == null && moveBeans.size() < (int) event.getData()) {
                    return;
                }
                MoveBean moveBean = moveBeans.get((int) event.getData());
                // The rate is cast to int before display, so a stored 15.0 shows as "15次/分钟".
                tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                tvChart0.setText(moveBean.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The only entry point for redraws; every ReportViewModel report change arrives here.
     */
    private void freshReport() {
        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    /**
     * Fills every section from one report, in order: overall status arc, variance, AHI, chart, the
     * three rate rows and advice. A chart failure inside the try block does not stop the later
     * sections.
     */
    private void updateReport(ReportDay r) {
        // Status 1, 0 and -1 map to the arc at 80, 65 and 35; any other value, such as 2, falls to
        // default and shows 95 with the top rating.
        switch (r.breath.status) {
            case 1:
                tvStatus.setText("良好");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(80, 500);
                break;
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xff00a5cd);
                arcStatusBar.showAnimation(35, 500);
                break;
            case 0:
                tvStatus.setText("一般");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(65, 500);
                break;
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(95, 500);
        }
        tvVarianceNum.setText(NumberTool.txOne((float) r.breath.variance_index));
        // Only status 0 counts as normal; any other value shows the orange abnormal badge.
        if (r.breath.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);
        tvAhiNum.setText(String.valueOf(r.breath.ahi));
        // Status 1, 2 and 3 show mild, moderate and severe in orange. Status 0 and any unexpected
        // value show normal in green.
        switch (r.breath.ahi_status) {
            case 1:
                tvAhiStatus.setText("轻度");
                tvAhiStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
                tvAhiNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
                break;
            case 2:
                tvAhiStatus.setText("中度");
                tvAhiStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
                tvAhiNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
                break;
            case 3:
                tvAhiStatus.setText("重度");
                tvAhiStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
                tvAhiNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
                break;
            case 0:
            default:
                tvAhiStatus.setText("正常");
                tvAhiStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
                tvAhiNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        }
        tvAhiStatus.setVisibility(View.VISIBLE);

        // Chart labels, the sample list and the old chart values are cleared first, so a report
        // whose samples fail to parse never shows the previous day's curve.
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        try {
            // bed_time must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the chart and the
            // tvChart labels stay cleared, but the rest of the report below this try block is still
            // filled in.
            DateTime dateTime = DateTime.parse(r.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            // data_value is parsed from JSON as a byte array, one entry per minute after bed_time.
            byte[] moveList = JsonHelp.json2Bean(r.breath.data_value, new TypeToken<byte[]>() {
            }.getType());
            if (moveList != null && moveList.length != 0) {
                for (int i = 0; i < moveList.length; i++) {
                    try {
                        // Each byte is passed through getUnsignedByte before use; a failure on one
                        // sample skips only that minute, which shifts later samples one index
                        // earlier.
                        int moveNum = NumberTool.getUnsignedByte(moveList[i]);
                        // Values of 100 or more are divided by 10 with integer division, so 150
                        // becomes 15 and 105 becomes 10.
                        if (moveNum >= 100) {
                            moveNum /= 10;
                        }
                        MoveBean moveBean = new MoveBean();
                        moveBean.setMoveNum(moveNum);
                        // Sample i is stamped bed_time plus i minutes; with a bed time of
                        // 22:30:00, sample 45 is labelled "23:15".
                        moveBean.setTime(dateTime.plusMinutes(i).toString("HH:mm"));
                        moveBeans.add(moveBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // setChartData returns early on an empty list, so the chart stays cleared.
            setChartData(moveBeans);
            // Walks backwards to find the last non-zero sample and shows its time and rate. If
            // every sample is zero, the last sample's time is shown with an empty rate. If the
            // list is empty, the labels stay empty.
            for (int i = moveBeans.size() - 1; i >= 0; i--) {
                MoveBean moveBean = moveBeans.get(i);
                int moveS = (int) moveBean.getMoveNum();
                if (moveS != 0) {
                    tvChart0.setText(moveBean.getTime());
                    tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                    break;
                } else {
                    if (i == 0) {
                        tvChart0.setText(moveBeans.get(moveBeans.size() - 1).getTime());
                        tvChart1.setText("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportBreath reportBreath = r.breath;
        // No default branch: a status other than -1, 0 or 1 leaves the badge text and colour from
        // the previous render while the value below is still updated.
        switch (reportBreath.average_status) {
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xfff4a134);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xff3da400);
                break;
        }
        tv0.setText(reportBreath.average + "次/分钟");

        // Both 1 and -1 show the abnormal label, so direction is not shown for the lowest rate.
        switch (reportBreath.lowest_status) {
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xff3da400);
                break;
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xfff4a134);
        }
        tv1.setText(reportBreath.lowest + "次/分钟");
        // As with the lowest rate, 1 and -1 both show abnormal and any other value keeps the
        // previous badge.
        switch (reportBreath.highest_status) {
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
                break;
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
        }
        tv2.setText(reportBreath.highest + "次/分钟");
        // Advice text from the report is shown as-is, with no placeholder when it is empty.
        tvSuggestion.setText(reportBreath.advice);
    }

    /**
     * Resets every view updateReport touches to a placeholder. Badges are hidden with INVISIBLE
     * rather than GONE so the layout does not shift when data returns.
     */
    private void clearReport() {
        // Animates the arc to 0, the empty state.
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xff3da400);
        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(0xff00a5cd);
        tvAhiStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xff00a5cd);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        tvChart0.setText("");
        tvChart1.setText("");
        // A fresh empty list makes later chart-selection events find nothing to show.
        moveBeans = new ArrayList<>();
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("--");
        // 0xd9000000 is black at about 85% opacity, the neutral colour for rows with no status.
        tv0Status.setTextColor(0xd9000000);
        tv0.setText("--次/分钟");

        tv1Status.setText("--");
        tv1Status.setTextColor(0xd9000000);
        tv1.setText("--次/分钟");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xd9000000);
        tv2.setText("--次/分钟");

        tvSuggestion.setText("");
    }

    /**
     * Builds one entry per MoveBean, with x equal to the list index and y equal to the rate, then
     * hands the data to the chart. An empty list returns before touching the chart, so the
     * caller's earlier clear is what the user sees.
     */
    private void setChartData(List<MoveBean> moveBeans) {
        if (moveBeans == null || moveBeans.isEmpty()) {
            return;
        }
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < moveBeans.size(); i++) {
            yVals.add(new Entry(i, (float) moveBeans.get(i).getMoveNum()));
        }

        LineDataSet set1 = ChartUtils.initDataSet(requireContext(), yVals, ContextCompat.getColor(requireContext(), R.color.color_62AAFF)
                , ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_breath));
        // create a data object with the data sets
        LineData data = new LineData(set1);

        try {
            YAxis yAxis = chart.getAxisLeft();
            // Keeps the axis at least 25 high and adds 5 of headroom above the peak: a peak of 18
            // gives 25, and a peak of 30 gives 35.
            yAxis.setAxisMaximum(Math.max(25, data.getYMax() + 5f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);


        // The formatter reads the list passed to this call, not the field. After a later clear, it
        // keeps pointing at the old list until setChartData runs again.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels x values that have a sample with that minute's HH:mm time; values past
                // the end get an empty label.
                if (moveBeans.size() > value) {
                    return moveBeans.get((int) value).getTime();
                }
                return "";
            }
        });
        // set data
        chart.setData(data);
        // The chart must be notified and redrawn after new data, or it keeps drawing stale bounds.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Adds a horizontal dashed reference line on the left axis at the given rate, 8 on and 4 off,
     * in the same colour as the curve. Each call adds another line, so running initView twice
     * would double them.
     */
    private void addBreathLimit(float limit){
        LimitLine llXAxis = new LimitLine(limit, "");
        llXAxis.enableDashedLine(8f, 4f, 0f);
        llXAxis.setLineColor(ContextCompat.getColor(requireContext(), R.color.color_62AAFF));
        llXAxis.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(llXAxis);
    }
}
