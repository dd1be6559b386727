/*
 * Renders one month of an elderly user's sleep report. The month date and the month report come
 * from a ReportViewModel scoped to the activity. Each time the report changes, freshReport either
 * resets every view to placeholders or fills in the score, the stars, the sleep totals, the
 * per-stage rows and a candle chart of nightly bed and out-of-bed times. setChartData turns each
 * day's time strings into the shared cycle list. Taps on the chart go out as an EventBus event,
 * and the same event code is handled back in receiveEvent to show that day's times. The other
 * click handlers either send EventBus events or open bottom tip popups built from the current
 * report.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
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
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.model.report.ReportStatusStage;
import com.belririo.oldercare.model.report.cycle.CycleRangerStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.model.report.cycle.SleepStage;
import com.belririo.oldercare.out.chart.RangeBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SleepMonthFragment extends MyBaseFragment<BasePresenter> {
    ReportViewModel reportViewModel;
    /**
     * The month being shown, taken from the view model. setChartData uses it as day zero, so the
     * entry at index i is dated currentDate plus i days; it must be set before a report with days
     * arrives.
     */
    DateTime currentDate;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;
    @BindView(R.id.ivStar4)
    ImageView ivStar4;
    @BindView(R.id.ivStar5)
    ImageView ivStar5;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvCompare)
    TextView tvCompare;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCareTip)
    TextView tvCareTip;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvChart2)
    TextView tvChart2;
    @BindView(R.id.chart)
    RangeBarChartInViewPager chart;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv0Percent)
    TextView tv0Percent;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv1Percent)
    TextView tv1Percent;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv2Percent)
    TextView tv2Percent;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tv3Percent)
    TextView tv3Percent;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv4Status)
    TextView tv4Status;
    @BindView(R.id.tv4Percent)
    TextView tv4Percent;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.ivGradeStatus)
    ImageView ivGradeStatus;

    boolean elderMode = true;

    //行数据
    List<CycleRangerStage> cycle = new ArrayList<>();
    /**
     * The latest month report. Null means nothing has been loaded, and every click handler and tip
     * checks it before reading nested fields.
     */
    ReportCycle reportCycle;

    /**
     * Y轴刻度间隔
     */
    volatile int cycleYDuring = 1;
    /**
     * One "MM.dd"-style label per day, built in updateReport. Its indexes line up with the cycle
     * list, which is why receiveEvent can use a single chart index for both.
     */
    String[] xVals;

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle arguments) {
        // Passing requireActivity() as the owner returns the activity-scoped instance, so this
        // fragment shares its LiveData with any other fragment of the same activity.
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), instance).get(ReportViewModel.class);
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                elderMode = bool;
            }
        });
        try {
            // The current value is read once right away so the label is filled before the observer
            // first fires. If no date is set yet, the null call throws, the catch absorbs it, and
            // the label stays unchanged.
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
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

        // initChart must run before any report arrives: it installs the first empty CandleData and
        // axis settings that setChartData and receiveEvent later depend on.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's X value is its day index in the cycle list, because setChartData
                // creates each CandleEntry with x = i. receiveEvent picks up this event code to
                // update the detail text.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_SLEEP, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    @Override
    protected void initData() {
        // Every new month report replaces reportCycle and triggers a full redraw. A null value
        // falls through to clearReport.
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle report) {
                reportCycle = report;
                freshReport();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_sleep_month;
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


    @OnClick(R.id.reportDate)
    public void onClickView(View v) {
        switch (v.getId()) {
            // The calendar event carries an empty payload; the month itself is not chosen here.
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;
        }
    }


    @OnClick({R.id.llBottom})
    public void onViewClick2(View v) {
        switch (v.getId()) {
            case R.id.llBottom:
                // Tapping the bottom area only sends a loading event with an empty payload.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View v) {
        switch (v.getId()) {
            case R.id.ivVoice:
                // Playback is requested only once a report has loaded. The payload 2 picks the
                // monthly sleep voice, as the inline comment says.
                if (reportCycle == null) {
                    break;
                }
                //睡眠月报
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 2));
                break;
        }
    }

    @OnClick({R.id.ivDetail})
    public void showTips2(View v) {
        switch (v.getId()) {
            case R.id.ivDetail:
                // With no report, the popup shows "--", an empty status word and color status 0.
                // Otherwise color status is 0 when the balance index is at least 80 and 1 below
                // it, so 79 gets 1 and 80 gets 0.
                showTip(new TipBody("参考范围：≥80",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_balance_index, TipStatusType.GRADE),
                        NumberTool.getColorStatus(reportCycle == null || reportCycle.sleep_balance_index >= 80 ? 0 : 1),
                        reportCycle != null,
                        "睡眠平衡指数", reportCycle == null ? "--" : String.valueOf(reportCycle.sleep_balance_index), "",
                        TipContentType.DEFAULT, "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n" +
                        "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。"));
                break;

        }
    }


    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4})
    public void showTips(View v) {
        switch (v.getId()) {
            case R.id.llItem0:
                // The deep, shallow and REM rows share one pattern: the stage status feeds both
                // the status word and the color, and the percent string goes through
                // Float.parseFloat, so "15" is shown as 15.0.
                showTip(new TipBody("参考范围：10%-25%",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.deep_stage.status),
                        reportCycle != null,
                        "深睡占比", reportCycle == null ? "--" : "" + Float.parseFloat(reportCycle.sleep_quality.sleep_detail.deep_stage.percent), "%",
                        TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                                "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。"));
                break;
            case R.id.llItem1:
                showTip(new TipBody("参考范围：50%-65%",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.shallow_stage.status),
                        reportCycle != null,
                        "浅睡占比", reportCycle == null ? "--" : "" + Float.parseFloat(reportCycle.sleep_quality.sleep_detail.shallow_stage.percent), "%",
                        TipContentType.PRESSURE,
                        "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                                "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。"));
                break;
            case R.id.llItem2:
                showTip(new TipBody("参考范围：10%-25%",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.rem_stage.status),
                        reportCycle != null,
                        "REM占比", reportCycle == null ? "--" : "" + Float.parseFloat(reportCycle.sleep_quality.sleep_detail.rem_stage.percent), "%",
                        TipContentType.PRESSURE,
                        "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。\n" +
                                "　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。"));
                break;
            case R.id.llItem3:
                // The awake row shows the stage's duration value and not a percent, with
                // TipContentType.SLEEPTIME.
                showTip(new TipBody("",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.awake_stage.status),
                        reportCycle != null,
                        "清醒时长", reportCycle == null ? "--" : reportCycle.sleep_quality.sleep_detail.awake_stage.duration + "", "%",
                        TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。"));
                break;

            case R.id.llItem4:
                // A null list counts as zero exits. Above three, status 1 is used for both the
                // word and the color: four exits give 1, three give 0.
                int outBedCount = reportCycle == null || reportCycle.sleep_quality.sleep_detail.out_bed_list == null ? 0 : reportCycle.sleep_quality.sleep_detail.out_bed_list.size();
                showTip(new TipBody("参考范围：≤3次",
                        reportCycle == null ? "" : NumberTool.getWordStatus(outBedCount > 3 ? 1 : 0, TipStatusType.DEFAULT),
                        NumberTool.getColorStatus(reportCycle == null || outBedCount <= 3 ? 0 : 1),
                        reportCycle != null,
                        "离床次数", reportCycle != null ? String.valueOf(outBedCount) : "--", "次",
                        TipContentType.PRESSURE,
                        "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。"));
                break;


        }
    }

    private void showTip(TipBody tipBody) {
        // Each call builds and shows a new popup. It closes on an outside touch and cannot be
        // dragged.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true).enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody))
                .show();
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_MONTH_SLEEP:
                try {
                    // The payload is the day index sent by the chart listener. An index at or past
                    // the end of cycle returns early, and any cast or parse failure is caught
                    // below.
                    if (cycle == null || cycle.size() <= (Integer) event.getData()) {
                        return;
                    }
                    CycleRangerStage cycleRangerStage = cycle.get((Integer) event.getData());
                    DateTime start = new DateTime(cycleRangerStage.start);
                    DateTime end = new DateTime(cycleRangerStage.end);
                    // start and end are epoch milliseconds, so they print as wall-clock times; the
                    // duration is turned from milliseconds into whole minutes before formatting.
                    tvChart0.setText(xVals[(Integer) event.getData()]);
                    tvChart1.setText("入睡：" + start.toString("HH:mm") + " / 起床：" + end.toString("HH:mm"));
                    tvChart2.setText(Tool.formatTime(cycleRangerStage.duration / 1000 / 60));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void freshReport() {
        // The single point where a report, or its absence, is applied to the views.
        if (reportCycle == null) {
            clearReport();
        } else {
            updateReport(reportCycle);
        }
    }

    private void updateReport(ReportCycle item) {
        //统计区
        int score = item.sleep_balance_index;
        //----------------------------------------报告---
        tvGrade.setText(String.valueOf(score));
        // Only a tip longer than one character is looked at. The first text match gets the green
        // up arrow and the second the red down arrow; anything else hides the arrow and clears the
        // text.
        String compare_tip = item.sleep_quality.compare_last_tips;
        if (compare_tip.length() > 1) {
            if (compare_tip.contains("提")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                tvCompare.setText(compare_tip);
            } else if (compare_tip.contains("降低")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                tvCompare.setText(compare_tip);
            } else {
                ivGradeStatus.setVisibility(View.INVISIBLE);
                tvCompare.setText("");
            }
        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }
        // Each star stands for two steps of ten points: star k is full at 2k and half at 2k-1. For
        // example, 73 gives 7, so stars 1 to 3 are full, star 4 is half and star 5 is empty. A
        // negative score counts as zero.
        int star = score / 10;
        if (star < 0) star = 0;
        if (star >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else if (1 == star) {
            ivStar1.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar1.setImageResource(R.mipmap.ic_star_zero);
        }

        if (star >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else if (3 == star) {
            ivStar2.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar2.setImageResource(R.mipmap.ic_star_zero);
        }

        if (star >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else if (5 == star) {
            ivStar3.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar3.setImageResource(R.mipmap.ic_star_zero);
        }

        if (star >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else if (7 == star) {
            ivStar4.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar4.setImageResource(R.mipmap.ic_star_zero);
        }

        // The last star is full only when star is exactly 10, and half at 9.
        if (star == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == star) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }

        // The total is in minutes and is split into hours and a two-digit minute part. For
        // example, 425 gives 7 and "05"; below 60 only the minute part is passed to
        // buildSleepTime.
        int total_sleep_time = item.sleep_quality.sleep_detail.total_sleep_time;
        int total_sleep_hours = total_sleep_time / 60;
        int total_sleep_minute = total_sleep_time % 60;
        String str2 = total_sleep_minute < 10 ? ("0" + total_sleep_minute) : total_sleep_minute + "";
        tvTotal.setText(total_sleep_hours > 0 ? NumberTool.buildSleepTime(requireContext(), String.valueOf(total_sleep_hours), str2) : NumberTool.buildSleepTime(requireContext(), str2));
        // Shows the first five characters of each time string, so those strings must be at least
        // five long.
        tvStartTime.setText(item.start_sleep_time.substring(0, 5));
        tvEndTime.setText(item.end_sleep_time.substring(0, 5));
        tvCareTip.setText("您本月平均睡眠平衡指数" + score + "，平均睡眠时长" + (total_sleep_hours > 0 ? total_sleep_hours + "小时" + str2 + "分" : str2 + "分") + "，请继续加油！");

        //先画图
        ArrayList<SleepStage> sleep_stage = item.sleep_quality.sleep_stage;
        // The arrays start empty so that if sleep_stage is null, size() throws inside the try and
        // setChartData is still called with zero-length input.
        String[] xVals2 = new String[0];
        String[] yValEnds = new String[0];
        xVals = new String[0];
        try {
            xVals2 = new String[sleep_stage.size()];
            yValEnds = new String[sleep_stage.size()];
            xVals = new String[sleep_stage.size()];

            for (int i = 0; i < sleep_stage.size(); i++) {
                // Drops the first five characters and turns dashes into dots, so a yyyy-MM-dd date
                // becomes MM.dd.
                xVals[i] = sleep_stage.get(i).date.substring(5).replace("-", ".");
                xVals2[i] = sleep_stage.get(i).bed_time;
                yValEnds[i] = sleep_stage.get(i).out_bed_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setChartData rebuilds cycle with exactly one entry per element of these arrays, which is
        // what keeps cycle.get(i) in the loop below within bounds.
        setChartData(xVals, xVals2, yValEnds);
        //显示最后一个
        for (int i = xVals.length - 1; i >= 0; i--) {
            // Walks backwards to the latest day that has data and shows its times. If no day has
            // data, the pass at i == 0 shows the last label with the time lines blank. With zero
            // days the loop does not run and the old text stays.
            CycleRangerStage cycleRangerStage = cycle.get(i);
            DateTime start = new DateTime(cycleRangerStage.start);
            DateTime end = new DateTime(cycleRangerStage.end);
            if (cycleRangerStage.hadData) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText("入睡：" + start.toString("HH:mm") + " / 起床：" + end.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(cycleRangerStage.duration / 1000 / 60));
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                    tvChart2.setText("");
                }
            }
        }

        //列表
        ReportStatusStage deep_stage = item.sleep_quality.sleep_detail.deep_stage;
        ReportStatusStage shallow_stage = item.sleep_quality.sleep_detail.shallow_stage;
        ReportStatusStage awake_stage = item.sleep_quality.sleep_detail.awake_stage;
        ReportStatusStage rem_stage = item.sleep_quality.sleep_detail.rem_stage;
        ReportStatusStage out_bed_stage = item.sleep_quality.sleep_detail.out_bed_stage;

        //深睡占比
        switch (deep_stage.status) {
            case 0: {
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xFF3DA400);
                break;
            }
            case 1: {
                tv0Status.setText("偏多");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            }
            case -1: {
                tv0Status.setText("偏少");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            }
        }
        tv0.setText(Tool.formatTime(deep_stage.duration));
        // Float.parseFloat normalises the percent string, so "12.50" shows as 12.5. A non-numeric
        // value throws out of updateReport.
        tv0Percent.setText("占比" + Float.parseFloat(deep_stage.percent) + "%");
        //浅睡占比
        switch (shallow_stage.status) {
            case 0: {
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            }
            case 1: {
                tv1Status.setText("偏多");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            }
            case -1: {
                tv1Status.setText("偏少");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            }
        }
        tv1.setText(Tool.formatTime(shallow_stage.duration));
        tv1Percent.setText("占比" + Float.parseFloat(shallow_stage.percent) + "%");
        //REM占比
        switch (rem_stage.status) {
            case 0: {
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            }
            case 1: {
                tv2Status.setText("偏多");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            }
            case -1: {
                tv2Status.setText("偏少");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            }
        }
        tv2.setText(Tool.formatTime(rem_stage.duration));
        tv2Percent.setText("占比" + Float.parseFloat(rem_stage.percent) + "%");
        //清醒时长
        switch (awake_stage.status) {
            case 0: {
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xFF3DA400);
                break;
            }
            case 1: {
                tv3Status.setText("偏多");
                tv3Status.setTextColor(0xFFF4A134);
                break;
            }
            case -1: {
                tv3Status.setText("偏少");
                tv3Status.setTextColor(0xFFF4A134);
                break;
            }
        }
        tv3.setText(Tool.formatTime(awake_stage.duration));
        tv3Percent.setText("占比" + Float.parseFloat(awake_stage.percent) + "%");
        //离床次数
        switch (out_bed_stage.status) {
            case 0: {
                tv4Status.setText("正常");
                tv4Status.setTextColor(0xFF3DA400);
                break;
            }
            case 1: {
                tv4Status.setText("偏多");
                tv4Status.setTextColor(0xFFF4A134);
                break;
            }
            case -1: {
                tv4Status.setText("偏少");
                tv4Status.setTextColor(0xFFF4A134);
                break;
            }
        }
        tv4.setText(Tool.formatTime(out_bed_stage.duration));
        // The out-of-bed row shows the size of out_bed_list instead of a percent; a null list
        // shows 0.
        tv4Percent.setText((reportCycle == null || reportCycle.sleep_quality.sleep_detail.out_bed_list == null ? 0 : reportCycle.sleep_quality.sleep_detail.out_bed_list.size()) + "次");
        tvSuggestion.setText(item.sleep_quality.sleep_detail.advice);
    }


    private void initChart() {
        // Chart set-up done once: no description or legend, no zoom, a hidden right axis and a
        // left axis with light grid lines.
        Description description = chart.getDescription();
        description.setEnabled(false);
        // 不显示数据描述
        chart.setMaxVisibleValueCount(10);

        // 整体的缩放
        chart.setScaleEnabled(false);
        //取消双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);

        //X 轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(0x99000000);
        // With the maximum of cycle.size() - 0.5 set in setChartData, the axis runs from -0.5 to n
        // - 0.5, so each day's candle sits centred on its whole-number index.
        xAxis.setAxisMinimum(-0.5f);

        //Y轴
        final YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawAxisLine(false);
        // These bounds apply only until the first report; setChartData resets the label count,
        // maximum and granularity from the data.
        axisLeft.setLabelCount(7);
        axisLeft.setAxisMaximum(12);
        axisLeft.setAxisMinimum(0);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(0xFFb3b3b3);
        axisLeft.setGridLineWidth(0.5f);
        //右 Y
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        //下面的图列 states
        Legend l = chart.getLegend();
        l.setEnabled(false);
        // Called with zero-length arrays, so no days are built and no entries parsed, but it still
        // attaches an empty CandleData. That is why getData below is non-null.
        setChartData(xVals, new String[0], new String[0]);

        // Fixed labels used before any data: 22 + 2i wrapped past 24 and zero-padded, giving 22,
        // 00, 02, 04, 06, 08, 10.
        final String[] yVals = new String[7];
        for (int i = 0; i < 7; i++) {
            int result = 22 + i * 2;
            if (result >= 24) {
                result = result - 24;
            }
            yVals[i] = (result >= 10 ? result : ("0" + result)) + "";
        }
        // Replaces the formatter that setChartData just set. The index is value / cycleYDuring
        // taken modulo seven, so with the step at 2 a value of 6 gives index 3, label "04".
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0) {
                        return "";
                    } else if (yVals.length <= 0) {
                        return "";
                    }
                    int index = (int) (value / cycleYDuring);
                    return yVals[index % yVals.length];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        //刷新
        CandleData data = (CandleData) chart.getData();
        data.clearValues();
        chart.invalidate();
    }

    /**
     * Puts every view back to its placeholder and empties the chart. Removing the limit lines
     * keeps old average lines from staying on an empty chart.
     */
    private void clearReport() {
        tvGrade.setText("--");
        ivGradeStatus.setVisibility(View.INVISIBLE);
        tvCompare.setText("");
        ivStar1.setImageResource(R.mipmap.ic_star_zero);
        ivStar2.setImageResource(R.mipmap.ic_star_zero);
        ivStar3.setImageResource(R.mipmap.ic_star_zero);
        ivStar4.setImageResource(R.mipmap.ic_star_zero);
        ivStar5.setImageResource(R.mipmap.ic_star_zero);

        tvTotal.setText(NumberTool.buildSleepTime(requireContext(), "-", "--"));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");
        tvCareTip.setText("");
        tvChart0.setText("");
        tvChart1.setText("");
        tvChart2.setText("");
        chart.clearValues();
        chart.getAxisLeft().removeAllLimitLines();
        chart.invalidate();

        tv0Status.setText("--");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("-小时--分");
        tv0Percent.setText("占比--%");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("-小时--分");
        tv1Percent.setText("占比--%");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("-小时--分");
        tv2Percent.setText("占比--%");
        tv3Status.setText("--");
        tv3Status.setTextColor(0xD9000000);
        tv3.setText("-小时--分");
        tv3Percent.setText("占比--%");
        tv4Status.setText("--");
        tv4Status.setTextColor(0xD9000000);
        tv4.setText("-小时--分");
        tv4Percent.setText("--次");
        tvSuggestion.setText("");
    }


    private void setChartData(String[] xValsLab, String[] yVals, String[] yValsAt) {
        // Replaces cycle with a new list instead of clearing the old one, so readers of the field
        // always see either the old list or the complete new one.
        cycle = new ArrayList<>();

        for (int i = 0; i < yVals.length; i++) {
            CycleRangerStage cycleRangerStage = new CycleRangerStage();
            cycleRangerStage.day0fWeek = xValsLab[i];
            cycleRangerStage.date = currentDate.plusDays(i).toString("yyyy-MM-dd");
            // The "---" marker means no record for that day. The entry is still added with hadData
            // false so indexes stay aligned with the labels; such days get no candle.
            if ("---".equals(yVals[i])) {
                cycleRangerStage.hadData = false;
                cycle.add(cycleRangerStage);
                continue;
            }
            // Both strings must be in "yyyy-MM-dd HH:mm:ss" format; anything else throws out of
            // setChartData.
            DateTime parse = DateTime.parse(yVals[i], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            DateTime parseEnd = DateTime.parse(yValsAt[i], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));

            long start = parse.getMillis();
            long end = parseEnd.getMillis();
            cycleRangerStage.start = start;
            cycleRangerStage.end = end;
            cycleRangerStage.duration = (int) (end - start);
            // The night counts as valid only from 6h00m through 9h00m, at minute precision: 5h59m
            // is below 6 whole hours, and 9h01m has 9 hours with a non-zero minute, so both set
            // isError. 9h00m passes.
            cycleRangerStage.hadData = true;
            //合理性判断
            if (cycleRangerStage.duration / 60 / 60 / 1000 > 9
                    || (cycleRangerStage.duration / 60 / 60 / 1000 == 9 && ((cycleRangerStage.duration / 1000 / 60) % 60) != 0)
                    || cycleRangerStage.duration / 60 / 60000 < 6
            ) {
                cycleRangerStage.isError = true;
            } else {
                cycleRangerStage.isError = false;
            }

            try {
                // A bed or out-of-bed time whose calendar date differs from this entry's date
                // marks a crossing, and getYFromHour is given that flag.
                boolean b = !parse.toString("yyyy-MM-dd").equals(cycleRangerStage.date);
                cycleRangerStage.isStartcross = b;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                boolean b = !parseEnd.toString("yyyy-MM-dd").equals(cycleRangerStage.date);
                cycleRangerStage.isEndcross = b;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The two results are stored as sleepRights and wakeRights. They are later floored and
            // ceiled to whole numbers and labelled as hours wrapping at 24.
            float sX = NumberTool.getYFromHour(cycleRangerStage.isStartcross, yVals[i]);
            float eX = NumberTool.getYFromHour(cycleRangerStage.isEndcross, yValsAt[i]);
            cycleRangerStage.sleepRights = sX;
            cycleRangerStage.wakeRights = eX;

            cycle.add(cycleRangerStage);
        }

        // Tracks the lowest sleepRights and the highest wakeRights over days with data. A stored
        // value of zero or below counts as unset, so the next day's value replaces it instead of
        // being compared.
        ArrayList<CandleEntry> yValsData = new ArrayList<>();
        float[] limit = new float[2];
        limit[1] = limit[0] = 0;
        for (int i = 0; i < cycle.size(); i++) {
            CycleRangerStage cycleRangerStage = cycle.get(i);
            if (!cycleRangerStage.hadData) {
                //没数据跳过不添加
            } else {
                if (limit[1] <= 0) {
                    limit[1] = cycleRangerStage.wakeRights;
                } else {
                    limit[1] = cycleRangerStage.wakeRights > limit[1] ? cycleRangerStage.wakeRights : limit[1];
                }

                if (limit[0] <= 0) {
                    limit[0] = cycleRangerStage.sleepRights;
                } else {
                    limit[0] = cycleRangerStage.sleepRights < limit[0] ? cycleRangerStage.sleepRights : limit[0];
                }
            }

        }
        // The axis is rounded outward to whole numbers. For example, extremes of 22.4 and 31.6
        // give a min of 22, a max of 32 and a span of 10.
        int max = (int) Math.ceil(limit[1]);
        int min = (int) Math.floor(limit[0]);
        int YLeftX = max - min;
        int groupX = 0;
        int during = YLeftX + groupX;
        // The loop increments before testing, so the step is at least 2. It grows until span /
        // step + 1 is at most seven labels: a span of 13 stops at step 2 with 7 labels, and a span
        // of 15 moves to step 3 with 6.
        cycleYDuring = 1;
        int yNumber;
        do {
            cycleYDuring++;
            yNumber = (YLeftX + groupX) / cycleYDuring + 1;

        } while (yNumber > 7);


        //左 Y
        float[] averageY = new float[2];
        // averageY[0] sums the wake offsets and averageY[1] the sleep offsets. limitIndex counts
        // the days that were summed.
        averageY[0] = averageY[1] = 0f;
        int limitIndex = 0;
        for (int i = 0; i < cycle.size(); i++) {
            CycleRangerStage cycleRangerStage = cycle.get(i);
            if (!cycleRangerStage.hadData) {
                continue;
            }
            // Both offsets are measured from min, so the lowest bound sits at zero on the axis,
            // and each is rounded half-up to two decimals.
            float sX = BigDecimal.valueOf(cycleRangerStage.wakeRights - min)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            float eX = BigDecimal.valueOf(cycleRangerStage.sleepRights - min)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // In MPAndroidChart a candle with open above close is drawn as decreasing. Normal days
            // pass wake then sleep, and error days swap them, so they flip to the other color set
            // below.
            if (cycleRangerStage.isError) {
                yValsData.add(new CandleEntry(i, sX, eX, eX, sX));
            } else {
                yValsData.add(new CandleEntry(i, sX, eX, sX, eX));

            }

            averageY[1] += eX;
            averageY[0] += sX;
            limitIndex++;
        }

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setLabelCount(yNumber);
        yAxis.resetAxisMaximum();
        // The maximum is the whole-hour span, so the axis runs from 0 to max - min in the same
        // units as the offsets.
        yAxis.setAxisMaximum(during);
        yAxis.setGranularity(cycleYDuring);
        final String[] yVals2 = new String[yNumber];

        // Only min is wrapped here; each label is wrapped again below. For example, min 21, step 2
        // and six labels give 21, 23, 01, 03, 05, 07.
        while (min >= 24) {
            min = min - 24;
        }
        for (int i = 0; i < yNumber; i++) {
            int current = min + i * cycleYDuring;
            while (current >= 24) {
                current = current - 24;
            }
            yVals2[i] = (current >= 10 ? ("" + current) : ("0" + current));
        }

        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0) {
                        return "";
                    } else if (yVals2.length <= 0) {
                        return "";
                    }
                    // cycleYDuring is read each time the chart draws, not captured, which is why
                    // the field is volatile. Granularity keeps axis values on multiples of it, so
                    // value / step lands on whole label indexes.
                    int index = (int) (value / cycleYDuring);
                    return yVals2[index % yVals2.length];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        XAxis xAxis = chart.getXAxis();
        try {
            // Pairs with the -0.5 minimum from initChart to leave half a slot on each side.
            xAxis.setAxisMaximum(cycle.size() - 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The labels array is captured as passed in; the modulo wraps values past its end back to
        // the start.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0) {
                        return "";
                    } else if (xValsLab.length <= 0) {
                        return "";
                    }
                    return xValsLab[(int) (value % xValsLab.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        ArrayList<Integer> rightList = new ArrayList<>();
        for (CycleRangerStage cycleRangerStage :
                cycle) {
            try {
                rightList.add(cycleRangerStage.duration / 1000 / 60);
            } catch (Exception e) {
                rightList.add(0);
                e.printStackTrace();
            }
        }

        CandleDataSet set1;
        // Decreasing candles, which are the normal nights, get the blue color, and increasing
        // ones, which are the error nights, get the orange color also used for off-status text.
        set1 = new CandleDataSet(yValsData, "");
        set1.setBarSpace(0.3f);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDecreasingColor(0xFF00A5CD);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(0xFFF4A134);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setHighLightColor(0xFFFFFFFF);
        CandleData data = new CandleData(set1);
        data.setDrawValues(false);
        chart.setData(data);
        chart.invalidate();
        if (cycle.size() > 0) {
            // Each average is rounded to two decimals with a ×100 round and ÷100 step. For
            // example, a wake-offset sum of 15.5 over 4 days gives 387.5, rounded to 388, then
            // 3.88.
            float sleepRightsAverage = averageY[0] * 100 / limitIndex;
            float sleepRightsLeftAverage = averageY[1] * 100 / limitIndex;
            setLimit(Math.round(sleepRightsAverage) / 100f,
                    Math.round(sleepRightsLeftAverage) / 100f);
        }
    }

    /**
     * The first argument is the mean wake offset and is drawn in the purple-blue color with its
     * label at the bottom right. The second is the mean sleep offset in green at the top right.
     * Both are in the chart's offset units.
     */
    public void setLimit(float sleepRightsAverage, float sleepRightsLeftAverage) {
        try {
            YAxis rightAxis = chart.getAxisLeft();
            rightAxis.setDrawLimitLinesBehindData(false);
            // Old lines are removed first so repeated refreshes do not stack up averages.
            rightAxis.removeAllLimitLines();
            LimitLine sleepRightsLeftAverageLine = new LimitLine(sleepRightsLeftAverage, "");
            sleepRightsLeftAverageLine.setLineWidth(2f);
            sleepRightsLeftAverageLine.enableDashedLine(10f, 10f, 0f);
            sleepRightsLeftAverageLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            sleepRightsLeftAverageLine.setTextSize(14f);
            sleepRightsLeftAverageLine.setLineColor(0xFF31AD3F);
            sleepRightsLeftAverageLine.setTextColor(0x99000000);

            LimitLine sleepRightsAverageLine = new LimitLine(sleepRightsAverage, "");
            sleepRightsAverageLine.setLineWidth(2f);
            sleepRightsAverageLine.enableDashedLine(10f, 10f, 0f);
            sleepRightsAverageLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            sleepRightsAverageLine.setTextSize(14f);
            sleepRightsAverageLine.setLineColor(0xFF716EFE);
            sleepRightsAverageLine.setTextColor(0x99000000);

            // Each line is added only for a positive average, so an average of exactly zero, where
            // every night sits on the axis minimum, draws no line.
            if (0 < sleepRightsLeftAverage) {
                rightAxis.addLimitLine(sleepRightsLeftAverageLine);
            }
            if (0 < sleepRightsAverage) {
                rightAxis.addLimitLine(sleepRightsAverageLine);
            }
            try {
                // The redraw is posted to the UI thread. If the fragment has no activity,
                // getActivity() returns null and the resulting exception is caught.
                getActivity().runOnUiThread(() -> {
                    chart.invalidate();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
