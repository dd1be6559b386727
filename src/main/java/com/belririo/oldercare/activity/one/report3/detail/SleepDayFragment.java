/*
 * Shows one day's sleep report. The fragment takes the activity-scoped ReportViewModel and
 * observes its day date, elder-mode flag and ReportDay data. Each ReportDay change goes through
 * freshReport, which either fills every view through updateReport or resets them through
 * clearReport. updateReport works out a score trend from the last entry of latest_quality_list, a
 * half-star rating from the score, formatted durations, and a chart built by merging runs of equal
 * stage samples. Taps on the date, voice icon and bottom area post EventBus events, while taps on
 * the score help and the five stage rows open a bottom popup built from a TipBody.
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
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportStatusStage;
import com.belririo.oldercare.out.bean.SleepChartValueBean;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.out.ui.SleepChartView;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SleepDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.ivStar5)
    ImageView ivStar5;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.sleepChart)
    SleepChartView sleepChart;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivStar4)
    ImageView ivStar4;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.ivGradeStatus)
    ImageView ivGradeStatus;
    @BindView(R.id.tvCompare)
    TextView tvCompare;
    /**
     * The numbered stage rows map as follows in updateReport: 0 is deep sleep, 1 is light sleep, 2
     * is REM, 3 is awake and 4 is out of bed; each row has a status label, a duration and a
     * percent or count.
     */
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
    @BindView(R.id.tv4Status)
    TextView tv4Status;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv4Percent)
    TextView tv4Percent;
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv3Percent)
    TextView tv3Percent;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    boolean elderMode = true;

    /**
     * Shared with the hosting activity; reportDay holds the last ReportDay it delivered, and null
     * means no report is loaded, which makes the tip popups show placeholders.
     */
    ReportViewModel reportViewModel;
    ReportDay reportDay;

    public SleepDayFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_sleep_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle buildConfigValue) {

    }


    @Override
    protected void initData() {

        // Scoping the provider to requireActivity() makes every fragment of the same activity get
        // the same ReportViewModel instance, so they all see one date and one report.
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), instance).get(ReportViewModel.class);

        // Boolean.TRUE.equals turns a null or not-yet-set LiveData value into false instead of
        // unboxing it.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtil.e("==sleep1==onChanged");
                elderMode = aBoolean;
            }
        });
        // The day date may not be set yet; a null value throws inside the try, and the label keeps
        // its layout text until the observer below delivers a date.
        try {
            String date = reportViewModel.getDayDate().getValue();
            // Dates arrive with dashes and are shown with dots, so a yyyy-MM-dd value is displayed
            // as yyyy.MM.dd; the same conversion is repeated in the observer and in updateReport.
            reportDate.setText(date.replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String date) {
                LogUtil.e("SleepDayFragment", "==onChanged==date3:" + date);
                try {
                    reportDate.setText(date.replace("-", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Every emission, including null, replaces the stored report and re-renders the whole
        // screen, so a later null clears data that an earlier report put on screen.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportDay) {
                LogUtil.e("SleepDayFragment", "==changeReport==3" + (reportDay != null ? JsonHelp.toJson(reportDay) : "null"));
                SleepDayFragment.this.reportDay = reportDay;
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
     * The calendar is not opened here; the event is posted on EventBus with an empty payload for
     * whichever subscriber handles EVENTBUS_REPORT3_DAY_CALENDAR.
     */
    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // Voice playback is only requested once a report is loaded; with no report the tap
                // does nothing.
                if (reportDay != null) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 0));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the score help popup. The status word comes from the truncated sleep_quality, and the
     * colour index is 0 when there is no report or the score is at least 80, otherwise 1; for
     * example a score of 79.6 is cast to 79 and gets index 1.
     */
    @OnClick(R.id.ivDetail)
    public void showTips2(View view) {
        switch (view.getId()) {
            case R.id.ivDetail:
                showTip(new TipBody("参考范围：≥80",
                        reportDay == null ? "" : NumberTool.getWordStatus((int) reportDay.sleep_quality, TipStatusType.GRADE),
                        NumberTool.getColorStatus(reportDay == null || (int) reportDay.sleep_quality >= 80 ? 0 : 1),
                        reportDay != null,
                        "睡眠平衡指数",
                        reportDay == null ? "--" : String.valueOf((int) reportDay.sleep_quality),
                        "",
                        TipContentType.DEFAULT,
                        "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n"
                                + "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。"));
                break;
            default:
                break;
        }
    }

    /**
     * Each row builds a TipBody from the matching stage of sleep_detail; with no report the word
     * is empty, the colour index is 0, the value is "--" and the fourth argument is false.
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3, R.id.llItem4})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0://深睡
                // The percent is parsed and re-stringified as a float, so a stored "18" is shown
                // as "18.0"; a non-numeric percent throws NumberFormatException out of the click
                // handler.
                showTip(new TipBody("参考范围：10%-25%",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.deep_stage.status),
                        reportDay != null,
                        "深睡占比",
                        reportDay != null ? (Float.parseFloat(reportDay.sleep_detail.deep_stage.percent) + "") : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                                "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。"));
                break;
            case R.id.llItem1://浅睡
                showTip(new TipBody("参考范围：50%-65%",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.shallow_stage.status),
                        reportDay != null,
                        "浅睡占比",
                        reportDay != null ? (Float.parseFloat(reportDay.sleep_detail.shallow_stage.percent) + "") : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                                "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。"));
                break;
            case R.id.llItem2://快速动眼
                showTip(new TipBody("参考范围：10%-25%",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.rem_stage.status),
                        reportDay != null,
                        "REM占比",
                        reportDay != null ? (Float.parseFloat(reportDay.sleep_detail.rem_stage.percent) + "") : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。\n" +
                                "　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。"));
                break;
            case R.id.llItem3://清醒时长
                // The awake row passes the raw duration with no unit and no reference range, and
                // uses TipContentType.SLEEPTIME so the popup formats it as a time.
                showTip(new TipBody("",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.awake_stage.status),
                        reportDay != null,
                        "清醒时长",
                        reportDay != null ? (reportDay.sleep_detail.awake_stage.duration + "") : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。"));

                break;
            case R.id.llItem4://离床
                // The count is the number of recorded out-of-bed entries; a missing list counts as
                // 0.
                int totalInOut = reportDay == null || reportDay == null || reportDay.sleep_detail.out_bed_list == null ? 0 : reportDay.sleep_detail.out_bed_list.size();
                // More than 3 entries is rated as status 1 with colour index 1, so 3 entries is
                // still normal and 4 is flagged.
                showTip(new TipBody("参考范围：≤3次",
                        reportDay == null ? "" : NumberTool.getWordStatus(totalInOut > 3 ? 1 : 0, TipStatusType.DEFAULT),
                        NumberTool.getColorStatus(reportDay == null || totalInOut <= 3 ? 0 : 1),
                        reportDay != null,
                        "离床次数",
                        reportDay != null ? String.valueOf(totalInOut) : "--",
                        "次",
                        TipContentType.PRESSURE,
                        "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。"));
                break;
            default:
                break;
        }

    }

    /**
     * Shows the tip as a bottom popup with a dimmed background and a white navigation bar; it
     * closes on an outside touch and cannot be dragged away.
     */
    private void showTip(TipBody msg) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), msg))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        event.getCode();
    }

    /**
     * Single entry point for rendering, so both the observer and any future caller keep the two
     * states consistent: every view is either filled from the report or reset to placeholders.
     */
    private void freshReport() {
        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    /**
     * Expects rd1.date, bed_time, out_bed_time, sleep_detail and its five stages to be non-null;
     * only the chart block catches exceptions, so a bad value elsewhere stops the update partway
     * with earlier views already changed.
     */
    private void updateReport(ReportDay rd1) {
        reportDate.setText(rd1.date.replace("-", "."));

        int sleep_quality = (int) rd1.sleep_quality;
        tvGrade.setText(String.valueOf(sleep_quality));
        // Entries are read as "yyyy-MM-dd:grade", and only the last one is compared.
        List<String> latest_quality_list = rd1.latest_quality_list;
        if (latest_quality_list != null && latest_quality_list.size() > 0) {
            String last = latest_quality_list.get(latest_quality_list.size() - 1);
            final String[] split = last.split(":");
            LogUtil.e("==test==" + Arrays.toString(split));
            // The comparison only counts when the last entry is dated exactly one day before this
            // report; any other gap hides the arrow. For example, a last grade of 85 against
            // today's 78 shows the down arrow with a drop of 7 points.
            String split0Before = DateTime.parse(rd1.date, DateTimeFormat.forPattern("yyyy-MM-dd")).minusDays(1).toString("yyyy-MM-dd");
            if (split[0].equals(split0Before)) {
                // A grade part that is not an integer throws NumberFormatException here, and the
                // exception is not caught in this method.
                int lastGrade = Integer.parseInt(split[1]);
                if (lastGrade == sleep_quality) {
                    ivGradeStatus.setImageResource(R.mipmap.ic_arrow_unchange_yellow);
                    tvCompare.setText("");
                } else if (lastGrade > sleep_quality) {
                    ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                    tvCompare.setText("较上次降低了" + (lastGrade - sleep_quality) + "分");
                } else {
                    ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                    tvCompare.setText("较上次提高了" + (sleep_quality - lastGrade) + "分");
                }
                ivGradeStatus.setVisibility(View.VISIBLE);
            } else {
                ivGradeStatus.setVisibility(View.INVISIBLE);
                tvCompare.setText("");
            }
        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }

        // The score is cut to a 0–10 step, and each star covers two steps: a pair fills it, and a
        // single step half-fills it. For example, 73 gives 7, which fills stars 1–3, half-fills
        // star 4 and leaves star 5 empty; a negative score is clamped to 0 so every star is empty.
        final int sq = (int) (rd1.sleep_quality / 10.0);
        int star = sq < 0 ? 0 : sq;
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
        // The fifth star is full only when the step is exactly 10, so a score from 100 to 109
        // fills all five.
        if (star == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == star) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }
        // total_sleep_time is split into hours and zero-padded minutes; for example 425 gives 7
        // and "05", while 45 gives 0 hours and uses the minutes-only form of buildSleepTime.
        int total = rd1.sleep_detail.total_sleep_time;
        int h = total / 60;
        int m = total % 60;
        String mm;
        if (m < 10) {
            mm = ("0" + m);
        } else {
            mm = m + "";
        }
        tvTotal.setText(h > 0 ? NumberTool.buildSleepTime(requireContext(), String.valueOf(h), mm) : NumberTool.buildSleepTime(requireContext(), mm));

        //睡眠结构
        tvStartTime.setText(rd1.bed_time.substring(11, 16));
        tvEndTime.setText(rd1.out_bed_time.substring(11, 16));

        try {
            // data_value is a JSON array of per-sample stage codes. Any parse or mapping failure
            // is swallowed here, so setData is skipped and the chart is cleared instead.
            byte[] sleepDatas = (byte[]) JsonHelp.json2Bean(rd1.sleep_detail.data_value, new TypeToken<byte[]>() {
            }.getType());
            List<SleepChartValueBean> sleepDataList = new ArrayList<>();
            new ArrayList<>();
            String date = rd1.date.substring(5);
            date = date.replaceAll("\\.", "-");
            int count = 0;
            // merge consecutive equal samples into one chart segment
            for (int i = 0; i < sleepDatas.length; i++) {
                count = count + 1;
                if (i + 1 < sleepDatas.length) {
                    if (sleepDatas[i + 1] != sleepDatas[i]) {
                        sleepDataList.add(new SleepChartValueBean(count, NumberTool.getStatus(sleepDatas[i])));
                        count = 0;
                    }
                } else if (i + 1 == sleepDatas.length) {
                    sleepDataList.add(new SleepChartValueBean(count, NumberTool.getStatus(sleepDatas[i])));
                    count = 0;
                }
            }
            sleepChart.setData(sleepDataList, rd1.bed_time.substring(11, 16), rd1.out_bed_time.substring(11, 16), 16);
        } catch (Exception e) {
            e.printStackTrace();
            sleepChart.clearData();
        }


        // The five stage rows share one rule: status -1 shows "偏少" in orange, 0 shows "正常" in
        // green and 1 shows "偏多" in orange. Any other status leaves the label text and colour from
        // the previous render or from clearReport.
        ReportStatusStage deepSleep = rd1.sleep_detail.deep_stage;
        ReportStatusStage lightSleep = rd1.sleep_detail.shallow_stage;
        ReportStatusStage wake = rd1.sleep_detail.awake_stage;
        ReportStatusStage REM = rd1.sleep_detail.rem_stage;
        ReportStatusStage outAndIn = rd1.sleep_detail.out_bed_stage;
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
            default:
                break;
        }
        tv0.setText(Tool.formatTime(deepSleep.duration));
        // The percent is parsed to a float before display, so an integer string gains a ".0"; a
        // null or non-numeric percent throws here.
        tv0Percent.setText("占比" + (Float.parseFloat(deepSleep.percent)) + "%");
        switch (lightSleep.status) {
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
        tv1.setText(Tool.formatTime(lightSleep.duration));
        tv1Percent.setText("占比" + (Float.parseFloat(lightSleep.percent)) + "%");
        switch (REM.status) {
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
        tv2.setText(Tool.formatTime(REM.duration));
        tv2Percent.setText("占比" + (Float.parseFloat(REM.percent)) + "%");

        switch (wake.status) {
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
        tv3.setText(Tool.formatTime(wake.duration));
        tv3Percent.setText("占比" + (Float.parseFloat(wake.percent)) + "%");

        switch (outAndIn.status) {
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
        tv4.setText(Tool.formatTime(outAndIn.duration));
        // The out-of-bed row shows a count of list entries instead of a percent; its status switch
        // above still uses out_bed_stage.status and not this count.
        tv4Percent.setText(((reportDay == null || reportDay.sleep_detail.out_bed_list == null ? 0 : reportDay.sleep_detail.out_bed_list.size())) + "次");
        tvSuggestion.setText(rd1.sleep_detail.advice);
    }

    /**
     * Resets every view that updateReport writes to a placeholder, so switching to a day with no
     * report leaves none of the previous day's values on screen. The 0xD9000000 colour is black at
     * about 85% opacity, which replaces the green or orange status colours.
     */
    private void clearReport() {
        //睡眠平衡指数
        tvGrade.setText("--");
        ivGradeStatus.setVisibility(View.INVISIBLE);
        tvCompare.setText("");
        ivStar1.setImageResource(R.mipmap.ic_star_zero);
        ivStar2.setImageResource(R.mipmap.ic_star_zero);
        ivStar3.setImageResource(R.mipmap.ic_star_zero);
        ivStar4.setImageResource(R.mipmap.ic_star_zero);
        ivStar5.setImageResource(R.mipmap.ic_star_zero);

        // The hour part uses a single "-" and the minute part "--", matching the two-argument form
        // used for reports with at least one hour.
        tvTotal.setText(NumberTool.buildSleepTime(requireContext(), "-", "--"));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");
        sleepChart.clearData();
        //睡眠结构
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
}
