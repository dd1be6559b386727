/*
 * Shows one week of sleep results from an activity-scoped ReportViewModel. Observers on the week
 * end date, the elder-mode flag and the weekly ReportCycle drive the screen, and each new cycle
 * goes through freshReport, which either fills every view or resets it to placeholders.
 * updateReport writes the score, the stars, the averages and five stage rows, then passes each
 * night's bed and rise times to showCycleSleep. showCycleSleep rebuilds csList and a candle chart
 * with one bar per night. csList is shared state: chart x positions, the detail line above the
 * chart and the EventBus day-selection handler all index it the same way, from 0 for 周一 to 6 for
 * 周日.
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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * initView already writes to reportDate, so the ButterKnife view fields must be bound before
 * initView runs.
 */
public class SleepWeekFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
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
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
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
    @BindView(R.id.rbc1)
    RangeBarChartInViewPager rbc1;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv0Percent)
    TextView tv0Percent;
    @BindView(R.id.tv1Percent)
    TextView tv1Percent;
    @BindView(R.id.tv2Percent)
    TextView tv2Percent;
    @BindView(R.id.tv3Percent)
    TextView tv3Percent;
    @BindView(R.id.tv4Percent)
    TextView tv4Percent;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tv4Status)
    TextView tv4Status;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    /**
     * Scoped to the activity, so every fragment created through the same activity and factory gets
     * this instance and shares its LiveData.
     */
    ReportViewModel reportViewModel;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle arguments) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null or unset value into false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtil.e("==sleep==onChanged3");
                elderMode = aBoolean;
            }
        });
        // Labels the seven-day span ending at the week date, from six days before through the date
        // itself, as MM.dd~MM.dd. A null date throws inside the try, and the label then keeps its
        // previous text.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Relabels on every week-date change by reading the LiveData's current value rather than
        // the callback argument.
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The chart is configured before any data arrives. initCycleChart also calls
        // showCycleSleep with empty arrays, so rbc1 holds a CandleData object before anything
        // casts or clears it.
        initCycleChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped bar's x value equals its index in csList, because showCycleSleep
                // builds entry i from csList element i. receiveEvent handles this same code to
                // show that night.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_SLEEP, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_sleep_week;
    }


    /**
     * Mirrors the view model's elder-mode flag. It is true only until initView reads the live
     * value.
     */
    boolean elderMode = true;

    @Override
    protected void initData() {
        // Every new weekly cycle, null included, is stored before freshReport runs, because the
        // tap handlers read reportCycle later.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                SleepWeekFragment.this.reportCycle = reportCycle;
                freshReport();
            }
        });
    }

    /**
     * Day labels by chart index, 0 for 周一 through 6 for 周日. initCycleChart passes this array to
     * showCycleSleep, and receiveEvent uses it for the tapped day's label.
     */
    String[] xVals = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};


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
     * Last day of the displayed week. showCycleSleep derives each bar's calendar date from it, so
     * it must be set before a cycle with any nights is drawn.
     */
    DateTime currentDate;

    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                // Posts a calendar request with an empty payload; choosing a week is left to
                // whatever subscribes to this code.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.ivVoice})
    public void onViewClick3(View v) {
        switch (v.getId()) {
            case R.id.ivVoice:
                // The voice request goes out only after a weekly cycle has loaded; without one the
                // tap does nothing.
                if (reportCycle != null) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 1));
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View v) {
        switch (v.getId()) {
            case R.id.llBottom:
                // Posts a loading request with an empty payload for subscribers of this code.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
            default:
                break;
        }
    }


    /**
     * Latest weekly result, or null when none has loaded. Every tip builder tests it to choose
     * between real values and the "--" or empty placeholders.
     */
    ReportCycle reportCycle;

    @OnClick({R.id.ivDetail})
    public void showTips2(View v) {
        switch (v.getId()) {
            case R.id.ivDetail:
                // The color index is 0 when nothing has loaded or the index is at least 80, and 1
                // otherwise. For example, 80 gives 0 and 79 gives 1, matching the ≥80 reference
                // text. The word status is left empty without data.
                TipBody tb = new TipBody(
                        "参考范围：≥80",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_balance_index, TipStatusType.GRADE),
                        NumberTool.getColorStatus(reportCycle == null || reportCycle.sleep_balance_index >= 80 ? 0 : 1),
                        reportCycle != null,
                        "睡眠平衡指数",
                        reportCycle == null ? "--" : String.valueOf(reportCycle.sleep_balance_index),
                        "",
                        TipContentType.DEFAULT,
                        "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n" +
                                "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。");
                showTip(tb);
                break;
            default:
                break;
        }


    }


    /**
     * All five items read through sleep_quality.sleep_detail, so a loaded cycle must carry those
     * objects and each stage. With no cycle, every tip shows "--" and color index 0.
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4})
    public void showTips(View v) {
        switch (v.getId()) {
            case R.id.llItem0:
                // The percent string is parsed to float before display, so a value such as "18" is
                // shown as 18.0. The status word and the color both come from the stage's own
                // status code.
                TipBody tb0 = new TipBody(
                        "参考范围：10%-25%",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.deep_stage.status),
                        reportCycle != null,
                        "深睡占比",
                        reportCycle == null ? "--" : Float.parseFloat(reportCycle.sleep_quality.sleep_detail.deep_stage.percent) + "",
                        "%",
                        TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，" +
                                "可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。" +
                                "成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                                "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。");
                showTip(tb0);
                break;
            case R.id.llItem1:
                TipBody tb1 = new TipBody(
                        "参考范围：50%-65%",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.shallow_stage.status),
                        reportCycle != null,
                        "浅睡占比",
                        reportCycle == null ? "--" : Float.parseFloat(reportCycle.sleep_quality.sleep_detail.shallow_stage.percent) + "",
                        "%",
                        TipContentType.PRESSURE,
                        "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                                "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。");
                showTip(tb1);
                break;
            case R.id.llItem2:
                TipBody tb2 = new TipBody(
                        "参考范围：10%-25%",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.rem_stage.status),
                        reportCycle != null,
                        "REM占比",
                        reportCycle == null ? "--" : Float.parseFloat(reportCycle.sleep_quality.sleep_detail.rem_stage.percent) + "",
                        "%",
                        TipContentType.PRESSURE,

                        "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。" +
                                "老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。" +
                                "\n　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。");
                showTip(tb2);
                break;
            case R.id.llItem3:
                // Unlike the other items, the awake tip has an empty reference range, shows the
                // awake duration rather than a percent, and uses the SLEEPTIME content type.
                TipBody tb3 = new TipBody(
                        "",
                        reportCycle == null ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.awake_stage.status),
                        reportCycle != null,
                        "清醒时长",
                        reportCycle == null ? "--" : reportCycle.sleep_quality.sleep_detail.awake_stage.duration + "",
                        "%",
                        TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。");
                showTip(tb3);
                break;
            case R.id.llItem4:
                // Night exits are counted as the number of entries in out_bed_list; a null list
                // counts as 0.
                int out_bed_list = 0;
                if (reportCycle != null && reportCycle.sleep_quality.sleep_detail.out_bed_list != null) {
                    out_bed_list = reportCycle.sleep_quality.sleep_detail.out_bed_list.size();
                }
                // More than three exits gives status 1. Four exits shows the status-1 word and
                // color, while three shows status 0, in line with the ≤3 reference.
                TipBody tb4 = new TipBody(
                        "参考范围：≤3次",
                        reportCycle == null ? "" : NumberTool.getWordStatus(out_bed_list > 3 ? 1 : 0, TipStatusType.DEFAULT),
                        NumberTool.getColorStatus(reportCycle == null || out_bed_list <= 3 ? 0 : 1),
                        reportCycle != null,
                        "离床次数",
                        reportCycle == null ? "--" : out_bed_list + "",
                        "次",
                        TipContentType.PRESSURE,
                        "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。");
                showTip(tb4);
                break;
            default:
                break;
        }

    }

    private void showTip(TipBody tb) {
        // Every tip opens as a custom bottom popup over a shadow. It closes on an outside touch,
        // cannot be dragged, and paints the navigation bar white while shown.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tb))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Handles day selections posted by the chart listener. The payload must be an Integer; any
        // other type throws a ClassCastException, which is caught and logged.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_SLEEP) {
            try {
                // Ignores indices past the current csList or past the seven labels. With only five
                // nights loaded, a payload of 5 or 6 leaves the detail line unchanged. A negative
                // index fails in csList.get and is caught below.
                if (csList == null || csList.size() <= ((Integer) event.getData()) || ((Integer) event.getData()) >= 7) {
                    return;
                }
                CycleRangerStage crs = csList.get((Integer) event.getData());
                DateTime start = new DateTime(crs.start);
                DateTime end = new DateTime(crs.end);
                tvChart0.setText(xVals[(Integer) event.getData()]);
                tvChart1.setText("入睡：" + start.toString("HH:mm") + " / 起床：" + end.toString("HH:mm"));
                // duration is stored in milliseconds, so two divisions give whole minutes for
                // Tool.formatTime. For example, 27,000,000 ms becomes 450.
                tvChart2.setText(Tool.formatTime(crs.duration / 1000 / 60));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The single entry point for redrawing after the cycle changes. A null cycle blanks everything
     * rather than leaving the previous week on screen.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    /**
     * This method expects sleep_quality, sleep_detail and every stage object to be present.
     */
    private void updateReport(ReportCycle reportCycle) {
        // The balance index is shown as an integer and also drives the stars below.
        int index = reportCycle.sleep_balance_index;
        tvGrade.setText(String.valueOf(index));

        // The comparison tip is matched by its wording: text containing 提 shows the green up
        // arrow, otherwise text containing 降低 shows the red down arrow. Because 提 is checked
        // first, text with both counts as a rise.
        String compare_last_tips = reportCycle.sleep_quality.compare_last_tips;
        // A tip of one character or less is treated as absent, which hides the arrow and clears
        // the text, the same as an unmatched tip.
        if (compare_last_tips.length() > 1) {
            if (compare_last_tips.contains("提")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                tvCompare.setText(compare_last_tips);
            } else if (compare_last_tips.contains("降低")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                tvCompare.setText(compare_last_tips);
            } else {
                ivGradeStatus.setVisibility(View.INVISIBLE);
                tvCompare.setText("");
            }
        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }
        // Each star covers two tens of the index; negative indices clamp to 0 stars. For example,
        // index 73 gives count 7: stars 1 to 3 full, star 4 half, star 5 empty.
        int count = index / 10;
        if (count < 0) {
            count = 0;
        }
        // Star k is full when count is at least 2k, half when count equals 2k-1, and empty
        // otherwise.
        if (count >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else if (1 == count) {
            ivStar1.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar1.setImageResource(R.mipmap.ic_star_zero);
        }
        if (count >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else if (3 == count) {
            ivStar2.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar2.setImageResource(R.mipmap.ic_star_zero);
        }
        if (count >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else if (5 == count) {
            ivStar3.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar3.setImageResource(R.mipmap.ic_star_zero);
        }
        if (count >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else if (7 == count) {
            ivStar4.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar4.setImageResource(R.mipmap.ic_star_zero);
        }
        // The fifth star is full only when count is exactly 10, that is for an index from 100 to
        // 109, and half for 90 to 99.
        if (count == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == count) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }

        // total_sleep_time is in minutes. For example, 455 gives 7 and "35", and 65 gives 1 and
        // "05". A value under 60, such as 35, has 0 hours, so only the minutes form of
        // buildSleepTime is used.
        int sleepTime = reportCycle.sleep_quality.sleep_detail.total_sleep_time;
        int sleepTimeHour = sleepTime / 60; // 小时
        int sleepTimeMinutes = sleepTime % 60; // 分钟
        String sleepTimeMin = sleepTimeMinutes < 10 ? "0" + sleepTimeMinutes : String.valueOf(sleepTimeMinutes);
        tvTotal.setText(sleepTimeHour > 0 ? NumberTool.buildSleepTime(requireContext(), String.valueOf(sleepTimeHour), sleepTimeMin) : NumberTool.buildSleepTime(requireContext(), sleepTimeMin));
        // Keeps the first five characters, so a value such as 22:30:00 shows as 22:30. Both
        // strings must be at least five characters long.
        tvStartTime.setText(reportCycle.start_sleep_time.substring(0, 5));
        tvEndTime.setText(reportCycle.end_sleep_time.substring(0, 5));
        // The care tip repeats the index and the same hour and minute split as tvTotal, dropping
        // the hour part when it is zero.
        tvCareTip.setText("您本周平均睡眠平衡指数" + index + "，平均睡眠时长" + (sleepTimeHour > 0 ? sleepTimeHour + "小时" + sleepTimeMin + "分" : sleepTimeMin + "分") + "，请继续加油！");

        // The arrays start empty, so a null sleep_stage list fails inside the try before either
        // array is replaced. The chart then draws with no nights.
        ArrayList<SleepStage> sleep_stage = reportCycle.sleep_quality.sleep_stage;
        String[] bedTimes = new String[0];
        String[] out_bed_times = new String[0];
        try {
            // Both arrays follow sleep_stage order, and showCycleSleep uses that order as the day
            // index. There must therefore be at most seven entries, with entry 0 for 周一.
            bedTimes = new String[sleep_stage.size()];
            out_bed_times = new String[sleep_stage.size()];
            for (int j = 0; j < sleep_stage.size(); j++) {
                bedTimes[j] = sleep_stage.get(j).bed_time;
                out_bed_times[j] = sleep_stage.get(j).out_bed_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same seven labels as the field; passed explicitly so showCycleSleep and the detail line
        // use one array.
        String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        showCycleSleep(xVals, bedTimes, out_bed_times);

        // Scans back from 周日 to show the most recent night that has data, stopping at the first
        // match.
        for (int i = 6; i >= 0; i--) {
            // Indices beyond the nights loaded get an empty stage so the scan can continue down to
            // index 0.
            CycleRangerStage crs = i < csList.size() ? csList.get(i) : new CycleRangerStage();
            DateTime start = new DateTime(crs.start);
            DateTime end = new DateTime(crs.end);

            if (crs.hadData) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText("入睡：" + start.toString("HH:mm") + " / 起床：" + end.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(crs.duration / 1000 / 60));
                break;
            } else {
                // When no night in the week has data, the detail line shows 周日 with empty times.
                if (i == 0) {
                    tvChart0.setText(xVals[6]);
                    tvChart1.setText("");
                    tvChart2.setText("");
                }
            }
        }


        // All five stage objects must be present; each is dereferenced below without a null check.
        ReportStatusStage deep_stage = reportCycle.sleep_quality.sleep_detail.deep_stage;
        ReportStatusStage shallow_stage = reportCycle.sleep_quality.sleep_detail.shallow_stage;
        ReportStatusStage awake_stage = reportCycle.sleep_quality.sleep_detail.awake_stage;
        ReportStatusStage rem_stage = reportCycle.sleep_quality.sleep_detail.rem_stage;
        ReportStatusStage out_bed_stage = reportCycle.sleep_quality.sleep_detail.out_bed_stage;
        // Status -1 shows 偏少 and 1 shows 偏多, both in orange, and 0 shows 正常 in green. Any other
        // code leaves the label's previous text and color, such as the "--" set by clearReport.
        switch (deep_stage.status) {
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
            default:

                break;
        }
        // Stage durations go to Tool.formatTime unchanged. The percent string is parsed to float,
        // so "20" shows as 占比20.0%.
        tv0.setText(Tool.formatTime(deep_stage.duration));
        tv0Percent.setText("占比" + Float.parseFloat(deep_stage.percent) + "%");
        // The shallow, REM, awake and out-of-bed rows repeat the same status mapping on their own
        // labels.
        switch (shallow_stage.status) {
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
            default:

                break;
        }
        tv1.setText(Tool.formatTime(shallow_stage.duration));
        tv1Percent.setText("占比" + Float.parseFloat(shallow_stage.percent) + "%");
        switch (rem_stage.status) {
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
            default:

                break;
        }
        tv2.setText(Tool.formatTime(rem_stage.duration));
        tv2Percent.setText("占比" + Float.parseFloat(rem_stage.percent) + "%");

        switch (awake_stage.status) {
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
            default:

                break;
        }
        tv3.setText(Tool.formatTime(awake_stage.duration));
        tv3Percent.setText("占比" + Float.parseFloat(awake_stage.percent) + "%");

        switch (out_bed_stage.status) {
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
            default:

                break;
        }
        tv4.setText(Tool.formatTime(out_bed_stage.duration));
        // This row shows the number of night exits with 次 instead of a percentage; a null list
        // shows 0次.
        tv4Percent.setText((reportCycle == null || reportCycle.sleep_quality.sleep_detail.out_bed_list == null ? 0 : reportCycle.sleep_quality.sleep_detail.out_bed_list.size()) + "次");

        // The advice text is shown exactly as received.
        tvSuggestion.setText(reportCycle.sleep_quality.sleep_detail.advice);
    }

    /**
     * Restores every view to its placeholder so that no values from an earlier week remain. The
     * chart's values and its limit lines are cleared too, because showCycleSleep is not called on
     * this path.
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

        tvTotal.setText(NumberTool.buildSleepTime(requireContext(),  "-", "--"));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");

        tvCareTip.setText("");

        tvChart0.setText("");
        tvChart1.setText("");
        tvChart2.setText("");

        rbc1.clearValues();
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();


        tv0Status.setText("--");
        // Placeholder text uses black at 0xD9 alpha, about 85 percent, replacing any green or
        // orange status color.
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


    /**
     * Configures rbc1 once: no description, legend, right axis or zoom, seven x labels, and a left
     * axis with light grid lines.
     */
    private void initCycleChart() {
        Description description = rbc1.getDescription();
        description.setEnabled(false);
        rbc1.setMaxVisibleValueCount(10);
        rbc1.setScaleEnabled(false);
        rbc1.setDoubleTapToZoomEnabled(false);
        rbc1.setDrawGridBackground(false);

        XAxis xAxis = rbc1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        //坐标轴字体修改
        xAxis.setTextColor(0x99000000);
        xAxis.setLabelCount(7);
        // Widening the x range by half a unit on each side centres the seven bars on the integers
        // 0 to 6, with a margin at both ends.
        xAxis.setAxisMaximum(7 - 0.5f);
        xAxis.setAxisMinimum(0 - 0.5f);


        YAxis yLeft = rbc1.getAxisLeft();
        yLeft.setLabelCount(7, true);
        yLeft.setDrawGridLines(false);
        yLeft.setAxisMinimum(0);
        yLeft.setTextColor(0x99000000);
        yLeft.setDrawAxisLine(false);
        yLeft.setDrawAxisLine(false);
        yLeft.setDrawGridLines(true);
        yLeft.setGridColor(0xFFB3B3B3);
        yLeft.setGridLineWidth(0.5f);

        YAxis yRight = rbc1.getAxisRight();
        yRight.setEnabled(false);

        Legend l = rbc1.getLegend();
        l.setEnabled(false);

        // The maximum of 12 is replaced by the computed height when showCycleSleep runs just
        // below.
        yLeft.setLabelCount(7);
        yLeft.resetAxisMaximum();
        yLeft.setAxisMaximum(12f);
        yLeft.setAxisMinimum(0f);


        // Runs with no nights, which leaves csList empty and cycleYDuring at 2. It also installs
        // an empty CandleData so the clearValues cast below has an object.
        showCycleSleep(xVals, new String[0], new String[0]);

        // Builds the labels 22, 00, 02, 04, 06, 08 and 10 by stepping two hours from 22 and
        // wrapping past 24.
        String[] yVals = new String[7];
        for (int i = 0; i < 7; i++) {
            int num = 22 + i * 2;
            if (num >= 24) {
                num = num - 24;
            }
            yVals[i] = (num >= 10 ? num : "0" + num) + "";
        }
        // Replaces the formatter that showCycleSleep just set. The label index is value /
        // cycleYDuring modulo 7, so with cycleYDuring 2 a value of 4 reads "02". Negative values
        // get no label.
        yLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (yVals != null && yVals.length > 0) {
                            return yVals[(int) ((value / cycleYDuring) % yVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return "";
            }
        });
        ((CandleData) rbc1.getData()).clearValues();
        rbc1.invalidate();
    }


    /**
     * One stage per night from the last showCycleSleep call, indexed like the chart x axis. It is
     * replaced on each call, never modified in place.
     */
    List<CycleRangerStage> csList = new ArrayList<>();
    /**
     * Hours between y-axis labels. The search in showCycleSleep always leaves it at 2 or more, and
     * the axis formatters divide by it.
     */
    volatile int cycleYDuring = 1;

    /**
     * 设置一周睡眠时间轴
     */
    private void showCycleSleep(String[] xVals, String[] bedTimes, String[] out_bed_times) {
        // A fresh list is built, so receiveEvent never sees a mix of the previous week and this
        // one.
        csList = new ArrayList<>();
        LogUtil.e("==test==week_cycle==" + JsonHelp.toJson(bedTimes));
        // The loop needs at most as many entries as xVals, with out_bed_times the same length as
        // bedTimes; otherwise an index is out of bounds.
        for (int i = 0; i < bedTimes.length; i++) {
            CycleRangerStage crs = new CycleRangerStage();

            crs.day0fWeek = xVals[i];
            // Entry i falls 6 - i days before currentDate, so entry 6 is currentDate itself and
            // entry 0 is six days earlier.
            crs.date = currentDate.minusDays(6 - i).toString("yyyy-MM-dd");
            // The marker "---" means no data for that night. Such entries are kept in csList so
            // that indices stay aligned, but no bar is drawn for them.
            if ("---".equals(bedTimes[i])) {
                //无数据
                crs.hadData = false;
                crs.isError = true;
            } else {
                //有数据
                DateTime start = DateTime.parse(bedTimes[i], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                // Both times must match yyyy-MM-dd HH:mm:ss. A parse failure is not caught in this
                // method and propagates to its caller.
                DateTime end = DateTime.parse(out_bed_times[i], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                crs.start = start.getMillis();
                crs.end = end.getMillis();
                // The span in milliseconds is narrowed to int. Anything beyond Integer.MAX_VALUE
                // ms, about 596 hours, wraps.
                crs.duration = (int) (crs.end - crs.start);
                crs.hadData = true;

                LogUtil.e("==test==week_cycle==" + crs.duration / 60 / 60 / 1000);
                // isError ends up false only for spans from 6:00 up to 9:00 plus seconds. For
                // example, 7h30m is false, 9h00m is false, 9h01m is true, and 10h is true.
                if (crs.duration / 60 / 60 / 1000 <= 9) {
                    if (crs.duration / 60 / 60 / 1000 == 9) {
                        int min = (int) ((crs.duration / 1000 / 60) % 60);
                        if (min == 0) {
                            crs.isError = false;
                        } else {
                            crs.isError = true;
                        }
                    } else {
                        crs.isError = false;
                    }
                } else {
                    crs.isError = true;
                }
                // Whole hours below 6 are marked as errors, which also covers a negative span
                // where the rise time precedes the bed time. For example, 5h59m gives 5 hours, so
                // it is marked.
                if (crs.duration / 60 / 60000 < 6) {
                    crs.isError = true;
                }
                // A night crosses a day boundary when its start or end date differs from its
                // assigned date. For example, going to bed the evening before and rising on the
                // assigned day gives isStartcross true and isEndcross false.
                boolean isEquals = false;
                try {
                    String d = start.toString("yyyy-MM-dd");
                    isEquals = d.equals(crs.date);
                    if (isEquals) {
                        crs.isStartcross = false;
                    } else {
                        crs.isStartcross = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String d = end.toString("yyyy-MM-dd");
                    isEquals = d.equals(crs.date);
                    if (isEquals) {
                        crs.isEndcross = false;
                    } else {
                        crs.isEndcross = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both chart positions come from NumberTool.getYFromHour, using the matching
                // crossing flag and the raw time string.
                crs.sleepRights = NumberTool.getYFromHour(crs.isStartcross, bedTimes[i]);
                crs.wakeRights = NumberTool.getYFromHour(crs.isEndcross, out_bed_times[i]);
            }
            csList.add(crs);
        }
        LogUtil.e("==test==week_cycle==" + JsonHelp.toJson(csList));


        ArrayList<CandleEntry> yVals1 = new ArrayList<>();

        // Tracks the lowest bed position and the highest rise position across nights with data. A
        // value of 0 or less counts as unset, so the first night always replaces it. With no data
        // both stay 0.
        float[] yRange = new float[]{0f, 0f};
        for (int i = 0; i < csList.size(); i++) {
            CycleRangerStage crs = csList.get(i);
            if (!crs.hadData) {
                continue;
            }
            if (yRange[1] <= 0 || crs.wakeRights > yRange[1]) {
                yRange[1] = crs.wakeRights;
            }
            if (yRange[0] <= 0 || crs.sleepRights < yRange[0]) {
                yRange[0] = crs.sleepRights;
            }
        }
        // Rounds outward to whole units. For example, a minimum of 1.3 and a maximum of 10.6
        // become 1 and 11, giving a height of 10.
        int maxYRange = (int) Math.ceil(yRange[1]);
        int minYRange = (int) Math.floor(yRange[0]);

        int heightCount = maxYRange - minYRange - 0;
        cycleYDuring = 1;
        // Finds the smallest step of 2 or more that needs at most seven labels. A height of 10
        // stops at 2 with 10/2+1 = 6 labels; a height of 14 rejects 2 with 8 labels and stops at 3
        // with 5 labels.
        while (true) {
            cycleYDuring++;
            int labelCount = (heightCount + 0) / cycleYDuring + 1;
            if (labelCount <= 7) {
                break;
            }
        }
        float[] averages = new float[]{0, 0};
        int count = 0;
        for (int i = 0; i < csList.size(); i++) {
            CycleRangerStage crs = csList.get(i);
            if (!crs.hadData) {
                continue;
            }
            // Bar ends are shifted down by minYRange so the lowest bed position sits near 0, and
            // are rounded half-up to two decimals.
            float real0 = crs.wakeRights;
            float real1 = crs.sleepRights;
            float show0 = BigDecimal.valueOf(real0 - minYRange).setScale(2, RoundingMode.HALF_UP).floatValue();
            float show1 = BigDecimal.valueOf(real1 - minYRange).setScale(2, RoundingMode.HALF_UP).floatValue();
            // Both forms use the rise position as the top and the bed position as the bottom; only
            // open and close swap. With open below close, an error night takes the increasing
            // color 0xFFF4A134. A normal night has open above close and takes the decreasing color
            // 0xFF00A5CD.
            if (crs.isError) {
                yVals1.add(new CandleEntry(i, show0, show1, show1, show0));
            } else {
                yVals1.add(new CandleEntry(i, show0, show1, show0, show1));
            }
            // Sums the shifted positions of drawn nights only, so nights without data do not pull
            // the average lines toward 0.
            averages[0] += show0;
            averages[1] += show1;
            count++;
        }

        YAxis yLeft = rbc1.getAxisLeft();
        // Uses the same formula as the search above. For example, a height of 10 with step 2 gives
        // 6 labels covering 0 to 10.
        int labelCount = heightCount / cycleYDuring + 1;

        yLeft.setLabelCount(labelCount);
        yLeft.resetAxisMaximum();
        yLeft.setAxisMaximum(heightCount);
        // Setting the granularity to the step keeps axis values on multiples of cycleYDuring,
        // which the formatter divides by.
        yLeft.setGranularity(cycleYDuring);
        String[] yVals = new String[labelCount];
        // Reads each y unit as one hour counted from minYRange, first brought below 24.
        int min = minYRange;
        while (min >= 24) {
            min = min - 24;
        }
        for (int i = 0; i < labelCount; i++) {
            // For example, with min 22 and step 2, labels run 22, 00, 02, 04, 06, 08, wrapping
            // past midnight.
            int num = min + (cycleYDuring * i);
            while (num >= 24) {
                num = num - 24;
            }
            yVals[i] = num >= 10 ? num + "" : "0" + num;
        }
        // Maps axis value v to label v / cycleYDuring, so value 4 with step 2 reads the third
        // label. The modulo keeps the index inside the array.
        yLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (yVals != null && yVals.length > 0) {
                            return yVals[(int) ((value / cycleYDuring) % yVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        XAxis xAxis = rbc1.getXAxis();
        // x values map directly to day names, wrapping every seven. Negative values get an empty
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (xVals != null && xVals.length > 0) {
                            return xVals[(int) (value % xVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        List<Integer> durationTemp = new ArrayList<>();
        for (CycleRangerStage crs : csList) {
            try {
                durationTemp.add(crs.duration / 1000 / 60);
            } catch (Exception e) {
                durationTemp.add(0);
                e.printStackTrace();
            }
        }

        // One data set holds every drawn night. The 0.4 bar space narrows each bar inside its unit
        // slot.
        CandleDataSet set1 = new CandleDataSet(yVals1, "");
        set1.setBarSpace(0.4f);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDecreasingColor(0xFF00A5CD);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(0xFFF4A134);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setHighLightColor(Color.WHITE);
        CandleData data = new CandleData(set1);
        // Values are not drawn on the bars; the detail line above the chart shows the selected
        // night instead.
        data.setDrawValues(false);
        rbc1.setData(data);
        rbc1.invalidate();


        // The averages are rounded to two decimals. When csList has entries but none has data,
        // count is 0 and the division gives NaN. Math.round turns NaN into 0, so setLimit receives
        // 0 and adds no lines.
        if (csList.size() > 0) {
            float a1 = averages[0] * 100 / count;
            a1 = Math.round(a1) / 100f;
            float a2 = averages[1] * 100 / count;
            a2 = Math.round(a2) / 100f;
            // The average rise position becomes lowLimit and the average bed position becomes
            // highLimit.
            setLimit(a1, a2);
            // Reapplied because setLimit resets the axis maximum.
            yLeft.setAxisMaximum(heightCount);
        }

    }

    /**
     * Draws up to two dashed average lines on the left axis, replacing any earlier ones. Only
     * positive limits are drawn, so 0 or a negative value leaves that line out.
     */
    public void setLimit(float lowLimit, float highLimit) {
        try {
            YAxis yLeft = rbc1.getAxisLeft();
            // Lines are drawn over the bars rather than behind them.
            yLeft.setDrawLimitLinesBehindData(false);
            yLeft.removeAllLimitLines();
            yLeft.resetAxisMaximum();
            LimitLine ll1 = new LimitLine(highLimit, "");
            ll1.setLineWidth(2f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(14f);
            ll1.setLineColor(0xFF31AD3F);
            //设置字体颜色
            ll1.setTextColor(0x99000000);


            LimitLine ll2 = new LimitLine(lowLimit, "");
            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll2.setTextSize(14f);
            ll2.setLineColor(0xFF716EFE);
            //设置字体颜色
            ll2.setTextColor(0x99000000);

            // highLimit uses the green 0xFF31AD3F line with its label at the top right, and
            // lowLimit uses the 0xFF716EFE line with its label at the bottom right.
            if (0 < highLimit) {
                yLeft.addLimitLine(ll1);
            }
            if (0 < lowLimit) {
                yLeft.addLimitLine(ll2);
            }

            try {
                // The redraw is posted to the UI thread. When the fragment has no activity,
                // getActivity returns null and the resulting exception is caught and logged.
                getActivity().runOnUiThread(() -> rbc1.invalidate());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
