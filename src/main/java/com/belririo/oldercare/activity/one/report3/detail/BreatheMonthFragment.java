/*
 * Shows one month of breathing data: an overall score arc, AHI and variance readings, a per-day
 * bar chart of breathing rate, and the average, slowest and fastest rates with advice. Data
 * arrives through a ReportViewModel scoped to the host activity. Its month-date and month-cycle
 * LiveData drive the updates: each new cycle runs freshReport, which either fills every view or
 * resets them to placeholders. Tapping a bar posts an event carrying that bar's day index, and
 * receiveEvent answers it by showing that day's label and rate above the chart. Info icons and
 * rows open bottom popups that explain each metric, and other taps post events for subscribers
 * elsewhere.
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

import com.github.mikephil.charting.components.Legend;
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

/**
 * Views are bound by ButterKnife from the layout returned by getLayoutId, and receiveEvent
 * overrides the base fragment's event hook.
 */
public class BreatheMonthFragment extends MyBaseFragment<BasePresenter> {
    /**
     * Latest month cycle from the view model; null means no report, and the tip popups and voice
     * button check it before reading any field.
     */
    ReportCycle reportCycle;
    /**
     * Start date of the displayed month as read from the view model; updateReport counts days and
     * builds labels from it, so it must be set before a cycle is drawn.
     */
    DateTime currentDate;
    ReportViewModel reportViewModel;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    /**
     * Mirrors the view model's elder-mode flag; an observer in initData keeps it current.
     */
    boolean elderMode = true;

    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;//状态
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
    /**
     * X-axis labels for the displayed month, one "MM.dd" string per day, index-aligned with cycle.
     */
    String[] xVals;

    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * Per-day breathing rates as strings, with "*" for a day without data; setChartData skips "*"
     * entries, so such a day gets no bar but keeps its index.
     */
    List<String> cycle = new ArrayList<>();
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_breathe_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle extras) {
        // Styles the chart and seeds its empty dataset before any data arrives, since setChartData
        // reuses dataset 0 once it exists.
        initChart();

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each bar's x is its day index within the month, so the event carries the tapped
                // day; receiveEvent uses it to index cycle and xVals.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MONTH_BREATH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoping the ViewModel to the activity gives this fragment the same instance as anything
        // else using that scope, so month and cycle changes made there reach it.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals treats an unset (null) value as false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // currentDate is read synchronously here, before the cycle observer below is registered,
        // so updateReport has a start date when the first cycle is delivered. If no month is set,
        // currentDate becomes null and toString throws; the catch prints the trace.
        try {
            DateTime time = reportViewModel.getMonthDate().getValue();
            currentDate = time;
            reportDate.setText(time.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime time) {
                try {
                    // Reads the LiveData's current value rather than the callback argument, then
                    // relabels the month as "yyyy.MM".
                    DateTime time1 = reportViewModel.getMonthDate().getValue();
                    currentDate = time1;
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle report) {
                // Keeps the cycle for the tip popups and voice button, then redraws; a null cycle
                // clears the screen.
                reportCycle = report;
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
                // Posts the month-calendar event with an empty payload for whichever subscriber
                // handles it.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // With no loaded cycle there is nothing to read out, so no play event is sent.
                if (reportCycle == null) {
                    return;
                }
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 10));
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
        switch (view.getId()) {
            case R.id.ivTip1:
                // Each TipBody gets, in order: the reference range, the status word from
                // NumberTool, a status colour, whether data exists, the title, the value or "--",
                // the unit, the content type and the explanatory text. With no cycle the status
                // word is empty and status 0 picks the colour.
                showTip(new TipBody("参考范围：<5次/小时", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.ahi_status, TipStatusType.AHI) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.ahi_status), reportCycle != null,
                        "AHI", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.ahi) : "--", "", TipContentType.DEFAULT,
                        "　　老年人AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。\n" +
                                "轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时\n" +
                                "中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时\n" +
                                "重度睡眠呼吸暂停：AHI ≥ 30次/小时\n" +
                                "　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。"));
                break;
            case R.id.ivTip0:
                // The popup reads health_quality.breath.variance_index, while the card in
                // updateReport shows reportCycle.breath_variance_index.
                showTip(new TipBody("参考范围：<6", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.variance_index_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.variance_index_status), reportCycle != null,
                        "呼吸变异指数", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.variance_index) : "--", "", TipContentType.DEFAULT,
                        "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。"));
                break;
        }
    }

    /**
     * 展示呼吸率说明tips
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0:
                // The average rate's status word uses TipStatusType.PRESSURE, while the slowest
                // and fastest rates use DEFAULT.
                showTip(new TipBody("参考范围：12-20次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.average_status, TipStatusType.PRESSURE) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.average_status), reportCycle != null,
                        "平均呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.average) : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。\n" +
                                "　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。"));
                break;
            case R.id.llItem1:
                showTip(new TipBody("参考范围：≥12次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.lowest_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.lowest_status), reportCycle != null,
                        "最慢呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.lowest) : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                                "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。"));
                break;
            case R.id.llItem2:
                showTip(new TipBody("参考范围：≤20次/分钟", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.highest_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.highest_status), reportCycle != null,
                        "最快呼吸率", reportCycle != null ? String.valueOf(reportCycle.health_quality.breath.highest) : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                                "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。"));
                break;
        }
    }

    private void showTip(TipBody tipBody) {
        // Builds a bottom popup with a dimmed background that closes on an outside tap and cannot
        // be dragged, tinting the navigation bar white while shown.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Handles the bar-tap event, which this fragment's own chart listener posts with the day
        // index.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_BREATH) {
            try {
                // An index at or past the end of cycle, or xVals not yet built, throws inside the
                // try; the catch prints it and leaves both labels unchanged.
                if (cycle == null || cycle.size() < ((int) event.getData())) {
                    return;
                }
                // Bars exist only for days with data, so a tap lands on a real rate: index 4 with
                // cycle.get(4) = "16" shows xVals[4] and "16次/分钟".
                String value = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(value + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single redraw path for the cycle observer: a non-null cycle fills every view and null resets
     * them.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        // Resets the arc to 0 and each reading to "--", hides the status badges, and empties the
        // chart and its day list, so the previous month's data does not stay on screen.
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
        cycle = new ArrayList<>();
        // clearValues removes the datasets from the chart data, so the next setChartData sees a
        // count of zero and builds a new dataset.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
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
        tvSuggestion.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {
        // Overall status maps to a label and arc fill: 0 gives 一般 at 65, 1 gives 良好 at 80, -1
        // gives 较差 at 35, and any other value gives 优秀 at 95, each animated with 500.
        switch (reportCycle.health_quality.breath.status) {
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
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(-16734771);
                arcStatusBar.showAnimation(35, 500);
                break;
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(-12737536);
                arcStatusBar.showAnimation(95, 500);
                break;
        }
        // The card shows reportCycle.ahi_index, while the AHI tip popup shows
        // health_quality.breath.ahi.
        float ahi = reportCycle.ahi_index;
        tvAhiNum.setText(String.valueOf(ahi));
        // Statuses 1 to 3 share the warning background and colour and differ only in text; any
        // other value, 0 included, is shown as normal.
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
        // NumberTool.txOne formats the variance for display; status 0 counts as normal and any
        // other value as abnormal.
        tvVarianceNum.setText(NumberTool.txOne((float) reportCycle.breath_variance_index));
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

        cycle = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        DateTime startTime = currentDate;
        // Example: starting on the 1st of a 30-day month, plus one month gives the 1st of the next
        // month and minus one day gives the 30th, so num is 30 and the chart gets 30 slots.
        DateTime endTime = startTime.plusMonths(1).minusDays(1);
        int num = endTime.getDayOfMonth();
        xVals = new String[num];
        List<HealthStage> healthStages = new ArrayList<>();
        try {
            // A null stage list makes addAll throw; the catch leaves healthStages empty, so every
            // day takes the else branch and becomes "*".
            healthStages.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // month is taken once from currentDate, so every label in the loop uses the starting
        // month.
        int month = currentDate.getMonthOfYear();
        int k = 0;
        // This walks the days and the stages together, assuming stages are in ascending date
        // order. k is the first stage not yet used. Each day scans forward from k for a stage
        // whose date equals the day as yyyy-MM-dd. A match is used and k moves past it, which also
        // skips any earlier stages that never matched. Every day adds exactly one entry, so cycle
        // ends with num items, the same as xVals. color gets one colour per bar (days with data
        // only), because the chart colours bars by their order.
        for (int i = 0; i < num; i++) {
            DateTime time = currentDate.plusDays(i);
            int day = time.getDayOfMonth();
            // Zero-pads both parts: month 3 and day 7 give "03.07", and month 11 and day 25 give
            // "11.25".
            xVals[i] = (month > 9 ? String.valueOf(month) : "0" + month) + "." + (day >= 10 ? String.valueOf(day) : "0" + day);
            if (k < healthStages.size()) {
                for (int j = k; j < healthStages.size(); j++) {
                    HealthStage item = healthStages.get(j);
                    if (item == null || TextUtils.isEmpty(item.date) || !item.date.equals(time.toString("yyyy-MM-dd"))) {
                        if (j == healthStages.size() - 1) {//没有数据的补上
                            cycle.add("*");
                        }
                        continue;
                    }
                    cycle.add(item.breath + "");
                    // Only 12 to 20 inclusive gets the normal color, so 11 or 21 is colored as
                    // abnormal.
                    if (item.breath > 20 || item.breath < 12) {
                        //异常
                        color.add(-745164);
                    } else {
                        color.add(-16734771);
                    }
                    k = j + 1;
                    break;
                }
            } else {
                //已经补完
                cycle.add("*");
            }
        }
        // Passes an empty title; xVals becomes the x-axis label table, and the "*" days produce no
        // entries.
        setChartData("", xVals, cycle, color);

        // 显示最后一个有数据的日期
        for (int i = xVals.length - 1; i >= 0; i--) {
            String value = cycle.get(i);
            if (!"*".equals(value) && Integer.parseInt(value) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(value + "次/分钟");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }

        ReportBreath breath = reportCycle.health_quality.breath;
        // A status outside -1, 0 and 1 matches no case, so the label keeps its previous text and
        // colour. The average shows 偏高 or 偏低 by direction, while the slowest and fastest rates
        // below show 异常 for both directions.
        switch (breath.average_status) {
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(-745164);
                break;
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(-12737536);
                break;
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(-745164);
                break;
        }
        tv0.setText(breath.average + "次/分钟");

        switch (breath.lowest_status) {
            case 1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(-745164);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(-12737536);
                break;
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(-745164);
                break;
        }
        tv1.setText(breath.lowest + "次/分钟");
        switch (breath.highest_status) {
            case 1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(-745164);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(-12737536);
                break;
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(-745164);
                break;
        }
        tv2.setText(breath.highest + "次/分钟");
        // Shows the advice text from the report as given.
        tvSuggestion.setText(breath.advice);
    }

    private void initChart() {
        //不显示右下角描述文字
        chart.getDescription().setText("");
        chart.setNoDataText("");
        //是否可以缩放
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        //禁止缩放
        chart.setScaleEnabled(false);
        // 背景色
        chart.setDrawGridBackground(false);
        // 不显示图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // x轴设置
        XAxis xAxis = chart.getXAxis();
        // Starting the axis at -0.5 leaves half a slot before the bar at x = 0, so the first bar
        // is drawn whole.
        xAxis.setAxisMinimum(-0.5f);
        // 标签是否显示
        xAxis.setDrawLabels(true);
        // 标签文字颜色
        xAxis.setTextColor(-5000269);
        // 标签位置，默认上
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 避免第一个和最后一个柱状图显示不完整
        xAxis.setAvoidFirstLastClipping(false);
        //设置每个刻度间的间距是1
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // 网格线宽
        xAxis.setGridLineWidth(0);

        // y轴样式设置
        YAxis leftY = chart.getAxisLeft();
        leftY.setDrawLabels(true);
        leftY.setAxisMinimum(0);
        // Fixed 0 to 25 range as the default; setChartData raises the top when a value exceeds 25.
        leftY.setAxisMaximum(25);
        leftY.setLabelCount(6);
        //是否显示粗体线
        leftY.setDrawAxisLine(false);
        //左侧标签文字颜色
        leftY.setTextColor(-1728053248);
        //显示每个刻度点的横线
        leftY.setDrawGridLines(true);

        // 右侧y轴设置
        YAxis rightY = chart.getAxisRight();
        rightY.setDrawLabels(false);
        //是否显示粗体线
        rightY.setDrawAxisLine(false);
        //是否显示每个刻度点的横线
        rightY.setDrawGridLines(false);

        List<Integer> list = new ArrayList<>();
        list.add(-16734771);
        // Seeds the chart with an empty dataset and one colour, so the first real data takes the
        // reuse branch in setChartData.
        setChartData("", new String[]{}, new ArrayList<>(), list);
    }

    private void setChartData(String watchText, String[] xValues, List<String> yValues, List<Integer> colors) {
        List<BarEntry> values = new ArrayList<>();
        // max starts at 25, so a month whose rates stay at or below 25 keeps the default scale.
        int max = 25;
        for (int i = 0; i < yValues.size(); i++) {
            if ("*".equals(yValues.get(i))) {//无数据
                continue;
            }
            float val = Float.parseFloat(yValues.get(i).trim());
            values.add(new BarEntry(i, val));
            if (val > max) {
                max = (int) Math.ceil(val);
            }
        }
        int size = 5;
        // Lifts the top to the next multiple of 5 above max: 27.3 gives max 28, size 28 / 5 + 1 =
        // 6, max 30 and an axis step of 6. A max of exactly 30 gives size 7 and a top of 35.
        if (max > 25) {
            size = max / 5 + 1;
            max = 5 * size;
        }
        YAxis leftY = chart.getAxisLeft();
        leftY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates each axis value to a whole number for its label.
                return "" + (int) value;
            }
        });
        // Clears any earlier custom maximum before setting the new one, so the top can shrink as
        // well as grow between months.
        leftY.resetAxisMaximum();
        leftY.setAxisMaximum(max);
        leftY.setGranularity(size);
        XAxis xAxis = chart.getXAxis();

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Negative positions, such as the -0.5 minimum, get no label; the modulo keeps
                    // any index within xValues, so with 31 labels, position 5 shows xValues[5].
                    if (value >= 0 && xValues.length > 0) {
                        return xValues[((int) (value % xValues.length))];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            // When a dataset exists, its entries and colours are swapped in place; otherwise a new
            // one is built without value labels. Either way the notify and redraw calls are posted
            // through mActivity.runOnUiThread.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(colors);
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // create a dataset and give it a type
                BarDataSet set1 = new BarDataSet(values, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                //柱状图颜色
                set1.setColors(colors);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                //设置柱状图宽度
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
}
