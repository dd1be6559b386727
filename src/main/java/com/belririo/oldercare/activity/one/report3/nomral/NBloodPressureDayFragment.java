/*
 * Shows one day's blood pressure report from a ReportViewModel that is shared with the host
 * activity. Each ReportDay it emits is decoded into two per-minute lists, systolic in moveBeans
 * and diastolic in moveBeans2, and plotted as two line sets over dashed reference lines. The
 * average, highest and lowest summaries with their status words are filled from the same report.
 * Tapping a chart point posts an event through EventBusUtils, and receiveEvent reads that index
 * back from both lists, so list index, chart x and minute offset must stay aligned. A null report
 * clears everything, and taps on the date, voice, bottom bar and items post events or open a
 * TipBody popup.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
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
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 血压
 */
public class NBloodPressureDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.chart)
    LineChartCustom chart;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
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
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    boolean elderMode = true;
    /**
     * Systolic readings, one per minute after bed_time; index i is chart x value i. Replaced,
     * never mutated, on every refresh.
     */
    List<MoveBean> moveBeans = new ArrayList<>();
    /**
     * Diastolic readings on the same per-minute timeline as moveBeans, read by the same index.
     */
    List<MoveBean> moveBeans2 = new ArrayList<>();
    ReportViewModel reportViewModel;

    /**
     * Latest report from the view model; null means no report, and the click handlers fall back to
     * placeholders then.
     */
    ReportDay reportDay;

    /**
     * Whether the detail block is expanded; reset to collapsed on every refresh or clear.
     */
    boolean showMore = false;

  
    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {
        ChartUtils.initLineChart(chart,false,14);
        // The selection is not drawn here: it is posted as an event carrying the x index, and
        // receiveEvent updates the labels from the lists.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The int cast is exact because setChartData uses integer list indices as x
                // values.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT_DAY_BLOOD,(int)e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Reference lines go on the left axis once, here; addLimitLine adds to the axis, so
        // calling this again would draw duplicates.
        addBloodLimit(60,ContextCompat.getColor(requireContext(),R.color.color_5797F3));
        addBloodLimit(90,ContextCompat.getColor(requireContext(),R.color.color_927CE1));
        addBloodLimit(140,ContextCompat.getColor(requireContext(),R.color.color_927CE1));

    }



    @Override
    protected void initData() {
        // Scoped to the activity so this fragment sees the same report, date and mode as its
        // siblings.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(),ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()));
        reportViewModel = viewModelProvider.get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a not-yet-set (null) value into false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // Every emission replaces reportDay and redraws; a null emission clears the screen.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportDay) {
                NBloodPressureDayFragment.this.reportDay = reportDay;
                freshReport();
            }
        });
        // The catch covers a date that is not set yet; dashes in the date become dots for display.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-","."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    reportDate.setText(s.replace("-","."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_pressure_day;
    }

    /**
     * Handles chart selections posted from initView; the event data is the selected list index.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if(event.getCode() == EventCode.EVENTBUS_REPORT_DAY_BLOOD){
            try {
                // Only moveBeans is bounds-checked; an index past a shorter moveBeans2 throws
                // inside the try, and the catch leaves the labels as they were.
                if(moveBeans == null || moveBeans.size() <= (int)event.getData()){
                    return;
                }
                MoveBean moveBean = moveBeans.get((int)event.getData());
                MoveBean moveBean2 = moveBeans2.get((int)event.getData());
                // Casts drop any fraction, giving text like "128/82mmHg".
                tvChart1.setText((int)moveBean.getMoveNum() +"/" + (int) moveBean2.getMoveNum() +"mmHg");
                tvChart0.setText(moveBean.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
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
    @OnClick({R.id.reportDate})
    public void onClickView(View view){
        if(view.getId() == R.id.reportDate){
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR,""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view){
        if(view.getId() == R.id.ivVoice && reportDay != null){
            // Posted only once a report is loaded, so there is something to read aloud.
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE,16));
        }
    }

    /**
     * Works without a report too: the popup then gets an empty status word, the colour for code 0,
     * hadStatus false and "--" as its value.
     */
    @OnClick({ R.id.llItem0, R.id.llItem1, R.id.llItem2})
    public void showTips(View view){
        TipBody tipBody = null;
        switch (view.getId()){
            case R.id.llItem0:
                // Only the average uses the AVERAGE_PRESSURE wording; highest and lowest use
                // DEFAULT.
                tipBody = new TipBody("参考范围：90-140/60-89mmHg",reportDay != null ? NumberTool.getWordStatus(reportDay.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE):"",NumberTool.getColorStatus(reportDay == null? 0:reportDay.blood_pressure_average_status),reportDay != null,"平均血压",reportDay != null ? reportDay.systolic_pressure.average+"/"+reportDay.diastolic_pressure.average:"--","mmHg",TipContentType.PRESSURE,"　　平均血压通常指的是一个时间段内多次血压测量结果的平均数值，它可以帮助更准确地了解个人的血压状况。血压由两个数值组成：收缩压（心脏收缩时的最高血压值）和舒张压（心脏舒张时的最低血压值）。\n" +
                        "高血压一级（轻度）：\n" +
                        "收缩压：141-159 mmHg之间\n" +
                        "舒张压：90-99 mmHg之间\n" +
                        "高血压二级（中度）：\n" +
                        "收缩压：160-179 mmHg之间\n" +
                        "舒张压：100-109 mmHg之间\n" +
                        "高血压三级（重度）：\n" +
                        "收缩压≥180 mmHg\n" +
                        "舒张压≥110 mmHg\n" +
                        "血压过高可能造成心肌损伤、脑血管问题以及主动脉夹层等情况；血压过低可能导致多器官灌注不足，表现为头晕、乏力等症状，严重时会危及生命。");
                break;
            case R.id.llItem1:
                tipBody = new TipBody("参考范围：≤140/89mmHg",reportDay != null ? NumberTool.getWordStatus(reportDay.blood_pressure_highest_status,TipStatusType.DEFAULT):"",NumberTool.getColorStatus(reportDay == null? 0:reportDay.blood_pressure_highest_status),reportDay != null,"最高血压",reportDay != null ? reportDay.systolic_pressure.highest+"/"+reportDay.diastolic_pressure.highest:"--","mmHg",TipContentType.PRESSURE,"　　最高血压是指在特定时间段里记录到的单次最高血压值。");
                break;
            case R.id.llItem2:
                tipBody = new TipBody("参考范围：≥90/60mmHg",reportDay != null ? NumberTool.getWordStatus(reportDay.blood_pressure_lowest_status,TipStatusType.DEFAULT):"",NumberTool.getColorStatus(reportDay == null? 0:reportDay.blood_pressure_lowest_status),reportDay != null,"最低血压",reportDay != null ? reportDay.systolic_pressure.lowest+"/"+reportDay.diastolic_pressure.lowest:"--","mmHg",TipContentType.PRESSURE,"　　最低血压是指在特定时间段里记录到的单次最低血压值。");
                break;
        }
        if (tipBody != null) {
            showTip(tipBody);
        }
    }

    /**
     * The popup closes on an outside tap and cannot be dragged shut.
     */
    private void showTip(TipBody finalTipBody) {
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
                .asCustom(new TipBottomPopup(requireContext(), finalTipBody)).show();
    }


    @OnClick({ R.id.llBottom})
    public void onViewClick2(View view){
        if(view.getId() == R.id.llBottom){
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING,""));
        }
    }

    @OnClick({ R.id.tvInfo})
    public void onShowMore(){
        // Flips the state first, then setDetailList re-renders label, arrow and visibility from
        // it.
        showMore = !showMore;
        setDetailList();

    }

    /**
     * Text, arrow icon and visibility all follow showMore, so callers only set the flag and call
     * this.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起":"展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(requireContext(),showMore ? R.mipmap.ic_report3_arrow_up:R.mipmap.ic_report3_arrow_down),null);
        llInfo.setVisibility(showMore ? View.VISIBLE:View.GONE);
    }

    /**
     * Single entry for redraws: a non-null report is shown, null resets to placeholders.
     */
    private void freshReport() {
        if(reportDay != null){
            updateReport(reportDay);
        }else {
            clearReport();
        }
    }

    /**
     * The chart part runs inside a try, so a bad bed_time or data_value skips the rest of the
     * chart work; the summary section below still runs.
     */
    private void updateReport(ReportDay reportDay) {

        try {
            // Minute 0 of both series; element i is timed bed_time plus i minutes.
            DateTime dateTime = DateTime.parse(reportDay.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            // data_value is a JSON byte array decoded with Gson; each byte becomes an int reading
            // via NumberTool.getUnsignedByte.
            byte[] values = (byte[]) JsonHelp.json2Bean(reportDay.systolic_pressure.data_value, new TypeToken<byte[]>() {}.getType());
            // A null or empty array gives an empty list.
            moveBeans = new ArrayList<>();
            if (values != null && values.length != 0) {
                for (int i = 0; i < values.length; i ++) {
                    int bodyMove = NumberTool.getUnsignedByte(values[i]);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(bodyMove);
                    // Example: bed_time ending 22:58:30 gives element 3 the label "23:01".
                    moveBean.setTime(dateTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(moveBean);
                }

            }
            // Uses the same start time, so both lists carry identical times at each index.
            values = (byte[]) JsonHelp.json2Bean(reportDay.diastolic_pressure.data_value, new TypeToken<byte[]>() {}.getType());
            moveBeans2 = new ArrayList<>();
            if (values != null && values.length != 0) {
                for (int i = 0; i < values.length; i ++) {
                    int bodyMove = NumberTool.getUnsignedByte(values[i]);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(bodyMove);
                    moveBean.setTime(dateTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans2.add(moveBean);
                }
            }
            // Plot first so the labels below describe data already on the chart.
            setChartData(moveBeans, moveBeans2);
            // Cleared so a previous day's reading does not stay up when no match is found.
            tvChart0.setText("");
            tvChart1.setText("");
            // Walks back from the last minute the two series share to find the newest reading
            // where both values are non-zero; 0 counts as no reading. If none is found, the last
            // shared minute is shown with an empty value. With count 0 the labels stay empty.
            int count = Math.min(moveBeans.size(),moveBeans2.size());
            // Example: systolic [120,0,0] and diastolic [80,78,0] give count 3; i=2 and i=1 fail
            // on the zero systolic value, and i=0 shows "120/80mmHg" at minute 0's time.
            for (int i = count-1; i >=0; i--) {

                MoveBean moveBean0 = moveBeans.get(i);
                MoveBean moveBean1 = moveBeans2.get(i);
                if((int)moveBean0.getMoveNum() != 0 && moveBean1.getMoveNum() != 0){
                    tvChart1.setText((int)moveBean0.getMoveNum() +"/" + (int) moveBean1.getMoveNum() +"mmHg");
                    tvChart0.setText(moveBean0.getTime());
                    break;
                }else if(i == 0){
                    tvChart0.setText(moveBeans.get(Math.min(moveBeans.size(),moveBeans2.size()) -1).getTime());
                    tvChart1.setText("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This summary runs outside the try, so it is shown even when the series fail to decode.
        ReportPressure sp = reportDay.systolic_pressure;
        ReportPressure dp = reportDay.diastolic_pressure;
        // Code 0 gets the same colour as 正常 below; any non-zero code gets the 异常 colour.
        tv0Status.setTextColor(reportDay.blood_pressure_average_status == 0 ? 0xFF3DA400:0xFFF4A134);
        tv0Status.setText(NumberTool.getWordStatus(reportDay.blood_pressure_average_status, TipStatusType.AVERAGE_PRESSURE));
        tv0.setText(sp.average+"/"+dp.average+"mmHg");
        // Only 1, -1 and 0 are handled. Any other code leaves the previous text and colour.
        switch (reportDay.blood_pressure_highest_status){
            case 1:
            case -1:
                tv1Status.setText("异常");
                tv1Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv1Status.setText("正常");
                tv1Status.setTextColor(0xFF3DA400);
                break;
        }
        tv1.setText(sp.highest+"/"+dp.highest+"mmHg");
        // Same three-code handling as the highest value above.
        switch (reportDay.blood_pressure_lowest_status){
            case 1:
            case -1:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xFFF4A134);
                break;
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xFF3DA400);
                break;
        }
        tv2.setText(sp.lowest+"/"+dp.lowest+"mmHg");
        // A new report always opens with the details collapsed.
        showMore = false;
        setDetailList();
        // Analysis and advice text are shown exactly as the report gives them.
        tvReason.setText(reportDay.blood_pressure_analysis);
        tvSuggestion.setText(reportDay.blood_pressure_advice);

    }

    /**
     * Resets everything updateReport fills; replacing both lists makes later chart-tap events fail
     * the bounds check and do nothing.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        // Chart data exists only after a first setChartData; the limit lines are on the axis and
        // stay.
        if(chart.getData() != null){
            chart.getData().clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tv0Status.setText("");
        tv0Status.setTextColor(0xD9000000);
        tv0.setText("--"+"mmHg");
        tv1Status.setText("");
        tv1Status.setTextColor(0xD9000000);
        tv1.setText("--"+"mmHg");
        tv2Status.setText("");
        tv2Status.setTextColor(0xD9000000);
        tv2.setText("--"+"mmHg");
        showMore = false;
        setDetailList();
        tvSuggestion.setText("");
        tvReason.setText("");
    }

    /**
     * X is the list index and Y the reading; the first data set is systolic and the second
     * diastolic, each with its own colour and fill drawable.
     */
    private void setChartData(List<MoveBean> moveBeans, List<MoveBean> moveBeans2) {
        List<Entry> entries = new ArrayList<>();
        List<Entry> entries2 = new ArrayList<>();
        if(moveBeans != null && !moveBeans.isEmpty()){
            for (int i = 0; i < moveBeans.size(); i ++) {
                MoveBean moveBean = moveBeans.get(i);
                Entry entry = new Entry(i,(float) moveBean.getMoveNum());
                entries.add(entry);
            }
        }
        if(moveBeans2 != null && !moveBeans2.isEmpty()){
            for (int i = 0; i < moveBeans2.size(); i ++) {
                MoveBean moveBean = moveBeans2.get(i);
                Entry entry = new Entry(i,(float) moveBean.getMoveNum());
                entries2.add(entry);
            }
        }
        LineDataSet dataSet = ChartUtils.initDataSet(requireContext(), entries, ContextCompat.getColor(requireContext(),R.color.color_927CE1), ContextCompat.getDrawable(requireContext(),R.drawable.bg_chart_blood_shou));
        LineDataSet dataSet2 = ChartUtils.initDataSet(requireContext(), entries2, ContextCompat.getColor(requireContext(),R.color.color_5797F3), ContextCompat.getDrawable(requireContext(),R.drawable.bg_chart_blood_zhang));

        LineData lineData = new LineData(dataSet,dataSet2);
        try {
            // Keeps the top at least 150 so the 140 line stays visible; a peak of 172 gives 177, a
            // peak of 130 gives 150.
            chart.getAxisLeft().setAxisMaximum(Math.max(150,lineData.getYMax() +5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(9f);
        // Reads the systolic list passed in; any x beyond its end gets an empty label.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(moveBeans.size() > value){
                    return moveBeans.get((int)value).getTime();
                }
                return "";
            }
        });
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();

    }
    /**
     * Draws a dashed line (8 on, 4 off), 1 wide and unlabelled, on the left axis at the given
     * reading.
     */
    private void addBloodLimit(float value,int color) {

        LimitLine upper_limit = new LimitLine(value,"");
        upper_limit.enableDashedLine(8f,4f,0);

        upper_limit.setLineColor(color);
        upper_limit.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(upper_limit);

    }

}
