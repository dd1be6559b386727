/*
 * Shows one year of breathing-rate results: an overall rating arc, AHI and variance-index cards, a
 * twelve-bar monthly chart, three detail rows and advice text. initData binds the fragment to the
 * activity-scoped ReportViewModel, and each yearCycle emission stores reportCycle and calls
 * freshReport. freshReport either fills every view through updateReport or blanks them through
 * clearReport. updateReport builds the per-month list cycle, which setChartData and the chart
 * header both read by the same index. Tapping a bar posts EVENTBUS_REPORT3_YEAR_BREATH with the
 * bar's index, which receiveEvent handles; other taps open tip popups or post calendar, voice and
 * loading events.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

//呼吸率年
public class NBreatheYearFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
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
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvAhiNum)
    TextView tvAhiNum;
    @BindView(R.id.tvAhiStatus)
    TextView tvAhiStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * Mirrors the view model's elder-mode flag: set once in initData, then kept current by an
     * observer.
     */
    boolean elderMode = true;
    /**
     * Bar labels by position: index i labels the bar at x = i and the value cycle.get(i), so the
     * list must keep twelve entries in this order.
     */
    String[] xVals = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * One string per month in chart order, with "*" for a month without a record; rebuilt by
     * updateReport, emptied by clearReport, and read by receiveEvent to answer bar taps.
     */
    List<String> cycle = new ArrayList<>();


    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;

    /**
     * Runs before initData, so the chart already holds a data set when the first report arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle arguments) {
        // initChart's call to setChartData creates an empty data set, so later updates take the
        // branch that reuses it.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                // Bars are added with x equal to their month index, so truncating getX gives back
                // the position in xVals and cycle; receiveEvent handles this code.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_BREATH, (int) (entry.getX())));
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * Taken from the activity's ViewModelProvider in initData, so the same instance is shared with
     * anything else that asks the same activity for ReportViewModel.
     */
    ReportViewModel reportViewModel;

    @Override
    protected void initData() {
        // The factory lets ViewModelProvider build an AndroidViewModel with the Application;
        // scoping to requireActivity keeps the instance across this fragment's views.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null LiveData value into false instead of throwing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, elderMode -> this.elderMode = elderMode);
        // Read directly here, before the observers are registered, so currentDate already has a
        // value when the cycle observer first runs freshReport; a null date throws in toString, is
        // caught, and leaves the label as it was.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The observer reads the view model's current value rather than the lambda argument; both
        // hold the newly posted date.
        reportViewModel.getYearDate().observe(this, dateTime -> {
            try {
                currentDate = reportViewModel.getYearDate().getValue();
                reportDate.setText(currentDate.toString("yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A null cycle goes through freshReport to clearReport, so switching to a year without
        // data blanks the page.
        reportViewModel.getYearCycle().observe(this, reportCycle -> {
            this.reportCycle = reportCycle;
            freshReport();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_breathe_year;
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
     * Null means no report is loaded; the tip popups and the voice button check this before
     * reading its fields.
     */
    ReportCycle reportCycle;
    /**
     * Month 0 of the chart is this date's month; each later bar is plusMonths(i) from it, and the
     * header shows only its year.
     */
    DateTime currentDate;

    /**
     * Opening the year picker is handled by whoever receives the calendar event; this only posts
     * it with an empty payload.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // Without a loaded report there is nothing to read aloud, so the tap is ignored.
            if (reportCycle == null) return;
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 11));
        }
    }

    /**
     * Posts the loading-update event with an empty payload for the surrounding screen to act on.
     */
    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    /**
     * With no report, each popup gets an empty status word, the colour for status 0, false as its
     * fourth argument and "--" as the value, so it can open before data arrives.
     */
    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        TipBody tipBody = null;
        switch (view.getId()) {
            // The popup's value comes from health_quality.breath.variance_index, while the
            // variance card in updateReport shows reportCycle.breath_variance_index.
            case R.id.ivTip0:
                tipBody = new TipBody(
                        "参考范围：<6",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.variance_index_status),
                        reportCycle != null,
                        "呼吸变异指数",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.variance_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。"
                );
                showTip(tipBody);
                break;
            // The popup's value comes from health_quality.breath.ahi, while the AHI card in
            // updateReport shows reportCycle.ahi_index.
            case R.id.ivTip1:
                tipBody = new TipBody(
                        "参考范围：<5次/小时",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.ahi_status, TipStatusType.AHI) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.ahi_status),
                        reportCycle != null,
                        "AHI",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.ahi) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　老年人的AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。\n" +
                                "轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时\n" +
                                "中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时\n" +
                                "重度睡眠呼吸暂停：AHI ≥ 30次/小时\n" +
                                "　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。"
                );
                showTip(tipBody);
                break;
        }
    }

    /**
     * Detail-row popups for the average, slowest and fastest rates; only the average row maps its
     * status through TipStatusType.PRESSURE.
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        TipBody tipBody = null;
        switch (view.getId()) {
            case R.id.llItem0:
                tipBody = new TipBody(
                        "参考范围：12-20次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.average_status),
                        reportCycle != null,
                        "平均呼吸率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.average) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12到20次。\n" +
                                "　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。"
                );
                showTip(tipBody);
                break;
            case R.id.llItem1:
                tipBody = new TipBody(
                        "参考范围：≥12次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.lowest_status),
                        reportCycle != null,
                        "最慢呼吸率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.lowest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                                "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。"
                );
                showTip(tipBody);
                break;
            case R.id.llItem2:
                tipBody = new TipBody(
                        "参考范围：≤20次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.highest_status),
                        reportCycle != null,
                        "最快呼吸率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.highest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                                "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。"
                );
                showTip(tipBody);
                break;
        }
    }

    /**
     * Opens a bottom popup that closes on an outside tap and cannot be dragged, with a white
     * navigation bar while it shows.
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
     * Whether the analysis block is expanded; both updateReport and clearReport reset it to
     * collapsed.
     */
    boolean showMore = false;

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        showMore = !showMore;
        setDetailList();
    }

    /**
     * Keeps three things in step with showMore: the label text, the arrow icon at the label's end,
     * and whether llInfo is shown.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }


    /**
     * A month index past the end of cycle is dropped, such as after clearReport empties the list;
     * a payload that is not an Integer throws on the cast and the catch absorbs it.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_BREATH) {
            try {
                if (cycle == null || cycle.size() <= ((int) event.getData())) {
                    return;
                }
                // A tapped bar exists only where cycle holds a number, because setChartData skips
                // "*" entries, so the value shown below is a rate.
                if (xVals.length > (int) event.getData()) {
                    tvChart0.setText(xVals[(int) event.getData()] + "月");
                } else {
                    tvChart0.setText("");
                }
                String score = cycle.get((int) event.getData());
                tvChart1.setText(score + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The single entry point for redrawing; it runs from the yearCycle observer each time a new
     * cycle is posted.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void updateReport(ReportCycle reportCycle) {
        // Ratings -1, 0 and 1 fill the arc to 35, 65 and 80; any other value counts as the best
        // rating and fills it to 95.
        switch (reportCycle.health_quality.breath.status) {
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xff00A5CD);
                arcStatusBar.showAnimation(35, 500);
                break;
            case 0:
                tvStatus.setText("一般");
                tvStatus.setTextColor(0xff3DA400);
                arcStatusBar.showAnimation(65, 500);
                break;
            case 1:
                tvStatus.setText("良好");
                tvStatus.setTextColor(0xff3DA400);
                arcStatusBar.showAnimation(80, 500);
                break;
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xff3DA400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }

        // 呼吸暂停与低通气指数
        float ahiScore = reportCycle.ahi_index;
        // Only statuses 1, 2 and 3 are rated mild, moderate or severe and coloured orange; any
        // other value, negative ones included, shows as normal in blue.
        tvAhiNum.setText(String.valueOf(ahiScore));
        switch (reportCycle.health_quality.breath.ahi_status) {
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
        tvAhiStatus.setVisibility(View.VISIBLE);
        // 呼吸变异指数
        float varianceIndex = (float) reportCycle.breath_variance_index;
        // Any non-zero variance status is shown as abnormal, not just the value 1.
        tvVarianceNum.setText(NumberTool.txOne(varianceIndex));
        if (reportCycle.health_quality.breath.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);
        // 繪制圖表
        cycle = new ArrayList<>();
        // One colour per matched month, in bar order; months without a record add none.
        List<Integer> colors = new ArrayList<>();
        List<HealthStage> sourceList = new ArrayList<>();
        // A null health_stage makes addAll throw; the catch leaves sourceList empty, so every
        // month becomes "*".
        try {
            sourceList.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index of the first record not yet matched. Records must be in ascending month order,
        // because a record that comes before a later match is never scanned again.
        int sublistIndex = 0;
        // While currentDate is set, each pass appends exactly one value to cycle: a match, a "*"
        // when the cursor is past the end, or a "*" when the scan reaches the last record without
        // a match. That keeps cycle[i] aligned with xVals[i] and bar x = i, and the header loop
        // below reads cycle.get(i) for all twelve indices. Only a match appends a colour, so
        // colors holds one per bar, the order the chart colours them in.
        for (int i = 0; i < 12; i++) {
            // With a null currentDate no month is appended, cycle stays empty, and the chart and
            // header below treat all twelve months as missing.
            if (currentDate != null) {
                DateTime cDate = currentDate.plusMonths(i);
                // Example with records for months 0, 2 and 3: month 0 matches record 0, month 1
                // scans records 1 and 2 and gets "*", months 2 and 3 match records 1 and 2, and
                // months 4 to 11 land here because sublistIndex equals the size.
                if (sublistIndex >= sourceList.size()) {
                    cycle.add("*");
                }
                for (int j = sublistIndex; j < sourceList.size(); j++) {
                    HealthStage healthStage = sourceList.get(j);
                    String dateKey = cDate.toString("yyyy-MM");
                    // Keys are matched as exact "yyyy-MM" strings, so a record date in any other
                    // format never matches.
                    if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(dateKey)) {
                        cycle.add(healthStage.breath + "");
                        // Values from 12 to 20 inclusive are blue; any other value, 0 included, is
                        // orange.
                        if (healthStage.breath <= 20 && healthStage.breath >= 12) {
                            colors.add(0xff00A5CD);
                        } else {
                            colors.add(0xfff4a134);
                        }
                        // The next month's scan starts after this record, which keeps the whole
                        // pass linear in the number of records.
                        sublistIndex = j + 1;
                        break;
                    } else {
                        // A "*" is added only once the scan has reached the last record, so a
                        // month gets exactly one entry even when several records are skipped.
                        if (j == sourceList.size() - 1) {
                            cycle.add("*");
                        }
                    }
                }
            }
        }

        LogUtil.e("==breathe-year==" + JsonHelp.toJson(cycle));
        // The chart reads cycle by index, so bar x = i matches xVals[i] and the month used for
        // cycle.get(i).
        setChartData("", xVals, cycle, colors);
        // Scans from the last month backwards and shows the latest month whose value is present
        // and non-zero; with [15, *, 0, *, …] it skips index 2 (zero) and stops at index 0,
        // showing "1月" and "15次/分钟".
        for (int i = xVals.length - 1; i >= 0; i--) {
            // Guards the shorter list left by a null currentDate, treating missing positions as
            // "*".
            String score = i < cycle.size() ? cycle.get(i) : "*";
            // "*" 表示该月无数据
            if (!"*".equals(score) && Integer.parseInt(score) != 0) {
                tvChart0.setText(xVals[i] + "月");
                tvChart1.setText(score + "次/分钟");
                break;
            }
            // Reached only when no month qualified: the header then shows the last label with an
            // empty value.
            if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1] + "月");
                tvChart1.setText("");
            }
        }
        ReportBreath reportBreath = reportCycle.health_quality.breath;
        // Average status -1 is low, 0 normal and 1 high; any other value leaves the text and
        // colour from the previous report or from clearReport.
        switch (reportBreath.average_status) {
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xff3DA400);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xfff4a134);
                break;
        }
        tv0.setText(reportBreath.average + "次/分钟");
        // Both -1 and 1 mean abnormal for the slowest and fastest rates; other values leave the
        // previous text in place.
        switch (reportBreath.lowest_status) {
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xff3DA400);
                break;
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xfff4a134);
                break;
        }
        tv1.setText(reportBreath.lowest + "次/分钟");
        switch (reportBreath.highest_status) {
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xff3DA400);
                break;
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
                break;
        }
        tv2.setText(reportBreath.highest + "次/分钟");
        // Each new report starts with the analysis block collapsed.
        showMore = false;
        setDetailList();
        tvSuggestion.setText(reportBreath.advice);
        tvReason.setText(reportBreath.analysis);
    }

    /**
     * Puts every view into a no-data state with "--" placeholders, an empty arc and hidden status
     * tags.
     */
    private void clearReport() {
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xff3DA400);
        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(0xff00A5CD);
        tvAhiStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xff00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        tvChart0.setText("");
        tvChart1.setText("");
        // Emptying cycle makes receiveEvent ignore any later bar-index events until a new report
        // is drawn.
        cycle = new ArrayList<>();
        // clearValues removes the data sets themselves, so the next setChartData call finds no
        // data set and builds a new one.
        if (chart.getData() != null) {
            chart.getData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("--");
        tv0Status.setTextColor(0xd9000000);
        tv0.setText("--次/分钟");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xd9000000);
        tv1.setText("--次/分钟");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xd9000000);
        tv2.setText("--次/分钟");
        showMore = false;
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }


    /**
     * The xVals parameter hides the field of the same name; the x-axis formatter below captures
     * this parameter, so labels follow whatever array the last call passed.
     */
    private void setChartData(String tit, String[] xVals, List<String> cycle, List<Integer> colors) {
        // Baseline ceiling of 25; it grows only when a value goes above it.
        int max = 25; // 设置Y轴的最大值
        // Only months with a number become bars, each at x = its index in cycle, so gaps stay at
        // their month position.
        List<BarEntry> entrys = new ArrayList<>();
        for (int i = 0; i < cycle.size(); i++) {
            if ("*".equals(cycle.get(i))) {
                continue;
            }
            // Values are parsed as floats here, while the header loop in updateReport parses the
            // same strings as ints.
            float tm = Float.parseFloat(cycle.get(i).trim());
            entrys.add(new BarEntry(i, tm));
            // Raises the ceiling to the next whole number above the largest value, so a value of
            // 32.4 sets max to 33.
            if (tm > max) {
                max = (int) Math.ceil(tm);
            }
        }
        // 动态设置Y轴
        int granularity;
        // Above 25 the step becomes max/5+1 and the ceiling five steps: 33 gives step 7 and top
        // 35, and 30 also gives step 7 and top 35. Up to 25 the axis stays 0–25 in steps of 5,
        // matching the six labels set in initChart.
        if (max > 25) {
            granularity = max / 5 + 1;
            max = granularity * 5;
        } else {
            granularity = 5;
        }
        YAxis left = chart.getAxisLeft();
        // Y labels are truncated to whole numbers.
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Clears the previous ceiling before setting the new one, so a smaller year can shrink the
        // axis again.
        left.resetAxisMaximum();
        left.setAxisMaximum(max);
        left.setGranularity(granularity);

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative positions and an empty label array give a blank label.
                if (value >= 0) {
                    try {
                        if (xVals.length > 0) {
                            // The modulo keeps the index in range even if the axis asks for a
                            // position beyond the last label.
                            int index = (int) (value % xVals.length);
                            return xVals[index];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return "";
            }
        });

        try {
            // After initChart or any earlier update this branch reuses the single data set; after
            // clearReport the data set count is zero and the else branch runs.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                // Values and colours are replaced in place; the bar width and value settings from
                // the else branch stay.
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(entrys);
                set1.setColors(colors);
                // Activity.runOnUiThread runs the block at once when already on the UI thread and
                // otherwise posts it, so the chart is only notified and redrawn from the UI
                // thread.
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();  // 通知BarData更新数据
                    chart.notifyDataSetChanged();      // 刷新图表
                    chart.invalidate();              // 重新绘制图表
                });
            } else {
                // The first call comes from initChart with no entries, which gives the chart a
                // data set before any report arrives.
                BarDataSet set1 = new BarDataSet(entrys, "");
                set1.setDrawValues(false);//是否在柱形图上面显示数值
                set1.setHighLightAlpha(120);
                set1.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData barData = new BarData(dataSets);
                // Bars sit one x unit apart, so a width of 0.2 leaves most of each month's slot
                // empty.
                barData.setBarWidth(0.2f);
                chart.setBorderWidth(0f);
                chart.setData(barData);
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();  // 通知BarData更新数据
                    chart.notifyDataSetChanged();      // 刷新图表
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fixes the chart's look once: no zoom, legend or description, twelve x slots and a 0–25 y
     * range that setChartData may later raise.
     */
    private void initChart() {
        // 初始化图表
        chart.getDescription().setText(""); //不显示图表的说明
        chart.setNoDataText(""); //没有数据时显示的文字
        chart.setPinchZoom(false); //设置X轴和Y轴能否同时缩放
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false); //是否显示表格颜色
        chart.setScaleEnabled(false);//缩放
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);// 隐藏左下角 title
        XAxis xAxis = chart.getXAxis();
        // Twelve labels with granularity 1 give one label per month position 0 to 11.
        xAxis.setLabelCount(12);
        // The -0.5 to 11.5 range leaves half a slot on each side, so the first and last bars are
        // not cut at the edges.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的显示位置
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);
        xAxis.setGridLineWidth(0f);// 网格线宽度

        // Starts at 0 so bar heights are drawn from zero.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f); // 设置Y轴的最小值
        leftAxis.setAxisMaximum(25f);// 设置Y轴的最大值
        // Six labels on 0–25 fall on steps of 5, the same step setChartData uses while the ceiling
        // stays at 25.
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);// no axis line
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);// 设置y轴格网线
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00A5CD);
        // Passes an empty label array, so x labels stay blank until updateReport supplies xVals;
        // the one colour is for a data set that has no bars yet.
        setChartData("", new String[]{}, new ArrayList<>(), colors);
    }
}
