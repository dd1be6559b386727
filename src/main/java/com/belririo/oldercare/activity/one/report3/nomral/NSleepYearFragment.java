/*
 * Renders a yearly sleep report from the ReportViewModel it shares with the hosting activity. Each
 * new year cycle either fills or resets every section: a balance score with five stars, a monthly
 * score bar chart, a candle chart of monthly bedtime-to-wake ranges with average lines, a stage
 * pie chart, and a seven-row detail list whose rows open explanatory popups. updateReport and
 * clearReport are the two writers of that state. setChartData rebuilds cycle and cycleYDuring,
 * which receiveEvent, the caption scan and the y-axis label formatters then read. Taps on the
 * range chart leave through EventBus and come back in receiveEvent to update the month caption.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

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
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NSleepYearFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;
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
    /**
     * Candle chart of monthly bed-to-wake ranges: x is the month index 0–11, and y is a time
     * position offset so that minY from setChartData sits at 0.
     */
    @BindView(R.id.chart)
    RangeBarChartInViewPager chart;
    /**
     * Three caption lines for one month of the range chart (month label, bed and wake clock times,
     * duration), written by the scan in updateReport and by receiveEvent.
     */
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvChart2)
    TextView tvChart2;
    /**
     * Shows the previous year in brackets, next to the score bar chart.
     */
    @BindView(R.id.tvLastRange)
    TextView tvLastRange;
    /**
     * Bar chart of the monthly scores from latest_quality_list, on a 0–100 axis unless a score
     * exceeds 100.
     */
    @BindView(R.id.trChart)
    TopRoundBarChartInViewPager trChart;
    /**
     * Ring chart of deep, light and REM shares, set up in initPieChart.
     */
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    /**
     * tvSleep0 to tvSleep4 take the deep, light, REM, awake and out-of-bed durations, in that
     * order.
     */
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
    /**
     * Detail list fed by setDetailList through adapter.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Toggle that expands or collapses the detail list; its text and arrow are set in
     * setDetailList.
     */
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    /**
     * Mirrors the ViewModel's elder-mode flag; it is set in initView and then by its observer.
     */
    boolean elderMode = true;

    ReportViewModel reportViewModel;
    DateTime currentDate;
    ReportCycle reportCycle;
    /**
     * Month labels 1 to 12, where index i is month i+1 and also the x value of that month's
     * candle.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * One entry per sleep stage row, replaced by a new list on each setChartData call; it stays
     * empty after initChart's placeholder call until the first report.
     */
    List<CycleRangerStage> cycle = new ArrayList<>();
    /**
     * Hours between y-axis labels, at least 2 after any setChartData run; both y formatters read
     * it when the chart draws, so labels follow the latest value.
     */
    volatile int cycleYDuring = 1;
    /**
     * True shows all detail rows, false only the first two; every refresh resets it to false.
     */
    boolean showMore = false;

    NormalContentAdapter adapter;
    /**
     * Detail rows, seven after any refresh; null before the first refresh, which onShowMore checks
     * for.
     */
    List<ReportContentItem> itemList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_sleep_year;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView, Bundle bundle) {
        // Using the activity as owner gives this fragment the same ReportViewModel instance as
        // other fragments of that activity, so the year date, cycle and elder mode are shared.
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), instance).get(ReportViewModel.class);
        // A missing value counts as false; unboxing a null Boolean directly would throw.
        elderMode = reportViewModel.getElderMode().getValue() != null && reportViewModel.getElderMode().getValue();
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // A null year date throws inside the try and leaves reportDate's text unchanged; the
        // observer below repeats this for every later date.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getYearDate().observe(this, new androidx.lifecycle.Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // initChart runs setChartData with empty arrays, so chart already holds empty candle data
        // before the listener and any refresh touch it.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The candle's x is its month index, so the payload is 0–11; receiveEvent handles
                // this same code by refilling the captions for that month.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_YEAR_SLEEP, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // initRv creates the adapter that every refresh passes rows to through setDetailList.
        initChart2();
        initPieChart();
        initRv();
    }

    @Override
    protected void initData() {
        // Each new year cycle replaces reportCycle; a null value clears the report instead of
        // filling it.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                NSleepYearFragment.this.reportCycle = reportCycle;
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
                // Posts the calendar request with an empty payload; the year choice itself is
                // handled wherever EVENTBUS_REPORT3_YEAR_CALENDAR is received.
                EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
                break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                // Posts a mode-update loading event with an empty payload; nothing on this screen
                // changes here.
                EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    @OnClick(R.id.tvInfo)
    public void onShowMore() {
        // Before the first refresh there are no rows, so the tap is ignored.
        if (itemList == null) return;
        showMore = !showMore;
        setDetailList();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // The payload is the month index posted by the range chart's selection listener.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_SLEEP) {
            try {
                // An index at or beyond cycle's size is ignored, such as month 11 when only eight
                // stages arrived.
                if (cycle == null || cycle.size() <= (int) event.getData()) {
                    return;
                }
                CycleRangerStage stage = cycle.get((Integer) event.getData());
                // start and end are epoch millis from time-only parsing, so only the clock fields
                // matter; end may fall on the following day.
                DateTime s = new DateTime(stage.start);
                DateTime e = new DateTime(stage.end);
                // Index 2, for example, is labelled "3月".
                tvChart0.setText(xVals[(Integer) event.getData()] + "月");
                tvChart1.setText("入睡：" + s.toString("HH:mm") + " / 起床：" + e.toString("HH:mm"));
                // duration is in milliseconds, so dividing by 1000 and 60 gives whole minutes:
                // 29,700,000 gives 495.
                tvChart2.setText(Tool.formatTime(stage.duration / 1000 / 60));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void freshReport() {
        // reportCycle was set by the yearCycle observer just before this call.
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }

    }


    /**
     * Fills every section from one year cycle. It reads sleep_quality, sleep_detail and each stage
     * directly, so the cycle must carry all of them non-null.
     */
    private void updateReport(ReportCycle reportYear) {

        int balanceIndex = reportYear.sleep_balance_index;
        tvGrade.setText(String.valueOf(balanceIndex));

        // Text containing 提 shows the green up arrow, and text containing 降低 the red down arrow.
        // Any other text, or text of one character or less, hides the arrow and clears the
        // comparison.
        String compareTxt = reportYear.sleep_quality.compare_last_tips;
        if (compareTxt.length() > 1) {
            if (compareTxt.contains("提")) {
                ivGradeStatus.setVisibility(View.VISIBLE);
                ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                tvCompare.setText(compareTxt);
            } else {
                if (compareTxt.contains("降低")) {
                    ivGradeStatus.setVisibility(View.VISIBLE);
                    ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                    tvCompare.setText(compareTxt);
                } else {
                    ivGradeStatus.setVisibility(View.INVISIBLE);
                    tvCompare.setText("");
                }
            }
        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }
        // Each star covers 20 points. With min = index / 10, star k is full when min ≥ 2k, half
        // when min = 2k − 1, and empty otherwise; 73 gives min 7, so three stars are full, one is
        // half and one is empty.
        int min = balanceIndex / 10;
        if (min < 0) {
            min = 0;
        }
        if (min >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else {
            if (1 == min) {
                ivStar1.setImageResource(R.mipmap.ic_star_half);
            } else {
                ivStar1.setImageResource(R.mipmap.ic_star_zero);
            }
        }
        if (min >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else {
            if (3 == min) {
                ivStar2.setImageResource(R.mipmap.ic_star_half);
            } else {
                ivStar2.setImageResource(R.mipmap.ic_star_zero);
            }
        }
        if (min >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else {
            if (5 == min) {
                ivStar3.setImageResource(R.mipmap.ic_star_half);
            } else {
                ivStar3.setImageResource(R.mipmap.ic_star_zero);
            }
        }
        if (min >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else {
            if (7 == min) {
                ivStar4.setImageResource(R.mipmap.ic_star_half);
            } else {
                ivStar4.setImageResource(R.mipmap.ic_star_zero);
            }
        }
        // The fifth star is full only when min is exactly 10, which means an index from 100 to
        // 109.
        if (min == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else {
            if (9 == min) {
                ivStar5.setImageResource(R.mipmap.ic_star_half);
            } else {
                ivStar5.setImageResource(R.mipmap.ic_star_zero);
            }
        }

        try {
            // A null currentDate throws inside the try, and the label keeps its old text.
            DateTime tempDate = currentDate.minusYears(1);
            tvLastRange.setText("(" + tempDate.toString("yyyy") + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<SleepStage> sleepStage = reportYear.sleep_quality.sleep_stage;
        ArrayList<String> scores = reportYear.sleep_quality.latest_quality_list;
        ArrayList<String> barCharts = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Each entry must be "x:score" with an integer score. Scores below 60 are orange, others
        // blue. Malformed entries become "*", which the bar chart skips while keeping its
        // position, leaving a gap; they add no colour, as the chart colours bars in order.
        for (String scoreAndDate : scores) {
            String[] split = scoreAndDate.split(":");
            if (split.length == 2) {
                barCharts.add(split[1]);
                // Integer.parseInt needs an integer score; a non-integer value throws here, and
                // the remaining sections of this refresh are not filled.
                if (Integer.parseInt(split[1]) < 60) {
                    colors.add(0xFFF4A134);
                } else {
                    colors.add(0xFF00A5CD);
                }
            } else {
                barCharts.add("*");
            }
        }
        // Bars keep their list index and colours are used in order, so the nth colour belongs to
        // the nth well-formed score.
        setLastWeekChartData(barCharts, colors);


        //总睡眠时段
        int temp = reportYear.sleep_quality.sleep_detail.total_sleep_time;
        // total_sleep_time is in minutes: 465 gives H = 7 and M = "45", and 305 gives H = 5 and M
        // = "05".
        int H = temp / 60;
        int m = temp % 60;
        String M = m < 10 ? "0" + m : String.valueOf(m);
        // Under an hour, only the minutes are shown.
        tvTotal.setText(H > 0 ? NumberTool.buildSleepTime(requireContext(), String.valueOf(H), M, 14) : NumberTool.buildSleepTime(requireContext(), M, 14));
        // Keeps the HH:mm part of a time string of at least five characters, so "22:41:10" becomes
        // "22:41".
        tvStartTime.setText(reportYear.start_sleep_time.substring(0, 5));
        tvEndTime.setText(reportYear.end_sleep_time.substring(0, 5));
        // Removes every # marker from the tip text.
        tvCareTip.setText(reportYear.sleep_quality.tips.replace("#", ""));
        //平均每日睡眠时段图
        String[] outBedTimes = new String[]{};
        // setChartData's start parameter receives the bed time and end receives the out-of-bed
        // time.
        String[] bedTimes = new String[]{};
        // If sleep_stage is null, size() throws before either array is replaced, so setChartData
        // gets two empty arrays and the chart shows no candles.
        try {
            outBedTimes = new String[sleepStage.size()];
            bedTimes = new String[sleepStage.size()];
            for (int i = 0; i < sleepStage.size(); i++) {
                bedTimes[i] = sleepStage.get(i).bed_time;
                outBedTimes[i] = sleepStage.get(i).out_bed_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setChartData rebuilds this.cycle, which the caption scan below reads, so it must run
        // first.
        setChartData(xVals, bedTimes, outBedTimes);

        // Scans from December backwards and shows the latest month that has data. If no month has
        // data, the caption shows "12月" with empty times. A month missing from cycle counts as a
        // month without data.
        for (int i = xVals.length - 1; i >= 0; i--) {
            // The local cycle shadows the field; this.cycle is the list setChartData has just
            // built.
            CycleRangerStage cycle = i < this.cycle.size() ? this.cycle.get(i) : new CycleRangerStage();
            DateTime s = new DateTime(cycle.start);
            DateTime e = new DateTime(cycle.end);
            if (cycle.hadData) {
                tvChart0.setText(xVals[i] + "月");
                tvChart1.setText("入睡：" + s.toString("HH:mm") + " / 起床：" + e.toString("HH:mm"));
                tvChart2.setText(Tool.formatTime(cycle.duration / 1000 / 60));
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1] + "月");
                    tvChart1.setText("");
                    tvChart2.setText("");
                }
            }
        }
        // Each stage object supplies a percent string, a duration and a status, all used below.
        ReportStatusStage deepStage = reportYear.sleep_quality.sleep_detail.deep_stage;
        ReportStatusStage shallowStage = reportYear.sleep_quality.sleep_detail.shallow_stage;
        ReportStatusStage awakeStage = reportYear.sleep_quality.sleep_detail.awake_stage;
        ReportStatusStage remStage = reportYear.sleep_quality.sleep_detail.rem_stage;
        ReportStatusStage outBedStage = reportYear.sleep_quality.sleep_detail.out_bed_stage;
        ArrayList<LeaveBedBean> outBedList = reportYear.sleep_quality.sleep_detail.out_bed_list;

        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        // Only deep, light and REM become slices, each sized by its parsed percent; awake and
        // out-of-bed time appear only in the text rows.
        yVals1.add(new PieEntry(Float.parseFloat(deepStage.percent), "深睡"));
        yVals1.add(new PieEntry(Float.parseFloat(shallowStage.percent), "浅睡"));
        yVals1.add(new PieEntry(Float.parseFloat(remStage.percent), "REM"));
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        ArrayList<Integer> color = new ArrayList<>();
        // Colours pair with entries by position: deep, light, then REM.
        color.add(0xFF6F5ABD);
        color.add(0xFF00A5CD);
        color.add(0xFFBEE4ED);
        dataSet.setColors(color);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        mPieChart.setData(data);

        mPieChart.invalidate();
        // Rows 0–4 take the deep, light, REM, awake and out-of-bed durations in that order,
        // matching the field layout.
        tvSleep0.setText(NumberTool.buildNormalSleepTime(requireContext(), deepStage.duration));
        tvSleep1.setText(NumberTool.buildNormalSleepTime(requireContext(), shallowStage.duration));
        tvSleep2.setText(NumberTool.buildNormalSleepTime(requireContext(), remStage.duration));
        tvSleep3.setText(NumberTool.buildNormalSleepTime(requireContext(), awakeStage.duration));
        tvSleep4.setText(NumberTool.buildNormalSleepTime(requireContext(), outBedStage.duration));

        // A new report collapses the list and replaces all rows.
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
        // Reuses H and M from above, so 465 minutes gives "7小时45分" and anything under an hour
        // gives "45分钟".
        item0.num = H > 0 ? H + "小时" +
                M + "分" : M + "分钟";
        item0.status = reportYear.sleep_quality.sleep_detail.total_sleep_time_status;
        // Statuses −1, 0 and 1 get a label; any other value leaves statusTxt unassigned. The rows
        // below follow the same mapping.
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
        // Float's string form adds a decimal, so "18" becomes "18.0%".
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
        item4.num = CommonUtils.getTimeString(awakeStage.duration);
        item4.status = awakeStage.status;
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
        item5.num = Tool.formatTime(reportYear.sleep_quality.sleep_detail.latency);
        item5.status = reportYear.sleep_quality.sleep_detail.latency_status;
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
        // The count is the size of out_bed_list, with null counting as 0. More than three gives
        // status 2, which puts the row in the abnormal group below; its statusTxt is the count
        // itself, so 5 gives "5次".
        item6.status = (outBedList != null ? outBedList.size() : 0) > 3 ? 2 : 0;
        item6.statusTxt = (outBedList != null ? outBedList.size() : 0) + "次";
        // 异常项排在前面，正常项排在后面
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
        // Each item joins exactly one of the two passes. itemList therefore always ends with seven
        // rows and keeps the 0–6 order inside each group, and setDetailList needs at least two
        // rows.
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
        // With showMore reset above, the adapter gets the collapsed two-row view.
        setDetailList();
        tvReason.setText(reportYear.sleep_quality.sleep_detail.analysis);
        tvSuggestion.setText(reportYear.sleep_quality.sleep_detail.advice);
    }

    //@TimeChart------------------------------------------------------------------------------------
    private void setChartData(String[] ss, String[] start, String[] end) {
        //数据处理
        cycle = new ArrayList<>();
        // Builds one CycleRangerStage per input index from parallel bedtime (start) and out-of-bed
        // (end) "HH:mm:ss" strings and labels from ss, and stores them in this.cycle. It then
        // derives the y range, the label step and the candles and installs them on chart. start
        // and end must have equal length, no longer than ss, and "---" in start marks a month
        // without data.
        LogUtil.e("==test== size" + start.length);
        for (int i = 0; i < start.length; i++) {
            CycleRangerStage _CycleRangerStageOneInMonth = new CycleRangerStage();
            _CycleRangerStageOneInMonth.day0fWeek = ss[i];
            // date is currentDate plus i months, so currentDate must be set whenever start is
            // non-empty; initChart's empty call never reaches this line.
            _CycleRangerStageOneInMonth.date = currentDate.plusMonths(i).toString("yyyy-MM");

            // Only start is checked for the marker; such a month skips all parsing and gets only
            // its label and date.
            if ("---".equals(start[i])) {
                _CycleRangerStageOneInMonth.hadData = false;
            } else {

                // Time-only parsing puts both values on the same default date, so a wake time
                // earlier on the clock than the bedtime means the night crossed midnight and one
                // day is added: 22:30:00 to 06:45:00 becomes 8 h 15 min.
                DateTime s = DateTime.parse(start[i], DateTimeFormat.forPattern("HH:mm:ss"));
                DateTime e = DateTime.parse(end[i], DateTimeFormat.forPattern("HH:mm:ss"));

                if (e.getMillis() - s.getMillis() < 0) {
                    e = e.plusDays(1);
                }
                _CycleRangerStageOneInMonth.start = s.getMillis();
                _CycleRangerStageOneInMonth.end = e.getMillis();
                // The span is under 24 hours after the adjustment, at most 86,400,000 ms, so it
                // fits in an int.
                _CycleRangerStageOneInMonth.duration = (int) (_CycleRangerStageOneInMonth.end - _CycleRangerStageOneInMonth.start);
                // After this line the span is judged by whole hours; duration / 3,600,000 and both
                // division forms used give the same value. 6 to 9 hours is normal, except 9 hours
                // plus any whole minutes: 7 h 30 is normal, while 9 h 15 and 5 h 59 are errors.
                _CycleRangerStageOneInMonth.hadData = true;
                //6<= && <= 9<==正常，大于9&&mm>00错误,小于6错误
                if (_CycleRangerStageOneInMonth.duration / 60 / 60 / 1000 <= 9 && !(_CycleRangerStageOneInMonth.duration / 60 / 60 / 1000 == 9 && (_CycleRangerStageOneInMonth.duration / 1000 / 60) % 60 != 0) && _CycleRangerStageOneInMonth.duration / 60 / 60000 >= 6) {
                    //正常
                    _CycleRangerStageOneInMonth.isError = false;
                } else {
                    //异常
                    _CycleRangerStageOneInMonth.isError = true;
                }

                // Splits the clock readings to order the bed and wake positions; any exception in
                // this block is caught, so the month keeps whatever positions were assigned before
                // it.
                try {
                    String startStr = start[i].substring(0, 5);
                    String endStr = end[i].substring(0, 5);
                    String[] startSplit = startStr.split(":");
                    String[] endSplit = endStr.split(":");
                    int hStart = Integer.parseInt(startSplit[0]);
                    int mStart = Integer.parseInt(startSplit[1]);
                    int hEnd = Integer.parseInt(endSplit[0]);
                    int mEnd = Integer.parseInt(endSplit[1]);
                    _CycleRangerStageOneInMonth.sleepRights = NumberTool.getYFromHour2(start[i]);
                    _CycleRangerStageOneInMonth.wakeRights = NumberTool.getYFromHour2(end[i]);
                    // The mapped bed position can lie above the wake position while the bedtime
                    // reads later on the clock, meaning the night crossed midnight. Then a bedtime
                    // before noon moves down by 24, otherwise the wake position moves up by 24,
                    // leaving wake above bed. For bed 23:10 and wake 06:30, hStart 23 ≥ 12, so
                    // wakeRights gains 24.
                    if (_CycleRangerStageOneInMonth.sleepRights > _CycleRangerStageOneInMonth.wakeRights) {
                        if (hStart > hEnd || (hStart == hEnd && mStart > mEnd)) {
                            if (hStart < 12) {
                                _CycleRangerStageOneInMonth.sleepRights = _CycleRangerStageOneInMonth.sleepRights - 24;
                            } else {
                                _CycleRangerStageOneInMonth.wakeRights = _CycleRangerStageOneInMonth.wakeRights + 24;
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            cycle.add(_CycleRangerStageOneInMonth);
        }

        //画图开始
        ArrayList<CandleEntry> yVals1 = new ArrayList<>();
        // yBounds holds the lowest sleepRights and the highest wakeRights over months with data. A
        // bound of zero or less counts as unset, so the next month with data overwrites it.
        float[] yBounds = new float[]{0, 0};
        for (int i = 0; i < cycle.size(); i++) {
            CycleRangerStage _CycleRangerStageOneInMonth = cycle.get(i);
            if (_CycleRangerStageOneInMonth.hadData) {
                if (yBounds[1] <= 0) {
                    yBounds[1] = _CycleRangerStageOneInMonth.wakeRights;
                } else if (_CycleRangerStageOneInMonth.wakeRights > yBounds[1]) {
                    yBounds[1] = _CycleRangerStageOneInMonth.wakeRights;
                }

                if (yBounds[0] <= 0) {
                    yBounds[0] = _CycleRangerStageOneInMonth.sleepRights;
                } else if (_CycleRangerStageOneInMonth.sleepRights < yBounds[0]) {
                    yBounds[0] = _CycleRangerStageOneInMonth.sleepRights;
                }
            }
        }
        // Widens the range to whole hours, using the floor of the lowest bed position and the
        // ceiling of the highest wake position.
        int maxY = (int) java.lang.Math.ceil(yBounds[1]);
        int minY = (int) java.lang.Math.floor(yBounds[0]);
        int min = 0;
        int max = 0;
        // With min and max both 0, yDuring is just maxY − minY.
        int yDuring = (maxY - minY) - min + max;
        cycleYDuring = 1;
        int yLables;
        // Tries steps 2, 3 and so on until at most seven labels fit. yDuring 11 takes step 2 with
        // 6 labels; yDuring 14 gets 8 at step 2 and 5 at step 3. With no data yDuring is 0, giving
        // step 2 and one label.
        do {
            ++cycleYDuring;
            yLables = (yDuring / cycleYDuring) + 1;
        } while (yLables > 7);
        float sleepAvg = 0;
        float wakeAvg = 0;
        int sleepehadDataCount = 0;
        for (int i = 0; i < cycle.size(); i++) {
            CycleRangerStage _CycleRangerStageOneInMonth = cycle.get(i);
            if (_CycleRangerStageOneInMonth.hadData) {

                BigDecimal b1;
                float waketemp;
                float sleeptemp;
                // Shifts positions so minY sits at y = 0, then rounds half-up to two decimals, so
                // 31.456 − 21 becomes 10.46.
                waketemp = _CycleRangerStageOneInMonth.wakeRights - minY;
                sleeptemp = _CycleRangerStageOneInMonth.sleepRights - minY;

                b1 = BigDecimal.valueOf(waketemp);

                waketemp = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                b1 = BigDecimal.valueOf(sleeptemp);

                sleeptemp = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                // sleepAvg sums the wake offsets and wakeAvg the bed offsets; both sums are
                // averaged at the end of the method.
                sleepAvg = sleepAvg + waketemp;
                wakeAvg = wakeAvg + sleeptemp;
                // CandleEntry takes high, low, open and close. With wake above bed, an error month
                // has close above open and gets the increasing colour (orange); a normal month has
                // close below open and gets the decreasing colour (blue). Either way the body
                // spans bed to wake.
                if (_CycleRangerStageOneInMonth.isError) {
                    yVals1.add(new CandleEntry(i, waketemp, sleeptemp, sleeptemp, waketemp, null));
                } else {
                    yVals1.add(new CandleEntry(i, waketemp, sleeptemp, waketemp, sleeptemp, null));
                }

                sleepehadDataCount = sleepehadDataCount + 1;
            }
        }

        YAxis yAxis = chart.getAxisLeft();
        // The axis spans 0 to yDuring in steps of cycleYDuring; the minimum of 0 comes from
        // initChart.
        yAxis.setLabelCount(yLables);
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(yDuring + max);
        yAxis.setGranularity(cycleYDuring);
        String[] _XVals = new String[yLables];
        // Only the label text needs minY within 0–23; the candle offsets above already used the
        // unreduced value.
        while (minY >= 24) {
            minY = minY - 24;
        }
        // Label i is minY + i·step wrapped to 24 hours in two digits, so minY 21 with step 2 gives
        // 21, 23, 01, 03, 05, 07.
        for (int i = 0; i < yLables; i++) {
            int temp = cycleYDuring * i + minY;
            while (temp >= 24) {
                temp = temp - 24;
            }
            _XVals[i] = temp >= 10 ? temp + "" : "0" + temp;
        }
        String[] finalXVals = _XVals;
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (finalXVals.length > 0) {
                            // A y value maps to label index value / step, wrapped by the label
                            // count; value 4 with step 2 gives index 2, which is "01" in the
                            // example above.
                            return finalXVals[(int) ((value / cycleYDuring) % finalXVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        final String[] finalXVals2 = ss;

        XAxis xAxis = chart.getXAxis();
        try {
            // The x axis runs from −0.5 (set in initChart) to size − 0.5, giving each month index
            // a slot of width 1 centred on it.
            xAxis.setAxisMaximum(cycle.size() - 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (finalXVals2.length > 0) {
                            // Month labels wrap by the length of ss, so x = 12 would read as "1".
                            return finalXVals2[(int) (value % finalXVals2.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });

        //显示K线

        CandleDataSet set1 = new CandleDataSet(yVals1, "");
        // The candle renderer leaves 0.3 empty on each side of a 1-wide slot, so each body is 0.4
        // wide.
        set1.setBarSpace(0.3f);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDecreasingColor(0xFF00A5CD);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(0xFFF4A134);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);

        set1.setHighLightColor(0xFFFFFFFF);
        CandleData data = new CandleData(set1);
        data.setDrawValues(false);
        chart.setData(data);
        chart.invalidate();
        // The means divide by the count of months with data. For bed offsets 2.0, 2.5 and 1.75:
        // 6.25·100/3 rounds to 208, giving 2.08. The wake-offset mean becomes setLimit's first
        // argument and the bed-offset mean its second. With no month of data both the sum and the
        // count are 0: 0f/0 is NaN, Math.round(NaN) is 0, and setLimit draws no lines.
        if (cycle.size() > 0) {
            float sleepEndAvgTime = Math.round(( wakeAvg * 100) / sleepehadDataCount) / 100.0f;
            float sleepStartAvgTime = Math.round(( sleepAvg * 100) / sleepehadDataCount) / 100.0f;
            setLimit(sleepStartAvgTime, sleepEndAvgTime);
        }
    }

    /**
     * Puts every section in its placeholder state for a missing cycle: dashes in the texts, empty
     * stars, cleared bar and range charts with the average lines removed, one faint pie slice, and
     * seven placeholder rows.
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
        tvLastRange.setText("");
        // The bar data is emptied in place; setLastWeekChartData builds a fresh data set whenever
        // the chart has none.
        if (trChart.getData() != null) {
            //clear
            trChart.getBarData().clearValues();
            trChart.notifyDataSetChanged();
            trChart.invalidate();
        }

        tvTotal.setText(NumberTool.buildSleepTime(requireContext(), "-", "--", 14));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");
        tvCareTip.setText("");

        tvChart0.setText("");
        tvChart1.setText("");
        tvChart2.setText("");
        // Limit lines belong to the axis, not the data, so they are removed separately below.
        chart.clearValues();
        YAxis yAxis = chart.getAxisLeft();
        yAxis.removeAllLimitLines();
        chart.invalidate();
        //init pieChart
        try {
            ArrayList<PieEntry> yVals1 = new ArrayList<>();
            // A single slice of value 1 fills the ring with a translucent colour as a placeholder.
            yVals1.add(new PieEntry(1, "--"));
            PieDataSet dataSet = new PieDataSet(yVals1, "");
            ArrayList<Integer> color = new ArrayList<>();
            color.add(0x606F5ABD);
            dataSet.setColors(color);

            PieData data = new PieData(dataSet);
            data.setDrawValues(false);
            mPieChart.setData(data);

            mPieChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSleep0.setText("--小时--分");
        tvSleep1.setText("--小时--分");
        tvSleep2.setText("--小时--分");
        tvSleep3.setText("--分钟");
        tvSleep4.setText("--分钟");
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
        // −100 is none of the statuses updateReport produces; all seven rows are added below in
        // their fixed 0–6 order.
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
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }

    /**
     * Configures the range chart once. It hides the description, legend and right axis, turns off
     * zoom, gives the x axis month slots from −0.5 and the y axis light grid lines from 0, then
     * installs empty data and a default y formatter.
     */
    private void initChart() {
        //set null text
        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setMaxVisibleValueCount(10);
        chart.setScaleEnabled(false); // 禁用缩放
        chart.setDoubleTapToZoomEnabled(false); // 禁用双击放大
        chart.setDrawGridBackground(false);

        //show xAxis frame
        XAxis xAxis = chart.getXAxis();               //设置坐标轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(0x99000000);
        // Gives twelve month slots centred on indices 0–11; setChartData later resets the maximum
        // to cycle size − 0.5.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        //show yAixs frame
        YAxis yAxis = chart.getAxisLeft();
        // Asks for seven evenly spaced labels; setChartData later sets its own count.
        yAxis.setLabelCount(7, true);

        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0);
        yAxis.setTextColor(0x99000000);
        yAxis.setDrawAxisLine(false);


        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(0xffB3B3B3);
        yAxis.setGridLineWidth(0.5f);
        // hide right yAixs
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // hide legend
        Legend l = chart.getLegend();
        l.setEnabled(false);

        //default data
        yAxis.setLabelCount(7);
        yAxis.resetAxisMaximum();
        // The setChartData call below overwrites these defaults; with no data it sets one label,
        // maximum 0 and step 2.
        yAxis.setAxisMaximum(12);
        yAxis.setAxisMinimum(0);
        // Empty arrays leave cycle empty and skip setLimit, and currentDate is not read.
        setChartData(xVals, new String[]{}, new String[]{});


        // Default labels start at 22 and go in two-hour steps: 22, 00, 02, 04, 06, 08, 10.
        String[] _XVals = new String[7];
        for (int i = 0; i < 7; i++) {
            int temp = 22 + i * 2;
            if (temp >= 24) {
                temp = temp - 24;
            }
            _XVals[i] = (temp >= 10 ? temp : ("0" + temp)) + "";
        }
        final String[] finalXVals = _XVals;
        // Replaces the formatter setChartData has just installed. It divides by cycleYDuring,
        // which is 2 at this point, so value 4 shows "02"; the first real data installs its own
        // formatter.
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (finalXVals.length > 0) {
                            return finalXVals[(int) ((value / cycleYDuring) % finalXVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        ((CandleData) chart.getData()).clearValues();
        chart.invalidate();
    }

    /**
     * Replaces the axis limit lines with up to two dashed lines, in the same offset units as the
     * candles. One is at y = r (purple, label bottom right) and one at y = sleepAvg (green, label
     * top right). A value of zero or less skips its line, and both labels are empty.
     */
    public void setLimit(float r, float sleepAvg) {
        try {
            YAxis sleepLimit = chart.getAxisLeft();
            sleepLimit.setDrawLimitLinesBehindData(false);
            sleepLimit.removeAllLimitLines();
            //out
            LimitLine outBed = new LimitLine(sleepAvg, "");
            outBed.setLineWidth(2f);
            outBed.enableDashedLine(10f, 10f, 0f);
            outBed.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            outBed.setTextSize(14f);
            outBed.setLineColor(0xFF31AD3F);
            outBed.setTextColor(0x99000000);
            //in
            LimitLine inBed = new LimitLine(r, "");
            inBed.setLineWidth(2f);
            inBed.enableDashedLine(10f, 10f, 0f);
            inBed.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            inBed.setTextSize(14f);
            inBed.setLineColor(0xFF716EFE);
            inBed.setTextColor(0x99000000);

            // Zero means no average, as when no month had data.
            if (0 < sleepAvg) {
                sleepLimit.addLimitLine(outBed);
            }

            if (0 < r) {
                sleepLimit.addLimitLine(inBed);
            }
            try {
                // Redraws on the UI thread; when the fragment is not attached, getActivity() is
                // null and the resulting exception is caught.
                getActivity().runOnUiThread(() -> chart.invalidate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the score bar chart with every axis line, label, grid and highlight hidden and y
     * fixed at 0–100, then installs an empty data set in the blue colour.
     */
    public void initChart2() {
        trChart.getDescription().setText("");

        // An empty chart shows no placeholder text.
        trChart.setNoDataText("");

        trChart.setPinchZoom(false);

        trChart.setDrawBarShadow(false);
        trChart.setDrawGridBackground(false);
        trChart.setScaleEnabled(false); // 禁用缩放
        trChart.setDrawGridBackground(false);
        trChart.getLegend().setEnabled(false);
        trChart.setHighlightPerTapEnabled(false);
        trChart.setHighlightPerDragEnabled(false);

        XAxis xAxis = trChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);
        //disable display yAxis
        YAxis yAxis = trChart.getAxisLeft();
        xAxis.setEnabled(false);
        yAxis.setDrawLabels(false);

        yAxis.setAxisMinimum(0);
        yAxis.setDrawLabels(false);
        // Fixed at 0–100 until setLastWeekChartData widens it.
        yAxis.setAxisMaximum(100);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        YAxis rightAxis = trChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFF00A5CD);
        // The first call finds no data and creates the BarDataSet; later calls reuse it while it
        // exists.
        setLastWeekChartData(new ArrayList<>(), colors);
    }

    /**
     * Sets up the stage pie as a ring: a 60% hole, a centre caption, and no rotation, tap
     * highlight, entry labels or legend. It adds a 1.4 s Y animation, then the same single
     * placeholder slice as clearReport.
     */
    public void initPieChart() {
        mPieChart.setUsePercentValues(true);
        Description description = mPieChart.getDescription();
        description.setEnabled(false);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setNoDataText("没有数据");

        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterText("睡眠平\n均占比");
        mPieChart.setCenterTextSize(14f);
        mPieChart.setCenterTextColor(0x80000000);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(0xFFFFFFFF);

        mPieChart.setTransparentCircleColor(0x3058B0EA);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);

        mPieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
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
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        yVals1.add(new PieEntry(1, "--"));
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        ArrayList<Integer> color = new ArrayList<>();
        color.add(0x606F5ABD);
        dataSet.setColors(color);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        mPieChart.setData(data);

        mPieChart.invalidate();
    }

    /**
     * Turns score strings into bars at their list index, skipping "*", and fits the y axis. The
     * axis is 0–100 in steps of 20, or, for any score over 100, a top rounded up to a multiple of
     * 5 with one fifth of it as the step. It then updates the existing data set or creates one.
     */
    private void setLastWeekChartData(ArrayList<String> barChartDatas, List<Integer> colors) {
        List<BarEntry> yVals = new ArrayList<>();
        int maxY = 100;
        for (int i = 0; i < barChartDatas.size(); i++) {
            float temp;
            if (!"*".equals(barChartDatas.get(i))) {

                // Surrounding spaces are trimmed; a non-numeric entry throws NumberFormatException
                // out of this method, since the parse is outside the try.
                temp = Float.parseFloat(barChartDatas.get(i).trim());
                yVals.add(new BarEntry(i, temp));
                if (temp > maxY) {
                    maxY = (int) Math.ceil(temp);
                }
            }
        }
        int group = 20;
        // A top score of 123 gives group = 123/5 + 1 = 25 and maxY = 125, with labels every 25;
        // scores of at most 100 keep 100 and 20.
        if (maxY > 100) {
            group = (maxY / 5) + 1;
            maxY = group * 5;
        }

        YAxis yAxis = trChart.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are truncated to whole numbers.
                return ((int) value) + "";
            }
        });
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(maxY);
        yAxis.setGranularity(group);

        try {
            // Reuses the first data set when one exists, replacing its values and colours;
            // otherwise it builds a new one. Colours repeat cyclically when there are fewer
            // colours than bars.
            if (trChart.getData() != null &&
                    trChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) trChart.getBarData().getDataSetByIndex(0);
                set1.setValues(yVals);
                set1.setColors(colors);
                // Posts the data notification and redraw to the UI thread through mActivity.
                mActivity.runOnUiThread(() -> {
                    trChart.getData().notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });

            } else {
                BarDataSet set1 = new BarDataSet(yVals, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f); //BarChart的宽度为1， 宽度和间隔的和为1
                trChart.setBorderWidth(0);
                trChart.setData(data);
                mActivity.runOnUiThread(() -> {
                    trChart.getData().notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vertical list whose row taps open the matching explanation popup.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NormalContentAdapter(requireContext());
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object o, int pos) {
                // Rows are ReportContentItem objects, matching what setDetailList passes to the
                // adapter.
                checkPopup((ReportContentItem) o);
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Picks the explanation by row title, so these titles must match those set in updateReport and
     * clearReport exactly. Each popup shows the reference range, a status word and colour from
     * NumberTool, the current value (or "--" without a cycle), a unit and a fixed text.
     */
    private void checkPopup(ReportContentItem item) {
        switch (item.title) {
            case "平均睡眠时长":
                TipBody body = new TipBody("参考范围：6-9小时",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.total_sleep_time_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.total_sleep_time_status),
                        reportCycle != null,
                        "睡眠时长",
                        reportCycle != null ? (reportCycle.sleep_quality.sleep_detail.total_sleep_time + "") : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠时长是深睡时长、浅睡时长与REM时长的总和。根据个人睡眠情况不同，多种外界因素影响均会产生时间误差（原因包括但不限于：与宠物共睡、未按说明书使用设备、夜间隐私设置区间与实际入睡/起床时间不符等）。");
                showTip(body);
                break;
            case "平均深睡占比":
                // Percent values go through Float.parseFloat, so "18" shows as 18.0.
                body = new TipBody("参考范围：10%-25%",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.deep_stage.status),
                        reportCycle != null,
                        "深睡占比",
                        reportCycle != null ? (Float.parseFloat(reportCycle.sleep_quality.sleep_detail.deep_stage.percent) + "") : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n" +
                                "　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。");
                showTip(body);
                break;
            case "平均浅睡占比":
                body = new TipBody("参考范围：50%-65%",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.shallow_stage.status),
                        reportCycle != null,
                        "浅睡占比",
                        reportCycle != null ? (Float.parseFloat(reportCycle.sleep_quality.sleep_detail.shallow_stage.percent) + "") : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n" +
                                "　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。");
                showTip(body);
                break;
            case "平均REM占比":
                body = new TipBody("参考范围：10%-25%",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.rem_stage.status),
                        reportCycle != null,
                        "REM占比",
                        reportCycle != null ? (Float.parseFloat(reportCycle.sleep_quality.sleep_detail.rem_stage.percent) + "") : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。\n" +
                                "　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。");
                showTip(body);
                break;
            case "平均清醒时长":
                body = new TipBody("",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.awake_stage.status),
                        reportCycle != null,
                        "清醒时长",
                        reportCycle != null ? (reportCycle.sleep_quality.sleep_detail.awake_stage.duration + "") : "--",
                        "%",
                        TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。");
                showTip(body);
                break;
            case "平均睡眠潜伏期":
                body = new TipBody("参考范围：≤50分钟",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_quality.sleep_detail.latency_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.sleep_quality.sleep_detail.latency_status),
                        reportCycle != null,
                        "睡眠潜伏期",
                        reportCycle != null ? (reportCycle.sleep_quality.sleep_detail.latency + "") : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠潜伏期是指从上床准备就寝到真正睡着所需要的时间，也就是我们常说的“入睡时长”。成年人的睡眠潜伏期正常范围大约是10~30分钟，据统计，老年人的入睡潜伏期大约是青年人的两倍。\n" +
                                "　　睡眠潜伏期过长，即入睡时间超过正常范围，可能会引起失眠，导致精力不足、反应迟钝、情绪问题、认知能力下降，更甚者影响身体健康。如果睡眠潜伏期过长成为常态，建议寻求专业帮助。");
                showTip(body);
                break;
            case "平均离床次数":
                // The count is the list size, or 0 without a cycle or list; more than three gives
                // status 1 in this popup, while the detail row uses 2.
                int outSize = 0;
                if (reportCycle != null && reportCycle.sleep_quality.sleep_detail.out_bed_list != null) {
                    outSize = reportCycle.sleep_quality.sleep_detail.out_bed_list.size();
                }
                body = new TipBody("参考范围：≤3次",
                        reportCycle != null ? NumberTool.getWordStatus(outSize > 3 ? 1 : 0, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : outSize > 3 ? 1 : 0),
                        reportCycle != null,
                        "离床次数",
                        reportCycle != null ? (outSize + "") : "--",
                        "次",
                        TipContentType.PRESSURE,
                        "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。");
                showTip(body);
                break;
        }
    }

    /**
     * Shows the body in a bottom popup over a shaded background; it closes on an outside tap,
     * cannot be dragged, and has a white navigation bar.
     */
    private void showTip(TipBody body) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), body))
                .show();
    }

    @OnClick({R.id.ivDetail})
    public void showTips2(View view) {
        switch (view.getId()) {
            case R.id.ivDetail:
                // An index of 80 or more gets colour status 0 and a lower one gets 1; without a
                // cycle the popup shows "--" with status 0.
                TipBody body = new TipBody("参考范围：≥80",
                        reportCycle == null ? ""
                                : NumberTool.getWordStatus(reportCycle.sleep_balance_index, TipStatusType.GRADE),
                        NumberTool.getColorStatus(reportCycle == null || reportCycle.sleep_balance_index >= 80 ? 0 : 1),
                        reportCycle != null,
                        "睡眠平衡指数",
                        reportCycle == null ? "--" : String.valueOf(reportCycle.sleep_balance_index),
                        "",
                        TipContentType.DEFAULT,
                        "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n" +
                                "　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维持良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。");
                showTip(body);
                break;
        }
    }

    /**
     * Updates the toggle text and arrow, then gives the adapter all rows when expanded or a new
     * two-row list when collapsed. itemList must hold at least two rows; updateReport and
     * clearReport both supply seven.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        if (showMore) {
            adapter.setList(itemList);
        } else {
            List<ReportContentItem> list = new ArrayList<>();
            list.add(itemList.get(0));
            list.add(itemList.get(1));
            adapter.setList(list);
        }
    }

}
