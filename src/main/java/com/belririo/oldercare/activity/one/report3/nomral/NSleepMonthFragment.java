/*
 * Shows one month of sleep results: a grade with stars, a bar chart of quality scores, a candle
 * chart of bed and rise times, a pie of sleep stages, and an expandable list of metrics. The month
 * date and the month's ReportCycle come from a ReportViewModel scoped to the activity. Each new
 * cycle goes through freshReport to updateReport, or to clearReport when it is null. setChartData
 * rebuilds the shared `cycle` list and axes from parallel per-day arrays. Tapping a candle posts
 * an EventBus event whose code receiveEvent handles by reading `cycle` and `xVals` at the tapped
 * index.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Context;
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
import com.github.mikephil.charting.components.Description;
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
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NSleepMonthFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivGradeStatus)
    ImageView ivGradeStatus;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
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
    @BindView(R.id.tvCompare)
    TextView tvCompare;
    @BindView(R.id.tvLastRange)
    TextView tvLastRange;
    @BindView(R.id.trChart)
    TopRoundBarChartInViewPager trChart;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCareTip)
    TextView tvCareTip;
    @BindView(R.id.chart)
    RangeBarChartInViewPager chart;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.rv)
    RecyclerView rv;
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
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvChart2)
    TextView tvChart2;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Taken from the activity's ViewModelProvider in initView, so this fragment reads the same
     * month date, month cycle and elder-mode LiveData as other fragments of that activity.
     */
    ReportViewModel reportViewModel;

    /**
     * Mirrors the ViewModel's elder-mode value; the initial true is replaced in initView, where a
     * null LiveData value becomes false.
     */
    boolean elderMode=true;
    /**
     * Per-day x-axis labels in "MM.dd" form, index-aligned with `cycle`; candle entry x values,
     * tap indices and the caption text all index into it.
     */
    String[] xVals;


    /**
     * The selected month from the ViewModel; setChartData derives each day's date as this value
     * plus the day index, and updateReport derives the previous month label from it.
     */
    DateTime currentDate;

    ReportCycle reportCycle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_sleep_month;
    }


    @Override
    protected void initView(Bundle arguments, View view, Bundle savedInstanceState) {
        // The provider is keyed on the activity, so `get` returns the activity-wide instance
        // rather than one per fragment.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null LiveData value into false instead of throwing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(NSleepMonthFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                elderMode=b;
            }
        });


        // getValue can be null before a month is chosen; toString then throws and the catch leaves
        // the date label unchanged. "yyyy.MM" yields a four-digit year, a dot and a two-digit
        // month.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //监听月份的变化
        reportViewModel.getMonthDate().observe(NSleepMonthFragment.this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                // Reads the LiveData again instead of the callback argument; inside onChanged both
                // are the value just set.
                try {
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // initChart must run before any report arrives, because it installs the CandleData that
        // clearReport and setChartData later clear or replace.
        initChart();
        // The entry x is the day index given to each CandleEntry in setChartData, so the posted
        // int is a direct index into `cycle` and `xVals` for receiveEvent.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_SLEEP, (int)e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // initChart2 and initPieChart install placeholder data so both charts have data objects
        // before the first report; initRv creates the adapter that setDetailList needs.
        initChart2();
        initPieChart();
        initRv();
    }

    @Override
    protected void initData() {
        // Each emitted cycle, null included, is stored in the field before freshReport runs,
        // because checkPopup and showTips2 read reportCycle later.
        reportViewModel.getMonthCycle().observe(NSleepMonthFragment.this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                NSleepMonthFragment.this.reportCycle = reportCycle;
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
     * Tapping the month label posts a calendar event with an empty payload; opening the picker is
     * left to the subscriber of that code.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
                break;

        }

    }

    /**
     * Posts the mode-update-loading event with an empty payload when the bottom area is tapped.
     */
    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }

    }

    /**
     * True shows all metric rows, false only the first two; updateReport and clearReport reset it
     * to false.
     */
    boolean showMore=false;
    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // itemList stays null until the first updateReport or clearReport, so without this guard
        // setDetailList would fail on itemList.get(0).
        if (itemList == null) return;
        //展开收起
        showMore=!showMore;
        setDetailList();
    }

    /**
     * Handles the tap event posted by the candle chart listener: the payload is the day index,
     * used to show that day's label, bed and rise times and duration. Any exception during lookup
     * is printed and the caption keeps its previous text.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_SLEEP) {
                           try {
                               if (cycle == null && cycle.size() < (int)event.getData()) {
                                   return;
                               }
                               CycleRangerStage end = cycle.get((int)event.getData());
                               DateTime leaveTime = new DateTime(end.start);
                               DateTime getupTime = new DateTime(end.end);
                               tvChart0.setText(xVals[(int)event.getData()]);
                               tvChart1.setText("入睡："+leaveTime.toString("HH:mm")+" / 起床："+getupTime.toString("HH:mm"));
                               // duration is in milliseconds; dividing by 1000 and then 60 gives
                               // whole minutes, e.g. 27,000,000 ms becomes 450 minutes, before
                               // Tool.formatTime renders it.
                               tvChart2.setText(Tool.formatTime(end.duration / 1000 / 60));
                           } catch (Exception e) {
                               e.printStackTrace();
                           }

        }
    }

    /**
     * A null cycle means no report for the month, so every widget is reset to placeholders instead
     * of keeping the previous month's values.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }


    /**
     * Fills every widget from one ReportCycle in a fixed order. setChartData must run before the
     * caption loop because it replaces `cycle`, and itemList must be rebuilt before setDetailList.
     * currentDate and the nested sleep_quality and sleep_detail objects are dereferenced without
     * null checks.
     */
    private void updateReport(ReportCycle cycle) {
        //指数
        int sleep_balance_index = cycle.sleep_balance_index;
        tvGrade.setText(String.valueOf(sleep_balance_index));
        // The comparison text picks the arrow: text containing "提" gets the up arrow and is tested
        // first, text containing "降低" gets the down arrow, and anything else, or text of one
        // character or less, hides the arrow and clears the text.
        String compare_last_tips=cycle.sleep_quality.compare_last_tips;//提升了***
        if (compare_last_tips.length()>1) {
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
        }else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }


        int realScore = sleep_balance_index;
        // One step of score is 10 index points and each star covers two steps. Star k is full when
        // score ≥ 2k and half when score is 2k−1. Example: index 87 gives score 8, so stars 1–4
        // are full and star 5 is empty. Index 75 gives 7, so stars 1–3 are full and star 4 is
        // half. Negative indexes are clamped to 0, giving five empty stars.
        int score = realScore / 10;//满分10个 一个星星2分
        if (score < 0) {
            score = 0;
        }
        if (score >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else if (1 == score) {
            ivStar1.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar1.setImageResource(R.mipmap.ic_star_zero);
        }

        if (score >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else if (3 == score) {
            ivStar2.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar2.setImageResource(R.mipmap.ic_star_zero);
        }

        if (score >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else if (5 == score) {
            ivStar3.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar3.setImageResource(R.mipmap.ic_star_zero);
        }

        if (score >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else if (7 == score) {
            ivStar4.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar4.setImageResource(R.mipmap.ic_star_zero);
        }

        if (score == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == score) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }

        //上月
        DateTime lastMonth= currentDate.minusMonths(1);
        // Shows the month before currentDate in parentheses with the same "yyyy.MM" pattern.
        tvLastRange.setText("("+ lastMonth.toString("yyyy.MM")+")");

        // sleep_stage holds one entry per day for the candle chart; latest_quality_list holds the
        // scores for the bar chart.
        ArrayList<SleepStage> sleep_stage = cycle.sleep_quality.sleep_stage;
        ArrayList<String> latest_quality_list = cycle.sleep_quality.latest_quality_list;
        ArrayList<String> lstWeekData = new ArrayList<>();
        List<Integer> chartColor = new ArrayList<>();
        // Each entry is expected as "label:value" with an integer value. Values under 60 are
        // orange, the rest blue. An entry without exactly one colon becomes "*". That keeps its
        // slot, but no bar is drawn for it, so it adds no colour (the chart colours bars in order).
        for (String s : latest_quality_list) {
            // A value part that is not an integer makes parseInt throw NumberFormatException,
            // which nothing in this method catches.
            String[] split = s.split(":");
            if (split.length == 2) {
                lstWeekData.add(split[1]);
                int time =Integer.parseInt(split[1]);
                if (time < 60) {
                    chartColor.add(0xfff4a134);
                } else {
                    chartColor.add(0xff00a5cd);
                }
            } else {
                lstWeekData.add("*");
            }
        }


        // Example: entries "a:80", "x", "b:50" give values "80", "*", "50" and two colours.
        // setLastWeekChartData then draws bars at x=0 and x=2, with colours applied in entry
        // order.
        setLastWeekChartData(lstWeekData, chartColor);



        // total_sleep_time is in minutes. Example: 425 gives hour 7, minCount 5 and sMin "05", so
        // the view shows 7 hours 05 minutes. Under 60 minutes, the minutes-only NumberTool
        // overload is used instead.
        int min=cycle.sleep_quality.sleep_detail.total_sleep_time;
        int hour=min/60;
        int minCount=min%60;
        String sMin=minCount<10? ("0"+minCount): String.valueOf(minCount);

        Context context = requireContext();
        tvTotal.setText(hour>0?NumberTool.buildSleepTime(context,String.valueOf(hour), sMin, 14):NumberTool.buildSleepTime(context,sMin, 14));

        // Keeps the first five characters, so "22:30:00" shows as "22:30"; a shorter string makes
        // substring throw.
        tvStartTime.setText(cycle.start_sleep_time.substring(0, 5));
        tvEndTime.setText(cycle.end_sleep_time.substring(0, 5));
        // Strips every '#' from the care tip before display.
        tvCareTip.setText(cycle.sleep_quality.tips.replace("#",""));

        // Empty arrays stay in place when sleep_stage is null, because size() throws before any
        // assignment; setChartData then receives empty input and builds an empty chart.
        String[] cyclestart = {};
        String[] cycleEnd = {};
        xVals = new String[]{};
        try {
            cyclestart = new String[sleep_stage.size()];
            cycleEnd = new String[sleep_stage.size()];
            xVals = new String[sleep_stage.size()];
            for (int i = 0; i < sleep_stage.size(); i++) {
                // Drops the first five characters, the year and its dash, and turns the remaining
                // dash into a dot, so a "yyyy-MM-dd" date becomes "MM.dd".
                xVals[i] = sleep_stage.get(i).date.substring(5).replace("-",".");

                // Each time is either "yyyy-MM-dd HH:mm:ss" or the marker "---" that setChartData
                // treats as a day without data.
                cyclestart[i] = sleep_stage.get(i).bed_time;
                cycleEnd[i] = sleep_stage.get(i).out_bed_time;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces `cycle` with one entry per day of these arrays, so the loop below reads this
        // month's entries.
        setChartData(xVals, cyclestart, cycleEnd);


        // Walks from the last day backwards and shows the most recent day that has data. Example:
        // with 30 days where the last two have none, indices 29 and 28 are skipped and day 27 is
        // shown. If no day has data, reaching index 0 shows the last label with empty times.
        for (int ppp = xVals.length - 1; ppp >= 0; ppp--) {
            CycleRangerStage end = this.cycle.get(ppp);
            DateTime leaveTime = new DateTime(end.start);
            DateTime getupTime = new DateTime(end.end);

            if (end.hadData){
                tvChart0.setText(xVals[ppp]);
                tvChart1.setText("入睡："+leaveTime.toString("HH:mm")+" / 起床："+getupTime.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(end.duration / 1000 / 60));
                break;
            }else if (ppp==0){
                tvChart0.setText(xVals[xVals.length-1]);
                tvChart1.setText("");
                tvChart2.setText("");

            }

        }

        //饼图
        ReportStatusStage deep_stage = cycle.sleep_quality.sleep_detail.deep_stage;
        // Only deep, light and REM stages go into the pie; awake and out-of-bed durations are
        // shown as text only.
        ReportStatusStage shallow_stage = cycle.sleep_quality.sleep_detail.shallow_stage;
        ReportStatusStage awake_stage = cycle.sleep_quality.sleep_detail.awake_stage;
        ReportStatusStage rem_stage = cycle.sleep_quality.sleep_detail.rem_stage;

        ReportStatusStage out_bed_stage = cycle.sleep_quality.sleep_detail.out_bed_stage;//离床时长 //out_bed_list 为离床次数
        ArrayList<LeaveBedBean> out_bed_list = cycle.sleep_quality.sleep_detail.out_bed_list;

        ArrayList<PieEntry> entries = new ArrayList<>();
        // percent is a numeric string; a non-number makes parseFloat throw. Slice sizes are
        // relative because setUsePercentValues is enabled in initPieChart.
        entries.add(new PieEntry(Float.parseFloat(deep_stage.percent), "深睡"));
        entries.add(new PieEntry(Float.parseFloat(shallow_stage.percent), "浅睡"));
        entries.add(new PieEntry(Float.parseFloat(rem_stage.percent), "REM"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        // Colours apply to slices in entry order: the first to deep, the second to light, the
        // third to REM.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0xff6f5abd);
        list.add(0xff00a5cd);
        list.add(0xffbee4ed);
        dataSet.setColors(list);

        // 数据和颜色
        PieData data = new PieData(dataSet);

        // Slice values are hidden; the numbers appear in the text views and list below instead.
        data.setDrawValues(false);

        mPieChart.setData(data);

        mPieChart.invalidate();

        // Each stage duration is formatted by NumberTool.buildNormalSleepTime into the same styled
        // text the view uses for every stage.
        tvSleep0.setText(NumberTool.buildNormalSleepTime(requireContext(),deep_stage.duration));//深睡
        tvSleep1.setText(NumberTool.buildNormalSleepTime(requireContext(),shallow_stage.duration));//浅睡
        tvSleep2.setText(NumberTool.buildNormalSleepTime(requireContext(),rem_stage.duration));//REM
        tvSleep3.setText(NumberTool.buildNormalSleepTime(requireContext(),awake_stage.duration));//清醒
        tvSleep4.setText(NumberTool.buildNormalSleepTime(requireContext(),out_bed_stage.duration));//离床

        // The list is rebuilt from scratch for every report and collapsed, so an earlier expansion
        // does not carry over to a new month.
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
        if (hour > 0) {
            item0.num = String.format("%s小时%s分", hour, sMin);
        } else {
            item0.num = String.format("%s分钟", sMin);
        }
        item0.status=cycle.sleep_quality.sleep_detail.total_sleep_time_status;
        // Status 1 maps to "偏多", 0 to "正常" and −1 to "偏少"; any other value leaves statusTxt as the
        // item was constructed. The same mapping repeats for items 1 to 5.
        switch (item0.status){
            case 1:
                item0.statusTxt="偏多";
                break;
            case 0:
                item0.statusTxt="正常";
                break;
            case -1:
                item0.statusTxt="偏少";
                break;
        }
        item1.title = "平均深睡占比";
        item1.tip = "参考值：10%-25%";
        // The percent string is parsed to float and concatenated, so "18" displays as "18.0%".
        item1.num = Float.parseFloat(deep_stage.percent)  + "%";
        item1.status=deep_stage.status;
        switch (item1.status){
            case 1:
                item1.statusTxt="偏多";
                break;
            case 0:
                item1.statusTxt="正常";
                break;
            case -1:
                item1.statusTxt="偏少";
                break;
        }

        item2.title = "平均浅睡占比";
        item2.tip = "参考值：50%-65%";
        item2.num = Float.parseFloat(shallow_stage.percent)  + "%";
        item2.status=shallow_stage.status;

        switch (item2.status){
            case 1:
                item2.statusTxt="偏多";
                break;
            case 0:
                item2.statusTxt="正常";
                break;
            case -1:
                item2.statusTxt="偏少";
                break;
        }

        item3.title = "平均REM占比";
        item3.tip = "参考值：10%-25%";
        item3.num = Float.parseFloat(rem_stage.percent)  + "%";
        item3.status=rem_stage.status;

        switch (item3.status){
            case 1:
                item3.statusTxt="偏多";
                break;
            case 0:
                item3.statusTxt="正常";
                break;
            case -1:
                item3.statusTxt="偏少";
                break;
        }

        item4.title = "平均清醒时长";
        item4.tip = "";
        // Awake duration is formatted by CommonUtils.getTimeString, while latency below uses
        // Tool.formatTime.
        item4.num = CommonUtils.getTimeString(awake_stage.duration);
        item4.status=awake_stage.status;
        switch (item4.status){
            case 1:
                item4.statusTxt="偏多";
                break;
            case 0:
                item4.statusTxt="正常";
                break;
            case -1:
                item4.statusTxt="偏少";
                break;
        }

        item5.title = "平均睡眠潜伏期";
        item5.tip = "参考值：≤50分钟";
        item5.num = Tool.formatTime(cycle.sleep_quality.sleep_detail.latency);
        item5.status = cycle.sleep_quality.sleep_detail.latency_status;
        switch (item5.status){
            case 1:
                item5.statusTxt="偏多";
                break;
            case 0:
                item5.statusTxt="正常";
                break;
            case -1:
                item5.statusTxt="偏少";
                break;
        }


        item6.title = "平均离床次数";
        item6.tip = "参考值：≤3次";
        item6.num="";
        // Out-of-bed status comes from the list size, with a null list counted as zero: more than
        // three entries gives status 2 and otherwise 0. Example: five entries give status 2 and
        // "5次"; the value column stays empty.
        item6.status = (out_bed_list!=null ? out_bed_list.size() : 0) > 3 ? 2 : 0;
        item6.statusTxt = (out_bed_list!=null ?out_bed_list.size() : 0)+"次";
        //先添加异常的  再添加正常的
        // 0 正常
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

        // With seven items, the collapsed view's get(0) and get(1) always succeed, and the two
        // rows shown are the first abnormal ones when any exist.
        setDetailList();

        tvReason.setText(cycle.sleep_quality.sleep_detail.analysis);//睡眠分析
        tvSuggestion.setText(cycle.sleep_quality.sleep_detail.advice);//睡眠建议


    }
    /**
     * Hours per y-axis label step on the candle chart. setChartData writes it, and both left-axis
     * formatters divide axis values by it to pick a label index.
     */
    volatile int cycleYDuring =1;
    //初始化 图表
    private void initChart() {
        // Sets up the candle chart's fixed style: no description, legend, zoom or right axis, and
        // an x axis starting at −0.5 so the candle at x=0 has half a slot of margin. The left axis
        // gets a placeholder range of 0–12 with seven labels.
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setMaxVisibleValueCount(10);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();//底部x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(0x99000000);
        xAxis.setAxisMinimum(-0.5f);


        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setLabelCount(7);
        axisLeft.setAxisMaximum(12);
        axisLeft.setAxisMinimum(0);


        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(0xffb3b3b3);
        axisLeft.setGridLineWidth(0.5f);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // Runs setChartData with no days to install an empty CandleData, which the cast below
        // relies on. xVals is still null here, but the empty loop never indexes it. With no days
        // the step loop ends at 2 hours.
        setChartData(xVals,new String[]{},new String[]{});

        String[] yVals = new String[7];
        //初始7个y坐标 从22点开始 每2小时一格
        int ccc=0;
        while (ccc < 7) {
            int displayHour = 22+ccc*2;
            if (displayHour>=24){
                displayHour=displayHour-24;
            }
            if( displayHour >= 10 ) {
                yVals[ccc] = displayHour + "";
            } else {
                yVals[ccc] = ( "0" + displayHour );
            }
            ccc++;
        }
        // Replaces the formatter that setChartData just installed, using these placeholder labels
        // and the current step of 2. Axis value 4 maps to index 2, "02"; the modulo keeps larger
        // values in range.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value<0)return "";
                try {
                    if (yVals!=null && yVals.length>0){
                        return yVals[((int)(value / cycleYDuring)) % yVals.length];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });


        // The cast is valid because setChartData has just set a CandleData; clearing its values
        // leaves an empty chart until a report arrives.
        CandleData data= (CandleData) chart.getData();
        data.clearValues();
        chart.invalidate();
    }

    //清除 图表上的 数据
    private void clearReport() {
        // Puts every widget into a placeholder state. The text views show dashes, the charts are
        // emptied, the pie shows one faint slice, and the metric list holds seven placeholder rows
        // in fixed order.
        tvGrade.setText("--");
        ivGradeStatus.setVisibility(View.INVISIBLE);
        tvCompare.setText("");

        ivStar1.setImageResource(R.mipmap.ic_star_zero);
        ivStar2.setImageResource(R.mipmap.ic_star_zero);
        ivStar3.setImageResource(R.mipmap.ic_star_zero);
        ivStar4.setImageResource(R.mipmap.ic_star_zero);
        ivStar5.setImageResource(R.mipmap.ic_star_zero);

        tvLastRange.setText("");
        // trChart normally already has data from initChart2; the check avoids a cast on a null
        // data object.
        if (trChart.getData()!=null) {
            BarData data = (BarData) trChart.getData();
            data.clearValues();
            trChart.notifyDataSetChanged();
            trChart.invalidate();
        }
        tvTotal.setText(NumberTool.buildSleepTime(requireContext(),"-", "--", 14));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");
        tvCareTip.setText("");

        tvChart0.setText("");
        tvChart1.setText("");
        tvChart2.setText("");
        //设置 图表
        chart.clearValues();
        // Also removes the average lines added by setLimit, which would otherwise remain on the
        // emptied chart.
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.removeAllLimitLines();
        chart.invalidate();


        //饼图
        try {
            // Same single-slice placeholder that initPieChart installs, with value 1 so the ring
            // is drawn in full.
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(1f,  "--"));
            PieDataSet dataSet = new PieDataSet(entries, "");

            ArrayList<Integer> list = new ArrayList<>();
            list.add(0x606f5abd);
            dataSet.setColors(list);
            PieData data = new PieData(dataSet);
            data.setDrawValues(false);
            mPieChart.setData(data);

            mPieChart.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
        tvSleep0.setText(String.format("%s小时%s分", "--", "--"));//深睡
        tvSleep1.setText(String.format("%s小时%s分", "--", "--"));
        tvSleep2.setText(String.format("%s小时%s分", "--", "--"));
        tvSleep3.setText(String.format("%s分钟", "--"));
        tvSleep4.setText(String.format("%s分钟", "--"));

        //rv 数据
        showMore=false;
        // Placeholder rows use status −100, which differs from every value updateReport assigns
        // (1, 0, −1 and 2). Titles stay identical so checkPopup still matches them.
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
        item0.status=-100;
        item0.tip = "参考值：6-9小时";
        item0.statusTxt="--";

        item1.title = "平均深睡占比";
        item1.num = "--" + "%";
        item1.status=-100;
        item1.tip = "参考值：10%-25%";
        item1.statusTxt="--";

        item2.title = "平均浅睡占比";
        item2.num = "--" + "%";
        item2.status=-100;
        item2.tip = "参考值：50%-65%";
        item2.statusTxt="--";

        item3.title = "平均REM占比";
        item3.num = "--" + "%";
        item3.status=-100;
        item3.tip = "参考值：10%-25%";
        item3.statusTxt="--";

        item4.title = "平均清醒时长";
        item4.num =  "--小时--分";
        item4.status=-100;
        item4.tip = "";
        item4.statusTxt="--";

        item5.title = "平均睡眠潜伏期";
        item5.num =  "--分钟";
        item5.status = -100;
        item5.tip = "参考值：≤50分钟";
        item5.statusTxt="--";

        item6.title = "平均离床次数";
        item6.tip = "参考值：≤3次";
        item6.num="";
        item6.status = -100;
        item6.statusTxt = "-次";

        itemList.add(item0);
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        itemList.add(item4);
        itemList.add(item5);
        itemList.add(item6);

        // The list is collapsed (showMore was reset), so only the first two placeholder rows
        // appear.
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");

    }
    /**
     * One CycleRangerStage per day. A day's index is its candle x, its position in xVals and the
     * tap payload. setChartData replaces the list wholesale, and updateReport and receiveEvent
     * read it.
     */
    List<CycleRangerStage> cycle=new ArrayList<>();
    /**
     * Builds the candle chart from parallel arrays. xVals must be at least as long as cycleStart,
     * cycleEnd must match it in length, and currentDate must be set when any day is present. Y
     * values are offsets from the earliest sleep hour, and the axis step, labels and two average
     * lines are derived from the same data.
     */
    private void setChartData(String[] xVals, String[] cycleStart, String[] cycleEnd) {
                cycle = new ArrayList<>();
                for (int jj = 0; jj < cycleStart.length; jj++) {
                    CycleRangerStage item = new CycleRangerStage();
                    item.day0fWeek = xVals[jj];
                    // The day's own date is the month date plus the index. Start or end times
                    // falling on a different calendar date are flagged as crossing below.
                    item.date=currentDate.plusDays(jj).toString("yyyy-MM-dd");
                    // "---" is the no-data marker; such days get no candle and are skipped by the
                    // min/max and average passes.
                    if ("---".equals(cycleStart[jj])) {
                        item.hadData = false;
                    } else {
                        // Both times must match "yyyy-MM-dd HH:mm:ss"; Joda's parse throws
                        // IllegalArgumentException otherwise, and nothing in this method catches
                        // it.
                        DateTime startTime = DateTime.parse(cycleStart[jj], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                        DateTime endTime = DateTime.parse(cycleEnd[jj], DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                        item.start=startTime.getMillis() ;
                        item.end=endTime.getMillis() ;
                        // Milliseconds stored as int, which holds spans up to about 596 hours.
                        item.duration = (int)( item.end- item.start);
                        item.hadData = true;

                        // 时长不在6-9小时之间视为异常
                        if (item.duration/60/60/1000 > 9 || (item.duration/60/60/1000 == 9 && item.duration/1000/60%60 !=0) || item.duration/60/60000< 6) {
                            item.isError=true;
                        }else{
                            item.isError=false;
                        }

                        try {
                            // True when the sleep start falls on a calendar date other than this
                            // day's date; getYFromHour receives this flag together with the time.
                            item.isStartcross=!startTime.toString("yyyy-MM-dd").equals(item.date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            item.isEndcross=!endTime.toString("yyyy-MM-dd").equals(item.date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Converts each time, with its crossing flag, to a y value via
                        // NumberTool.getYFromHour; the code below treats these values as hours
                        // when it takes floor and ceiling and picks hour steps.
                        item.sleepRights = NumberTool.getYFromHour(item.isStartcross,cycleStart[jj]);
                        item.wakeRights = NumberTool.getYFromHour(item.isEndcross,cycleEnd[jj]);
                    }
                    cycle.add(item);
                }
        final ArrayList<CandleEntry> candleList = new ArrayList<>();
        //最大最小值
        float[] sleepFloatMaxMin={0f,0f};
                // Index 0 collects the lowest sleep value and index 1 the highest wake value over
                // days with data. A stored value ≤ 0 counts as unset and is overwritten. Example:
                // sleep values 22.5 and 23.0 give 22.5; wake values 30.0 and 31.5 give 31.5.
                for (int ii = 0; ii < cycle.size(); ii++) {
                    CycleRangerStage item = cycle.get(ii);
                    if (item.hadData) {
                        if (sleepFloatMaxMin[1]<=0 || item.wakeRights> sleepFloatMaxMin[1]) {
                            sleepFloatMaxMin[1] = item.wakeRights;
                        }
                        if (sleepFloatMaxMin[0]<=0 || item.sleepRights< sleepFloatMaxMin[0]) {
                            sleepFloatMaxMin[0] = item.sleepRights;
                        }
                    }
                }
        //赋值y轴


                int sleepMax=(int)Math.ceil(sleepFloatMaxMin[1]);
                // Rounds outward to whole hours. Example: 22.5 and 31.5 give sleepMin 22 and
                // sleepMax 32, so the axis spans 10 hours.
                int sleepMin=(int)Math.floor(sleepFloatMaxMin[0]);
                int sleepItem = sleepMax-sleepMin;
                int sleepStart=0;
                sleepStart = 0;
                sleepItem = sleepItem + sleepStart;

                // The do-while increments before testing, so the step is at least 2 hours. It
                // grows until span/step + 1 labels fit in seven. Example: a span of 10 stops at
                // step 2 with 6 labels. A span of 14 gives 8 labels at step 2, so it moves to step
                // 3 with 5 labels.
                cycleYDuring =1;//每个 单元格大小
                int yLabelCounts;
                do {
                    cycleYDuring=cycleYDuring+1;
                    yLabelCounts = (int) ((sleepItem / cycleYDuring) + 1);
                }while (yLabelCounts>7);

                //设置好 大小单元格 = cycleYDuring
                float[] sleepFloatMaxMinChart={0f,0f};
                // Sums and count for the average wake and sleep offsets that setLimit draws as
                // reference lines.
                int dataCount=0;

                int ii=0;
                while (ii < cycle.size()) {
                    CycleRangerStage item = cycle.get(ii);
                    if (item.hadData) {
                        float endRights = item.wakeRights;
                        float startRights = item.sleepRights;
                        //设置关键字段 后面绘制
                        int realMin=sleepMin;
                        // Both values become offsets from sleepMin, rounded half-up to two
                        // decimals: realStart from the wake value, realShow from the sleep value.
                        // Example: wake 31.5 and sleep 22.5 with sleepMin 22 give 9.5 and 0.5.
                        float realStart= BigDecimal.valueOf(endRights-realMin).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        float realShow= BigDecimal.valueOf(startRights-realMin).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                        // CandleEntry takes x, high, low, open, close. Both branches give a body
                        // spanning sleep to wake. When open is below close the candle counts as
                        // increasing and takes the increasing colour, so out-of-range days differ
                        // from normal days by colour only.
                        if (item.isError){
                            candleList.add(new CandleEntry(ii, realStart, realShow, realShow, realStart, null));
                        }else{
                            candleList.add(new CandleEntry(ii, realStart, realShow, realStart, realShow, null));
                        }


                        sleepFloatMaxMinChart[0]+= realStart;
                        sleepFloatMaxMinChart[1]+= realShow;
                        dataCount++;
                    }
                    ii++;
                }


        //设置
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setLabelCount(yLabelCounts);// 最大值 最小值 设置

        axisLeft.resetAxisMaximum();
        // The axis runs from the minimum 0 set in initChart to the span in hours, so offset 0 is
        // the sleepMin hour.
        axisLeft.setAxisMaximum(sleepItem);

        // Granularity equal to the step keeps axis values on multiples of the step, which the
        // formatter maps to whole label indices.
        axisLeft.setGranularity(cycleYDuring);


        String[] yVals = new String[yLabelCounts];
        // Brings sleepMin into 0–23 for labels only, e.g. 26 becomes 2; the candle offsets above
        // were already computed.
        while (sleepMin >= 24) {
            sleepMin = sleepMin - 24;
        }
        if (true) {
            // Each label is sleepMin plus step times its index, wrapped past 24 and zero-padded.
            // Example: sleepMin 22, step 2 and 6 labels give "22","00","02","04","06","08".
            for (int ppp = 0; ppp < yLabelCounts; ppp++) {
                int displayHour = sleepMin + cycleYDuring * ppp;
                while (displayHour >= 24) {
                    displayHour = displayHour - 24;
                }
                if (displayHour >= 10) {
                    yVals[ppp] = displayHour + "";
                } else {
                    yVals[ppp] = ("0" + displayHour);
                }
            }
        }
        // Maps an axis value to a label by integer division by the step. Value 4 with step 2 gives
        // index 2; the modulo keeps any larger value inside the array, and negative values show
        // nothing.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value<0)return "";
                try {
                    if (yVals!=null && yVals.length>0){
                        return yVals[((int)(value / cycleYDuring)) % yVals.length];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });


        XAxis xAxis = chart.getXAxis();//底部x轴
        try {
            // Together with the −0.5 minimum from initChart, each day gets a one-unit slot centred
            // on its index, so n days span −0.5 to n−0.5.
            xAxis.setAxisMaximum(cycle.size() - 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Labels days by index, wrapping with the modulo; any exception during lookup returns an
        // empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value<0)return "";
                try {
                    int i = (int) (value % xVals.length);
                    if (xVals!=null && xVals.length>0){
                        return xVals[i];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        List<Integer> mListSleepList=new ArrayList<>();
        for (CycleRangerStage stage:cycle){
            try {
                mListSleepList.add(stage.duration/1000/60);
            } catch (Exception e) {
                mListSleepList.add(0);
                e.printStackTrace();
            }
        }

        CandleDataSet set1;
                // Bars take 30% of each slot as spacing. The decreasing colour marks normal days
                // and the increasing colour out-of-range days, following the open/close order
                // chosen above.
                set1 = new CandleDataSet(candleList, "");
                set1.setBarSpace(0.3f);
                set1.setDrawIcons(false);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);

                set1.setDecreasingColor(0xff00a5cd);
                set1.setDecreasingPaintStyle(Paint.Style.FILL);
                set1.setIncreasingColor(0xfff4a134);
                set1.setIncreasingPaintStyle(Paint.Style.FILL);
                set1.setHighLightColor(Color.WHITE);




                CandleData data = new CandleData(set1);
                data.setDrawValues(false);
                chart.setData(data);
                chart.invalidate();



        // Averages are rounded to two decimals: wake-offset sums of 19.0 over 2 days give 9.5.
        // start is the average wake offset and end the average sleep offset.
        if (cycle.size()>0){
            float start = Math.round(sleepFloatMaxMinChart[0]*100 / (float) dataCount) / 100f;
            float end = Math.round(sleepFloatMaxMinChart[1]*100 / (float) dataCount) / 100f;
            setLimit(start,end);
        }

    }
    /**
     * Draws two dashed reference lines on the left axis at the given y values, after removing any
     * earlier lines. A line is added only when its value is positive, so an average exactly at the
     * axis origin is not drawn. Both labels are empty, and the redraw is posted to the UI thread.
     */
    public void setLimit(float start, float end) {
        try {
            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawLimitLinesBehindData(false);
            axisLeft.removeAllLimitLines();

            LimitLine ll1 = new LimitLine(end, "");
            ll1.setLineWidth(2f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(14f);
            ll1.setLineColor(0xff31ad3f);

            ll1.setTextColor(0x99000000);

            LimitLine ll2 = new LimitLine(start, "");
            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll2.setTextSize(14f);
            ll2.setLineColor(0xff716efe);
            ll2.setTextColor(0x99000000);


            if (0<end) {
                axisLeft.addLimitLine(ll1);
            }
            if (0 < start) {
                axisLeft.addLimitLine(ll2);
            }

            try {
                getActivity().runOnUiThread(() -> chart.invalidate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //柱状图初始化
    public void initChart2() {
        {
            // Configures the quality bar chart with hidden axes, no legend, no zoom and no
            // highlighting, and a left axis fixed at 0–100. An empty list with one colour then
            // installs an empty BarDataSet, so later calls reuse that set instead of creating a
            // new one.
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
        }
        XAxis xl = trChart.getXAxis();
        {
            xl.setEnabled(false);
            xl.setDrawAxisLine(false);
            xl.setDrawLabels(false);
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setAvoidFirstLastClipping(false);
            xl.setDrawGridLines(false);
            xl.setGranularity(1f);
            xl.setGridLineWidth(0f);
        }
        YAxis leftAxis = trChart.getAxisLeft();
        YAxis rightAxis = trChart.getAxisRight();
        {
            xl.setEnabled(false);
            leftAxis.setDrawLabels(false);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawLabels(false);
            leftAxis.setAxisMaximum(100f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);

            rightAxis.setDrawLabels(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);
        }

        List<Integer> tempColorList = new ArrayList<>();
        int colors = 0xff00a5cd;
        tempColorList.add(colors);

        //获取数据
        ArrayList<String> list = new ArrayList<>();
        setLastWeekChartData(list, tempColorList);

    }

    /**
     * 饼状图初始化
     */
    public void initPieChart() {


        // Sets up a donut chart with a 60% hole, fixed rotation, no labels, no legend and no tap
        // highlight, and a Y animation of 1400 ms. It then shows one placeholder slice of value 1
        // in a translucent colour until a report arrives.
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

        mPieChart.setTransparentCircleColor(0x3058b0ea);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);

        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(false);

        mPieChart.setHighlightPerTapEnabled(false);

        mPieChart.setDrawEntryLabels(false);

        mPieChart.setEntryLabelColor(ContextCompat.getColor(requireContext(),R.color.black_p_50));
        mPieChart.setEntryLabelTextSize(12f);

        mPieChart.animateY(1400);

        Legend l = mPieChart.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setDrawInside(false);
        l.setEnabled(false);




        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(1f,  "--"));
        PieDataSet dataSet = new PieDataSet(entries, "");

        ArrayList<Integer> list = new ArrayList<>();
        list.add(0x606f5abd);
        dataSet.setColors(list);
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        mPieChart.setData(data);

        mPieChart.invalidate();


    }

    /**
     * 设置柱状图数据
     *
     * @param mList
     */
    private void setLastWeekChartData(ArrayList<String> mList, List<Integer> colors) {
        // Each non-"*" string becomes a bar at its list index, so skipped entries leave gaps. A
        // string that cannot be parsed after trimming throws NumberFormatException to the caller.
        // Colours apply to the bars in order, and a one-colour list colours every bar.
        List<BarEntry> barList = new ArrayList<>();

        int yMaxInt = 100;
        int yCount = 20;
        for (int ii = 0; ii < mList.size(); ii++) {
            if ("*".equals(mList.get(ii))) continue;
            float value = Float.parseFloat(mList.get(ii).trim());
            barList.add(new BarEntry(ii ,value));
            if (value > yMaxInt) {
                yMaxInt = (int) Math.ceil(value);
            }
        }

        // The y maximum stays 100 unless a value exceeds it, in which case it becomes the next
        // multiple of 5 strictly above the maximum. Example: 123 gives yCount 25 and a maximum of
        // 125 with 25 as granularity; 125 gives 26 and 130.
        if (yMaxInt > 100) {
            yCount = yMaxInt / 5 + 1;
            yMaxInt = yCount * 5;

        }

        YAxis temp = trChart.getAxisLeft();
        temp.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ((int)value) + "";
            }
        });

        temp.resetAxisMaximum();
        temp.setAxisMaximum(yMaxInt);
        temp.setGranularity(yCount);


        try{
            // Reuses the existing first data set, replacing its values and colours, when one is
            // present. Otherwise it creates a set with hidden values and 0.2-wide bars. Either way
            // the refresh runs through mActivity.runOnUiThread.
            if (trChart.getData() != null && ((BarData) trChart.getData()).getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) trChart.getBarData().getDataSetByIndex(0);
                set1.setValues(barList);
                set1.setColors(colors);
                mActivity.runOnUiThread(() -> {
                    ((BarData) trChart.getData()).notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });
            } else {
                BarDataSet barSet01 = new BarDataSet(barList, "");
                barSet01.setDrawValues(false);
                barSet01.setHighLightAlpha(120);
                barSet01.setColors(colors);

                List<IBarDataSet> setList = new ArrayList<>();
                setList.add(barSet01);

                BarData data = new BarData(setList);
                data.setBarWidth(0.2f);
                trChart.setBorderWidth(0f);
                trChart.setData(data);

                mActivity.runOnUiThread(() -> {
                    ((BarData) trChart.getData()).notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    NormalContentAdapter adapter;

    /**
     * Sets up a vertical list whose adapter is kept in a field, because setDetailList feeds it. A
     * tapped row's object is cast to ReportContentItem and opened with checkPopup.
     */
    private void initRv() {


        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        //列表
        adapter = new NormalContentAdapter(requireContext());
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object o, int position) {
                checkPopup((ReportContentItem)o);
            }
        });
        rv.setAdapter(adapter);

    }

    /**
     * Null until the first updateReport or clearReport; after either, it always holds seven rows.
     */
    List<ReportContentItem> itemList;

    //任选一项
    private void checkPopup(ReportContentItem item) {

        // Picks the popup by the row title, so titles here must match those set in updateReport
        // and clearReport exactly; an unmatched title does nothing. Each TipBody gets a reference
        // range, status word, colour, a has-data flag, a name, value and unit, a content type and
        // explanatory text. Without a report, the value shows "--".
        String title = item.title;
        switch (title) {
            case "平均睡眠时长": {
                TipBody body = new TipBody("参考范围：6-9小时",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.total_sleep_time_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle==null?0: reportCycle.sleep_quality.sleep_detail.total_sleep_time_status),reportCycle!=null,
                        "睡眠时长",reportCycle!=null?""+reportCycle.sleep_quality.sleep_detail.total_sleep_time:"--", "", TipContentType.SLEEPTIME,
                        "　　睡眠时长是深睡时长、浅睡时长与REM时长的总和。根据个人睡眠情况不同，多种外界因素影响均会产生时间误差（原因包括但不限于：与宠物共睡、未按说明书使用设备、夜间隐私设置区间与实际入睡/起床时间不符）。"
                );
                showTip(body);
                break;
            }
            case "平均深睡占比": {
                TipBody body = new TipBody("参考范围：10%-25%",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle==null?0: reportCycle.sleep_quality.sleep_detail.deep_stage.status),reportCycle!=null,
                        "深睡占比",reportCycle!=null?""+Float.parseFloat(reportCycle.sleep_quality.sleep_detail.deep_stage.percent):"--", "%", TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                                "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。"
                );
                showTip(body);
                break;
            }
            case "平均浅睡占比": {
                TipBody body = new TipBody("参考范围：50%-65%",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle==null?0: reportCycle.sleep_quality.sleep_detail.shallow_stage.status),reportCycle!=null,"浅睡占比",
                        reportCycle!=null?""+Float.parseFloat(reportCycle.sleep_quality.sleep_detail.shallow_stage.percent):"--",
                        "%",TipContentType.PRESSURE,"　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                                "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。");
                showTip(body);
                break;
            }
            case "平均REM占比": {
                TipBody body = new TipBody("参考范围：10%-25%",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle==null?0: reportCycle.sleep_quality.sleep_detail.rem_stage.status),reportCycle!=null,
                        "REM占比",reportCycle!=null?""+Float.parseFloat(reportCycle.sleep_quality.sleep_detail.rem_stage.percent):"--",
                        "%", TipContentType.PRESSURE,"　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的"+
                        "20%至25%标准范围，可能在10%左右。\n" +
                        "　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。");
                showTip(body);
                break;
            }
            case "平均清醒时长": {
                TipBody body = new TipBody("",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle==null?0: reportCycle.sleep_quality.sleep_detail.awake_stage.status),reportCycle!=null,
                        "清醒时长",reportCycle!=null?""+reportCycle.sleep_quality.sleep_detail.awake_stage.duration:"--", "%", TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。"+
                                "值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。");
                showTip(body);
                break;
            }
            case "平均睡眠潜伏期": {
                TipBody body = new TipBody("参考范围：≤50分钟",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.latency_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle==null?0: reportCycle.sleep_quality.sleep_detail.latency_status),reportCycle!=null,
                        "睡眠潜伏期",reportCycle!=null?""+reportCycle.sleep_quality.sleep_detail.latency:"--", "", TipContentType.SLEEPTIME,
                        "　　睡眠潜伏期是指从上床准备就寝到真正睡着所需要的时间，也就是我们常说的“入睡时长”。成年人的睡眠潜伏期正常范围大约是10~30分钟，据统计，老年人的入睡潜伏期大约是青年人的两倍。\n" +
                                "　　睡眠潜伏期过长，即入睡时间超过正常范围，可能会引起失眠，导致精力不足、反应迟钝、情绪问题、认知能力下降，更甚者影响身体健康。如果睡眠潜伏期过长成为常态，建议寻求专业帮助。");
                showTip(body);
                break;
            }
            case "平均离床次数": {
                // The count comes from the out-bed list size, and a missing list counts as zero.
                // More than three is passed as status 1, matching updateReport's threshold.
                int count=0;
                if (reportCycle!=null && reportCycle.sleep_quality.sleep_detail.out_bed_list!=null) {
                    count=reportCycle.sleep_quality.sleep_detail.out_bed_list.size();
                }
                TipBody body = new TipBody("参考范围：≤3次",reportCycle!=null?NumberTool.getWordStatus(count>3?1:0, TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportCycle==null || count<=3? 0 :1),reportCycle!=null,
                        "离床次数", reportCycle!=null? String.valueOf(count) :"--","次",TipContentType.PRESSURE,"　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。");
                showTip(body);
                break;
            }
        }
    }


    /**
     * Opens the tip as a bottom popup with a shadowed background that closes on outside touch,
     * cannot be dragged, and has a white navigation bar.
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


    @OnClick({R.id.ivDetail})
    public void showTips2(View view) {
        // Opens the grade tip for the balance index. The colour status is 0 when there is no
        // report or the index is at least 80, and 1 otherwise.
        switch (view.getId()) {
            case R.id.ivDetail: {
                TipBody body = new TipBody("参考范围：≥80",reportCycle==null?"": NumberTool.getWordStatus(reportCycle.sleep_balance_index, TipStatusType.GRADE),
                        NumberTool.getColorStatus(reportCycle==null || reportCycle.sleep_balance_index>=80? 0 :1),reportCycle!=null,
                        "睡眠平衡指数",reportCycle==null?"--":String.valueOf(reportCycle.sleep_balance_index), "", TipContentType.DEFAULT,
                        "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n" +
                                "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。"
                );
                showTip(body);
                break;
            }
        }
    }

    /**
     * Updates the toggle text and arrow, then shows either all rows or only the first two. The
     * collapsed branch needs at least two rows, which updateReport and clearReport always supply,
     * and adapter must already exist from initRv.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");

        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        if (showMore) {
            //展示 全部
            adapter.setList(itemList);
        } else {
            //展示 0，1
            List<ReportContentItem> list = new ArrayList<>();
            list.add(itemList.get(0));
            list.add(itemList.get(1));
            adapter.setList(list);

        }
    }

}
