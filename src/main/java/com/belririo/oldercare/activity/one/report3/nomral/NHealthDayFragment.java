/*
 * Shows one day's health report: a combined chart of per-minute heart and breath rates, with
 * scatter points for bed-exit warnings and vertical lines for heart and breath warnings, plus a
 * collapsible list of three warning summaries. The day report arrives through the activity-scoped
 * ReportViewModel and goes to freshReport, which either resets everything through clearReport or
 * rebuilds it through updateReport. updateReport fills the minute-indexed sample lists, the
 * per-type warning lists and cwList, then hands them to setChartData and setDetailList. Tapping a
 * chart point posts its x index on the EventBus, and receiveEvent reads that index back to fill
 * tvChart0 and tvChart1 from moveBeans and cwList. clearReport and updateReport both depend on the
 * chart and on the adapter that initView creates.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.reflect.TypeToken;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.report3.LeaveBedDetail2Activity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.adapter.NormalContentAdapter;
import com.belririo.oldercare.activity.one.report3.chart.CustomScatterShapeRenderer;
import com.belririo.oldercare.activity.one.report3.model.ReportContentItem;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportWarningInfo;
import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.CombinedChartCustom;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NHealthDayFragment extends MyBaseFragment<BasePresenter> {


    /**
     * Created in initRv; setDetailList gives it either every summary row or only the first two.
     */
    NormalContentAdapter adapter;

    /**
     * Obtained with requireActivity() as the owner, so this instance and its LiveData are shared
     * with anything else that asks the same activity for ReportViewModel.
     */
    ReportViewModel reportViewModel;
    /**
     * Kept equal to the view model's elder-mode value: read once in initData, then updated by its
     * observer.
     */
    boolean elderMode = true;
    /**
     * Latest day report from the view model; null means the screen is in its cleared state, and
     * the voice button does nothing while it is null.
     */
    ReportDay reportDay;
    /**
     * Always three summary rows after clearReport or updateReport; after updateReport the rows
     * with a non-zero status come first.
     */
    List<ReportContentItem> itemList;
    @BindView(R.id.chart)
    CombinedChartCustom chart;

    /**
     * Heart samples, one per minute counted from bed_time. A sample's position in this list is its
     * chart x value, the index sent in selection events and the key for the x-axis labels.
     */
    List<MoveBean> moveBeans = new ArrayList<>();
    /**
     * Breath samples, built the same way from the same bed_time, so a given position means the
     * same minute as in moveBeans.
     */
    List<MoveBean> moveBeans2 = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    /**
     * Warnings split by type in updateReport (breath here, heart and bed-exit in the next two
     * fields); the list matching a tapped summary row is passed to the detail screen.
     */
    ArrayList<ReportWarningInfo> bInfo = new ArrayList<>();
    ArrayList<ReportWarningInfo> hInfo = new ArrayList<>();
    ArrayList<ReportWarningInfo> lInfo = new ArrayList<>();
    /**
     * Chart markers as x index plus label text, appended in the order bed-exit, heart, breath;
     * receiveEvent and the end of updateReport read it.
     */
    List<ChartWarning> cwList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_health_day;
    }


    /**
     * Sets up the chart's styling and a zero placeholder, registers the selection listener,
     * creates the list adapter and then shows the empty report.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle arguments) {
        //图表初始化

        chart.getLegend().setEnabled(false);
        chart.getDescription().setText("");
        chart.setNoDataText("暂无数据");
        chart.animateX(1500);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setTextSize(14);
        xAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.color_b3b3b3));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(14);
        leftAxis.setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.color_b3b3b3));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGridLineWidth(0.6f);
        leftAxis.setAxisMinimum(0f);
        // Starting value only; every setChartData call replaces this maximum according to the
        // data.
        leftAxis.setAxisMaximum(80f);
        leftAxis.setSpaceTop(15);
        leftAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.black_p_30));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        chart.setHighlightPerTapEnabled(true);

        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);

        chart.setExtraBottomOffset(25);
        chart.setExtraLeftOffset(20);
        chart.setExtraRightOffset(20);

        // Single zero placeholder; clearReport, called at the end of this method, replaces it with
        // an empty list.
        MoveBean moveBean = new MoveBean();
        moveBean.setMoveNum(0);
        moveBean.setTime("");
        moveBeans2 = new ArrayList<>();
        moveBeans2.add(moveBean);

        List<Entry> heartData = new ArrayList<>();
        List<Entry> breathData = new ArrayList<>();
        List<Entry> outData = new ArrayList<>();

        // Each series gets one point at (0, 0) so the chart has data sets before any report
        // arrives. moveBeans is still empty here, so the x-axis formatter returns "" for every
        // value.
        heartData.add(new Entry(0, 0));
        breathData.add(new Entry(0, 0));
        outData.add(new Entry(0, 0));
        setChartData(moveBeans, heartData, breathData, outData);

        // The selection is not handled directly: the x index of the tapped entry is posted on the
        // EventBus, and this fragment's receiveEvent picks it up under the same code.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT_DAY_HEALTH, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });


        // initRv must come before clearReport, because clearReport ends in setDetailList, which
        // uses the adapter.
        initRv();

        clearReport();


    }

    /**
     * Rows are matched by their title text, which must equal the titles set in updateReport and
     * clearReport. A match sends title code 0 for bed-exit, 1 for heart or 2 for breath, together
     * with that type's warning list. A row that matches no case still opens the activity, carrying
     * only the type extra.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NormalContentAdapter(requireContext(), true);
        rv.setAdapter(adapter);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object model, int p) {
                Intent intent = new Intent(requireActivity(), LeaveBedDetail2Activity.class);
                intent.putExtra("type", 0);
                switch (((ReportContentItem) model).title) {
                    case "心率异常提醒":
                        intent.putExtra("title", 1);
                        // The field is read when the row is clicked, so the list comes from the
                        // most recent updateReport or clearReport.
                        intent.putParcelableArrayListExtra("list", hInfo);

                        break;
                    case "离床提醒":
                        intent.putExtra("title", 0);
                        intent.putParcelableArrayListExtra("list", lInfo);

                        break;
                    case "呼吸异常提醒":
                        intent.putExtra("title", 2);
                        intent.putParcelableArrayListExtra("list", bInfo);
                        break;
                }

                requireActivity().startActivity(intent);
            }
        });

    }


    /**
     * Uses the application-scoped factory with the activity as owner, so all fragments in the
     * activity share one ReportViewModel.
     */
    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals treats a null LiveData value as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elderMode) {
                NHealthDayFragment.this.elderMode = elderMode;
            }
        });
        //日报数据变化
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay data) {
                reportDay = data;
                freshReport();
            }
        });

        // Replaces every hyphen in the date with a dot. A null value throws here, and the
        // exception is caught and printed, leaving the text unchanged.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String dateStr) {
                //更新UI
                try {
                    reportDate.setText(dateStr.replace("-", "."));
                } catch (Exception e) {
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
     * The date label does not change the date itself; it posts an event asking for the calendar to
     * be shown.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate:
                //显示周视图
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
                break;
        }

    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // The voice request is sent only once a report exists; the constant 12 is its
                // payload.
                if (reportDay == null) return;
                //跳转播放
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 12));
                break;
        }

    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:

                // Posts an event only; this fragment does nothing else on the click.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }

    }

    /**
     * False means collapsed, showing two rows. Both updateReport and clearReport reset it to
     * false.
     */
    boolean showMore = false;

    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        // Nothing to toggle until a summary list has been built.
        if (itemList == null) {
            return;
        }
        showMore = !showMore;

        setDetailList();
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // The payload is the x index posted by the chart listener. The time comes from the heart
        // timeline, and the label comes from the first cwList entry at that index. When several
        // warnings share a minute, the one appended first wins, so bed-exit comes before heart and
        // heart before breath.
        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_HEALTH) {
            try {
                // An index past the end of the current samples can come from an event posted
                // before the data was replaced; it is ignored.
                if (moveBeans == null || moveBeans.size() <= (int) event.getData())
                    return;
                String time = moveBeans.get((int) event.getData()).getTime();
                tvChart0.setText(time);
                tvChart1.setText("");
                for (ChartWarning cw : cwList) {
                    if (cw.index == (int) event.getData()) {
                        tvChart1.setText(cw.text + "提醒");
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The single entry point for report changes: null clears the screen and anything else rebuilds
     * it.
     */
    private void freshReport() {
        if (reportDay == null) {
            clearReport();

        } else {
            updateReport(reportDay);
        }


    }

    /**
     * Works in three stages: split the warnings by type, build the chart, then build the summary
     * rows. The first two stages each have their own try, so a failure in one does not stop the
     * stages after it.
     */
    private void updateReport(ReportDay reportDay) {
        showMore = false;
        //1.提醒列表
        List<ReportWarningInfo> aLL = reportDay.warning_info_list;
        try {
            bInfo = new ArrayList<>();
            hInfo = new ArrayList<>();
            lInfo = new ArrayList<>();
            cwList = new ArrayList<>();
            // Old warning lines are removed before new ones are added; addXLimit only accumulates.
            chart.getXAxis().removeAllLimitLines();
            if (aLL != null) {
                for (ReportWarningInfo reportWarningInfo : aLL) {
                    String warning_type = reportWarningInfo.warning_type;
                    if ("心率".equals(warning_type)) {
                        hInfo.add(reportWarningInfo);
                    } else if ("离床".equals(warning_type)) {
                        // Bed-exit warnings whose level is "-" are left out, so they appear
                        // neither in the detail list nor on the chart.
                        if (!reportWarningInfo.warning_level.equals("-")) {
                            lInfo.add(reportWarningInfo);
                        }
                    } else if ("呼吸率".equals(warning_type)) {
                        bInfo.add(reportWarningInfo);
                    }
                }
            }
            LogUtil.e("==test==aLL:" + JsonHelp.toJson(aLL));
            LogUtil.e("==lInfo==" + JsonHelp.toJson(lInfo));
            LogUtil.e("==bInfo==" + JsonHelp.toJson(bInfo));
            LogUtil.e("==hInfo==" + JsonHelp.toJson(hInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // bed_time must match this pattern exactly. Otherwise parsing throws and the whole
            // chart stage is skipped.
            DateTime bedTime = DateTime.parse(reportDay.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            // data_value is JSON decoded into a byte array, with one byte per minute after bed
            // time.
            byte[] heart = JsonHelp.json2Bean(reportDay.heart.data_value, new TypeToken<byte[]>() {
            }.getType());
            // When heart data is null or empty, the heart line and the x-axis labels are empty.
            moveBeans = new ArrayList<>();
            if (heart != null && heart.length != 0) {
                for (int i = 0; i < heart.length; i++) {
                    // NumberTool.getUnsignedByte turns each byte into the int rate that is
                    // plotted.
                    int heartRate = NumberTool.getUnsignedByte(heart[i]);
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(heartRate);
                    // The label is the minute offset added to bed time. For example, a bed time of
                    // 22:30:00 and i = 45 give "23:15".
                    moveBean.setTime(bedTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(moveBean);
                }
            }
            byte[] breath = JsonHelp.json2Bean(reportDay.breath.data_value, new TypeToken<byte[]>() {
            }.getType());
            moveBeans2 = new ArrayList<>();
            if (breath != null && breath.length != 0) {
                for (int i = 0; i < breath.length; i++) {
                    try {
                        int breathRate = NumberTool.getUnsignedByte(breath[i]);
                        // Values of 100 or more are divided by 10 with integer division, so 165
                        // becomes 16; lower values are kept as they are.
                        if (breathRate >= 100) breathRate = breathRate / 10;
                        MoveBean moveBean = new MoveBean();
                        moveBean.setMoveNum(breathRate);
                        moveBean.setTime(bedTime.plusMinutes(i).toString("HH:mm"));
                        moveBeans2.add(moveBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            List<Entry> heartData = new ArrayList<>();
            List<Entry> breathData = new ArrayList<>();
            List<Entry> outData = new ArrayList<>();
            // The x value of each entry is its list index, so the line points line up with the
            // labels in moveBeans.
            for (int i = 0; i < moveBeans.size(); i++) {
                heartData.add(new Entry(i, (float) moveBeans.get(i).getMoveNum()));
            }
            for (int i = 0; i < moveBeans2.size(); i++) {
                breathData.add(new Entry(i, (float) moveBeans2.get(i).getMoveNum()));
            }
            LogUtil.e("==health-day==" + JsonHelp.toJson(aLL));
            /**
             * 离床
             */
            if (lInfo != null && moveBeans != null) {
                // 时间位置在各条提醒之间共用，只向后查找
                int timeLocation = 0;
                for (int i = 0; i < lInfo.size(); i++) {
                    ReportWarningInfo info = lInfo.get(i);
                    String c = info.content;
                    // The scan position is not advanced after a match, so the next warning can
                    // match the same minute. Warnings must come in ascending time order. A warning
                    // whose time is not found moves the position to the end, and every later
                    // bed-exit warning is then skipped.
                    for (; timeLocation < moveBeans.size(); timeLocation++) {
                        MoveBean moveBean = moveBeans.get(timeLocation);
                        // Only the first five characters of content are compared with the "HH:mm"
                        // label. Content shorter than five characters throws, and the outer catch
                        // abandons the rest of the chart stage.
                        if (!c.substring(0, 5).equals(moveBean.getTime())) continue;
                        // Bed-exit markers sit on the x axis at y = 0 as scatter points, not as
                        // limit lines.
                        outData.add(new Entry(timeLocation, 0));
                        if (info.warning_level.equals("-")) {
                            cwList.add(new ChartWarning(timeLocation, info.warning_type));
                        } else {
                            cwList.add(new ChartWarning(timeLocation, info.warning_type + info.warning_level));
                        }

                        break;
                    }


                }
            }
            /**
             * 心率
             */
            if (hInfo != null && moveBeans != null) {
                // Same forward-only scan as for bed-exit, but here the whole abnormal_time string
                // must equal the "HH:mm" label.
                int timeLocation = 0;
                for (int i = 0; i < hInfo.size(); i++) {
                    ReportWarningInfo info = hInfo.get(i);
                    String c = info.abnormal_time;
                    for (; timeLocation < moveBeans.size(); timeLocation++) {
                        MoveBean moveBean = moveBeans.get(timeLocation);
                        if (!c.equals(moveBean.getTime())) continue;
                        // A solid orange vertical line marks the minute of the heart warning.
                        addXLimit(timeLocation, 0xFFF4A134);
                        cwList.add(new ChartWarning(timeLocation, info.warning_type + info.warning_level));

                        break;
                    }


                }
            }

            /**
             * 呼吸
             */
            if (bInfo != null && moveBeans2 != null) {
                // Matched against the breath timeline. Because both timelines start at bed time,
                // the index still means the same minute on the chart.
                int timeLocation = 0;
                for (int i = 0; i < bInfo.size(); i++) {
                    ReportWarningInfo info = bInfo.get(i);
                    String c = info.abnormal_time;
                    for (; timeLocation < moveBeans2.size(); timeLocation++) {
                        MoveBean moveBean = moveBeans2.get(timeLocation);
                        if (!c.equals(moveBean.getTime())) continue;

                        addXLimit(timeLocation, 0xFFF4A134);
                        cwList.add(new ChartWarning(timeLocation, info.warning_type + info.warning_level));

                        break;
                    }


                }
            }

            // The heart list supplies the x-axis labels for all three series.
            setChartData(moveBeans, heartData, breathData, outData);
            // With no warnings the label shows the last heart minute. If the heart list is empty,
            // get(-1) throws, the catch swallows it, and the labels keep their earlier text.
            if (cwList.size() == 0) {
                tvChart0.setText(moveBeans.get(moveBeans.size() - 1).getTime());
                tvChart1.setText("");
            } else {
                // The last entry in cwList is shown: a breath warning if there is one, otherwise
                // heart, otherwise bed-exit. Unlike receiveEvent, no "提醒" suffix is added.
                ChartWarning cw = cwList.get(cwList.size() - 1);
                tvChart0.setText(moveBeans.get(cw.index).getTime());
                tvChart1.setText(cw.text);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds one summary row per warning type from the server's counts and status codes.
        ReportWarningInfoStatistics info = reportDay.warning_info_statistics;

        itemList = new ArrayList<>();
        ReportContentItem item1 = new ReportContentItem();
        item1.num = info.outBedWarnTimes + "次";
        item1.title = "离床提醒";
        item1.status = info.outBedWarnStatus;
        item1.tip = "参考值：<1次";
        // Bed-exit status 0 to 3 maps to a label; any other value leaves statusTxt unset.
        switch (info.outBedWarnStatus) {
            case 0:
                item1.statusTxt = "正常";
                break;
            case 1:
                item1.statusTxt = "最高一级";
                break;
            case 2:
                item1.statusTxt = "最高二级";
                break;
            case 3:
                item1.statusTxt = "最高三级";
                break;
        }

        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        item2.num = info.heartWarnTimes + "次";
        item2.title = "心率异常提醒";
        item2.status = info.heartWarnStatus;
        item2.tip = "参考值：<1次";
        // Heart and breath use only 0 (normal) and 1 (abnormal).
        switch (info.heartWarnStatus) {
            case 0:
                item2.statusTxt = "正常";
                break;
            case 1:
                item2.statusTxt = "异常";
                break;

        }
        item3.num = info.breathWarnTimes + "次";
        item3.title = "呼吸异常提醒";
        item3.status = info.breathWarnStatus;
        item3.tip = "参考值：<1次";
        switch (info.breathWarnStatus) {
            case 0:
                item3.statusTxt = "正常";
                break;
            case 1:
                item3.statusTxt = "异常";
                break;
        }
        // Rows with a non-zero status come first, keeping the bed-exit, heart, breath order within
        // each group. For example, statuses 0, 1, 0 give heart, bed-exit, breath.
        if (item1.status != 0) itemList.add(item1);
        if (item2.status != 0) itemList.add(item2);
        if (item3.status != 0) itemList.add(item3);
        if (item1.status == 0) itemList.add(item1);
        if (item2.status == 0) itemList.add(item2);
        if (item3.status == 0) itemList.add(item3);
        setDetailList();


    }

    /**
     * Updates the toggle text and arrow. When collapsed it shows only the first two rows, so
     * itemList must hold at least two; both builders add three.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);

        if (showMore) {
            adapter.setList(itemList);

        } else {
            List<ReportContentItem> showList = new ArrayList<>();
            showList.add(itemList.get(0));
            showList.add(itemList.get(1));
            adapter.setList(showList);


        }
    }

    /**
     * Puts the screen into its empty state: labels blank, every list emptied, limit lines removed,
     * an empty CombinedData set, and three placeholder rows.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();

        moveBeans2 = new ArrayList<>();
        lInfo = new ArrayList<>();
        bInfo = new ArrayList<>();
        hInfo = new ArrayList<>();
        cwList = new ArrayList<>();
        chart.getXAxis().removeAllLimitLines();
        LogUtil.e("==chart.getData==" + (chart.getData() != null));
        chart.setData(new CombinedData());
        chart.notifyDataSetChanged();
        chart.invalidate();
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item1 = new ReportContentItem();
        item1.title = "离床提醒";
        item1.tip = "参考值：<1次";
        item1.num = "--次";
        // -100 marks a placeholder row that has no status yet; its count and status texts are
        // "--".
        item1.status = -100;
        item1.statusTxt = "--";

        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        item2.title = "心率异常提醒";
        item2.tip = "参考值：<1次";
        item2.num = "--次";
        item2.status = -100;
        item2.statusTxt = "--";
        item3.num = "--次";
        item3.status = -100;
        item3.statusTxt = "--";
        item3.title = "呼吸异常提醒";
        item3.tip = "参考值：<1次";
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        setDetailList();
    }


    /**
     * Builds the heart and breath line sets through ChartUtils and one scatter set for bed-exit
     * points, then combines them. mbs supplies the x-axis labels by index.
     */
    private void setChartData(List<MoveBean> mbs, List<Entry> heartData, List<Entry> breathData, List<Entry> outData) {
        LineDataSet heartDataSet = ChartUtils.initDataSet(requireContext(), heartData, ContextCompat.getColor(requireContext(), R.color.color_E3505C), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_heart));
        LineDataSet breathDataSet = ChartUtils.initDataSet(requireContext(), breathData, ContextCompat.getColor(requireContext(), R.color.color_62AAFF), ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_breath));//蓝

        ScatterData scatterData = new ScatterData();
        //点
        ScatterDataSet outDataSet = new ScatterDataSet(outData, "离床");
        outDataSet.setShapeRenderer(new CustomScatterShapeRenderer());
        outDataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        outDataSet.setColor(0xFFDAA0FF);
        outDataSet.setScatterShapeSize(15f);
        outDataSet.setDrawValues(false);
        outDataSet.setValueTextSize(9f);
        scatterData.addDataSet(outDataSet);

        LineData lineData = new LineData(heartDataSet, breathDataSet);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);
        combinedData.setData(scatterData);
        try {
            // This maximum is overwritten a few lines below.
            chart.getAxisLeft().setAxisMaximum(combinedData.getYMax() + 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        // The top of the y axis is at least 80: for example, a peak of 95 gives 105, and a peak of
        // 60 gives 80.
        chart.getAxisLeft().setAxisMaximum(Math.max(70, combinedData.getYMax()) + 10);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Negative values and an empty list give "". An index past the end throws, the
                    // catch prints it, and "" is returned.
                    if (mbs.size() > 0 && value >= 0) {
                        return mbs.get((int) value).getTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        chart.setData(combinedData);
        ((CombinedData) chart.getData()).notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    private void addXLimit(float x, int color) {
        LimitLine limitLine = new LimitLine(x, "");
        limitLine.disableDashedLine();
        limitLine.setLineColor(color);
        limitLine.setLineWidth(2f);
        chart.getXAxis().addLimitLine(limitLine);

    }

    /**
     * One chart marker: index is the x position in the timeline, and text is the label shown for
     * it.
     */
    class ChartWarning {
        int index;
        String text;

        public ChartWarning() {
        }

        public ChartWarning(int index, String text) {
            this.index = index;
            this.text = text;
        }
    }
}
