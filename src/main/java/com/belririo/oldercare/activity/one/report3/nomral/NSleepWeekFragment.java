/*
 * Shows one week of sleep report data. This includes a score with five stars and a week-on-week
 * hint, a seven-day bedtime-to-wake range chart, a bar chart of recent quality scores, a
 * stage-share pie and an expandable list of metrics that open tip popups. initView gets the
 * ReportViewModel shared at activity scope, keeps currentDate in step with its week date, and sets
 * up the charts and the list adapter. initData then observes the week cycle, and each value runs
 * freshReport, which either fills the views through updateReport or resets them to placeholders
 * through clearReport. showCycleSleep builds csList, which is also read by receiveEvent when a
 * chart day is tapped and by updateReport to label the latest day with data.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.adapter.NormalContentAdapter;
import com.belririo.oldercare.activity.one.report3.model.ReportContentItem;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.model.report.ReportStatusStage;
import com.belririo.oldercare.model.report.cycle.CycleRangerStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.model.report.cycle.SleepStage;
import com.belririo.oldercare.out.bean.LeaveBedBean;
import com.belririo.oldercare.out.chart.RangeBarChartInViewPager;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The observer registered in initData calls into charts and the adapter that initView creates, so
 * initView must have run before any week cycle is delivered.
 */
public class NSleepWeekFragment extends MyBaseFragment<BasePresenter>{

    @BindView(R.id.tvGrade)
    TextView tvGrade;

    @BindView(R.id.tvCareTip)
    TextView tvCareTip;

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
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.rbc1)
    RangeBarChartInViewPager rbc1;

    @BindView(R.id.tvChart0)
    TextView tvChart0;//周一···
    @BindView(R.id.tvChart1)
    TextView tvChart1;//入睡时间
    @BindView(R.id.tvChart2)
    TextView tvChart2;//睡眠时长


    @BindView(R.id.trChart)
    TopRoundBarChartInViewPager trChart;
    /**
     * Last day of the shown week, taken from the view model. It stays null until a week date is
     * set, and updateReport and showCycleSleep dereference it when building labels and per-day
     * dates.
     */
    DateTime currentDate;


    @BindView(R.id.tvLastRange)
    TextView tvLastRange;

    boolean elderMode = true;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    ReportViewModel reportViewModel;
    /**
     * Latest week report. Null means no report, and checkPopup and showTips2 test it for null so
     * that popups show "--" values instead of reading its fields.
     */
    ReportCycle reportCycle;



    /**
     * Day labels, Monday first. Index 0 to 6 is also the x position in both charts and the index
     * into csList, so the three must stay in the same order.
     */
    String[] xVals = new String[]{"周一","周二","周三","周四","周五","周六","周日",};

    /**
     * One stage per day, rebuilt from scratch by each showCycleSleep call. receiveEvent and the
     * latest-day loop in updateReport read it by day index.
     */
    List<CycleRangerStage> csList = new ArrayList<>();
    /**
     * Hours between two y-axis labels of the range chart. showCycleSleep writes it and the axis
     * value formatters read it whenever the chart redraws.
     */
    volatile int cycleYDuring = 1;


    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.tvSleep0)
    TextView tvSleep0;
    @BindView(R.id.tvSleep1)
    TextView tvSleep1;
    @BindView(R.id.tvSleep2)
    TextView tvSleep2;
    @BindView(R.id.tvSleep3)
    TextView tvSleep3;
    @BindView(R.id.tvSleep4)
    TextView tvSleep4;

    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.ivGradeStatus)
    ImageView ivGradeStatus;
    @BindView(R.id.tvCompare)
    TextView tvCompare;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvReason)
    TextView tvReason;

    /**
     * Whether the detail list shows every item or only the first two. Both updateReport and
     * clearReport reset it to false, so a new report always opens collapsed.
     */
    boolean showMore = false;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Seven detail items built by updateReport or clearReport. It stays null until one of them
     * runs, and onShowMore relies on that null to do nothing.
     */
    List<ReportContentItem> itemList;
    NormalContentAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState, View root, Bundle arguments) {
        // Scoping the provider to requireActivity() returns the activity's ReportViewModel
        // instance, so the week date, elder mode and week cycle come from state that other
        // components of the same activity can set.
        reportViewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a not-yet-set LiveData value into false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isElderMode) {
                LogUtil.e("==sleep==onChanged4");
                elderMode = isElderMode;
            }
        });
        // The week date may not be set yet. Then currentDate is null, minusDays throws, and the
        // catch leaves the date label as it was. The label runs from six days before currentDate
        // to currentDate, so it covers seven days in "MM.dd~MM.dd" form.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Same update as above, run on every later change of the week date. It reads getValue()
        // again rather than the parameter, which gives the same value inside onChanged.
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });


        // The candle chart and the bar chart get their data objects here, and the adapter is
        // created. clearReport, setLastWeekChartData and setDetailList all assume these exist.
        initCycleChart();
        initChart2();
        initPieChart();
        initRv();



        // A tapped candle's x value is the day index 0 to 6. It is posted on the event bus, and
        // receiveEvent picks the same event code back up to show that day's times.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_SLEEP, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    @Override
    protected void initData() {
        // Every emission replaces reportCycle and redraws the whole report. A null value leads
        // freshReport to clear everything.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle rCycle) {
                reportCycle = rCycle;
                freshReport();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_sleep_week;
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
        // A tap on the date range asks, through the event bus with empty data, for a week
        // calendar.
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        // A tap on llBottom posts the mode-update loading event with empty data and does nothing
        // else here.
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Before the first report or clear there is no list, and setDetailList would fail on
        // itemList, so the toggle is ignored.
        if (itemList == null) return;
        showMore = !showMore;
        setDetailList();
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // The event data is the day index posted by the range chart's selection listener.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_SLEEP) {
            try {
                // The early return applies only when csList is null or when the index is both
                // beyond its size and at least 7. Any other index outside the list reaches get,
                // which throws, and the catch leaves the three texts unchanged.
                if (csList == null || (csList.size() < (int)event.getData() && ((int)event.getData() >= 7))) {
                    return;
                }
                // A day marked "---" still has a stage, with no times set. Its texts come from
                // whatever start, end and duration values the new stage holds.
                CycleRangerStage crs = csList.get((int) event.getData());
                DateTime dtSleep = new DateTime(crs.start);
                DateTime dtWake = new DateTime(crs.end);
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText("入睡：" + dtSleep.toString("HH:mm") + " / 起床：" + dtWake.toString("HH:mm"));
                // duration is in milliseconds, so it is divided down to minutes before formatting.
                // For example, 27,000,000 ms becomes 450 minutes.
                tvChart2.setText(Tool.formatTime(crs.duration / 1000 / 60));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A null report after a non-null one must clear the old values, so both branches run on every
     * emission.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    /**
     * Reads nested report fields without null checks, so they must all be present. showCycleSleep
     * must run before the latest-day loop below, because that loop reads the csList it builds.
     */
    private void updateReport(ReportCycle reportCycle) {
        //睡眠分数及内容
        int sleepBalance = reportCycle.sleep_balance_index;

        tvGrade.setText(String.valueOf(sleepBalance));
        String compare = reportCycle.sleep_quality.compare_last_tips;
        // Empty or one-character tips hide the arrow. Longer tips containing "提" show a green up
        // arrow, those containing "降低" a red down arrow, and any other text hides both arrow and
        // text.
        if (compare.length() > 1) {
            if (compare.contains("提")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                tvCompare.setText(compare);
            } else if (compare.contains("降低")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                tvCompare.setText(compare);
            } else {
                ivGradeStatus.setVisibility(View.INVISIBLE);
                tvCompare.setText("");
            }
        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }


        // Integer division gives a 0 to 10 scale for scores 0 to 100, and negative scores are
        // clamped to 0. For example, 73 gives 7: stars 1 to 3 full, star 4 half, star 5 empty.
        int stars = sleepBalance / 10;

        if (stars < 0) {
            stars = 0;
        }
        // Star n is full when stars is at least 2n and half when stars equals 2n-1, so each score
        // step of 10 adds half a star.
        if (stars >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else if (1 == stars) {
            ivStar1.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar1.setImageResource(R.mipmap.ic_star_zero);
        }
        if (stars >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else if (3 == stars) {
            ivStar2.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar2.setImageResource(R.mipmap.ic_star_zero);
        }

        if (stars >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else if (5 == stars) {
            ivStar3.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar3.setImageResource(R.mipmap.ic_star_zero);
        }

        if (stars >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else if (7 == stars) {
            ivStar4.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar4.setImageResource(R.mipmap.ic_star_zero);
        }

        // The fifth star is full only at exactly 10, which means a score of 100 to 109.
        if (stars == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == stars) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }

        //判断趋势，周环比


        DateTime lastSunday = currentDate.minusWeeks(1);
        // The previous week is the seven days ending one week before currentDate, shown as
        // "(MM/dd-MM/dd)".
        tvLastRange.setText("(" + lastSunday.minusDays(6).toString("MM/dd") + "-" + lastSunday.toString("MM/dd") + ")");

        ArrayList<SleepStage> sleepStage = reportCycle.sleep_quality.sleep_stage;

        //底部周表
        ArrayList<String> lastWeekList = reportCycle.sleep_quality.latest_quality_list;
        ArrayList<String> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Each entry is expected as "label:score" with an integer score. A score under 60 is
        // orange, anything else blue. Entries that do not split into two parts become "*". That
        // keeps their index, so the later bars stay aligned with their day; they get no bar and
        // so no colour, as the chart colours bars in order.
        for (String v : lastWeekList) {
            String[] s = v.split(":");
            if (s.length == 2) {
                values.add(s[1]);
                // Integer.parseInt throws on a non-integer score. That exception is not caught
                // here, so it stops updateReport before the later views are filled.
                if (Integer.parseInt(s[1]) < 60) {
                    colors.add(0xFFF4A134);
                } else {
                    colors.add(0xFF00A5CD);
                }
            } else {
                values.add("*");
            }
        }
        // values and colors may differ in length when some entries became "*", because only real
        // scores get a colour.
        setLastWeekChartData(values, colors);


        //睡眠时间
        int sleepTime = reportCycle.sleep_quality.sleep_detail.total_sleep_time;
        // total_sleep_time is in minutes. For example, 425 gives 7 hours and the zero-padded
        // minute string "05".
        int hours = sleepTime / 60;
        int min1 = sleepTime % 60;
        String min;
        if (min1 < 10) {
            min = "0" + min1 + "";
        } else {
            min = min1 + "";
        }
        // With no full hour, only minutes are passed on, so a value like 45 is built without an
        // hour part.
        if (hours > 0) {
            tvTotal.setText(NumberTool.buildSleepTime(requireContext(), String.valueOf(hours), min, 14));
        } else {
            tvTotal.setText(NumberTool.buildSleepTime(requireContext(), min, 14));
        }

        //入睡时间
        tvStartTime.setText(reportCycle.start_sleep_time.substring(0, 5));
        //起床时间
        tvEndTime.setText(reportCycle.end_sleep_time.substring(0, 5));
        //睡眠评价
        tvCareTip.setText(reportCycle.sleep_quality.tips.replace("#", ""));
        // If sleepStage is null, size() throws before either array is replaced. showCycleSleep
        // then receives two empty arrays and draws no days.
        String[] startArray = new String[0];
        String[] endArray = new String[0];
        try {
            startArray = new String[sleepStage.size()];
            endArray = new String[sleepStage.size()];
            for (int i = 0; i < sleepStage.size(); i++) {
                startArray[i] = sleepStage.get(i).bed_time;
                endArray[i] = sleepStage.get(i).out_bed_time;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // showCycleSleep indexes this array with each stage index, so at most seven stages can be
        // shown.
        String[] xVals = {"周一", "周二", "周三", "周四", "周五", "周六", "周日",};
        // Rebuilds csList and the range chart for the new week. It must precede the latest-day
        // loop below.
        showCycleSleep(xVals, startArray, endArray);

        //显示最后一个有数据的时间
        for (int i = 6; i >= 0; i--) {
            // This reads indices 6 down to 0; a day missing from csList counts as a day without
            // data. If no day has data, the label falls back to Sunday and the texts are cleared.
            CycleRangerStage crs = i < csList.size() ? csList.get(i) : new CycleRangerStage();
            DateTime dtSleep = new DateTime(crs.start);
            DateTime dtWake = new DateTime(crs.end);
            // The loop runs from Sunday backwards and stops at the first day with data. For
            // example, if only Monday and Wednesday have data, Wednesday's times are shown.
            if (crs.hadData) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText("入睡：" + dtSleep.toString("HH:mm") + " / 起床：" + dtWake.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(crs.duration / 1000 / 60));
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[6]);
                tvChart1.setText("");
                tvChart2.setText("");
            }
        }


        //---------------------------------------取各阶段睡眠占比----------------------------------------------------//
        ReportStatusStage deepStage = reportCycle.sleep_quality.sleep_detail.deep_stage;
        ReportStatusStage shallowStage = reportCycle.sleep_quality.sleep_detail.shallow_stage;
        ReportStatusStage wakeStage = reportCycle.sleep_quality.sleep_detail.awake_stage;
        ReportStatusStage remStage = reportCycle.sleep_quality.sleep_detail.rem_stage;
        ReportStatusStage leave_bedStage = reportCycle.sleep_quality.sleep_detail.out_bed_stage;
        ArrayList<LeaveBedBean> out_bed_list = reportCycle.sleep_quality.sleep_detail.out_bed_list;

        //---------------------------------------占比饼图----------------------------------------------------//
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Percent strings are parsed as floats. The three slices and colors3 share the order deep,
        // shallow, REM, and the chart colours slices in that order.
        entries.add(new PieEntry(Float.parseFloat(deepStage.percent), "深睡"));
        entries.add(new PieEntry(Float.parseFloat(shallowStage.percent), "浅睡"));
        entries.add(new PieEntry(Float.parseFloat(remStage.percent), "REM"));
        PieDataSet set = new PieDataSet(entries, "");
        ArrayList<Integer> colors3 = new ArrayList<>();
        colors3.add(0xFF6F5ABD);
        colors3.add(0xFF00A5CD);
        colors3.add(0xFFBEE4ED);
        set.setColors(colors3);
        PieData data = new PieData(set);
        data.setDrawValues(false);
        mPieChart.setData(data);
        mPieChart.invalidate();


        // The five stage durations go through NumberTool for display. Awake and out-of-bed time
        // are shown here but are not slices of the pie.
        tvSleep0.setText(NumberTool.buildNormalSleepTime(requireContext(), deepStage.duration));
        tvSleep1.setText(NumberTool.buildNormalSleepTime(requireContext(), shallowStage.duration));
        tvSleep2.setText(NumberTool.buildNormalSleepTime(requireContext(), remStage.duration));
        tvSleep3.setText(NumberTool.buildNormalSleepTime(requireContext(), wakeStage.duration));
        tvSleep4.setText(NumberTool.buildNormalSleepTime(requireContext(), leave_bedStage.duration));


        //展示列表
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item0 = new ReportContentItem();
        ReportContentItem item1 = new ReportContentItem();
        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        ReportContentItem item4 = new ReportContentItem();
        ReportContentItem item5 = new ReportContentItem();
        ReportContentItem item6 = new ReportContentItem();

        item0.title = "平均睡眠时长";
        item0.tip = "参考值：6-9小时";
        // Reuses hours and the padded minutes from above. For example, 425 minutes gives "7小时05分",
        // and 45 minutes gives "45分钟".
        item0.num = hours > 0 ? hours + "小时" + min + "分" : min + "分钟";
        item0.status = reportCycle.sleep_quality.sleep_detail.total_sleep_time_status;
        // Only -1, 0 and 1 have a text. Any other status leaves statusTxt as the new item holds
        // it.
        switch (item0.status) {
            case -1:
                item0.statusTxt = "偏少";
                break;
            case 0:
                item0.statusTxt = "正常";
                break;
            case 1:
                item0.statusTxt = "偏多";
                break;
        }


        item1.title = "平均深睡占比";
        item1.tip = "参考值：10%-25%";
        // Concatenating the parsed float adds a decimal, so a percent of "18" is shown as "18.0%".
        // The same applies to the shallow and REM items.
        item1.num = Float.parseFloat(deepStage.percent) + "%";
        item1.status = deepStage.status;
        switch (item1.status) {
            case -1:
                item1.statusTxt = "偏少";
                break;
            case 0:
                item1.statusTxt = "正常";
                break;
            case 1:
                item1.statusTxt = "偏多";
                break;
        }


        item2.title = "平均浅睡占比";
        item2.tip = "参考值：50%-65%";
        item2.num = Float.parseFloat(shallowStage.percent) + "%";
        item2.status = shallowStage.status;
        switch (item2.status) {
            case -1:
                item2.statusTxt = "偏少";
                break;
            case 0:
                item2.statusTxt = "正常";
                break;
            case 1:
                item2.statusTxt = "偏多";
                break;
        }


        item3.title = "平均REM占比";
        item3.tip = "参考值：10%-25%";
        item3.num = Float.parseFloat(remStage.percent) + "%";
        item3.status = remStage.status;
        switch (item3.status) {
            case -1:
                item3.statusTxt = "偏少";
                break;
            case 0:
                item3.statusTxt = "正常";
                break;
            case 1:
                item3.statusTxt = "偏多";
                break;
        }


        item4.title = "平均清醒时长";
        item4.tip = "";
        // Awake time is formatted by CommonUtils, unlike total sleep time, which is built from
        // hours and minutes above.
        item4.num = CommonUtils.getTimeString(wakeStage.duration);
        item4.status = wakeStage.status;
        switch (item4.status) {
            case -1:
                item4.statusTxt = "偏少";
                break;
            case 0:
                item4.statusTxt = "正常";
                break;
            case 1:
                item4.statusTxt = "偏多";
                break;
        }


        item5.title = "平均睡眠潜伏期";
        item5.tip = "参考值：≤50分钟";
        // Latency goes through Tool.formatTime, the same formatter used for chart durations in
        // minutes.
        item5.num = Tool.formatTime(reportCycle.sleep_quality.sleep_detail.latency);
        item5.status = reportCycle.sleep_quality.sleep_detail.latency_status;
        switch (item5.status) {
            case -1:
                item5.statusTxt = "偏少";
                break;
            case 0:
                item5.statusTxt = "正常";
                break;
            case 1:
                item5.statusTxt = "偏多";
                break;
        }


        item6.title = "平均离床次数";
        item6.tip = "参考值：≤3次";
        item6.num = "";
        // A null out_bed_list counts as zero times out of bed.
        int count = 0;
        if (out_bed_list != null) {
            count = out_bed_list.size();
        }
        // More than three times out of bed gives status 2, otherwise 0. The count goes into
        // statusTxt, and num stays empty.
        item6.status = count > 3 ? 2 : 0;
        item6.statusTxt = count + "次";

        // Items with a non-zero status go first, keeping their order, followed by the normal
        // items. Because the collapsed list shows the first two, abnormal metrics come first. For
        // example, with only deep sleep and latency off, the order is item1, item5, item0, item2,
        // item3, item4, item6.
        if (item0.status != 0) {
            itemList.add(item0);
        }
        if (item1.status != 0) {
            itemList.add(item1);
        }
        if (item2.status != 0) {
            itemList.add(item2);
        }
        if (item3.status != 0) {
            itemList.add(item3);
        }
        if (item4.status != 0) {
            itemList.add(item4);
        }
        if (item5.status != 0) {
            itemList.add(item5);
        }
        if (item6.status != 0) {
            itemList.add(item6);
        }

        if (item0.status == 0) {
            itemList.add(item0);
        }
        if (item1.status == 0) {
            itemList.add(item1);
        }
        if (item2.status == 0) {
            itemList.add(item2);
        }
        if (item3.status == 0) {
            itemList.add(item3);
        }
        if (item4.status == 0) {
            itemList.add(item4);
        }
        if (item5.status == 0) {
            itemList.add(item5);
        }
        if (item6.status == 0) {
            itemList.add(item6);
        }

        // itemList now holds all seven items, so setDetailList can always take the first two.
        setDetailList();
        // Analysis and advice text are shown as the report gives them.
        tvReason.setText(reportCycle.sleep_quality.sleep_detail.analysis);
        tvSuggestion.setText(reportCycle.sleep_quality.sleep_detail.advice);

    }


    /**
     * Resets every view to placeholders when there is no report. It also rebuilds itemList, so the
     * list and its toggle still work without data.
     */
    private void clearReport() {
        //基础结果
        tvGrade.setText("--");
        ivGradeStatus.setVisibility(View.INVISIBLE);
        tvCompare.setText("");

        ivStar1.setImageResource(R.mipmap.ic_star_zero);
        ivStar2.setImageResource(R.mipmap.ic_star_zero);
        ivStar3.setImageResource(R.mipmap.ic_star_zero);
        ivStar4.setImageResource(R.mipmap.ic_star_zero);
        ivStar5.setImageResource(R.mipmap.ic_star_zero);

        //判断趋势，周环比


        tvLastRange.setText("");

        // Bar data exists once initChart2 has run, but the check keeps the method from failing if
        // it has not. clearValues empties the data set and the chart is told to redraw.
        if (trChart.getData() != null) {
            ((BarData) trChart.getData()).clearValues();
            trChart.notifyDataSetChanged();
            trChart.invalidate();
        }


        //睡眠时间
        tvTotal.setText(NumberTool.buildSleepTime(requireContext(), "-", "--", 14));


        //入睡时间
        tvStartTime.setText("--:--");
        //起床时间
        tvEndTime.setText("--:--");
        //睡眠评价
        tvCareTip.setText("");

        tvChart0.setText("");
        tvChart1.setText("");
        tvChart2.setText("");


        // Removing the limit lines keeps the previous week's average bedtime and wake lines from
        // staying on an empty chart.
        rbc1.clearValues();
        rbc1.getAxisLeft().removeAllLimitLines();


        rbc1.invalidate();
        // A single slice of value 1 in a translucent colour (alpha 0x60) keeps the ring visible
        // while there is no data.
        try {
            ArrayList<PieEntry> entries = new ArrayList<>();

            entries.add(new PieEntry(1, "--"));
            PieDataSet set = new PieDataSet(entries, "");
            ArrayList<Integer> colors3 = new ArrayList<>();
            colors3.add(0x606F5ABD);
            set.setColors(colors3);
            PieData data = new PieData(set);
            data.setDrawValues(false);
            mPieChart.setData(data);
            mPieChart.invalidate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        tvSleep0.setText("--小时--分");
        tvSleep1.setText("--小时--分");
        tvSleep2.setText("--小时--分");
        tvSleep3.setText("--分钟");
        tvSleep4.setText("--分钟");


        //展示列表
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item0 = new ReportContentItem();
        ReportContentItem item1 = new ReportContentItem();
        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        ReportContentItem item4 = new ReportContentItem();
        ReportContentItem item5 = new ReportContentItem();
        ReportContentItem item6 = new ReportContentItem();

        item0.title = "平均睡眠时长";
        item0.num = "--小时--分";
        // Every placeholder item uses status -100, a value none of the real-data paths assign. All
        // seven are added below in fixed order, not sorted by status.
        item0.status = -100;
        item0.tip = "参考值：6-9小时";
        item0.statusTxt = "--";


        item1.title = "平均深睡占比";
        item1.num = "--%";
        item1.status = -100;
        item1.tip = "参考值：10%-25%";
        item1.statusTxt = "--";


        item2.title = "平均浅睡占比";
        item2.num = "--%";
        item2.status = -100;
        item2.tip = "参考值：50%-65%";
        item2.statusTxt = "--";


        item3.title = "平均REM占比";
        item3.num = "--%";
        item3.status = -100;
        item3.tip = "参考值：10%-25%";
        item3.statusTxt = "--";


        item4.title = "平均清醒时长";
        item4.num = "--小时--分";
        item4.status = -100;
        item4.tip = "";
        item4.statusTxt = "--";


        item5.title = "平均睡眠潜伏期";
        item5.num = "--分钟";
        item5.status = -100;
        item5.tip = "参考值：≤50分钟";
        item5.statusTxt = "--";


        item6.title = "平均离床次数";
        item6.num = "";
        item6.status = -100;
        item6.tip = "参考值：≤3次";
        item6.statusTxt = "-次";

        itemList.add(item0);
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        itemList.add(item4);
        itemList.add(item5);
        itemList.add(item6);
        // showMore was reset above, so the empty list opens collapsed with the first two
        // placeholders.
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }


    //--------------------------------------------------------------睡眠周期-----------------------------------------------------------------------------
    private void initCycleChart() {

        // Sets up the candle chart once: no zoom, no legend, no right axis, and hour labels on the
        // left axis. It then builds an empty data set so that later clears and updates have data
        // to act on.
        rbc1.getDescription().setEnabled(false);
        rbc1.setMaxVisibleValueCount(10);
        rbc1.setScaleEnabled(false);
        rbc1.setDoubleTapToZoomEnabled(false);
        rbc1.setDrawGridBackground(false);

        XAxis xAxis = rbc1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(0x99000000);
        xAxis.setLabelCount(7);
        // Limits of -0.5 and 6.5 centre the seven day slots 0 to 6 with half a slot free at each
        // end. trChart uses the same range, so its bars line up with these days.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        YAxis leftAxis = rbc1.getAxisLeft();
        leftAxis.setLabelCount(7, true);

        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0xffb3b3b3);
        leftAxis.setGridLineWidth(0.5f);


        YAxis rightAxis = rbc1.getAxisRight();
        rightAxis.setEnabled(false);


        Legend l = rbc1.getLegend();
        l.setEnabled(false);


        //设置最大最小值
        leftAxis.setLabelCount(7);
        // Resetting before setting makes this value the fixed maximum. showCycleSleep, called
        // next, sets it again from the week's range.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(12);
        leftAxis.setAxisMinimum(0);


        // Called with empty arrays, so no day is built and currentDate is not read. It creates the
        // CandleData that the cast below clears, and it installs its own axis formatter and
        // settings, which the lines below partly replace.
        showCycleSleep(xVals, new String[]{}, new String[]{});
        // labels every two hours starting at 22:00
        String[] yVals = new String[7];
        // Fixed labels two hours apart from 22:00, wrapping past midnight: 22, 00, 02, 04, 06, 08,
        // 10. They stay in use until the next showCycleSleep with real days.
        for (int i = 0; i < 7; i++) {
            int hour = (22 + i * 2);
            if (hour >= 24) {
                hour = hour - 24;
            }
            yVals[i] = (hour >= 10 ? hour : ("0" + hour)) + "";
        }


        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0 && yVals.length > 0) {
                        // The axis value is divided by the current step and wrapped into the
                        // array. For example, with a step of 2, the value 4 gives index 2, the
                        // label "02".
                        return yVals[(int) (value / cycleYDuring % yVals.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        ((CandleData) rbc1.getData()).clearValues();
        // Redraws with the cleared data so the chart starts empty.
        rbc1.invalidate();


    }


    /**
     * Turns per-day bedtime and out-of-bed strings into csList and candle entries. The entries are
     * shifted so the earliest bedtime sits at 0. The method then picks a label step of at most
     * seven hour labels, sets the y-axis and its formatters, and draws average bedtime and wake
     * lines. xStarts and xends must match by index, and xVals must have a label for each.
     */
    private void showCycleSleep(String xVals[], String[] xStarts, String[] xends) {


        // A new list on each call, so readers of csList only see the latest week.
        csList = new ArrayList<>();

        LogUtil.e("==test==week_cycle==" + JsonHelp.toJson(xStarts));
        for (int i = 0; i < xStarts.length; i++) {
            CycleRangerStage cycleRangerStage = new CycleRangerStage();
            cycleRangerStage.day0fWeek = xVals[i];
            // Index 0 is six days before currentDate and index 6 is currentDate itself, so each
            // stage date follows the Monday-to-Sunday labels.
            cycleRangerStage.date = currentDate.minusDays(6 - i).toString("yyyy-MM-dd");
            // "---" marks a day without data. It is flagged as an error and gets no times, so the
            // loops below skip it.
            if ("---".equals(xStarts[i])) {
                cycleRangerStage.hadData = false;
                cycleRangerStage.isError = true;
            } else {

                // Both strings must match "yyyy-MM-dd HH:mm:ss". A parse failure throws out of
                // this method, since there is no catch around these calls.
                DateTime startDate = DateTime.parse(xStarts[i], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                DateTime endDate = DateTime.parse(xends[i], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                cycleRangerStage.start = startDate.getMillis();
                cycleRangerStage.end = endDate.getMillis();
                // The difference in milliseconds is stored as an int, which holds spans up to
                // about 24.8 days.
                cycleRangerStage.duration = (int) (cycleRangerStage.end - cycleRangerStage.start);
                cycleRangerStage.hadData = true;
                LogUtil.e("==test==week_cycle==" + (cycleRangerStage.duration / 60 / 60 / 1000));
                // only a 6h to 9h night counts as normal
                if ((cycleRangerStage.duration / 60 / 60 / 1000) > 9 || ((cycleRangerStage.duration / 60 / 60 / 1000) == 9 && cycleRangerStage.duration/1000/60 %60  !=0) || (cycleRangerStage.duration / 60 / 60 / 1000) < 6) {
                    cycleRangerStage.isError = true;
                } else {
                    cycleRangerStage.isError = false;
                }
                try {
                    // True when the bedtime falls on a different calendar date than the stage's
                    // day, for example a bedtime on the evening before that day.
                    cycleRangerStage.isStartcross = !startDate.toString("yyyy-MM-dd").equals(cycleRangerStage.date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    cycleRangerStage.isEndcross = !endDate.toString("yyyy-MM-dd").equals(cycleRangerStage.date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The y values come from NumberTool.getYFromHour, which is given the crossing flag
                // and the original time string. Every later step works on these two numbers.
                cycleRangerStage.sleepRights = NumberTool.getYFromHour(cycleRangerStage.isStartcross, xStarts[i]);
                cycleRangerStage.wakeRights = NumberTool.getYFromHour(cycleRangerStage.isEndcross, xends[i]);
            }


            csList.add(cycleRangerStage);
        }
        LogUtil.e("==test==week_cycle==" + JsonHelp.toJson(csList));


        ArrayList<CandleEntry> yVals = new ArrayList<>();

        // earliest bedtime and latest wake-up of the week
        float minLeftVal = 0;
        float maxRightVal = 0;
        for (int i = 0; i < csList.size(); i++) {
            CycleRangerStage crs = csList.get(i);

            if (!crs.hadData) {
                continue;
            }
            // 0 serves as "not set yet", so the first day with data sets both bounds. A value of
            // exactly 0 is treated as unset rather than as a bound.
            if (maxRightVal <= 0 || crs.wakeRights > maxRightVal) {
                maxRightVal = crs.wakeRights;
            }
            if (minLeftVal <= 0 || crs.sleepRights < minLeftVal) {
                minLeftVal = crs.sleepRights;
            }
        }

        // Whole-hour bounds around the week. For example, min 22.5 and max 31.2 give minMinusY 22,
        // maxMinusY 32 and yRange 10.
        int maxMinusY = (int) Math.ceil(maxRightVal);
        int minMinusY = (int) Math.floor(minLeftVal);
        int yRange = maxMinusY - minMinusY;

        // widen the label step until at most 7 labels are needed
        cycleYDuring = 1;
        int hourCount;
        // The step starts at 2 because the increment runs before the first test. For example,
        // yRange 10 stops at step 2 with 6 labels, yRange 14 moves on to step 3 with 5 labels, and
        // yRange 0 stops at step 2 with 1 label.
        do {
            cycleYDuring++;
            hourCount = yRange / cycleYDuring + 1;
        } while (hourCount > 7);

        float[] sum = {0, 0};
        int avSum = 0;
        for (int i = 0; i < csList.size(); i++) {
            CycleRangerStage crs = csList.get(i);

            if (!crs.hadData) {
                continue;
            }

            // Subtracting minMinusY puts the earliest whole hour at y 0, which matches the axis
            // running from 0 to yRange.
            float wake = crs.wakeRights + 0;
            float wake2 = wake - minMinusY;
            float sleep = crs.sleepRights + 0;
            float sleep2 = sleep - minMinusY;
            // BigDecimal half-up rounding keeps two decimals. For example, 1.255 becomes 1.26
            // (subject to the float's exact value).
            wake2 = BigDecimal.valueOf(wake2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            sleep2 = BigDecimal.valueOf(sleep2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // CandleEntry takes x, high, low, open and close. Error days open at bedtime and close
            // at wake time, which makes them increasing candles drawn orange. Normal days swap
            // open and close, which makes them decreasing candles drawn blue, as long as wake lies
            // above bedtime.
            if (crs.isError) {
                yVals.add(new CandleEntry(i,
                        wake2,
                        sleep2,
                        sleep2,
                        wake2,
                        null));
            } else {
                yVals.add(new CandleEntry(i,
                        wake2,
                        sleep2,
                        wake2,
                        sleep2,
                        null));
            }

            // Sums of shifted wake and bedtime values over days with data. avSum counts those days
            // for the averages at the end.
            sum[0] += wake2;
            sum[1] += sleep2;

            avSum++;

        }


        YAxis leftAxis = rbc1.getAxisLeft();
        // The axis runs from 0, as set in initCycleChart, up to yRange, with one label per step.
        leftAxis.setLabelCount(hourCount);
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(yRange);
        leftAxis.setGranularity(cycleYDuring);

        String[] yVals2 = new String[hourCount];
        // Brings the lowest hour into 0 to 23 before labels are built, because y values past
        // midnight can exceed 24.
        while (minMinusY >= 24) {
            minMinusY -= 24;
        }
        // Label i is minMinusY plus i steps, wrapped into a day. For example, minMinusY 22, step 2
        // and 6 labels give 22, 00, 02, 04, 06, 08.
        for (int i = 0; i < hourCount; i++) {
            int hour = (cycleYDuring * i + minMinusY);
            while (hour >= 24) {
                hour -= 24;
            }
            yVals2[i] = hour >= 10 ? "" + hour : "0" + hour;
        }


        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (yVals2.length > 0) {
                            // The same index rule as the fixed formatter, but with this week's
                            // labels. Negative values get an empty label.
                            return yVals2[(int) (value / cycleYDuring % yVals2.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return "";
                } else {
                    return "";
                }
            }
        });


        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value >= 0 && xVals.length > 0) {
                        // The x value is the day index, wrapped into the seven labels.
                        return xVals[(int) (value % xVals.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        List<Integer> durations = new ArrayList<>();
        for (CycleRangerStage crs : csList) {
            try {
                durations.add(crs.duration / 1000 / 60);
            } catch (Exception e) {
                durations.add(0);
                e.printStackTrace();
            }
        }

        // The decreasing colour is the blue used for normal days and the increasing colour is the
        // orange used for error days. Both are filled, matching the colours of the score bars.
        CandleDataSet set1 = new CandleDataSet(yVals, "");
        set1.setBarSpace(0.4F);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDecreasingColor(0xFF00A5CD);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(0xFFF4A134);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setHighLightColor(Color.WHITE);


        CandleData data = new CandleData(set1);
        data.setDrawValues(false);
        rbc1.setData(data);
        rbc1.invalidate();


        // Averages are scaled by 100 so that rounding keeps two decimals. For example, a wake sum
        // of 17.37 over 3 days gives 579, which becomes 5.79. With no day having data, avSum is 0
        // and the result is NaN.
        float aVWake = sum[0] * 100 / avSum;
        float avSleep = sum[1] * 100 / avSum;

        // When csList has days but none had data, Math.round(NaN) gives 0. setLimit then receives
        // 0 and 0 and adds no line.
        if (csList.size() > 0) {
            setLimit(Math.round(aVWake) / 100f, Math.round(avSleep) / 100f);
        }

    }


    /**
     * Replaces the two average lines on the range chart's left axis: green for bedtime, purple for
     * wake. Both values are in the shifted y units built by showCycleSleep. Lines are drawn over
     * the candles, and only positive averages get a line.
     */
    public void setLimit(float avWake, float avSleep) {

        try {
            YAxis leftAxis = rbc1.getAxisLeft();
            leftAxis.setDrawLimitLinesBehindData(false);

            // Clearing first keeps lines from earlier weeks from piling up on the axis.
            leftAxis.removeAllLimitLines();
            LimitLine ll2 = new LimitLine(avSleep, "");
            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll2.setTextSize(14f);
            ll2.setLineColor(0xFF31AD3F);
            ll2.setTextColor(0x99000000);


            LimitLine ll = new LimitLine(avWake, "");
            ll.setLineWidth(2f);
            ll.enableDashedLine(10f, 10f, 0f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll.setTextSize(14f);
            ll.setLineColor(0xFF716EFE);
            ll.setTextColor(0x99000000);


            if (0f < avSleep) {
                leftAxis.addLimitLine(ll2);
            }
            if (0f < avWake) {
                leftAxis.addLimitLine(ll);
            }

            try {
                // getActivity() is null once the fragment is detached. The call then throws and
                // the catch skips the redraw.
                getActivity().runOnUiThread(() -> rbc1.invalidate());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }


    //--------------------------------------------------------------成绩-----------------------------------------------------------------------------

    public void initChart2() {

        // Sets up the score bar chart with no labels, zoom, highlight or legend. It then builds an
        // initial empty data set so that setLastWeekChartData later takes its reuse branch.
        trChart.getDescription().setText("");
        trChart.setNoDataText("");
        trChart.setPinchZoom(false);
        trChart.setDrawBarShadow(false);
        trChart.setDrawGridBackground(false);
        trChart.setScaleEnabled(false);
        trChart.setDrawGridBackground(false);
        trChart.getLegend().setEnabled(false);
        trChart.setHighlightPerTapEnabled(false);
        trChart.setHighlightPerDragEnabled(false);


        XAxis xAxis = trChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setLabelCount(7);
        // The same -0.5 to 6.5 range as the range chart, so bar i sits under day i.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);


        YAxis leftAxis = trChart.getAxisLeft();
        xAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        // Scores default to a 0 to 100 scale, and setLastWeekChartData widens it when a score is
        // higher.
        leftAxis.setAxisMaximum(100);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);


        YAxis rightAxis = trChart.getAxisRight();
        rightAxis.setDrawLabels(false);   //关于右侧Y轴的刻度是否显示
        rightAxis.setDrawAxisLine(false); //是否绘制Y轴线
        rightAxis.setDrawGridLines(false); //沿Y轴绘制的图形是否显示网格


        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        // An empty list with one colour still creates a BarDataSet, so the chart has data before
        // any report arrives.
        setLastWeekChartData(new ArrayList<>(), colors);


    }


    public void initPieChart() {
        // Styles the donut chart with a centre caption, no rotation, no tap highlight and no
        // legend or slice labels. It then shows the same translucent one-slice placeholder that
        // clearReport uses.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setNoDataText("没有数据");
        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterText("睡眠平\n均占比");
        mPieChart.setCenterTextSize(14f);
        mPieChart.setCenterTextColor(0x80000000);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(0x3058B0EA);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);


        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(ContextCompat.getColor(requireContext(), R.color.black_p_50));
        mPieChart.setEntryLabelTextSize(12f);
        mPieChart.animateY(1400);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setDrawInside(false);
        l.setEnabled(false);


        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(1, "--"));
        PieDataSet set = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0x606F5ABD);
        set.setColors(colors);
        PieData data = new PieData(set);
        data.setDrawValues(false);
        mPieChart.setData(data);
        mPieChart.invalidate();

    }


    /**
     * Draws one bar per numeric entry, at x equal to its index, so skipped "*" entries leave a gap
     * for that day. It widens the y scale for scores above 100 and updates the existing data set
     * when there is one.
     */
    private void setLastWeekChartData(ArrayList<String> values, List<Integer> colors) {
        List<BarEntry> yVals1 = new ArrayList<>();
        int maxYVal = 100;
        for (int i = 0; i < values.size(); i++) {

            if ("*".equals(values.get(i))) {
                continue;
            }

            float value = Float.parseFloat(values.get(i).trim());

            yVals1.add(new BarEntry(i,
                    value));
            // Rounding up keeps the highest bar within the axis. For example, 123.4 raises the
            // maximum to 124.
            if (maxYVal < value) {
                maxYVal = (int) Math.ceil(value);
            }
        }

        int granularity = 20;
        // Above 100 the scale is split into five equal steps. For example, 124 gives a step of
        // 124/5+1 = 25 and a maximum of 125.
        if (maxYVal > 100) {
            int perGra = maxYVal / 5 + 1;
            granularity = perGra;
            maxYVal = perGra * 5;
        }

        YAxis leftAxis = trChart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(maxYVal);
        leftAxis.setGranularity(granularity);
        BarDataSet set1;
        try {
            // Reusing the first data set keeps the chart's setup and bar width. Only the entries
            // and colours change.
            if (trChart.getData() != null &&
                    trChart.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) trChart.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                set1.setColors(colors);
                // notifyDataChanged recalculates the data bounds and notifyDataSetChanged updates
                // the chart, both before the redraw on the UI thread.
                mActivity.runOnUiThread(() -> {
                    trChart.getData().notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });

            } else {
                set1 = new BarDataSet(yVals1, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);


                BarData data = new BarData(dataSets);
                // With the x range of -0.5 to 6.5, a width of 0.2 leaves thin bars centred on each
                // day slot.
                data.setBarWidth(0.2f);
                trChart.setBorderWidth(0);
                trChart.setData(data);
                mActivity.runOnUiThread(() -> {
                    trChart.getData().notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }


    /**
     * Creates the adapter once. setDetailList later hands it either the full itemList or its first
     * two items.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NormalContentAdapter(requireContext());
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object object, int position) {
                // Items in this list are ReportContentItem objects, and a tap opens the tip for
                // that item.
                checkPopup((ReportContentItem) object);
            }
        });

        rv.setAdapter(adapter);


    }

    /**
     * Picks the tip by the item's title string, so these cases must match the titles set in
     * updateReport and clearReport exactly. Without a report, each tip has status colour 0, the
     * word status is empty, and the value is "--".
     */
    private void checkPopup(ReportContentItem item) {
        TipBody body;
        switch (item.title) {
            case "平均睡眠时长":
                body = new TipBody(
                        "参考范围：6-9小时", null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.total_sleep_time_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(null == reportCycle ? 0 : reportCycle.sleep_quality.sleep_detail.total_sleep_time_status),
                        null != reportCycle,
                        "睡眠时长",
                        null != reportCycle ? reportCycle.sleep_quality.sleep_detail.total_sleep_time + "" : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠时长是深睡时长、浅睡时长与REM时长的总和。根据个人睡眠情况不同，多种外界因素影响均会产生时间误差（原因包括但不限于：与宠物共睡、未按说明书使用设备、夜间隐私设置区间与实际入睡/起床时间不符等）。"
                );
                showTip(body);
                break;
            case "平均深睡占比":
                body = new TipBody(
                        "参考范围：10%-25%",
                        null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(null == reportCycle ? 0 : reportCycle.sleep_quality.sleep_detail.deep_stage.status),
                        null != reportCycle,
                        "深睡占比",
                        null != reportCycle ? Float.parseFloat(reportCycle.sleep_quality.sleep_detail.deep_stage.percent) + "" : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                                "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。"
                );
                showTip(body);
                break;
            case "平均浅睡占比":
                body = new TipBody(
                        "参考范围：50%-65%",
                        null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(null == reportCycle ? 0 : reportCycle.sleep_quality.sleep_detail.shallow_stage.status),
                        null != reportCycle,
                        "浅睡占比",
                        null != reportCycle ? Float.parseFloat(reportCycle.sleep_quality.sleep_detail.shallow_stage.percent) + "" : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                                "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。"
                );
                showTip(body);

                break;
            case "平均REM占比":
                body = new TipBody(
                        "参考范围：10%-25%",
                        null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(null == reportCycle ? 0 : reportCycle.sleep_quality.sleep_detail.rem_stage.status),
                        null != reportCycle,
                        "REM占比",
                        null != reportCycle ? Float.parseFloat(reportCycle.sleep_quality.sleep_detail.rem_stage.percent) + "" : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。\n" +
                                "　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。"
                );
                showTip(body);
                break;
            case "平均清醒时长":
                body = new TipBody(
                        "",
                        null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(null == reportCycle ? 0 : reportCycle.sleep_quality.sleep_detail.awake_stage.status),
                        null != reportCycle,
                        "清醒时长",
                        null != reportCycle ? reportCycle.sleep_quality.sleep_detail.awake_stage.duration + "" : "--",
                        "%",
                        TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。"
                );
                showTip(body);
                break;
            case "平均睡眠潜伏期":
                body = new TipBody(
                        "参考范围：≤50分钟",
                        null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.latency_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(null == reportCycle ? 0 : reportCycle.sleep_quality.sleep_detail.latency_status),
                        null != reportCycle,
                        "睡眠潜伏期",
                        null != reportCycle ? reportCycle.sleep_quality.sleep_detail.latency + "" : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠潜伏期是指从上床准备就寝到真正睡着所需要的时间，也就是我们常说的“入睡时长”。成年人的睡眠潜伏期正常范围大约是10~30分钟，据统计，老年人的入睡潜伏期大约是青年人的两倍。\n" +
                                "　　睡眠潜伏期过长，即入睡时间超过正常范围，可能会引起失眠，导致精力不足、反应迟钝、情绪问题、认知能力下降，更甚者影响身体健康。如果睡眠潜伏期过长成为常态，建议寻求专业帮助。"
                );
                showTip(body);
                break;
            case "平均离床次数":
                // Counts times out of bed as item6 does in updateReport, with a null list counting
                // as 0.
                int num = 0;
                if (null != reportCycle) {
                    if (null != reportCycle.sleep_quality.sleep_detail.out_bed_list) {
                        num = reportCycle.sleep_quality.sleep_detail.out_bed_list.size();
                    }
                }
                body = new TipBody(
                        "参考范围：≤3次",
                        null == reportCycle ? "" : NumberTool.getWordStatus(num > 3 ? 1 : 0, TipStatusType.DEFAULT),
                        NumberTool.getColorStatus(null == reportCycle || num <= 3 ? 0 : 1),
                        null != reportCycle,
                        "离床次数",
                        null != reportCycle ? String.valueOf(num) : "--",
                        "次",
                        TipContentType.PRESSURE,
                        "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。"
                );
                showTip(body);
                break;
        }
    }

    private void showTip(TipBody tipBody) {
        // Opens the tip in an XPopup bottom sheet that closes on an outside touch, cannot be
        // dragged, and uses a white navigation bar.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody)).show();
    }

    @OnClick({R.id.ivDetail})
    public void showTips2(View view) {
        // Tip for the sleep balance score. Its colour status is 0 when there is no report or the
        // score is 80 or more, and 1 below 80.
        switch (view.getId()) {
            case R.id.ivDetail:
                TipBody body = new TipBody(
                        "参考范围：≥80",
                        null == reportCycle ? "" : NumberTool.getWordStatus(reportCycle.sleep_balance_index, TipStatusType.GRADE),
                        NumberTool.getColorStatus(null == reportCycle || reportCycle.sleep_balance_index >= 80 ? 0 : 1),
                        null != reportCycle,
                        "睡眠平衡指数",
                        null == reportCycle ? "--" : String.valueOf(reportCycle.sleep_balance_index),
                        "",
                        TipContentType.DEFAULT,
                        "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n" +
                                "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。"
                );
                showTip(body);
                break;
        }
    }


    /**
     * The label and arrow show the action a tap will take: "收起" with an up arrow while expanded,
     * "展开" with a down arrow while collapsed.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down),
                null);
        if (showMore) {
            adapter.setList(itemList);
        } else {
            // The collapsed view shows the first two items, which after sorting in updateReport
            // are the first abnormal ones. itemList must hold at least two items, which both fill
            // paths provide.
            List<ReportContentItem> list = new ArrayList<>();
            list.add(itemList.get(0));
            list.add(itemList.get(1));
            adapter.setList(list);
        }
    }


}
