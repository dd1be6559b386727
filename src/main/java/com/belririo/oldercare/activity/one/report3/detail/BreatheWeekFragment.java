/*
 * Shows one week of breathing results: a score arc, AHI and breathing-variance figures, a
 * seven-day bar chart of the daily breathing rate, the average, lowest and highest rates, and
 * advice. initView sets up the chart, and initData attaches to the activity-scoped
 * ReportViewModel. Its week date sets the last day of the shown range, and its week cycle triggers
 * freshReport, which either fills every view through updateReport or resets them through
 * clearReport. Tapping a bar posts its day index on the event bus, and receiveEvent turns that
 * index back into the caption above the chart. Info icons and rows build a TipBody from the
 * current reportCycle and open it in a bottom popup, with "--" placeholders when no report is
 * loaded.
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
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 呼吸详情周报
 */
public class BreatheWeekFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;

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
    TextView tvChart0;//时间
    @BindView(R.id.tvChart1)
    TextView tvChart1;//呼吸率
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

    /**
     * Seeded from the view model in initData and then kept in step with it by an observer.
     */
    boolean elderMode = true;

    /**
     * Caption labels indexed by day position, where 0 is the oldest of the seven shown days and 6
     * is currentDate.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Breathing rate as text for each shown day, with "*" for a day without data. After
     * updateReport it holds seven entries; after clearReport it is empty. Selection events index
     * into it.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Report for the selected week. It stays null until the view model supplies one, and while
     * null the tips show placeholders and the voice icon does nothing.
     */
    ReportCycle reportCycle;
    ReportViewModel reportViewModel;
    /**
     * Last day of the shown week; the date label and the chart cover this day and the six days
     * before it.
     */
    DateTime currentDate;

    @Override
    protected void initView(Bundle savedInstanceState, View fragmentRootView, Bundle arguments) {
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is the day position 0–6 given to BarEntry in setChartData, so the
                // int cast yields the index into cycle and xVals that receiveEvent uses.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_BREATH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_breathe_week;
    }

    @Override
    protected void initData() {
        // The view model is scoped to the activity, so the week date, week cycle and elder mode
        // are shared with the activity rather than owned by this fragment.
        ViewModelProvider.AndroidViewModelFactory activityViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), activityViewModelFactory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a not-yet-set (null) value into false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        // Reading the week date here, before the cycle observer is registered, sets currentDate
        // before updateReport needs it to work out each chart day. If the date is null, the call
        // throws and the exception is only logged.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            // The start is six days before the end, so the label spans seven days inclusive; for
            // example, an end on the 14th of a month shows a start on the 8th.
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Reads the LiveData value again instead of using the dateTime argument, and
                    // formats the range the same way as the first read.
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every new value, null included, replaces reportCycle and redraws the page. Observing
        // with this ties the updates to the fragment's lifecycle.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                BreatheWeekFragment.this.reportCycle = reportCycle;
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
                // The fragment only announces the tap on the date label; the calendar is opened by
                // whoever handles this event code.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
        }
    }


    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // Voice playback is requested only once a report is loaded.
                if (reportCycle == null) return;
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 9));
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                // Like the calendar tap, this only posts an event code with empty data for a
                // listener elsewhere.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    /**
     * 提示内容
     *
     * @param view
     */
    @OnClick({R.id.ivTip1, R.id.ivTip0})
    public void showTips2(View view) {
        // Each case builds a TipBody from the matching breath field. When reportCycle is null, the
        // tip gets an empty status word, the colour for status 0, a false flag and "--" as the
        // value. AHI wording uses TipStatusType.AHI; the variance index uses DEFAULT.
        int viewId = view.getId();
        TipBody item = null;
        switch (viewId) {
            case R.id.ivTip1:
                //ahi
                item = new TipBody("参考范围：<5次/小时",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.ahi_status, TipStatusType.AHI) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.ahi_status),
                        reportCycle != null,
                        "AHI", reportCycle != null ? reportCycle.health_quality.breath.ahi + "" : "--", "", TipContentType.DEFAULT,
                        "　　老年人的AHI（睡眠呼吸暂停低通气指数）用于评估睡眠期间呼吸暂停和低通气事件的严重程度。AHI通过计算每小时睡眠中呼吸暂停和低通气事件的总次数来确定。\n" +
                                "轻度睡眠呼吸暂停：5 ≤ AHI < 15次/小时\n" +
                                "中度睡眠呼吸暂停：15 ≤ AHI < 30次/小时\n" +
                                "重度睡眠呼吸暂停：AHI ≥ 30次/小时\n" +
                                "　　老年人AHI指数异常，会导致心血管疾病风险增加、日间嗜睡与认知功能下降、代谢问题、精神健康问题以及呼吸系统负担加重，对于已有慢性阻塞性肺疾病（COPD）或其他呼吸系统疾病的老年人，AHI指数异常可能加重病情。");
                break;
            case R.id.ivTip0:
                //呼吸变异指数
                item = new TipBody("参考范围：<6",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.variance_index_status),
                        reportCycle != null,
                        "呼吸变异指数", reportCycle != null ? reportCycle.health_quality.breath.variance_index + "" : "--", "", TipContentType.DEFAULT,
                        "　　指综合呼吸率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。指数＜6为正常，≥6为异常。");
                break;
        }

        // item stays null only for a view id that no case handles, and then no popup opens.
        if (item != null) {
            showTip(item);
        }
    }


    /**
     * 提示内容
     *
     * @param view
     */
    @OnClick({R.id.llItem2, R.id.llItem1, R.id.llItem0})
    public void showTips(View view) {
        // Same pattern as showTips2 for the three rate rows. The average uses
        // TipStatusType.PRESSURE wording, and the lowest and highest use DEFAULT; all three carry
        // the unit 次/分钟.
        int viewId = view.getId();
        TipBody item = null;
        switch (viewId) {
            case R.id.llItem0:
                //平均呼吸率
                item = new TipBody("参考范围：12-20次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.average_status),
                        reportCycle != null,
                        "平均呼吸率", reportCycle != null ? reportCycle.health_quality.breath.average + "" : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　平均呼吸率是指在一定时间内呼吸周期（一次完整的吸气加呼气过程）的平均次数。老年人在静息状态下的平均呼吸率范围是每分钟12至20次。\n" +
                                "　　对于老年人，呼吸率的异常可能是多种疾病的早期信号，因此一旦发现呼吸频率偏离正常范围，应及时就医。此外，保持良好的生活习惯，定期进行健康检查，对于预防和早期发现呼吸系统疾病也非常重要。");

                break;
            case R.id.llItem1:
                //最慢呼吸率
                item = new TipBody("参考范围：≥12次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.lowest_status),
                        reportCycle != null,
                        "最慢呼吸率", reportCycle != null ? reportCycle.health_quality.breath.lowest + "" : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　最慢呼吸率是指在特定时间段里记录到的最低呼吸频率。如果呼吸频率低于每分钟12次，则被视为呼吸过缓。\n" +
                                "　　呼吸过缓可导致氧气供应不足，影响大脑和身体其他器官的功能，严重时可引起意识模糊、昏迷，甚至生命危险。");
                break;
            case R.id.llItem2:
                //最快呼吸率
                item = new TipBody("参考范围：≤20次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.breath.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.breath.highest_status),
                        reportCycle != null,
                        "最快呼吸率", reportCycle != null ? reportCycle.health_quality.breath.highest + "" : "--", "次/分钟", TipContentType.DEFAULT,
                        "　　最快呼吸率是指在特定时间段里记录到的最高呼吸频率。如果呼吸频率超过每分钟20次，通常被认为是呼吸过速。\n" +
                                "　　呼吸过速可导致氧气摄入不足，身体组织缺氧，引起心慌、心悸、头晕、乏力等症状，长期可能加重心脏负担，影响整体健康状态。");
                break;
        }

        if (item != null) {
            showTip(item);
        }
    }

    private void showTip(TipBody item) {
        // Opens a bottom sheet with a shaded background that closes on an outside touch, cannot be
        // dragged, and keeps the navigation bar white while shown.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), item))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // The same event is produced by this fragment's own bar selection in initView, and its
        // data is the day index.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_BREATH) {
            try {
                if (cycle == null && cycle.size() < (int) event.getData() && (int) event.getData() >= 7) {
                    return;
                }
                // An index that cycle does not hold, including any index after clearReport emptied
                // it, throws inside the try and leaves the caption unchanged.
                String data = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(data + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A null cycle from the view model resets the page, and any other value redraws it fully.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    /**
     * Resets every section to placeholders: the arc animates back to 0, the value texts show "--",
     * and the status badges are hidden but keep their layout space.
     */
    private void clearReport() {
        //score
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xFF3DA400);
        tvAhiNum.setText("--");
        tvAhiNum.setTextColor(0xFF00A5CD);
        tvAhiStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xFF00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        //chart
        tvChart0.setText("");
        tvChart1.setText("");
        // Emptying cycle keeps a later bar selection from showing values from the previous week.
        cycle = new ArrayList<>();
        //chart
        if (chart.getData() != null) {
            //图表
            BarData data = (BarData) chart.getData();
            //更新数据
            data.clearValues();
            //通知数据已经改变
            chart.notifyDataSetChanged();
            //刷新图表
            chart.invalidate();
        }
        //data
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
     * Fills the sections in page order: score, AHI, variance, chart, then the three rate rows and
     * advice. The chart step derives each day from currentDate, so currentDate must already be
     * set.
     */
    private void updateReport(ReportCycle item) {
        //score
        int status = item.health_quality.breath.status;
        // -1 gives 较差 with the arc at 35, 0 gives 一般 at 65, and 1 gives 良好 at 80. Any other value,
        // for example 2, falls to default and shows 优秀 at 95.
        switch (status) {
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

        //ahi
        float ahi = item.ahi_index;
        // The number shown comes from item.ahi_index, while the badge below comes from
        // health_quality.breath.ahi_status.
        tvAhiNum.setText(String.valueOf(ahi));
        // Only 1, 2 and 3 get a graded orange badge. Any other value, including 0 or a negative
        // one, shows 正常 in blue.
        switch (item.health_quality.breath.ahi_status) {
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

        //呼吸变异指数
        tvVarianceNum.setText(NumberTool.txOne((float) item.breath_variance_index));
        // Only status 0 counts as normal; any other value, negative ones included, shows 异常 in
        // orange.
        if (item.health_quality.breath.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        //chart
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<HealthStage> healthStageList = new ArrayList<>();
        try {
            // If the stage list is missing, the throw is caught and the list stays empty, so every
            // day then gets "*".
            healthStageList.addAll(item.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // index is a cursor into healthStageList that only moves forward. Each day is matched
        // against entries at or after the cursor, so the list is expected in ascending date order.
        // Entries skipped before a match are never looked at again. colors gets one colour per
        // bar (days with data only), because the chart colours bars by their order.
        int index = 0;
        // Each pass adds exactly one entry to cycle: "*" once the cursor is past the end, the rate
        // on a match, or "*" when the scan reaches the last entry without a match. For stages
        // dated at day positions 1 and 4, cycle becomes "*", r1, "*", "*", r4, "*", "*". Days 5
        // and 6 take the first branch because the cursor already equals the list size.
        for (int i = 0; i < 7; i++) {
            //已经是要展示的第几天
            DateTime dayView = currentDate.minusDays(6 - i);
            if (index >= healthStageList.size()) {
                cycle.add("*");
            }
            for (int j = index; j < healthStageList.size(); j++) {
                HealthStage healthStage = healthStageList.get(j);
                // Stage dates must be exactly in yyyy-MM-dd text form; any other format never
                // matches, and that day gets "*".
                String dateTP = dayView.toString("yyyy-MM-dd");
                if (healthStage == null || TextUtils.isEmpty(healthStage.date) || !healthStage.date.equals(dateTP)) {
                    if (j == healthStageList.size() - 1) {
                        cycle.add("*");
                    }
                    continue;
                }
                index = j + 1;
                cycle.add(healthStage.breath + "");
                // A bar is coloured orange when the value is above 20 or below 12, and blue
                // otherwise.
                if (healthStage.breath > 20 || healthStage.breath < 12) {
                    colors.add(0xFFF4A134);
                } else {
                    colors.add(0xFF00A5CD);
                }
                //找到了当天数据了
                break;
            }
        }
        String title = "";
        // The axis labels are the fixed Monday-to-Sunday names, whatever weekday currentDate falls
        // on.
        String[] week0 = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        setChartData(title, week0, cycle, colors);
        //最后一个有数据的日期，"*"表示当天没有数据
        for (int i = xVals.length - 1; i >= 0; i--) {
            // Walks back from the newest day and captions the first day whose value is neither "*"
            // nor 0. For example, if only position 4 holds 16, the caption becomes 周五 with 16次/分钟.
            // If no day qualifies, the pass at i = 0 shows the last label with an empty rate.
            // Integer.parseInt needs whole-number text here.
            String cs = cycle.get(i);
            int rt = "*".equals(cs) ? 0 : Integer.parseInt(cs);
            if (rt != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(cs + "次/分钟");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
                break;
            }
        }

        //data
        ReportBreath breath = item.health_quality.breath;
        // A status outside -1, 0 and 1 matches no case and leaves the previous text and colour in
        // place; the same holds for the two switches below.
        switch (breath.average_status) {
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
        tv0.setText(breath.average + "次/分钟");
        // For the lowest and highest rates, -1 and 1 both read 异常, so only the colour shows that
        // the value is out of range, not which way.
        switch (breath.lowest_status) {
            case -1:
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

        tv1.setText(breath.lowest + "次/分钟");
        switch (breath.highest_status) {
            case -1:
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
        tv2.setText(breath.highest + "次/分钟");
        // The advice text is shown as the report provides it.
        tvSuggestion.setText(breath.advice);
    }


    private void initChart() {
        //去除图表的说明
        chart.getDescription().setText("");
        //没有数据的时候要显示的字符串
        chart.setNoDataText("");
        //是否可以手势缩放
        chart.setPinchZoom(false);
        //是否绘制背景的阴影长方形
        chart.setDrawBarShadow(false);
        //是否绘制背景的网格
        chart.setDrawGridBackground(false);
        //设置不能缩放
        chart.setScaleEnabled(false);
        //是否绘制背景的网格
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        // 设置X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(7);
        // With limits of -0.5 to 6.5, the seven positions 0–6 sit centred with half a slot of
        // margin, so the first and last bars are not cut off.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        //X轴上标签
        xAxis.setDrawLabels(true);
        //X轴上标签颜色
        xAxis.setTextColor(0xFFB3B3B3);
        //X轴上标签的位置 放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(false);
        //是否绘制X轴的网格 不绘制
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one label per integer position, so labels never fall between
        // days.
        xAxis.setGranularity(1);
        xAxis.setGridLineWidth(0);
        // 设置Y轴
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        //Y方向最小的坐标
        axisLeft.setAxisMinimum(0f);
        //Y方向最大的坐标
        axisLeft.setAxisMaximum(25f);
        //分成几个区域 5等分
        axisLeft.setLabelCount(6);
        //是否绘制Y轴线
        axisLeft.setDrawAxisLine(false);
        //Y轴标签颜色
        axisLeft.setTextColor(0x99000000);
        //是否绘制Y轴的方向的网格线
        axisLeft.setDrawGridLines(true);
        // The right axis is hidden completely, so only the left axis carries the rate scale.
        YAxis axisRight = chart.getAxisRight();
        //不显示Y轴
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        List<Integer> list = new ArrayList<>();
        list.add(0xFF00A5CD);
        String title = "";
        String[] week = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // Building an empty one-colour data set here means every later setChartData call takes the
        // branch that updates the existing set.
        setChartData(title, week, new ArrayList<>(), list);
    }

    /**
     * Turns the text values into bar entries, scales the left axis to fit them, installs the label
     * formatters, and then either updates the existing data set or creates the first one.
     */
    private void setChartData(String title, final String[] xVals, List<String> yVals, List<Integer> colors) {
        List<BarEntry> list = new ArrayList<>();
        //柱状图Y的最大坐标
        int maxValue = 25;
        //添加数据
        for (int i = 0; i < yVals.size(); i++) {
            //有数据，没有数据就不添加了
            if (!"*".equals(yVals.get(i))) {
                // x is the value's position in yVals, so a "*" day leaves an empty slot rather
                // than shifting later bars. The text is trimmed before parsing.
                float value = Float.parseFloat(yVals.get(i).trim());
                list.add(new BarEntry(i, value));
                if (value > maxValue) {
                    maxValue = (int) Math.ceil(value);
                }
            }
        }
        // The default scale is 0–25 with a step of 5. A larger value rescales the axis: for 27.3,
        // maxValue becomes 28, then k = 28 / 5 + 1 = 6 and the maximum is 30 with a granularity of
        // 6.
        int k = 5;
        //分段步骤
        if (maxValue > 25) {
            k = maxValue / 5 + 1;
            maxValue = k * 5;
        }

        final YAxis axisLeft = chart.getAxisLeft();
        // The cast truncates the left-axis labels to whole numbers.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // The previous maximum is cleared before the new one is set, so the scale can shrink back
        // after a week with a high value.
        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(maxValue);
        axisLeft.setGranularity(k);
        //X轴坐标显示内容
        final XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Taking value % length maps any non-negative position to a weekday label;
                    // negative positions get an empty label.
                    if (value >= 0 && xVals.length > 0)
                        return xVals[(int) (value % xVals.length)];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        try {
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {

                // The existing first data set is reused: its entries are replaced, and its colours
                // are applied to the entries in order.
                BarDataSet barDataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                barDataSet.setValues(list);
                barDataSet.setColors(colors);
                // The redraw is posted to the UI thread after the values have been swapped.
                mActivity.runOnUiThread(() -> {
                    //更新数据
                    chart.getData().notifyDataChanged();
                    //通知数据已经改变
                    chart.notifyDataSetChanged();
                    //刷新图表
                    chart.invalidate();
                });
            } else {
                BarDataSet barDataSet = new BarDataSet(list, "");
                // No value text is drawn above the bars, and a selected bar is highlighted at
                // alpha 120.
                barDataSet.setDrawValues(false);
                barDataSet.setHighLightAlpha(120);
                barDataSet.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);
                BarData data = new BarData(dataSets);
                // Each bar takes 0.2 of its one-unit slot, which leaves wide gaps between the
                // seven days.
                data.setBarWidth(0.2f);
                chart.setBorderWidth(0);
                chart.setData(data);
                mActivity.runOnUiThread(() -> {
                    //更新数据
                    chart.getData().notifyDataChanged();
                    //通知数据已经改变
                    chart.notifyDataSetChanged();
                    //刷新图表
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
