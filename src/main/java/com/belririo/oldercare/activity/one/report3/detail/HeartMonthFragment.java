/*
 * Shows one month of heart-rate results: a status arc, health and variance indices, a bar per day
 * of the month, and four pulse figures with their statuses. initData ties the fragment to the
 * activity-scoped ReportViewModel. Each new month cycle goes through freshReport, which either
 * fills every view through updateReport or blanks them through clearReport. updateReport builds
 * the day labels xVals and the per-day values cycle, with "*" for days without data, and hands
 * both to setChartData to redraw the chart. Tapping a bar posts its x index on the event bus, and
 * receiveEvent uses that index to read the same two fields back into the header.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.content.Intent;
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

public class HeartMonthFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvHealthNum)
    TextView tvHealthNum;
    @BindView(R.id.tvHealthStatus)
    TextView tvHealthStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.reportDate)
    TextView reportDate;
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
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    /**
     * Obtained from the activity's ViewModelProvider in initData, so it is the same instance the
     * host activity and sibling fragments get.
     */
    ReportViewModel reportViewModel;
    boolean elderMode = true;
    /**
     * Set from the month-date LiveData. updateReport needs it non-null and on the first day of the
     * month to count and label the days.
     */
    DateTime currentDate;
    /**
     * Last cycle received from the month-cycle LiveData. Null means no report; the click handlers
     * then build tips with "--" values and a false data flag.
     */
    ReportCycle reportCycle;

    @Override
    protected void initView(Bundle b, View v, Bundle savedInstanceState) {
        // Runs initChart before the listener is attached, so the chart already holds an empty
        // dataset when the first report arrives.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values are day indices (0 for the first day of the month), so the cast
                // yields the index that receiveEvent uses on xVals and cycle.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_MONTH_HEART, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Reads the current value at once, because the observer below only fires after the
        // fragment starts. A null value is taken as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // If the month date is still null, toString throws, the exception is caught, and the date
        // label keeps its layout text.
        try {
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Re-reads the LiveData instead of using the parameter. Inside onChanged both
                    // hold the same value.
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle1) {
                // Stores the cycle before redrawing, because the click handlers and onViewClick3
                // read this field later.
                reportCycle = reportCycle1;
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
        // Only posts the request on the bus; another event-bus subscriber has to open the month
        // picker.
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // The voice request is only posted once a report is loaded. A tap with no report does
            // nothing.
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 6));
            }
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        switch (view.getId()) {
            // This tip opens CardiovascularHealthExplainActivity, passing the TipBody as a JSON
            // string in the "data" extra. The other tips use the bottom popup instead.
            case R.id.ivTip0: {
                startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class).putExtra("data", JsonHelp.toJson(new TipBody(
                        "参考范围：0.8≤X<1.2",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.health_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.health_index_status),
                        reportCycle != null,
                        "心血管健康指数",
                        reportCycle != null ? String.valueOf(reportCycle.health_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "")
                )));
            }
            break;
            case R.id.ivTip1: {
                showTip(new TipBody(
                        "参考范围：<10",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.variance_index_status),
                        reportCycle != null,
                        "心率变异指数",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.variance_index) : "--",
                        "",
                        TipContentType.DEFAULT,
                        "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。"
                ));
            }
            break;
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0: {
                // The four item tips share one pattern: reference text, status word, colour, data
                // flag, title, value or "--", unit and explanation. Only the morning-pulse and
                // average items use TipStatusType.PRESSURE for the status word.
                showTip(new TipBody(
                        "参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.morning_pulse_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.morning_pulse_status),
                        reportCycle != null,
                        "晨脉",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.morning_pulse) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。"
                ));
            }
            break;
            case R.id.llItem1:
                showTip(new TipBody(
                        "参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.average_status),
                        reportCycle != null,
                        "平均心率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.average) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。"
                ));
                break;
            case R.id.llItem2:
                showTip(new TipBody(
                        "参考范围：60次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.lowest_status),
                        reportCycle != null,
                        "最慢心率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.lowest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。"
                ));
                break;
            case R.id.llItem3:
                showTip(new TipBody(
                        "参考范围：100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.highest_status),
                        reportCycle != null,
                        "最快心率",
                        reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.highest) : "--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。"
                ));
                break;
        }
    }

    private void showTip(TipBody message) {
        // Builds a fresh popup on each call. It dismisses on an outside touch, cannot be dragged,
        // and uses the white resource colour for the navigation bar.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), message)).show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_HEART) {
            try {
                // The checks against cycle.size() and xVals.length keep a stale index safe after
                // clearReport has emptied both. For example, index 5 against an empty list shows
                // nothing, and any cast failure is caught.
                if (cycle != null && cycle.size() > (Integer) event.getData()) {
                    if (xVals.length > (Integer) event.getData()) {
                        tvChart0.setText(xVals[(Integer) event.getData()]);
                    } else {
                        tvChart0.setText("");
                    }
                    // Entries hold either a number as text or "*", so a tapped bar always shows
                    // its stored value. Only bars for days with data exist to be tapped.
                    String s = cycle.get((Integer) event.getData());
                    tvChart1.setText(s + "次/分钟");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        // Animates the arc to 0 and resets every text to "--" or empty, so no value from an
        // earlier month survives a report that has no data.
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xff3da400);
        tvHealthNum.setText("--");
        tvHealthNum.setTextColor(0xff00a5cd);
        tvHealthStatus.setVisibility(View.INVISIBLE);
        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xff00a5cd);
        tvVarianceStatus.setVisibility(View.INVISIBLE);
        tvChart0.setText("");
        tvChart1.setText("");
        // Resets the shared arrays that receiveEvent reads, so a later bar tap cannot index values
        // from a previous month.
        xVals = new String[]{};
        cycle = new ArrayList<String>();
        // Clears the values but keeps the dataset object, so the next setChartData call takes its
        // update branch instead of creating a new dataset.
        if (chart.getData() != null) {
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
        tvSuggestion.setText("");
    }

    /**
     * Day labels for the shown month, with one "MM.dd" string per day. The x-axis formatter built
     * in setChartData and receiveEvent both index it by bar x.
     */
    String[] xVals;
    /**
     * One entry per day, parallel to xVals: the day's heart value as text, or "*" when that day
     * has no matching health stage.
     */
    List<String> cycle = new ArrayList<>();

    private void updateReport(ReportCycle reportCycle) {
        // The default label sits just before case 2, so any status other than -1, 0 or 1 is shown
        // the same way as 2, with the arc at 95.
        switch (reportCycle.health_quality.heart.status) {
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xff00a5cd);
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
            default:
            case 2:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }
        float health_index = (float) reportCycle.health_index;
        tvHealthNum.setText(String.valueOf(health_index));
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
        // Formatted with NumberTool.txOne, whereas the health index above is printed with
        // String.valueOf of the float.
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
        cycle = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        // Moves to the same day next month, then back one day, and takes the day of month. For 1
        // February 2024 this gives 1 March, then 29 February, so 29 days. It equals the month
        // length only when currentDate is the first of the month.
        int days = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[days];
        List<HealthStage> healthStages = new ArrayList<>();
        // If health_stage is null, addAll throws, the exception is caught, and every day then gets
        // "*".
        try {
            healthStages.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int month = currentDate.getMonthOfYear();
        int j2 = 0;
        // one entry per day; "*" marks a day without data. colors holds one colour per bar (days
        // with data only), because the chart colours bars by their order.
        for (int i = 0; i < days; i++) {
            DateTime dateTime = currentDate.plusDays(i);
            int day = dateTime.getDayOfMonth();
            // Pads month and day to two digits, so March 7 gives "03.07".
            xVals[i] = (month > 9 ? (month + "") : ("0" + month)) + "." + (day < 10 ? ("0" + day) : (day + ""));
            // Once every stage has been matched, the inner loop below does not run. This branch
            // adds the single "*" for the day, which also covers an empty stage list.
            if (j2 >= healthStages.size()) {
                cycle.add("*");
            }
            // Scans forward from j2 for a stage dated on the current day. Stages are expected in
            // date order with one per date, because j2 never moves back. With stages dated 03-02
            // and 03-04, day 03-01 finds no match and gets "*", day 03-02 matches and sets j2 to
            // 1, day 03-03 gets "*", and day 03-04 matches.
            for (int j = j2; j < healthStages.size(); j++) {
                HealthStage healthDate = healthStages.get(j);
                String curDate = dateTime.toString("yyyy-MM-dd");
                if (healthDate != null && !TextUtils.isEmpty(healthDate.date) && healthDate.date.equals(curDate)) {
                    cycle.add(healthDate.heart + "");
                    if (healthDate.heart > 100 || healthDate.heart < 60) {
                        colors.add(0xfff4a134);
                    } else {
                        colors.add(0xff00a5cd);
                    }
                    // Stages between the old j2 and the match are skipped for all later days. This
                    // is how the scan stays linear over the month.
                    j2 = (j + 1);
                    break;
                }
                // Adds "*" only after the last stage has been checked without a match. Together
                // with the branch above, cycle gains exactly one entry per day, so its size equals
                // days.
                if (j == healthStages.size() - 1) {
                    cycle.add("*");
                }
            }
        }

        setChartData("", xVals, cycle, colors);
        // Walks back from the last day to the latest day with a non-zero value and shows its label
        // and value. If there is no such day, the loop reaches i == 0 and shows the last day's
        // label with an empty value.
        for (int i = xVals.length - 1; i >= 0; i--) {
            // The "*" check is evaluated first and guards parseInt, so placeholders are never
            // parsed.
            if (!"*".equals(cycle.get(i)) && Integer.parseInt(cycle.get(i)) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(cycle.get(i) + "次/分钟");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");
            }
        }
        ReportHeart heart = reportCycle.health_quality.heart;
        // The switch has no default, so a status outside -1, 0 and 1 leaves tv0Status as it was.
        // The same holds for the average and highest switches below.
        switch (heart.morning_pulse_status) {
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xfff4a134);
                break;
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xfff4a134);
                break;
        }
        tv0.setText(heart.morning_pulse + "次/分钟");
        switch (heart.average_status) {
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv1Status.setText("偏高");
                tv1Status.setTextColor(0xfff4a134);
                break;
            case -1:
                tv1Status.setText("偏低");
                tv1Status.setTextColor(0xfff4a134);
                break;
        }
        tv1.setText(heart.average + "次/分钟");
        // For the lowest rate, any non-zero status counts as abnormal. The highest rate likewise
        // shows the same abnormal text for both 1 and -1.
        if (heart.lowest_status != 0) {
            tv2Status.setText("异常");
            tv2Status.setTextColor(0xfff4a134);
        } else {
            tv2Status.setText("正常");
            tv2Status.setTextColor(0xff3da400);
        }
        tv2.setText(heart.lowest + "次/分钟");
        switch (heart.highest_status) {
            case 0:
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xfff4a134);
                break;
            case -1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xfff4a134);
                break;
        }
        tv3.setText(heart.highest + "次/分钟");
        tvSuggestion.setText(heart.advice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_heart_month;
    }

    private void initChart() {
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Starting the axis at -0.5 leaves half a slot before the bar at x = 0. That is why the x
        // formatter returns an empty label for negative values.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1F);
        xAxis.setGridLineWidth(0);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        axisLeft.setAxisMinimum(0);
        // This fixed 0 to 200 range applies only until setChartData resets the maximum, which the
        // call below does at once.
        axisLeft.setAxisMaximum(200);
        axisLeft.setLabelCount(6);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        // Calls setChartData with no entries so that a dataset exists from the start, and later
        // reports then update it in place.
        setChartData("", new String[]{}, new ArrayList<String>(), colors);

    }

    private void setChartData(String type, String[] xVals, List<String> cycle, List<Integer> colors) {

        // The y-axis maximum starts at 100 and is raised to the ceiling of any larger bar value.
        // "*" entries are skipped, so entry x values keep their day index.
        int max = 100;
        List<BarEntry> entries_surface = new ArrayList<>();
        for (int i = 0; i < cycle.size(); i++) {
            if (!"*".equals(cycle.get(i))) {
                float value = Float.parseFloat(cycle.get(i).trim());
                entries_surface.add(new BarEntry(i, value));
                if (value > max) {
                    max = (int) Math.ceil(value);
                }
            }
        }
        int count = 20;
        // Above 100, the maximum is rounded up to the next multiple of 5 that is strictly greater,
        // and the label step is that value divided by 5. For a top value of 137, count becomes 28
        // and max becomes 140. Otherwise the axis runs 0 to 100 in steps of 20.
        if (max > 100) {
            count = max / 5 + 1;
            max = count * 5;
        }
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Resets the maximum before setting it, so a lower maximum from a quieter month replaces a
        // higher one left by an earlier month.
        axisLeft.resetAxisMaximum();
        axisLeft.setAxisMaximum(max);
        axisLeft.setGranularity(count);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0) {
                        return "";
                    }
                    if (xVals.length > 0) {
                        // The modulo wraps any x at or beyond the label count back into range. The
                        // empty-array branch avoids a division by zero when there are no labels.
                        return xVals[(int) (value % xVals.length)];
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

        try {
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {

                // Reuses the existing first dataset, swapping in the values and the per-bar
                // colours that updateReport collected for days with data.
                BarDataSet set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set.setValues(entries_surface);
                set.setColors(colors);
                // The refresh and redraw are posted to the UI thread through the base class's
                // mActivity.
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });

            } else {
                // On the first call, builds a dataset with value labels hidden, a bar width of 0.2
                // of a slot, and a highlight alpha of 120.
                BarDataSet set = new BarDataSet(entries_surface, "");
                set.setDrawValues(false);
                set.setHighLightAlpha(120);
                set.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.2f);
                chart.setBorderWidth(0);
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
}
