/*
 * Shows a month-long breathing-rate trend. It draws a row of per-day candles in a horizontal list,
 * a smooth line chart, dashed guide lines at 20 and 12, a detail card for the tapped day, and
 * counts of high and low breathing days. All of it is driven by an activity-scoped TrendViewModel:
 * the date observer stores the anchor date, and the cycle observer calls updateTrend. updateTrend
 * rebuilds the candle list, picks the vertical range, places the guides, feeds the adapter and
 * chart, and selects the last candle. The date has to arrive before the cycle, because every
 * candle date is counted back from it. The list field is indexed both by adapter positions and by
 * setCardData, so both must read from the same list.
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

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.belririo.oldercare.activity.one.fragment.main.adapter.TrendCandle3Adapter;
import com.belririo.oldercare.activity.one.fragment.main.tool.HorizontalScrollViewAtViewPager2;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;
import com.belririo.oldercare.model.TrendCandleData;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.belririo.oldercare.util.xpopup.trend.TrendBreathAttachPopup;
import com.belririo.oldercare.viewmodel.TrendViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TrendBreathe2Fragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.ivExample)
    ImageView ivExample;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvAvg1)
    TextView tvAvg1;
    @BindView(R.id.tvAvg2)
    TextView tvAvg2;
    @BindView(R.id.tvAvg3)
    TextView tvAvg3;
    @BindView(R.id.tvAvg4)
    TextView tvAvg4;
    @BindView(R.id.ivAvg1)
    ImageView ivAvg1;
    @BindView(R.id.ivAvg2)
    ImageView ivAvg2;
    @BindView(R.id.ivAvg3)
    ImageView ivAvg3;
    @BindView(R.id.ivAvg4)
    ImageView ivAvg4;
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvLow)
    TextView tvLow;


    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.rlP)
    RelativeLayout rlP;
    @BindView(R.id.dash1)
    View dash1;
    @BindView(R.id.dash2)
    View dash2;
    @BindView(R.id.s1)
    View s1;
    @BindView(R.id.s2)
    View s2;
    @BindView(R.id.s3)
    View s3;
    @BindView(R.id.tvLimit1)
    TextView tvLimit1;
    @BindView(R.id.tvLimit2)
    TextView tvLimit2;
    @BindView(R.id.chart)
    LineChartCustom chart;
    @BindView(R.id.rvCandle)
    RecyclerViewAtViewPager2 rvCandle;
    @BindView(R.id.scrollViewH)
    HorizontalScrollViewAtViewPager2 scrollViewH;


    /**
     * Candle adapter; its item positions are the indexes setCardData looks up in list, so it must
     * always be handed the current list.
     */
    TrendCandle3Adapter adapter;

    List<String> xVals = new ArrayList<>();
    /**
     * Anchor day from the view model. updateTrend calls minusDays and plusDays on it directly, so
     * it must be set before the first cycle is processed.
     */
    DateTime currentDate;

    TrendViewModel viewModel;
    /**
     * Latest cycle from the view model; when it is null, updateTrend switches to the 30-day
     * placeholder layout.
     */
    TrendCycle trendCycle;


    @Override
    protected void initView(Bundle bundle, View view1, Bundle bundle1) {
        initChart();
        dashSet();
        // Returning true consumes every touch, so the strip cannot be dragged by hand; it moves
        // only through the scrollBy in the candle list's scroll listener below, which keeps the
        // two in step.
        scrollViewH.setOnTouchListener((view, motionEvent) -> true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());//创建对象
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCandle.setLayoutManager(linearLayoutManager);
        adapter = new TrendCandle3Adapter(requireContext(), 3);
        rvCandle.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object o, int i) {
                // A negative index means nothing is selected (onclick sets -100), so the card is
                // hidden instead of being filled.
                if (i >= 0) {
                    llSelect.setVisibility(View.VISIBLE);
                    setCardData(i);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
            }
        });
        // Copies each scroll delta of the candle list onto scrollViewH, so its content stays
        // aligned with the candles while the list scrolls.
        rvCandle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollViewH.scrollBy(dx, dy);
            }
        });

        // The provider is scoped to the activity, so this fragment shares one TrendViewModel
        // instance with the other fragments of the same activity.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        viewModel = new ViewModelProvider(requireActivity(), factory).get(TrendViewModel.class);
        viewModel.getTrendDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Only stores the date; nothing is redrawn here, so a new date takes effect
                    // only when the next cycle arrives and updateTrend runs.
                    currentDate = dateTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.getTrendCycle().observe(this, new Observer<TrendCycle>() {
            @Override
            public void onChanged(TrendCycle trendCycle30) {
                // Each new cycle fully rebuilds the screen; a null value shows the placeholder
                // state.
                trendCycle = trendCycle30;
                updateTrend();
            }
        });
        viewModel.isExample().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ivExample.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sets up a chart for display only: no legend, description or axes, and no scaling, tapping or
     * touch. Its y range is set later by updateTrend.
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
        // The x axis is hidden but fixed to 0..31, so slot i spans i to i+1. updateTrend plots
        // each point at i+0.5, the middle of its slot; for example, 31 entries land on 0.5 through
        // 30.5.
        xAxis.setEnabled(false);
        xAxis.setAxisMaximum(31);
        xAxis.setAxisMinimum(0);
        xAxis.setLabelCount(32);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setXOffset(0);
        xAxis.setYOffset(0);
        xAxis.setTextSize(0);
        chart.setExtraBottomOffset(0);
        // Top and bottom viewport offsets are zero while the left and right offsets stay as
        // computed, so the line uses the chart's full height between the y limits.
        chart.setViewPortOffsets(chart.getViewPortHandler().offsetLeft(), 0, chart.getViewPortHandler().offsetRight(), 0);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridLineWidth(1);
        // This minimum is only a default; updateTrend overwrites both y limits with the computed
        // range.
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setTouchEnabled(false);

    }

    /**
     * Fills the detail card for list index i and ignores indexes outside the list. Each value is
     * printed with the per-minute unit and marked with an up icon when above 20, a down icon when
     * below 12, and no icon in between; for example, high 22 shows up, low 11 shows down, and 15
     * shows nothing.
     */
    private void setCardData(int i) {
        if (i >= 0 && i < list.size()) {
            TrendCandleData candleData = list.get(i);
            // Card visibility follows hadReport, so a day without a report hides the card even
            // after itemClick has made it visible.
            llSelect.setVisibility(candleData.hadReport ? View.VISIBLE : View.GONE);
            if (candleData.hadReport) {
                tvAvg1.setText(candleData.high + "次/分钟");
                tvAvg2.setText(candleData.low + "次/分钟");
                tvAvg3.setText(candleData.today + "次/分钟");
                tvAvg4.setText(candleData.last + "次/分钟");

                if (candleData.high > 20) {
                    ivAvg1.setVisibility(View.VISIBLE);
                    ivAvg1.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.high < 12) {
                    ivAvg1.setVisibility(View.VISIBLE);
                    ivAvg1.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg1.setVisibility(View.INVISIBLE);
                }
                if (candleData.low > 20) {
                    ivAvg2.setVisibility(View.VISIBLE);
                    ivAvg2.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.low < 12) {
                    ivAvg2.setVisibility(View.VISIBLE);
                    ivAvg2.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg2.setVisibility(View.INVISIBLE);
                }
                if (candleData.today > 20) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.today < 12) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg3.setVisibility(View.INVISIBLE);
                }
                // A last value of 0 is treated as missing and shown as "--" without an icon,
                // unlike the other three values.
                if (candleData.last == 0) {
                    tvAvg4.setText("--次/分钟");
                    ivAvg4.setVisibility(View.INVISIBLE);
                } else if (candleData.last > 20) {
                    ivAvg4.setVisibility(View.VISIBLE);
                    ivAvg4.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.last < 12) {
                    ivAvg4.setVisibility(View.VISIBLE);
                    ivAvg4.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    ivAvg4.setVisibility(View.INVISIBLE);
                }
            } else {
                tvAvg1.setText("--次/分钟");
                tvAvg2.setText("--次/分钟");
                tvAvg3.setText("--次/分钟");
                tvAvg4.setText("--次/分钟");
                ivAvg1.setVisibility(View.INVISIBLE);
                ivAvg2.setVisibility(View.INVISIBLE);
                ivAvg3.setVisibility(View.INVISIBLE);
                ivAvg4.setVisibility(View.INVISIBLE);
            }
            // The last index is the forecast candle appended by updateTrend. Only the ll3 row
            // stays visible, with tvAvg3 showing preview under the same 20/12 thresholds, where 0
            // means no icon.
            if (i == list.size() - 1) {
                tvAvg3.setText(candleData.preview + "次/分钟");
                if (candleData.preview == 0) {
                    ivAvg3.setVisibility(View.INVISIBLE);
                } else if (candleData.preview > 20) {
                    ivAvg3.setVisibility(View.VISIBLE);
                    ivAvg3.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (candleData.preview < 12) {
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
    protected int getLayoutId() {
        return R.layout.fragment_trend_breathe2;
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
     * Tapping the card dismisses it: the adapter's select index is set to -100 and the card is
     * hidden.
     */
    @OnClick({R.id.llSelect})
    public void onclick(View view) {
        adapter.setSelectIndex(-100);
        llSelect.setVisibility(View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
    }

    /**
     * Candles in display order. updateTrend replaces it with a new instance on every call, and
     * setCardData and the adapter both index into it.
     */
    List<TrendCandleData> list = new ArrayList<>();

    /**
     * Anchors a TrendBreathAttachPopup above the given view, with a negative offsetY of half the
     * view's layout height and small arrow sizes in dp. Indexes above 29 open no popup.
     */
    private void showPopup(View view, int i, TrendCandleData candleData) {
        if (i <= 29) {
            BasePopupView basePopupView = new XPopup.Builder(getContext())
                    .atView(view)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Top) //手动指定弹窗的位置
                    .offsetY(-view.getLayoutParams().height / 2)
                    .hasStatusBarShadow(false)
                    .asCustom(new TrendBreathAttachPopup(getContext(), view, candleData)
                            .setArrowWidth(XPopupUtils.dp2px(getContext(), 2))
                            .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                            .setArrowRadius(XPopupUtils.dp2px(getContext(), 0))
                    );
            basePopupView.show();
        }
    }

    /**
     * Rebuilds the whole screen from trendCycle. It creates the candles, derives the vertical
     * range and guide lines, passes the same range to the adapter and chart, selects the last
     * candle, and fills the tip counts.
     */
    private void updateTrend() {
        if (trendCycle != null) {
            tv0.setText("　　" + trendCycle.health_quality.breath.analysis);
            tv1.setText("　　" + trendCycle.health_quality.breath.advice);
            // A fresh list, so the adapter and setCardData see only this cycle's candles and none
            // left over from earlier calls.
            list = new ArrayList<>();

            ArrayList<HealthStage> healthStageList = trendCycle.health_quality.health_stage;
            // Starting at 1 pairs each stage with the one before it, so N stages give N-1 candles.
            // With 31 stages, i runs 1..30 and the dates run from currentDate minus 29 days to
            // currentDate.
            for (int i = 1; i < healthStageList.size(); i++) {
                HealthStage lastDay = healthStageList.get(i - 1);
                HealthStage today = healthStageList.get(i);
                TrendCandleData candle = new TrendCandleData(currentDate.minusDays(30 - i).getDayOfMonth(), lastDay.breath, today.breath, today.highest_breath, today.lowest_breath);
                candle.date = currentDate.minusDays(30 - i);
                // A day counts as reported when its sleep detail data_length is non-zero.
                // sleep_stage is read at the same indexes as health_stage, so it needs at least as
                // many entries.
                candle.lastHadReport = trendCycle.sleep_quality.sleep_stage.get(i - 1).daily_sleep_detail.data_length != 0;
                candle.hadReport =
                        trendCycle.sleep_quality.sleep_stage.get(i).daily_sleep_detail.data_length != 0;
                list.add(candle);
            }
            // Forecast candle dated the day after currentDate, with zero values and the cycle's
            // average breath as its preview.
            TrendCandleData candle = new TrendCandleData(currentDate.plusDays(1).getDayOfMonth(), 0, 0, 0, 0, trendCycle.health_quality.breath.average);
            candle.date = currentDate.plusDays(1);
            list.add(candle);
            // min starts at 20 and max at 0, so any reported value above or below those pulls the
            // range out.
            int max = 0, min = 20;
            // The first candle's last value is counted only when both that day and the day before
            // it were reported; the scan below reads only low and high.
            if (list.get(0).hadReport && list.get(0).lastHadReport) {
                max = Math.max(list.get(0).last, max);
                min = Math.min(list.get(0).last, min);
            }
            // Stopping at size - 1 leaves the trailing forecast entry out of the range scan.
            for (int j = 0; j < list.size() - 1; j++) {
                TrendCandleData day2 = list.get(j);
                if (day2.hadReport) {
                    min = Math.min(day2.low, min);
                    max = Math.max(day2.high, max);
                }
            }
            // The limits are always 20 and 12. dash1 shows only when max > 20 and min < 20, and
            // dash2 only when min < 12. The range is then widened to include the limits, with
            // max+1 or min-2 (not below 0) as padding. For example, highs up to 22 and lows down
            // to 10 give both dashes with the range 8..23. Highs of 18 and lows of 14 give no
            // dashes and the range 12..20.
            int limit1, limit2;
            boolean dash1, dash2;
            if (max > 20) {
                if (min < 20) {
                    if (min >= 12) {
                        dash1 = true;
                        dash2 = false;
                        limit1 = 20;
                        limit2 = 12;
                        max = max + 1;
                        min = 12;
                    } else {
                        dash1 = true;
                        dash2 = true;
                        limit1 = 20;
                        limit2 = 12;
                        max = max + 1;
                        min = Math.max(min - 2, 0);
                    }
                } else {
                    dash1 = false;
                    dash2 = false;
                    limit1 = 20;
                    limit2 = 12;
                    max = max + 1;
                    min = 20;
                }
            } else {
                if (max >= 12) {
                    if (min < 12) {
                        dash1 = false;
                        dash2 = true;
                        limit1 = 20;
                        limit2 = 12;
                        max = 20;
                        min = Math.max(min - 2, 0);
                    } else {
                        dash1 = false;
                        dash2 = false;
                        limit1 = 20;
                        limit2 = 12;
                        max = 20;
                        min = 12;
                    }
                } else {
                    dash1 = false;
                    dash2 = false;
                    limit1 = 20;
                    limit2 = 12;
                    max = 12;
                    min = Math.max(min - 2, 0);
                }
            }

            // The dashes, the adapter and the chart axis all receive the same final max and min,
            // so the guides, candles and line share one scale.
            setDashAndLimitText(dash1, dash2, max, min, limit1, limit2);
            adapter.setList(list, max, min);
            rvCandle.scrollToPosition(list.size() - 1);
            scrollViewH.fullScroll(View.FOCUS_RIGHT);
            // Opens the card on the forecast candle, the last entry.
            setCardData(list.size() - 1);
            try {

                List<Entry> yVals1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Only reported days get a point, so days without a report leave gaps that the
                    // bezier line spans. Entries before the last plot today, and the last plots
                    // preview.
                    if (list.get(i).hadReport) {
                        if (i < list.size() - 1) {
                            yVals1.add(new Entry(i + 0.5f, list.get(i).today));
                        } else {
                            yVals1.add(new Entry(i + 0.5f, list.get(i).preview));
                        }
                    }
                }
                LineDataSet set1;
                set1 = new LineDataSet(yVals1, "");
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                set1.setDrawValues(false);
                set1.setCubicIntensity(1f);
                set1.setDrawFilled(false);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(0xFF54EBFF);
                set1.setDrawCircles(false);
                set1.setLineWidth(1f);
                LineData data = new LineData(set1);
                try {
                    // Matches the chart's y range to the candles' range so the line lines up with
                    // them.
                    chart.getAxisLeft().setAxisMaximum(max);
                    chart.getAxisLeft().setAxisMinimum(min);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.setDrawValues(false);
                chart.setData(data);
                chart.notifyDataSetChanged();
                chart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tips JSON holds day counts under high_breath and low_breath. A missing key, an
            // empty object or a null parse result shows a count of 0.
            JSONObject object_tips = JSONObject.parseObject(trendCycle.tips);
            if (object_tips != null && !object_tips.isEmpty()) {
                if (object_tips.containsKey("high_breath")) {
                    tvHigh.setText(buildCareTip("有", object_tips.getInteger("high_breath"), "天"));
                } else {
                    tvHigh.setText(buildCareTip("有", 0, "天"));
                }
                if (object_tips.containsKey("low_breath")) {
                    tvLow.setText(buildCareTip("有", object_tips.getInteger("low_breath"), "天"));
                } else {
                    tvLow.setText(buildCareTip("有", 0, "天"));
                }
            } else {
                tvHigh.setText(buildCareTip("有", 0, "天"));
                tvLow.setText(buildCareTip("有", 0, "天"));
            }
        } else {
            // Placeholder mode: 30 empty candles dated from currentDate minus 29 days to
            // currentDate, with no forecast candle, no range passed to the adapter, empty texts,
            // zero counts and a cleared chart.
            List<TrendCandleData> data = list = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                TrendCandleData candle = new TrendCandleData(false, currentDate.minusDays(29 - i).getDayOfMonth(), 0, 0, 0, 0);
                candle.date = currentDate.minusDays(29 - i);
                data.add(candle);
            }
            adapter.setList(data);
            rvCandle.smoothScrollToPosition(data.size() - 1);
            scrollViewH.fullScroll(View.FOCUS_RIGHT);
            setCardData(data.size() - 1);
            tv0.setText("");
            tv1.setText("");
            tvHigh.setText(buildCareTip("有", 0, "天"));
            tvLow.setText(buildCareTip("有", 0, "天"));
            try {
                chart.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dashSet() {
    }

    /**
     * Places the dashed guides and sizes the label spacers for the range bottom..top. The margin
     * works out to height × ((limit − bottom) / (top − bottom) × 128 + 10) / 190, minus half the
     * dash height, and is clamped at 0. For example, with height 190, limit 20, bottom 8 and top
     * 23, this gives 12/15 × 128 + 10 = 112.4, which becomes 112 minus half the dash height.
     */
    private void setDashAndLimitText(boolean dash01, boolean dash02, int top, int bottom, int limit01, int limit02) {
        float diffV = top - bottom;
        if (dash01) {
            int height = rlP.getLayoutParams().height;
            // the plotted range covers 128/190 of the container height, starting 10/190 above its bottom
            int bottomMargin0 = (int) (height * ((limit01 - bottom) / diffV * 128f / 190f + 0.05263158f)) - dash1.getLayoutParams().height / 2;
            ViewGroup.MarginLayoutParams layoutParams0 = (ViewGroup.MarginLayoutParams) dash1.getLayoutParams();
            layoutParams0.bottomMargin = Math.max(bottomMargin0, 0);
            dash1.setLayoutParams(layoutParams0);
            dash1.setVisibility(View.VISIBLE);
        } else {
            dash1.setVisibility(View.INVISIBLE);
        }
        if (dash02) {
            int height = rlP.getLayoutParams().height;
            int bottomMargin1 = (int) (height * ((limit02 - bottom) / diffV * 128f / 190f + 0.05263158f)) - dash2.getLayoutParams().height / 2;
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) dash2.getLayoutParams();
            layoutParams1.bottomMargin = Math.max(bottomMargin1, 0);
            dash2.setLayoutParams(layoutParams1);
            dash2.setVisibility(View.VISIBLE);
        } else {
            dash2.setVisibility(View.INVISIBLE);
        }
        if (dash01 && dash02) {
            tvLimit1.setText(Integer.toString(limit01));
            tvLimit2.setText(Integer.toString(limit02));
            // Each spacer has zero height and a weight equal to its value band, top−limit01,
            // limit01−limit02 and limit02−bottom; for 23, 20, 12, 8 that gives weights 3, 8 and 4.
            // When the parent stacks vertically, these weights split its height in that
            // proportion. A spacer whose guide is hidden gets weight 0.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, top - limit01);
            s1.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit01 - limit02);
            s2.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit02 - bottom);
            s3.setLayoutParams(layoutParams1);
        } else if (dash02) {
            tvLimit1.setText("");
            tvLimit2.setText(Integer.toString(limit02));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s1.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit01 - limit02);
            s2.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit02 - bottom);
            s3.setLayoutParams(layoutParams1);
        } else if (dash01) {
            tvLimit1.setText(Integer.toString(limit01));
            tvLimit2.setText("");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, top - limit01);
            s1.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit01 - limit02);
            s2.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s3.setLayoutParams(layoutParams1);
        } else {
            tvLimit1.setText("");
            tvLimit2.setText("");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s1.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit01 - limit02);
            s2.setLayoutParams(layoutParams1);
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s3.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Builds styled tip text from a TextItem2 by joining its three value/unit pairs. The span that
     * starts after the first segment and runs for getValue2's length gets 28sp, bold and opaque
     * black.
     */
    public CharSequence buildCareTip(String q, int qv, String qu) {
        Context c = requireContext();
        TextItem2 t = new TextItem2("", q, String.valueOf(qv), qu);
        SpannableStringBuilder builder = new SpannableStringBuilder(t.getValue() + t.getUnit() + t.getValue2() + t.getUnit2() + t.getValue3() + t.getUnit3());
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(c, t.getFirstLength(), t.getFirstLength() + t.getValue2Length(), 28)
                .setStyleSpan(c, t.getFirstLength(), t.getFirstLength() + t.getValue2Length(), Typeface.BOLD)
                .setForegroundColorSpan(c, t.getFirstLength(), t.getFirstLength() + t.getValue2Length(), 0xFF000000)
                .build();
    }
}
