/*
 * Shows one week of breathing-rate results: a status arc, AHI and variance figures, a seven-bar
 * chart of daily rates and three indicator rows with analysis and advice. Data arrives through an
 * activity-scoped ReportViewModel: initData observes the week's end date and the week's
 * ReportCycle, and each new cycle goes through freshReport to either updateReport or clearReport.
 * updateReport turns the cycle's health stages into the per-day string list cycle, which feeds
 * both setChartData and the tap-to-inspect path, where a selected bar publishes its index over
 * EventBus and receiveEvent writes that day's label and value. Tapping rows opens bottom popups
 * built from the same cycle, and the remaining taps only publish EventBus codes. initView calls
 * initChart, which creates the chart's single bar data set that later refreshes reuse.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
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
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportBreath;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NBreatheWeekFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Detail block that setDetailList shows or hides according to showMore.
     */
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvAhiNum)
    TextView tvAhiNum;
    @BindView(R.id.tvAhiStatus)
    TextView tvAhiStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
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
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvReason)
    TextView tvReason;
    /**
     * Bar chart holding one data set whose entry x values are day indexes 0 to 6, matching xVals
     * and cycle.
     */
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;

    /**
     * Obtained with the activity as owner, so it is the same instance for every fragment of that
     * activity; it supplies elder mode, the week end date and the week cycle.
     */
    ReportViewModel reportViewModel;
    /**
     * Null until the first week cycle arrives, and null again whenever the view model posts null;
     * null means no data, so the screen is cleared and the tips show "--".
     */
    ReportCycle reportCycle;
    /**
     * Last day of the shown week; the window is the seven days from currentDate minus 6 through
     * currentDate. updateReport needs it set, otherwise minusDays throws.
     */
    DateTime currentDate;
    /**
     * Starts true, then is replaced by the view model's value, with null read as false, and tracks
     * later changes.
     */
    boolean elderMode = true;
    /**
     * Weekday labels indexed by bar position 0 to 6; the x axis, the summary text and receiveEvent
     * all look labels up by that same index.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * One string per day of the window, either a breath value or "*" for no data; updateReport
     * writes it, receiveEvent reads it and clearReport empties it.
     */
    List<String> cycle = new ArrayList<>(); //每日呼吸率

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_breathe_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v, Bundle args) {
        // The chart is configured and given its empty data set before the selection listener is
        // attached.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries are created with x equal to the day index, so the cast gives 0 to 6 for
                // the tapped bar; the index is published rather than applied here, and
                // receiveEvent below handles this same code.
                int index = (int) e.getX();
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_BREATH, index));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    @Override
    protected void initData() {
        // The AndroidViewModelFactory lets ReportViewModel be built with the Application; with
        // requireActivity() as owner every fragment of that activity sees the same LiveData.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null value into false instead of throwing on unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // The week date may be unset at this point; a null currentDate makes minusDays throw,
        // which the catch absorbs, leaving the date text as it was.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            // The label spans seven inclusive days, from six days before currentDate to
            // currentDate, each written as month.day.
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime time) {
                try {
                    // Re-reads the value from the LiveData rather than using the time argument;
                    // both hold the value that was just set.
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Every new ReportCycle, including null, is stored and redrawn through freshReport.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle1) {
                reportCycle = reportCycle1;
                freshReport();
            }
        });
    }


    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        // Publishes a calendar request with an empty payload; the date picker itself is not
        // handled in this fragment.
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // Nothing is published until a report has arrived; the payload 9 is sent with the
            // event as is.
            if (reportCycle == null) return;
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 9));
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            // Publishes a loading-mode update with an empty payload; this fragment does nothing
            // else on that tap.
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    //呼吸指标的tip
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        // Each case fills the TipBody with the reference range, a status word and colour from the
        // matching status field, a flag for whether data exists, the title, the value or "--", the
        // unit, the content type and the explanation text. Without a report the word is empty, the
        // colour is looked up for status 0 and the value is "--", so the popup still opens.
        TipBody body = null;
        switch (view.getId()) {
            case R.id.llItem0:
                // The average row looks its word up with TipStatusType.PRESSURE, while the lowest
                // and highest rows use TipStatusType.DEFAULT.
                body = new TipBody("参考范围：12-20次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.average_status, TipStatusType.PRESSURE) : "", NumberTool.getColorStatus(reportCycle == null ? 0 :
                        reportCycle.health_quality.breath.average_status), reportCycle != null, "平均呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.average) : "--", "次/分钟", TipContentType.DEFAULT, "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。\n" +
                        "　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。");
                showTip(body);
                break;
            case R.id.llItem1:
                body = new TipBody("参考范围：≥12次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.lowest_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 :
                        reportCycle.health_quality.breath.lowest_status), reportCycle != null, "最慢呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.lowest) : "--", "次/分钟", TipContentType.DEFAULT, "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                        "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。");
                showTip(body);
                break;
            case R.id.llItem2:
                body = new TipBody("参考范围：≤20次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.highest_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 :
                        reportCycle.health_quality.breath.highest_status), reportCycle != null, "最快呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.highest) : "--", "次/分钟", TipContentType.DEFAULT, "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                        "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。");
                showTip(body);
                break;
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        TipBody body = null;
        switch (view.getId()) {
            case R.id.ivTip0:
                // The variance tip has an empty unit and uses DEFAULT for its word; the AHI tip
                // below uses TipStatusType.AHI and reads breath.ahi, whereas the summary figure in
                // updateReport shows cycle.ahi_index.
                body = new TipBody("参考范围：<6", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.variance_index_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 :
                        reportCycle.health_quality.breath.variance_index_status), reportCycle != null, "呼吸变异指数", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.variance_index) : "--", "", TipContentType.DEFAULT, "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。");
                showTip(body);
                break;
            case R.id.ivTip1:
                body = new TipBody("参考范围：<5次/小时", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.ahi_status, TipStatusType.AHI) : "", NumberTool.getColorStatus(reportCycle == null ? 0 :
                        reportCycle.health_quality.breath.ahi_status), reportCycle != null, "AHI", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.ahi) : "--", "", TipContentType.DEFAULT, "　　老年人的AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。\n" +
                        "轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时\n" +
                        "中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时\n" +
                        "重度睡眠呼吸暂停：AHI ≥ 30次/小时\n" +
                        "　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。");
                showTip(body);
                break;
        }
    }

    /**
     * Opens a TipBottomPopup over a shadowed background; it closes on an outside touch, cannot be
     * dragged, and uses a white navigation bar while shown.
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
     * Whether llInfo is expanded; every new or cleared report resets it to collapsed.
     */
    boolean showMore = false;

    @OnClick(R.id.tvInfo)
    public void onShowMore() {
        // Toggles first, then lets setDetailList bring the text, arrow and visibility in line with
        // the new value.
        showMore = !showMore;
        setDetailList();
    }

    private void setDetailList() {
        // Collapsed shows "展开" with the down arrow and hides llInfo with GONE so it takes no
        // space; expanded shows "收起", the up arrow and the block.
        tvInfo.setText(!showMore ? "展开" : "收起");
        Drawable drawable = ContextCompat.getDrawable(requireContext(), !showMore ? R.mipmap.ic_report3_arrow_down : R.mipmap.ic_report3_arrow_up);
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_BREATH) {
            try {
                if (cycle == null && cycle.size() < (int) event.getData() && (int) event.getData() >= 7) {
                    return;
                }
                // The event data is the bar index sent by the chart listener. After clearReport
                // the list is empty, so get throws and the catch leaves both labels empty as
                // clearReport set them.
                String status = cycle.get((int) event.getData());
                // The label comes from xVals at the same index, so the two texts read as the
                // weekday label and that day's value with its unit.
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(status + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void freshReport() {
        // Null means no data for the week and resets every view instead of leaving the previous
        // week's numbers in place.
        if (reportCycle != null)
            updateReport(reportCycle);
        else clearReport();
    }


    private void clearReport() {
        // Drops the arc to 0 with the same 500 duration that updateReport uses.
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xFF3DA400);
        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(0xFF00A5CD);
        tvAhiStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xFF00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        tvChart0.setText("");
        tvChart1.setText("");
        // Replaces the list so a later bar tap finds no value.
        cycle = new ArrayList<>();
        // Before any data is set there is nothing to clear. clearValues removes the data set from
        // the chart data, so the next setChartData call finds zero data sets and builds a fresh
        // one.
        if (chart.getData() != null) {
            chart.getBarData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        // The three indicator rows go back to "--" with one neutral text colour.
        tv0Status.setText("--");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--次/分钟");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--次/分钟");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--次/分钟");
        // Collapses the details so the next report starts closed.
        showMore = false;
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }


    /**
     * The parameter cycle shadows the field of the same name: here cycle is the ReportCycle, and
     * the per-day list is reached as this.cycle.
     */
    private void updateReport(ReportCycle cycle) {
        // Maps the overall breathing status to text, colour and an arc value: -1, 0 and 1 each
        // have a case and any other value falls to the default, so 2 shows the same as 5.
        switch (cycle.health_quality.breath.status) {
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
        // The number shown is the cycle's ahi_index, while its label and colour come from
        // health_quality.breath.ahi_status.
        float ahi = cycle.ahi_index;
        tvAhiNum.setText(String.valueOf(ahi));
        // Statuses 1, 2 and 3 share one background and text colour and differ only in their word;
        // 0, negatives and anything above 3 show as normal.
        switch (cycle.health_quality.breath.ahi_status) {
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
        // The status chips hidden by clearReport are shown again only after they hold text.
        tvAhiStatus.setVisibility(View.VISIBLE);
        // The variance value is formatted by NumberTool.txOne; only a status of exactly 0 counts
        // as normal, and any other code shows as abnormal.
        tvVarianceNum.setText(NumberTool.txOne((float) cycle.breath_variance_index));
        if (cycle.health_quality.breath.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);
        // A fresh list is built on each call so values from the previous week never remain.
        this.cycle = new ArrayList<>();
        // Colours are collected alongside the values, one per day that has data.
        List<Integer> color = new ArrayList<>();
        List<HealthStage> healthStageList = new ArrayList<>();
        // If health_stage is null, addAll throws and the catch leaves the list empty, so all seven
        // days become "*" and the chart shows no bars.
        try {
            healthStageList.addAll(cycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTime date;
        int p = 0;
        // Merges the seven days of the window with health_stage in one pass. It assumes the stages
        // are sorted by ascending "yyyy-MM-dd" date. p marks the first stage not yet matched, so a
        // stage dated before an earlier match is never seen again. Each day appends exactly one
        // value: the stage's breath on a match, otherwise "*". For example, stages only for the
        // second and fourth days give ["*","15","*","18","*","*","*"]. Only a match appends a
        // colour, so color holds one per bar, the order the chart colours them in.
        for (int i = 0; i < 7; i++) {
            // Day i of the window: i = 0 is six days before currentDate and i = 6 is currentDate
            // itself.
            date = currentDate.minusDays(6 - i);
            if (p >= healthStageList.size()) {
                this.cycle.add( "*");
            }
            for (int j = p; j < healthStageList.size(); j++) {
                HealthStage healthStage = healthStageList.get(j);
                // Stage dates are compared as text in this format, so a stage date written any
                // other way never matches.
                String time = date.toString("yyyy-MM-dd");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(time)) {
                    this.cycle.add( "" + healthStage.breath);
                    // Bars are blue only for 12 to 20 inclusive and orange for every other value.
                    // This colour range is separate from the status codes used for the indicator
                    // rows below.
                    if (healthStage.breath <= 20 && healthStage.breath >= 12 ) {
                        color.add(0xFF00A5CD);
                    } else {
                        color.add(0xFFF4A134);
                    }
                    p = j + 1;
                    break;
                } else if (j == healthStageList.size() - 1) {
                    this.cycle.add( "*");
                }
            }
        }
        // Pushes the seven values and the collected colours into the chart's data set.
        setChartData("", xVals, this.cycle, color);
        //显示最近一天有数据的呼吸率
        for (int i = xVals.length - 1; i >= 0; i--) {
            // Scanning from the last day backward, the first value that is neither "*" nor 0 wins;
            // for ["*","15","*","18","*","*","*"] that is index 3, shown as xVals[3] with 18. When
            // no day qualifies, the loop reaches i = 0 and shows the last day's label with an
            // empty value.
            String status = this.cycle.get(i);
            if (!"*".equals(status) && Integer.parseInt(status) != 0) {//"*"和0表示没有数据
                tvChart0.setText(xVals[i]);
                tvChart1.setText(status + "次/分钟");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        //----------------------------------指标-----------------------------------------
        ReportBreath reportHeart = cycle.health_quality.breath;
        // Each indicator switch handles only -1, 0 and 1 and has no default, so any other code
        // leaves the status text and colour the row showed before.
        switch (reportHeart.average_status) {
            case -1://-1偏低，1偏高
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
        tv0.setText(reportHeart.average + "次/分钟");

        // For the lowest and highest rows both -1 and 1 read as abnormal; only the average row
        // tells low from high.
        switch (reportHeart.lowest_status) {
            case -1://0正常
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
        tv1.setText(reportHeart.lowest + "次/分钟");

        switch (reportHeart.highest_status) {
            case -1://0正常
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
        tv2.setText(reportHeart.highest + "次/分钟");
        // The detail block starts collapsed for every new report, the same as after clearReport.
        showMore = false;
        setDetailList();
        //原因
        tvReason.setText(reportHeart.analysis);
        tvSuggestion.setText(reportHeart.advice);
    }

    private void initChart() {
        // Fixes the chart's look: no description, no-data text, legend, zoom or scaling.
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);         // Hide the legend
        XAxis xl = chart.getXAxis();
        xl.setLabelCount(7);
        // The x range from -0.5 to 6.5 lets seven bars at positions 0 to 6 each sit half a unit in
        // from the edges.
        xl.setAxisMaximum(6.5f);
        xl.setAxisMinimum(-0.5f);
        xl.setDrawLabels(true);
        xl.setTextColor(0xFFb3b3b3);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAvoidFirstLastClipping(false);
        xl.setDrawGridLines(false);
        // Granularity 1 keeps one label per whole index, so labels fall only on bar positions.
        xl.setGranularity(1f);
        xl.setGridLineWidth(0f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        // The left axis starts at 0 to 25 with six labels, 0, 5, 10, 15, 20 and 25; setChartData
        // may raise the top later.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(25f);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> color = new ArrayList<>();
        color.add(0xFF00A5CD);
        // An empty value list with a single colour creates the one data set that later calls
        // update in place.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<>(), color);
    }

    /**
     * Builds bar entries from the strings, fits the left axis to the largest value, then either
     * updates the chart's first data set or creates it. Entries keep their list index as x, so "*"
     * days leave a gap and do not shift later bars.
     */
    private void setChartData(String title, String[] xVals, List<String> dataVals, List<Integer> color) {
        List<BarEntry> values = new ArrayList<>();
        //最大值
        int max = 25;
        // Label step of the left axis; it stays 5 while no value exceeds 25.
        int jianGe = 5;
        float tempValue;
        for (int i = 0; i < dataVals.size(); i++) {
            if ("*".equals(dataVals.get(i))) continue;
            // Values are parsed as floats after trimming; a string that is neither "*" nor a
            // number makes parseFloat throw.
            tempValue = Float.parseFloat(dataVals.get(i).trim());
            values.add(new BarEntry(i, tempValue));
            // max tracks the rounded-up largest value, but only once something exceeds the default
            // 25.
            if (tempValue > max) {
                max = (int) Math.ceil(tempValue);
            }
        }
        // Above 25 the step becomes max / 5 + 1 and the top is five steps: a largest value of 32.4
        // gives max 33, step 7 and top 35, while 25.5 gives 26, step 6 and top 30. At or below 25
        // the axis stays 0 to 25 in steps of 5.
        if (max > 25) {
            jianGe = (max / 5) + 1;
            max = 5 * jianGe;
        } else {
            max = 25;
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Axis labels are whole numbers, truncating any fraction toward zero.
                int a = (int) value;
                return a + "";
            }
        });
        // The earlier maximum is reset before the new one is set so the axis follows this call's
        // data.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(jianGe);

        XAxis notXAxis = chart.getXAxis();
        notXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // A negative position gets no label; the modulo keeps any position past 6
                    // inside xVals.
                    if (value < 0 || xVals.length <= 0) {
                        return "";
                    }
                    return xVals[(int) (value % xVals.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            // Reuses the first data set when one exists, replacing its entries and colours; after
            // clearReport the chart data has no sets, so the else branch builds a new one.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set.setValues(values);
                set.setColors(color);
                // The refresh goes through the host activity's runOnUiThread, which Android runs
                // at once when already on the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chart.getData().notifyDataChanged();
                        chart.notifyDataSetChanged();
                        chart.invalidate();
                    }
                });
            } else {
                // A new set hides value labels above bars, highlights the tapped bar with alpha
                // 120, and the data uses a bar width of 0.2 x units.
                BarDataSet set1 = new BarDataSet(values, title);
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setBarWidth(.2f);
                chart.setBorderWidth(0);
                chart.setData(data);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chart.getData().notifyDataChanged();
                        chart.notifyDataSetChanged();
                        chart.invalidate();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while applying data is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle overrides only delegate to the base class; nothing is started or released
     * here.
     */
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

}
