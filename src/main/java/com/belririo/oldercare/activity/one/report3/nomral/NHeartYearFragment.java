/*
 * Shows a yearly heart-rate report: a status arc, health and variance indices, four heart-rate
 * figures with status labels, and a monthly bar chart with one slot per month. Data comes from the
 * activity-scoped ReportViewModel. The year-date LiveData sets currentDate and the header, and
 * each yearCycle emission stores reportCycle and calls freshReport, which either fills the views
 * through updateReport or resets them through clearReport. updateReport turns health_stage into
 * the twelve-slot cycle list and a colour list, and setChartData turns these into bars. Selecting
 * a bar sends an event carrying the bar's x index; receiveEvent handles that same code and shows
 * the month and value from cycle.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Intent;
import android.graphics.Color;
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

import com.github.mikephil.charting.components.Description;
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
 * 年报心率
 */
public class NHeartYearFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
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
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.tvHealthNum)
    TextView tvHealthNum;
    @BindView(R.id.tvHealthStatus)
    TextView tvHealthStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    /**
     * Last report delivered by the yearCycle LiveData; null means no report, and every tip and the
     * voice button fall back to placeholders or do nothing.
     */
    ReportCycle reportCycle;
    /**
     * First month of the charted year, read from the yearDate LiveData; updateReport adds 0 to 11
     * months to it to match stage dates, and a null value leaves every month empty.
     */
    DateTime currentDate;

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with anything
     * else in the activity that requests ReportViewModel.
     */
    ReportViewModel reportViewModel;
    /**
     * Tracks the ViewModel's elder-mode flag; it starts from the current value and is updated by
     * the observer in initData.
     */
    boolean elderMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_heart_year;
    }

    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {
        // The chart must be configured and given an initial empty data set before the listener is
        // attached, so that later setChartData calls take the reuse branch.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its month index 0 to 11, matching an index into cycle and
                // xVals; receiveEvent reads this same event code to update the chart caption.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_HEART, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoping to requireActivity rather than the fragment is what lets the date, cycle and
        // mode values be shared across fragments of the report screen.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals treats a not-yet-set (null) value as false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());

        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        try {
            // If no year date has been set yet, toString on null throws, the catch swallows it,
            // and currentDate stays null until the observer below fires.
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Reads the LiveData value again instead of using the callback argument; the
                    // two hold the same value here. It does not call freshReport, so the chart is
                    // only rebuilt with the new date on the next yearCycle emission.
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Month matching in updateReport uses whatever currentDate holds when this fires, so the
        // date must be set before the cycle for months to line up.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycleContent) {
                reportCycle = reportCycleContent;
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
        // Only sends a request; this fragment does not open the calendar itself.
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        // The voice request is sent only after a report has arrived; the fixed payload 7 is passed
        // through as it stands.
        if (view.getId() == R.id.ivVoice && reportCycle != null) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 7));
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        switch (view.getId()) {
            case R.id.ivTip0: {
                // With no report, the tip shows an empty status word, colour status 0, a false
                // valid flag and "--" as its value. This tip opens a full activity with the
                // TipBody serialised to JSON under the key "data", unlike the other tips, which
                // use a popup.
                TipBody heart = new TipBody("参考范围：0.8≤X<1.2",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.health_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.health_index_status),
                        reportCycle != null, "心血管健康指数", reportCycle != null ? String.valueOf(reportCycle.health_index) : "--", "", TipContentType.DEFAULT, "");
                startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class).putExtra("data", JsonHelp.toJson(heart)));
                break;
            }
            case R.id.ivTip1: {
                // Variance tip reads variance_index and its status from the heart section; the
                // null fallbacks match the health-index tip.
                TipBody heart = new TipBody("参考范围：<10",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.variance_index_status),
                        reportCycle != null, "心率变异指数", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.variance_index) : "--", "", TipContentType.DEFAULT, "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。");
                showTip(heart);
                break;
            }
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3})
    public void showTips(View view) {
        switch (view.getId()) {
            case R.id.llItem0: {
                TipBody heart = new TipBody("参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.morning_pulse_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.morning_pulse_status),
                        reportCycle != null, "晨脉", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.morning_pulse) : "--", "次/分钟", TipContentType.DEFAULT, "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。");
                showTip(heart);
                break;
            }
            case R.id.llItem1: {
                TipBody heart = new TipBody("参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.average_status),
                        reportCycle != null, "平均心率", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.average) : "--", "次/分钟", TipContentType.DEFAULT, "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。");
                showTip(heart);
                break;
            }
            case R.id.llItem2: {
                TipBody heart = new TipBody("参考范围：60次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.lowest_status),
                        reportCycle != null, "最慢心率", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.lowest) : "--", "次/分钟", TipContentType.DEFAULT, "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。");
                showTip(heart);
                break;
            }
            case R.id.llItem3: {
                TipBody heart = new TipBody("参考范围：100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.highest_status),
                        reportCycle != null, "最快心率", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.highest) : "--", "次/分钟", TipContentType.DEFAULT, "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。");
                showTip(heart);
                break;
            }
        }
    }

    /**
     * Shared bottom-popup presenter for every tip except the health-index one; the sheet closes on
     * an outside touch and cannot be dragged.
     */
    private void showTip(TipBody heart) {
        new XPopup.Builder(requireContext()).hasShadowBg(true).dismissOnTouchOutside(true).enableDrag(false).navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white)).asCustom(new TipBottomPopup(requireContext(), heart)).show();
    }

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Toggles the expanded state, then setDetailList updates the label, arrow icon and
        // visibility of the analysis block together.
        showMore = !showMore;
        setDetailList();
    }

    private void setDetailList() {
        // Label, arrow and llInfo visibility all follow showMore, so callers only need to set the
        // flag and call this method.
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        llInfo.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_HEART) {
            try {
                // Guards the index before use; cycle is emptied by clearReport, so a stale
                // selection after a reset is ignored.
                if (cycle == null || cycle.size() <= (int) event.getData()) {
                    return;
                }
                // xVals always has 12 labels here, so this fallback only clears the month text for
                // an index of 12 or more.
                if (xVals.length > (int) event.getData()) {
                    tvChart0.setText(xVals[(int) event.getData()] + "月");
                } else {
                    tvChart0.setText("");
                }
                // Entries are the heart value as a string or "*"; only months with data have bars,
                // so a selected bar normally lands on a numeric entry.
                String value = cycle.get((int) event.getData());
                tvChart1.setText(value + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One string per month slot, a heart value or "*" for no data, rebuilt on every update; it is
     * read by both setChartData and receiveEvent.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Month labels are fixed to 1 through 12 by slot index and are not derived from currentDate.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Whether the analysis and advice block is expanded; each report refresh or reset collapses
     * it.
     */
    boolean showMore = false;

    /**
     * Single entry point for redrawing, called from the yearCycle observer; a null report resets
     * every view rather than leaving stale values.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    /**
     * Restores every view to its placeholder state: "--" texts, default colours, hidden status
     * badges, an empty chart and a collapsed detail block.
     */
    private void clearReport() {
        arcStatusBar.showAnimation(0, 500);
        tvStatus.setText("--");
        tvStatus.setTextColor(0xFF3DA400);

        tvHealthNum.setText("--");
        tvHealthNum.setTextColor(0xFF00A5CD);
        tvHealthStatus.setVisibility(View.INVISIBLE);

        tvVarianceNum.setText("--");
        tvVarianceNum.setTextColor(0xFF00A5CD);
        tvVarianceStatus.setVisibility(View.INVISIBLE);

        tvChart0.setText("");
        tvChart1.setText("");

        // Replaced rather than cleared, so receiveEvent's size check rejects any bar index until a
        // new report arrives.
        cycle = new ArrayList<>();
        // Clears the values of the existing data set but keeps the set itself, so the next
        // setChartData call still takes its reuse branch.
        if (chart.getData() != null) {
            chart.getBarData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tv0Status.setText("--");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--次/分钟");

        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--次/分钟");

        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--次/分钟");

        tv3Status.setText("--");
        tv3Status.setTextColor(0xD9000000);
        tv3.setText("--次/分钟");

        // The detail block is collapsed on reset, matching what updateReport does on a new report.
        showMore = false;
        setDetailList();


        tvReason.setText("");
        tvSuggestion.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {
        //  -1 较差 0 一般 1 良好 其他 优秀
        switch (reportCycle.health_quality.heart.status) {
            case 1:
                tvStatus.setText("良好");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(80, 500);
                break;
            case 0:
                tvStatus.setText("一般");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(65, 500);
                break;
            case -1:
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xFF00A5CD);
                arcStatusBar.showAnimation(35, 500);
                break;
            default:
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xFF3DA400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }

        // The health index is shown as a float, so a value of 1 appears as "1.0".
        float n1 = (float) reportCycle.health_index;
        tvHealthNum.setText(String.valueOf(n1));
        // Only status 0 counts as normal; any other value, positive or negative, gets the abnormal
        // badge and orange number.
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

        // Formatting of the variance value is left to NumberTool.txOne; the badge logic below is
        // the same as for the health index.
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


        // Replaced rather than cleared, so a list already used by an earlier chart update is not
        // mutated in place.
        cycle = new ArrayList<>();
        // One colour per bar added, in bar order; months with "*" add no colour, so colours stay
        // aligned with bars rather than with month slots.
        List<Integer> color = new ArrayList<>();
        // Index of the next unconsumed stage in data; it only moves forward across months.
        int position = 0;
        List<HealthStage> data = new ArrayList<>();
        // If health_stage is null, addAll throws, the catch leaves data empty, and every month
        // becomes "*".
        try {
            data.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Builds exactly one entry per month for the 12 months starting at currentDate, so cycle
        // index i lines up with xVals[i] and with chart x position i. Stages are matched in a
        // single forward pass using position, so health_stage must be in ascending date order. A
        // stage listed before one that already matched is never revisited, and each stage fills at
        // most one month. A month with no matching stage gets "*". If currentDate is null, every
        // month gets "*". color gets one colour per bar (months with data only), the order the chart
        // colours them in.
        for (int i = 0; i < 12; i++) {
            if (currentDate == null) {
                cycle.add("*");
            } else {
                // Month i of the charted year; for example, a currentDate in March 2023 gives slot
                // 0 as 2023-03 and slot 11 as 2024-02.
                DateTime temp = currentDate.plusMonths(i);
                // 数据已用完，该月无数据
                if (position >= data.size()) {
                    cycle.add("*");
                }
                for (int j = position; j < data.size(); j++) {
                    HealthStage temps = data.get(j);
                    // Stage dates must be exact "yyyy-MM" strings to match; any other format never
                    // matches and the month falls through to "*".
                    String format = temp.toString("yyyy-MM");
                    if (temps != null && !TextUtils.isEmpty(temps.date)) {
                        if (temps.date.equals(format)) {
                            cycle.add(temps.heart + "");
                            // The range 60 to 100 inclusive is blue and anything outside is
                            // orange; for example 58 and 101 are orange, while 60 and 100 are
                            // blue.
                            if (temps.heart > 100 || temps.heart < 60) {
                                color.add(Color.parseColor("#F4A134"));
                            } else {
                                color.add(Color.parseColor("#00A5CD"));
                            }
                            // Skips past the matched stage so later months search only the stages
                            // after it.
                            position = j + 1;
                            break;
                        } else if (j == data.size() - 1) {
                            cycle.add("*");
                        }
                    } else if (j == data.size() - 1) {
                        cycle.add("*");
                    }

                }
            }
        }

        // Passes the full 12-slot list; setChartData places bars at their slot index, so gaps stay
        // at the right x position.
        setChartData("", xVals, cycle, color);
        // Walks back from slot 11 to find the latest month with a non-zero value and shows it as
        // the default caption; for example, data up to slot 8 shows "9月" and that value.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String s = cycle.get(i);
            // A value of 0 is skipped as well as "*", so zero readings never become the default
            // caption.
            if (!"*".equals(s) && Integer.parseInt(s) != 0) {
                tvChart0.setText(xVals[i] + "月");
                tvChart1.setText(s + "次/分钟");
                break;
            } else if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1] + "月");
                tvChart1.setText("");
            }
        }
        //  -1 偏低 0 正常 1 偏高
        switch (reportCycle.health_quality.heart.morning_pulse_status) {
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xFFF4A134);
                break;
        }
        // Values outside -1, 0 and 1 match no case, so the status text keeps whatever an earlier
        // update or clearReport set.
        tv0.setText(reportCycle.health_quality.heart.morning_pulse + "次/分钟");

        switch (reportCycle.health_quality.heart.average_status) {
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv1Status.setText("偏高");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case -1:
                tv1Status.setText("偏低");
                tv1Status.setTextColor(0xFFF4A134);
                break;

        }
        tv1.setText(reportCycle.health_quality.heart.average + "次/分钟");

        // The slowest-rate status is checked only for 0; every other value is shown as abnormal.
        if (reportCycle.health_quality.heart.lowest_status == 0) {
            tv2Status.setText("正常");
            tv2Status.setTextColor(0xFF3DA400);
        } else {
            tv2Status.setText("异常");
            tv2Status.setTextColor(0xFFF4A134);
        }
        tv2.setText(reportCycle.health_quality.heart.lowest + "次/分钟");
        //  -1 异常 0 正常 1 异常
        switch (reportCycle.health_quality.heart.highest_status) {
            case 0:
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xFFF4A134);
                break;
            case -1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xFFF4A134);
                break;
        }
        tv3.setText(reportCycle.health_quality.heart.highest + "次/分钟");

        // Each new report starts with the analysis block collapsed, and the analysis and advice
        // texts are filled even while hidden.
        showMore = false;
        setDetailList();
        tvReason.setText(reportCycle.health_quality.heart.analysis);
        tvSuggestion.setText(reportCycle.health_quality.heart.advice);
    }


    /**
     * One-time chart styling, called once from initView; it ends by installing an empty data set
     * so later updates can reuse it.
     */
    private void initChart() {
        Description description = chart.getDescription();
        // 不显示图表的描述
        description.setText("");

        // 没有数据的时候，不显示文字
        chart.setNoDataText("");

        // 不可以双指缩放
        chart.setPinchZoom(false);
        // 不显示阴影
        chart.setDrawBarShadow(false);
        // 不显示网格背景
        chart.setDrawGridBackground(false);

        // 不可以缩放，分别在x轴和y轴
        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);

        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        //设置x轴，0.5界限
        xAxis.setLabelCount(12);
        // The range -0.5 to 11.5 gives each of the 12 bar positions 0 to 11 a full slot with half
        // a slot of padding at each edge.
        xAxis.setAxisMaximum(11.5F);
        xAxis.setAxisMinimum(-0.5F);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 在图表画的时候，x轴能不能在绘制的最后数据柱上再多绘制一些。true的话就显示不全了。
        xAxis.setAvoidFirstLastClipping(false);
        // 不显示网格,这样界面更加简洁
        xAxis.setDrawGridLines(false);
        // 显示间隔为1，每月一份
        xAxis.setGranularity(1f);
        // Combined with setDrawGridLines(false), no vertical grid is drawn.
        xAxis.setGridLineWidth(0);

        YAxis leftAxis = chart.getAxisLeft();
        // y 轴显示刻度值
        leftAxis.setDrawLabels(true);
        // y 轴开始的值
        leftAxis.setAxisMinimum(0f);
        // y 轴结束的值
        leftAxis.setAxisMaximum(200);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);

        // y 轴右边的刻度值
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);


        // A single colour is enough for the empty set; real per-bar colours are supplied by each
        // updateReport call.
        List<Integer> list = new ArrayList<>();
        list.add(0xFF00A5CD);
        setChartData("", new String[]{}, new ArrayList<>(), list);
    }


    /**
     * Builds bars from string values, skipping "*" slots, and sizes the y-axis to fit the tallest
     * bar. The xVals parameter, not the field, is what the x-axis formatter captures.
     */
    private void setChartData(String header, String[] xVals, List<String> yVals, List<Integer> color) {
        List<BarEntry> values = new ArrayList<>();


        // The y-axis never goes below 100, so normal heart rates keep a fixed scale.
        int max = 100;
        for (int i = 0; i < yVals.size(); i++) {
            if ("*".equals(yVals.get((i)))) {
            } else {
                // The value string is parsed as a float; the bar is placed at slot index i, not at
                // a running count of bars.
                float f1 = Float.parseFloat(yVals.get(i).trim());

                BarEntry barEntry = new BarEntry(i, f1);

                values.add(barEntry);
                // Rounded up so a bar such as 100.4 raises the scale to 101 instead of touching
                // the top.
                int ceil = (int) Math.ceil(f1);
                if (ceil > max) {
                    max = ceil;
                }
            }

        }

        // The axis keeps five steps: for a peak of 100 or less the steps are 20 up to 100; for a
        // peak of 143, per is 143/5+1 = 29 and the maximum becomes 145.
        int per = 20;
        if (max > 100) {
            per = max / 5 + 1;
            max = per * 5;
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Resetting before setting overrides the fixed maximum of 200 from initChart and any
        // earlier scale.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(max);
        leftAxis.setGranularity(per);


        XAxis xAxis = chart.getXAxis();
        // Turns an x position into a month label; negative positions or an empty label array give
        // an empty string.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (value < 0 || xVals.length <= 0) {
                        return "";
                    }
                    // The modulo wraps positions past the end of the array instead of indexing out
                    // of range; with 12 labels, position 3 shows "4".
                    int index = (int) (value % xVals.length);

                    return xVals[index];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // The first call, from initChart, creates the data set; every later call takes the first
        // branch, replacing the values and colours of set 0 in place.
        try {
            // create a dataset and give it a type
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(color);
                // The refresh is posted through the host activity so it runs on the UI thread.
                mActivity.runOnUiThread(() -> {
                    chart.getBarData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // Values are hidden above the bars; the selected month's figure is shown in
                // tvChart1 instead.
                BarDataSet set1 = new BarDataSet(values, "");
                set1.setDrawValues(false);
                // 选中高亮的透明度
                set1.setHighLightAlpha(120);
                set1.setColors(color);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                // bar 柱状的宽度
                data.setBarWidth(0.2f);
                // bar 柱状图，设置不描边
                chart.setBorderWidth(0f);
                // The bar width of 0.2 x-units leaves wide gaps inside each one-unit month slot.
                chart.setData(data);
                mActivity.runOnUiThread(() -> {
                    chart.getBarData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
