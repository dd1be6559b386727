/*
 * Shows one day's heart report taken from a ReportViewModel shared with the host activity. The
 * rdData observer stores each ReportDay and calls freshReport, which either fills the status arc,
 * the two index cards, the per-minute heart-rate line chart and four detail rows, or resets them
 * all to placeholders. Tapping a chart point posts an EventBus event carrying the entry index, and
 * receiveEvent uses that index to look up moveBeans and update the chart labels. The other clicks
 * post EventBus events, open tip popups or start the explanation activity, and every handler
 * allows reportDay to be null until data arrives.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Intent;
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
import com.belririo.oldercare.activity.one.report3.CardiovascularHealthExplainActivity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.ArcStatusBar;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportHeart;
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

public class NHeartDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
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
    @BindView(R.id.chart)
    LineChartCustom chart;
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
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Obtained with requireActivity() as the owner, so this fragment shares the same instance and
     * LiveData with anything else scoped to that activity.
     */
    ReportViewModel reportViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_heart_day;
    }

    /**
     * Starts as true until initData reads the view model, where Boolean.TRUE.equals turns a null
     * value into false.
     */
    boolean elderMode = true;

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle extras) {
        // The chart is configured before the listener and limit lines are attached, so they are
        // added to an already set-up chart.
        ChartUtils.initLineChart(chart, false, 14);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x is the list index assigned in setHeartChartData, so the int cast gives
                // the position in moveBeans that receiveEvent looks up.
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT_DAY_HEART, (int)e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Dashed lines at 60 and 100 match the 60-100 reference range used in the tips. They
        // belong to the left axis, so replacing the chart data later does not remove them.
        addHeartLimit(60);
        addHeartLimit(100);
    }

    ReportDay reportDay;
    @Override
    protected void initData() {
        // The AndroidViewModelFactory is built from the application so that ReportViewModel can be
        // created with an application context.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(),factory).get(ReportViewModel.class);

        // Reads the current value once so elderMode is set before the observer's first callback.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // Every new value goes through freshReport, including null, which blanks the screen
        // instead of leaving the previous day visible.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportDay) {
                NHeartDayFragment.this.reportDay = reportDay;
                freshReport();
            }
        });

        try {
            // Turns a yyyy-MM-dd string into yyyy.MM.dd. A null value throws inside the try, and
            // the label then keeps its previous text.
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        }catch (Exception e){
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String date) {
                try {
                    reportDate.setText(date.replace("-", "."));
                }catch (Exception e){
                    e.printStackTrace();
                }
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

    /**
     * Only signals that a calendar is wanted, with an empty payload. Picking the day happens in
     * whoever handles the event.
     */
    @OnClick({ R.id.reportDate})
    public void onClickView(View view) {
        if(view.getId() == R.id.reportDate){
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
        }
    }

    @OnClick({ R.id.ivVoice})
    public void onViewClick3(View view) {
        if(view.getId() == R.id.ivVoice){
            // Voice playback is requested only after a report has loaded, and the event always
            // carries the same fixed payload.
            if(reportDay!=null) {
                EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 4));
            }
        }
    }
    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if(view.getId() == R.id.llBottom){
            // Tapping the bottom area only posts a loading or mode-update event with an empty
            // payload.
            EventBusUtils.sendEvent(new BaseEvent(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    /**
     * ivTip0 serializes a TipBody to JSON under the "data" extra and opens
     * CardiovascularHealthExplainActivity, while ivTip1 shows a bottom popup. With no report, the
     * status text is empty, the colour status is computed for 0, the has-data flag is false and
     * the value shows "--". The health index value comes from reportDay.health_index, but its
     * status comes from reportDay.heart.
     */
    @OnClick({R.id.ivTip0,R.id.ivTip1})
    public void showTips2(View view) {
        TipBody tipBody;
        switch (view.getId()) {
            case R.id.ivTip0://心血管健康指数
                tipBody = new TipBody("参考范围：0.8≤X<1.2",
                        reportDay!=null? NumberTool.getWordStatus(reportDay.heart.health_index_status, TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportDay==null?0:reportDay.heart.health_index_status),
                        reportDay!=null,
                        "心血管健康指数",
                        reportDay!=null?String.valueOf(reportDay.health_index):"--",
                        "",
                        TipContentType.DEFAULT,
                        "");
                startActivity(new Intent(requireActivity(), CardiovascularHealthExplainActivity.class)
                        .putExtra("data", JsonHelp.toJson(tipBody)));
                break;
            case R.id.ivTip1://心率变异指数
                tipBody = new TipBody("参考范围：<10",
                        reportDay!=null? NumberTool.getWordStatus(reportDay.heart.variance_index_status, TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportDay==null?0:reportDay.heart.variance_index_status),
                        reportDay!=null,
                        "心率变异指数",
                        reportDay!=null?String.valueOf(reportDay.heart.variance_index):"--",
                        "",
                        TipContentType.DEFAULT,
                        "　　指综合心率变异性的各项指标判断用户的身体状态，单个指标异常可能不会引起综合指标异常。");
                showTip(tipBody);
                break;
            default:
                break;
        }
    }

    /**
     * Each detail row builds its TipBody the same way. Morning pulse and average heart rate look
     * up their wording with TipStatusType.PRESSURE, while lowest and highest use
     * TipStatusType.DEFAULT.
     */
    @OnClick({R.id.llItem0,R.id.llItem1,R.id.llItem2,R.id.llItem3})
    public void showTips(View view) {
        TipBody tipBody;
        switch (view.getId()) {
            case R.id.llItem0://晨脉
                tipBody = new TipBody("参考范围：60-100次/分钟",
                        reportDay!=null? NumberTool.getWordStatus(reportDay.heart.morning_pulse_status, TipStatusType.PRESSURE):"",
                        NumberTool.getColorStatus(reportDay==null?0:reportDay.heart.morning_pulse_status),
                        reportDay!=null,
                        "晨脉",
                        reportDay!=null?String.valueOf(reportDay.heart.morning_pulse):"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　晨脉，即早晨醒来后静息状态下的脉搏次数，这个数值反映了在经过一夜的休息后，清晨醒来时心脏的跳动频率。老年人正常范围通常是每分钟60到100次。如果晨脉持续偏离正常范围，应咨询医生，以排除潜在的健康问题，如心脏疾病、药物副作用或其他内科疾病。同时，突发的晨脉变化也应引起注意，可能需要及时医疗干预。"
                );
                showTip(tipBody);
                break;
            case R.id.llItem1://平均心率
                tipBody = new TipBody("参考范围：60-100次/分钟",
                        reportDay!=null? NumberTool.getWordStatus(reportDay.heart.average_status, TipStatusType.PRESSURE):"",
                        NumberTool.getColorStatus(reportDay==null?0:reportDay.heart.average_status),
                        reportDay!=null,
                        "平均心率",
                        reportDay!=null?String.valueOf(reportDay.heart.average):"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　平均心率是指在特定时间段内，心脏跳动次数的平均值，通常以每分钟心跳次数（bpm，即beats per minute）来表示。老年人在休息时正常的心跳范围是60至100次/分。"
                        );
                showTip(tipBody);
                break;
            case R.id.llItem2://最慢心率
                tipBody = new TipBody("参考范围：60次/分钟",
                        reportDay!=null? NumberTool.getWordStatus(reportDay.heart.lowest_status, TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportDay==null?0:reportDay.heart.lowest_status),
                        reportDay!=null,
                        "最慢心率",
                        reportDay!=null?String.valueOf(reportDay.heart.lowest):"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最慢心率是指在特定时间段内心脏跳动的最慢心率值，老年人如果心率低于60次/分，属于心率过缓，对心脏排血量会有明显影响，机体代偿能力会下降，很有可能会导致脑供血不足，从而出现头晕，嗜睡或者是晕厥，黑蒙。特别是改变体位以后，就容易导致晕倒，甚至还会引起外伤等情况。");
                showTip(tipBody);
                break;
            case R.id.llItem3://最快心率
                tipBody = new TipBody("参考范围：100次/分钟",
                        reportDay!=null? NumberTool.getWordStatus(reportDay.heart.highest_status, TipStatusType.DEFAULT):"",
                        NumberTool.getColorStatus(reportDay==null?0:reportDay.heart.highest_status),
                        reportDay!=null,
                        "最快心率",
                        reportDay!=null?String.valueOf(reportDay.heart.highest):"--",
                        "次/分钟",
                        TipContentType.DEFAULT,
                        "　　最快心率是指在特定时间段内心脏跳动的最快心率值，老年人心率高于100次/分以上称为心率过速，心率过快是有危险的。老年人本身心脏功能有所退化，心率过快会增加心肌的耗氧量，加重心脏负担。长期的心率过快会引起心衰，心脏扩大，严重的时候会危及生命。");
                showTip(tipBody);
                break;
            default:
                break;
        }
    }

    /**
     * The popup dismisses on an outside touch, cannot be dragged and sets the navigation bar to
     * the white resource colour while it is shown.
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

    /**
     * Both updateReport and clearReport reset this to false, so each new day starts with the
     * detail list collapsed.
     */
    boolean showMore = false;
    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        showMore = !showMore;
        setDetailList();
    }

    /**
     * The label text, the arrow drawable and the visibility of llInfo all come from showMore
     * alone, so calling this again is harmless.
     */
    private void setDetailList(){
        tvInfo.setText(showMore?"收起":"展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down),
                null
        );
        llInfo.setVisibility(showMore?View.VISIBLE:View.GONE);
    }

    /**
     * Holds one sample per chart entry, indexed the same way as the entry x values. It is replaced
     * with a new list rather than cleared, on every update and every clear.
     */
    List<MoveBean> moveBeans = new ArrayList<>();

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        if (baseEvent.getCode() == EventCode.EVENTBUS_REPORT_DAY_HEART) {
            try {
                // Ignores indexes past the current list, for example index 480 when only 480
                // samples exist. A payload that is not an Integer throws on the cast, and the
                // catch logs it.
                if (moveBeans == null || moveBeans.size() <= (int) baseEvent.getData()) {
                    return;
                }
                MoveBean moveBean = moveBeans.get((int) baseEvent.getData());
                // The sample is shown as a whole number of beats per minute next to its HH:mm
                // time.
                tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                tvChart0.setText(moveBean.getTime());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the filled or the placeholder layout based only on whether a report is present.
     */
    private void freshReport(){
        if(reportDay!=null) {
            updateReport(reportDay);
        }else {
            clearReport();
        }
    }

    /**
     * heart.status picks the label and the arc fill: -1 gives 35, 0 gives 65, 1 gives 80, and any
     * other value gives "优秀" with 95.
     */
    private void updateReport(ReportDay reportDay){
        switch (reportDay.heart.status){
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
                tvStatus.setText("优秀");
                tvStatus.setTextColor(0xff3da400);
                arcStatusBar.showAnimation(95, 500);
                break;
        }
        // The index is shown as a float string, so a stored 1 displays as "1.0".
        float healthIndex = (float) reportDay.health_index;
        tvHealthNum.setText(String.valueOf(healthIndex));
        // Only status 0 counts as normal. Any other value switches the badge and the number to the
        // warning drawable and colour.
        if (reportDay.heart.health_index_status == 0) {
            tvHealthStatus.setText("正常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvHealthStatus.setText("异常");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvHealthNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        // clearReport hides these badges with INVISIBLE, so they have to be shown again on every
        // update.
        tvHealthStatus.setVisibility(View.VISIBLE);

        // Unlike the health index, the variance index is formatted through NumberTool.txOne.
        tvVarianceNum.setText(NumberTool.txOne((float) reportDay.heart.variance_index));
        if (reportDay.heart.variance_index_status == 0) {
            tvVarianceStatus.setText("正常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_54c47d);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
        } else {
            tvVarianceStatus.setText("异常");
            tvVarianceStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
            tvVarianceNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F4A134));
        }
        tvVarianceStatus.setVisibility(View.VISIBLE);

        // A fresh list is assigned before parsing, so chart taps index into this day's samples and
        // never into the previous day's.
        moveBeans = new ArrayList<>();
        setHeartChartData(moveBeans);
        try {
            // bed_time must match yyyy-MM-dd HH:mm:ss. If parsing fails, the rest of the chart
            // block is skipped and the chart and its labels stay cleared.
            DateTime dateTime = DateTime.parse(reportDay.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            ReportHeart heartRate = reportDay.heart;
            // data_value is a JSON array parsed by Gson into a byte[]. A null or empty result adds
            // no samples.
            byte[] byteArray = (byte[]) JsonHelp.json2Bean(heartRate.data_value, new TypeToken<byte[]>() {
            }.getType());
            if (byteArray != null && byteArray.length != 0) {
                // one value per minute, starting at bed time
                for (int i = 0; i < byteArray.length; i++) {
                    int moveNum = (int) NumberTool.getUnsignedByte(byteArray[i]);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(moveNum);
                    // Sample i is labelled with the bed time plus i minutes. For example, with a
                    // bed time of 22:30:00, index 3 becomes "22:33".
                    moveBean.setTime(dateTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(moveBean);
                }
            }
            // The second call draws the filled list. The earlier call with an empty list only
            // cleared the chart.
            setHeartChartData(moveBeans);
            // Scans backwards for the latest non-zero sample, treating 0 as no reading. If every
            // sample is 0, it shows the last sample's time with an empty value. With an empty list
            // the loop never runs and the labels stay as setHeartChartData cleared them.
            for (int i = moveBeans.size() - 1; i >= 0; i--) {
                MoveBean moveBean = moveBeans.get(i);
                if ((int) moveBean.getMoveNum() != 0) {
                    //最后一个非0值
                    tvChart0.setText(moveBean.getTime());
                    tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                    break;
                } else if (i == 0) {
                    //全为0
                    tvChart0.setText(moveBeans.get(moveBeans.size() - 1).getTime());
                    tvChart1.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The morning pulse and average rows map -1 to "偏低", 0 to "正常" and 1 to "偏高".
        switch (reportDay.heart.morning_pulse_status){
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
        // The raw value is joined directly with the unit text.
        tv0.setText(reportDay.heart.morning_pulse+"次/分钟");

        switch (reportDay.heart.average_status){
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
        tv1.setText(reportDay.heart.average+"次/分钟");

        // For the lowest rate, any non-zero status is labelled "异常". For the highest rate, both -1
        // and 1 are labelled "异常".
        switch (reportDay.heart.lowest_status){
            case 0:
                tv2Status.setText("正常");
                tv2Status.setTextColor(0xff3da400);
                break;
            default:
                tv2Status.setText("异常");
                tv2Status.setTextColor(0xfff4a134);
                break;
        }
        tv2.setText(reportDay.heart.lowest+"次/分钟");

        switch (reportDay.heart.highest_status){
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
        tv3.setText(reportDay.heart.highest+"次/分钟");
        // Collapses the detail list each time a new report is drawn.
        showMore = false;
        setDetailList();
        // The analysis and advice strings are displayed exactly as they arrive in the report.
        tvReason.setText(reportDay.heart.analysis);
        tvSuggestion.setText(reportDay.heart.advice);
    }

    /**
     * Resets every view to placeholders and sets the arc to 0. The badges use INVISIBLE rather
     * than GONE, so the layout keeps their space.
     */
    private void clearReport(){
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
        // An empty list makes receiveEvent return early on any chart tap that arrives after
        // clearing.
        moveBeans = new ArrayList<>();
        // The values are cleared only when data already exists, and the chart is then notified and
        // redrawn so the old line disappears.
        if(chart.getData()!=null) {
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
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    /**
     * MPAndroidChart draws the line as 8-unit dashes with 4-unit gaps and no phase offset, with an
     * empty label, on the left axis.
     */
    private void addHeartLimit(float limit){
        LimitLine limitTop = new LimitLine(limit, "");
        limitTop.enableDashedLine(8f, 4f, 0f);
        limitTop.setLineColor(ContextCompat.getColor(requireContext(), R.color.color_E3505C));
        limitTop.setLineWidth(1f);
        chart.getAxisLeft().addLimitLine(limitTop);
    }

    private void setHeartChartData(List<MoveBean> moveBeans) {
        // An empty or null list clears the chart entries and the chart labels, then returns
        // before setData.
        if (moveBeans == null || moveBeans.isEmpty()) {
            tvChart0.setText("");
            tvChart1.setText("");
            if(chart.getData()!=null) {
                chart.getData().clearValues();
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
            return;
        }
        // Each entry's x is the list index and its y is the sample value, which keeps chart
        // positions and moveBeans indexes aligned.
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < moveBeans.size(); i++) {
            Entry entry = new Entry(i, (float) moveBeans.get(i).getMoveNum());
            values.add(entry);
        }
        LineDataSet dataSet = ChartUtils.initDataSet(requireContext(), values, ContextCompat.getColor(requireContext(), R.color.color_E3505C), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_heart));
        LineData lineData = new LineData(dataSet);

        try{
            // The axis top is never below 100, and otherwise sits 5 above the highest sample. A
            // maximum of 132 gives 137, while a maximum of 80 gives 100.
            chart.getAxisLeft().setAxisMaximum(Math.max(100, lineData.getYMax() + 5));
        }catch (Exception e){
            e.printStackTrace();
        }
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(9f);
        // Axis positions map to the sample's HH:mm time, fractional positions are truncated by the
        // int cast, and positions past the end show an empty string.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (moveBeans.size() > value) {
                    return moveBeans.get((int) value).getTime();
                }
                return "";
            }
        });
        // The chart must be notified and invalidated after setData so the new line and the axis
        // bounds are drawn.
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
