/*
 * Shows one month of heart data for the report screen, all of it read from a ReportViewModel that
 * is shared with the host activity. The month date and the month report cycle arrive through
 * LiveData. Each cycle update goes through freshReport: a null cycle resets every view to
 * placeholders, while a loaded one fills the status arc, the two index numbers, a per-day bar
 * chart and four detail rows. A bar tap posts an EventBus event with the bar's x index, and
 * receiveEvent turns that index into the chart caption. Clicks on the icons and rows build a
 * TipBody, which either opens an explanation screen or a bottom popup.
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

public class NHeartMonthFragment extends MyBaseFragment<BasePresenter> {

    /**
     * Taken from requireActivity(), so this fragment shares one instance with the activity and any
     * sibling fragments that ask for it the same way.
     */
    ReportViewModel reportViewModel;
    /**
     * Month being shown. Day labels start at this date and the day count is computed from it, so
     * it must be set before updateReport runs.
     */
    DateTime currentDate;


    @BindView(R.id.ivVoice)
    ImageView ivVoice;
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
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;


    /**
     * Mirrors the view model's elder-mode LiveData; it is overwritten on each emission.
     */
    boolean elderMode = true;
    /**
     * One string per day, in the same order as xVals: the day's heart value as text, or "*" for a
     * day without data.
     */
    List<String> cycle = new ArrayList<>();
    /**
     * Per-day x-axis labels in MM.dd form; null until the first report or clear, then sized to the
     * month.
     */
    String[] xVals;
    /**
     * Latest month cycle from the view model. Null means no report, which makes the tip builders
     * fall back to "--" values and the voice button do nothing.
     */
    ReportCycle reportCycle ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_heart_month;
    }

    @Override
    protected void initView(Bundle arguments, View rootView, Bundle savedInstanceState) {

        // Installs axes and an empty data set before any data arrives, so every later setChartData
        // call takes the reuse branch.
        initChart();

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is the day index used in setChartData (BarEntry(i, ...)), so
                // receiveEvent can use it to index both xVals and cycle.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MONTH_HEART, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {

        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // The AndroidViewModelFactory is needed so a ViewModel that takes the Application can be
        // built.
        reportViewModel = new ViewModelProvider(requireActivity(), instance)
                .get(ReportViewModel.class);

        // Boolean.TRUE.equals turns a missing (null) value into false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, aBoolean -> elderMode = aBoolean);

        try{
            // Read synchronously before the cycle observer is registered, so currentDate is
            // already set when that observer first calls freshReport. If no date is set yet,
            // toString throws on null, the catch keeps the fragment alive, and the label is left
            // unchanged.
            currentDate = reportViewModel.getMonthDate().getValue();
            reportDate.setText(currentDate.toString("yyyy.MM"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Re-reads the current value instead of using the lambda argument. The effect is the same:
        // the label follows every month change.
        reportViewModel.getMonthDate().observe(this, time -> {
            try{
                currentDate = reportViewModel.getMonthDate().getValue();
                reportDate.setText(currentDate.toString("yyyy.MM"));
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        // Every emission, including null, refreshes the whole report through freshReport.
        reportViewModel.getMonthCycle().observe(this, data -> {
            reportCycle = data;
            freshReport();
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
        if(view.getId() == R.id.reportDate){
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MONTH_CALENDAR, ""));
        }
    }

    @OnClick({ R.id.ivVoice})
    public void onViewClick3(View view) {
        // Voice playback is only requested once a report has loaded.
        if (view.getId() == R.id.ivVoice && reportCycle != null) {
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE,6));
        }
    }


    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if(view.getId() == R.id.llBottom){
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING,""));
        }
    }

    @OnClick({R.id.ivTip0,R.id.ivTip1})
    public void showTips2(View view) {
        switch (view.getId()) {
            case R.id.ivTip0:{
                // With no report, the status text is empty, the colour is taken from status 0, the
                // flag is false and the value shows "--". The value shown is the top-level
                // health_index, while the status comes from the heart section.
                TipBody body = new TipBody("参考范围：0.8≤X<1.2"
                        ,reportCycle!=null? NumberTool.getWordStatus(reportCycle.health_quality.heart.health_index_status,TipStatusType.DEFAULT) : ""
                        ,NumberTool.getColorStatus(reportCycle==null?0:reportCycle.health_quality.heart.health_index_status)
                        ,reportCycle != null
                        ,"心血管健康指数"
                        ,reportCycle!=null?reportCycle.health_index+"":"--"
                        ,""
                        , TipContentType.DEFAULT
                        , ""
                );
                // The tip travels to the explanation screen as JSON in the "data" extra rather
                // than as a popup.
                startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class).putExtra("data",JsonHelp.toJson(body)));
            }
            break;
            case R.id.ivTip1:{
                TipBody body = new TipBody("参考范围：<10"
                        ,reportCycle!=null? NumberTool.getWordStatus(reportCycle.health_quality.heart.variance_index_status,TipStatusType.DEFAULT) : ""
                        ,NumberTool.getColorStatus(reportCycle==null?0:reportCycle.health_quality.heart.variance_index_status)
                        ,reportCycle != null
                        ,"心率变异指数"
                        ,reportCycle!=null?reportCycle.health_quality.heart.variance_index+"":"--"
                        ,""
                        , TipContentType.DEFAULT
                        , "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。"
                );
                // The variance tip uses the same shared popup builder as the detail rows.
                showTip(body);

            }
            break;
        }
    }


    @OnClick({R.id.llItem0,R.id.llItem1,R.id.llItem2,R.id.llItem3})
    public void showTips(View view){
        switch (view.getId()){
            case R.id.llItem0:{
                // The morning pulse and average rows map status words with TipStatusType.PRESSURE,
                // while the lowest and highest rows use DEFAULT.
                TipBody body = new TipBody("参考范围：60-100次/分钟",
                        reportCycle!=null?NumberTool.getWordStatus(reportCycle.health_quality.heart.morning_pulse_status,TipStatusType.PRESSURE):"",
                        NumberTool.getColorStatus(reportCycle==null?0:reportCycle.health_quality.heart.morning_pulse_status),
                        reportCycle!=null,"晨脉",
                        reportCycle!=null?reportCycle.health_quality.heart.morning_pulse+"":"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。" +
                                "老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，" +
                                "如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。"
                );
                showTip(body);
            }
            break;
            case R.id.llItem1:{
                TipBody body = new TipBody("参考范围：60-100次/分钟",
                        reportCycle!=null?NumberTool.getWordStatus(reportCycle.health_quality.heart.average_status,TipStatusType.PRESSURE):"",
                        NumberTool.getColorStatus(reportCycle==null?0:reportCycle.health_quality.heart.average_status),
                        reportCycle!=null,"平均心率",
                        reportCycle!=null?reportCycle.health_quality.heart.average+"":"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。" +
                                "老年人在休息时正常的心跳范围是60至100次/分。"
                );
                showTip(body);
            }break;
            case R.id.llItem2:{
                TipBody body = new TipBody("参考范围：60次/分钟",
                        reportCycle!=null?NumberTool.getWordStatus(reportCycle.health_quality.heart.lowest_status,TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportCycle==null?0:reportCycle.health_quality.heart.lowest_status),
                        reportCycle!=null,"最慢心率",
                        reportCycle!=null?reportCycle.health_quality.heart.lowest+"":"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。"
                );
                showTip(body);
            }
            break;
            case R.id.llItem3:{
                TipBody body = new TipBody("参考范围：100次/分钟",
                        reportCycle!=null?NumberTool.getWordStatus(reportCycle.health_quality.heart.highest_status,TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportCycle==null?0:reportCycle.health_quality.heart.highest_status),
                        reportCycle!=null,"最快心率",
                        reportCycle!=null?reportCycle.health_quality.heart.highest+"":"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。"
                );
                showTip(body);
            }
            break;
        }
    }

    /**
     * Bottom popup that closes on an outside touch and cannot be dragged; its navigation bar is
     * painted white.
     */
    private void showTip(TipBody body){
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), body))
                .show();
    }


    /**
     * Whether the detail block is expanded. Both updateReport and clearReport reset it to false,
     * so each new month starts collapsed.
     */
    boolean showMore = false;
    @OnClick(2131297798)
    public void onShowMore(){
        showMore = !showMore;
        // Flips the state and then redraws, so the toggle text, the arrow and the visibility
        // always agree.
        setDetailList();
    }
    /**
     * Applies showMore to three views at once: the toggle text, the right-hand arrow drawable (up
     * when expanded) and the llInfo visibility.
     */
    private void setDetailList(){
        tvInfo.setText(showMore?"收起":"展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), showMore?R.mipmap.ic_report3_arrow_up:R.mipmap.ic_report3_arrow_down),
                null);
        // GONE rather than INVISIBLE, so the collapsed block takes no layout space.
        llInfo.setVisibility(showMore?View.VISIBLE:View.GONE);
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT3_MONTH_HEART) {
            // Any bad index, or a null xVals before the first report, throws inside this block.
            // The exception is caught and the captions keep their previous text.
            try{
                if(cycle==null&&cycle.size() <= (int) event.getData()) {
                    return;
                }

                // The label shows only when the index is inside xVals; otherwise it is blanked and
                // the value line is still attempted.
                if(xVals.length>(int) event.getData()){
                    tvChart0.setText(xVals[(int) event.getData()]);
                }else{
                    tvChart0.setText("");
                }
                // Bars exist only at days that hold numbers, so a tapped bar normally yields a
                // heart value here, not "*".
                String s = cycle.get((int) event.getData());
                tvChart1.setText(s +
                        "次/分钟");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * The single entry point for redrawing; it chooses placeholders or real data based on
     * reportCycle.
     */
    private void freshReport(){
        if(reportCycle!=null) {
            updateReport(reportCycle);
        }else{
            clearReport();
        }
    }


    private void clearReport(){
        // Animates the arc back down to 0 over 500 ms.
        arcStatusBar.showAnimation(0,500);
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
        // Empty arrays make later chart taps find no label and no value.
        xVals = new String[0];
        cycle = new ArrayList<String>();
        // clearValues drops the data set itself, so the next setChartData sees a data set count of
        // 0 and builds a new set.
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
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

        // Collapses the detail block, matching what updateReport does for real data.
        showMore = false;
        setDetailList();

        tvReason.setText("");
        tvSuggestion.setText("");
    }

    private void updateReport(ReportCycle data){
        // Maps the overall heart status to a label, a colour and an arc percentage. For example,
        // status 0 animates the arc to 65 over 500 ms.
        switch (data.health_quality.heart.status) {
            case -1: {
                tvStatus.setText("较差");
                tvStatus.setTextColor(0xff00a5cd);
                arcStatusBar.showAnimation(35,500);


            }break;
            case 0: {
                tvStatus.setText("一般");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(65,500);
            }break;
            case 1: {
                tvStatus.setText("良好");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(80,500);
            }break;
            // Any value outside -1..1 falls through into case 2; for example, status 5 shows the
            // top label and 95.
            default:
            case 2: {
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(95,500);
            }break;
        }

        // Cast to float before concatenating, so an index of 1 shows as "1.0".
        tvHealthNum.setText((float) data.health_index+"");
        // Only status 0 counts as normal; every other value gets the warning background and the
        // warning colour.
        if(data.health_quality.heart.health_index_status==0){
            tvHealthStatus.setText("正常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_00A5CD));
        }else{
            tvHealthStatus.setText("异常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_F4A134));
        }
        tvHealthStatus.setVisibility(View.VISIBLE);

        // Same rule as the health index: status 0 is normal, anything else is a warning.
        tvVarianceNum.setText(NumberTool.txOne((float) data.health_quality.heart.variance_index));
        if(data.health_quality.heart.variance_index_status==0){
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_00A5CD));
        }else{
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        // Rebuilt from scratch for each report, so it always has exactly one entry per day.
        cycle = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        // Gives the month length when currentDate is the first of the month. For example, 1 April
        // plus one month is 1 May, minus one day is 30 April, so there are 30 days.
        int days = currentDate.plusMonths(1).minusDays(1).getDayOfMonth();
        xVals = new String[days];
        // A copy of the stage list. If health_stage is null, addAll throws, the catch leaves this
        // list empty, and every day becomes "*".
        List<HealthStage> healthStages = new ArrayList<>();
        try{
            healthStages.addAll(data.health_quality.health_stage);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Month number of currentDate, used in every label. All labels assume the days stay inside
        // this month.
        int month = currentDate.getMonthOfYear();
        // healthStages is walked in date order; c marks the first stage not yet matched to a day
        for (int j = 0, c=0; j <days; j++) {
            DateTime day = currentDate.plusDays(j);
            int d = day.getDayOfMonth();
            // Month and day are zero-padded to two digits; for example, April 5 gives "04.05".
            xVals[j] = (month>9?month+"":"0"+month)
                    + "."
                    + (d>=10?d+"":"0"+d);

            // Every day adds exactly one entry to cycle, so it stays the same length as xVals;
            // colors gets one per bar (days with data only), the order the chart colours them in.
            // The "*" here covers days after all stages are used up, and also an empty stage list,
            // where the inner loop does not run.
            if(c>=healthStages.size()){
                cycle.add("*");
            }
            // Scans from c to find a stage dated on this day. Example with stages on the 2nd and
            // 4th: day 1 hits the last stage without a match and gets "*"; day 2 matches and sets
            // c=1; day 3 gets "*"; day 4 matches and sets c=2; from then on c equals the size, so
            // every later day gets "*".
            for (int k = c; k< healthStages.size(); k++) {
                HealthStage healthStage = healthStages.get(k);
                String date = day.toString("yyyy-MM-dd");
                // Stages are compared as yyyy-MM-dd text; null stages and stages with empty dates
                // never match.
                if(healthStage!=null && !TextUtils.isEmpty(healthStage.date)&& healthStage.date.equals(date)){
                    cycle.add(healthStage.heart + "");
                    // Values outside 60..100 get the warning colour. For example, 58 or 101 is
                    // orange-toned and 72 is blue.
                    if(healthStage.heart>100 || healthStage.heart<60){
                        colors.add(0xfff4a134);
                    }else {
                        colors.add(0xff00a5cd);
                    }
                    // Moves past the matched stage so later days never rescan it.
                    c=k+1;
                    break;
                }else if(k==healthStages.size()-1){
                    cycle.add("*");
                }
            }
        }


        // The first argument is not read by setChartData.
        setChartData("", xVals, cycle,colors);
        // Walks back from the last day to caption the most recent day with a non-zero value. For
        // example, data ending on the 20th of a 30-day month shows the 20th's label and value.
        for (int i = xVals.length - 1; i >= 0; i--) {
            String s = cycle.get(i);
            if(!"*".equals(s) && Integer.parseInt(s) !=0) {
                tvChart0.setText(xVals[i]);
                tvChart1.setText(s + "次/分钟");
                break;
            }else if(i==0){
                tvChart0.setText(xVals[xVals.length-1]);

                tvChart1.setText("");
            }
        }


        // For this switch, average_status and highest_status, a value outside the listed cases
        // leaves the status text and colour from the previous report or clear.
        switch (data.health_quality.heart.morning_pulse_status){
            case -1:{
                tv0Status.setText("偏低");
                tv0Status.setTextColor(0xfff4a134);
            }break;
            case 0:{
                tv0Status.setText("正常");
                tv0Status.setTextColor(0xff3da400);
            }break;
            case 1: {
                tv0Status.setText("偏高");
                tv0Status.setTextColor(0xfff4a134);
            }break;
        }
        tv0.setText(data.health_quality.heart.morning_pulse+"次/分钟");



        switch (data.health_quality.heart.average_status){
            case -1:{
                tv1Status.setText("偏低");
                tv1Status.setTextColor(0xfff4a134);
            }break;
            case 0:{
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xff3da400);
            }break;
            case 1: {
                tv1Status.setText("偏高");
                tv1Status.setTextColor(0xfff4a134);
            }break;
        }
        tv1.setText(data.health_quality.heart.average+"次/分钟");


        // Only 0 counts as normal here; every other value, including -1, falls into the warning
        // branch.
        switch (data.health_quality.heart.lowest_status) {
            case 0: {
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xff3da400);
            }break;
            default:
            case 1: {
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
            }break;
        }
        tv2.setText(data.health_quality.heart.lowest+"次/分钟");

        // Both -1 and 1 show the same warning text.
        switch (data.health_quality.heart.highest_status) {
            case -1:{
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xfff4a134);
            }break;
            case 0: {
                tv3Status.setText("正常");
                tv3Status.setTextColor(0xff3da400);
            }break;
            case 1: {
                tv3Status.setText("异常");
                tv3Status.setTextColor(0xfff4a134);
            }break;
        }
        tv3.setText(data.health_quality.heart.highest+"次/分钟");

        // Collapses the detail block again so a new month never opens expanded.
        showMore = false;
        setDetailList();

        // The analysis and advice texts are shown as received.
        tvReason.setText(data.health_quality.heart.analysis);
        tvSuggestion.setText(data.health_quality.heart.advice);
    }


    /**
     * One-time chart setup: fixed scale, no zoom, no legend, and labels on the bottom axis only.
     */
    private void initChart() {

        // 图表描述
        chart.getDescription().setText("");
        chart.setNoDataText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        chart.getLegend().setEnabled(false);


        XAxis xAxis = chart.getXAxis();
        // Starting the axis at -0.5 leaves half a slot before the first bar, which sits at x=0.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴的显示位置
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole-number positions, so each label lines up with
        // one day index.
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        // setChartData replaces this maximum on every data update.
        leftAxis.setAxisMaximum(200);
        leftAxis.setLabelCount(6);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);

        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        String[] xVals = new String[0];
        List<String> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);

        // No data set exists yet, so this call creates it and fixes the bar width and the
        // no-values setting for every later update.
        setChartData("",xVals,values,colors);
    }

    /**
     * Turns per-day strings into bars, rescales the left axis to fit, and either refreshes the
     * existing data set or creates the first one.
     */
    private void setChartData(String qxVal, String[] xVals, List<String> values,List<Integer> colors) {
        List<BarEntry> entries = new ArrayList<>();
        // The axis never goes below 100; only larger values extend it.
        int maxValue = 100;
        for (int i = 0; i < values.size(); i++) {
            if(!"*".equals(values.get(i))) {
                // "*" entries are skipped above, so each remaining string must parse as a number.
                float val = Float.parseFloat(values.get(i).trim());

                // The x position is the list index, so gaps stay where the days without data are
                // and x maps back to xVals.
                entries.add(new BarEntry(i, val));
                if (val > maxValue) {
                    maxValue = (int) Math.ceil(val);
                }
            }
        }

        int space = 20;
        // Rounds the maximum up to the next multiple of 5 and uses one fifth of it as the step.
        // For example, a peak of 143 gives a block of 29, an axis maximum of 145 and a step of 29;
        // with peaks up to 100 the scale is 0-100 in steps of 20.
        if(maxValue>100) {
            int block = maxValue / 5 + 1;
            maxValue = block * 5;
            space = block;
        }


        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ""+(int) value;
            }
        });
        // Clears the previous maximum before setting the new one, so the axis follows this data
        // set.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(maxValue);
        yAxis.setGranularity(space);//一格等于几


        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative positions, such as the -0.5 axis start, get no label.
                if(value >=0)
                    try{
                        // The modulo keeps the index inside the array; for example, position 3
                        // with 30 labels gives xVals[3].
                        if(xVals.length>0)
                            return xVals[(int)(value % xVals.length)];
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                return "";
            }
        });


        try {
            // Reuses the single data set, keeping the width and style set when it was created.
            if (chart.getData() != null &&
                    ((BarData) chart.getData()).getDataSetCount() > 0) {
                BarDataSet set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set.setValues(entries);
                set.setColors(colors);
                // The chart refresh runs through the activity's UI-thread queue.
                mActivity.runOnUiThread(() -> {
                    ((BarData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            } else {
                // 创建一个数据集,并给它一个类型
                BarDataSet set = new BarDataSet(entries, "");
                // Values are never drawn above the bars, and a highlighted bar uses alpha 120.
                set.setDrawValues(false);
                set.setHighLightAlpha(120);
                // MPAndroidChart applies colours to entries in order, repeating the list; colours
                // holds one entry per matched day, so each bar gets its own colour.
                set.setColors(colors);


                // 把数据集添加到数据集合
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                //创建一个数据集的数据对象
                BarData data = new BarData(dataSets);
                // Bars fill 0.2 of each one-unit slot.
                data.setBarWidth(0.2f);
                chart.setBorderWidth(0);
                chart.setData(data);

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
