/*
 * Shows a 30-day snore trend as a horizontal strip of day items plus one average item, with a card
 * that shows the count for the chosen item. It reads a date, a trend cycle and an example flag
 * from an activity-scoped TrendViewModel. Each new cycle rebuilds the item list in updateTrend,
 * sets a chart ceiling, shows the analysis and advice text, and fills two day-count tips from the
 * cycle's tips JSON. Clicking an item fills the card through setCardData, and the close button
 * clears the selection. updateTrend reads currentDate, so the date has to arrive from the view
 * model before any cycle does.
 */
package com.belririo.oldercare.activity.one.fragment.main.trend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.Entry;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.fragment.main.adapter.TrendSnore2Adapter;
import com.belririo.oldercare.activity.one.fragment.main.tool.RecyclerViewAtViewPager2;
import com.belririo.oldercare.model.TrendSnoreData;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.trend.TrendSleepStage;
import com.belririo.oldercare.out.chart.marker.ArrowMarkerView2;
import com.belririo.oldercare.out.chart.marker.model.TrendPop;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.belririo.oldercare.viewmodel.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The views marked with BindView are assigned when the layout is bound and are cleared again when
 * it is unbound.
 */
public class TrendSnore2Fragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.rvCandle)
    RecyclerViewAtViewPager2 rv;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvLow)
    TextView tvLow;

    TrendSnore2Adapter adapter;

    List<Entry> heartEntrys2 = new ArrayList<>();
    List<String> xVals = new ArrayList<>();
    /**
     * Adapter positions map straight to this list, so setCardData(position) depends on the adapter
     * having been given this same list.
     */
    List<TrendSnoreData> list = new ArrayList<>();
    List<TrendPop> markerList;
    ArrowMarkerView2 marker1;

    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    @BindView(R.id.tvAvg1)
    TextView tvAvg1;

    @BindView(R.id.ivExample)
    ImageView ivExample;

    /**
     * Last date received from the view model; it is the newest day shown, and every item's date is
     * counted back from it.
     */
    DateTime currentDate;

    TrendViewModel viewModel;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle arguments, View view, Bundle savedInstanceState) {
        // The adapter must exist before the observers below are registered, because updateTrend
        // passes its list to the adapter.
        initRv();
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Because the view model is scoped to the activity, any component that uses the same
        // activity gets the same instance and shares its date, cycle and example values.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(TrendViewModel.class);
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
        // Each new cycle, including null, rebuilds the whole list; the cycle is stored first
        // because updateTrend reads the field rather than taking a parameter.
        viewModel.getTrendCycle().observe(this, new Observer<TrendCycle>() {
            @Override
            public void onChanged(TrendCycle trendCycle) {
                TrendSnore2Fragment.this.trendCycle = trendCycle;
                updateTrend();
            }
        });
        viewModel.isExample().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ivExample.setVisibility(aBoolean?View.VISIBLE:View.GONE);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        adapter = new TrendSnore2Adapter(requireContext());
        rv.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object data, int position) {
                // A negative position is treated as no selection and hides the card.
                if (position >= 0) {
                    llSelect.setVisibility(View.VISIBLE);
                    setCardData(position);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Throws if position is outside the list. Items without a report hide the card, and the text
     * is then set to a dash with the 次 suffix.
     */
    private void setCardData(int position){
        TrendSnoreData data = list.get(position);
        llSelect.setVisibility(data.hadReport?View.VISIBLE:View.GONE);
        if (data.hadReport) {
            tvAvg1.setText(data.num+"次");
        } else {
            tvAvg1.setText("-次");
        }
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

    @OnClick(R.id.ivPopClose)
    public void onclick(View view) {
        // Passes -100 as the selection index, the same value updateTrend passes when it builds
        // placeholder items, and hides the card.
        adapter.setSelectIndex(-100);
        llSelect.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend_snore2;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
    }

    TrendCycle trendCycle;
    /**
     * With no cycle, the method builds 31 placeholder days without reports. With a cycle, it
     * builds one item per health stage after the first, then appends the average.
     */
    private void updateTrend() {
        if (trendCycle == null) {
            list = new ArrayList<>();
            // i = 0 gives currentDate minus 30 days and i = 30 gives currentDate, so the strip
            // covers 31 days ending today's trend date.
            for (int i = 0; i < 31; i++) {
                TrendSnoreData one = new TrendSnoreData();
                one.date = currentDate.minusDays(30 - i);
                one.hadReport = false;
                list.add(one);
            }
            adapter.setSelectIndex(-100);
            adapter.setList(list);
            rv.scrollToPosition(list.size() - 1);
            // The last placeholder has no report, so this call hides the card.
            setCardData(list.size() - 1);
            tv0.setText("");
            tv1.setText("");
            llSelect.setVisibility(View.GONE);
            tvHigh.setText(buildCareTip("有",0,"天"));
            tvLow.setText(buildCareTip("有",0,"天"));
            return;
        }
        // Each text is prefixed with two full-width spaces as a paragraph indent.
        tv0.setText("　　"+trendCycle.health_quality.snore.analysis);
        tv1.setText("　　"+trendCycle.health_quality.snore.advice);

        List<HealthStage> healthStage = trendCycle.health_quality.health_stage;
        List<TrendSleepStage> sleepStage = trendCycle.sleep_quality.sleep_stage;
        list = new ArrayList<>();
        xVals.clear();
        int maxValue = 0;
        // Index 0 is skipped. For a list of 31 stages, i = 1 is dated 29 days before currentDate
        // and i = 30 is currentDate, which gives 30 items. sleepStage is read at the same index,
        // so it must be at least as long as healthStage.
        for (int i = 1; i < healthStage.size(); i++) {
            xVals.add((currentDate.minusDays(healthStage.size() - 1 - i).getDayOfMonth()) + "");
            TrendSnoreData one = new TrendSnoreData();
            // A day counts as reported only if its bed time is not the string "---" and its detail
            // has a nonzero data length.
            one.hadReport = (!sleepStage.get(i).bed_time.equals("---") && sleepStage.get(i).daily_sleep_detail.data_length != 0);
            one.num = healthStage.get(i).snore;
            one.date = currentDate.minusDays(healthStage.size() - 1 - i);
            list.add(one);
            if (maxValue < one.num) {
                maxValue = one.num;
            }
        }
        // The average always counts as reported. It is dated the day after currentDate so that it
        // sorts after the real days.
        TrendSnoreData one = new TrendSnoreData();
        one.hadReport = true;
        //平均值放最后
        one.date = currentDate.plusDays(1);
        one.num = trendCycle.health_quality.snore.average;
        list.add(one);
        if (maxValue < trendCycle.health_quality.snore.average) {
            maxValue = trendCycle.health_quality.snore.average;
        }
        // Any maximum that is not a multiple of ten is rounded up to the next hundred using
        // integer division. For example, 37 becomes 100 and 253 becomes 300, while 120 stays 120
        // and 300 stays 300.
        if (maxValue % 10 != 0) {
            maxValue = (int) ((maxValue / 100 + 1) * 100);
        }
        // An all-zero trend still gets a nonzero ceiling of 150.
        if (maxValue == 0) {
            maxValue = 150;
        }
        adapter.setList(list, maxValue);
        rv.scrollToPosition(list.size() - 1);
        // The last item is the average, which always has a report, so the card opens showing the
        // average.
        setCardData(list.size() - 1);
        // The tips string is parsed as JSON. A missing high_snore or normal_snore key, or an empty
        // or null result, shows 0 days for that tip.
        JSONObject json = JSONObject.parseObject(trendCycle.tips);
        if (json != null && !json.isEmpty()) {
            if (json.containsKey("high_snore")) {
                tvHigh.setText(buildCareTip("有",json.getInteger("high_snore"),"天"));
            } else {
                tvHigh.setText(buildCareTip("有",0,"天"));
            }
            if (json.containsKey("normal_snore")) {
                tvLow.setText(buildCareTip("有",json.getInteger("normal_snore"),"天"));
            } else {
                tvLow.setText(buildCareTip("有",0,"天"));
            }
        }else{
            tvHigh.setText(buildCareTip("有",0,"天"));
            tvLow.setText(buildCareTip("有",0,"天"));
        }
    }


    /**
     * Joins the TextItem2 parts into one string, then sets 28sp, bold and black on the range that
     * starts at getFirstLength and runs for getValue2Length characters. In this file it is called
     * with 有, a day count and 天.
     */
    public CharSequence buildCareTip(String value1, int value2, String finalValue) {
        Context context = requireContext();
        TextItem2 item = new TextItem2("",value1,String.valueOf(value2),finalValue);
        TextViewUtil util = new TextViewUtil(new SpannableStringBuilder(item.getValue() + item.getUnit() + item.getValue2() + item.getUnit2() + item.getValue3() + item.getUnit3()));
        return util.setSizeSpanSpToPx(context, item.getFirstLength(), item.getFirstLength() + item.getValue2Length(), 28).setStyleSpan(context, item.getFirstLength(), item.getFirstLength() + item.getValue2Length(), Typeface.BOLD)
                .setForegroundColorSpan(context, item.getFirstLength(), item.getFirstLength() + item.getValue2Length(), Color.BLACK).build();
    }

}
