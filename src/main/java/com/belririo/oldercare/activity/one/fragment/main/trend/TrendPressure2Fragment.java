/*
 * Shows a blood pressure trend page: a horizontally scrolling list of daily candles, a line chart
 * of two readings drawn over it, dashed limit lines at 140, 90 and 60 with labels, a detail card
 * for a chosen day, and two lines counting high and low days. initView connects an activity-scoped
 * TrendViewModel. Each delivered date is stored in currentDate. Each delivered cycle is stored and
 * passed to updateTrend, which rebuilds list and derives one value range that it hands to
 * setDashAndLimitText, the adapter and the chart. setCardData reads the same list by adapter
 * position, and updateTrend reads currentDate, so a date must arrive before the first cycle.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.fragment.main.adapter.TrendPressure3Adapter;
import com.belririo.oldercare.activity.one.fragment.main.tool.HorizontalScrollViewAtViewPager2;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;
import com.belririo.oldercare.model.TrendCandleData;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.belririo.oldercare.viewmodel.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TrendPressure2Fragment extends MyBaseFragment<BasePresenter> {

    /**
     * One column per entry of list; its horizontal scroll deltas are copied onto scrollViewH so
     * both move together.
     */
    @BindView(R.id.rvCandle)
    RecyclerViewAtViewPager2 rvCandle;

    /**
     * Its layout height is the base from which setDashAndLimitText derives each dash's bottom
     * margin.
     */
    @BindView(R.id.rlP)
    RelativeLayout rlP;

    /**
     * Spacers s1 to s4 get vertical weights in setDashAndLimitText equal to the value spans
     * between the axis bounds and the shown limits.
     */
    @BindView(R.id.s1)
    View s1;
    @BindView(R.id.s2)
    View s2;
    @BindView(R.id.s3)
    View s3;
    @BindView(R.id.s4)
    View s4;

    /**
     * Dashes for the limits 140, 90 and 60. setDashAndLimitText sets their bottom margins and
     * visibility.
     */
    @BindView(R.id.dash1)
    View dash1;
    @BindView(R.id.dash2)
    View dash2;
    @BindView(R.id.dash3)
    View dash3;
    /**
     * Detail card filled by setCardData; it is visible only while the chosen entry has hadReport
     * set.
     */
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ivAvg1)
    ImageView ivAvg1;
    @BindView(R.id.ivAvg2)
    ImageView ivAvg2;
    @BindView(R.id.ivAvg3)
    ImageView ivAvg3;
    @BindView(R.id.ivAvg4)
    ImageView ivAvg4;
    @BindView(R.id.ivAvg10)
    ImageView ivAvg10;
    @BindView(R.id.ivAvg20)
    ImageView ivAvg20;
    @BindView(R.id.ivAvg30)
    ImageView ivAvg30;
    @BindView(R.id.ivAvg40)
    ImageView ivAvg40;
    @BindView(R.id.tvAvg1)
    TextView tvAvg1;
    @BindView(R.id.tvAvg2)
    TextView tvAvg2;
    @BindView(R.id.tvAvg3)
    TextView tvAvg3;
    @BindView(R.id.tvAvg4)
    TextView tvAvg4;

    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ivExample)
    ImageView ivExample;

    /**
     * Moves only through the RecyclerView scroll listener and fullScroll, because initView
     * consumes its own touch events.
     */
    @BindView(R.id.scrollViewH)
    HorizontalScrollViewAtViewPager2 scrollViewH;
    /**
     * Number labels for the three limits; each is cleared when its dash is not drawn.
     */
    @BindView(R.id.tvLimit1)
    TextView tvLimit1;
    @BindView(R.id.tvLimit2)
    TextView tvLimit2;
    @BindView(R.id.tvLimit3)
    TextView tvLimit3;
    /**
     * Overlay chart with touch disabled; updateTrend sets its left-axis bounds to the same range
     * the adapter receives.
     */
    @BindView(R.id.chart)
    LineChart chart;


    /**
     * Last date delivered by the view model. updateTrend counts day columns back from it, so it
     * must be non-null before any cycle is handled.
     */
    DateTime currentDate;
    TrendViewModel viewModel;
    /**
     * Latest cycle from the view model; null makes updateTrend draw thirty empty placeholder days
     * instead.
     */
    TrendCycle trendCycle;
    TrendPressure3Adapter adapter;
    List<String> xVals = new ArrayList<>();
    /**
     * Entries shown by the adapter, index for index. Each updateTrend call replaces it with a new
     * list, and setCardData reads it by adapter position.
     */
    List<TrendCandleData> list = new ArrayList<>();

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * tvHigh holds the systolic and tvLow the diastolic counts of high and low days, both built by
     * buildCareTip.
     */
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvLow)
    TextView tvLow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend_pressure2;
    }


    /**
     * Sets up the chart, locks the horizontal scroll view against touch, and connects the view
     * model and the adapter. The view model comes from the activity's ViewModelProvider, so other
     * fragments of the same activity get the same instance and the same LiveData values.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle intentBundle) {
        dashSet();
        initChart();
        // Returning true consumes each touch, so this view scrolls only through scrollBy below and
        // fullScroll in updateTrend.
        scrollViewH.setOnTouchListener((v, event) -> true);
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider
                .AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        viewModel = new ViewModelProvider(requireActivity(), factory).get(TrendViewModel.class);
        // Only stores the date and triggers no redraw, so a new date takes effect at the next
        // cycle delivery.
        viewModel.getTrendDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    currentDate = dateTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.getTrendCycle().observe(this, new Observer<TrendCycle>() {
            @Override
            public void onChanged(TrendCycle cycleSleepTrend) {
                trendCycle = cycleSleepTrend;
                // Each delivery, null included, rebuilds the list, range, dashes, chart, card and
                // texts.
                updateTrend();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(requireContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCandle.setLayoutManager(llm);
        adapter = new TrendPressure3Adapter(requireContext());
        rvCandle.setAdapter(adapter);

        // Non-negative positions open the card, though setCardData hides it again when that day
        // has no report. Negative positions hide it.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object data, int position) {
                if (position >= 0) {
                    llSelect.setVisibility(View.VISIBLE);
                    setCardData(position);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
            }
        });
        rvCandle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards the list's horizontal delta so the locked scroll view stays in step
                // with the candles.
                scrollViewH.scrollBy(dx, dy);
            }
        });
        // Shows the example marker only while the view model's flag is true.
        viewModel.isExample().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ivExample.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Configures the chart as a passive overlay: no legend, description, empty-data text, visible
     * axes, grid, zoom or touch. The fixed x range of 0 to 31, with points placed at i + 0.5, puts
     * each point at the centre of column i for up to 31 columns. A cycle with 31 stages yields
     * exactly that: 30 paired days plus the trailing entry.
     */
    private void initChart() {
        chart.getLegend().setEnabled(false);
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.animateX(1500);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisMaximum(31f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(32);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setXOffset(0f);
        xAxis.setYOffset(0f);
        xAxis.setTextSize(0);
        chart.setExtraBottomOffset(0);
        // Top and bottom viewport offsets of zero let the y range cover the chart's full height.
        // The current left and right offsets are kept.
        chart.setViewPortOffsets(chart.getViewPortHandler().offsetLeft(), 0, chart.getViewPortHandler().offsetRight(), 0);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setGridLineWidth(1f);
        // This is only a starting value; updateTrend replaces both left-axis bounds with the
        // computed range.
        axisLeft.setAxisMinimum(0f);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);
        chart.setHighlightPerTapEnabled(false);
        // Tap highlighting and all touch handling are off, so the chart never takes gestures meant
        // for the list below it.
        chart.setTouchEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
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
     * Tapping the cl view clears the selection by setting the adapter's index to -100, and hides
     * the card.
     */
    @OnClick({R.id.cl})
    public void onclick(View view) {
        adapter.setSelectIndex(-100);
        llSelect.setVisibility(View.GONE);
    }


    /**
     * Fills the card for list entry index; indexes outside the list change nothing. Each row shows
     * "a/b". For fields without the 2 suffix, an up arrow marks values above 140 and a down arrow
     * values below 90. For 2-suffixed fields the bounds are 90 and 60, and values in between leave
     * the arrow invisible. Example: high 150 and high2 85 show "150/85" with ivAvg10 up and ivAvg1
     * hidden.
     */
    private void setCardData(int index) {
        if (index >= 0 && index < list.size()) {
            TrendCandleData candleData = list.get(index);
            // Entries without a report hide the whole card, even right after itemClick made it
            // visible.
            llSelect.setVisibility(candleData.hadReport ? View.VISIBLE : View.GONE);
            if (candleData.hadReport) {
                tvAvg1.setText(candleData.high + "/" + candleData.high2);
                tvAvg2.setText(candleData.low + "/" + candleData.low2);
                tvAvg3.setText(candleData.today + "/" + candleData.today2);
                tvAvg4.setText(candleData.last + "/" + candleData.last2);
                if (candleData.high > 140) {
                    ivAvg10.setVisibility(View.VISIBLE);
                    ivAvg10.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.high < 90) {
                    ivAvg10.setVisibility(View.VISIBLE);
                    ivAvg10.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg10.setVisibility(View.INVISIBLE);
                }
                if (candleData.high2 > 90) {
                    ivAvg1.setVisibility(View.VISIBLE);
                    ivAvg1.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.high2 < 60) {
                    ivAvg1.setVisibility(View.VISIBLE);
                    ivAvg1.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg1.setVisibility(View.INVISIBLE);
                }


                if (candleData.low > 140) {
                    ivAvg20.setVisibility(View.VISIBLE);
                    ivAvg20.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.low < 90) {
                    ivAvg20.setVisibility(View.VISIBLE);
                    ivAvg20.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg20.setVisibility(View.INVISIBLE);
                }
                if (candleData.low2 > 90) {
                    ivAvg2.setVisibility(View.VISIBLE);
                    ivAvg2.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.low2 < 60) {
                    ivAvg2.setVisibility(View.VISIBLE);
                    ivAvg2.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg2.setVisibility(View.INVISIBLE);
                }


                if (candleData.today > 140) {
                    ivAvg30.setVisibility(View.VISIBLE);
                    ivAvg30.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.today < 90) {
                    ivAvg30.setVisibility(View.VISIBLE);
                    ivAvg30.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg30.setVisibility(View.INVISIBLE);
                }
                if (candleData.today2 > 90) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.today2 < 60) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg3.setVisibility(View.INVISIBLE);
                }


                // A zero hides the arrow. Without this check, 0 would fall below 90 and show a
                // down arrow; last2 below is handled the same way.
                if (candleData.last == 0) {
                    ivAvg40.setVisibility(View.INVISIBLE);
                } else if (candleData.last > 140) {
                    ivAvg40.setVisibility(View.VISIBLE);
                    ivAvg40.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.last < 90) {
                    ivAvg40.setVisibility(View.VISIBLE);
                    ivAvg40.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg40.setVisibility(View.INVISIBLE);
                }
                if (candleData.last2 == 0) {
                    ivAvg4.setVisibility(View.INVISIBLE);
                } else if (candleData.last2 > 90) {
                    ivAvg4.setVisibility(View.VISIBLE);
                    ivAvg4.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.last2 < 60) {
                    ivAvg4.setVisibility(View.VISIBLE);
                    ivAvg4.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg4.setVisibility(View.INVISIBLE);
                }
            } else {
                // No report: every row gets a placeholder and all eight arrows are hidden.
                tvAvg1.setText("-/-");
                tvAvg2.setText("-/-");
                tvAvg3.setText("-/-");
                tvAvg4.setText("-/-");
                ivAvg1.setVisibility(View.INVISIBLE);
                ivAvg2.setVisibility(View.INVISIBLE);

                ivAvg3.setVisibility(View.INVISIBLE);
                ivAvg4.setVisibility(View.INVISIBLE);


                ivAvg10.setVisibility(View.INVISIBLE);
                ivAvg20.setVisibility(View.INVISIBLE);
                ivAvg30.setVisibility(View.INVISIBLE);
                ivAvg40.setVisibility(View.INVISIBLE);
            }

            // The trailing entry replaces the third row with preview and preview2, using the same
            // thresholds with zero hiding the arrow, and hides ll1, ll2 and ll4. Any other index
            // shows those rows again, so moving back from the last column restores them.
            if (index == list.size() - 1) {
                tvAvg3.setText(candleData.preview + "/" + candleData.preview2);
                if (candleData.preview == 0) {
                    ivAvg30.setVisibility(View.INVISIBLE);
                } else if (candleData.preview > 140) {
                    ivAvg30.setVisibility(View.VISIBLE);
                    ivAvg30.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.preview < 90) {
                    ivAvg30.setVisibility(View.VISIBLE);
                    ivAvg30.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg30.setVisibility(View.INVISIBLE);
                }

                if (candleData.preview2 == 0) {
                    ivAvg3.setVisibility(View.INVISIBLE);
                } else if (candleData.preview2 > 90) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.preview2 < 60) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg3.setVisibility(View.INVISIBLE);
                }
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
            } else {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void receiveEvent(BaseEvent myEvent) {
        super.receiveEvent(myEvent);
    }


    /**
     * Rebuilds the page from trendCycle. With a cycle, stage pairs become daily entries and a
     * trailing entry follows. A value range and a set of dashes are chosen, then the adapter,
     * chart, card and tips are refreshed. Without a cycle, thirty placeholder days ending at
     * currentDate are shown and the chart is cleared.
     */
    private void updateTrend() {
        if (trendCycle != null) {
            // Two leading ideographic spaces indent the first line of the analysis and advice
            // texts.
            tv0.setText("　　" + trendCycle.health_quality.blood_pressure_analysis);
            tv1.setText("　　" + trendCycle.health_quality.blood_pressure_advice);
            list = new ArrayList<>();
            ArrayList<HealthStage> stages = trendCycle.health_quality.health_stage;
            // Each entry pairs stage i-1 with stage i, so n stages give n-1 entries. With 31
            // stages, i runs from 1 to 30 and dates run from currentDate minus 29 days to
            // currentDate.
            for (int i = 1; i < stages.size(); i++) {
                HealthStage healthStage = stages.get(i - 1);
                HealthStage healthStage2 = stages.get(i);
                // Arguments are the day of month, then the previous and current systolic values
                // with the current highest and lowest, then the same four for diastolic.
                TrendCandleData candleData = new TrendCandleData(//构建图对象Data
                        currentDate.minusDays(30 - i).getDayOfMonth(),
                        healthStage.systolic_pressure,
                        healthStage2.systolic_pressure,
                        healthStage2.highest_systolic_pressure,
                        healthStage2.lowest_systolic_pressure,
                        healthStage.diastolic_pressure,
                        healthStage2.diastolic_pressure,
                        healthStage2.highest_diastolic_pressure,
                        healthStage2.lowest_diastolic_pressure
                );
                // Both report flags come from the sleep stages at the same indices (non-zero
                // data_length), so sleep_stage needs at least as many entries as health_stage.
                candleData.lastHadReport = trendCycle.sleep_quality.sleep_stage.get(i - 1).daily_sleep_detail.data_length != 0;
                candleData.hadReport = trendCycle.sleep_quality.sleep_stage.get(i).daily_sleep_detail.data_length != 0;
                candleData.date = currentDate.minusDays(30 - i);
                list.add(candleData);
            }
            // Trailing entry dated the day after currentDate, built with the twelve-argument
            // constructor from the cycle's systolic and diastolic averages. No report flags are
            // set on it here.
            TrendCandleData candleData = new TrendCandleData(
                    currentDate.plusDays(1).getDayOfMonth(),
                    0,
                    0,
                    0,
                    0,
                    trendCycle.health_quality.systolic_pressure.average,

                    0,
                    0,
                    0,
                    0,
                    trendCycle.health_quality.diastolic_pressure.average
            );
            candleData.date = currentDate.plusDays(1);
            list.add(candleData);
            // high and low are passed on as limit1 and limit2, with 60 as limit3. The bounds start
            // at low 140 and high 0, so with no reported day they stay there and fall to the last
            // branch below.
            int high = 140;
            int low = 90;
            int lowYAxis = 140, heightYAxis = 0;
            boolean showDash1 = false, showDash2 = false, showDash3 = false;

            // The first entry has no earlier entry in the list, so its previous-day values last
            // and last2 widen the range, but only when both report flags are set.
            if (list.get(0).hadReport && list.get(0).lastHadReport) {
                heightYAxis = Math.max(list.get(0).last, 0);
                heightYAxis = Math.max(list.get(0).last2, heightYAxis);
                lowYAxis = Math.min(list.get(0).last, 140);
                lowYAxis = Math.min(list.get(0).last2, lowYAxis);
            }
            // Only entries 0..size-2 widen the range. The trailing entry leaves it unchanged, and
            // days without a report are skipped.
            for (int i = 0; i < list.size() - 1; i++) {
                TrendCandleData data = list.get(i);
                if (data.hadReport) {
                    lowYAxis = Math.min(data.low2, lowYAxis);
                    lowYAxis = Math.min(data.low, lowYAxis);
                    heightYAxis = Math.max(data.high, heightYAxis);
                    heightYAxis = Math.max(data.high2, heightYAxis);
                }
            }
            // The extremes decide which limits fall inside the range. If the maximum is above 140
            // and the minimum is 90 to 139, the bottom is pinned at 90 with only the 140 dash. A
            // minimum of 60 to 89 pins the bottom at 60 with the 140 and 90 dashes. A minimum
            // below 60 is rounded by downInt and all three dashes show. Example: max 150 and min
            // 75 give bounds upInt(150) to 60, with dashes at 140 and 90.
            if (heightYAxis > 140) {
                if (lowYAxis < 140) {
                    if (lowYAxis >= 90) {
                        heightYAxis = CommonUtils.upInt(heightYAxis);
                        lowYAxis = 90;
                        showDash1 = true;
                        showDash2 = false;
                        showDash3 = false;
                    } else if (lowYAxis >= 60) {
                        heightYAxis = CommonUtils.upInt(heightYAxis);
                        lowYAxis = 60;
                        showDash2 = true;
                        showDash1 = true;
                        showDash3 = false;
                    } else {
                        heightYAxis = CommonUtils.upInt(heightYAxis);
                        lowYAxis = CommonUtils.downInt(lowYAxis);
                        showDash1 = true;
                        showDash2 = true;
                        showDash3 = true;
                    }
                } else {
                    // Every reported value is at least 140 here, so the bottom is pinned at 140
                    // and no dash is drawn.
                    heightYAxis = CommonUtils.upInt(heightYAxis);
                    lowYAxis = 140;
                    showDash1 = false;
                    showDash2 = false;
                    showDash3 = false;
                }
            } else {
                // For a maximum from 90 to 140, the 90 dash shows when the minimum is below 90,
                // and the 60 dash is added when it is below 60.
                if (heightYAxis >= 90) {
                    if (lowYAxis < 90) {
                        if (lowYAxis >= 60) {
                            heightYAxis = CommonUtils.upInt(heightYAxis);
                            lowYAxis = CommonUtils.downInt(lowYAxis);
                            showDash1 = false;
                            showDash2 = true;
                            showDash3 = false;
                        } else {
                            heightYAxis = CommonUtils.upInt(heightYAxis);
                            lowYAxis = CommonUtils.downInt(lowYAxis);
                            showDash1 = false;
                            showDash2 = true;
                            showDash3 = true;
                        }
                    } else {
                        heightYAxis = CommonUtils.upInt(heightYAxis);
                        lowYAxis = CommonUtils.downInt(lowYAxis);
                        showDash1 = false;
                        showDash2 = false;
                        showDash3 = false;
                    }
                } else {
                    // For a maximum from 60 to 89, only the 60 dash can show, and only when the
                    // minimum is below 60. A maximum under 60 shows no dash.
                    if (heightYAxis >= 60) {
                        if (lowYAxis < 60) {
                            heightYAxis = CommonUtils.upInt(heightYAxis);
                            lowYAxis = CommonUtils.downInt(lowYAxis);
                            showDash1 = false;
                            showDash2 = false;
                            showDash3 = true;
                        }else {
                            heightYAxis = CommonUtils.upInt(heightYAxis);
                            lowYAxis = CommonUtils.downInt(lowYAxis);
                            showDash1 = false;
                            showDash2 = false;
                            showDash3 = false;
                        }
                    } else {
                        heightYAxis = CommonUtils.upInt(heightYAxis);
                        lowYAxis = CommonUtils.downInt(lowYAxis);
                        showDash1 = false;
                        showDash2 = false;
                        showDash3 = false;
                    }
                }


            }
            // Dash positions and spacer weights use the same bounds that the adapter and the chart
            // receive below.
            setDashAndLimitText(showDash1, showDash2, showDash3, heightYAxis, lowYAxis, high, low, 60);
            adapter.setList(list, heightYAxis, lowYAxis);
            // Jumps the list and the locked scroll view to the rightmost column so the newest day
            // and the trailing entry are in view.
            if (list.size() > 0) {
                rvCandle.scrollToPosition(list.size() - 1);
                scrollViewH.fullScroll(View.FOCUS_RIGHT);
            }
            // Opens the card on the trailing entry. setCardData keeps it hidden unless that entry
            // has hadReport set.
            setCardData(list.size() - 1);

            try {
                List<Entry> entries = new ArrayList<>();
                List<Entry> entries2 = new ArrayList<>();
                // Only reported entries get points, so the curve bridges days without a report.
                // Earlier entries plot today and today2; the trailing entry plots preview and
                // preview2.
                for (int i = 0; i < list.size(); i++) {
                    TrendCandleData data = list.get(i);
                    if (data.hadReport) {
                        if (i < list.size() - 1) {
                            // The half offset centres each point in column i of the 0 to 31 x
                            // range set in initChart.
                            entries.add(new Entry((float) i + 0.5f, data.today));
                            entries2.add(new Entry((float) i + 0.5f, data.today2));
                        } else {
                            entries.add(new Entry((float) i + 0.5f, data.preview));
                            entries2.add(new Entry((float) i + 0.5f, data.preview2));
                        }
                    }
                }

                LineDataSet dataSet = new LineDataSet(entries, "1");
                dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                dataSet.setDrawValues(false);
                dataSet.setCubicIntensity(1f);
                dataSet.setDrawFilled(false);
                dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Colors are packed ARGB ints.
                dataSet.setColor(-6584065);

                dataSet.setDrawCircles(false);
                dataSet.setLineWidth(1f);

                LineDataSet dataSet2 = new LineDataSet(entries2, "2");
                dataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                dataSet2.setDrawValues(false);
                dataSet2.setCubicIntensity(1f);
                dataSet2.setDrawFilled(false);
                dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSet2.setColor(-16731393);
                dataSet2.setDrawCircles(false);
                dataSet2.setLineWidth(1f);

                LineData lineData = new LineData(dataSet, dataSet2);
                // These bounds match those given to adapter.setList, so the lines share the
                // candles' vertical scale.
                try {
                    chart.getAxisLeft().setAxisMaximum(heightYAxis);
                    chart.getAxisLeft().setAxisMinimum(lowYAxis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lineData.setDrawValues(false);
                // notifyDataSetChanged and invalidate make the chart recompute its bounds and
                // redraw with the new data.
                chart.setData(lineData);
                chart.notifyDataSetChanged();
                chart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // tips is parsed as JSON. Each line needs both its high and its low key. If either key
            // is missing, or the object is null or empty, that line shows zero for both counts.
            JSONObject jsonObject = JSONObject.parseObject(trendCycle.tips);
            if (jsonObject != null && !jsonObject.isEmpty()) {
                if (jsonObject.containsKey("high_systolic_pressure") && jsonObject.containsKey("low_systolic_pressure")) {
                    tvHigh.setText(buildCareTip("有", jsonObject.getInteger("high_systolic_pressure"),
                            "天出现偏高，有", jsonObject.getInteger("low_systolic_pressure"), "天出现偏低"));
                } else {
                    tvHigh.setText(buildCareTip("有", 0,
                            "天出现偏高，有", 0, "天出现偏低"));
                }
                if (jsonObject.containsKey("high_diastolic_pressure") && jsonObject.containsKey("low_diastolic_pressure")) {
                    tvLow.setText(buildCareTip("有", jsonObject.getInteger("high_diastolic_pressure"),
                            "天出现偏高，有", jsonObject.getInteger("low_diastolic_pressure"), "天出现偏低"));
                } else {
                    tvLow.setText(buildCareTip("有", 0,
                            "天出现偏高，有", 0, "天出现偏低"));
                }
            } else {
                tvHigh.setText(buildCareTip("有", 0,
                        "天出现偏高，有", 0, "天出现偏低"));
                tvLow.setText(buildCareTip("有", 0,
                        "天出现偏高，有", 0, "天出现偏低"));
            }
        } else {
            // No cycle: thirty placeholder entries dated from currentDate minus 29 days through
            // currentDate, built with the constructor that takes a leading false.
            list = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                TrendCandleData candleData = new TrendCandleData(//构建图对象Data
                        false,
                        currentDate.minusDays(29 - i).getDayOfMonth(),
                        0,
                        0,
                        0,
                        0,

                        0,
                        0,
                        0,
                        0
                );
                candleData.date = currentDate.minusDays(29 - i);
                list.add(candleData);
            }
            // Passed without a range, unlike the cycle branch, and the dashes are left as the last
            // call placed them.
            adapter.setList(list);
            rvCandle.scrollToPosition(list.size() - 1);
            scrollViewH.fullScroll(View.FOCUS_RIGHT);
            // Index 29 is the last entry, so setCardData treats it like the trailing entry and
            // hides ll1, ll2 and ll4.
            setCardData(list.size() - 1);
            tv0.setText("");
            tv1.setText("");
            tvHigh.setText(buildCareTip("有", 0,
                    "天出现偏高，有", 0, "天出现偏低"));
            tvLow.setText(buildCareTip("有", 0,
                    "天出现偏高，有", 0, "天出现偏低"));
            try {
                // Removes the previous cycle's lines so the chart shows nothing for the
                // placeholder days.
                chart.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Places the three dashes and splits the label column by weight. hz and lz are the axis top
     * and bottom. limit1 to limit3 are the marked values, which updateTrend passes as 140, 90 and
     * 60. allHz is used only for dashes that are shown.
     */
    private void setDashAndLimitText(boolean showDash1, boolean showDash2, boolean showDash3, int hz, int lz, int limit1, int limit2, int limit3) {
        int allHz = hz - lz;
        if (showDash1) {
            // The limit's share of the range is scaled by 128/190 and raised by 0.05263158, giving
            // a fraction of rlP's layout height. Example: hz 160, lz 60 and limit 140 give 80/100
            // × 128/190 + 0.0526 ≈ 0.5916. With a layout height of 380 px that is 224 px, less
            // half the dash's height.
            float bottom = (float) (limit1 - lz) / (float) allHz * 128f / 190f + 0.05263158f;
            int init = (int) (rlP.getLayoutParams().height * bottom) - dash1.getLayoutParams().height / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dash1.getLayoutParams();
            // Negative results are clamped to 0. The cast requires the dash's layout params to
            // carry margins.
            params.bottomMargin = Math.max(init, 0);
            dash1.setLayoutParams(params);
            dash1.setVisibility(View.VISIBLE);
        } else {
            dash1.setVisibility(View.INVISIBLE);
        }
        if (showDash2) {
            float bottom = (float) (limit2 - lz) / (float) allHz * 128f / 190f + 0.05263158f;
            int init = (int) (rlP.getLayoutParams().height * bottom) - dash2.getLayoutParams().height / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dash2.getLayoutParams();
            params.bottomMargin = Math.max(init, 0);
            dash2.setLayoutParams(params);
            dash2.setVisibility(View.VISIBLE);
        } else {
            dash2.setVisibility(View.INVISIBLE);
        }
        if (showDash3) {
            float bottom = (float) (limit3 - lz) / (float) allHz * 128f / 190f + 0.05263158f;
            int init = (int) (rlP.getLayoutParams().height * bottom) - dash3.getLayoutParams().height / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dash3.getLayoutParams();
            params.bottomMargin = Math.max(init, 0);
            dash3.setLayoutParams(params);
            dash3.setVisibility(View.VISIBLE);
        } else {
            dash3.setVisibility(View.INVISIBLE);
        }
        // Each branch weights the spacers by the value spans between the top, the shown limits and
        // the bottom. Spacers past the last boundary get weight 0, and labels of limits that are
        // not shown are cleared.
        if (showDash1 && showDash2 && showDash3) {
            tvLimit1.setText(String.valueOf(limit1));
            tvLimit2.setText(String.valueOf(limit2));
            tvLimit3.setText(String.valueOf(limit3));
            LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (hz - limit1));
            s1.setLayoutParams(lps1);
            LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit1 - limit2));
            s2.setLayoutParams(lps2);
            LinearLayout.LayoutParams lps3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit2 - limit3));
            s3.setLayoutParams(lps3);
            LinearLayout.LayoutParams lps4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit3 - lz));
            s4.setLayoutParams(lps4);
        } else if (showDash1 && showDash2) {
            tvLimit1.setText(String.valueOf(limit1));
            tvLimit2.setText(String.valueOf(limit2));
            tvLimit3.setText("");
            LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (hz - limit1));
            s1.setLayoutParams(lps1);
            LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit1 - limit2));
            s2.setLayoutParams(lps2);
            LinearLayout.LayoutParams lps3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit2 - lz));
            s3.setLayoutParams(lps3);
            LinearLayout.LayoutParams lps4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s4.setLayoutParams(lps4);
        } else if (showDash1) {
            tvLimit1.setText(String.valueOf(limit1));
            tvLimit2.setText("");
            tvLimit3.setText("");
            LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (hz - limit1));
            s1.setLayoutParams(lps1);
            LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit1 - lz));
            s2.setLayoutParams(lps2);
            LinearLayout.LayoutParams lps3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s3.setLayoutParams(lps3);
            LinearLayout.LayoutParams lps4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s4.setLayoutParams(lps4);
        } else if (showDash2 && showDash3) {
            tvLimit1.setText("");
            tvLimit2.setText(String.valueOf(limit2));
            tvLimit3.setText(String.valueOf(limit3));
            LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s1.setLayoutParams(lps1);
            LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (hz - limit2));
            s2.setLayoutParams(lps2);
            LinearLayout.LayoutParams lps3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit2 - limit3));
            s3.setLayoutParams(lps3);
            LinearLayout.LayoutParams lps4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit3 - lz));
            s4.setLayoutParams(lps4);
        }else if (showDash3) {
            tvLimit1.setText("");
            tvLimit2.setText("");
            tvLimit3.setText(String.valueOf(limit3));
            LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s1.setLayoutParams(lps1);
            LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s2.setLayoutParams(lps2);
            LinearLayout.LayoutParams lps3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (hz - limit3));
            s3.setLayoutParams(lps3);
            LinearLayout.LayoutParams lps4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit3 - lz));
            s4.setLayoutParams(lps4);
        } else if (showDash2) {
            tvLimit1.setText("");
            tvLimit2.setText(String.valueOf(limit2));
            tvLimit3.setText("");
            LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s1.setLayoutParams(lps1);
            LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (hz - limit2));
            s2.setLayoutParams(lps2);
            LinearLayout.LayoutParams lps3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, (float) (limit2 - lz));
            s3.setLayoutParams(lps3);
            LinearLayout.LayoutParams lps4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0f);
            s4.setLayoutParams(lps4);
        } else {
            // With no dash, the labels are cleared but the spacer weights keep whatever the
            // previous call set.
            tvLimit1.setText("");
            tvLimit2.setText("");
            tvLimit3.setText("");
        }
    }

    private void dashSet() {

    }


    /**
     * Builds one styled line from three text pieces and two counts. The text joins TextItem2's
     * value and unit getters in order. Two ranges, each measured with TextItem2's length getters,
     * get size 28 through setSizeSpanSpToPx, bold style and opaque black. The offsets are correct
     * only while those length getters match the append order used here.
     */
    public CharSequence buildCareTip(String s1, int v1, String s2, int v2, String s3) {
        Context context = requireContext();
        TextItem2 item2 = new TextItem2("", s1, String.valueOf(v1), s2, String.valueOf(v2), s3);
        StringBuilder builder = new StringBuilder();
        builder.append(item2.getValue())
                .append(item2.getUnit())
                .append(item2.getValue2())
                .append(item2.getUnit2())
                .append(item2.getValue3())
                .append(item2.getUnit3());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(builder.toString());

        return new TextViewUtil(stringBuilder)
                .setSizeSpanSpToPx(context, item2.getFirstAndSecondLength(), item2.getFirstAndSecondLength() + item2.getValue3Length(), 28)
                .setStyleSpan(context, item2.getFirstAndSecondLength(), item2.getFirstAndSecondLength() + item2.getValue3Length(), Typeface.BOLD)
                .setForegroundColorSpan(context, item2.getFirstAndSecondLength(), item2.getFirstAndSecondLength() + item2.getValue3Length(), 0xFF000000)
                .setSizeSpanSpToPx(context, item2.getFirstLength(), item2.getFirstLength() + item2.getValue2Length(), 28)
                .setStyleSpan(context, item2.getFirstLength(), item2.getFirstLength() + item2.getValue2Length(), Typeface.BOLD)
                .setForegroundColorSpan(context, item2.getFirstLength(), item2.getFirstLength() + item2.getValue2Length(), 0xFF000000)
                .build();
    }


}
