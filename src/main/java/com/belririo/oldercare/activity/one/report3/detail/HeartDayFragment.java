/*
 * Shows one day's heart report held in a ReportViewModel shared with the host activity. initData
 * observes the view model's report, date and elder-mode LiveData, and each new ReportDay goes
 * through freshReport to either updateReport or clearReport. updateReport fills the status arc,
 * the two index values, a per-minute heart-rate line chart and four summary rows, and keeps the
 * decoded samples in moveBeans. Tapping a chart point posts an event bus event carrying the
 * entry's index, and receiveEvent looks that index up in moveBeans to refresh the two chart
 * labels. The info icons and rows build TipBody objects from the current reportDay and show "--"
 * values when it is null.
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
import com.belririo.oldercare.activity.one.report3.CardiovascularHealthExplainActivity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportHeart;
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
 * Report data comes only from the shared ReportViewModel. Taps on the date, the voice icon and the
 * bottom bar are posted as event bus events for other components to handle.
 */
public class HeartDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvHealthNum)
    TextView tvHealthNum;
    @BindView(R.id.tvHealthStatus)
    TextView tvHealthStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    LineChartCustom chart;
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
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    /**
     * Holds the latest report pushed by the view model. Null means no report: the tip builders
     * then show "--" with an empty status word, and the voice button does nothing.
     */
    ReportDay reportDay;
    /**
     * Obtained with requireActivity as the owner, so fragments of the same activity get the same
     * instance and see the same report and date.
     */
    ReportViewModel reportViewModel;
    /**
     * Starts true, but initData overwrites it with the view model's current value (false when that
     * value is null) and an observer keeps it in step afterwards.
     */
    boolean elderMode = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_heart_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mContentView, Bundle bundle) {
        // The chart is set up first because addHeartLimit, called just below, attaches its lines
        // to this chart's left axis.
        ChartUtils.initLineChart(chart, false);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {


                // The entry's x value is the sample index set in setHeartChartData. receiveEvent
                // checks for this same event code and uses the index with moveBeans; for example,
                // the 31st point has x 30 and maps to moveBeans.get(30).
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_DAY_HEART, (int) entry.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The dashed lines at 60 and 100 are added once, at view setup. Later report updates clear
        // only the data set, so these lines stay in place.
        addHeartLimit(MAX_HEART_CHART_LIMIT_0);
        addHeartLimit(MAX_HEART_CHART_LIMIT_1);
    }

    @Override
    protected void initData() {

        // The factory and provider are keyed to the activity, so this fragment shares the instance
        // that the activity and its other fragments use.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        // Boolean.TRUE.equals turns a null current value into false instead of throwing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // Each emitted report, null included, replaces reportDay and redraws the whole screen
        // through freshReport.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay rd) {
                reportDay = rd;
                freshReport();
            }
        });
        // Sets the date label straight away from the current value, turning yyyy-MM-dd into
        // yyyy.MM.dd. A null value throws inside the try; the error is only logged and the label
        // keeps its old text.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Later date changes are formatted the same way, dashes to dots.
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String time) {
                try {
                    reportDate.setText(time.replace("-", "."));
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
        int i = view.getId();
        if (i == R.id.reportDate) {
            // The event carries an empty string as its data; opening the calendar is left to
            // whoever receives it.
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        int i = view.getId();
        if (i == R.id.ivVoice) {

            // With no report there is nothing to read out, so the tap is ignored and no event is
            // sent.
            if (reportDay == null) return;
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, (Integer) 4));

        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        int i = view.getId();
        if (i == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));

        }
    }

    /**
     * The first icon opens a separate explanation screen, while the second shows the bottom popup
     * through showTip. Both build their TipBody from the current reportDay.
     */
    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        TipBody body;
        switch (view.getId()) {
            case R.id.ivTip0: {
                // With no report, the status word is empty, the colour is looked up for status 0,
                // the availability flag is false and the value shows "--".
                body = new TipBody("参考范围：0.8≤X<1.2", reportDay != null ? NumberTool.getWordStatus(reportDay.heart.health_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.heart.health_index_status),
                        reportDay != null, "心血管健康指数",
                        reportDay != null ? String.valueOf(reportDay.health_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "");
                // The body travels to the activity as JSON under the "data" extra, so the
                // receiving side has to parse that key back into a TipBody.
                startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class).putExtra("data", JsonHelp.toJson(body)));
                break;
            }
            case R.id.ivTip1: {
                body = new TipBody("参考范围：<10", reportDay != null ? NumberTool.getWordStatus(reportDay.heart.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.heart.variance_index_status),
                        reportDay != null, "心率变异指数",
                        reportDay != null ? String.valueOf(reportDay.heart.variance_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。");
                showTip(body);
                break;
            }
        }
    }

    /**
     * Each summary row builds its TipBody from the matching heart field and status, with the same
     * null handling as showTips2. The morning pulse and average rows use the PRESSURE word style;
     * the lowest and highest rows use DEFAULT.
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3})
    public void showTips(View view) {
        TipBody body;
        switch (view.getId()) {
            case R.id.llItem0: {
                body = new TipBody("参考范围：60-100次/分钟", reportDay != null ? NumberTool.getWordStatus(reportDay.heart.morning_pulse_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.heart.morning_pulse_status),
                        reportDay != null, "晨脉",
                        reportDay != null ? String.valueOf(reportDay.heart.morning_pulse) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。");
                showTip(body);
                break;
            }
            case R.id.llItem1: {
                body = new TipBody("参考范围：60-100次/分钟", reportDay != null ? NumberTool.getWordStatus(reportDay.heart.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.heart.average_status),
                        reportDay != null, "平均心率",
                        reportDay != null ? String.valueOf(reportDay.heart.average) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。");
                showTip(body);
                break;
            }
            case R.id.llItem2: {
                body = new TipBody("参考范围：60次/分钟", reportDay != null ? NumberTool.getWordStatus(reportDay.heart.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.heart.lowest_status),
                        reportDay != null, "最慢心率",
                        reportDay != null ? String.valueOf(reportDay.heart.lowest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。");
                showTip(body);
                break;
            }
            case R.id.llItem3: {
                body = new TipBody("参考范围：100次/分钟", reportDay != null ? NumberTool.getWordStatus(reportDay.heart.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.heart.highest_status),
                        reportDay != null, "最快心率",
                        reportDay != null ? String.valueOf(reportDay.heart.highest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。");
                showTip(body);
                break;
            }
        }
    }

    /**
     * The popup has a shaded background, closes on a tap outside it and cannot be dragged. The
     * navigation bar is set to white while it is shown.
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
        // The event data is a sample index. It is checked against the current moveBeans so that an
        // index from an older, longer report is dropped; for example, with 480 samples, index 479
        // shows that minute's time and rate, while index 480 returns without change.
        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_HEART) {
            try {
                if (moveBeans == null || moveBeans.size() <= (int) event.getData()) return;
                MoveBean moveBean = moveBeans.get((int) event.getData());
                // The rate is cut to an int before the unit suffix is added.
                tvChart1.setText(((int) moveBean.getMoveNum()) + "次/分钟");
                tvChart0.setText(moveBean.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Every report change goes through here, so a null report always resets the screen rather than
     * leaving old values.
     */
    private void freshReport() {
        if (reportDay != null) updateReport(reportDay);
        else clearReport();
    }

    /**
     * Holds the decoded per-minute samples for the current report. It is replaced with a new list
     * on every update or clear, and receiveEvent reads it to look up a selected point.
     */
    List<MoveBean> moveBeans = new ArrayList<>();//每分钟的心率

    private void updateReport(ReportDay rd) {
        // Maps the overall status -1, 0, 1 or 2 to a label, a colour and a fixed arc position
        // animated over 500. Any other value falls through default into the case 2 branch.
        switch (rd.heart.status) {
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
            case 2:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }

        // The index is shown through a float, so a whole number still prints with a decimal; for
        // example, 1 becomes "1.0".
        float healthIndex = (float) rd.health_index;
        tvHealthNum.setText(String.valueOf(healthIndex));

        // Only status 0 counts as normal. Every other value, including -1 and 1, gets the abnormal
        // label, badge and colour.
        if (rd.heart.health_index_status == 0) {
            tvHealthStatus.setText("正常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_00A5CD));
        } else {
            tvHealthStatus.setText("异常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_F4A134));
        }
        // Shown again here because clearReport hides it.
        tvHealthStatus.setVisibility(View.VISIBLE);
        tvVarianceNum.setText(NumberTool.txOne((float) rd.heart.variance_index));

        // Uses the same rule as the health index: 0 is normal and anything else is abnormal.
        if (rd.heart.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_00A5CD));

        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        // The labels, the sample list and the chart are reset first. If parsing below fails and
        // jumps to the catch, nothing from the previous report is left in the chart area.
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        // getData is null until the first setData, so the first report skips this clearing step.
        if (chart.getData() != null) {
            chart.getData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        try {
            // bed_time must match the pattern exactly. A parse failure jumps to the catch and
            // leaves the chart and its labels empty, while the summary rows below are still
            // filled.
            DateTime startTime = DateTime.parse(rd.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            ReportHeart heart = rd.heart;
            // 心率数据
            // data_value is a JSON byte array holding one heart-rate sample per minute, starting
            // at bed_time.
            byte[] bytes = (byte[]) JsonHelp.json2Bean(heart.data_value, new TypeToken<byte[]>() {
            }.getType());
            // A null or empty array leaves moveBeans empty, and that empty list is what the chart
            // and label steps then receive.
            if (bytes != null && bytes.length != 0) {
                for (int i = 0; i < bytes.length; i++) {
                    // Java bytes are signed, so a plain cast would turn a rate of 150 into -106.
                    // Each value therefore goes through NumberTool.getUnsignedByte first.
                    int beat = NumberTool.getUnsignedByte(bytes[i]);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(beat);
                    // Sample i is stamped i minutes after bed time. For example, with a bed time
                    // of 23:30:00, sample 45 is labelled 00:15.
                    moveBean.setTime(startTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(moveBean);
                }
            }
            // An empty sample list returns early inside setHeartChartData, so the chart stays
            // cleared.
            setHeartChartData(moveBeans);

            // Walks back from the end to show the last non-zero reading, because zeros are treated
            // as no reading. If every sample is zero, the time label shows the last sample's time
            // and the rate label is left blank. An empty list never enters the loop, so both
            // labels stay blank.
            for (int i = moveBeans.size() - 1; i >= 0; i--) {
                MoveBean bean = moveBeans.get(i);
                if ((int) bean.getMoveNum() != 0) {
                    tvChart0.setText(bean.getTime());
                    tvChart1.setText(((int) bean.getMoveNum()) + "次/分钟");
                    break;
                } else {
                    if (i == 0) {//放到最后一个点
                        tvChart0.setText(moveBeans.get(moveBeans.size() - 1).getTime());
                        tvChart1.setText("");
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The summary rows below run even when the chart step threw. Morning pulse and average map
        // -1, 0 and 1 to low, normal and high; any other status leaves the previous label and
        // colour in place while the value text is still updated.
        ReportHeart heart = rd.heart;
        switch (heart.morning_pulse_status) {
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
        tv0.setText(heart.morning_pulse + "次/分钟");

        switch (heart.average_status) {
            case -1:
                tv1Status.setText("偏低");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1Status.setText("偏高");
                tv1Status.setTextColor(0xFFF4A134);
                break;
        }
        tv1.setText(heart.average + "次/分钟");

        // For the lowest rate only 0 is normal. Any other value, including -1, reaches the
        // abnormal branch through default.
        switch (heart.lowest_status) {
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            default:
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
        }
        tv2.setText(heart.lowest + "次/分钟");

        // Both -1 and 1 count as abnormal here. A value outside -1 to 1 leaves the previous label
        // unchanged.
        switch (heart.highest_status) {
            case -1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xFFF4A134);
                break;
        }
        tv3.setText(heart.highest + "次/分钟");
        tvSuggestion.setText(heart.advice);
    }

    /**
     * Resets every view that updateReport sets to a placeholder, moves the arc back to 0, hides
     * both index badges and drops the samples. After this, a selection event finds an empty list
     * and does nothing.
     */
    private void clearReport() {
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xFF3DA400);

        tvHealthNum.setText("--");
        tvHealthNum.setTextColor(0xFF00A5CD);
        tvHealthStatus.setVisibility(View.INVISIBLE);

        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xFF00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);

        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        if (chart.getData() != null) {
            chart.getData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tv0Status.setText("--");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--次/分钟");

        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--次/分钟");

        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--次/分钟");

        tv3Status.setText("--");
        tv3Status.setTextColor(0xD9000000);
        tv3.setText("--次/分钟");
        tvSuggestion.setText("");
    }

    /**
     * 心率
     **/
    private static final float MAX_HEART_CHART_LIMIT_0 = 60;//限制线
    /**
     * Together with the line above, these set the y values, in beats per minute, of the two dashed
     * guide lines drawn by addHeartLimit. The upper one also sets the lowest allowed axis maximum
     * in setHeartChartData.
     */
    private static final float MAX_HEART_CHART_LIMIT_1 = 100;//限制线

    /**
     * Draws a dashed line of 8 on and 4 off, 1 wide, in the heart colour, on the left axis at the
     * given y value.
     */
    private void addHeartLimit(float limit) {
        LimitLine ll = new LimitLine(limit, "");
        ll.enableDashedLine(8f, 4f, 0f);
        ll.setLineColor(ContextCompat.getColor(requireContext(), R.color.color_E3505C));
        ll.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(ll);
    }

    private void setHeartChartData(final List<MoveBean> moveBeans) {
        // Returns before setData on an empty list, so the data already cleared by updateReport
        // stays empty and nothing is redrawn.
        if (moveBeans == null || moveBeans.isEmpty()) return;
        List<Entry> entrys = new ArrayList<>();
        for (int i = 0; i < moveBeans.size(); i++) {
            float moveNum = (float) moveBeans.get(i).getMoveNum();
            // X is the sample index, not a time. The x-axis formatter below turns it back into the
            // HH:mm label, and a selected point sends this index.
            entrys.add(new Entry(i, moveNum));
        }
        LineDataSet set = ChartUtils.initDataSet(requireContext(), entrys, ContextCompat.getColor(requireContext(), R.color.color_E3505C), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_heart));
        LineData input = new LineData(set);
        try {
            // The axis top is the larger of 100 and the peak plus 5, so the upper guide line is
            // always in view. For example, a peak of 92 gives 100 and a peak of 130 gives 135.
            chart.getAxisLeft().setAxisMaximum(Math.max(MAX_HEART_CHART_LIMIT_1, input.getYMax() + 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        input.setValueTextColor(Color.BLACK);
        input.setValueTextSize(9f);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The formatter uses the list passed to this call, so axis labels match the
                // samples drawn. An index at or past the end gets an empty label.
                if (moveBeans.size() > value) {
                    return moveBeans.get((int) value).getTime();
                } else {
                    return "";
                }
            }
        });
        // setData has to come before notifyDataSetChanged and invalidate, which recompute the
        // chart from the new data and redraw it.
        chart.setData(input);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

}
