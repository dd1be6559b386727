/*
 * Shows one week of heart-rate report data: a status arc, two index values with normal or abnormal
 * badges, a seven-bar daily heart-rate chart and four summary readings. State comes from a
 * ReportViewModel scoped to the host activity; the week's end date and the week's ReportCycle
 * arrive through its observers, and each new cycle is redrawn through freshReport into either
 * updateReport or clearReport. Tapping a bar posts an event that this fragment also receives,
 * which updates the two labels under the chart. Taps on tip icons and rows build a TipBody from
 * the current cycle and show it in a bottom popup, or pass it as JSON to
 * CardiovascularHealthExplainActivity.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.Description;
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

public class HeartWeekFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHealthStatus)
    TextView tvHealthStatus;
    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tvHealthNum)
    TextView tvHealthNum;
    @BindView(R.id.tvVarianceStatus)
    TextView tvVarianceStatus;
    @BindView(R.id.tvVarianceNum)
    TextView tvVarianceNum;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.arcStatusBar)
    ArcStatusBar arcStatusBar;
    /**
     * Taken from the activity's ViewModelProvider in initData, so it is the same instance any
     * other fragment of that activity gets.
     */
    ReportViewModel reportViewModel;
    /**
     * Last day of the shown week; the week runs from six days before it through it, seven days
     * inclusive, in both the date label and the chart loop.
     */
    DateTime currentDate;
    /**
     * Null until the week-cycle observer delivers a value, and null again whenever that LiveData
     * holds null; every tip handler checks it before reading fields.
     */
    ReportCycle reportCycle;
    /**
     * Starts true, is then overwritten from the ViewModel in initData and kept in step by its
     * observer.
     */
    boolean elderMode = true;
    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * Chart labels Monday to Sunday, indexed by bar x position 0 to 6; receiveEvent and
     * updateReport read labels from here.
     */
    String[] xVals = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * One string per day of the shown week in chart order: a heart-rate number, or "*" for a day
     * with no data. It is rebuilt by updateReport, emptied by clearReport and read by
     * receiveEvent.
     */
    List<String> cycle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_heart_week;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, @NonNull View view, Bundle intentData) {
        // The chart is configured here, before any data, so that later setChartData calls find an
        // existing data set and only swap its values.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its day index 0 to 6, and receiveEvent in this same
                // fragment uses it to pick the label and value shown under the chart.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_WEEK_HEART, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Comparing with Boolean.TRUE turns a LiveData value of null into false rather than
        // failing on unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // If the ViewModel has no week date yet, currentDate is null and minusDays throws; the
        // catch leaves the date label unchanged.
        try {
            currentDate = reportViewModel.getWeekDate().getValue();
            reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //日期
        reportViewModel.getWeekDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Reads the LiveData again rather than using the passed value; both refer to
                    // the same current value.
                    currentDate = reportViewModel.getWeekDate().getValue();
                    reportDate.setText(currentDate.minusDays(6).toString("MM.dd") + "~" + currentDate.toString("MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //周的周期
        reportViewModel.getWeekCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                // Stored before freshReport so the tip handlers and the voice button see the same
                // cycle that the views were drawn from.
                HeartWeekFragment.this.reportCycle = reportCycle;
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

    @OnClick(R.id.reportDate)
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.reportDate) {
            // The calendar itself is handled by whatever listens for this event code; this
            // fragment only announces the tap.
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_WEEK_CALENDAR, ""));
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        int id = view.getId();
        if (id == R.id.ivVoice) {
            // With no cycle loaded there is nothing to play, so no event is sent.
            if (reportCycle == null) {
                return;
            }
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 5));
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        int id = view.getId();
        if (id == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View view) {
        int id = view.getId();
        TipBody body;
        // Only the health-index tip opens a full activity; every other tip is shown by showTip as
        // a popup over this fragment.
        if (id == R.id.ivTip0) {
            // With no cycle, the body gets an empty status word, the colour for status 0, a false
            // flag and "--" as its value, so the tip still opens with placeholders.
            body = new TipBody(
                    "参考范围：0.8≤X<1.2",
                    reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.health_index_status, TipStatusType.DEFAULT) : "",
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.health_index_status),
                    reportCycle != null,
                    "心血管健康指数",
                    reportCycle != null ? String.valueOf(reportCycle.health_index) : "--",
                    "",
                    TipContentType.DEFAULT,
                    ""
            );
            // The TipBody is serialised with JsonHelp and passed under the "data" extra, so the
            // receiving activity must parse it from that key.
            startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class).putExtra("data", JsonHelp.toJson(body)));
        } else if (id == R.id.ivTip1) {
            body = new TipBody(
                    "参考范围：<10",
                    reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.variance_index_status, TipStatusType.DEFAULT) : "",
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.variance_index_status),
                    reportCycle != null,
                    "心率变异指数",
                    reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.variance_index) : "--",
                    "",
                    TipContentType.DEFAULT,
                    "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。"
            );
            showTip(body);
        }
    }

    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3})
    public void showTips(View view) {
        int id = view.getId();
        TipBody body;
        // Each row maps to one field pair of health_quality.heart: morning pulse, average, lowest
        // and highest, each with its own status code. The first two use the PRESSURE word style
        // and the last two use DEFAULT.
        if (id == R.id.llItem0) {
            body = new TipBody(
                    "参考范围：60-100次/分钟",
                    reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.morning_pulse_status, TipStatusType.PRESSURE) : "",
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.morning_pulse_status),
                    reportCycle != null,
                    "晨脉",
                    reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.morning_pulse) : "--",
                    "次/分钟",
                    TipContentType.DEFAULT,
                    "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。"
            );
            showTip(body);
        } else if (id == R.id.llItem1) {
            body = new TipBody(
                    "参考范围：60-100次/分钟",
                    reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.average_status, TipStatusType.PRESSURE) : "",
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.average_status),
                    reportCycle != null,
                    "平均心率",
                    reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.average) : "--",
                    "次/分钟",
                    TipContentType.DEFAULT,
                    "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。"
            );
            showTip(body);
        } else if (id == R.id.llItem2) {
            body = new TipBody(
                    "参考范围：60次/分钟",
                    reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.lowest_status, TipStatusType.DEFAULT) : "",
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.lowest_status),
                    reportCycle != null,
                    "最慢心率",
                    reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.lowest) : "--",
                    "次/分钟",
                    TipContentType.DEFAULT,
                    "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。"
            );
            showTip(body);
        } else if (id == R.id.llItem3) {
            body = new TipBody(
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
            showTip(body);
        }
    }

    /**
     * Builds a fresh popup on each call; tapping outside closes it and dragging is turned off.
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

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Handles the bar-tap event that this fragment posts itself in the chart listener.
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_WEEK_HEART) {
            try {
                if (cycle == null && cycle.size() < (int) event.getData() && (int) event.getData() >= 7) {
                    return;
                }
                // Bars exist only for days that hold a number, so a tapped index normally points
                // at a numeric entry in cycle; any index or cast failure is caught below and
                // leaves the labels as they are.
                String s = cycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(s + "次/分钟");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single entry point from the cycle observer: a null cycle blanks every view, otherwise all
     * views are filled from the new cycle.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void clearReport() {
        // Resets the arc to 0 with the same second argument used in updateReport, so the clear
        // also animates.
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

        // Emptying cycle means a later chart-tap event cannot read a previous week's value.
        cycle = new ArrayList<>();
        // Values are cleared in place on the existing BarData so the data set, and with it its
        // styling, stays for the next setChartData call.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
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

        // Clears the advice text, which updateReport fills from report.advice.
        tvSuggestion.setText("");
    }

    private void updateReport(ReportCycle reportCycle) {

        // Status 1 maps to good at arc 80, 0 to fair at 65, -1 to poor at 35, and any other value
        // to excellent at 95.
        int status = reportCycle.health_quality.heart.status;
        switch (status) {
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

        // Narrowed to float before display, so the text is Java's float form, for example 1.0
        // rather than 1.
        float health_index = (float) reportCycle.health_index;
        tvHealthNum.setText(String.valueOf(health_index));
        // Only a status of exactly 0 counts as normal here; any other value gives the abnormal
        // badge and colour.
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

        // The variance index goes through NumberTool.txOne, unlike the health index, which is
        // printed as a raw float.
        tvVarianceNum.setText(NumberTool.txOne((float) reportCycle.health_quality.heart.variance_index));

        if (reportCycle.health_quality.heart.variance_index_status != 0) {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        } else {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        cycle = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        List<HealthStage> healthStageList = new ArrayList<>();
        try {
            // If health_stage is null, addAll throws, the catch leaves the list empty, and the
            // loop below then marks all seven days "*".
            healthStageList.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 按日期把每天的心率对齐到一周七天，无数据的一天记为 "*"
        int position = 0;
        // Each pass of this loop adds exactly one entry to cycle, so it always ends with seven
        // items. Entry i belongs to the day currentDate minus (6 - i), and the chart draws it under
        // xVals[i]. colorList gets a colour only for days with data, one per bar, because the
        // chart colours bars by their order.
        for (int i = 0; i < 7; i++) {
            // Day i of the chart is currentDate minus (6 - i), so i = 6 is currentDate itself and
            // i = 0 is six days before it.
            DateTime dateTime = currentDate.minusDays(6 - i);
            // Once every stage has been matched or passed, the inner loop does not run, so this
            // branch supplies the "*" for that day.
            if (position >= healthStageList.size()) {
                cycle.add("*");
            }
            for (int a = position; a < healthStageList.size(); a++) {
                HealthStage stage = healthStageList.get(a);
                // Stages are matched only by an exact yyyy-MM-dd string, so a date in any other
                // format never matches and its day shows as "*".
                String dateStr = dateTime.toString("yyyy-MM-dd");
                if (stage != null && !TextUtils.isEmpty(stage.date) && stage.date.equals(dateStr)) {
                    cycle.add(stage.heart + "");
                    // A day's bar is orange when its heart rate is outside 60 to 100, and blue
                    // otherwise.
                    if (stage.heart > 100 || stage.heart < 60) {
                        colorList.add(0xFFF4A134);
                    } else {
                        colorList.add(0xFF00A5CD);
                    }
                    // The search resumes after the matched stage, so stages must be in ascending
                    // date order; a stage passed over while looking for a later day is never
                    // revisited. Example: stages only for day 1 and day 3 give cycle = [*, h1, *,
                    // h3, *, *, *] and two colours.
                    position = a + 1;
                    break;
                } else {
                    // Reaching the last stage without a match means this day has no data, and
                    // exactly one "*" is added for it.
                    if (a == (healthStageList.size() - 1)) {
                        cycle.add("*");
                    }
                }
            }
        }

        // colorList holds one colour per non-"*" entry, matching the bars setChartData creates,
        // since it skips "*" values.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, cycle, colorList);
        String data_str = "";
        // Scans from Sunday backwards for the latest day with a non-zero value and shows that
        // day's label and value under the chart. Example: with data only on Tuesday, i stops at 1
        // and the label shows 周二.
        for (int i = xVals.length - 1; i >= 0; i--) {
            data_str = cycle.get(i);
            // Checking "*" first keeps parseInt away from the placeholder; a value of 0 is skipped
            // like a missing day.
            if (!"*".equals(data_str) && Integer.parseInt(data_str) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(data_str + "次/分钟");
                break;
            } else {
                // When no day qualifies, the label falls back to the last weekday and the value is
                // left empty.
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1]);
                    tvChart1.setText("");
                }
            }
        }

        ReportHeart report = reportCycle.health_quality.heart;

        // Only the codes 0, 1 and -1 set the text; any other code leaves whatever text and colour
        // the view already had.
        switch (report.morning_pulse_status) {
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
        tv0.setText(report.morning_pulse + "次/分钟");

        switch (report.average_status) {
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
        tv1.setText(report.average + "次/分钟");

        // Any non-zero code for the lowest rate is shown as abnormal, while the highest-rate
        // switch below handles only 1 and -1.
        switch (report.lowest_status) {
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
            default:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
        }
        tv2.setText(report.lowest + "次/分钟");

        switch (report.highest_status) {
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
        tv3.setText(report.highest + "次/分钟");

        tvSuggestion.setText(report.advice);
    }

    /**
     * Bound by ButterKnife like the fields at the top; their place after the methods makes no
     * difference to binding.
     */
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    /**
     * Fixes the chart's look once: no description, legend, zoom or grid background, with labels
     * only on the bottom x axis and the left y axis.
     */
    private void initChart() {
        Description desc = chart.getDescription();
        desc.setText("");

        chart.setNoDataText("");
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        //设置最大最小值
        xAxis.setLabelCount(7);
        // Limits of -0.5 and 6.5 put the seven bars at x 0 to 6, each with half a slot of margin,
        // so the first and last bars are not cut at the edges.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);

        xAxis.setDrawLabels(true); //显示X轴标签
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);//不避免第一个和最后一个标签被裁剪
        xAxis.setDrawGridLines(false); //x轴网格线
        xAxis.setGranularity(1f);//刻度间隔为1
        xAxis.setGridLineWidth(0f);//网格线宽度为0

        YAxis leftAxis = chart.getAxisLeft();//获取左边Y轴
        leftAxis.setDrawLabels(true); //y轴的数值显示
        // The 200 maximum holds only until the setChartData call below, which replaces it with the
        // computed maximum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200);
        leftAxis.setLabelCount(6);//标签数量
        leftAxis.setDrawAxisLine(false);//y轴线
        leftAxis.setTextColor(0x99000000);
        leftAxis.setDrawGridLines(true);//y轴网格线

        YAxis rightAxis = chart.getAxisRight();//获取右边y轴
        rightAxis.setDrawLabels(false);// 右侧y轴的数值显示
        rightAxis.setDrawAxisLine(false);//y轴
        rightAxis.setDrawGridLines(false);//y轴网格线
        List<Integer> color = new ArrayList<>();
        color.add(0xFF00A5CD);
        // Creates the chart's single data set up front, empty and in one colour, so every later
        // setChartData call takes the update branch.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}, new ArrayList<>(), color);
    }

    /**
     * The title argument is not read; the xVals argument hides the field of the same name, and the
     * x-axis formatter uses the argument.
     */
    private void setChartData(String title, String[] xVals, List<String> yVals, List<Integer> color) {
        float temp;
        int maxData = 100;

        ArrayList<BarEntry> values = new ArrayList<>();

        // A "*" entry is skipped without a BarEntry, but x stays i, so each remaining bar still
        // lands over its own weekday slot.
        for (int i = 0; i < yVals.size(); i++) {
            if ("*".equals(yVals.get(i))) {
                continue;
            }
            // Any other entry must parse as a float; a non-numeric string throws here, outside the
            // try block below.
            temp = Float.parseFloat(yVals.get(i).trim());
            values.add(new BarEntry(i, temp));
            if (temp > maxData) {
                maxData = (int) Math.ceil(temp);
            }
        }
        // With no value above 100, the y axis ends at 100 with steps of 20. Larger values round up
        // to the next multiple of five above them: a maximum of 137 gives zoom 137 / 5 + 1 = 28
        // and a top of 140.
        int zoom = 20;

        if (maxData > 100) {
            zoom = maxData / (5) + 1;
            maxData = zoom * (5);
        }
        YAxis yAxis = chart.getAxisLeft();//获取左边Y轴
        yAxis.setValueFormatter(new ValueFormatter() {
            // 自定义格式
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // Resetting first clears the earlier maximum before the new one is set for this week's
        // data.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(maxData);
        yAxis.setGranularity(zoom);

        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            // 自定义格式
            @Override
            public String getFormattedValue(float value) {
                String showstr = "";
                try {
                    // Negative x values, which the -0.5 axis minimum can produce, get an empty
                    // label; the modulo keeps any index inside the label array.
                    if (value >= 0 && xVals.length > 0) {
                        showstr = xVals[((int) (value % xVals.length))];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return showstr;
            }
        });
        try {
            // Reusing data set 0 keeps the bar width, highlight alpha and value settings chosen at
            // creation; only values and colours change.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet dataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                dataSet.setValues(values);
                dataSet.setColors(color);
                // The refresh is posted through mActivity onto the UI thread; BarData is told of
                // the change first so its bounds are recomputed before the chart relayouts.
                mActivity.runOnUiThread(() -> {
                    ((BarData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // Values are not drawn on bars, and the 0.2 bar width leaves wide gaps between the
                // seven slots.
                BarDataSet dataSet = new BarDataSet(values, "");
                dataSet.setDrawValues(false);
                dataSet.setHighLightAlpha(120);
                dataSet.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                BarData mData = new BarData(dataSets);
                float barWidth = 0.2f;
                mData.setBarWidth(barWidth);
                chart.setBorderWidth(0f);
                chart.setData(mData);
                mActivity.runOnUiThread(() -> {
                    ((BarData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
