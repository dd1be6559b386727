/*
 * Shows a one-year heart report as a fragment that reads its year and monthly figures from the
 * view model it shares with its host activity. Each new year cycle either fills the views or
 * resets them to placeholders. The cycle's stages become one string per month in `cycle`, which
 * feeds a 12-slot bar chart. Tapping a bar posts an EventBus event that `receiveEvent` handles to
 * update the two captions under the chart. Other taps open tip popups or an explain screen, or
 * post events asking for the year calendar, voice playback or a mode update.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class HeartYearFragment extends MyBaseFragment<BasePresenter> {
    /**
     * Obtained in initData from the activity-scoped provider, so it is the same instance the host
     * activity and any sibling fragments use.
     */
    ReportViewModel reportViewModel;
    boolean elderMode = true;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.reportDate)
    TextView reportDate;
    /**
     * First month of the twelve-month window, taken from the view model's year date; while it is
     * null, updateReport builds no months and the chart stays empty.
     */
    DateTime currentDate;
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
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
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
    @BindView(R.id.tv3Status)
    TextView tv3Status;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * One string per month: the heart value as digits, or "*" for a month without data. A list
     * index is both the bar's x value and an index into xVals. The list is replaced on every
     * update or clear, and receiveEvent reads it.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Month labels used for the x axis and for the caption under the chart; bar x values 0..11 map
     * to these by position.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Latest value from the year cycle LiveData. Null means no report, in which case the tips show
     * "--" and the voice button does nothing.
     */
    ReportCycle reportCycle;

    @Override
    protected void initView(Bundle bundle, View binding, Bundle args) {
        // initChart installs an empty data set, so the first setChartData call from updateReport
        // takes the branch that reuses the existing set.
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Posts the tapped bar's x index, which is the month position in cycle.
                // receiveEvent in this fragment handles that code and turns the index into the
                // caption texts.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_HEART, (int)e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });

    }

    @Override
    protected void initData() {
        // Scoping to requireActivity() rather than the fragment is what lets this fragment see the
        // same LiveData values the activity sets.
        ViewModelProvider.Factory factory =  ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);

        // Boolean.TRUE.equals reads a null LiveData value as false instead of failing on unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, aBoolean -> elderMode = aBoolean);

        // getValue() can still be null here; toString then throws, and the catch leaves the date
        // text as it was.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getYearDate().observe(this, item -> {
            try {
                // Reads the LiveData again instead of using item; on dispatch both hold the same
                // DateTime.
                currentDate = reportViewModel.getYearDate().getValue();
                reportDate.setText(currentDate.toString("yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Every emitted cycle, including null, is stored and redrawn at once, so the views always
        // match the latest value.
        reportViewModel.getYearCycle().observe(this, item -> {
            reportCycle = item;
            freshReport();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_heart_year;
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

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.reportDate})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.reportDate:
                // The payload is empty; only the event code tells the receiver to open the year
                // calendar.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR,""));
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivVoice})
    public void onViewClick3(View v) {
        switch (v.getId()) {
            case R.id.ivVoice:
                // Without a loaded cycle there is nothing to read aloud, so the tap is dropped.
                if (reportCycle == null) {
                    return;
                }
                //播放音频
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 7));

                break;
        }
    }
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.llBottom})
    public void onViewClick2(View v) {
        switch (v.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING,""));
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.llItem0, R.id.llItem1, R.id.llItem2, R.id.llItem3})
    public void showTips(View v) {
        switch (v.getId()) {
            case R.id.llItem0:
                // Each tip guards every reportCycle access. With no report, the status word is "",
                // the colour status is 0, the flag is false and the value is "--". The reference
                // range and explanation text are fixed. The first two tips use
                // TipStatusType.PRESSURE for the status word; the other two use DEFAULT.
                showTip(new TipBody("参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.morning_pulse_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.morning_pulse_status),
                        reportCycle != null, "晨脉", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.morning_pulse) : "--",
                        "次/分钟", TipContentType.DEFAULT, "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。"));
                break;
            case R.id.llItem1:
                showTip(new TipBody("参考范围：60-100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.average_status, TipStatusType.PRESSURE) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.average_status),
                        reportCycle != null, "平均心率", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.average) : "--",
                        "次/分钟", TipContentType.DEFAULT, "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。"));
                break;
            case R.id.llItem2:
                showTip(new TipBody("参考范围：60次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.lowest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.lowest_status),
                        reportCycle != null, "最慢心率", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.lowest) : "--",
                        "次/分钟", TipContentType.DEFAULT, "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。"));
                break;
            case R.id.llItem3:
                showTip(new TipBody("参考范围：100次/分钟",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.highest_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.highest_status),
                        reportCycle != null, "最快心率", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.highest) : "--",
                        "次/分钟", TipContentType.DEFAULT, "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。"));
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivTip0, R.id.ivTip1})
    public void showTips2(View v) {
        switch (v.getId()) {
            case R.id.ivTip0:
                // Unlike the other tips, the health index opens a full activity. The TipBody is
                // passed as JSON under the "data" extra, and its value comes from
                // reportCycle.health_index, not from the heart object.
                Intent intent = new Intent(requireActivity(), CardiovascularHealthExplainActivity.class);
                TipBody body = new TipBody("参考范围：0.8≤X<1.2",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.health_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.health_index_status),
                        reportCycle != null, "心血管健康指数", reportCycle != null ? String.valueOf(reportCycle.health_index) : "--",
                        "", TipContentType.DEFAULT, "");
                intent.putExtra("data", JsonHelp.toJson(body));
                startActivity(intent);
                break;
            case R.id.ivTip1:
                showTip(new TipBody("参考范围：<10",
                        reportCycle != null ? NumberTool.getWordStatus(reportCycle.health_quality.heart.variance_index_status, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportCycle == null ? 0 : reportCycle.health_quality.heart.variance_index_status),
                        reportCycle != null, "心率变异指数", reportCycle != null ? String.valueOf(reportCycle.health_quality.heart.variance_index) : "--",
                        "", TipContentType.DEFAULT, "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。"));
                break;
        }
    }

    /**
     * Bottom sheet with a shadowed background, closed by touching outside and not draggable; the
     * navigation bar is set to the white colour resource while it shows.
     */
    private void showTip(TipBody body) {
        new XPopup.Builder(requireContext()).hasShadowBg(true).dismissOnTouchOutside(true).enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), body))
                .show();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case EventCode.EVENTBUS_REPORT3_YEAR_HEART:
                try {
                    // The guard keeps get() inside the list. Because bars exist only for months
                    // with data, a real tap always lands on a month whose string is digits. A
                    // payload that is not an Integer makes the cast throw, and the catch handles
                    // it.
                    if (cycle == null || cycle.size() <= (int)event.getData()) {
                        return;
                    }
                    // xVals and cycle both hold at most 12 items, so this branch normally picks
                    // the label. For example, index 3 gives "4月", and the value line becomes
                    // cycle.get(3) + "次/分钟".
                    if(xVals.length>(int)event.getData()) {
                        tvChart0.setText(xVals[(int) event.getData()] +"月");
                    }else {
                        tvChart0.setText("");
                    }
                    String data = cycle.get((int) event.getData());
                    tvChart1.setText(data + "次/分钟");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only an explicit null clears the screen; any non-null cycle goes through the full fill in
     * updateReport.
     */
    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    /**
     * 内容清空
     */
    private void clearReport() {
        // Animates the arc back to 0, using the same 500 duration argument that updateReport uses.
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

        //柱状图
        cycle = new ArrayList<>();
        // BarData.clearValues removes the data sets themselves, so getDataSetCount() becomes 0.
        // The next setChartData call then builds a fresh BarDataSet instead of reusing one.
        if (chart.getData() != null) {
            BarData data = chart.getData();
            data.clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }


        // Every per-metric row goes back to the "--" placeholder with the neutral text colour.
        // updateReport's switches skip unknown status codes, and in that case these placeholders
        // stay on screen.
        tv0Status.setText("--");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--" + "次/分钟");
        tv1Status.setText("--");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--" + "次/分钟");
        tv2Status.setText("--");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--" + "次/分钟");
        tv3Status.setText("--");
        tv3Status.setTextColor(0xD9000000);
        tv3.setText("--" + "次/分钟");

        tvSuggestion.setText("");

    }

    /**
     * 内容填充(心血管数据)
     */
    private void updateReport(ReportCycle reportCycle) {

        // Only 1, 0 and -1 have their own branch; any other status code falls to default, which
        // sets the highest arc value (95). For example, status 2 shows "优秀" with an arc of 95.
        int newStatus = reportCycle.health_quality.heart.status;
        switch (newStatus) {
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
        // Shown as a float string, so a health_index of 1 appears as "1.0".
        float health_index = (float) reportCycle.health_index;
        tvHealthNum.setText(String.valueOf(health_index));
        // Only status 0 counts as normal; any non-zero code, positive or negative, switches both
        // the badge and the number colour to the abnormal style.
        if (reportCycle.health_quality.heart.health_index_status == 0) {
            tvHealthStatus.setText("正常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));// 心血管健康指数
        } else {
            tvHealthStatus.setText("异常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));// 心血管健康指数
        }
        tvHealthStatus.setVisibility(View.VISIBLE);
        tvVarianceNum.setText(NumberTool.txOne((float) reportCycle.health_quality.heart.variance_index));
        if (reportCycle.health_quality.heart.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));//心率变异指数
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        //柱状图
        cycle = new ArrayList<>();

        List<Integer> colorList = new ArrayList<>();
        List<HealthStage> healthStageList = new ArrayList<>();
        // A null health_stage makes addAll throw. The catch leaves the list empty, so every month
        // becomes "*" and no bar is drawn.
        try {
            healthStageList.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 按月份匹配数据，无数据的月份记为 "*"
        int index = 0;
        // Builds exactly 12 entries, one per month starting at currentDate, when currentDate is
        // set; if it is null, cycle stays empty. The labels "1".."12" in xVals line up only when
        // currentDate falls in January. Months with no matching stage are recorded as "*".
        // colorList holds one colour per bar (months with data only), because the chart colours
        // bars by their order.
        for (int i = 0; i < 12; i++) {
            if (currentDate != null) {
                DateTime time = currentDate.plusMonths(i);
                // Once every stage is used, the inner loop cannot run, so the month gets its "*"
                // here.
                if (index >= healthStageList.size()) {
                    cycle.add("*");
                }
                // Stages are matched in list order, starting after the last match. For a window
                // starting 2023-01 with stages [2023-01, 2023-03]: Jan matches j=0 and sets index
                // to 1. Feb fails at j=1, which is the last stage, so it gets "*". Mar matches
                // j=1. Apr to Dec get "*" from the check above. A stage that a later match skips
                // over is never used.
                for (int j = index; j < healthStageList.size(); j++) {
                    HealthStage healthStage = healthStageList.get(j);
                    // Dates compare as "yyyy-MM" strings, so a stage's date must use exactly that
                    // form to match.
                    if ((healthStage != null && !TextUtils.isEmpty(healthStage.date) && healthStage.date.equals(time.toString("yyyy-MM")))) {
                    } else {
                        // A month gets its "*" only after the whole remaining list fails to match,
                        // so each month adds exactly one entry.
                        if (j == healthStageList.size() - 1){
                            cycle.add("*");
                        }
                        continue;
                    }
                    cycle.add(healthStage.heart + "");
                    // Values outside 60..100 get the warning colour; both ends count as in range,
                    // so 60 and 100 get the normal colour while 59 and 101 do not.
                    if (healthStage.heart > 100 || healthStage.heart < 60) {
                        colorList.add(0xFFF4A134);
                    } else {
                        colorList.add(0xFF00A5CD);
                    }
                    // The next month's scan starts after the matched stage, which keeps the walk
                    // linear for date-ordered stages.
                    index = j + 1;
                    break;
                }
            }

        }
        // setChartData skips the "*" entries but keeps their positions, so a bar's x is still its
        // month index.
        setChartData("", xVals, cycle, colorList);
        // Walks back from December to find the latest month with a value, which sets the default
        // captions. For example, with ["70","*","80","*",…] it stops at i=2 and shows "3月" and
        // "80次/分钟". If no month qualifies, the label falls back to the last month and the value is
        // left blank. The "*" test comes first, so parseInt only sees digit strings.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String data = i < cycle.size() ? cycle.get(i) : "*";
            if (!"*".equals(data) && Integer.parseInt(data) != 0) {//取最后一个不为0的月份，防止数据为空后，月份显示不对
                tvChart0.setText(xVals[i] + "月");
                tvChart1.setText(data + "次/分钟");
                break;
            } else {
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1] + "月");
                    tvChart1.setText("");
                }
            }
        }

        ReportHeart heart = reportCycle.health_quality.heart;
        // Codes outside 1, 0 and -1 match no case here, so the row keeps whatever status text it
        // showed before.
        switch (heart.morning_pulse_status) {
            case 1:
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xFF3DA400);
                break;
            case -1:
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xFFf4a134);
                break;
        }
        // %s formats the number with its own toString, so the value appears exactly as the model
        // holds it.
        tv0.setText(String.format("%s次/分钟", heart.morning_pulse));
        switch (heart.average_status) {
            case 1:
                tv1Status.setText("偏高");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
            case -1:
                tv1Status.setText("偏低");
                tv1Status.setTextColor(0xFFf4a134);
                break;

        }
        tv1.setText(String.format("%s次/分钟", heart.average));
        // 最慢心率
        if (heart.lowest_status != 0) {
            tv2Status.setText("异常");
            tv2Status.setTextColor(0xFFF4A134);
        } else {
            tv2Status.setText("正常");
            tv2Status.setTextColor(0xFF3DA400);
        }
        tv2.setText(String.format("%s次/分钟", heart.lowest));

        // Both 1 and -1 show the same abnormal text and colour; any other code leaves the previous
        // text.
        switch (heart.highest_status) {
            case -1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xFF3DA400);
                break;
            case 1:
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xFFF4A134);
                break;

        }
        tv3.setText(String.format("%s次/分钟", heart.highest));
        tvSuggestion.setText(heart.advice);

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
        // Twelve labels across -0.5..11.5 put each bar at x = 0..11 in the middle of its own slot
        // with half a slot of padding at each end. Granularity 1 keeps exactly one label per
        // month.
        xAxis.setLabelCount(12);
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawLabels(true);
        // The 0..200 range only holds until the first setChartData call, which replaces the
        // maximum and the granularity.
        axisLeft.setAxisMinimum(0);
        axisLeft.setAxisMaximum(200);
        axisLeft.setLabelCount(6);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(0x99000000);
        axisLeft.setDrawGridLines(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);


        // Starting with one empty data set means later calls can update data set 0 in place, until
        // clearReport removes it.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFF00A5CD);
        setChartData("", new String[]{},
                new ArrayList<>(), colorList);
    }

    /**
     * 为柱状图设置数据
     *
     * @param y      文字提示文字
     * @param xVals  x轴数据
     * @param cycle  y轴数据
     * @param colors 颜色
     */
    private void setChartData(String y, String[] xVals, List<String> cycle, List<Integer> colors) {

        List<BarEntry> values = new ArrayList<>();
        // The axis never drops below 100. The first value above 100 raises the maximum to its
        // ceiling.
        int yMax = 100;
        for (int i = 0; i < cycle.size(); i++) {
            if (!"*".equals(cycle.get(i))) {
                float weight = Float.parseFloat(cycle.get(i).trim());
                values.add(new BarEntry(i, weight));
                if (weight > yMax) {
                    yMax = (int) Math.ceil(weight);
                }
            }
        }
        int interval = 20;
        // The axis is rounded up to five equal steps. For example, a maximum of 137 gives interval
        // 137/5+1 = 28 and yMax 140. With no value above 100, the axis keeps steps of 20 up to
        // 100.
        if (yMax > 100) {
            interval = yMax / 5 + 1;
            yMax = interval * 5;
        }

        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are cut to whole numbers, so a 28-step axis reads 0, 28, 56 and so on.
                return "" + (int) value;
            }

        });
        // Resetting before setting makes the new maximum replace any earlier fixed value.
        leftAxis.resetAxisMaximum();//重置 y轴最大值
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setGranularity(interval);//设置y轴的间隔

        XAxis xAxis = chart.getXAxis();
        // A new formatter is installed on each call and captures this call's xVals, so the labels
        // follow the latest array. initChart passes an empty array, which blanks every label until
        // real data arrives.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative positions, such as the -0.5 axis start, get no label; the modulo keeps
                // an index inside the array even past 11.
                if (value >= 0) {
                    try {
                        if (xVals.length > 0) {
                            return xVals[((int) value) % xVals.length];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }

        });

        try {
            // Reuses the first data set when it exists and swaps in the new entries and colours.
            // Bar colours are assigned by entry order, which is why updateReport adds a colour
            // only for months that have a bar.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(colors);
                // The redraw goes through Activity.runOnUiThread, which runs it at once on the
                // main thread and posts it from any other thread.
                mActivity.runOnUiThread(() -> {
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {

                // Build path, used after clearReport has removed the data sets: values are hidden,
                // tapped bars are highlighted at alpha 120, and each bar takes 0.2 of its slot's
                // width.
                BarDataSet set1 = new BarDataSet(values, y);

                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);
                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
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
