/*
 * Shows one day's sleep report and keeps it in step with a ReportViewModel shared through the host
 * activity. Each value of the model's report data either fills or resets every section: the score
 * and its change from the previous day, five stars, a seven-day bar chart, bed and rise times, a
 * sleep-stage timeline, a pie chart of stage shares, and a list of seven indicator items. initView
 * prepares the charts and the list adapter; initData then attaches the observers that drive
 * freshReport. Tapping a list item or the detail icon opens a bottom popup built from the current
 * report. Tapping the date or the bottom bar posts an EventBus event.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.adapter.NormalContentAdapter;
import com.belririo.oldercare.activity.one.report3.model.ReportContentItem;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.activity.one.report3.model.TipContentType;
import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportStatusStage;
import com.belririo.oldercare.out.bean.LeaveBedBean;
import com.belririo.oldercare.out.bean.SleepChartValueBean;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.belririo.oldercare.out.ui.SleepChartView;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NSleepDayFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;

    @BindView(R.id.ivGradeStatus)
    ImageView ivGradeStatus;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvCompare)
    TextView tvCompare;

    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;
    @BindView(R.id.ivStar4)
    ImageView ivStar4;
    @BindView(R.id.ivStar5)
    ImageView ivStar5;
    @BindView(R.id.tvLastRange)
    TextView tvLastRange;

    /**
     * Bar chart with seven slots for the scores before the report date; initChart sets it up once
     * and setLastWeekChartData swaps its values.
     */
    @BindView(R.id.trChart)
    TopRoundBarChartInViewPager trChart;

    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Sleep-stage timeline; it receives the merged stage segments built in updateReport, or is
     * cleared.
     */
    @BindView(R.id.sleepChart)
    SleepChartView sleepChart;

    @BindView(R.id.pieChart)
    PieChart mPieChart;

    /**
     * tvSleep0 to tvSleep4 show the deep, shallow, REM, awake and out-of-bed durations, in that
     * order, in both updateReport and clearReport.
     */
    @BindView(R.id.tvSleep0)
    TextView tvSleep0;
    @BindView(R.id.tvSleep1)
    TextView tvSleep1;
    @BindView(R.id.tvSleep2)
    TextView tvSleep2;
    @BindView(R.id.tvSleep3)
    TextView tvSleep3;
    @BindView(R.id.tvSleep4)
    TextView tvSleep4;

    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Latest value delivered by the view model's report data; null means no report for the day,
     * and checkPopup and showTips2 use it with null fallbacks.
     */
    ReportDay reportDay;
    ReportViewModel reportViewModel;
    /**
     * Starts as true, is set from the view model in initData, and follows every later change of
     * the elder-mode value.
     */
    boolean elderMode = true;


    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Null until the first report or clear arrives; after that it always holds seven items, which
     * the collapsed view in setDetailList relies on.
     */
    List<ReportContentItem> itemList;
    /**
     * Whether the indicator list is expanded; each refresh resets it to collapsed.
     */
    boolean showMore = false;
    NormalContentAdapter adapter;
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle args) {
        // The charts get their empty styling and placeholder data here, before any report arrives.
        // initRv creates the adapter that setDetailList later uses.
        initChart();
        initPieChart();

        initRv();
    }

    @Override
    protected void initData() {
        // The view model is scoped to the host activity, so every fragment of that activity that
        // asks for ReportViewModel gets the same instance and the same live data.
        ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(
                requireActivity(), factory).get(ReportViewModel.class);
        // Reads the current value once so the field is right before the first change; a null value
        // counts as false.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, mode -> {
            LogUtil.e("==sleep2==onChanged");
            // Stores the new mode from each change that the observer receives.
            elderMode = mode;
        });
        // The current date may still be null at this point; the replace call then throws, and the
        // catch leaves the text unchanged.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Follows later date changes, turning a dash-separated date into a dot-separated one, and
        // ignores a null date in the same way.
        reportViewModel.getDayDate().observe(this, date -> {
            LogUtil.e("SleepDayFragment", "==onChanged==date3:" + date);
            try {
                reportDate.setText(date.replace("-", "."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Runs on every report change while this fragment's lifecycle is active. A null report
        // routes to clearReport through freshReport, and any other value routes to updateReport.
        reportViewModel.getRdData().observe(this, reportDay -> {
            LogUtil.e("SleepDayFragment", "==changeReport==" + 3 + (reportDay != null ? JsonHelp.toJson(reportDay) : "null"));
            this.reportDay = reportDay;
            freshReport();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_sleep_day;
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
     * Only posts the calendar event code with an empty payload; what happens next is decided by
     * whoever receives the event.
     */
    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
        }

    }


    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }

    /**
     * The list is not built until a report or clear has run, so taps that come earlier are
     * ignored.
     */
    @OnClick({R.id.tvInfo})
    public void onShowMore() {
        if (itemList == null) return;
        showMore = !showMore;
        setDetailList();
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        baseEvent.getCode();
    }


    /**
     * Dispatches on the stored report so that null and non-null values share a single entry point.
     */
    private void freshReport() {

        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables"})
    private void updateReport(ReportDay reportDay) {

        reportDate.setText(reportDay.date.replace("-", "."));

        // The cast drops the fraction, so a quality of 72.9 shows as 72, and that whole number is
        // used in the comparison below.
        int sleep_quality = (int) reportDay.sleep_quality;
        tvGrade.setText(String.valueOf(sleep_quality));
        List<String> latest_quality_list = reportDay.latest_quality_list;
        if (null != latest_quality_list && latest_quality_list.size() > 0) {

            // Only the last entry of the history is compared, and it must have the form
            // "date:score".
            String[] split = latest_quality_list.get(latest_quality_list.size() - 1).split(":");
            LogUtil.e("==test==" + Arrays.toString(split));
            // The comparison is made only when that entry's date is exactly one day before the
            // report date. Both dates use the yyyy-MM-dd format, so a plain string comparison is
            // enough.
            String yesterday = DateTime.parse(reportDay.date, DateTimeFormat.forPattern("yyyy-MM-dd")).minusDays(1).toString("yyyy-MM-dd");
            if (split[0].equals(yesterday)) {
                // For example, a previous score of 80 and a current score of 72 give the down
                // arrow and a drop of 8 points. Equal scores give the unchanged arrow and no text.
                int lastDayScore = Integer.parseInt(split[1]);
                if (lastDayScore == sleep_quality) {
                    ivGradeStatus.setImageResource(R.mipmap.ic_arrow_unchange_yellow);
                    tvCompare.setText("");
                } else {
                    if (lastDayScore > sleep_quality) {
                        ivGradeStatus.setImageResource(R.mipmap.ic_arrow_down_red);
                        tvCompare.setText("较上次降低了" + (lastDayScore - sleep_quality) + "分");
                    } else {
                        ivGradeStatus.setImageResource(R.mipmap.ic_arrow_up_green);
                        tvCompare.setText("较上次提高了" + (sleep_quality - lastDayScore) + "分");
                    }
                }
                ivGradeStatus.setVisibility(View.VISIBLE);
            } else {
                ivGradeStatus.setVisibility(View.INVISIBLE);
                tvCompare.setText("");
            }

        } else {
            ivGradeStatus.setVisibility(View.INVISIBLE);
            tvCompare.setText("");
        }

        // Every 10 points adds half a star. For example, 73 gives 7, so stars one to three are
        // full, the fourth is half and the fifth is empty. Negative results are raised to 0.
        int starCount = (int) (reportDay.sleep_quality / 10.0);
        if (starCount < 0) starCount = 0;
        if (starCount >= 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
        } else if (1 == starCount) {
            ivStar1.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar1.setImageResource(R.mipmap.ic_star_zero);
        }

        if (starCount >= 4) {
            ivStar2.setImageResource(R.mipmap.ic_star_full);
        } else if (3 == starCount) {
            ivStar2.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar2.setImageResource(R.mipmap.ic_star_zero);
        }

        if (starCount >= 6) {
            ivStar3.setImageResource(R.mipmap.ic_star_full);
        } else if (5 == starCount) {
            ivStar3.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar3.setImageResource(R.mipmap.ic_star_zero);
        }

        if (starCount >= 8) {
            ivStar4.setImageResource(R.mipmap.ic_star_full);
        } else if (7 == starCount) {
            ivStar4.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar4.setImageResource(R.mipmap.ic_star_zero);
        }

        // The fifth star is full only when the count is exactly 10.
        if (starCount == 10) {
            ivStar5.setImageResource(R.mipmap.ic_star_full);
        } else if (9 == starCount) {
            ivStar5.setImageResource(R.mipmap.ic_star_half);
        } else {
            ivStar5.setImageResource(R.mipmap.ic_star_zero);
        }

        // The label covers the seven days that end the day before the report date: from the date
        // minus 7 days to the date minus 1 day, in MM/dd form.
        DateTime dateTime = DateTime.parse(reportDay.date, DateTimeFormat.forPattern("yyyy-MM-dd")).minusDays(1);
        tvLastRange.setText("(" + dateTime.minusDays(6).toString("MM/dd") + "-" + dateTime.toString("MM/dd") + ")");
        List<String> last_quality_list = reportDay.latest_quality_list;
        ArrayList<String> quality = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Each score adds one colour, so the colours follow the bars in order (the chart colours
        // bars by their order). Scores below 60 get the first colour and all others the second.
        // Entries that are not exactly "date:score" become "*" and add no colour, as they get no bar.
        if (null != last_quality_list && last_quality_list.size() > 0) {
            for (String s : last_quality_list) {
                String[] split2 = s.split(":");
                if (split2.length == 2) {
                    quality.add(split2[1]);
                    if (Integer.parseInt(split2[1]) < 60) {
                        colors.add(Color.parseColor("#F4A134"));
                    } else {
                        colors.add(Color.parseColor("#00A5CD"));
                    }
                } else {
                    quality.add("*");
                }

            }
        } else {

            // With no history there are no bars, but the data set still gets a one-colour list
            // instead of an empty one.
            colors.add(Color.parseColor("#00A5CD"));
        }

        setLastWeekChartData(quality, colors);

        // Converts the total in minutes into hours plus zero-padded minutes. For example, 425
        // gives 7 and "05"; below 60 minutes, only the minutes are shown.
        int total_sleep_time = reportDay.sleep_detail.total_sleep_time;
        int hour = total_sleep_time / 60;
        int min = total_sleep_time % 60;
        String min2 = min < 10 ? "0" + min : String.valueOf(min);
        tvTotal.setText(hour > 0 ? NumberTool.buildSleepTime(requireContext(), String.valueOf(hour), min2, 14) : NumberTool.buildSleepTime(requireContext(), min2, 14));
        // Takes characters 11 to 15 of the time strings, which yields HH:mm when they follow the
        // "yyyy-MM-dd HH:mm" layout. The strings must be at least 16 characters long.
        tvStartTime.setText(reportDay.bed_time.substring(11, 16));
        tvEndTime.setText(reportDay.out_bed_time.substring(11, 16));

        try {
            // The stage samples arrive as a JSON array inside a string, and Gson parses them into
            // one byte per sample.
            byte[] data_value = (byte[]) JsonHelp.json2Bean(reportDay.sleep_detail.data_value, new TypeToken<byte[]>() {
            }.getType());
            // 分类数据：连续相同状态合并为一段
            ArrayList<SleepChartValueBean> dataList = new ArrayList<>();
            List<SleepChartValueBean> dataListNew = new ArrayList<>();

            int i = 0;

            int count = 0;
            String timeDay = reportDay.date.substring(5).replaceAll("\\.", "-");
            // Merges runs of equal samples into segments of length count. For example, samples
            // 1,1,2,2,2,1 give the segments (2, s1), (3, s2) and (1, s1). The last sample always
            // closes the current run, and an empty array gives no segments.
            for (i = 0; i < data_value.length; i++) {
                count++;
                int next = i + 1;
                if (next < data_value.length) {
                    if (data_value[next] != data_value[i]) {
                        dataList.add(new SleepChartValueBean(count, NumberTool.getStatus(data_value[i])));
                        count = 0;
                    }
                } else if (next == data_value.length) {
                    dataList.add(new SleepChartValueBean(count, NumberTool.getStatus(data_value[i])));
                    count = 0;
                }
            }
            sleepChart.setData(dataList, reportDay.bed_time.substring(11, 16), reportDay.out_bed_time.substring(11, 16), 14);

        } catch (Exception e) {
            // Failing to parse the samples, or a missing detail value, empties the timeline
            // instead of leaving the previous day's chart in place.
            e.printStackTrace();
            sleepChart.clearData();
        }


        ReportStatusStage deep_stage = reportDay.sleep_detail.deep_stage;
        ReportStatusStage shallow_stage = reportDay.sleep_detail.shallow_stage;
        ReportStatusStage awake_stage = reportDay.sleep_detail.awake_stage;
        ReportStatusStage rem_stage = reportDay.sleep_detail.rem_stage;
        ReportStatusStage out_bed_stage = reportDay.sleep_detail.out_bed_stage;
        int latency = reportDay.sleep_detail.latency;
        ArrayList<LeaveBedBean> out_bed_list = reportDay.sleep_detail.out_bed_list;

        // Only deep sleep, shallow sleep and REM go into the pie; the awake and out-of-bed
        // durations appear only as text. The percentages arrive as strings and are parsed here.
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(Float.parseFloat(deep_stage.percent), "深睡"));
        entries.add(new PieEntry(Float.parseFloat(shallow_stage.percent), "浅睡"));
        entries.add(new PieEntry(Float.parseFloat(rem_stage.percent), "REM"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors2 = new ArrayList<>();

        colors2.add(Color.parseColor("#6F5ABD"));
        colors2.add(Color.parseColor("#00A5CD"));
        colors2.add(Color.parseColor("#BEE4ED"));
        // The colours are applied in entry order: deep, shallow, REM.
        pieDataSet.setColors(colors2);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);
        mPieChart.setData(pieData);
        mPieChart.invalidate();

        // 深度
        tvSleep0.setText(NumberTool.buildNormalSleepTime(requireContext(), deep_stage.duration));

        tvSleep1.setText(NumberTool.buildNormalSleepTime(requireContext(), shallow_stage.duration));

        tvSleep2.setText(NumberTool.buildNormalSleepTime(requireContext(), rem_stage.duration));


        tvSleep3.setText(NumberTool.buildNormalSleepTime(requireContext(), awake_stage.duration));
        tvSleep4.setText(NumberTool.buildNormalSleepTime(requireContext(), out_bed_stage.duration));
        // Each new report starts the list collapsed and rebuilds all seven items from scratch.
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item1 = new ReportContentItem();
        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        ReportContentItem item4 = new ReportContentItem();
        ReportContentItem item5 = new ReportContentItem();
        ReportContentItem item6 = new ReportContentItem();
        ReportContentItem item7 = new ReportContentItem();

        item1.title = "睡眠时长";
        item1.tip = "参考值：6-9小时";
        item1.num = hour > 0 ? (hour + "小时" + min2 + "分") : (min2 + "分钟");
        item1.status = reportDay.sleep_detail.total_sleep_time_status;
        // Status 1, -1 and 0 map to the labels for high, low and normal. Any other status leaves
        // statusTxt unset. The same mapping is repeated for items two to six.
        switch (item1.status) {
            case 1:
                item1.statusTxt = "偏多";
                break;
            case -1:
                item1.statusTxt = "偏少";
                break;
            case 0:
                item1.statusTxt = "正常";
                break;
        }

        item2.title = "深睡占比";
        item2.tip = "参考值：10%-25%";
        item2.num = Float.parseFloat(deep_stage.percent) + "%";
        item2.status = deep_stage.status;
        switch (item2.status) {
            case 1:
                item2.statusTxt = "偏多";
                break;
            case -1:
                item2.statusTxt = "偏少";
                break;
            case 0:
                item2.statusTxt = "正常";
                break;
        }

        item3.title = "浅睡占比";
        item3.tip = "参考值：50%-65%";
        item3.num = Float.parseFloat(shallow_stage.percent) + "%";
        item3.status = shallow_stage.status;
        switch (item3.status) {
            case 1:
                item3.statusTxt = "偏多";
                break;
            case -1:
                item3.statusTxt = "偏少";
                break;
            case 0:
                item3.statusTxt = "正常";
                break;
        }

        item4.title = "REM占比";
        item4.tip = "参考值：10%-25%";
        item4.num = Float.parseFloat(rem_stage.percent) + "%";
        item4.status = rem_stage.status;
        switch (item4.status) {
            case 1:
                item4.statusTxt = "偏多";
                break;
            case -1:
                item4.statusTxt = "偏少";
                break;
            case 0:
                item4.statusTxt = "正常";
                break;
        }

        item5.title = "清醒时长";
        item5.tip = "";
        item5.num = CommonUtils.getTimeString(awake_stage.duration);
        item5.status = awake_stage.status;
        switch (item5.status) {
            case 1:
                item5.statusTxt = "偏多";
                break;
            case -1:
                item5.statusTxt = "偏少";
                break;
            case 0:
                item5.statusTxt = "正常";
                break;
        }

        item6.title = "睡眠潜伏期";
        item6.tip = "参考值：≤50分钟";
        // Unlike the other duration items, the latency value is formatted by Tool.formatTime.
        item6.num = Tool.formatTime(reportDay.sleep_detail.latency);
        item6.status = reportDay.sleep_detail.latency_status;
        switch (item6.status) {
            case 1:
                item6.statusTxt = "偏多";
                break;
            case -1:
                item6.statusTxt = "偏少";
                break;
            case 0:
                item6.statusTxt = "正常";
                break;
        }

        item7.title = "离床次数";
        item7.tip = "参考值：≤3次";
        item7.num = "";
        // The out-of-bed item uses status 2 when there were more than three departures and 0
        // otherwise, and its status text is the count. A missing list counts as 0.
        item7.status = (out_bed_list != null ? out_bed_list.size() : 0) > 3 ? 2 : 0;
        item7.statusTxt = (out_bed_list != null ? out_bed_list.size() : 0) + "次";
        // 异常项排在前面，正常项排在后面
        if (item1.status != 0) itemList.add(item1);
        if (item2.status != 0) itemList.add(item2);
        if (item3.status != 0) itemList.add(item3);
        if (item4.status != 0) itemList.add(item4);
        if (item5.status != 0) itemList.add(item5);
        if (item6.status != 0) itemList.add(item6);
        if (item7.status != 0) itemList.add(item7);
        // Second pass: the normal items are added after the abnormal ones, in the same order of
        // item1 to item7.
        if (item1.status == 0) itemList.add(item1);
        if (item2.status == 0) itemList.add(item2);
        if (item3.status == 0) itemList.add(item3);
        if (item4.status == 0) itemList.add(item4);
        if (item5.status == 0) itemList.add(item5);
        if (item6.status == 0) itemList.add(item6);
        if (item7.status == 0) itemList.add(item7);

        // The collapsed view shows only the first two entries, so ordering the abnormal items
        // first keeps them visible without expanding the list.
        setDetailList();


        tvReason.setText(reportDay.sleep_detail.analysis);
        tvSuggestion.setText(reportDay.sleep_detail.advice);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables"})
    private void clearReport() {
        // Resets every section to dash placeholders. It mirrors updateReport section by section,
        // so the screen never keeps data from a previous day.
        tvGrade.setText("--");
        ivGradeStatus.setVisibility(View.INVISIBLE);
        tvCompare.setText("");

        ivStar1.setImageResource(R.mipmap.ic_star_zero);
        ivStar2.setImageResource(R.mipmap.ic_star_zero);
        ivStar3.setImageResource(R.mipmap.ic_star_zero);
        ivStar4.setImageResource(R.mipmap.ic_star_zero);
        ivStar5.setImageResource(R.mipmap.ic_star_zero);
        tvLastRange.setText("");

        // Values are cleared only when the chart already holds data; the empty data set is kept,
        // so the next setLastWeekChartData call reuses it.
        if (trChart.getData() != null) {
            trChart.getBarData().clearValues();
            trChart.notifyDataSetChanged();
            trChart.invalidate();
        }


        tvTotal.setText(NumberTool.buildSleepTime(requireContext(), "-", "--", 14));
        tvStartTime.setText("--:--");
        tvEndTime.setText("--:--");
        sleepChart.clearData();


        // Installs the same single-slice placeholder pie that initPieChart uses.
        try {

            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(1.0f, "--"));

            PieDataSet pieDataSet = new PieDataSet(entries, "");
            ArrayList<Integer> colors2 = new ArrayList<>();

            colors2.add(0x606F5ABD);
            pieDataSet.setColors(colors2);

            PieData pieData = new PieData(pieDataSet);
            pieData.setDrawValues(false);
            mPieChart.setData(pieData);
            mPieChart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // 深度
        tvSleep0.setText("--小时--分");

        tvSleep1.setText("--小时--分");

        tvSleep2.setText("--小时--分");

        tvSleep3.setText("--分钟");
        tvSleep4.setText("--分钟");
        showMore = false;
        itemList = new ArrayList<>();
        ReportContentItem item1 = new ReportContentItem();
        ReportContentItem item2 = new ReportContentItem();
        ReportContentItem item3 = new ReportContentItem();
        ReportContentItem item4 = new ReportContentItem();
        ReportContentItem item5 = new ReportContentItem();
        ReportContentItem item6 = new ReportContentItem();
        ReportContentItem item7 = new ReportContentItem();

        item1.title = "睡眠时长";
        item1.num = "--小时--分";
        // -100 matches none of the status values that updateReport uses, so these placeholder
        // items stand apart from normal (0) and abnormal (1, -1, 2) items.
        item1.status = -100;
        item1.tip = "参考值：6-9小时";
        item1.statusTxt = "--";

        item2.title = "深睡占比";
        item2.num = "--%";
        item2.status = -100;
        item2.tip = "参考值：10%-25%";
        item2.statusTxt = "--";

        item3.title = "浅睡占比";
        item3.num = "--%";
        item3.status = -100;
        item3.tip = "参考值：50%-65%";
        item3.statusTxt = "--";

        item4.title = "REM占比";
        item4.num = "--%";
        item4.status = -100;
        item4.tip = "参考值：10%-25%";
        item4.statusTxt = "--";

        item5.title = "清醒时长";
        item5.num = "--小时--分";
        item5.status = -100;
        item5.tip = "";
        item5.statusTxt = "--";

        item6.title = "睡眠潜伏期";
        item6.num = "--分钟";
        item6.status = -100;
        item6.tip = "参考值：≤50分钟";
        item6.statusTxt = "--";

        item7.title = "离床次数";
        item7.num = "";
        item7.status = -100;
        item7.tip = "参考值：≤3次";
        item7.statusTxt = "-次";

        // All seven placeholders are added in a fixed order, keeping the seven-item count that
        // setDetailList needs.
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        itemList.add(item4);
        itemList.add(item5);
        itemList.add(item6);
        itemList.add(item7);

        setDetailList();


        tvReason.setText("");
        tvSuggestion.setText("");
    }


    /**
     * Hides the axes, legend, zoom and highlighting so that only the bars are drawn.
     */
    public void initChart() {

        // no description text
        trChart.getDescription().setText("");
        trChart.setNoDataText("");
        trChart.setPinchZoom(false);
        trChart.setDrawBarShadow(false);
        trChart.setDrawGridBackground(false);

        trChart.setScaleEnabled(false);

        trChart.setDrawGridBackground(false);
        trChart.getLegend().setEnabled(false); // Hide the legend
        trChart.setHighlightPerTapEnabled(false);
        trChart.setHighlightPerDragEnabled(false);

        XAxis xAxis = trChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setLabelCount(7);  //设置显示的条数
        // Seven bar positions, 0 to 6, fit between -0.5 and 6.5, leaving half a slot of margin on
        // each side.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);

        YAxis leftAxis = trChart.getAxisLeft();
        xAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        // The 0–100 scale here is only a default; setLastWeekChartData resets the maximum and step
        // on every call.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = trChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#00A5CD"));
        // Starts with an empty data set so the chart already has data. Later calls to
        // setLastWeekChartData then take the branch that replaces values in that data set.
        setLastWeekChartData(new ArrayList<>(), colors);
    }

    @SuppressLint("ResourceAsColor")
    public void initPieChart() {
        // Draws a donut chart with no labels, legend, rotation or tap highlighting; only the slice
        // colours and the centre text are visible.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setNoDataText("没有数据");

        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterText("睡眠\n占比");
        mPieChart.setCenterTextSize(16f);
        mPieChart.setCenterTextColor(0x80000000);

        mPieChart.setDrawHoleEnabled(true);

        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(0x3058B0EA);
        mPieChart.setTransparentCircleAlpha(110);

        // The hole and the translucent ring share a radius of 60, so the ring does not extend past
        // the hole.
        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);

        mPieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);

        mPieChart.setDrawEntryLabels(false);

        mPieChart.setEntryLabelColor(ContextCompat.getColor(requireContext(), R.color.black_p_50));
        mPieChart.setEntryLabelTextSize(12f);
        mPieChart.animateY(1400);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setDrawInside(false);
        l.setEnabled(false);

        // Placeholder with one slice of weight 1, used until the first report arrives.
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(1.0f, "--"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors2 = new ArrayList<>();

        colors2.add(0x606F5ABD);
        pieDataSet.setColors(colors2);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);

        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }

    /**
     * Turns score strings into bars at their list positions and scales the y axis to fit. The
     * colours must follow the bars in order.
     */
    private void setLastWeekChartData(ArrayList<String> num, List<Integer> colors) {
        List<BarEntry> values = new ArrayList<>();
        int maxY = 100;
        for (int i = 0; i < num.size(); i++) {
            // "*" 表示当天无数据
            if (!"*".equals(num.get(i))) {
                float val = (float) Float.parseFloat(num.get(i).trim());
                values.add(new BarEntry(i, val));
                if (val > maxY) {
                    // The maximum starts at 100 and is raised to the ceiling of any larger score.
                    maxY = (int) Math.ceil((double) val);
                }
            }
        }
        int step = 20;
        // For example, a highest score of 123.4 gives a maximum of 124, so the step is 124 / 5 + 1
        // = 25 and the axis maximum becomes 125. Up to 100 the axis keeps 0–100 with a step of 20.
        if (maxY > 100) {

            step = maxY / 5 + 1;
            maxY = step * 5;
        }
        YAxis leftAxis = trChart.getAxisLeft();
        // The formatter prints whole numbers only, truncating toward zero.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });
        // Clears any earlier maximum before the new one is set, so a smaller week after a large
        // one shrinks the axis back.
        leftAxis.resetAxisMaximum();
        leftAxis.setAxisMaximum(maxY);
        leftAxis.setGranularity(step);

        try {
            // Reuses the first data set when one exists, replacing its values and colours, so the
            // styling set on first creation stays in place.
            if (trChart.getData() != null && trChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) trChart.getBarData().getDataSetByIndex(0);
                set1.setValues(values);
                set1.setColors(colors);
                // The refresh is posted to the UI thread through the base class's activity
                // reference, after the data set has been changed.
                mActivity.runOnUiThread(() -> {
                    trChart.getBarData().notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });

            } else {
                BarDataSet set1;
                set1 = new BarDataSet(values, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                // Each bar takes 0.2 of its one-unit slot.
                data.setBarWidth(0.2f);

                trChart.setBorderWidth(0f);
                trChart.setData(data);
                mActivity.runOnUiThread(() -> {
                    trChart.getBarData().notifyDataChanged();
                    trChart.notifyDataSetChanged();
                    trChart.invalidate();
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tapping any row opens the explanatory popup for that row's item.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NormalContentAdapter(requireContext());
        adapter.addItemClickListener((view, object, position) -> {
            checkPopup((ReportContentItem) object);
        });
        rv.setAdapter(adapter);
    }

    /**
     * Chooses the popup by item title. The titles must match those set in updateReport and
     * clearReport exactly, and a title not listed here shows nothing. When no report is loaded,
     * each tip shows "--" and an empty status.
     */
    private void checkPopup(ReportContentItem item) {
        switch (item.title) {
            case "睡眠时长":
                TipBody tipBody6 = new TipBody(
                        "参考范围：6-9小时",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.total_sleep_time_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.total_sleep_time_status),
                        reportDay != null,
                        "睡眠时长", reportDay != null ? "" + reportDay.sleep_detail.total_sleep_time : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠时长是深睡时长、浅睡时长与REM时长的总和。根据个人睡眠情况不同，多种外界因素影响均会产生时间误差（原因包括但不限于：与宠物共睡、未按说明书使用设备、夜间隐私设置区间与实际入睡/起床时间不符等）。");
                showTip(tipBody6);
                break;
            case "深睡占比":
                TipBody tipBody1 = new TipBody(
                        "参考范围：10%-25%",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.deep_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.deep_stage.status),
                        reportDay != null,
                        "深睡占比", reportDay != null ? "" + Float.parseFloat(reportDay.sleep_detail.deep_stage.percent) : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　深度睡眠又称“黄金睡眠”，此时段大脑皮层细胞处于充分休息状态，可以促进人体新陈代谢，缓解劳累、稳定情绪、恢复精力、增强免疫力等。成年人的深睡眠约占睡眠时长的15%-25%，但对于老年人，深睡眠时间可能进一步减少，有时甚至少于10%。\n　　深度睡眠不足可能导致白天困乏、头晕、植物神经功能紊乱、焦虑症、高血压、心脏疾病等，对身体健康造成不良影响。应该选择合理的措施，保障深度睡眠时间。");
                showTip(tipBody1);
                break;
            case "浅睡占比":
                TipBody tipBody2 = new TipBody(
                        "参考范围：50%-65%",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.shallow_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.shallow_stage.status),
                        reportDay != null,
                        "浅睡占比", reportDay != null ? "" + Float.parseFloat(reportDay.sleep_detail.shallow_stage.percent) : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　浅睡眠是人体进入深睡眠的过渡阶段，浅睡眠时，大脑皮层处于抑制状态，容易被外界刺激唤醒。成年人正常浅睡比例为50%-60%，相比年轻人，老年人的浅睡眠比例增加，可能达到60%以上，有时候甚至更高。\n　　过多的浅睡眠可能导致次日感到疲倦、精力不足、注意力难以集中、情绪波动等问题。长期浅睡眠比例过高可能与多种健康问题相关联，包括心血管疾病、代谢问题、免疫力下降等。");
                showTip(tipBody2);
                break;
            case "REM占比":
                TipBody tipBody3 = new TipBody(
                        "参考范围：10%-25%",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.rem_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.rem_stage.status),
                        reportDay != null,
                        "REM占比", reportDay != null ? "" + Float.parseFloat(reportDay.sleep_detail.rem_stage.percent) : "--",
                        "%",
                        TipContentType.PRESSURE,
                        "　　REM睡眠，即快速眼动睡眠，这期间尽管眼睛闭合，但眼球会快速水平移动。老年人的REM睡眠占比通常低于一般成人的20%至25%标准范围，可能在10%左右。\n　　长期缺乏REM睡眠或REM睡眠中断，可能会导致记忆力减退、情绪问题（如抑郁和焦虑）、注意力不集中以及认知功能下降。");
                showTip(tipBody3);
                break;
            case "清醒时长":
                TipBody tipBody4 = new TipBody(
                        "",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.awake_stage.status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.awake_stage.status),
                        reportDay != null,
                        "清醒时长", reportDay != null ? "" + reportDay.sleep_detail.awake_stage.duration : "--",
                        "%",
                        TipContentType.SLEEPTIME,
                        "　　睡眠过程中的清醒时长通常指的是在夜间睡眠期间醒来并保持清醒状态的时间段。这包括了短暂的中途醒来，比如因上厕所、喝水或是环境干扰等因素导致的清醒。值得注意的是，这种清醒状态可能发生在睡眠周期之间的自然觉醒，也是正常睡眠结构的一部分，但如果频繁或长时间清醒则可能影响睡眠质量。");
                showTip(tipBody4);
                break;
            case "睡眠潜伏期":
                TipBody tipBody5 = new TipBody(
                        "参考范围：≤50分钟",
                        reportDay == null ? "" : NumberTool.getWordStatus(reportDay.sleep_detail.latency_status, TipStatusType.SLEEP_TIME),
                        NumberTool.getColorStatus(reportDay == null ? 0 : reportDay.sleep_detail.latency_status),
                        reportDay != null,
                        "睡眠潜伏期", reportDay != null ? "" + reportDay.sleep_detail.latency : "--",
                        "",
                        TipContentType.SLEEPTIME,
                        "　　睡眠潜伏期是指从上床准备就寝到真正睡着所需要的时间，也就是我们常说的“入睡时长”。成年人的睡眠潜伏期正常范围大约是10~30分钟，据统计，老年人的入睡潜伏期大约是青年人的两倍。\n　　睡眠潜伏期过长，即入睡时间超过正常范围，可能会引起失眠，导致精力不足、反应迟钝、情绪问题、认知能力下降，更甚者影响身体健康。如果睡眠潜伏期过长成为常态，建议寻求专业帮助。");
                showTip(tipBody5);
                break;
            case "离床次数":
                // The count is taken from the list size, with a missing list or missing report
                // counting as 0. More than three departures gives status 1 for the word and the
                // colour.
                int outTime = 0;
                if (reportDay != null && reportDay.sleep_detail.out_bed_list != null) {
                    outTime = reportDay.sleep_detail.out_bed_list.size();
                }

                TipBody tipBody7 = new TipBody(
                        "参考范围：≤3次",
                        reportDay != null ? NumberTool.getWordStatus(outTime > 3 ? 1 : 0, TipStatusType.DEFAULT) : "",
                        NumberTool.getColorStatus(reportDay == null ? 0 : (outTime > 3 ? 1 : 0)),
                        reportDay != null,
                        "离床次数",
                        reportDay != null ? String.valueOf(outTime) : "--",
                        "次",
                        TipContentType.PRESSURE,
                        "　　离床次数通常指的是夜间睡眠期间因各种原因离开床铺的次数，主要与个人的健康状况、饮水习惯、膀胱控制能力以及睡眠质量有关。成年人夜间离床0到1次视为正常，老年人比年轻人更频繁地需要离床，如果夜间离床次数过多，需要关注是否存在潜在的健康问题，同时也应该考虑饮水习惯是否合理，避免睡前过量饮水。");
                showTip(tipBody7);
                break;
        }

    }

    /**
     * Opens the tip as a bottom popup that closes when the user touches outside it; dragging is
     * disabled.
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
     * Explains the overall score. The colour status is 1 for scores below 80 and 0 otherwise, and
     * with no report it shows "--".
     */
    @OnClick({R.id.ivDetail})
    public void showTips2(View view) {
        if (view.getId() == R.id.ivDetail) {
            TipBody tipBody = new TipBody(
                    "参考范围：≥80",
                    reportDay == null ? "" : NumberTool.getWordStatus((int) reportDay.sleep_quality, TipStatusType.GRADE),
                    NumberTool.getColorStatus(reportDay == null ? 0 : ((int) reportDay.sleep_quality < 80 ? 1 : 0)),
                    reportDay != null,
                    "睡眠平衡指数",
                    reportDay == null ? "--" : String.valueOf((int) reportDay.sleep_quality),
                    "",
                    TipContentType.DEFAULT,
                    "　　睡眠平衡指数综合睡眠期间的各项指标判断睡眠质量，包含不同维度的评估，如睡眠时间、睡眠效率、睡眠障碍等，通过特定算法得出评分，分值越高表明睡眠质量越好，大于等于80分为优秀，小于80大于等于60分为一般，小于60分则为较差。\n　　睡眠质量不好会对人的身心健康产生广泛而深远的影响，维护良好的睡眠质量是维持身心健康和生活质量的基础。如果遇到持续的睡眠问题，应及时寻求专业帮助，采取相应措施改善睡眠。");
            showTip(tipBody);
        }
    }

    /**
     * Updates the toggle's text and arrow to match showMore, then gives the adapter either the
     * full list or only its first two items.
     */
    private void setDetailList() {
        tvInfo.setText(showMore ? "收起" : "展开");
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(requireContext(), showMore ? R.mipmap.ic_report3_arrow_up : R.mipmap.ic_report3_arrow_down), null);
        if (showMore) {
            adapter.setList(itemList);
        } else {
            // 收起时只显示前两项
            List<ReportContentItem> temp = new ArrayList<>();
            // Needs at least two items in itemList; both updateReport and clearReport always build
            // seven.
            temp.add(itemList.get(0));
            temp.add(itemList.get(1));
            adapter.setList(temp);
        }
    }
}
