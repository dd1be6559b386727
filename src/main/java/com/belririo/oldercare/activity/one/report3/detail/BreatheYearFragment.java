/*
 * Shows a yearly breathing report whose data comes from a ReportViewModel shared at activity
 * scope. The year-date LiveData sets the header year and the first month of the chart. Each
 * year-cycle update either fills every view or blanks every view. updateReport turns the cycle's
 * health stages into twelve per-month strings, each a number or "*", and stores them in the cycle
 * field; setChartData draws them as bars, and receiveEvent reads them back when a bar is tapped.
 * Taps on the header, voice icon, bottom bar and chart bars go out through EventBusUtils, and the
 * info icons open bottom popups built from the current cycle.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Fragment with the base class's generic presenter; all report state lives in the fields below and
 * is refreshed only through the LiveData observers set up in initData.
 */
public class BreatheYearFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Obtained with requireActivity() as the owner, so it is the same instance that other
     * fragments of this activity use, and values posted there reach this fragment.
     */
    ReportViewModel reportViewModel;
    /**
     * Start of the twelve-month window: updateReport labels month i by currentDate.plusMonths(i),
     * so when this is null no month data is built at all.
     */
    DateTime currentDate;
    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.tvStatus)
    TextView tvStatus;//等级状态
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;

    @BindView(R.id.tvAhiNum)
    TextView tvAhiNum;//ahi
    @BindView(R.id.tvAhiStatus)
    TextView tvAhiStatus;//ahi类型

    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;//呼吸变异指数
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;//呼吸变异指数状态

    @BindView(R.id.tvChart0)
    TextView tvChart0;//图表选中的日期
    @BindView(R.id.tvChart1)
    TextView tvChart1;//图表选中日期的呼吸率
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;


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
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    /**
     * Read only by showPageMode to pick the care-mode button texts; initData overwrites this
     * default with the ViewModel's value.
     */
    boolean elderMode = true;
    /**
     * Latest year cycle from the ViewModel; null means "no report", which the tip handlers and the
     * voice click check before reading it.
     */
    ReportCycle reportCycle;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView, Bundle onSaveInstanceState) {
        // The chart is set up, and seeded with an empty data set, before the selection listener is
        // attached.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its index in the cycle list (setChartData uses i as x), so
                // the index can be used directly in receiveEvent, which handles this same event
                // code to fill the selected-month labels.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_YEAR_BREATH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        // The AndroidViewModelFactory lets ReportViewModel be built with the Application when it
        // does not exist yet.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null LiveData value into false rather than unboxing it.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // If the year date is not set yet, currentDate becomes null and toString throws; the catch
        // leaves the header text unchanged instead of crashing.
        try {
            currentDate = (DateTime) reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The observer reads the value from the LiveData again rather than using its parameter;
        // both refer to the same current value.
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = (DateTime) reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Every new cycle, null included, replaces reportCycle and redraws the whole page, so a
        // null cycle clears all figures and the chart.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle1) {
                reportCycle = reportCycle1;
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


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_breathe_year;
    }

    /**
     * Sends an event with an empty payload so that whoever listens can open the year picker; the
     * fragment itself does not change the date here.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // Without a loaded cycle there is nothing to read aloud, so the event (payload 11)
                // is not sent.
                if (reportCycle == null) return;
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 11));
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    /**
     * Both tips still open when no report is loaded: the status word becomes empty, the colour is
     * taken as for status 0, and the value shows "--".
     */
    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        switch (view.getId()) {
            case R.id.ivTip0:
                // The reference text says below 6, matching the variance tip's rule that an index
                // of 6 or more is abnormal.
                TipBody tipBody0 = new TipBody(
                        "参考范围：<6",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null?0:reportCycle.health_quality.breath.variance_index_status),
                        reportCycle != null,
                        "呼吸变异指数",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.variance_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。"
                );
                showTip(tipBody0);
                break;
            case R.id.ivTip1:
                // AHI status words use the AHI status type, unlike the variance tip, which uses
                // the default type.
                TipBody tipBody1 = new TipBody(
                        "参考范围：<5次/小时",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.ahi_status, TipStatusType.AHI) : "",
                        NumberTool.getColorStatus(reportCycle == null?0:reportCycle.health_quality.breath.ahi_status),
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
                showTip(tipBody1);
                break;
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0:
                // Average rate uses the PRESSURE status type for its word, while the lowest and
                // highest rates below use DEFAULT.
                TipBody tipBody0 = new TipBody(
                        "参考范围：12-20次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null?0:reportCycle.health_quality.breath.average_status),
                        reportCycle != null,
                        "平均呼吸率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.average) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。\n　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。"
                );
                showTip(tipBody0);
                break;
            case R.id.llItem1:
                TipBody tipBody1 = new TipBody(
                        "参考范围：≥12次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null?0:reportCycle.health_quality.breath.lowest_status),
                        reportCycle != null,
                        "最慢呼吸率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.lowest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                                "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。");
                showTip(tipBody1);
                break;
            case R.id.llItem2:
                TipBody tipBody2 = new TipBody(
                        "参考范围：≤20次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null?0:reportCycle.health_quality.breath.highest_status),
                        reportCycle != null,
                        "最快呼吸率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.highest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                                "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。"
                );
                showTip(tipBody2);
                break;
        }
    }

    /**
     * Every tip uses the same bottom popup: it has a shaded background, closes on an outside
     * touch, cannot be dragged, and sets the navigation bar to white while it is shown.
     */
    private void showTip(TipBody tipBody0) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody0))
                .show();
    }

    /**
     * Texts describe the action that switches to the other mode: with elder mode on, the button
     * offers to turn it off.
     */
    private void showPageMode() {
        if (elderMode) {
            tvCareTip0.setText("关闭关怀模式");
            tvCareTip1.setText("字体适中 内容更多");
        } else {
            tvCareTip0.setText("开启关怀模式");
            tvCareTip1.setText("字体更大 内容简洁");
        }
    }

    /**
     * Handles a bar selection by showing that month's label and breathing rate; any bad payload,
     * such as a non-Integer, is caught and only logged.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_YEAR_BREATH:
                try {
                    // Guards the index against the current cycle list; after clearReport the list
                    // is empty, so every selection is ignored. With twelve months built, indices 0
                    // to 11 pass.
                    if (cycle == null || cycle.size() <= (int) event.getData()) return;
                    if (xVals.length > (int)event.getData()) {
                        tvChart0.setText((xVals[(int) event.getData()]) + "月");
                    } else {
                        tvChart0.setText("");
                    }
                    // Only bars for real values exist, so a tapped index normally points at a
                    // number and not at a "*" placeholder.
                    String value = cycle.get((int) event.getData());
                    tvChart1.setText(value + "次/分钟");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The only entry point from the cycle observer; it picks between filling the page and blanking
     * it.
     */
    private void freshReport() {
        if (reportCycle != null) updateReport(reportCycle);
        else clearReport();
    }

    private void updateReport(ReportCycle reportYear) {
        // Overall status maps to a label and to an arc fill percentage: -1 gives 35, 0 gives 65, 1
        // gives 80, and any other value gives 95 with the top label. Only -1 uses the blue text
        // colour; the rest use green.
        switch (reportYear.health_quality.breath.status) {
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

        // The number shown comes from reportYear.ahi_index, while its status and the tip use the
        // fields under health_quality.breath.
        float ahi = reportYear.ahi_index;
        tvAhiNum.setText(String.valueOf(ahi));

        // Statuses 1, 2 and 3 all use orange and differ only in the label; 0 and any unknown value
        // count as normal.
        switch (reportYear.health_quality.breath.ahi_status) {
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
        // Made visible again because clearReport hides the badge when there is no data.
        tvAhiStatus.setVisibility(View.VISIBLE);

        // Shown to one decimal place through NumberTool.txOne; only a status of exactly 0 counts
        // as normal, and any other value is abnormal.
        float variance = (float) reportYear.breath_variance_index;
        tvVarianceNum.setText(NumberTool.txOne(variance));

        if (reportYear.health_quality.breath.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        // cycle is replaced and not cleared, so a selection arriving mid-build still sees the old
        // complete list until this assignment.
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<HealthStage> healthStages = new ArrayList<>();
        // A null stage list makes addAll throw; the catch leaves healthStages empty, so every
        // month becomes "*".
        try {
            healthStages.addAll(reportYear.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 下一个待匹配的阶段下标，只在匹配成功时前移
        int count = 0;
        // Each pass appends exactly one entry, a value or "*", so cycle index i is month i.
        // Example: currentDate 2024-01 with stages [2024-02:18, 2024-03:25]. Month 0 matches
        // nothing and gets "*" at the last stage. Month 1 matches stage 0 and gets "18" in blue,
        // with count=1. Month 2 gets "25" in orange, with count=2. Months 3 to 11 get "*" because
        // count has reached the size.
        for (int i = 0; i < 12; i++) {
            // Skipping here leaves cycle empty, so the chart shows no bars and the
            // default-selection loop below ends with blank text.
            if (currentDate == null) continue;
            DateTime monthDate = currentDate.plusMonths(i);
            // Once every stage has been used, the inner loop cannot run, so the placeholder has to
            // be added here.
            if (count >= healthStages.size()) {
                cycle.add("*");
            }
            for (int j = count; j < healthStages.size(); j++) {
                HealthStage healthStage = healthStages.get(j);
                // Matching is by exact "yyyy-MM" string, so a stage date in any other format never
                // matches and its month shows as "*".
                String monthString = monthDate.toString("yyyy-MM");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(monthString)) {
                    cycle.add(healthStage.breath + "");
                    // Values from 12 to 20 inclusive are blue and everything else is orange.
                    // Placeholder months add no color, so colors holds one value per bar, the
                    // order in which the chart colours them.
                    if (healthStage.breath <= 20 && healthStage.breath >= 12) {
                        colors.add(0xFF00A5CD);
                    } else {
                        colors.add(0xFFF4A134);
                    }
                    // The next month's search starts after the matched stage, so stages earlier
                    // than a match are never looked at again, and a duplicate month is used only
                    // once.
                    ++j;
                    count = j;
                    break;
                }
                // Reached only when the last stage was checked without a match; a match breaks out
                // before this line.
                if (j == healthStages.size() - 1) {
                    cycle.add("*");
                }
            }
        }
        LogUtil.e("==breathe-year==" + JsonHelp.toJson(cycle));
        // Bars are labelled by position with the fixed "1" to "12" array, so label i is xVals[i]
        // whatever month currentDate starts on.
        setChartData("", xVals, cycle, colors);
        // Picks the latest month whose value is neither "*" nor 0, counting back from the last
        // xVals slot, and shows it as the default selection. A missing entry counts as "*", and
        // every non-"*" value must parse as an int.
        for (int i = xVals.length - 1; i >= 0; i--) {
            // A list shorter than xVals, for example empty when currentDate is null, is read as
            // all placeholders.
            String s = i < cycle.size() ? cycle.get(i) : "*";
            if (!"*".equals(s) && Integer.parseInt(s) != 0) {
                //月份
                tvChart0.setText(xVals[i] + "月");
                //呼吸率
                tvChart1.setText(s + "次/分钟");
                break;
            } else {
                // The loop reached index 0 without a usable value, so it falls back to the last
                // month label and an empty rate.
                if (i == 0) {
                    //所有月份都没有值
                    tvChart0.setText(xVals[xVals.length - 1] + "月");
                    tvChart1.setText("");
                }
            }
        }
        ReportBreath reportBreath = reportYear.health_quality.breath;
        // Only -1, 0 and 1 are handled; any other status leaves the text and colour from the
        // previous report or from clearReport.
        switch (reportBreath.average_status) {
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
        tv0.setText(reportBreath.average + "次/分钟");
        // Any deviation from the range, either -1 or 1, is shown as "abnormal" without a
        // direction, and the same holds for the highest rate below.
        switch (reportBreath.lowest_status) {
            case -1:
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
        }
        tv1.setText(reportBreath.lowest + "次/分钟");
        switch (reportBreath.highest_status) {
            case -1:
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
        }
        tv2.setText(reportBreath.highest + "次/分钟");
        tvSuggestion.setText(reportBreath.advice);
    }

    /**
     * Puts every view into its no-data state and hides the two status badges that updateReport
     * shows again.
     */
    private void clearReport() {
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xFF3DA400);
        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(0xFF00A5CD);
        tvAhiStatus.setVisibility(View.INVISIBLE);
        //呼吸变异指数
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xFF00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        //日期   呼吸率
        tvChart0.setText("");
        tvChart1.setText("");
        // Emptying cycle makes receiveEvent ignore later bar selections until a new report is
        // built.
        cycle = new ArrayList<>();
        // clearValues empties the existing data set but keeps the BarData object, so the next
        // setChartData takes the reuse branch.
        if (chart.getData() != null) {
            BarData data = (BarData) chart.getData();
            data.clearValues();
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
        tvSuggestion.setText("");
    }

    /**
     * One string per displayed month, either a breathing rate or "*" for no data. updateReport
     * writes it, setChartData draws it and receiveEvent reads it, so its index must stay equal to
     * the bar's x value.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Builds bar entries from cycles and sizes the Y axis; the xVals parameter hides the field and
     * is the array the X formatter keeps.
     */
    private void setChartData(String xAxisLabel, String[] xVals, List<String> cycles, List<Integer> colors) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        int maxValue = 25;
        for (int i = 0; i < cycles.size(); i++) {
            // Placeholders get no entry, but x stays i, so a gap leaves an empty slot instead of
            // shifting later bars left.
            if ("*".equals(cycles.get(i))) continue;
            // Values are parsed as floats; each one was produced as the stage's breath value
            // joined to an empty string.
            float val = Float.parseFloat(cycles.get(i).trim());
            yVals1.add(new BarEntry(i, val));
            // 找到最大值
            if (val > maxValue) {
                maxValue = (int) Math.ceil(val);
            }
        }
        // 如果最大值大于25，则向上取到5的倍数
        int labelCount = 5;
        // Example: a top value of 27.3 rounds up to 28; labelCount becomes 28/5+1 = 6 and maxValue
        // becomes 30. A top value of exactly 30 gives 7 and 35, so the axis always ends above the
        // highest bar.
        if (maxValue > 25) {
            labelCount = maxValue / 5 + 1;
            maxValue = labelCount * 5; // 确保是labelCount的整数倍
        }
        // 设置Y轴的最大值和粒度
        YAxis yAxisLeft = chart.getAxisLeft();
        // Y labels are cut to whole numbers by casting.
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        // Resetting first clears any earlier fixed maximum before the new one is set.
        yAxisLeft.resetAxisMaximum();
        yAxisLeft.setAxisMaximum(maxValue);
        yAxisLeft.setGranularity(labelCount);

        // X轴标签
        XAxis xAxis = chart.getXAxis();
        // Labels wrap by index modulo the array length; negative values and an empty array, as
        // passed from initChart, give blank labels.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0 && xVals.length > 0) {
                        return xVals[(int) (value % xVals.length)];
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            // After initChart seeds the chart, later calls land here and swap the values and
            // colours of the single existing data set. Colours apply in list order to the bars,
            // which is why updateReport adds no colour for placeholders.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                // 设置数据源
                set1.setValues(yVals1);
                set1.setColors(colors);
                // runOnUiThread runs the refresh at once when already on the UI thread, and
                // otherwise posts it there.
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // First call only: the set is created with value labels hidden, a highlight alpha
                // of 120 and bars 0.2 of an x unit wide.
                BarDataSet set1 = new BarDataSet(yVals1, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f);
                chart.setBorderWidth(0);
                chart.setData(data);
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed labels by bar position; receiveEvent and the default-selection loop index into this
     * same array.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Sets fixed axis ranges and then calls setChartData with no values, so chart data exists
     * before any report arrives.
     */
    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);

        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(12);
        // Limits of -0.5 and 11.5 leave half a unit around bars 0 to 11, so all twelve positions
        // fit centred with labels.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        //左Y轴
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawLabels(true);
        // Starting range 0 to 25 with six labels gives steps of 5; setChartData keeps 25 unless a
        // value goes above it.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setAxisMaximum(25f);
        yAxisLeft.setLabelCount(6);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setTextColor(0x99000000);
        yAxisLeft.setDrawGridLines(true);

        //右Y轴 不变
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        // The seed colour is used only by this empty set; updateReport replaces the colours with
        // one per real bar.
        setChartData("", new String[0], new ArrayList<>(), colors);
    }

}
