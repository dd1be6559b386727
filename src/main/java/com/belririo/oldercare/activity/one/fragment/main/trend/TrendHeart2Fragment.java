/*
 * Shows a heart-rate trend for a run of days as a scrollable row of candle items, with a line
 * chart, dashed reference lines at 100 and 60, a detail card for the chosen day and counts of high
 * and low days. Data comes from an activity-scoped TrendViewModel. The date observer only stores
 * currentDate. The cycle observer stores trendCycle and calls updateTrend, which rebuilds the item
 * list, works out the value range, places the dashes and labels, and feeds the adapter and the
 * chart. updateTrend reads currentDate, so a date must be delivered before the first cycle. The
 * list's scroll offsets are copied onto scrollViewH, which takes no touches of its own.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.belririo.oldercare.viewmodel.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Views are injected by Butter Knife from the layout given by getLayoutId, so every bound id must
 * exist in that layout.
 */
public class TrendHeart2Fragment extends MyBaseFragment<BasePresenter> {


    /**
     * Dashed line for the upper reference value, 100, positioned by a bottom margin in
     * setDashAndLimitText.
     */
    @BindView(R.id.dash1)
    View dash1;
    /**
     * Dashed line for the lower reference value, 60, placed the same way as dash1.
     */
    @BindView(R.id.dash2)
    View dash2;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.rvCandle)
    RecyclerViewAtViewPager2 rvCandle;
    /**
     * Follows rvCandle's scrolling through the scroll listener set up in initRv, never through
     * touch.
     */
    @BindView(R.id.scrollViewH)
    HorizontalScrollViewAtViewPager2 scrollViewH;

    /**
     * Detail card values: tvAvg1 to tvAvg4 show high, low, today (or the forecast on the last
     * item) and last, each with its trend icon ivAvg1 to ivAvg4.
     */
    @BindView(R.id.tvAvg1)
    TextView tvAvg1;
    @BindView(R.id.tvAvg2)
    TextView tvAvg2;
    @BindView(R.id.tvAvg3)
    TextView tvAvg3;
    @BindView(R.id.tvAvg4)
    TextView tvAvg4;

    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.ivExample)
    ImageView ivExample;
    @BindView(R.id.rlP)
    RelativeLayout rlP;
    @BindView(R.id.tvLimit1)
    TextView tvLimit1;
    @BindView(R.id.tvLimit2)
    TextView tvLimit2;
    /**
     * Weighted spacers beside the limit labels. Their weights are set from value spans so that the
     * labels line up with the dashes.
     */
    @BindView(R.id.s1)
    View s1;
    @BindView(R.id.s2)
    View s2;
    @BindView(R.id.s3)
    View s3;
    /**
     * Detail card for the chosen item. It is shown only when that item has a report.
     */
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.ivAvg1)
    ImageView ivAvg1;
    @BindView(R.id.ivAvg2)
    ImageView ivAvg2;
    @BindView(R.id.ivAvg3)
    ImageView ivAvg3;
    @BindView(R.id.ivAvg4)
    ImageView ivAvg4;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Rows of the detail card. ll1, ll2 and ll4 are hidden for the forecast item, which keeps only
     * row ll3.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;

    TrendCandle3Adapter adapter;
    /**
     * Reference day for the list. Each item is dated by an offset from it, and the forecast item
     * falls on the day after it.
     */
    DateTime currentDate;
    TrendViewModel viewModel;
    List<String> xVals = new ArrayList<>();
    /**
     * Items in display order. The last item is the forecast. setCardData indexes into this list,
     * so it must be replaced before the adapter is refreshed.
     */
    List<TrendCandleData> list = new ArrayList<>();
    /**
     * Last cycle received. When it is null, updateTrend shows a placeholder run of empty days.
     */
    TrendCycle trendCycle;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view, @Nullable Bundle extras) {
        // The adapter must exist before the observers are registered, because the cycle observer
        // calls updateTrend, which uses it.
        initRv();
        initChart();

        // Returning true consumes every touch, so this view moves only when rvCandle's scroll is
        // mirrored onto it.
        scrollViewH.setOnTouchListener((view1, motionEvent) -> true);
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // The model is scoped to the activity, so any code in that activity that asks for
        // TrendViewModel gets this same instance and its LiveData.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(TrendViewModel.class);
        // Only stores the date. The view is redrawn when the next cycle arrives, and that redraw
        // uses this value.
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
            public void onChanged(TrendCycle trendCycle) {
                TrendHeart2Fragment.this.trendCycle = trendCycle;
                updateTrend();
            }
        });

        // Shows the example badge while the model flags the data as example data.
        viewModel.isExample().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean example) {
                ivExample.setVisibility(example?View.VISIBLE:View.GONE);
            }
        });
        // Starts with an empty list until the first cycle is observed.
        adapter.setList(new ArrayList<>());

    }

    /**
     * Sets up the chart as a plain overlay: no legend, no description, no axes and no touch or
     * scaling. Only the line drawn by updateTrend is visible.
     */
    private void initChart() {
        Legend l = chart.getLegend();
        l.setEnabled(false);

        Description description = chart.getDescription();
        description.setText("");

        chart.setNoDataText("");
        chart.animateX(1500);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(false);
        // X spans 0 to 31 and points are plotted at index + 0.5. With 31 items (indices 0 to 30),
        // the points land at 0.5 to 30.5, each centred in its own unit slot.
        xAxis.setAxisMaximum(31);
        xAxis.setAxisMinimum(0);
        xAxis.setLabelCount(32);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setXOffset(0f);
        xAxis.setYOffset(0f);
        xAxis.setTextSize(0f);
        chart.setExtraBottomOffset(0);
        // Top and bottom offsets are zeroed so the plot area fills the chart's full height.
        chart.setViewPortOffsets(chart.getViewPortHandler().offsetLeft(), 0, chart.getViewPortHandler().offsetRight(), 0);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridLineWidth(1.0f);
        // Placeholder minimum. updateTrend replaces both bounds with the computed limits.
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);


        chart.setHighlightPerTapEnabled(false);
        chart.setTouchEnabled(false);
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCandle.setLayoutManager(linearLayoutManager);
        adapter = new TrendCandle3Adapter(requireContext());
        rvCandle.setAdapter(adapter);
        // A non-negative position opens the card and fills it. setCardData may hide the card again
        // if that day has no report. A negative position hides it.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object item, int position) {
                if (position >= 0) {
                    llSelect.setVisibility(View.VISIBLE);
                    setCardData(position);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
            }
        });
        // Applies each horizontal delta to scrollViewH, so the content in that view stays aligned
        // with the items.
        rvCandle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollViewH.scrollBy(dx, dy);
            }
        });
    }

    /**
     * Decides whether onclick runs the collapse animation. It is cleared before closePage starts.
     */
    boolean showPage = false;

    /**
     * Plays the collapse animation on the card and sets the card to GONE only when the animation
     * ends.
     */
    private void closePage() {
        Animation expandIn = AnimationUtils.loadAnimation(requireContext(), R.anim.collapse);
        expandIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llSelect.startAnimation(expandIn);
    }

    /**
     * Fills the card for list index position. Out-of-range indices are ignored. Each value gets an
     * up icon above 100 and a down icon below 60, and its icon is hidden from 60 to 100 inclusive.
     * For example, 105 shows up, 58 shows down and 100 shows none.
     */
    private void setCardData(int position) {
        if (position < 0 || position >= list.size())
            return;
        TrendCandleData candleData = list.get(position);
        // Card visibility follows hadReport, overriding whatever the click listener set.
        llSelect.setVisibility(candleData.hadReport ? View.VISIBLE : View.GONE);
        if (candleData.hadReport) {
            tvAvg1.setText(candleData.high + "次/分钟");
            tvAvg2.setText(candleData.low + "次/分钟");
            tvAvg3.setText(candleData.today + "次/分钟");
            tvAvg4.setText(candleData.last + "次/分钟");
            if (candleData.high > 100) {
                ivAvg1.setVisibility(View.VISIBLE);
                ivAvg1.setImageResource(R.mipmap.icon_trend_up_2);
            } else if (candleData.high < 60) {
                ivAvg1.setVisibility(View.VISIBLE);
                ivAvg1.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                ivAvg1.setVisibility(View.INVISIBLE);
            }
            if (candleData.low > 100) {
                ivAvg2.setVisibility(View.VISIBLE);
                ivAvg2.setImageResource(R.mipmap.icon_trend_up_2);
            } else if (candleData.low < 60) {
                ivAvg2.setVisibility(View.VISIBLE);
                ivAvg2.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                ivAvg2.setVisibility(View.INVISIBLE);
            }
            if (candleData.today > 100) {
                ivAvg3.setVisibility(View.VISIBLE);
                ivAvg3.setImageResource(R.mipmap.icon_trend_up_2);
            } else if (candleData.today < 60) {
                ivAvg3.setVisibility(View.VISIBLE);
                ivAvg3.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                ivAvg3.setVisibility(View.INVISIBLE);
            }
            // A last value of 0 is treated as no reading: the text shows "--" and the icon is
            // hidden.
            if (candleData.last == 0) {
                tvAvg4.setText("--次/分钟");
                ivAvg4.setVisibility(View.INVISIBLE);
            } else if (candleData.last > 100) {
                ivAvg4.setVisibility(View.VISIBLE);
                ivAvg4.setImageResource(R.mipmap.icon_trend_up_2);
            } else if (candleData.last < 60) {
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
        // The final item is the forecast. Row ll3 shows the preview value whether or not hadReport
        // is set, and the other rows are hidden. A preview of 0 still prints as 0 but shows no
        // icon.
        if (position == list.size() - 1) {
            //只有预测
            tvAvg3.setText(candleData.preview + "次/分钟");
            if (candleData.preview == 0) {
                ivAvg3.setVisibility(View.INVISIBLE);
            } else if (candleData.preview > 100) {
                ivAvg3.setVisibility(View.VISIBLE);
                ivAvg3.setImageResource(R.mipmap.icon_trend_up_2);
            } else if (candleData.preview < 60) {
                ivAvg3.setVisibility(View.VISIBLE);
                ivAvg3.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                ivAvg3.setVisibility(View.INVISIBLE);
            }
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
        } else {
            // Rows must be restored here, because an earlier call for the forecast item may have
            // hidden them.
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * This layout must also contain the view with id main, which onclick handles.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend_heart2;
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
     * A tap on the root view clears the adapter's selection by passing the negative index -100,
     * then hides the card.
     */
    @OnClick({R.id.main})
    public void onclick(View v) {
        adapter.setSelectIndex(-100);
        llSelect.setVisibility(View.GONE);
        if (showPage) {
            showPage = false;
            closePage();
        }
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
    }


    /**
     * Rebuilds everything from trendCycle and currentDate. Both must be set, and the cycle's
     * nested fields are read without null checks.
     */
    private void updateTrend() {
        if(trendCycle==null){
            // Placeholder run of 30 empty days. i = 0 is dated 29 days before currentDate and i =
            // 29 is currentDate. It is also assigned to list so that setCardData reads it.
            List<TrendCandleData> nodata=list=new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                TrendCandleData d=new  TrendCandleData(false,currentDate.minusDays(29-i).getDayOfMonth(),0,0,0,0);
                d.date=currentDate.minusDays(29-i);
                nodata.add(d);
            }
            adapter.setList(nodata);
            rvCandle.scrollToPosition(nodata.size() - 1);
            scrollViewH.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            // The last placeholder has no report, so this call leaves the card hidden.
            setCardData(nodata.size() - 1);
            tv0.setText("");
            tv1.setText("");
            tvHigh.setText(buildCareTip("有",0,"天"));
            tvLow.setText(buildCareTip("有",0,"天"));

            try {
                chart.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The two leading ideographic spaces act as a paragraph indent.
        tv0.setText("　　"+trendCycle.health_quality.heart.analysis);
        tv1.setText("　　"+trendCycle.health_quality.heart.advice);
        list = new ArrayList<>();
        ArrayList<HealthStage> mData = trendCycle.health_quality.health_stage;
        // Pairs each stage with the one before it, so n stages give n - 1 items. Item i is dated
        // currentDate minus (30 - i) days. With 31 stages, i = 1 is 29 days back and i = 30 is
        // currentDate.
        for (int i = 1; i < mData.size(); i++) {
            HealthStage pre = mData.get(i - 1);
            HealthStage now = mData.get(i);
            TrendCandleData data = new TrendCandleData(currentDate.minusDays(30 - i).getDayOfMonth(),
                    pre.heart,
                    now.heart,
                    now.highest_heart,
                    now.lowest_heart);
            data.date = currentDate.minusDays(30 - i);
            // Report flags come from sleep_stage at the same and previous index, so sleep_stage
            // must have at least as many entries as health_stage.
            data.hadReport = trendCycle.sleep_quality.sleep_stage.get(i).daily_sleep_detail.data_length != 0;
            data.lastHadReport = trendCycle.sleep_quality.sleep_stage.get(i-1).daily_sleep_detail.data_length != 0;
            list.add(data);
        }
        // Forecast item for the day after currentDate, built from the cycle's average heart rate.
        TrendCandleData data = new TrendCandleData(currentDate.plusDays(1).getDayOfMonth(),0,0,0,0,trendCycle.health_quality.heart.average);
        data.date = currentDate.plusDays(1);
        list.add(data);
        // i tracks the minimum and starts at 100, and j tracks the maximum and starts at 0. If no
        // day has a report, the range stays at 100 down to 0 before rounding.
        int i = 100;
        int j = 0;
        // The first item's last value reaches back one day before the list. It counts only when
        // both that day and the day before it have reports.
        if (list.get(0).hadReport && list.get(0).lastHadReport) {
            j = Math.max(list.get(0).last, j);
            i = Math.min(list.get(0).last, i);
        }

        // The bound size - 1 leaves the forecast item out of the range.
        for (int k = 0; k < list.size() - 1; k++) {
            TrendCandleData candleData = list.get(k);
            if (candleData.hadReport) {
                i = Math.min(candleData.low, i);
                j = Math.max(candleData.high, j);
            }
        }
        // The raw max and min pass through CommonUtils.upInt and downInt to become the chart and
        // candle limits.
        int LIMIT_HIGH = CommonUtils.upInt(j);
        int LIMIT_LOW = CommonUtils.downInt(i);
        boolean showDash1 = false;
        boolean showDash2 = false;
        //够显示100的线
        if (j > 100) {
            if (i < 100) {
                if (i >= 60) {
                    showDash1 = true;
                } else {
                    showDash1 = true;
                    showDash2 = true;
                }
            }
        } else if (j >= 60) {
            if (i < 60) {
                showDash2 = true;
            }
        }
        setDashAndLimitText(showDash1, showDash2, LIMIT_HIGH, LIMIT_LOW, 100, 60);


        // The limits are passed along with the list so the adapter gets the same range that the
        // chart axis uses.
        adapter.setList(list, LIMIT_HIGH, LIMIT_LOW);
        rvCandle.scrollToPosition(list.size() - 1);
        // Scrolls to the newest end and opens the card for the forecast item, the last position.
        scrollViewH.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        setCardData(list.size() - 1);

        try {
            List<Entry> entries = new ArrayList<>();
            for (int i1 = 0; i1 < list.size(); i1++) {
                TrendCandleData candleData = list.get(i1);
                // Only items with a report get a point, so days without a report leave no point
                // and the curve joins the neighbouring points. The forecast item plots preview
                // instead of today.
                if(candleData.hadReport) {
                    if (i1 < list.size() - 1) {
                        entries.add(new Entry(i1 + 0.5f, candleData.today));
                    } else {
                        entries.add(new Entry(i1 + 0.5f, candleData.preview));
                    }
                }
            }

            LineDataSet set1;
            set1 = new LineDataSet(entries, "");
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawValues(false);
            set1.setCubicIntensity(1f);
            set1.setDrawFilled(false);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(0xff54ebff);
            set1.setDrawCircles(false);
            set1.setLineWidth(1f);

            LineData data1 = new LineData(set1);
            try {
                // Uses the same limits as the adapter and the dash placement, so the line, the
                // candles and the dashes share one vertical scale.
                chart.getAxisLeft().setAxisMaximum(LIMIT_HIGH);
                chart.getAxisLeft().setAxisMinimum(LIMIT_LOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
            data1.setDrawValues(false);
            chart.setData(data1);
            chart.notifyDataSetChanged();
            chart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tips is parsed as JSON. A missing high_heart or low_heart key, or an empty or null
        // object, shows a count of 0.
        JSONObject jsonObject = JSONObject.parseObject(trendCycle.tips);
        if (jsonObject != null && !jsonObject.isEmpty()) {
            if (jsonObject.containsKey("high_heart")) {
                tvHigh.setText(buildCareTip("有",jsonObject.getInteger("high_heart"),"天"));
            } else {
                tvHigh.setText(buildCareTip("有",0,"天"));
            }
            if (jsonObject.containsKey("low_heart")) {
                tvLow.setText(buildCareTip("有",jsonObject.getInteger("low_heart"),"天"));
            } else {
                tvLow.setText(buildCareTip("有",0,"天"));
            }
        }else {
            tvHigh.setText(buildCareTip("有",0,"天"));
            tvLow.setText(buildCareTip("有",0,"天"));
        }
    }


    /**
     * Places each shown dash with a bottom margin: the value's fraction of the range, scaled by
     * 128/190 plus a fixed offset, times rlP's layout height, minus half the dash height. Example:
     * height 190, low 50, high 110, value 100, dash height 2 gives (0.8333 × 128/190 + 0.0526) ×
     * 190 = 116.67, truncated to 116, then 115. A negative result is clamped to 0.
     */
    private void setDashAndLimitText(boolean showDash1, boolean showDash2, int LIMIT_HIGH, int LIMIT_LOW, int limit1, int limit2) {
        float heightAll = LIMIT_HIGH - LIMIT_LOW;
        if (showDash1) {
            int t = (int) (rlP.getLayoutParams().height * ((limit1 - LIMIT_LOW) / heightAll * 128f / 190f + 0.05263158f)) - dash1.getLayoutParams().height / 2;
            LogUtil.e("=================================================h1 " + rlP.getLayoutParams().height +
                    ","+dash1.getLayoutParams().height+","+t);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dash1.getLayoutParams();
            layoutParams.bottomMargin = Math.max(t, 0);
            dash1.setLayoutParams(layoutParams);
            dash1.setVisibility(View.VISIBLE);
        } else {
            dash1.setVisibility(View.INVISIBLE);
        }
        if (showDash2) {
            int t = (int) (rlP.getLayoutParams().height * ((limit2 - LIMIT_LOW) / heightAll * 128f / 190f + 0.05263158f)) - dash2.getLayoutParams().height / 2;
            LogUtil.e("=================================================h2 " + rlP.getLayoutParams().height +
                    ","+dash2.getLayoutParams().height+","+t);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dash2.getLayoutParams();
            layoutParams.bottomMargin = Math.max(t, 0);
            dash2.setLayoutParams(layoutParams);
            dash2.setVisibility(View.VISIBLE);
        } else {
            dash2.setVisibility(View.INVISIBLE);
        }
        // The weights of s1, s2 and s3 are the value spans high-100, 100-60 and 60-low, so the
        // labels line up with the dashes. An outer band whose dash is hidden gets weight 0 and s2
        // takes its span.
        if (showDash1 && showDash2) {
            tvLimit1.setText(String.valueOf(limit1));
            tvLimit2.setText(String.valueOf(limit2));

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, LIMIT_HIGH - limit1);
            s1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit1 - limit2);
            s2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit2 - LIMIT_LOW);
            s3.setLayoutParams(layoutParams3);
        } else if (showDash2) {
            tvLimit1.setText("");
            tvLimit2.setText(String.valueOf(limit2));

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, LIMIT_HIGH - limit2);
            s2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit2 - LIMIT_LOW);
            s3.setLayoutParams(layoutParams3);
        } else if (showDash1) {
            tvLimit1.setText(String.valueOf(limit1));
            tvLimit2.setText("");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, LIMIT_HIGH - limit1);
            s1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit1 - LIMIT_LOW);
            s2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s3.setLayoutParams(layoutParams3);
        } else {
            tvLimit1.setText("");
            tvLimit2.setText("");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, limit1 - limit2);
            s2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            s3.setLayoutParams(layoutParams3);
        }
    }

    /**
     * Builds text from t1, the count t2 and t3. The range that starts at getFirstLength and runs
     * for getValue2Length characters is drawn at 28sp, bold and black, so the count stands out
     * from the surrounding words.
     */
    public CharSequence buildCareTip(String t1, int t2, String t3) {
        Context mContext=requireContext();
        TextItem2 t = new TextItem2("",t1, String.valueOf(t2), t3);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                t.getValue() + t.getUnit() + t.getValue2() + t.getUnit2() + t.getValue3() + t.getUnit3());
        return new TextViewUtil(spannableStringBuilder)
                .setSizeSpanSpToPx(mContext, t.getFirstLength(), t.getFirstLength() + t.getValue2Length(), 28)
                .setStyleSpan(mContext, t.getFirstLength(), t.getFirstLength() + t.getValue2Length(), Typeface.BOLD)
                .setForegroundColorSpan(mContext, t.getFirstLength(), t.getFirstLength() + t.getValue2Length(), 0xff000000)
                .build();
    }
}
