/*
 * Renders one year of sleep reports: the year label, a score with stars, average sleep totals,
 * per-stage figures and a twelve-month candle chart of sleep-to-wake ranges. All of its data comes
 * from a ReportViewModel that is shared with the host activity. initView reads the year and wires
 * the chart, then initChart sets fixed axes. After that, each ReportCycle emitted to initData goes
 * through freshReport to either updateReport or clearReport. updateReport hands the monthly start
 * and end times to setChartData, which rebuilds cycle, sets cycleYDuring and draws average lines
 * through setLimit. Clicks and chart selection post EventBus events, and receiveEvent reads cycle
 * to show the chosen month below the chart.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.graphics.Color;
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
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SleepYearFragment extends MyBaseFragment<BasePresenter> {


    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.ivGradeStatus)
    ImageView ivGradeStatus;
    @BindView(R.id.tvCompare)
    TextView tvCompare;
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
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCareTip)
    TextView tvCareTip;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.chart)
    RangeBarChartInViewPager chart;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvChart2)
    TextView tvChart2;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv0Percent)
    TextView tv0Percent;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv1Percent)
    TextView tv1Percent;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv2Percent)
    TextView tv2Percent;
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv3Percent)
    TextView tv3Percent;
    @BindView(R.id.tv4Status)
    TextView tv4Status;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv4Percent)
    TextView tv4Percent;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    /**
     * Starts true, then follows the view model's elder-mode value. It is only stored here and does
     * not change any rendering in this class.
     */
    boolean elderMode = true;

    /**
     * Month labels for the chart, one per month. Their count, twelve, also fixes how many cycle
     * entries updateReport scans and how the x axis is spaced.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * Holds one entry per chart month, filled in by setChartData. updateReport and receiveEvent
     * read it by month index, so it has to be rebuilt before they run.
     */
    List<CycleRangerStage> cycle = new ArrayList<>();

    DateTime currentDate;
    ReportViewModel reportViewModel;
    ReportCycle reportCycle;
    /**
     * Step in hours between y-axis labels. Both y-axis formatters read this field when they
     * format, not when they are created, so the latest setChartData value applies to each of them.
     */
    volatile int cycleYDuring = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_sleep_year;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle arguments) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // initChart must run before the listener is attached. It also runs setChartData with empty
        // arrays, which leaves cycle empty and cycleYDuring set to 2.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Posts the x value of the tapped candle, which is the month index 0–11 used for
                // cycle and xVals.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_YEAR_SLEEP, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    @Override
    protected void initData() {
        // Each emitted cycle replaces reportCycle and redraws the whole report. A null emission
        // resets every view to placeholders through freshReport.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle0) {
                reportCycle = reportCycle0;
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

    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }


    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // The voice event is only posted once report data exists. Its payload 3 is passed
            // unchanged to the handler.
            if (reportCycle == null) return;
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 3));
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @OnClick({
            R.id.ivDetail,
    })
    public void showTips2(View view) {
        if (view.getId() == R.id.ivDetail) {
            // A score of 80 or more gets color status 0, and so does the case with no data. For
            // example, a score of 72 gives color status 1, while the word status comes from
            // NumberTool using the raw score.
            int index = 80;
            String reference = "≥" + index;
            showTip(new TipBody(
                    "参考范围：" + reference,
                    reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_balance_index, TipStatusType.GRADE),
                    NumberTool.getColorStatus(reportCycle == null || reportCycle.sleep_balance_index >= index ? 0 : 1),
                    reportCycle != null,
                    "睡眠平衡指数",
                    reportCycle == null ? "--" : String.valueOf(reportCycle.sleep_balance_index),
                    "",
                    TipContentType.DEFAULT,
                    "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n" +
                            "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。"));

        }
    }

    @OnClick({
            R.id.llItem0,
            R.id.llItem1,
            R.id.llItem2,
            R.id.llItem3,
            R.id.llItem4,
    })
    public void showTips(View view) {
        int id = view.getId();
        if (id == R.id.llItem0) {
            showTip(new TipBody("参考范围：10%-25%",
                    reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.deep_stage.status),
                    reportCycle != null,
                    "深睡占比",
                    reportCycle != null ? Float.parseFloat(reportCycle.sleep_quality.sleep_detail.deep_stage.percent) + "" : "--",
                    "%",
                    TipContentType.PRESSURE,
                    "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                            "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。"));
        } else if (id == R.id.llItem1) {
            showTip(new TipBody("参考范围：50%-65%",
                    reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.shallow_stage.status),
                    reportCycle != null,
                    "浅睡占比",
                    reportCycle != null ? Float.parseFloat(reportCycle.sleep_quality.sleep_detail.shallow_stage.percent) + "" : "--",
                    "%",
                    TipContentType.PRESSURE,
                    "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                            "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。"));
        } else if (id == R.id.llItem2) {
            showTip(new TipBody("参考范围：10%-25%",
                    reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.rem_stage.status),
                    reportCycle != null,
                    "REM占比",
                    reportCycle != null ? Float.parseFloat(reportCycle.sleep_quality.sleep_detail.rem_stage.percent) + "" : "--",
                    "%",
                    TipContentType.PRESSURE,
                    "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。\n" +
                            "　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。"));
        } else if (id == R.id.llItem3) {
            // This row shows no reference range. Its value is the awake duration rather than a
            // percent.
            String reference = "";
            showTip(new TipBody(reference,
                    reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.awake_stage.status),
                    reportCycle != null,
                    "清醒时长",
                    reportCycle != null ? reportCycle.sleep_quality.sleep_detail.awake_stage.duration + "" : "--",
                    "%",
                    TipContentType.SLEEPTIME,
                    "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。"
            ));
        } else if (id == R.id.llItem4) {
            // Counts the out-of-bed list entries against a limit of 3. For example, 5 entries
            // gives 5 > 3, so both word status and color status are 1. A null list counts as 0.
            int index = 3;
            int count = reportCycle != null && reportCycle.sleep_quality.sleep_detail.out_bed_list != null ? reportCycle.sleep_quality.sleep_detail.out_bed_list.size() : 0;
            showTip(new TipBody(
                    "参考范围：≤" + index + "次",
                    reportCycle != null ? NumberTool.getWordStatus(count > index ? 1 : 0, TipStatusType.DEFAULT) : "",
                    NumberTool.getColorStatus(reportCycle == null || count <= index ? 0 : 1),
                    reportCycle != null,
                    "离床次数",
                    reportCycle != null ? String.valueOf(count) : "--",
                    "次",
                    TipContentType.PRESSURE,
                    "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。"
            ));
        }
    }

    /**
     * Opens the tip as a bottom popup that has a shaded background, closes on an outside tap and
     * cannot be dragged.
     */
    private void showTip(TipBody data) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), data))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        int eventCode = event.getCode();
        // For event code 1038, the event data is used as a month index into both cycle and xVals.
        // An index outside the list throws inside the try block and is only logged, so the text
        // below the chart keeps its previous month.
        if (eventCode == 1038) {
            try {
                if (cycle == null && cycle.size() < (int) event.getData()) return;
                CycleRangerStage d = cycle.get((int) event.getData());
                // The start and end values are epoch milliseconds from setChartData, so only their
                // clock part is shown here. The duration is converted from milliseconds to minutes
                // before formatting.
                DateTime startTime = new DateTime(d.start);
                DateTime endTime = new DateTime(d.end);
                tvChart0.setText(xVals[(int) event.getData()] + "月");
                tvChart1.setText("入睡：" + startTime.toString("HH:mm") + " / 起床：" + endTime.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(d.duration / 1000 / 60));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is the only place that chooses between a full redraw and a reset, and it always uses
     * the current reportCycle field.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void updateReport(ReportCycle p) {
        int score = p.sleep_balance_index;
        tvGrade.setText(String.valueOf(score));
        // 提升\降低 打星
        String diff = p.sleep_quality.compare_last_tips;
        // A tip of one character or less hides the arrow. Otherwise a tip containing "提" shows the
        // green up arrow and a tip containing "降低" shows the red down arrow, and the tip is
        // checked for "提" first. Any other text hides the arrow and clears the comparison text.
        if (diff.length() > 1) {
            if (diff.contains("提")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                tvCompare.setText(diff);
            } else if (diff.contains("降低")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                tvCompare.setText(diff);
            } else {
                ivGradeStatus.setVisibility(View.INVISIBLE);
                tvCompare.setText("");
            }
        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }
        // 设置星级
        int startCount = score / 10;
        if (startCount < 0) startCount = 0;
        if (startCount >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else if (1 == startCount) {
            ivStar1.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar1.setImageResource(R.mipmap.ic_star_zero);
        }

        if (startCount >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else if (3 == startCount) {
            ivStar2.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar2.setImageResource(R.mipmap.ic_star_zero);
        }

        if (startCount >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else if (5 == startCount) {
            ivStar3.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar3.setImageResource(R.mipmap.ic_star_zero);
        }

        if (startCount >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else if (7 == startCount) {
            ivStar4.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar4.setImageResource(R.mipmap.ic_star_zero);
        }

        if (startCount == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == startCount) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }

        // 总睡眠时长
        int totalTime = p.sleep_quality.sleep_detail.total_sleep_time;  // 分钟
        // Splits minutes into hours and a two-digit minute string. For example, 452 becomes 7 and
        // "32", and 365 becomes 6 and "05". When the hour is 0, only the minutes overload is used.
        int hour = totalTime / 60;
        int minute = totalTime % 60;
        String minuteStr;
        if (minute < 10) minuteStr = "0" + minute;
        else minuteStr = String.valueOf(minute);
        tvTotal.setText(hour > 0 ? NumberTool.buildSleepTime(requireContext(), String.valueOf(hour), minuteStr) : NumberTool.buildSleepTime(requireContext(), minuteStr));
        // 入睡、起床时刻
        tvStartTime.setText(p.start_sleep_time.substring(0, 5));
        tvEndTime.setText(p.end_sleep_time.substring(0, 5));
        tvCareTip.setText("您本年平均睡眠平衡指数" + score + "，平均睡眠时长" + (hour > 0 ? hour + "小时" + minuteStr + "分" : minuteStr + "分") + "，请继续加油！");
        // 曲线图
        ArrayList<SleepStage> sleepStage = p.sleep_quality.sleep_stage;
        String[] xValues = new String[0];
        String[] yValues = new String[0];
        try {
            // Bed and out-of-bed times are collected by month index, with "---" marking a month
            // that has no data. setChartData indexes xLabels with the same index, so this list
            // should not have more entries than xVals.
            xValues = new String[sleepStage.size()];
            yValues = new String[sleepStage.size()];
            for (int i = 0; i < sleepStage.size(); i++) {
                xValues[i] = sleepStage.get(i).bed_time;
                yValues[i] = sleepStage.get(i).out_bed_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setChartData(xVals, xValues, yValues);
        // Shows the latest month with data below the chart, scanning from December back. If no
        // month has data, the last month label is shown with empty times. cycle is read at indexes
        // 0..11, one per entry of xVals; a month missing from cycle counts as a month without data.
        for (int i = xVals.length - 1; i >= 0; i--) {
            CycleRangerStage d = i < cycle.size() ? cycle.get(i) : new CycleRangerStage();
            DateTime startTime = new DateTime(d.start);
            DateTime endTime = new DateTime(d.end);
            if (d.hadData) {
                tvChart0.setText(xVals[i] + "月");
                tvChart1.setText("入睡：" + startTime.toString("HH:mm") + " / 起床：" + endTime.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(d.duration / 1000 / 60));
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1] + "月");
                    tvChart1.setText("");
                    tvChart2.setText("");
                }
            }
        }
        // 睡眠构成
        ReportStatusStage deepSleep = p.sleep_quality.sleep_detail.deep_stage;
        ReportStatusStage shallowSleep = p.sleep_quality.sleep_detail.shallow_stage;
        ReportStatusStage clearTime = p.sleep_quality.sleep_detail.awake_stage;
        ReportStatusStage remSleep = p.sleep_quality.sleep_detail.rem_stage;
        ReportStatusStage outBedTime = p.sleep_quality.sleep_detail.out_bed_stage;

        switch (deepSleep.status) {
            case -1:
                tv0Status.setText("偏少");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv0Status.setText("偏多");
                tv0Status.setTextColor(0xFFF4A134);
                break;
        }
        tv0.setText(Tool.formatTime(deepSleep.duration));
        tv0Percent.setText("占比" + Float.parseFloat(deepSleep.percent) + "%");
        switch (shallowSleep.status) {
            case -1:
                tv1Status.setText("偏少");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1Status.setText("偏多");
                tv1Status.setTextColor(0xFFF4A134);
                break;
        }
        tv1.setText(Tool.formatTime(shallowSleep.duration));
        tv1Percent.setText("占比" + Float.parseFloat(shallowSleep.percent) + "%");
        switch (remSleep.status) {
            case -1:
                tv2Status.setText("偏少");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv2Status.setText("偏多");
                tv2Status.setTextColor(0xFFF4A134);
                break;
        }
        tv2.setText(Tool.formatTime(remSleep.duration));
        tv2Percent.setText("占比" + Float.parseFloat(remSleep.percent) + "%");
        switch (clearTime.status) {
            case -1:
                tv3Status.setText("偏少");
                tv3Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv3Status.setText("偏多");
                tv3Status.setTextColor(0xFFF4A134);
                break;
        }
        tv3.setText(Tool.formatTime(clearTime.duration));
        tv3Percent.setText("占比" + Float.parseFloat(clearTime.percent) + "%");
        switch (outBedTime.status) {
            case -1:
                tv4Status.setText("偏少");
                tv4Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv4Status.setText("正常");
                tv4Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv4Status.setText("偏多");
                tv4Status.setTextColor(0xFFF4A134);
                break;
        }
        tv4.setText(Tool.formatTime(outBedTime.duration));
        // The out-of-bed count is read from the reportCycle field, not from p. When the call comes
        // through freshReport, these are the same object.
        tv4Percent.setText((reportCycle != null && reportCycle.sleep_quality.sleep_detail.out_bed_list != null ? reportCycle.sleep_quality.sleep_detail.out_bed_list.size() : 0) + "次");
        // 睡眠建议
        tvSuggestion.setText(p.sleep_quality.sleep_detail.advice);

    }

    private void setChartData(String[] xLabels, String[] startTimes, String[] endTimes) {
        // Rebuilds cycle from scratch with one entry per start time. updateReport and receiveEvent
        // then read the months from this list.
        cycle = new ArrayList<>();
        LogUtil.e("==test== size" + startTimes.length);
        for (int i = 0; i < startTimes.length; i++) {
            CycleRangerStage detail = new CycleRangerStage();
            detail.day0fWeek = xLabels[i];
            // Uses currentDate, so a non-empty call requires initView to have set the year
            // already. The empty call from initChart never reaches this line.
            detail.date = currentDate.plusMonths(i).toString("yyyy-MM");
            if ("---".equals(startTimes[i])) {
                detail.hadData = false;
            } else {
                // Both times are only clock times. When the end comes before the start, the end
                // moves to the next day. For example, 22:00:00 to 06:30:00 first gives a negative
                // difference, and after adding a day it is 8.5 hours.
                DateTime startTime = DateTime.parse(startTimes[i], DateTimeFormat.forPattern("HH:mm:ss"));
                DateTime endTime = DateTime.parse(endTimes[i], DateTimeFormat.forPattern("HH:mm:ss"));
                long result = endTime.getMillis() - startTime.getMillis();
                if (result < 0) {
                    endTime = endTime.plusDays(1);
                }
                detail.start = startTime.getMillis();
                detail.end = endTime.getMillis();
                detail.duration = (int) (detail.end - detail.start);
                detail.hadData = true;
                // A month is flagged when its sleep is under 6 hours, over 9 hours, or exactly 9
                // hours plus some minutes. For example, 8h30m is not flagged, while 9h10m and
                // 5h50m are.
                if (detail.duration / 60 / 60 / 1000 > 9
                        || (detail.duration / 60 / 60 / 1000 == 9 && detail.duration / 1000 / 60 % 60 != 0)
                        || detail.duration / 60 / 60000 < 6) {
                    detail.isError = true;
                } else {
                    detail.isError = false;
                }
                try {
                    String shour1 = startTimes[i].substring(0, 5);
                    String ehour1 = endTimes[i].substring(0, 5);
                    String[] shours = shour1.split(":");
                    String[] ehours = ehour1.split(":");
                    int sh = Integer.parseInt(shours[0]);
                    int sm = Integer.parseInt(shours[1]);
                    int eh = Integer.parseInt(ehours[0]);
                    int em = Integer.parseInt(ehours[1]);
                    // When the chart position of sleep is above that of wake and the sleep clock
                    // time is later than the wake clock time, the range crosses midnight. A sleep
                    // hour before 12 moves sleepRights down by 24, and otherwise wakeRights moves
                    // up by 24. For example, 23:00 to 07:00 moves wake up by 24.
                    detail.sleepRights = NumberTool.getYFromHour2(startTimes[i]);
                    detail.wakeRights = NumberTool.getYFromHour2(endTimes[i]);
                    if (detail.sleepRights > detail.wakeRights) {
                        if ((sh > eh) || (sh == eh && sm > em)) {
                            if (sh < 12) {
                                detail.sleepRights -= 24;
                            } else {
                                detail.wakeRights += 24;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cycle.add(detail);
        }
        ArrayList<CandleEntry> yVals = new ArrayList<CandleEntry>();
        // Holds the lowest sleep position in y[0] and the highest wake position in y[1] across the
        // months with data. A value of 0 or less is treated as unset, so the next month replaces
        // it.
        float[] y = new float[]{0, 0};
        for (int i = 0; i < cycle.size(); i++) {
            CycleRangerStage d = cycle.get(i);
            if (d.hadData) {
                if (y[1] <= 0 || d.wakeRights > y[1]) {
                    y[1] = d.wakeRights;
                }
                if (y[0] <= 0 || d.sleepRights < y[0]) {
                    y[0] = d.sleepRights;
                }
            }
        }
        // The axis spans whole hours from the floor of the earliest sleep to the ceiling of the
        // latest wake. For example, 21.5 and 31.25 give minHour 21, maxHour 32 and a span of 11.
        int maxHour = (int) Math.ceil(y[1]);
        int minHour = (int) Math.floor(y[0]);
        int during = maxHour - minHour - 0;
        // 每格跨度逐步加大，直到标签不超过 7 个
        int gran = 1;
        int labelCount = (during + 0) / ++gran + 1;
        while (labelCount > 7) {
            labelCount = (during + 0) / ++gran + 1;
        }
        cycleYDuring = gran;
        float sleepAvg = 0;
        float wakeAvg = 0;
        int dataCount = 0;
        for (int i = 0; i < cycle.size(); i++) {
            CycleRangerStage d = cycle.get(i);
            if (d.hadData) {
                // Values are shifted so that minHour sits at y = 0, then rounded to two decimals.
                // A flagged month gets open=low and close=high, which the library draws in the
                // increasing color (orange). Other months get open=high and close=low, which is
                // drawn in the decreasing color.
                float high = BigDecimal.valueOf(d.wakeRights - minHour).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                float low = BigDecimal.valueOf(d.sleepRights - minHour).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                if (d.isError) {
                    yVals.add(new CandleEntry(i, high, low, low, high));
                } else {
                    yVals.add(new CandleEntry(i, high, low, high, low));
                }
                wakeAvg += high;
                sleepAvg += low;
                dataCount++;
            }
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(labelCount);
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(during);
        leftAxis.setGranularity(gran);
        String[] yValues = new String[labelCount];
        // minHour is brought into 0–23 for the labels only, after the entries have already been
        // shifted. For example, minHour 21 with step 2 gives the labels 21, 23, 01, 03, and so on.
        while (minHour >= 24) {
            minHour = minHour - 24;
        }
        for (int i = 0; i < yValues.length; i++) {
            int temp = i * gran + minHour;
            while (temp >= 24) {
                temp = temp - 24;
            }
            yValues[i] = temp >= 10 ? temp + "" : "0" + temp;
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) return "";
                try {
                    if (yValues.length > 0)
                        return yValues[((int) ((value / cycleYDuring)) % yValues.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        XAxis bottomAxis = chart.getXAxis();
        try {
            // With twelve months this gives 11.5, the same as initChart, so each candle sits
            // centered on a whole-number x. An empty cycle gives -0.5.
            bottomAxis.setAxisMaximum(cycle.size() - 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) return "";
                try {
                    if (xLabels.length > 0)
                        return xLabels[((int) value) % xLabels.length];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        CandleDataSet set1 = new CandleDataSet(yVals, "");

        set1.setBarSpace(0.3f);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDecreasingColor(0xFF00A5CD);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(0xFFF4A134);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        // 点击选中背景色
        set1.setHighLightColor(Color.WHITE);

        CandleData candleData = new CandleData(set1);
        candleData.setDrawValues(false);
        chart.setData(candleData);
        chart.invalidate();

        // The averages are in shifted axis units and are rounded to two decimals. For example,
        // highs of 10.5 and 11.25 sum to 21.75, and 2175/2 = 1087.5 rounds to 1088, giving 10.88.
        // With no months of data, 0/0 is NaN, which rounds to 0, so setLimit draws no lines.
        if (cycle.size() > 0) {
            wakeAvg = Math.round((wakeAvg * 100) / dataCount) / 100f;
            sleepAvg = Math.round((sleepAvg * 100) / dataCount) / 100f;
            setLimit(wakeAvg, sleepAvg);
        }

    }

    /**
     * Resets every view to its placeholder and removes both chart values and average lines. A
     * cycle that is null therefore leaves no data from an earlier year on screen.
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
        tvTotal.setText(NumberTool.buildSleepTime(requireContext(),"-","--"));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");
        tvCareTip.setText("");
        // 曲线图
        tvChart0.setText("");
        tvChart1.setText("");
        tvChart2.setText("");
        chart.clearValues();
        chart.getAxisLeft().removeAllLimitLines();
        chart.invalidate();
        // 睡眠构成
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

    private void initChart() {
        Description description = chart.getDescription();
        description.setEnabled(false);
        // The x range of -0.5 to 11.5 leaves half a slot on each side of the twelve month
        // positions.
        chart.setMaxVisibleValueCount(10);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setTextColor(0x99000000);
        bottomAxis.setAxisMaximum(11.5f);
        bottomAxis.setAxisMinimum(-0.5f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(7, true);

        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0xFFB3B3B3);
        leftAxis.setGridLineWidth(0.5f);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        leftAxis.setLabelCount(7);
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(12);
        leftAxis.setAxisMinimum(0);

        // This empty call creates the chart data object that is cast and cleared below. It also
        // sets the label count to 1, the y maximum to 0 and cycleYDuring to 2, which override the
        // axis values set above.
        setChartData(xVals, new String[]{}, new String[]{});

        // Placeholder hour labels are built every two hours from 22, wrapping past 24. This gives
        // 22, 00, 02, 04, 06, 08 and 10. The formatter below replaces the one that setChartData
        // installed.
        String[] yValues = new String[7];
        for (int i = 0; i < yValues.length; i++) {
            int temp = 22 + (i * 2);
            if (temp >= 24) temp = temp - 24;
            yValues[i] = temp >= 10 ? temp + "" : "0" + temp + "";
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) return "";
                try {
                    if (yValues.length > 0)
                        return yValues[((int) ((value / cycleYDuring)) % yValues.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        CandleData candleData = (CandleData) chart.getData();
        candleData.clearValues();
        chart.invalidate();
    }

    /**
     * @param wakeAvg  醒来时间 平均线y坐标
     * @param sleepAvg 睡着时间 平均线y坐标
     */
    public void setLimit(float wakeAvg, float sleepAvg) {
        try {
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawLimitLinesBehindData(false);
            // Old lines are removed first so that repeated reports do not stack averages. Only a
            // positive average draws a line: the sleep average is green and the wake average is
            // purple. The redraw is posted to the UI thread. If the fragment is detached,
            // getActivity returns null, and the resulting exception is caught and logged.
            leftAxis.removeAllLimitLines();

            LimitLine ll1 = new LimitLine(sleepAvg, "");
            ll1.setLineWidth(2f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(14f);
            ll1.setLineColor(0xFF31AD3F);
            ll1.setTextColor(0x99000000);

            LimitLine ll2 = new LimitLine(wakeAvg, "");
            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll2.setTextSize(14f);
            ll2.setLineColor(0xFF716EFE);
            ll2.setTextColor(0x99000000);
            if (0f < sleepAvg) {
                leftAxis.addLimitLine(ll1);
            }
            if (0f < wakeAvg) {
                leftAxis.addLimitLine(ll2);
            }
            try {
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
