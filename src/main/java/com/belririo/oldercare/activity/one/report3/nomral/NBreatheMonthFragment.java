/*
 * Shows one month of breathing results in a fragment: it shares an activity-scoped
 * ReportViewModel, tracks its month date and elder-mode flag, and redraws whenever the month's
 * ReportCycle changes. freshReport either fills every view from the cycle or resets them to
 * placeholders. updateReport builds one bar per day of the month from the cycle's stage list, and
 * setChartData turns that into chart entries with a scaled Y axis. Tapping a bar posts an EventBus
 * event that receiveEvent handles to update the caption, and other taps open tip popups or post
 * events. initView must build the chart before any data arrives, and currentDate must be set
 * before a non-null cycle is drawn.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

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

public class NBreatheMonthFragment extends MyBaseFragment<BasePresenter> {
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
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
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
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    /**
     * 每天的呼吸率，"*" 表示当天无数据
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Date labels ("MM.dd") indexed by day of the month; after updateReport it has the same length
     * as cycle, which receiveEvent and the caption loop rely on.
     */
    String[] xVals;
    /**
     * Month being shown, read from the view model; updateReport uses it as day 0 of the bars, so
     * it must be non-null when a cycle is drawn.
     */
    DateTime currentDate;
    /**
     * Latest month cycle from the view model; null means no report, and the click handlers fall
     * back to placeholders in that case.
     */
    ReportCycle reportCycle;
    ReportViewModel reportViewModel;
    /**
     * Kept in sync with the view model's elder-mode value; a null value at start reads as false.
     */
    boolean elderMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_breathe_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle arguments) {
        // The chart has to exist with a data set before initData can deliver a cycle, because
        // setChartData then takes its reuse path.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x is its day index in cycle (setChartData uses the list position as x),
                // so the payload can index cycle and xVals directly when receiveEvent handles this
                // same code.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_BREATH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // getValue() can be null before the first post, so it is checked before unboxing.
        elderMode = reportViewModel.getElderMode().getValue() != null && reportViewModel.getElderMode().getValue();
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        try {
            // If the month date has not been posted yet, toString throws on null, the exception is
            // printed, and currentDate stays null until the observer below runs.
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime string) {
                try {
                    // Reads the LiveData's value rather than the callback argument; both hold the
                    // same date here.
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                // The qualified this is needed because the parameter has the same name as the
                // field.
                NBreatheMonthFragment.this.reportCycle = reportCycle;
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

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                if (reportCycle != null) {
                    // Only sent while a report is loaded, so nothing plays when the view is
                    // showing placeholders.
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 10));
                }
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        TipBody tipBody = null;
        switch (view.getId()) {
            case R.id.ivTip0:
                // With no report loaded, the tip gets an empty status word, colour status 0 and
                // "--" as its value; the variance tip uses the default status wording.
                tipBody = new TipBody("参考范围：" + "<6", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.variance_index_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.variance_index_status), reportCycle != null, "呼吸变异指数", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.variance_index) : "--", "", TipContentType.DEFAULT,
                        "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。");
                showTip(tipBody);
                break;
            case R.id.ivTip1:
                // Same fallbacks as above, but the status word is looked up with the AHI status
                // type, so it can differ from the default wording.
                tipBody = new TipBody("参考范围：" + "<5次/小时", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.ahi_status, TipStatusType.AHI) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.ahi_status), reportCycle != null, "AHI", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.ahi) : "--", "", TipContentType.DEFAULT,
                        "　　老年人的AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。\n" +
                                "轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时\n" +
                                "中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时\n" +
                                "重度睡眠呼吸暂停：AHI ≥ 30次/小时\n" +
                                "　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。");
                showTip(tipBody);
                break;
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        TipBody tipBody = null;
        switch (view.getId()) {
            case R.id.llItem0:
                // The average-rate tip uses the PRESSURE status type and a "次/分钟" unit; the lowest
                // and highest tips below use the default type.
                tipBody = new TipBody("参考范围：" + "12-20次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.average_status, TipStatusType.PRESSURE) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.average_status), reportCycle != null, "平均呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.average) : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。\n" +
                                "　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。");
                showTip(tipBody);
                break;
            case R.id.llItem1:
                tipBody = new TipBody("参考范围：" + "≥12次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.lowest_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.lowest_status), reportCycle != null, "最慢呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.lowest) : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                                "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。");
                showTip(tipBody);
                break;
            case R.id.llItem2:
                tipBody = new TipBody("参考范围：" + "≤20次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.highest_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.highest_status), reportCycle != null, "最快呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.highest) : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                                "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。");
                showTip(tipBody);
                break;
        }
    }

    private void showTip(TipBody tipBody) {
        // Opens a bottom popup with a shadow behind it, closed by tapping outside, not draggable,
        // and with a white navigation bar.
        XPopup.Builder builder = new XPopup.Builder(requireContext());
        builder.hasShadowBg(true).dismissOnTouchOutside(true).enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody)).show();
    }

    /**
     * Whether the detail block under tvInfo is expanded; each report refresh or clear collapses it
     * again.
     */
    boolean showMore = false;

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        showMore = !showMore;
        setDetailList();
    }

    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_MONTH_BREATH:
                try {
                    // The payload is the tapped bar's index. Cycle is empty after clearReport, so
                    // taps are ignored until a report is drawn. A non-Integer payload throws
                    // inside the try and is only printed.
                    if (cycle == null || cycle.size() <= (int) (Integer) event.getData()) {
                        return;
                    }
                    // Only bars with data exist, so the selected entry is a number rather than
                    // "*".
                    String value = cycle.get((int) (Integer) event.getData());
                    tvChart0.setText(xVals[(int) (Integer) event.getData()]);
                    tvChart1.setText(value + "次/分钟");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }


    private void freshReport() {
        // Every change of the month cycle goes through here; null resets the views instead of
        // drawing.
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        // The arc animates back to 0, and every value view shows "--" with its status tag hidden.
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(-12737536);
        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(-16734771);
        tvAhiStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(-16734771);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        tvChart0.setText("");
        tvChart1.setText("");
        // Emptying cycle also makes receiveEvent ignore any further bar taps.
        cycle = new ArrayList<>();
        // After initChart there is always a data set, so its values are cleared in place rather
        // than dropping the data object.
        if (chart.getData() != null) {
            chart.getBarData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("--");
        tv0Status.setTextColor(-654311424);
        tv0.setText("--次/分钟");
        tv1Status.setText("--");
        tv1Status.setTextColor(-654311424);
        tv1.setText("--次/分钟");
        tv2Status.setText("--");
        tv2Status.setTextColor(-654311424);
        tv2.setText("--次/分钟");
        showMore = false;
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {
        //呼吸
        switch (reportCycle.health_quality.breath.status) {
            // Status -1, 0 and 1 animate the arc to 35, 65 and 80; any other value is treated as
            // the best level and goes to 95.
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(-16734771);
                arcStatusBar.showAnimation(35, 500);
                break;
            case 0:
                tvStatus.setText("一般");
                tvStatus.setTextColor(-12737536);
                arcStatusBar.showAnimation(65, 500);
                break;
            case 1:
                tvStatus.setText("良好");
                tvStatus.setTextColor(-12737536);
                arcStatusBar.showAnimation(80, 500);
                break;
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(-12737536);
                arcStatusBar.showAnimation(95, 500);
                break;
        }
        // The number comes from reportCycle.ahi_index, while the tag and colour come from
        // health_quality.breath.ahi_status. Status 1 to 3 shows the warning style and anything
        // else shows normal.
        float ahiIndex = reportCycle.ahi_index;
        tvAhiNum.setText(String.valueOf(ahiIndex));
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
        tvVarianceNum.setText(NumberTool.txOne((float) reportCycle.breath_variance_index));

        // Any non-zero variance status counts as abnormal.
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
        //最近一次
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // For a date on the first of the month this is the number of days in that month:
        // 2024-02-01 plus one month is 2024-03-01, and minus one day is 2024-02-29, so 29 bars.
        int xAxisLabelCount = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[xAxisLabelCount];
        List<HealthStage> healthStageList = new ArrayList<>();
        // A null stage list makes addAll throw; the exception is printed and the list stays empty,
        // so every day becomes "*".
        try {
            healthStageList.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int month = currentDate.getMonthOfYear();
        int last = 0;
        // Walks the days and the stage list together. last points at the first stage not yet
        // consumed, so the stage list must be in ascending date order. Every day appends exactly
        // one entry to cycle: either its value or "*". Example with stages for days 1 and 3: day 1
        // matches and last becomes 1. On day 2, the stage for day 3 does not match and is the last
        // element, so "*" is added. Day 3 matches and last becomes 2. Day 4 finds last past the
        // end, so "*" is added. colors gets one colour per bar (days with data only), the order
        // the chart colours them in.
        for (int index = 0; index < xAxisLabelCount; index++) {
            // Labels use the month of currentDate, not of dateTime, so they match the day only
            // while all days stay within currentDate's month.
            DateTime dateTime = currentDate.plusDays(index);
            int day = dateTime.getDayOfMonth();
            // Two-digit month and day, for example month 3 and day 5 give "03.05".
            xVals[index] = (month > 9 ? String.valueOf(month) : "0" + month) + "." + (day >= 10 ? String.valueOf(day) : "0" + day);
            if (last >= healthStageList.size()) {
                cycle.add("*");
            }
            for (int i = last; i < healthStageList.size(); i++) {
                HealthStage healthStage = healthStageList.get(i);
                String curDate = dateTime.toString("yyyy-MM-dd");
                // Null stages and stages without a date never match and are skipped. A match needs
                // exact string equality with the day formatted as yyyy-MM-dd.
                if (healthStage == null || TextUtils.isEmpty(healthStage.date) || !healthStage.date.equals(curDate)) {
                    if (i == healthStageList.size() - 1) {
                        cycle.add("*");
                    }
                    continue;
                }
                // Values stored here are parsed again later with Integer.parseInt for the caption
                // and Float.parseFloat for the bars.
                cycle.add("" + healthStage.breath);
                // 12 to 20 inclusive gets the normal color. Any other value, including 0, gets the
                // warning color.
                if (healthStage.breath <= 20 && healthStage.breath >= 12) {
                    colors.add(-16734771);
                } else {
                    colors.add(-745164);
                }
                last = i + 1;
                break;
            }
        }
        // Colors holds one entry per non-"*" day in day order, which lines up with the entries
        // setChartData creates because it skips the same "*" items.
        setChartData("", xVals, cycle, colors);
        // Searches backwards for the latest day with a non-zero value and shows its label and rate
        // as the caption. For example, if the last reading of a 30-day month is 15 on day 28, the
        // caption is "MM.28" and "15次/分钟". If no day qualifies, the last day's label is shown with
        // an empty value.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String value = cycle.get(i);
            if (!"*".equals(value) && Integer.parseInt(value) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(value + "次/分钟");
                break;
            }
            if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        //呼吸
        ReportBreath breath = reportCycle.health_quality.breath;
        // Each of the three switches handles only 0, -1 and 1. Any other status leaves that row's
        // text and colour as they were before.
        switch (breath.average_status) {
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(-12737536);
                break;
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(-745164);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(-745164);
                break;
        }
        tv0.setText(breath.average + "次/分钟");
        switch (breath.lowest_status) {
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(-12737536);
                break;
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(-745164);
                break;
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(-745164);
                break;
        }
        tv1.setText(breath.lowest + "次/分钟");
        switch (breath.highest_status) {
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(-12737536);
                break;
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(-745164);
                break;
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(-745164);
                break;
        }
        tv2.setText(breath.highest + "次/分钟");
        // Collapses the detail block for every newly drawn report.
        showMore = false;
        setDetailList();
        tvReason.setText(breath.analysis);
        tvSuggestion.setText(breath.advice);
    }

    /**
     * 初始化BarChart图表
     */
    private void initChart() {
        /**禁用描述*/
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        //柱图的背景阴影是否显示。如果为true,每个柱的背景颜色集
        chart.setDrawBarShadow(false);
        //是否显示画出背景矩形。
        chart.setDrawGridBackground(false);
        /**启用/禁用缩放*/
        chart.setScaleEnabled(false);
        /*是否显示画出背景矩形。*/
        chart.setDrawGridBackground(false);
        /**隐藏左下方部分的描述*/
        chart.getLegend().setEnabled(false);
        // 获取X轴
        XAxis xAxis = chart.getXAxis();
        // Starts the X axis half a slot before the first bar at x = 0, so that bar is not cut off
        // at the left edge.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        //网格线
        xAxis.setDrawGridLines(false);
        //设置X轴缩放的固定粒度
        xAxis.setGranularity(1f);
        //设置网格线宽度
        xAxis.setGridLineWidth(0f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        // This starting maximum is replaced by setChartData on every call.
        leftAxis.setAxisMaximum(25f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(-16734771);
        // Seeds the chart with an empty data set, so chart.getData() is non-null from here on and
        // later setChartData calls take the reuse branch.
        setChartData("", new String[]{}, new ArrayList<>(), colors);
    }

    /**
     * setChartData
     *
     * @param describe  String
     * @param xValus    String[]
     * @param dataList  List<String>，"*" 的项不绘制
     * @param dataListY List<Integer> 柱体颜色
     */
    private void setChartData(String describe, String[] xValus, List<String> dataList, List<Integer> dataListY) {
        // "*" items are skipped but keep their index, so each entry's x is its day index and days
        // without data leave gaps in the chart.
        List<BarEntry> listOne = new ArrayList<>();
        int max = 25;
        for (int j = 0; j < dataList.size(); j++) {
            if ("*".equals(dataList.get(j))) {
                continue;
            }
            float val = Float.parseFloat(dataList.get(j).trim());
            listOne.add(new BarEntry(j, val));
            // The Y maximum stays 25 unless a value exceeds it, in which case the maximum is
            // rounded up to the next whole number.
            if (val > max) {
                max = (int) Math.ceil(val);
            }
        }
        int step = 5;
        // Above 25, the axis is widened to five equal steps. With a largest value of 33, step = 33
        // / 5 + 1 = 7, so the maximum becomes 35 with labels every 7.
        if (max > 25) {
            step = max / 5 + 1;
            max = step * 5;
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y labels are shown as whole numbers, with the fraction cut off.
                return "" + (int) value;
            }
        });
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(step);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // The axis starts at -0.5, so positions below zero get no label, and an empty
                    // label array gives empty labels too.
                    if (value < 0) {
                        return "";
                    }
                    if (xValus.length <= 0) {
                        return "";
                    }
                    // The modulo keeps the index inside the array, so a position past the last day
                    // wraps around instead of throwing.
                    return (xValus[(int) (value % xValus.length)]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
                }
            }
        });
        /**BarDataSet是显示在BarChart图表上一个的组里面多个柱状体*/
        BarDataSet set;
        try {
            // Reuses the existing data set so selection and styling stay in place; only its values
            // and colours change, and the redraw is posted to the UI thread through mActivity.
            if (chart.getData() != null && chart.getBarData().getDataSetCount() > 0) {
                set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set.setValues(listOne);//设置值
                set.setColors(dataListY);//设置颜色
                mActivity.runOnUiThread(() -> {
                    //通知数据已经改变
                    chart.getBarData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // First-time path: values are not drawn on top of the bars, selected bars are
                // highlighted at alpha 120, and the bar width is 0.2 of a slot.
                set = new BarDataSet(listOne, "");
                //柱体顶部是否要显示值
                set.setDrawValues(false);
                //选中bar时高亮透明度
                set.setHighLightAlpha(120);
                set.setColors(dataListY);//设置颜色
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);

                BarData pieData = new BarData(dataSets);
                pieData.setBarWidth(0.2f);//设置自定义bar宽度
                chart.setBorderWidth(0);
                chart.setData(pieData);
                mActivity.runOnUiThread(() -> {
                    //通知数据已经改变
                    chart.getBarData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception ex) {
            // Any failure while building or updating the chart is only printed, and the chart
            // keeps its previous content.
            ex.printStackTrace();

        }
    }
}
