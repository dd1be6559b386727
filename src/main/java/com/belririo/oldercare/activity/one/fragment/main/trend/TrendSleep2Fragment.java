/*
 * Shows a sleep trend for a cycle of days, fed by a TrendCycle that arrives through a
 * TrendViewModel shared at activity scope. Each new cycle makes updateTrend fill in the averaged
 * figures, the averaged stage pie and the care tips. It then turns every daily sleep stage into a
 * run-length timeline for the horizontal RecyclerView, and into a matching detail record in
 * listPop. The hour axis beside the timeline is rebuilt from weighted spacer, label and
 * dashed-line views. Tapping a day calls setCardData with the adapter position, which reads
 * listPop at that same index, so both lists must be built in the same order and to the same
 * length. Every day label is counted back from currentDate, which comes from a separate LiveData
 * and must be set before a cycle is processed.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.fragment.main.adapter.TrendSleep2Adapter;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;
import com.belririo.oldercare.model.TrendSleepData;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.trend.TrendSleepDataPop;
import com.belririo.oldercare.model.trend.TrendSleepStage;
import com.belririo.oldercare.util.AppUtils;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.belririo.oldercare.viewmodel.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds the state shared by the LiveData callbacks, the item click listener and setCardData: the
 * last cycle, the current date and the per-day detail list. The many bound views split into two
 * groups: the averaged figures, filled once per cycle, and the selected-day card, refilled on
 * every tap.
 */
public class TrendSleep2Fragment extends MyBaseFragment<BasePresenter> {


    @BindView(R.id.rvSleep)
    RecyclerViewAtViewPager2 rvSleep;
    /**
     * Vertical column of weighted spacers and hour labels that updateTrend clears and rebuilds on
     * every non-null cycle.
     */
    @BindView(R.id.llLabel)
    LinearLayout llLabel;
    /**
     * Holds the dashed guide lines added by setFirstDash, using the same weights as the labels in
     * llLabel so that each line lines up with its label.
     */
    @BindView(R.id.llLines)
    LinearLayout llLines;
    @BindView(R.id.ivExample)
    ImageView ivExample;
    /**
     * Receives the day list and the axis span in minutes from updateTrend, and reports taps back
     * through the item click listener set in initView.
     */
    TrendSleep2Adapter adapter;
    @BindView(R.id.tvAvgSleepStart)
    TextView tvAvgSleepStart;
    @BindView(R.id.tvAvgSleepEnd)
    TextView tvAvgSleepEnd;
    @BindView(R.id.tvAvgLatency)
    TextView tvAvgLatency;
    @BindView(R.id.ivAvgLatencyStatus)
    ImageView ivAvgLatencyStatus;
    @BindView(R.id.tvAvgSleepLength)
    TextView tvAvgSleepLength;
    @BindView(R.id.ivAvgSleepLength)
    ImageView ivAvgSleepLength;
    @BindView(R.id.tvAvgLeave)
    TextView tvAvgLeave;
    @BindView(R.id.ivAvgLeaveStatus)
    ImageView ivAvgLeaveStatus;

    /**
     * Detail card for one day; setCardData hides it when the chosen day has no report, even right
     * after the click listener made it visible.
     */
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tvAvgLeaveLength)
    TextView tvAvgLeaveLength;
    @BindView(R.id.ivAvgLeaveLength)
    ImageView ivAvgLeaveLength;
    @BindView(R.id.tvAvgOnBedTime)
    TextView tvAvgOnBedTime;
    @BindView(R.id.ivAvgOnBedTime)
    ImageView ivAvgOnBedTime;

    @BindView(R.id.tvAvgClearTime)
    TextView tvAvgClearTime;
    @BindView(R.id.ivAvgClearTime)
    ImageView ivAvgClearTime;
    @BindView(R.id.tvAvgPercent1)
    TextView tvAvgPercent1;
    @BindView(R.id.tvAvgPercent2)
    TextView tvAvgPercent2;
    @BindView(R.id.tvAvgPercent3)
    TextView tvAvgPercent3;
    @BindView(R.id.tvAvgPercent4)
    TextView tvAvgPercent4;
    @BindView(R.id.ivAvgPercent1)
    ImageView ivAvgPercent1;
    @BindView(R.id.ivAvgPercent2)
    ImageView ivAvgPercent2;
    @BindView(R.id.ivAvgPercent3)
    ImageView ivAvgPercent3;
    @BindView(R.id.ivAvgPercent4)
    ImageView ivAvgPercent4;
    @BindView(R.id.tvAvgSleepStartData)
    TextView tvAvgSleepStartData;
    @BindView(R.id.tvAvgSleepEndData)
    TextView tvAvgSleepEndData;
    @BindView(R.id.tvAvgSleepLengthData)
    TextView tvAvgSleepLengthData;
    @BindView(R.id.tvAvgSleepLengthAdvice)
    TextView tvAvgSleepLengthAdvice;
    /**
     * Pie of the cycle-wide deep, light and REM shares; the awake share is shown as text only and
     * is never added as a slice.
     */
    @BindView(R.id.pieAvgChart)
    PieChart mPieAvgChart;

    /**
     * Together with llNoPre2, hidden only when the last entry (the cycle average for the current
     * date) is selected, and shown for any earlier day.
     */
    @BindView(R.id.llNoPre1)
    LinearLayout llNoPre1;
    @BindView(R.id.llNoPre2)
    LinearLayout llNoPre2;

    @BindView(R.id.tvSleepLateny)
    TextView tvSleepLateny;
    @BindView(R.id.ivSleepLateny)
    ImageView ivSleepLateny;
    @BindView(R.id.tvLeave)
    TextView tvLeave;
    @BindView(R.id.ivLeave)
    ImageView ivLeave;
    @BindView(R.id.tvSleepLength)
    TextView tvSleepLength;
    @BindView(R.id.ivSleepLength)
    ImageView ivSleepLength;
    @BindView(R.id.tvPercent1)
    TextView tvPercent1;
    @BindView(R.id.tvPercent2)
    TextView tvPercent2;
    @BindView(R.id.tvPercent3)
    TextView tvPercent3;
    @BindView(R.id.tvPercent4)
    TextView tvPercent4;
    @BindView(R.id.ivPercent1)
    ImageView ivPercent1;
    @BindView(R.id.ivPercent2)
    ImageView ivPercent2;
    @BindView(R.id.ivPercent3)
    ImageView ivPercent3;
    @BindView(R.id.ivPercent4)
    ImageView ivPercent4;

    /**
     * Pie for the selected day, rebuilt by setCardData on each selection.
     */
    @BindView(R.id.pieChart)
    PieChart mPieChart;


    @BindView(R.id.ivLeaveLength)
    ImageView ivLeaveLength;
    @BindView(R.id.tvLeaveLength)
    TextView tvLeaveLength;
    @BindView(R.id.tvOnBedTime)
    TextView tvOnBedTime;
    @BindView(R.id.tvClearTime)
    TextView tvClearTime;
    @BindView(R.id.ivClearTime)
    ImageView ivClearTime;
    @BindView(R.id.ivOnBedTime)
    ImageView ivOnBedTime;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    /**
     * Anchor for all day labels: stage i of the cycle is dated currentDate minus (30 - i) days, so
     * it must be non-null before updateTrend runs.
     */
    DateTime currentDate;
    @BindView(R.id.tvSelectStart)
    TextView tvSelectStart;
    @BindView(R.id.tvSelectEnd)
    TextView tvSelectEnd;
    /**
     * Obtained from the activity's ViewModelProvider, so this fragment sees the same date, cycle
     * and example flag as other fragments of that activity.
     */
    TrendViewModel viewModel;
    /**
     * Last cycle delivered; null switches updateTrend to its placeholder branch.
     */
    TrendCycle trendCycle;
    /**
     * Kept in a field so that onDestroy can remove the same instance it registered.
     */
    RecyclerView.OnScrollListener listener;
    /**
     * Detail records for each timeline column, index-aligned with the list given to the adapter;
     * both updateTrend branches replace it with a new list rather than clearing it.
     */
    List<TrendSleepDataPop> listPop = new ArrayList<>();
    List<String> xVals = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend_sleepw2;
    }

    /**
     * Sets up both pie charts and the horizontal day list, then subscribes to the view model; a
     * cycle is only drawn once the cycle LiveData delivers a value.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle bundle) {
        // Seeds both charts with a single placeholder slice, so a faint ring appears before any
        // cycle data arrives.
        initPieChart(mPieChart);
        initPieChart(mPieAvgChart);
        // Horizontal layout, so the days scroll sideways and updateTrend can jump to the newest
        // day at the end.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // On each scroll, reads the last fully or partly visible position from the layout manager
        // and hands it to dealScrollEvent; the null check covers a RecyclerView that has no layout
        // manager yet.
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    dealScrollEvent(lastVisibleItemPosition);
                }
            }
        };
        rvSleep.setLayoutManager(linearLayoutManager);
        adapter = new TrendSleep2Adapter(requireContext());
        rvSleep.setAdapter(adapter);
        rvSleep.addOnScrollListener(listener);
        // A position of 0 or more opens the card for that day; any negative position hides it.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object data, int position) {
                if (position >= 0) {
                    llSelect.setVisibility(View.VISIBLE);
                    setCardData(position);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
            }
        });

        // Using requireActivity() as the owner scopes the view model to the activity, so it
        // outlives this fragment's view and is shared with sibling fragments.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), factory);
        viewModel = viewModelProvider.get(TrendViewModel.class);
        // Only stores the date; nothing is redrawn here, so a date that changes on its own takes
        // effect on the next cycle update.
        viewModel.getTrendDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime date) {
                try {
                    currentDate = date;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every cycle delivery, including null, fully rebuilds the screen through updateTrend.
        viewModel.getTrendCycle().observe(this, new Observer<TrendCycle>() {
            @Override
            public void onChanged(TrendCycle cycle) {
                trendCycle = cycle;
                updateTrend();
            }
        });
        //示例
        viewModel.isExample().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The example badge is shown while the flag is true; tapping it runs onclick. A
                // null Boolean would fail when unboxed here.
                if (aBoolean) {
                    ivExample.setVisibility(View.VISIBLE);
                } else {
                    ivExample.setVisibility(View.GONE);
                }
            }
        });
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

    /**
     * Detaches the scroll listener added in initView, so it no longer receives callbacks once the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rvSleep.removeOnScrollListener(listener);
    }


    /**
     * Sends -100 to the adapter as its select index and hides the detail card, which is also what
     * a negative click position does.
     */
    @OnClick(R.id.ivExample)
    public void onclick(View view) {
        adapter.setSelectIndex(-100);
        llSelect.setVisibility(View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);

    }

    private void dealScrollEvent(int position) {
    }

    /**
     * Rebuilds every part of the screen from trendCycle, or fills it with blanks and 30 empty days
     * when the cycle is null. The non-null path needs currentDate set, the averaged start and end
     * times as "HH:mm:ss" text, integer percent strings, and bed and out-of-bed stage times as
     * "yyyy-MM-dd HH:mm:ss".
     */
    private void updateTrend() {
        if (trendCycle != null) {
            int latency = trendCycle.sleep_quality.sleep_detail.latency;
            int h1 = latency / 60;
            int m1 = latency % 60;
            String start_sleep_time = trendCycle.start_sleep_time;

            //分数
            tvGrade.setText(String.valueOf(trendCycle.sleep_balance_index));
            // Status -1 and 0 colour the score orange, while 1 and 2 colour it green; any other
            // status keeps whatever colour the text already had.
            if (trendCycle.status == -1) {
                tvGrade.setTextColor(0xFFF4A134);
            } else if (trendCycle.status == 2) {
                tvGrade.setTextColor(0xFF47B705);
            } else if (trendCycle.status == 1) {
                tvGrade.setTextColor(0xFF47B705);
            } else if (trendCycle.status == 0) {
                tvGrade.setTextColor(0xFFF4A134);
            }


            // Keeps the "HH:mm" part of a time such as "22:30:00"; a string shorter than five
            // characters throws here.
            tvAvgSleepStart.setText(start_sleep_time.substring(0, 5));

            tvAvgLatency.setText(getTimeShow(latency));
            // -1 shows the down arrow, 1 shows the up arrow and 0 hides it. Any other value leaves
            // the previous icon state as it was. The same three-way pattern repeats for sleep
            // length and the four stage percentages.
            if (trendCycle.sleep_quality.sleep_detail.latency_status == -1) {
                ivAvgLatencyStatus.setVisibility(View.VISIBLE);
                ivAvgLatencyStatus.setImageResource(R.mipmap.icon_trend_down);
            } else {
                if (trendCycle.sleep_quality.sleep_detail.latency_status == 1) {
                    ivAvgLatencyStatus.setVisibility(View.VISIBLE);
                    ivAvgLatencyStatus.setImageResource(R.mipmap.icon_trend_up);
                } else if (trendCycle.sleep_quality.sleep_detail.latency_status == 0) {
                    ivAvgLatencyStatus.setVisibility(View.INVISIBLE);
                }
            }
            tvAvgSleepEnd.setText(trendCycle.end_sleep_time.substring(0, 5));
            int totalSleepTime = trendCycle.sleep_quality.sleep_detail.total_sleep_time;

            // Splits the minutes into hours and a remainder: 450 gives "7小时30分钟", and 45 gives
            // just "45分钟" because the hour part is 0.
            int h2 = totalSleepTime / 60;
            int m2 = totalSleepTime % 60;
            if (h2 > 0) {
                tvAvgSleepLength.setText(h2 + "小时" + m2 + "分钟");
            } else {
                tvAvgSleepLength.setText(m2 + "分钟");
            }

            if (trendCycle.sleep_quality.sleep_detail.total_sleep_time_status == -1) {
                ivAvgSleepLength.setVisibility(View.VISIBLE);
                ivAvgSleepLength.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                if (trendCycle.sleep_quality.sleep_detail.total_sleep_time_status == 1) {
                    ivAvgSleepLength.setVisibility(View.VISIBLE);
                    ivAvgSleepLength.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (trendCycle.sleep_quality.sleep_detail.total_sleep_time_status == 0) {
                    ivAvgSleepLength.setVisibility(View.INVISIBLE);
                }
            }
            tvAvgLeave.setText(trendCycle.sleep_quality.sleep_detail.out_bed_time_int + "次");
            // The up arrow uses a fixed threshold: 4 or more leavings show it, and 3 or fewer hide
            // it. setCardData applies the same rule to a single day.
            if (trendCycle.sleep_quality.sleep_detail.out_bed_time_int > 3) {//离床次数多于三次，显示上升图标
                ivAvgLeaveStatus.setVisibility(View.VISIBLE);
                ivAvgLeaveStatus.setImageResource(R.mipmap.icon_trend_up_2);
            } else {
                ivAvgLeaveStatus.setVisibility(View.INVISIBLE);
            }

            int out_bed_time = trendCycle.sleep_quality.sleep_detail.out_bed_times;
            // Uses the same hours-and-minutes format: 75 minutes gives "1小时15分钟" and 40 gives
            // "40分钟". The trend icons for leave length, time in bed and awake time are always
            // hidden.
            tvAvgLeaveLength.setText(out_bed_time >= 60 ? out_bed_time / 60 + "小时" + out_bed_time % 60 + "分钟" : out_bed_time % 60 + "分钟");
            ivAvgLeaveLength.setVisibility(View.INVISIBLE);


            int bed_time = trendCycle.sleep_quality.sleep_detail.bed_time;
            tvAvgOnBedTime.setText(bed_time >= 60 ? bed_time / 60 + "小时" + bed_time % 60 + "分钟" : bed_time % 60 + "分钟");
            ivAvgOnBedTime.setVisibility(View.INVISIBLE);


            int awake_stage_duration = trendCycle.sleep_quality.sleep_detail.awake_stage.duration;
            tvAvgClearTime.setText(awake_stage_duration >= 60 ? awake_stage_duration / 60 + "小时" + awake_stage_duration % 60 + "分钟" : awake_stage_duration % 60 + "分钟");
            ivAvgClearTime.setVisibility(View.INVISIBLE);


            // The percentages arrive as strings and go through Integer.parseInt, so a value like
            // "25.5" or an empty string throws NumberFormatException, which nothing in this method
            // catches.
            tvAvgPercent1.setText(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.deep_stage.percent) + "%");
            tvAvgPercent2.setText(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.shallow_stage.percent) + "%");
            tvAvgPercent3.setText(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.rem_stage.percent) + "%");
            tvAvgPercent4.setText(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.awake_stage.percent) + "%");
            if (trendCycle.sleep_quality.sleep_detail.deep_stage.status == -1) {
                ivAvgPercent1.setVisibility(View.VISIBLE);
                ivAvgPercent1.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                if (trendCycle.sleep_quality.sleep_detail.deep_stage.status == 1) {
                    ivAvgPercent1.setVisibility(View.VISIBLE);
                    ivAvgPercent1.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (trendCycle.sleep_quality.sleep_detail.deep_stage.status == 0) {
                    ivAvgPercent1.setVisibility(View.INVISIBLE);
                }
            }
            if (trendCycle.sleep_quality.sleep_detail.shallow_stage.status == -1) {
                ivAvgPercent2.setVisibility(View.VISIBLE);
                ivAvgPercent2.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                if (trendCycle.sleep_quality.sleep_detail.shallow_stage.status == 1) {
                    ivAvgPercent2.setVisibility(View.VISIBLE);
                    ivAvgPercent2.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (trendCycle.sleep_quality.sleep_detail.shallow_stage.status == 0) {
                    ivAvgPercent2.setVisibility(View.INVISIBLE);
                }
            }

            if (trendCycle.sleep_quality.sleep_detail.rem_stage.status == -1) {
                ivAvgPercent3.setVisibility(View.VISIBLE);
                ivAvgPercent3.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                if (trendCycle.sleep_quality.sleep_detail.rem_stage.status == 1) {
                    ivAvgPercent3.setVisibility(View.VISIBLE);
                    ivAvgPercent3.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (trendCycle.sleep_quality.sleep_detail.rem_stage.status == 0) {
                    ivAvgPercent3.setVisibility(View.INVISIBLE);
                }
            }
            if (trendCycle.sleep_quality.sleep_detail.awake_stage.status == -1) {
                ivAvgPercent4.setVisibility(View.VISIBLE);
                ivAvgPercent4.setImageResource(R.mipmap.icon_trend_down_2);
            } else {
                if (trendCycle.sleep_quality.sleep_detail.awake_stage.status == 1) {
                    ivAvgPercent4.setVisibility(View.VISIBLE);
                    ivAvgPercent4.setImageResource(R.mipmap.icon_trend_up_2);
                } else if (trendCycle.sleep_quality.sleep_detail.awake_stage.status == 0) {
                    ivAvgPercent4.setVisibility(View.INVISIBLE);
                }
            }


            //饼状图
            ArrayList<PieEntry> entries = new ArrayList<>();
            // Entries are added as deep, light, REM, in the same order as the three colours below,
            // so each slice gets the colour at its index. With percent values enabled in
            // initPieChart, the slices show shares of the sum of these three numbers.
            entries.add(new PieEntry(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.deep_stage.percent), "深睡"));
            entries.add(new PieEntry(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.shallow_stage.percent), "浅睡"));
            entries.add(new PieEntry(Integer.parseInt(trendCycle.sleep_quality.sleep_detail.rem_stage.percent), "REM"));
            PieDataSet pieDataSet = new PieDataSet(entries, "");
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(0xFFB48EFF);
            colors.add(0xFF245AFF);
            colors.add(0xFF10BFC8);
            pieDataSet.setColors(colors);
            PieData pieData = new PieData(pieDataSet);
            pieData.setDrawValues(false);
            mPieAvgChart.setData(pieData);
            mPieAvgChart.invalidate();


            //日常睡眠关爱
            JSONObject map = JSONObject.parseObject(trendCycle.tips);
            // The tips JSON is read by key. A missing key shows a count of 0, and an empty or
            // unparseable-to-object result falls to the else branch, which shows 0 for all three
            // tips.
            if (map != null && !map.isEmpty()) {
                if (map.containsKey("out_bed_later")) {
                    tvAvgSleepEndData.setText(buildCareTip("有", map.getInteger("out_bed_later"), "天较晚"));
                } else {
                    tvAvgSleepEndData.setText(buildCareTip("有", 0, "天较晚"));
                }

                if (map.containsKey("bed_later")) {
                    tvAvgSleepStartData.setText(buildCareTip("有", map.getInteger("bed_later"), "天较晚"));
                } else {
                    tvAvgSleepStartData.setText(buildCareTip("有", 0, "天较晚"));
                }

                // Only the bed_longer tip is guarded: if getInteger returns null, unboxing it for
                // buildCareTip or for the > 0 test throws, and the catch shows a count of 0 with
                // the advice hidden.
                try {
                    if (map.containsKey("bed_longer")) {
                        tvAvgSleepLengthData.setText(buildCareTip("有", map.getInteger("bed_longer"), "天在床较长"));
                        tvAvgSleepLengthAdvice.setVisibility(map.getInteger("bed_longer") > 0 ? View.VISIBLE : View.INVISIBLE);
                    } else {
                        tvAvgSleepLengthData.setText(buildCareTip("有", 0, "天较长"));
                        tvAvgSleepLengthAdvice.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvAvgSleepLengthData.setText(buildCareTip("有", 0, "天较长"));
                    tvAvgSleepLengthAdvice.setVisibility(View.INVISIBLE);
                }
            } else {
                tvAvgSleepLengthAdvice.setVisibility(View.INVISIBLE);
                tvAvgSleepLengthData.setText(buildCareTip("有", 0, "天较长"));
                tvAvgSleepStartData.setText(buildCareTip("有", 0, "天较晚"));
                tvAvgSleepEndData.setText(buildCareTip("有", 0, "天较晚"));

            }


            // A fresh list, so that updatePopData and then addPrePopData append entries at indexes
            // 0 and up, matching listSleep.
            listPop = new ArrayList<>();
            List<TrendSleepData> listSleep = new ArrayList<>();
            // The axis starts at 20 to 32, that is 20:00 to 08:00 the next day, with hours after
            // midnight counted past 24. Days outside this range only widen it: minhour can fall
            // and maxhour can rise, but never the reverse.
            int minhour = 20, maxhour = 32;//记录上床小时的最小值、起床小时的最大值
            // Starts at index 1, so stage 0 is never shown. With 31 stages, i runs from 1 to 30,
            // which dates the columns from currentDate minus 29 days up to currentDate itself.
            for (int i = 1; i < trendCycle.sleep_quality.sleep_stage.size(); i++) {
                TrendSleepStage stage = trendCycle.sleep_quality.sleep_stage.get(i);
                String tmpStatus = stage.daily_sleep_detail.data_value;
                // Appends the detail record for this day before the timeline entry is built,
                // keeping listPop and listSleep at the same index for each stage.
                updatePopData(stage, currentDate.minusDays(30 - i));
                // 创建一个新的TrendSleepData对象
                TrendSleepData sleepData = new TrendSleepData();
                sleepData.dayOfMonth = currentDate.minusDays(30 - i).getDayOfMonth();
                sleepData.date = currentDate.minusDays(30 - i).toString("MM/dd");
                sleepData.dayOfWeek = CommonUtils.getStringForWeek(currentDate.minusDays(30 - i).getDayOfWeek());
                // A day with a data_length of 0 becomes an empty column with no status runs, and
                // it does not affect minhour or maxhour.
                if (stage.daily_sleep_detail.data_length == 0) {
                    // 设置hadReport为false
                    sleepData.hadReport = false;
                } else {
                    // 设置hadReport为true
                    sleepData.hadReport = true;
                    // Parses the stage's own date and its bed and out-of-bed timestamps. Only the
                    // day of month is compared, to tell whether a time falls on the stage date or
                    // on another day.
                    DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
                    DateTimeFormatter format2 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                    DateTime dateTime2 = fmt.parseDateTime(stage.date);
                    DateTime dateTime3 = format2.parseDateTime(stage.bed_time);
                    DateTime dateTime4 = format2.parseDateTime(stage.out_bed_time);
                    //dateTime3睡眠开始时间，dateTime4结束时间
                    int tmp1 = dateTime3.getHourOfDay() + (dateTime3.getDayOfMonth() == dateTime2.getDayOfMonth() ? 0 : 24);
                    // tmp1 is the bed hour, plus 24 when it falls on a different day. tmp2 rounds
                    // the out-of-bed hour up when minutes are present, and adds 24 likewise. For
                    // example, bed at 23:40 on the stage date gives 23, and rising at 06:15 the
                    // next day gives 6 + 1 + 24 = 31.
                    int tmp2 = dateTime4.getHourOfDay() + (dateTime4.getMinuteOfHour() > 0 ? 1 : 0) + (dateTime4.getDayOfMonth() == dateTime2.getDayOfMonth() ? 0 : 24);
                    if (tmp2 > maxhour) {
                        maxhour = tmp2;//结束时间的最大值
                    }
                    if (tmp1 < minhour) {
                        minhour = tmp1;//开始时间的最小值
                    }
                    // Collapses the per-sample status string into runs of equal values. For
                    // example, [1,1,2,2,2,1] becomes statusList [1,2,1] and lengthList [2,3,1].
                    int[] statusArray = stringToInts(tmpStatus);
                    List<Integer> lengthList = new ArrayList<>();
                    List<Integer> statusList = new ArrayList<>();
                    // Starting at -1 with a length of 0 also handles a first sample of -1: it just
                    // extends this empty run to a length of 1.
                    int currentValue = -1;
                    int currentLength = 0;

                    // 遍历整型数组
                    for (int i1 = 0; i1 < statusArray.length; i1++) {
                        // 如果当前元素和前一个元素相同，增加长度的计数
                        if (currentValue == statusArray[i1]) {
                            currentLength++;
                        } else {
                            // 如果当前元素和前一个元素不同，将之前的元素和长度的统计信息添加到列表中
                            if (i1 != 0) {
                                // Skipped only for the first sample, because no run exists yet to
                                // close; the run still open after the loop is added just below.
                                statusList.add(currentValue);
                                lengthList.add(currentLength);
                            }

                            // 更新当前元素和长度
                            currentValue = statusArray[i1];
                            currentLength = 1;
                        }
                    }
                    //添加最后一个元素和长度
                    statusList.add(currentValue);
                    lengthList.add(currentLength);

                    sleepData.sleepStatus = statusList;
                    sleepData.sleepLength = lengthList;

                }
                // 添加到TrendSleepData列表中
                listSleep.add(sleepData);
            }


            LogUtil.e("==sleep== " + minhour + "," + maxhour);
            // A second pass is needed because minhour is only final once every day has been
            // scanned, and the offset for each bar is measured from it. Stage i + 1 is read
            // because listSleep index 0 came from stage 1.
            for (int i = 0; i < listSleep.size(); i++) {
                TrendSleepStage stage = trendCycle.sleep_quality.sleep_stage.get(i + 1);
                TrendSleepData sleepData = listSleep.get(i);
                if (sleepData.hadReport) {
                    DateTimeFormatter format2 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                    DateTime dateTime3 = format2.parseDateTime(stage.bed_time);
                    // Puts a leading run with status -2 in front of the real runs. Its length is
                    // the number of minutes from minhour to bed time, which offsets the bar from
                    // the top of the axis.
                    sleepData.sleepStatus.add(0, -2);
                    // With minhour at 20, bed at 23:40 gives 40 + 3 × 60 = 220 minutes. Bed at
                    // 01:10 gives 10 + (1 - 20 + 24) × 60 = 310, because hours below minhour are
                    // taken as after midnight.
                    sleepData.sleepLength.add(0, dateTime3.getMinuteOfHour() + (dateTime3.getHourOfDay() - minhour + (dateTime3.getHourOfDay() < minhour ? 24 : 0)) * 60);
                    listSleep.set(i, sleepData);
                }
            }


            // Must come after the stage loop, so that the record for currentDate lands at the last
            // index of listPop, where newSleepData goes in listSleep.
            addPrePopData(trendCycle);


            // 创建新的TrendSleepData对象
            TrendSleepData newSleepData = new TrendSleepData();
            // The extra last column is built from the cycle's averaged start and end times, and is
            // labelled with the day after currentDate.
            newSleepData.dayOfMonth = currentDate.plusDays(1).getDayOfMonth();
            newSleepData.date = currentDate.plusDays(1).toString("MM/dd");
            newSleepData.dayOfWeek = CommonUtils.getStringForWeek(currentDate.plusDays(1).getDayOfWeek());
            DateTimeFormatter format2 = DateTimeFormat.forPattern("HH:mm:ss");
            // 创建两个DateTime对象
            DateTime time1 = format2.parseDateTime(trendCycle.start_sleep_time);
            DateTime time2 = format2.parseDateTime(trendCycle.end_sleep_time);
            // Any hour before 12 is counted as the next day, so 06:45 becomes 30 and comes after a
            // start of 22:30.
            int hour1 = time1.getHourOfDay() + (time1.getHourOfDay() < 12 ? 24 : 0);
            int min1 = time1.getMinuteOfHour();
            int hour2 = time2.getHourOfDay() + (time2.getHourOfDay() < 12 ? 24 : 0);
            int min2 = time2.getMinuteOfHour();
            // Start 22:30, end 06:45 and minhour 20 give hour1 22 and hour2 30. So spaceMin is 2 ×
            // 60 + 30 = 150, and duringMin is 8 × 60 + 45 - 30 = 495.
            newSleepData.spaceMin = (hour1 - minhour) * 60 + min1;
            newSleepData.duringMin = (hour2 - hour1) * 60 + min2 - min1;
            listSleep.add(newSleepData);


            //label
            llLabel.removeAllViews();
            // Both columns are cleared first, so that a repeated cycle update does not stack a
            // second axis below the old one.
            llLines.removeAllViews();

            ViewGroup.LayoutParams layoutParams = llLabel.getLayoutParams();
            int height = layoutParams.height;
            // Because minhour starts at 20 and maxhour at 32 and each only widens, the range is at
            // least 12.
            int hourRange = maxhour - minhour;
            // Two labels per step; with the range always at least 12, 12 / 2 = 6 exceeds 5, so the
            // step always comes out as 4 here.
            int hourForYLabel = hourRange / 2 > 5 ? 4 : 2;
            LogUtil.e("==sleep==hourForYLabel-1：" + minhour);
            String str = "";
            // Walks down from maxhour, adding to llLabel a spacer, a label and, at the bottom, a
            // closing spacer. Their weights always add up to maxhour - minhour, so each label sits
            // in proportion within the column's height.
            for (int i = maxhour; i > minhour; i -= hourForYLabel) {
                str = "0";
                if (i == maxhour) {
                    // The first spacer reaches down to the nearest multiple of the step below
                    // maxhour. maxhour 32 gives a weight of 4, and the first label then reads 28;
                    // maxhour 31 gives a weight of 3, also landing on 28.
                    int weight = i % hourForYLabel == 0 ? hourForYLabel : i % hourForYLabel;
                    i -= weight;
                    View view = new View(requireContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight));
                    llLabel.addView(view);

                    LinearLayout.LayoutParams layoutParamSst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Hours past midnight wrap back into 0–23, and single digits get a leading
                    // "0": 28 shows as "04", 24 as "00" and 20 as "20".
                    int labelHour = i >= 24 ? i - 24 : i;
                    TextView textView = new TextView(requireContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setTextColor(0xFF9B9B9B);
                    textView.setText((labelHour >= 10 ? "" : str) + labelHour + "");
                    textView.setLayoutParams(layoutParamSst);
                    llLabel.addView(textView);


                    // Mirrors the spacer just added to llLabel, so the dashed line sits level with
                    // this label.
                    setFirstDash(weight, 0);
                } else {
                    LogUtil.e("==sleep==hourForYLabel0：" + minhour + "," + i + ",scale:" + hourForYLabel);
                    // Another label still fits above minhour, so only the gap of one step above
                    // this label is added.
                    if (i - hourForYLabel > minhour) {
                        //大于
                        View view = new View(requireContext());
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, hourForYLabel));
                        llLabel.addView(view);


                        LinearLayout.LayoutParams layoutParamSst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int labelHour = i >= 24 ? i - 24 : i;
                        TextView textView = new TextView(requireContext());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setTextColor(0xFF9B9B9B);
                        textView.setText((labelHour >= 10 ? "" : str) + labelHour + "");
                        textView.setLayoutParams(layoutParamSst);
                        llLabel.addView(textView);


                        //虚线,上下加Space
                        setFirstDash(hourForYLabel, 0);


                    } else if (i - hourForYLabel == minhour) {
                        //等于
                        View view = new View(requireContext());
                        // This label sits exactly one step above minhour. For example, i = 24 with
                        // minhour 20 adds a 4-weight spacer, the label "00", then a closing
                        // 4-weight spacer.
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, hourForYLabel));
                        llLabel.addView(view);


                        int labelHour = i >= 24 ? i - 24 : i;
                        TextView textView = new TextView(requireContext());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setTextColor(0xFF9B9B9B);
                        textView.setText((labelHour >= 10 ? "" : str) + labelHour + "");
                        llLabel.addView(textView);

                        // The closing spacer fills the last step down to minhour, so the total
                        // weight matches the hour range.
                        view = new View(requireContext());
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, hourForYLabel));
                        llLabel.addView(view);
                        setFirstDash(hourForYLabel, hourForYLabel);


                    } else {
                        //小于
                        int weight = i - minhour;
                        // The remaining gap to minhour is smaller than a step. For example, i = 20
                        // with minhour 19 adds a 4-weight spacer, the label "20", then a closing
                        // spacer with weight 1.
                        View myView = new View(requireContext());
                        myView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, hourForYLabel));
                        llLabel.addView(myView);
                        LinearLayout.LayoutParams layoutParamSst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int labelHour = i >= 24 ? i - 24 : i;
                        TextView textView = new TextView(requireContext());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setTextColor(0xFF9B9B9B);
                        textView.setText((labelHour >= 10 ? "" : str) + labelHour + "");
                        textView.setLayoutParams(layoutParamSst);
                        llLabel.addView(textView);


                        View view = new View(requireContext());
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight));
                        llLabel.addView(view);
                        setFirstDash(hourForYLabel, weight);
                    }

                }

            }
            // Passes the axis height in minutes, for example 12 × 60 = 720 for the default
            // 20-to-32 range. That is the same scale as the spaceMin, duringMin and run lengths in
            // listSleep.
            adapter.setData((float) hourRange * 60, listSleep);
            // Scrolls to the newest column and fills the card from the last listPop entry, which
            // is the cycle average for currentDate.
            rvSleep.scrollToPosition(listSleep.size() - 1);
            setCardData(listSleep.size() - 1);
        } else {
            // With no cycle, all averaged texts and arrows are cleared, and the list is filled
            // with 30 days that have no report.
            tvAvgSleepStart.setText("");
            tvAvgSleepEnd.setText("");
            tvAvgLatency.setText("");
            tvAvgLeave.setText("");
            tvAvgSleepLength.setText("");
            tvAvgPercent1.setText("");
            tvAvgPercent2.setText("");
            tvAvgPercent3.setText("");
            tvAvgPercent4.setText("");

            tvAvgSleepStartData.setText("");
            tvAvgSleepEndData.setText("");
            tvAvgSleepLengthAdvice.setVisibility(View.INVISIBLE);
            tvAvgSleepLengthData.setText("");
            tvGrade.setText("");

            ivAvgSleepLength.setVisibility(View.INVISIBLE);

            ivAvgLeaveStatus.setVisibility(View.INVISIBLE);
            ivAvgLatencyStatus.setVisibility(View.INVISIBLE);

            ivAvgPercent1.setVisibility(View.INVISIBLE);
            ivAvgPercent2.setVisibility(View.INVISIBLE);
            ivAvgPercent3.setVisibility(View.INVISIBLE);
            ivAvgPercent4.setVisibility(View.INVISIBLE);
            List<TrendSleepData> listSleep = new ArrayList<>();
            listPop = new ArrayList<>();
            // i = 0 to 29 dates the placeholder days from currentDate minus 30 days up to
            // currentDate minus 1 day, with one empty detail record per day so listPop keeps the
            // same length.
            for (int i = 0; i < 30; i++) {
                listPop.add(new TrendSleepDataPop());
                TrendSleepData sleepData = new TrendSleepData();
                sleepData.dayOfMonth = currentDate.minusDays(30 - i).getDayOfMonth();
                sleepData.date = currentDate.minusDays(30 - i).toString("MM/dd");
                sleepData.dayOfWeek = CommonUtils.getStringForWeek(currentDate.minusDays(30 - i).getDayOfWeek());
                sleepData.hadReport = false;
                listSleep.add(sleepData);
            }

            // The placeholder path uses setList without an axis span, while the data path uses
            // setData with one.
            adapter.setList(listSleep);
            rvSleep.scrollToPosition(listSleep.size() - 1);
            setCardData(listSleep.size() - 1);

            try {
                //饼状图
                ArrayList<PieEntry> entries = new ArrayList<>();
                entries.add(new PieEntry(1, "--"));
                PieDataSet pieDataSet = new PieDataSet(entries, "");
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(0x606F5ABD);
                pieDataSet.setColors(colors);
                PieData pieData = new PieData(pieDataSet);
                pieData.setDrawValues(false);
                mPieAvgChart.setData(pieData);
                mPieAvgChart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    //补齐最后一天的详细数据
    private void addPrePopData(TrendCycle cycle) {
        // Builds the detail record for the final column from the cycle-wide averages, and dates it
        // with currentDate.
        TrendSleepDataPop sleepData = new TrendSleepDataPop();
        int latency = cycle.sleep_quality.sleep_detail.latency;
        int h1 = latency / 60;
        int m1 = latency % 60;
        sleepData.date = currentDate.getYear() + "年" + currentDate.getMonthOfYear() + "月" + currentDate.getDayOfMonth() + "日";
        // A balance index of 0 is taken to mean no report, so only the date is filled in; all
        // other fields keep whatever the new object starts with.
        if (cycle.sleep_balance_index != 0) {
            sleepData.hadReport = true;
            sleepData.grade = cycle.sleep_balance_index;
            // Status is fixed at 0 here, while updatePopData copies each day's own status.
            sleepData.status = 0;
            String start_sleep_time = cycle.start_sleep_time;

            // 固定日期，只使用时间部分
            DateTime dateTime = new DateTime(2024, 1, 11, Integer.parseInt(start_sleep_time.substring(0, 2)),
                    Integer.parseInt(start_sleep_time.substring(3, 5)), 0);
            // The asleep time is the bed time plus the latency, computed on a fixed day so that
            // only the clock part matters. For example, 23:50 plus 20 minutes gives "00:10".
            dateTime = dateTime.plusMinutes(latency);
            sleepData.sleep = cycle.start_sleep_time.substring(0, 5);
            sleepData.asleep = dateTime.toString("HH:mm");
            sleepData.awake = cycle.end_sleep_time.substring(0, 5);
            // 75 minutes gives "1小时15分钟" and 45 gives "45分钟"; since m1 is already below 60, the %
            // 60 does not change it.
            sleepData.latency = h1 > 0 ? h1 + "小时" + m1 % 60 + "分钟" : m1 % 60 + "分钟";
            sleepData.latencyStatus = cycle.sleep_quality.sleep_detail.latency_status;
            sleepData.leaveBedTimes = cycle.sleep_quality.sleep_detail.out_bed_time_int;
            int bed_time = cycle.sleep_quality.sleep_detail.bed_time;
            sleepData.onBedTime = bed_time >= 60 ? bed_time / 60 + "小时" + bed_time % 60 + "分钟" : bed_time % 60 + "分钟";
            sleepData.onBedTimeStatus = 0;

            int totalSleepTime = cycle.sleep_quality.sleep_detail.total_sleep_time;
            sleepData.totalSleepTime = totalSleepTime >= 60 ? totalSleepTime / 60 + "小时" + totalSleepTime % 60 + "分钟" : totalSleepTime % 60 + "分钟";
            sleepData.totalSleepTimeStatus = cycle.sleep_quality.sleep_detail.total_sleep_time_status;
            sleepData.leaveLength = cycle.sleep_quality.sleep_detail.out_bed_times;
            sleepData.leaveLengthStatus = 0;
            sleepData.clearTime = cycle.sleep_quality.sleep_detail.awake_stage.duration;
            sleepData.clearStatus = cycle.sleep_quality.sleep_detail.awake_stage.status;
            sleepData.clearPercent = Integer.parseInt(cycle.sleep_quality.sleep_detail.awake_stage.percent);

            sleepData.deepPercent = Integer.parseInt(cycle.sleep_quality.sleep_detail.deep_stage.percent);
            sleepData.shallowPercent = Integer.parseInt(cycle.sleep_quality.sleep_detail.shallow_stage.percent);
            sleepData.remPercent = Integer.parseInt(cycle.sleep_quality.sleep_detail.rem_stage.percent);

            sleepData.deepStatus = cycle.sleep_quality.sleep_detail.deep_stage.status;
            sleepData.shallowStatus = cycle.sleep_quality.sleep_detail.shallow_stage.status;
            sleepData.remStatus = cycle.sleep_quality.sleep_detail.rem_stage.status;


        }

        // Appended even when there is no report, so the record count always equals the number of
        // timeline columns.
        listPop.add(sleepData);
    }

    /**
     * Adds one guide line to llLines, with a Space above weighted to match the label spacer and a
     * 1dp dashed view. A second Space is added below only when bottomWeight is non-zero, which
     * happens for the lowest label.
     */
    private void setFirstDash(int topWeight, int bottomWeight) {
        Space space = new Space(requireContext());
        space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, topWeight));
        llLines.addView(space);

        View view = new View(requireContext());
        view.setBackgroundResource(R.drawable.shape_line_dash);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(requireContext(), 1)));
        llLines.addView(view);


        if (bottomWeight != 0) {
            Space space2 = new Space(requireContext());
            space2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, bottomWeight));
            llLines.addView(space2);
        }
    }

    /**
     * Builds the detail record for one stage and appends it to listPop. It must be called once per
     * column, in column order, because setCardData looks records up by adapter position.
     */
    private void updatePopData(TrendSleepStage stage, DateTime time) {
        TrendSleepDataPop sleepData = new TrendSleepDataPop();
        int latency = stage.daily_sleep_detail.latency;
        int h1 = latency / 60;
        int m1 = latency % 60;
        sleepData.date = time.getYear() + "年" + time.getMonthOfYear() + "月" + time.getDayOfMonth() + "日";
        // Days with a balance index of 0 get only their date, and they show as having no report in
        // setCardData.
        if (stage.sleep_balance_index != 0) {
            sleepData.hadReport = true;
            sleepData.grade = stage.sleep_balance_index;
            sleepData.status = stage.daily_sleep_detail.status;
            String start_sleep_time = stage.bed_time;

            // 固定日期，只使用时间部分
            DateTime dateTime = new DateTime(2024, 1, 11, Integer.parseInt(start_sleep_time.substring(11, 13)),
                    Integer.parseInt(start_sleep_time.substring(14, 16)), 0);
            // The hour and minute are read from characters 11–12 and 14–15 of a "yyyy-MM-dd
            // HH:mm:ss" bed time. The latency is then added on a fixed day, so the result can wrap
            // past midnight.
            dateTime = dateTime.plusMinutes(latency);
            // Characters 11 to 15 give the "HH:mm" part of the bed and out-of-bed timestamps.
            sleepData.sleep = stage.bed_time.substring(11, 16);
            sleepData.asleep = dateTime.toString("HH:mm");
            sleepData.awake = stage.out_bed_time.substring(11, 16);
            sleepData.latency = h1 > 0 ? h1 + "小时" + m1 % 60 + "分钟" : m1 % 60 + "分钟";
            sleepData.latencyStatus = stage.daily_sleep_detail.latency_status;
            sleepData.leaveBedTimes = stage.daily_sleep_detail.out_bed_time_int;
            int bed_time = stage.daily_sleep_detail.bed_time;
            sleepData.onBedTime = bed_time >= 60 ? bed_time / 60 + "小时" + bed_time % 60 + "分钟" : bed_time % 60 + "分钟";
            sleepData.onBedTimeStatus = 0;

            int totalSleepTime = stage.daily_sleep_detail.total_sleep_time;
            sleepData.totalSleepTime = totalSleepTime >= 60 ? totalSleepTime / 60 + "小时" + totalSleepTime % 60 + "分钟" : totalSleepTime % 60 + "分钟";
            sleepData.totalSleepTimeStatus = stage.daily_sleep_detail.total_sleep_time_status;
            sleepData.leaveLength = stage.daily_sleep_detail.out_bed_times;
            sleepData.leaveLengthStatus = 0;
            sleepData.clearTime = stage.daily_sleep_detail.awake_stage.duration;
            sleepData.clearStatus = stage.daily_sleep_detail.awake_stage.status;
            sleepData.clearPercent = Integer.parseInt(stage.daily_sleep_detail.awake_stage.percent);

            sleepData.deepPercent = Integer.parseInt(stage.daily_sleep_detail.deep_stage.percent);
            sleepData.shallowPercent = Integer.parseInt(stage.daily_sleep_detail.shallow_stage.percent);
            sleepData.remPercent = Integer.parseInt(stage.daily_sleep_detail.rem_stage.percent);

            sleepData.deepStatus = stage.daily_sleep_detail.deep_stage.status;
            sleepData.shallowStatus = stage.daily_sleep_detail.shallow_stage.status;
            sleepData.remStatus = stage.daily_sleep_detail.rem_stage.status;


        }

        // Appended in call order; the caller's loop order is what gives the index match with
        // listSleep.
        listPop.add(sleepData);
    }

    /**
     * Turns a bracketed, comma-separated list into ints by dropping the first and last characters
     * and splitting on commas. "[1,2,3]" gives {1,2,3}. "[]" gives {0}, because splitting an empty
     * string yields one empty item. A null or one-character string throws.
     */
    public static int[] stringToInts(String str) {
        // 移除字符串两端的方括号
        str = str.substring(1, str.length() - 1);

        // 使用逗号分隔字符串得到数字字符串数组
        String[] numberStrings = str.split(",");

        // 创建整型数组
        int[] ints = new int[numberStrings.length];

        // 将数字字符串转换为整型，并放入整型数组中
        for (int i = 0; i < numberStrings.length; i++) {
            try {
                // Integer.parseInt does not trim spaces, so "[1, 2]" gives {1, 0}: " 2" fails to
                // parse and becomes 0.
                ints[i] = Integer.parseInt(numberStrings[i]);
            } catch (Exception e) {
                ints[i] = 0;
            }
        }

        // 返回结果
        return ints;
    }

    /**
     * Turns the chart into a fixed, non-interactive donut: percent values on, no description, no
     * rotation or tap highlight, and no entry labels or legend. It finishes with placeholder data,
     * so the no-data text is not what shows first.
     */
    public void initPieChart(PieChart mPieChart) {
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setNoDataText("没有数据");
        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterText("睡眠\n占比");
        mPieChart.setCenterTextSize(16);
        mPieChart.setCenterTextColor(0x80000000);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(0x3058B0EA);
        mPieChart.setTransparentCircleAlpha(110);
        // Hole and translucent ring both at 60% of the radius, so the ring does not show as a
        // separate band.
        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(ContextCompat.getColor(requireContext(), R.color.black_p_50));
        mPieChart.setEntryLabelTextSize(12);
        mPieChart.animateY(1400);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setDrawInside(false);
        l.setEnabled(false);

        // One faint slice of value 1 fills the whole ring until real data is set.
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(1, "--"));
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0x606F5ABD);
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);
        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }

    /**
     * Fills the detail card from listPop at the given position. The position must be below
     * listPop's size, which holds as long as listPop matches the adapter's list. Negative
     * positions or an empty list do nothing.
     */
    private void setCardData(int position) {
        if (position >= 0 && listPop != null && listPop.size() > 0) {
            TrendSleepDataPop data = listPop.get(position);
            // The card is hidden for a day without a report, but the else branch still clears
            // every field, so that no values from the previous selection remain.
            llSelect.setVisibility(data.hadReport ? View.VISIBLE : View.GONE);
            if (data.hadReport) {
                // Both rows are hidden only for the last record, which is the averaged entry for
                // currentDate.
                llNoPre1.setVisibility(position == listPop.size() - 1 ? View.GONE : View.VISIBLE);
                llNoPre2.setVisibility(position == listPop.size() - 1 ? View.GONE : View.VISIBLE);
                tvSelectStart.setText(data.sleep);
                tvSelectEnd.setText(data.awake);
                tvSleepLateny.setText(data.latency);

                if (data.latencyStatus == -1) {
                    ivSleepLateny.setVisibility(View.VISIBLE);
                    ivSleepLateny.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    if (data.latencyStatus == 1) {
                        ivSleepLateny.setVisibility(View.VISIBLE);
                        ivSleepLateny.setImageResource(R.mipmap.icon_trend_up_2);
                    } else if (data.latencyStatus == 0) {
                        ivSleepLateny.setVisibility(View.INVISIBLE);
                    }
                }
                tvLeave.setText(data.leaveBedTimes + "次");
                // Same threshold as the averaged figure: 4 or more leavings show the up arrow.
                if (data.leaveBedTimes <= 3) {
                    ivLeave.setVisibility(View.INVISIBLE);
                } else {
                    ivLeave.setVisibility(View.VISIBLE);
                    ivLeave.setImageResource(R.mipmap.icon_trend_up_2);
                }
                tvSleepLength.setText(data.totalSleepTime);
                if (data.totalSleepTimeStatus == -1) {
                    ivSleepLength.setVisibility(View.VISIBLE);
                    ivSleepLength.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    if (data.totalSleepTimeStatus == 1) {
                        ivSleepLength.setVisibility(View.VISIBLE);
                        ivSleepLength.setImageResource(R.mipmap.icon_trend_up_2);
                    } else if (data.totalSleepTimeStatus == 0) {
                        ivSleepLength.setVisibility(View.INVISIBLE);
                    }
                }
                tvPercent1.setText(data.deepPercent + "%");
                tvPercent2.setText(data.shallowPercent + "%");
                tvPercent3.setText(data.remPercent + "%");
                tvPercent4.setText(data.clearPercent + "%");
                if (data.deepStatus == -1) {
                    ivPercent1.setVisibility(View.VISIBLE);
                    ivPercent1.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    if (data.deepStatus == 1) {
                        ivPercent1.setVisibility(View.VISIBLE);
                        ivPercent1.setImageResource(R.mipmap.icon_trend_up_2);
                    } else if (data.deepStatus == 0) {
                        ivPercent1.setVisibility(View.INVISIBLE);
                    }
                }
                if (data.shallowStatus == -1) {
                    ivPercent2.setVisibility(View.VISIBLE);
                    ivPercent2.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    if (data.shallowStatus == 1) {
                        ivPercent2.setVisibility(View.VISIBLE);
                        ivPercent2.setImageResource(R.mipmap.icon_trend_up_2);
                    } else if (data.shallowStatus == 0) {
                        ivPercent2.setVisibility(View.INVISIBLE);
                    }
                }

                if (data.remStatus == -1) {
                    ivPercent3.setVisibility(View.VISIBLE);
                    ivPercent3.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    if (data.remStatus == 1) {
                        ivPercent3.setVisibility(View.VISIBLE);
                        ivPercent3.setImageResource(R.mipmap.icon_trend_up_2);
                    } else if (data.remStatus == 0) {
                        ivPercent3.setVisibility(View.INVISIBLE);
                    }
                }
                if (data.clearStatus == -1) {
                    ivPercent4.setVisibility(View.VISIBLE);
                    ivPercent4.setImageResource(R.mipmap.icon_trend_down_2);
                } else {
                    if (data.clearStatus == 1) {
                        ivPercent4.setVisibility(View.VISIBLE);
                        ivPercent4.setImageResource(R.mipmap.icon_trend_up_2);
                    } else if (data.clearStatus == 0) {
                        ivPercent4.setVisibility(View.INVISIBLE);
                    }
                }


                //饼状图
                ArrayList<PieEntry> entries = new ArrayList<>();
                // Same slice order and colours as the averaged pie: deep, light, REM.
                entries.add(new PieEntry(data.deepPercent, "深睡"));
                entries.add(new PieEntry(data.shallowPercent, "浅睡"));
                entries.add(new PieEntry(data.remPercent, "REM"));
                PieDataSet pieDataSet = new PieDataSet(entries, "");
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(0xFFB48EFF);
                colors.add(0xFF245AFF);
                colors.add(0xFF10BFC8);
                pieDataSet.setColors(colors);
                PieData pieData = new PieData(pieDataSet);
                pieData.setDrawValues(false);
                mPieChart.setData(pieData);
                mPieChart.invalidate();

                // leaveLength and clearTime are kept as raw minutes and formatted here; onBedTime
                // was already formatted when the record was built.
                tvLeaveLength.setText(data.leaveLength >= 60 ? data.leaveLength / 60 + "小时" + data.leaveLength % 60 + "分钟" : data.leaveLength % 60 + "分钟");
                ivLeaveLength.setVisibility(View.INVISIBLE);


                tvOnBedTime.setText(data.onBedTime);
                ivOnBedTime.setVisibility(View.INVISIBLE);

                tvClearTime.setText(data.clearTime >= 60 ? data.clearTime / 60 + "小时" + data.clearTime % 60 + "分钟" : data.clearTime % 60 + "分钟");
                ivClearTime.setVisibility(View.INVISIBLE);

            } else {
                // Blanks out every field of the card and puts the faint placeholder ring back in
                // the day's pie.
                tvSelectStart.setText("     ");
                tvSelectEnd.setText("     ");
                tvSleepLateny.setText("");
                ivSleepLateny.setVisibility(View.INVISIBLE);
                tvLeave.setText("");
                ivLeave.setVisibility(View.INVISIBLE);

                tvSleepLength.setText("");
                ivSleepLength.setVisibility(View.INVISIBLE);

                tvPercent1.setText("");
                ivPercent1.setVisibility(View.INVISIBLE);
                tvPercent2.setText("");
                ivPercent2.setVisibility(View.INVISIBLE);
                tvPercent3.setText("");
                ivPercent3.setVisibility(View.INVISIBLE);
                tvPercent4.setText("");
                ivPercent4.setVisibility(View.INVISIBLE);

                try {
                    //饼状图
                    ArrayList<PieEntry> entries = new ArrayList<>();
                    entries.add(new PieEntry(1, "--"));
                    PieDataSet pieDataSet = new PieDataSet(entries, "");
                    ArrayList<Integer> colors = new ArrayList<>();
                    colors.add(0x606F5ABD);
                    pieDataSet.setColors(colors);
                    PieData pieData = new PieData(pieDataSet);
                    pieData.setDrawValues(false);
                    mPieChart.setData(pieData);
                    mPieChart.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvLeaveLength.setText("");
                ivLeaveLength.setVisibility(View.INVISIBLE);


                tvOnBedTime.setText("");
                ivOnBedTime.setVisibility(View.INVISIBLE);

                tvClearTime.setText("");
                ivClearTime.setVisibility(View.INVISIBLE);

            }
        }
    }

    /*
     * 获取时间字符串
     *
     * @param time 单位分钟
     */
    private String getTimeShow(int time) {
        // Formats a minute count as hours and minutes: any negative value gives "0分钟", 45 gives
        // "45分钟", and 95 gives "1小时35分钟".
        String lastTime = "0分钟";
        if (time < 0) {
            lastTime = "0分钟";
        } else if (time < 60) {
            lastTime = time + "分钟";
        } else if (60 == time) {
            lastTime = "1小时0分钟";
        } else if (time > 60) {
            int h = time / 60;
            int m = time % 60;
            lastTime = h + "小时" + m + "分钟";
        }
        return lastTime;
    }


    //组装日常睡眠关爱文字
    public CharSequence buildCareTip(String value1, int value2, String value3) {

        // Joins the parts of a TextItem2, built from an empty first value, the prefix, the count
        // as text and the suffix, into one string. The span range goes from getFirstLength for
        // getValue2Length characters, and is set to 28sp, bold and opaque black.
        Context context = requireContext();
        TextItem2 textItem = new TextItem2("", value1, String.valueOf(value2), value3);
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(textItem.getValue() + textItem.getUnit() + textItem.getValue2() + textItem.getUnit2() + textItem.getValue3() + textItem.getUnit3());
        // All three spans share the same start and end, so they style one stretch of text
        // together; requireContext() means this must only run while the fragment is attached.
        CharSequence addtionTimeCharSequence = new TextViewUtil(mSpannableStringBuilder)

                .setSizeSpanSpToPx(context, textItem.getFirstLength(), textItem.getFirstLength() + textItem.getValue2Length(), 28)//设置第一段文字
                .setStyleSpan(context, textItem.getFirstLength(), textItem.getFirstLength() + textItem.getValue2Length(), Typeface.BOLD)
                .setForegroundColorSpan(context, textItem.getFirstLength(), textItem.getFirstLength() + textItem.getValue2Length(), 0xff000000)
                .build();


        return addtionTimeCharSequence;
    }
}
