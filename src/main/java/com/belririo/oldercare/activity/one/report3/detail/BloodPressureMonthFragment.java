/*
 * Shows one month of blood pressure readings: a month label, the average, highest and lowest
 * systolic/diastolic pairs with status words, an advice text, and a grouped bar chart with one
 * systolic and one diastolic bar per day. Data comes from the activity-scoped ReportViewModel.
 * Each new month cycle runs freshReport, which either fills every view through updateReport or
 * blanks it through clearReport. Tapping a bar does not update the labels directly: it posts an
 * EventBus event with the day index, and receiveEvent reads that index back into xVals, sCycle and
 * dCycle. Other taps post events for the calendar, voice playback and a mode reload, or open a
 * bottom popup that explains one of the three values.
 */
package com.belririo.oldercare.activity.one.report3.detail;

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

import com.github.mikephil.charting.components.LimitLine;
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
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BloodPressureMonthFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Day labels in MM.dd form, one per day of the shown month. Index i matches index i of sCycle
     * and dCycle and chart x position i. It stays null until the first report is built.
     */
    String[] xVals;
    /**
     * Mirrors the view model's elder-mode flag. It starts true and is overwritten in initData.
     */
    boolean elderMode = true;

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;

    @BindView(R.id.tv0Status)
    TextView tv0Status;
    @BindView(R.id.tv0)
    TextView tv0;

    @BindView(R.id.tv1Status)
    TextView tv1Status;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2Status)
    TextView tv2Status;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * 建议
     */
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    @BindView(R.id.tvChart0)
    TextView tvChart0;

    @BindView(R.id.tvChart1)
    TextView tvChart1;

    //data source
    ReportCycle reportCycle;
    /**
     * Taken from a provider bound to the host activity, so its LiveData belongs to the activity
     * rather than to this fragment.
     */
    ReportViewModel reportViewModel;
    /**
     * Start of the displayed month as given by the view model. updateReport counts days forward
     * from it, so it must be set before a month cycle is drawn.
     */
    DateTime currentDate;

    /**
     * Systolic reading for each day as a string, where "*" marks a day with no reading.
     * updateReport and clearReport replace the whole list rather than editing it.
     */
    List<String> sCycle = new ArrayList<>();
    /**
     * Diastolic counterpart of sCycle, with the same length and the same "*" markers.
     */
    List<String> dCycle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_pressure_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View root, Bundle bundle) {

        initChart();
        // A selection is not handled here. It goes out through the event bus and comes back in
        // receiveEvent.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // groupBars moves each bar slightly off its day index. For day 4 the systolic bar
                // sits at 3.95 and the diastolic bar at 4.05, and rounding gives 4 for both.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_PRESSURE, Math.round(e.getX())));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The dashed lines mark the same thresholds updateReport uses for colouring: 60 is the
        // diastolic lower bound, and 90 and 140 bound systolic. They are added after initChart
        // because they go on the left axis it configured.
        addBloodLimit(60, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        addBloodLimit(90, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(140, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
    }

    @Override
    protected void initData() {

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Using the activity as owner gives every fragment that asks for ReportViewModel in this
        // activity the same instance.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        // Reads the flag now because the observer below only fires once the fragment is started.
        // Boolean.TRUE.equals turns a null value into false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });

        //监听月日期变化
        try{
            // getValue can be null before the view model has a month. The NullPointerException is
            // caught and the date label keeps its previous text.
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The callback reads the value back from the LiveData instead of using its parameter. Both
        // hold the same DateTime.
        reportViewModel.getMonthDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try{
                    //赋值给view
                    currentDate = reportViewModel.getMonthDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy.MM"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //监听月数据变化
        reportViewModel.getMonthCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                // Kept in a field so the click handlers and tips can read the latest cycle. A null
                // cycle makes freshReport blank the screen.
                BloodPressureMonthFragment.this.reportCycle = reportCycle;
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
        if (v.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View v) {
        // Voice playback is requested only after a report has arrived. The number in the event is
        // passed on unchanged.
        if (v.getId() == R.id.ivVoice && reportCycle != null) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 18));
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View v) {
        if (v.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }


    /**
     * 显示tip
     *
     * @param v
     */
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View v) {
        // With no report, each tip shows "--", an empty status word and the colour NumberTool
        // returns for status 0. The fourth TipBody argument tells the popup whether data exists.
        if (v.getId() == R.id.llItem0) {
            //平均血压
            String value = "--";
            String special = "";
            if (reportCycle != null) {
                // Only the average uses AVERAGE_PRESSURE wording. Highest and lowest use DEFAULT.
                special = NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE);
            }
            TipBody tipBody = new TipBody(
                    "参考范围：90-140/60-89mmHg",
                    special,
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_average_status),
                    reportCycle != null,
                    "平均血压",
                    reportCycle != null ? reportCycle.health_quality.systolic_pressure.average + "/" + reportCycle.health_quality.diastolic_pressure.average : value,
                    "mmHg",
                    TipContentType.PRESSURE,
                    "　　平均血压通常指的是一个时间段内多次血压测量结果的平均数值，它可以帮助更准确地了解个人的血压状况。血压由两个数值组成：收缩压（心脏收缩时的最高血压值）和舒张压（心脏舒张时的最低血压值）。\n" +
                            "高血压一级（轻度）：\n" +
                            "收缩压：141-159 mmHg之间\n" +
                            "舒张压：90-99 mmHg之间\n" +
                            "高血压二级（中度）：\n" +
                            "收缩压：160-179 mmHg之间\n" +
                            "舒张压：100-109 mmHg之间\n" +
                            "高血压三级（重度）：\n" +
                            "收缩压≥180 mmHg\n" +
                            "舒张压≥110 mmHg\n" +
                            "血压过高可能造成心肌损伤、脑血管问题以及主动脉夹层等情况；血压过低可能导致多器官灌注不足，表现为头晕、乏力等症状，严重时会危及生命。"
            );
            showTip(tipBody);
        } else if (v.getId() == R.id.llItem1) {
            //最高血压
            String value = "--";
            String special = "";
            if (reportCycle != null) {
                special = NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_highest_status, TipStatusType.DEFAULT);
            }
            TipBody tipBody = new TipBody(
                    "参考范围：≤140/89mmHg",
                    special,
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_highest_status),
                    reportCycle != null,
                    "最高血压",
                    reportCycle != null ? reportCycle.health_quality.systolic_pressure.highest + "/" + reportCycle.health_quality.diastolic_pressure.highest : value,
                    "mmHg",
                    TipContentType.PRESSURE,
                    "　　最高血压是指在特定时间段里记录到的单次最高血压值。"
            );
            showTip(tipBody);
        } else if (v.getId() == R.id.llItem2) {
            //最低血压
            String value = "--";
            String special = "";
            if (reportCycle != null) {
                special = NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_lowest_status, TipStatusType.DEFAULT);
            }
            TipBody tipBody = new TipBody(
                    "参考范围：≥90/60mmHg",
                    special,
                    NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.blood_pressure_lowest_status),
                    reportCycle != null,
                    "最低血压",
                    reportCycle != null ? reportCycle.health_quality.systolic_pressure.lowest + "/" + reportCycle.health_quality.diastolic_pressure.lowest : value,
                    "mmHg",
                    TipContentType.PRESSURE,
                    "　　最低血压是指在特定时间段里记录到的单次最低血压值。"
            );
            showTip(tipBody);
        }
    }

    /**
     * A new popup is built on each tap. It closes on an outside touch and cannot be dragged away.
     */
    private void showTip(TipBody tipBody) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), tipBody))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);

        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_PRESSURE) {
            //图表选中某天，显示该天数据
            try {
                if (sCycle == null && sCycle.size() < (int) event.getData()) {
                    return;
                }
                // An index past the lists, or a null xVals before any report, throws here. The
                // catch below leaves both chart labels as they were.
                String s = sCycle.get((int) event.getData());
                tvChart0.setText(xVals[(int) event.getData()]);
                tvChart1.setText(sCycle.get((int) event.getData()) + "/" + dCycle.get((int) event.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void freshReport() {
        // A cycle without health_quality counts as empty. This lets updateReport read
        // health_quality without null checks.
        if (reportCycle != null && reportCycle.health_quality != null) {
            //有数据，显示报告
            updateReport(reportCycle);
        } else {
            //无数据，显示空
            clearReport();
        }
    }

    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        // New empty lists make a later selection event throw and get caught in receiveEvent, so
        // the blanked labels stay blank.
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();

        // Clears the bars in place. Axes, limit lines and formatters set earlier stay in effect.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tv0Status.setText("--");
        // Near-black at about 85% opacity, used for all three empty status labels.
        tv0Status.setTextColor(0xd9000000);
        tv0.setText("--mmHg");

        tv1Status.setText("--");
        tv1Status.setTextColor(0xd9000000);
        tv1.setText("--mmHg");

        tv2Status.setText("--");
        tv2Status.setTextColor(0xd9000000);
        tv2.setText("--mmHg");

        tvSuggestion.setText("");

    }


    private void updateReport(ReportCycle reportCycle) {
        sCycle = new ArrayList<>();
        dCycle = new ArrayList<>();
        List<Integer> sColor = new ArrayList<>();
        List<Integer> dColor = new ArrayList<>();

        //周期
        int daysLength = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[daysLength];
        List<HealthStage> healthStages = new ArrayList<>();
        try {
            // A null health_stage makes addAll throw. The catch leaves the list empty, so every
            // day becomes "*".
            healthStages.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int month = currentDate.getMonthOfYear();

        //显示历史数据
        int healthIndex = 0;
        // Example with readings only on days 3 and 5. Day 1 finds no match and gets "*". Day 3
        // matches stage 0 and sets healthIndex to 1. Day 4 checks only stage 1 and gets "*". Day 5
        // matches it. Day 6 onward takes the shortcut below.
        for (int i = 0; i < daysLength; i++) {
            DateTime dc = currentDate.plusDays(i);
            int day = dc.getDayOfMonth();
            // Single-digit days and months are zero-padded, so day 5 of month 3 becomes 03.05. The
            // month comes from currentDate, not from dc.
            String dayStr = day >= 10 ? String.valueOf(day) : "0" + day;
            xVals[i] = (month > 9 ? String.valueOf(month) : "0" + month) + "." + dayStr;

            // Once every stage is used up, the remaining days get "*" and the default colours
            // without searching.
            if (healthIndex >= healthStages.size()) {
                sCycle.add("*");
                dCycle.add("*");
                sColor.add(0xff927ce1);
                dColor.add(0xff00a5cd);
                continue;
            }
            //寻找数据
            for (int j = healthIndex; j < healthStages.size(); j++) {
                HealthStage healthStage = healthStages.get(j);
                // The stage date must equal this yyyy-MM-dd string exactly. Any other format never
                // matches.
                String datePick = dc.toString("yyyy-MM-dd");
                if (healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(datePick)) {
                    healthIndex = j + 1;
                    //查询到对应的数据
                    sCycle.add(healthStage.systolic_pressure + "");
                    dCycle.add(healthStage.diastolic_pressure + "");

                    int lowS = 90;     //低压
                    int highS = 140;   //高压
                    // Systolic values from 90 to 140 inclusive keep the purple bar. For example,
                    // 141 or 89 turns orange.
                    if (healthStage.systolic_pressure <= highS && healthStage.systolic_pressure >= lowS) {
                        sColor.add(0xff927ce1);
                    } else {
                        sColor.add(0xfff4a134);
                    }

                    lowS = 60;     //低压
                    highS = 89;   //高压
                    // Diastolic values from 60 to 89 inclusive keep the normal colour; anything
                    // outside turns orange.
                    if (healthStage.diastolic_pressure <= highS && healthStage.diastolic_pressure >= lowS) {
                        dColor.add(0xff00a5cd);
                    } else {
                        dColor.add(0xfff4a134);
                    }
                    //找到匹配的数据
                    break;
                } else {
                    // Reached only after the last stage fails to match. Each day therefore adds
                    // exactly one entry, and sCycle, dCycle and xVals keep the same length.
                    if (j == healthStages.size() - 1) {
                        sCycle.add("*");
                        dCycle.add("*");
                        sColor.add(0xff927ce1);
                        dColor.add(0xff00a5cd);
                    }
                }
            }
        }
        setChartData("", xVals, sCycle, dCycle, sColor, dColor);

        //显示最新一天有数据的值
        for (int i = xVals.length - 1; i >= 0; i--) {
            // The "*" checks come first so parseInt never sees the marker. A 0 reading is also
            // treated as no data.
            if (!"*".equals(sCycle.get(i)) && !"*".equals(dCycle.get(i))
                    && Integer.parseInt(sCycle.get(i)) != 0 && Integer.parseInt(dCycle.get(i)) != 0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(sCycle.get(i) + "/" + dCycle.get(i));
                break;
            }
            // If no day has data, the label shows the month's last day with an empty value.
            if (i == 0) {
                tvChart0.setText(xVals[xVals.length - 1]);
                tvChart1.setText("");

            }
        }

        //数据
        ReportPressure s = reportCycle.health_quality.systolic_pressure;
        ReportPressure d = reportCycle.health_quality.diastolic_pressure;
        // Only status 0 is green. Any other value is orange, while the word comes from NumberTool.
        tv0Status.setTextColor(reportCycle.health_quality.blood_pressure_average_status == 0 ? 0xff3da400 : 0xfff4a134);
        tv0Status.setText(NumberTool.getWordStatus(reportCycle.health_quality.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(s.average + "/" + d.average + "mmHg");

        // Only -1, 0 and 1 change the label. Any other value leaves the text and colour from the
        // previous report.
        switch (reportCycle.health_quality.blood_pressure_highest_status) {
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv1Status.setText(NumberTool.getWordStatus(1, TipStatusType.DEFAULT));
                tv1Status.setTextColor(0xfff4a134);
                break;
        }
        tv1.setText(s.highest + "/" + d.highest + "mmHg");

        switch (reportCycle.health_quality.blood_pressure_lowest_status) {
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xff3da400);
                break;
            case 1:
                tv2Status.setText(NumberTool.getWordStatus(1, TipStatusType.DEFAULT));
                tv2Status.setTextColor(0xfff4a134);
                break;
        }
        tv2.setText(s.lowest + "/" + d.lowest + "mmHg");

        // The advice string from the report is shown as is.
        tvSuggestion.setText(reportCycle.health_quality.blood_pressure_advice);
    }


    /**
     * Sets up fixed chart appearance once. setChartData later overrides the y maximum, granularity
     * and formatters on each draw.
     */
    private void initChart() {
        chart.getDescription().setText("");// 数据描述
        chart.setNoDataText("");// 如果没有数据的时候，会显示这个，类似GridView的emptyView

        chart.setPinchZoom(false);// 设置按比例放缩柱状图
        chart.setDrawBarShadow(false);// 是否绘制阴影背景
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        chart.getLegend().setEnabled(false);

        //x轴
        XAxis xAxis = chart.getXAxis();
        // Starts the axis at -0.5 because groupBars begins the first day's group there, so the
        // first pair is not cut off.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);//绘制标签  指x轴上的对应数值
        xAxis.setTextColor(0xffb3b3b3);//字体颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴数据在底部 ！important
        xAxis.setAvoidFirstLastClipping(false);//图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        //左侧 自定义格式
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);//是否显示坐标轴标签  即左侧标签
        leftAxis.setAxisMinimum(0);// 设置y轴的最小值
        //y轴最大值 单位  mmhg
        leftAxis.setAxisMaximum(150f);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);
        //网格线
        leftAxis.setDrawGridLines(true);

        //右侧 自定义格式
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        //先去掉默认数据显示
        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        // Draws an empty chart so the chart has data and formatters before any report arrives.
        setChartData("", new String[]{}, new ArrayList<>(), new ArrayList<>(), colors, colors);
    }


    /**
     * Builds one systolic and one diastolic bar per index from the string lists. It colours each
     * bar from the matching colour list, rescales the left axis and groups the two sets side by
     * side.
     */
    private void setChartData(String title, String[] xVals, List<String> yVals0, List<String> yVals1, List<Integer> s, List<Integer> d) {

        List<BarEntry> values0 = new ArrayList<>();
        List<BarEntry> values1 = new ArrayList<>();

        //自定义规则
        int yMax = 150;
        for (int j = 0; j < yVals0.size(); j++) {
            //一级数据
            if (!yVals0.get(j).equals("*")) {
                int value = Integer.parseInt(yVals0.get(j).trim());
                values0.add(new BarEntry(j, value));
                // Only systolic values can raise the axis maximum, because diastolic readings are
                // expected to be lower.
                if (value > yMax) {
                    yMax = value;
                }
            } else {
                // A "*" day still gets a zero-height bar, so bar positions stay aligned with xVals
                // indices.
                values0.add(new BarEntry(j, 0f));
            }

            //二级数据
            if (!yVals1.get(j).equals("*")) {
                int value = Integer.parseInt(yVals1.get(j).trim());
                values1.add(new BarEntry(j, value));
            } else {
                values1.add(new BarEntry(j, 0f));
            }
        }

        int granularity = 50;
        if (yMax > 150) {
            //最大值向上取整为3的倍数
            granularity = yMax / 3 + 1;
            yMax = granularity * 3;
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        // The automatic maximum is reset before the new fixed value is applied.
        leftAxis.resetAxisMaximum();

        // 设置y轴的最大值
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setGranularity(granularity);

        //x轴
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Written as a negated comparison so that NaN, as well as the -0.5 axis start,
                    // returns an empty label.
                    if (!(value >= 0)) {
                        return "";
                    }
                    if (xVals.length > 0) {
                        // The modulo keeps the index inside xVals for any positive position the
                        // axis asks for.
                        return xVals[(int) (value % xVals.length)];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
        });

        try {
            BarDataSet barDataSet0 = new BarDataSet(values0, "收缩压");
            barDataSet0.setDrawValues(false);//关闭红字  即柱状数值

            barDataSet0.setHighLightAlpha(120);
            // Colours are applied per bar in order, so index j takes s.get(j).
            barDataSet0.setColors(s);

            BarDataSet barDataSet1 = new BarDataSet(values1, "舒张压");
            barDataSet1.setDrawValues(false);//关闭红字  即柱状数值

            barDataSet0.setHighLightAlpha(120);
            barDataSet1.setColors(d);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet0);

            BarData data = new BarData(dataSets);

            // Systolic is added first, so it is drawn as the left bar of each pair.
            data.addDataSet(barDataSet1);

            // With width 0.1 and group space 0.8 in groupBars, each day's group is 0.8 + 2 × 0.1 =
            // 1 x unit wide and starts at -0.5, so day i's pair is centred on x = i.
            data.setBarWidth(0.1f);//设置自定义柱子宽度
            chart.setBorderWidth(0);
            chart.setData(data);
            //组：控制组之间的距离和每组内的柱子之间的距离  确保表中所有数据（组）在应用偏移量之情况下调整后，在轴的最大值内
            data.groupBars(-0.5f, 0.8f, 0);

            // Queues the refresh on the main thread. If this already runs on the UI thread,
            // runOnUiThread executes it at once.
            mActivity.runOnUiThread(() -> {
                ((BarData) chart.getData()).notifyDataChanged();  // let the chart know it's data has changed
                // （ 通知数据已经改变，这一步很重要 ！！！）
                chart.notifyDataSetChanged();
                chart.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //血压参考虚线
    private void addBloodLimit(float value, int color) {
        // The empty label keeps the line unlabelled. The dash pattern draws 8 units and leaves a
        // 4-unit gap.
        LimitLine ll1 = new LimitLine(value, "");
        ll1.enableDashedLine(8f, 4f, 0f);
        ll1.setLineColor(color);
        ll1.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(ll1);
    }


}
