/*
 * Shows one day's breathing report from the ReportDay held by an activity-scoped ReportViewModel:
 * an arc gauge, variance and AHI readouts, a per-minute rate chart, average, lowest and highest
 * rates, and a collapsible analysis section. Each ReportDay the LiveData emits is cached in
 * reportDay and passed to freshReport. freshReport fills every view from it, or resets them all to
 * placeholders when it is null. The per-minute samples are decoded into moveBeans, and both the
 * chart and the selected-point readout read that list by index. User actions go out as
 * EventBusUtils events, and the chart-selection code is handled in receiveEvent. Tip icons and
 * rows open bottom popups built from the cached report.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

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
 * Uses BasePresenter only as a type argument, and no presenter method is called here; all data
 * comes through the shared ReportViewModel.
 */
public class NBreatheDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;

    @BindView(R.id.tvStatus)
    TextView tvStatus;// 呼吸状态

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;// 呼吸变异指数

    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;// 呼吸变异指数状态

    @BindView(R.id.tvAhiNum)
    TextView tvAhiNum;// AHI指数

    @BindView(R.id.tvAhiStatus)
    TextView tvAhiStatus;// AHI指数状态

    @BindView(R.id.chart)
    LineChartCustom chart;

    /**
     * Set in initData, so nothing that reads it may run before initData.
     */
    ReportViewModel reportViewModel;
    /**
     * Kept in step with the view model's elder-mode LiveData, and starts as false when that
     * LiveData holds no value.
     */
    boolean elderMode = true;

    @BindView(R.id.tvChart0)
    TextView tvChart0;// 时刻

    @BindView(R.id.tvChart1)
    TextView tvChart1;// 呼吸率

    @BindView(R.id.tv0Status)
    TextView tv0Status;// 呼吸频率状态

    @BindView(R.id.tv0)
    TextView tv0;// 10次/分钟

    @BindView(R.id.tv1Status)
    TextView tv1Status;// 最慢呼吸状态

    @BindView(R.id.tv1)
    TextView tv1;// 10次/分钟

    @BindView(R.id.tv2Status)
    TextView tv2Status;// 最快呼吸状态

    @BindView(R.id.tv2)
    TextView tv2;// 10次/分钟

    /**
     * Holds one entry per decoded minute, in sample order; the list index is both the chart x
     * value and the payload of the chart-selection event. Replaced with a new list on every update
     * or clear, not cleared in place.
     */
    List<MoveBean> moveBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_breathe_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle savedInstanceStateFinal) {
        // The chart is set up once here, and later reports only swap its LineData.
        ChartUtils.initLineChart(chart, false, 14);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value of an entry is its index in moveBeans, as setChartData assigns it,
                // so the payload is a list index that receiveEvent uses for the time and rate
                // readout.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT_DAY_BREATH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Dashed guides at 12 and 20 on the left axis bracket the 12–20 per-minute range quoted in
        // the average-rate tip. They belong to the axis, so they survive each setData call.
        addBreathLimit(12);
        addBreathLimit(20);
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // The ViewModel is scoped to the hosting activity, so this fragment shares one instance
        // with any other fragment that uses the same activity as its owner.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        // Boolean.TRUE.equals turns a null or unset value into false, so the unboxing cannot
        // throw.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elderMode) {
                NBreatheDayFragment.this.elderMode = elderMode;
            }
        });

        // The fragment is the lifecycle owner, so updates arrive only while it is active. Each
        // emission replaces the cached report, and a null emission clears the screen.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay report) {
                reportDay = report;
                freshReport();
            }
        });

        // If the LiveData has no value yet, getValue returns null and the NullPointerException is
        // caught, leaving the label as it was. Every hyphen becomes a dot.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same hyphen-to-dot formatting is applied on every later date change, and a null date
        // is again caught.
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String dayDate) {
                try {
                    reportDate.setText(dayDate.replace("-", "."));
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

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                // Sends an empty payload; the calendar itself is handled by whoever receives this
                // code.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
                break;
        }
    }

    ReportDay reportDay;

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // With no report loaded the tap does nothing, so no voice event is sent.
                if (reportDay == null) {
                    return;
                }
                // The payload 8 is sent as a fixed value on every tap.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 8));
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                // Only posts the event with an empty payload; nothing in this fragment changes.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1,})
    public void showTips2(View view) {
        switch (view.getId()) {
            case R.id.ivTip0:
                TipBody body0 = new TipBody("参考范围：<6",
                        reportDay != null ? NumberTool.getWordStatus(reportDay.breath.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.variance_index_status),
                        reportDay != null,
                        "呼吸变异指数", reportDay != null ? String.valueOf(reportDay.breath.variance_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。");
                showTip(body0);
                break;
            case R.id.ivTip1:
                TipBody body1 = new TipBody("参考范围：<5次/小时",
                        reportDay != null ? NumberTool.getWordStatus(reportDay.breath.ahi_status, TipStatusType.AHI) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.ahi_status),
                        reportDay != null,
                        "AHI", reportDay != null ? String.valueOf(reportDay.breath.ahi) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　老年人的AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。\n" +
                                "轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时\n" +
                                "中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时\n" +
                                "重度睡眠呼吸暂停：AHI ≥ 30次/小时\n" +
                                "　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。");
                showTip(body1);
                break;
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2,})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0:
                TipBody body0 = new TipBody("参考范围：12-20次/分钟",
                        reportDay != null ? NumberTool.getWordStatus(reportDay.breath.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.average_status),
                        reportDay != null,
                        "平均呼吸率", reportDay != null ? String.valueOf(reportDay.breath.average) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。\n" +
                                "　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。");
                showTip(body0);
                break;
            case R.id.llItem1:
                TipBody body1 = new TipBody("参考范围：≥12次/分钟",
                        reportDay != null ? NumberTool.getWordStatus(reportDay.breath.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.lowest_status),
                        reportDay != null,
                        "最慢呼吸率", reportDay != null ? String.valueOf(reportDay.breath.lowest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                                "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。");
                showTip(body1);
                break;
            case R.id.llItem2:
                TipBody body2 = new TipBody("参考范围：≤20次/分钟",
                        reportDay != null ? NumberTool.getWordStatus(reportDay.breath.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.breath.highest_status),
                        reportDay != null,
                        "最快呼吸率", reportDay != null ? String.valueOf(reportDay.breath.highest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                                "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。");
                showTip(body2);
                break;
        }
    }

    private void showTip(TipBody tipBody) {
        // Opens a fresh bottom popup on each call with a dimmed background. It closes on an
        // outside touch, cannot be dragged, and uses a white navigation bar while shown.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody))
                .show();
    }

    /**
     * Starts false. updateReport and clearReport reset it to false, so each new report opens with
     * its details collapsed.
     */
    boolean showMore = false;

    @BindView(R.id.tvInfo)
    TextView tvInfo;// 展开详情

    @BindView(R.id.llInfo)
    LinearLayout llInfo;// 详情布局

    @BindView(R.id.tvReason)
    TextView tvReason;// 分析

    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;// 建议

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Flips the flag and then redraws, so the label, arrow and visibility always follow the
        // flag.
        showMore = !showMore;
        setDetailList();
    }

    private void setDetailList() {
        // The label, end-side arrow drawable and detail visibility are all derived from showMore.
        // Collapsed uses GONE, so the hidden section takes no space.
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;


    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    @Override
    protected void receiveEvent(BaseEvent event) {
        // The base class handles its events first; this fragment only adds the chart-selection
        // code.
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT_DAY_BREATH:// 选中某个点
                try {
                    if (moveBeans == null && moveBeans.size() < (int) event.getData()) {
                        return;
                    }
                    // The payload is the list index taken from the selected entry's x. If it is
                    // out of range, the exception is caught and printed and the readout keeps its
                    // previous text.
                    MoveBean moveBean = moveBeans.get((int) event.getData());
                    // The rate is cast to int before the unit is appended, so a stored 17.0 shows
                    // as 17 with no decimal.
                    tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                    tvChart0.setText(moveBean.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void freshReport() {
        // Every view is redrawn from scratch either way, so no field from an earlier report
        // carries over except the status rows, whose switches have no default.
        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    private void updateReport(ReportDay reportObj) {
        // The gauge is filled to 35, 65, 80 or 95 for statuses -1, 0, 1 and anything else, always
        // with 500 as the second argument. Only -1 uses the blue text color; the other three share
        // the green.
        switch (reportObj.breath.status) {// 总体呼吸状态 -1：较差 0:一般 1：良好 其他：优秀
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xFF00A5CD);
                arcStatusBar.showAnimation(35, 500);
                break;
            case 0:
                tvStatus.setText("一般");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(65, 500);
                break;
            case 1:
                tvStatus.setText("良好");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(80, 500);
                break;
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }

        tvVarianceNum.setText(NumberTool.txOne((float) reportObj.breath.variance_index));
        // 0:正常 1:异常
        if (reportObj.breath.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        // Made visible again after clearReport had hidden it.
        tvVarianceStatus.setVisibility(View.VISIBLE);

        tvAhiNum.setText(String.valueOf(reportObj.breath.ahi));
        // 0:正常 1:轻度 2:中度 3:重度
        switch (reportObj.breath.ahi_status) {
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
            default:
                tvAhiStatus.setText("正常");
                tvAhiStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
                tvAhiNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                break;
        }
        // Made visible again after clearReport had hidden it.
        tvAhiStatus.setVisibility(View.VISIBLE);

        // A new list is started for every report, so a null or empty array leaves it empty.
        moveBeans = new ArrayList<>();
        // The readout is cleared before parsing, so if parsing fails it stays blank instead of
        // showing the previous report's sample.
        tvChart0.setText("");
        tvChart1.setText("");
        // getData is null until setChartData has set data at least once. Clearing here stops a
        // failed or empty parse from leaving the previous day's curve on screen.
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        try {
            DateTime startTime = DateTime.parse(reportObj.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            // data_value is JSON for a byte array with one breathing-rate sample per minute,
            // starting at bed_time. If parsing bed_time or data_value throws, the catch below
            // skips the chart and readout, so they stay cleared.
            byte[] rateBytes = JsonHelp.json2Bean(reportObj.breath.data_value, new TypeToken<byte[]>() {
            }.getType());
            if (rateBytes != null && rateBytes.length != 0) {
                // Each sample has its own try, so a failure drops only that minute. Later samples
                // still take their time from i, so their times stay correct.
                for (int i = 0; i < rateBytes.length; i++) {
                    try {
                        int rate = NumberTool.getUnsignedByte(rateBytes[i]);
                        // Values of 100 or more are divided by ten with integer division: 150
                        // becomes 15 and 100 becomes 10, while 99 is kept as 99.
                        if (rate >= 100) {
                            rate /= 10;
                        }
                        MoveBean moveBean = new MoveBean();
                        moveBean.setMoveNum(rate);
                        // The time is bed_time plus i minutes as HH:mm; with a bed time of 22:30,
                        // i = 90 gives 00:00.
                        moveBean.setTime(startTime.plusMinutes(i).toString("HH:mm"));

                        moveBeans.add(moveBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Called even when no samples were decoded; setChartData then returns early and the
            // chart stays cleared.
            setChartData(moveBeans);

            // Scans backwards so the readout shows the latest non-zero sample. If every sample is
            // zero, it shows the last sample's time with an empty rate. With an empty list the
            // loop never runs and the readout is left blank.
            for (int i = moveBeans.size() - 1; i >= 0; i--) {
                MoveBean moveBean = moveBeans.get(i);
                if ((int) moveBean.getMoveNum() != 0) {
                    tvChart0.setText(moveBean.getTime());
                    tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                    break;
                } else if (i == 0) {
                    tvChart0.setText(moveBeans.get(moveBeans.size() - 1).getTime());
                    tvChart1.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This switch has no default, and neither do the two that follow. A status outside -1, 0
        // and 1 leaves whatever text and color the row already had, for example the "--" from
        // clearReport.
        switch (reportObj.breath.average_status) {// 平均呼吸率 0:正常 1:偏高 -1:偏低
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xFFF4A134);
                break;
        }
        // The raw field is joined to the unit as it is, with no rounding or placeholder.
        tv0.setText(reportObj.breath.average + "次/分钟");
        switch (reportObj.breath.lowest_status) {// 最慢呼吸率 0:正常 1、-1:异常
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
        }
        tv1.setText(reportObj.breath.lowest + "次/分钟");
        switch (reportObj.breath.highest_status) {// 最快呼吸率 0:正常 1、-1:异常
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
        }
        tv2.setText(reportObj.breath.highest + "次/分钟");

        // Collapses the details so each new report opens closed, then sets the analysis and advice
        // text.
        showMore = false;
        setDetailList();
        tvReason.setText(reportObj.breath.analysis);
        tvSuggestion.setText(reportObj.breath.advice);
    }

    private void clearReport() {
        // Drains the gauge to 0 with the same second argument used when filling it.
        arcStatusBar.showAnimation(0, 500);

        tvStatus.setText("--");
        tvStatus.setTextColor(0xFF3DA400);

        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(0xFF00A5CD);
        // INVISIBLE keeps the badge's space in the layout, so the row does not shift when a report
        // arrives and the badge reappears.
        tvAhiStatus.setVisibility(View.INVISIBLE);

        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xFF00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);

        tvChart0.setText("");
        tvChart1.setText("");
        // A fresh empty list means a later selection event finds no sample from the old report;
        // the get throws and is caught in receiveEvent.
        moveBeans = new ArrayList<>();
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tv0Status.setText("--");
        // The status rows go back to a dark, mostly opaque color, unlike the green or orange used
        // when a report is shown.
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--次/分钟");

        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--次/分钟");

        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--次/分钟");

        // The same collapse as in updateReport, so a cleared screen also shows its details closed
        // with empty text.
        showMore = false;
        setDetailList();
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    private void setChartData(List<MoveBean> moveBeans) {
        // An empty or null list returns without touching the chart, which updateReport has
        // already cleared.
        if (moveBeans == null || moveBeans.isEmpty()) {
            return;
        }
        // The x value is the list index and y is the rate, so entry i matches moveBeans.get(i) and
        // the selection event's index.
        List<Entry> data = new ArrayList<>();
        for (int i = 0; i < moveBeans.size(); i++) {
            Entry entry = new Entry(i, (float) moveBeans.get(i).getMoveNum());
            data.add(entry);
        }
        LineDataSet set1 = ChartUtils.initDataSet(requireContext(), data, ContextCompat.getColor(requireContext(), R.color.color_62AAFF), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_breath));
        LineData lineData = new LineData(set1);
        try {
            // The axis top is at least 25 and leaves 5 units of headroom above the highest rate: a
            // peak of 18 gives 25, and a peak of 30 gives 35.
            chart.getAxisLeft().setAxisMaximum(Math.max(25, lineData.getYMax() + 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(9f);
        // The formatter keeps the list passed to this call, so axis labels match these entries
        // even after the field is replaced.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float axis value is truncated to an index, so 3.7 labels with sample 3's
                // time. Values at or past the list size get an empty label.
                if (moveBeans.size() > value) {
                    return moveBeans.get((int) value).getTime();
                } else {
                    return "";
                }
            }
        });
        // Setting new LineData replaces the previous set entirely, and notify plus invalidate make
        // the chart recalculate and redraw.
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    private void addBreathLimit(float num) {
        // The line is drawn at the given y value with no label text.
        LimitLine ll1 = new LimitLine(num, "");
        // The dash pattern is 8 on and 4 off with no phase offset.
        ll1.enableDashedLine(8.0f, 4.0f, 0f);
        ll1.setLineColor(ContextCompat.getColor(requireContext(), R.color.color_62AAFF));
        ll1.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(ll1);
    }

}
