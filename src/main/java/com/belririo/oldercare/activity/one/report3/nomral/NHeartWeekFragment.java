/*
 * Shows one week of heart readings: a status arc and labels, a seven-day bar chart of daily heart
 * values, four summary figures with status words, and tap-through explanations. Data arrives
 * through LiveData on an activity-scoped ReportViewModel. The week date sets the header range and
 * currentDate, and each new week cycle goes through freshReport to either updateReport or
 * clearReport. updateReport builds the per-day cycle list that setChartData turns into bars; the
 * same list later answers bar taps, which leave as an event bus message and are handled again in
 * receiveEvent. Tip icons and item rows build a TipBody from the current reportCycle, with
 * placeholders when it is null.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belririo.oldercare.activity.one.report3.CardiovascularHealthExplainActivity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportHeart;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The hooks overridden below (initView, initData, receiveEvent, getLayoutId) come from
 * MyBaseFragment; getLayoutId names the layout that holds every bound view id used here.
 */
public class NHeartWeekFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHealthNum)
    TextView tvHealthNum;
    @BindView(R.id.tvHealthStatus)
    TextView tvHealthStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    /**
     * Mirrors the view model's elder-mode flag: initData seeds it from the current value, and the
     * observer keeps it in step afterwards.
     */
    boolean elderMode = true;
    /**
     * One string per day slot, with index 0 the oldest day, holding either a heart value or "*"
     * for no data. updateReport rebuilds it, clearReport empties it, and receiveEvent and the
     * latest-day search read it by slot index.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Labels by position only: slot i of cycle is always shown as xVals[i], so index 0 reads 周一
     * (Monday) and index 6 reads 周日 (Sunday).
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    ReportViewModel reportViewModel;
    /**
     * Latest week cycle from the view model, or null when none is loaded; the tip handlers, the
     * voice button and freshReport branch on it.
     */
    ReportCycle reportCycle;
    /**
     * Last day of the shown week; updateReport counts the seven slots back from it, so it must
     * already be set when a cycle arrives.
     */
    DateTime currentDate;

    @Override
    protected void initView(Bundle savedInstanceState, View root, Bundle bundle) {
        initChart();
        // A bar's x value is its day slot (0 to 6), because setChartData uses the cycle index as
        // x. That slot goes out as an event, and receiveEvent turns it back into a day label and
        // value.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BaseEvent<Integer> baseEvent = new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_HEART, (int) e.getX());
                EventBusUtils.sendEvent(baseEvent);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoping the provider to the activity rather than the fragment means every fragment of
        // the same activity gets the same ReportViewModel instance and sees the same LiveData
        // values.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null or unset value into false instead of throwing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // If the week date has no value yet, currentDate is null and minusDays throws; the catch
        // then leaves the header text unchanged. Otherwise the header shows the day six days
        // before currentDate and currentDate itself, each formatted as MM.dd and joined by "~",
        // seven days inclusive.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Repeats the header formatting each time the week date changes, and also
                    // refreshes currentDate, which the next updateReport counts back from.
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Every emitted cycle, null included, replaces the stored one; freshReport then either
        // fills the screen or resets it to placeholders.
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                NHeartWeekFragment.this.reportCycle = reportCycle;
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
            case R.id.reportDate: {
                // Posts the calendar event with an empty payload; this fragment changes nothing
                // locally, and a new date reaches it again through getWeekDate.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
                return;
            }
        }
    }


    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice: {
                // No voice event is posted until a cycle has been loaded.
                if (reportCycle == null) return;
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 5));
            }
            break;
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom: {
                // Only posts the event; this fragment keeps no loading state of its own.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
            }
            break;
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        switch (view.getId()) {
            //心血管健康指数
            case R.id.ivTip0: {
                // With no cycle loaded, the status word is "", the colour comes from status 0, the
                // loaded flag is false and the value shows "--". The same fallback pattern repeats
                // in every tip below.
                TipBody bodyData = new TipBody(
                        "参考范围：0.8≤X<1.2",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.health_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.health_index_status),
                        reportCycle != null,
                        "心血管健康指数",
                        reportCycle != null ? String.valueOf(reportCycle.health_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "");

                // Unlike the other tips, this one opens a separate screen and passes the TipBody
                // serialized as JSON under the "data" extra instead of showing the bottom popup.
                startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class).putExtra("data", JsonHelp.toJson(bodyData)));
            }
            break;
            //心率变异指数
            case R.id.ivTip1: {
                // The variance tip reads variance_index_status for both its word and its colour,
                // and variance_index for the shown value.
                TipBody bodyData = new TipBody("参考范围：<10", reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.variance_index_status, TipStatusType.DEFAULT) : "", NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.variance_index_status),
                        reportCycle != null,
                        "心率变异指数",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.variance_index) : "--",
                        "",
                        TipContentType.DEFAULT, "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。");
                showTip(bodyData);
            }
            break;
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0: {
                // Morning pulse and average heart rate convert their status with
                // TipStatusType.PRESSURE; the other tips here use DEFAULT.
                TipBody bodyData = new TipBody("参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.morning_pulse_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.morning_pulse_status),
                        reportCycle != null,
                        "晨脉",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.morning_pulse) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。");
                showTip(bodyData);
            }
            break;
            case R.id.llItem1: {
                TipBody bodyData = new TipBody("参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.average_status),
                        reportCycle != null,
                        "平均心率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.average) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。");
                showTip(bodyData);

            }
            break;
            case R.id.llItem2: {
                TipBody bodyData = new TipBody("参考范围：60次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.lowest_status),
                        reportCycle != null,
                        "最慢心率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.lowest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。");
                showTip(bodyData);

            }
            break;
            case R.id.llItem3: {
                TipBody bodyData = new TipBody(
                        "参考范围：100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.highest_status),
                        reportCycle != null,
                        "最快心率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.highest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。"
                );

                showTip(bodyData);


            }
            break;

        }
    }

    private void showTip(TipBody bodyData) {
        // Bottom sheet that closes on an outside tap but cannot be dragged; the navigation bar is
        // set to white while it shows.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), bodyData)).show();
    }

    /**
     * Whether the analysis and advice panel is expanded; both updateReport and clearReport reset
     * it to false, so new data always starts collapsed.
     */
    boolean showMore = false;

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        showMore = !showMore;
        setDetailList();
    }

    /**
     * Label 收起 (collapse) or 展开 (expand) and the arrow icon follow showMore; GONE removes llInfo
     * from layout entirely rather than just hiding it.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Handles the slot sent by the chart selection listener in initView; the payload is the
        // tapped bar's x cast to int.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_HEART) {
            try {
                if ((cycle == null && cycle.size() < (int) event.getData()) && ((int) event.getData() >= 7))
                    return;
                // The index comes from a bar entry, and bars exist only for slots without "*", so
                // it normally selects a real value. If cycle was emptied by clearReport, get
                // throws and the catch leaves both labels as they were.
                String t = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(t + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //更新ui
    private void freshReport() {
        // A null cycle means no data for the week, so every view goes back to placeholders.
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        // Drops the arc back to 0 while the status text shows "--".
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xff3da400);
        tvHealthNum.setText("--");
        tvHealthNum.setTextColor(0xff00A5CD);

        tvHealthStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xff00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        tvChart0.setText("");
        tvChart1.setText("");
        // Empties the list, so a bar selection event arriving after a reset finds nothing to show.
        cycle = new ArrayList<>();
        if (chart.getData() != null) {
            // clearValues removes the data sets from the chart data, so the next setChartData
            // finds a data set count of 0 and builds a fresh data set.
            chart.getData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tv0Status.setText("--");
        tv0Status.setTextColor(0xd9000000);
        tv0.setText("--次/分钟");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xd9000000);
        tv1.setText("--次/分钟");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xd9000000);
        tv2.setText("--次/分钟");
        tv3Status.setText("--");
        tv3Status.setTextColor(0xd9000000);
        tv3.setText("--次/分钟");
        showMore = false;
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {
        // Overall heart status picks the word and arc level: -1 gives 较差 (poor) at 35, 0 gives 一般
        // (fair) at 65, 1 gives 良好 (good) at 80.
        int status = reportCycle.health_quality.heart.status;
        switch (status) {
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xff00A5CD);
                arcStatusBar.showAnimation(35, 500);
                break;
            case 0:
                tvStatus.setText("一般");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(65, 500);
                break;
            case 1:
                tvStatus.setText("良好");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(80, 500);
                break;
            // Any other status value, not just 2, is treated as 优秀 (excellent) with the arc at 95.
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }
        float healthIndex = (float) reportCycle.health_index;
        // Concatenating a float always prints at least one decimal, so a health index of 1 shows
        // as "1.0".
        tvHealthNum.setText(healthIndex + "");

        // Only status 0 counts as normal; any other value, negative or positive, shows 异常
        // (abnormal) with the warning background and colour.
        if (reportCycle.health_quality.heart.health_index_status == 0) {
            tvHealthStatus.setText("正常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvHealthStatus.setText("异常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));

        }
        tvHealthStatus.setVisibility(View.VISIBLE);

        // The variance figure is formatted through NumberTool.txOne, while the health index above
        // uses plain float text.
        tvVarianceNum.setText(NumberTool.txOne((float) reportCycle.health_quality.heart.variance_index));
        if (reportCycle.health_quality.heart.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {

            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);
        // Fresh lists on each update: cycle for per-day strings, listColor for bar colours, and
        // healthStages as a copy of the stage list.
        cycle = new ArrayList<>();
        List<Integer> listColor = new ArrayList<>();
        List<HealthStage> healthStages = new ArrayList<>();
        try {
            // A null health_stage list makes addAll throw; the catch leaves healthStages empty,
            // and the loop below then yields seven "*" slots.
            healthStages.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds exactly one entry per day, oldest first, so cycle always ends with seven items
        // whose index matches the day slot; listColor gets one colour per bar (days with data
        // only), the order the chart colours them in. The search resumes at len, just past the
        // last matched stage, so stages listed out of day order are never revisited and their days
        // show as "*".
        for (int i = 0, len = 0; i < 7; i++) {
            // Slot i is the day 6 - i days before currentDate, so slot 6 is currentDate itself.
            DateTime dateTime = currentDate.minusDays(6 - i);

            // After the last stage has been matched, every remaining slot is "*" and the inner
            // loop does not run. For example, with stages only for slots 1 and 4, the slots come
            // out as [*, h1, *, *, h4, *, *] and listColor holds two colours.
            if (len >= healthStages.size()) {
                cycle.add("*");
            }
            for (int j = len; j < healthStages.size(); j++) {
                HealthStage info = healthStages.get(j);
                //如有相同
                if (info != null && !TextUtils.isEmpty(info.date) && info.date.equals(dateTime.toString("yyyy-MM-dd"))) {

                    cycle.add(info.heart + "");
                    // Values from 60 to 100 inclusive get the normal colour; anything else, 0
                    // included, gets the warning colour.
                    if (info.heart <= 100 && info.heart >= 60) {
                        listColor.add(0xff00A5CD);
                    } else {
                        listColor.add(0xffF4A134);
                    }
                    // Moving len past the match means each stage can fill at most one slot.
                    len = j + 1;
                    break;
                }

                // Reached only when the last stage did not match this day, so the slot gets
                // exactly one "*".
                if (j == healthStages.size() - 1) {
                    cycle.add("*");

                }

            }
        }

        // The same label array as xVals is passed again as the axis labels; the colours line up
        // with bars in order because the chart colours entry k with listColor[k].
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, cycle, listColor);
        // Searches from the newest slot backward for the latest day with a non-zero value. With
        // [72, *, 80, *, *, *, *], it stops at i = 2 and shows 周三 (Wednesday) with 80次/分钟.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String val = cycle.get(i);
            // "*" marks a day without data
            if (!"*".equals(val) && Integer.parseInt(val) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(val + "次/分钟");
                break;
            }
            // Only reached when no slot qualified, since a match breaks first; the label then
            // falls back to the last day with an empty value.
            if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }

        // For morning pulse and average, -1 reads 偏低 (low), 0 reads 正常 (normal) and 1 reads 偏高
        // (high). A value outside these three matches no case and leaves the previous text and
        // colour in place.
        ReportHeart heart = reportCycle.health_quality.heart;

        //-1偏低 0正常 1偏高
        switch (heart.morning_pulse_status) {
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xfff4a134);
                break;
            case 0:

                tv0Status.setText("正常");
                tv0Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xfff4a134);
                break;

        }

        tv0.setText(heart.morning_pulse + "次/分钟");
        //-1偏低 0正常 1偏高
        switch (heart.average_status) {
            case -1:
                tv1Status.setText("偏低");
                tv1Status.setTextColor(0xfff4a134);
                break;
            case 0:

                tv1Status.setText("正常");
                tv1Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv1Status.setText("偏高");
                tv1Status.setTextColor(0xfff4a134);
                break;

        }
        tv1.setText(heart.average + "次/分钟");
        // Minimum heart rate has only two outcomes: any non-zero status is 异常 (abnormal).
        if (heart.lowest_status != 0) {
            tv2Status.setText("异常");
            tv2Status.setTextColor(0xfff4a134);
        } else {
            tv2Status.setText("正常");
            tv2Status.setTextColor(0xff3da400);
        }
        tv2.setText(heart.lowest + "次/分钟");
        // Maximum heart rate shows 异常 (abnormal) for both -1 and 1; other values outside -1..1
        // leave the previous text.
        switch (heart.highest_status) {
            case -1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xfff4a134);
                break;

        }

        tv3.setText(heart.highest + "次/分钟");

        // Collapses the detail panel before filling it, so each new report opens folded.
        showMore = false;
        setDetailList();
        tvReason.setText(heart.analysis);
        tvSuggestion.setText(heart.advice);
    }


    private void initChart() {
        // Empty description and no-data text keep the chart blank instead of showing the library's
        // default placeholder.
        chart.getDescription().setText("");
        chart.setNoDataText("");

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // Zoom is off on both axes, so the seven slots always fill the chart width.
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Seven labels with granularity 1 and bounds from -0.5 to 6.5 put one label under each
        // slot and leave half a slot of padding at both ends.
        xAxis.setLabelCount(7);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);

        //数值的

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawLabels(true);
        yAxis.setAxisMinimum(0);
        // The 200 ceiling is only the starting value; the first setChartData call below replaces
        // it.
        float max = 200f;
        yAxis.setAxisMaximum(max);

        yAxis.setLabelCount(6);

        yAxis.setDrawAxisLine(false);

        yAxis.setTextColor(0x99000000);
        yAxis.setDrawGridLines(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> listColor = new ArrayList<>();

        listColor.add(0xff00A5CD);
        // Loading an empty series with one colour gives the chart a data set from the start, so
        // later calls can take the update branch.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<>(), listColor);
    }

    //设置表格数据
    private void setChartData(String note, String[] yVals, List<String> yVals1, List<Integer> listColor) {


        // yVals1 holds the day values, one per slot, and yVals holds the axis labels; note becomes
        // the data set label.
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();

        // The axis ceiling starts at 100 and rises to the ceiling of the largest value above it.
        int max = 100;
        for (int i = 0; i < yVals1.size(); i++) {
            // "*" marks a day without data
            if (!"*".equals(yVals1.get(i))) {

                // "*" slots get no entry, but the x of every other entry keeps its slot index, so
                // gaps stay in place.
                float val = Float.parseFloat(yVals1.get(i).trim());
                values.add(new BarEntry(i, val));
                if (val > max) {
                    max = (int) Math.ceil(val);
                }
            }
        }
        int gras;
        // Above 100, the ceiling rounds up past the next multiple of 5 and is split into fifths.
        // For example, a peak of 132 gives 132 / 5 = 26, then 27 * 5 = 135 with granularity 27; a
        // peak of exactly 135 gives 140 with granularity 28.
        if (max > 100) {
            int base = 5;
            max = max / base + 1;
            max *= base;
            gras = max / 5;
        } else {
            // At or below 100, the axis is fixed at 0–100 in steps of 20.
            max = 100;
            gras = 20;
        }

        YAxis yAxis = chart.getAxisLeft();
        // Y labels drop the fractional part, so 27.5 prints as 27.
        yAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Resetting first clears the earlier custom maximum before the new one is applied.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(max);
        yAxis.setGranularity(gras);

        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Negative values, such as the -0.5 axis edge, get no label; the modulo wraps
                    // any value past the last index back into the label array.
                    if (value >= 0 && yVals.length > 0) {

                        return yVals[(int) (value % yVals.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        try {


            // Reuses the existing first data set when there is one, replacing its entries and
            // colours, so the chart keeps its configuration between updates.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(listColor);

                // Refreshes the chart through runOnUiThread on the inherited mActivity.
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // create a dataset and give it a type
                BarDataSet set1 = new BarDataSet(values, note);
                // No value text on bars; highlight alpha 120 sets how strongly a tapped bar is
                // marked.
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(listColor);
                // create a data object with the data sets

                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                // A bar width of 0.2 on a one-unit slot leaves wide gaps between the days.
                data.setBarWidth(0.2f);
                // set data

                chart.setBorderWidth(0f);
                // From now on chart.getData() is non-null, so later calls take the update branch
                // until clearReport removes the data sets.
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

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id bound and clicked above.
        return R.layout.fragment_report3_n_heart_week;
    }

}
