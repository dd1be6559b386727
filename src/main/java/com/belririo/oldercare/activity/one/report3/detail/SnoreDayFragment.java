/*
 * Shows one day's snore report as a per-minute bar chart, a total count and advice text, all fed
 * from a ReportViewModel shared with the host activity. initView sets up the chart and posts each
 * tapped bar's index as an EventBus event, and receiveEvent handles that same event code to show
 * the minute's count and time. initData observes elder mode, the day report and the date string.
 * Each report change goes through freshReport, which either rebuilds moveBeans and the chart from
 * the snore byte array or clears everything. Clicks on the date, the voice icon and the bottom bar
 * only post EventBus events.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.tool.NumberTool;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.BarChartCustom;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SnoreDayFragment extends MyBaseFragment<BasePresenter> {

    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    BarChartCustom chart;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * Obtained from the activity-scoped provider in initData, so other fragments of the same
     * activity get the same instance; null until initData runs.
     */
    ReportViewModel reportViewModel;
    /**
     * Mirrors the view model's elder-mode LiveData; an unset value is read as false.
     */
    boolean elderMode = true;

    /**
     * Latest report from the view model; null makes freshReport clear the screen and stops the
     * voice click from posting.
     */
    ReportDay reportDay;
    /**
     * One entry per minute from bed time, where the list index equals the bar's x value.
     * clearReport and updateReport replace the list rather than mutating it, and the x-axis
     * formatter reads this field, so labels follow the newest list.
     */
    List<MoveBean> moveBeans = new ArrayList<>();
    /**
     * Matches the initial left-axis maximum of 10 set in initSnoreBarChart; updateReport only
     * raises the axis above this.
     */
    final int DEFAULT_MAXY = 10;

    @Override
    protected void initView(Bundle savedInstanceState, View contextView, Bundle arguments) {
        initSnoreBarChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its index into moveBeans, so tapping the fourth bar sends
                // 3, which receiveEvent uses to pick the entry.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT_DAY_SNORE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        // Scoping to requireActivity() rather than to the fragment is what makes the view model
        // shared across the activity's fragments.
        reportViewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory
                        .getInstance(requireActivity().getApplication())).get(ReportViewModel.class);

        // Boolean.TRUE.equals turns a null LiveData value into false instead of throwing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean elderMode) {
                SnoreDayFragment.this.elderMode = elderMode;
            }
        });

        // LiveData delivers the current value once the fragment is active and each later change,
        // so a report loaded before this fragment existed is still drawn.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportDay) {
                SnoreDayFragment.this.reportDay = reportDay;
                freshReport();
            }
        });
        // Sets the date at once; the catch absorbs the NullPointerException when no date is set
        // yet. A "yyyy-MM-dd" string shows as "yyyy.MM.dd".
        try {
            String date = reportViewModel.getDayDate().getValue();
            reportDate.setText(date.replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String date) {
                try {
                    reportDate.setText(date.replace("-", "."));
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

    @OnClick(R.id.reportDate)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reportDate: {
                // Only posts the calendar event with an empty payload; nothing else changes here.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
                break;
            }
        }
    }

    @OnClick(R.id.ivVoice)
    public void onViewClick3(View view) {
        switch (view.getId()) {
            case R.id.ivVoice:
                // The voice event is posted only once a report has loaded, with the fixed payload
                // 20.
                if (reportDay != null) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 20));
                }
                break;
        }
    }

    @OnClick(R.id.llBottom)
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
                break;
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_SNORE) {
            try {
                // An index at or past the list size, such as a tap arriving after clearReport
                // emptied the list, leaves the labels unchanged.
                if (moveBeans == null || moveBeans.size() <= (int) event.getData()) {
                    return;
                }
                MoveBean moveBean = moveBeans.get((int) event.getData());
                // The count is cast to int before display, so a value of 7 shows as "7次/分钟", with
                // the minute's clock time in tvChart0.
                tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                tvChart0.setText(moveBean.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void freshReport() {
        if (reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    private void updateReport(ReportDay reportDay) {
        try {
            // Clearing first resets the labels and replaces moveBeans, so a report without snore
            // data shows no bars from the previous report.
            clearReport();

            // bed_time must match "yyyy-MM-dd HH:mm:ss"; a parse failure jumps to the outer catch,
            // skipping the chart but not the summary text below.
            DateTime startTime = DateTime.parse(reportDay.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            // The snore data is a JSON array read as a byte array holding one value per minute.
            byte[] data_value = (byte[]) JsonHelp.json2Bean(this.reportDay.snore.data_value, new TypeToken<byte[]>() {
            }.getType());
            // With null or empty data, moveBeans stays empty after the clear above.
            if (data_value != null && data_value.length != 0) {
                moveBeans = new ArrayList<MoveBean>();
                for (int i = 0; i < data_value.length; i++) {
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(NumberTool.getUnsignedByte(data_value[i]));
                    // Minute i is labelled bed time plus i minutes, so a bed time of 23:58 with i
                    // = 3 gives "00:01".
                    moveBean.setTime(startTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(moveBean);
                }
            }

            if (moveBeans != null && !moveBeans.isEmpty()) {
                List<BarEntry> yVals1 = new ArrayList<>();
                for (int i = 0; i < moveBeans.size(); i++) {
                    // Using the list index as x lets the formatter and receiveEvent map a bar back
                    // to its MoveBean.
                    yVals1.add(new BarEntry((float) i, (float) moveBeans.get(i).getMoveNum()));
                }
                // Reads the field at draw time, so labels always come from the current list;
                // values beyond its size give "".
                chart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        if (moveBeans.size() >= value) {
                            return moveBeans.get((int) value).getTime();
                        } else {
                            return "";
                        }
                    }
                });
                BarDataSet set1 = new BarDataSet(yVals1, "");
                set1.setBarBorderColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                set1.setColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                set1.setFormLineWidth(1f);
                set1.setFormSize(15.f);

                try {
                    // Above 10 the maximum is max + 5 rounded down to a multiple of 5: a peak of
                    // 12 gives 17 / 5 * 5 = 15, and a peak of 15 gives 20, keeping headroom above
                    // the tallest bar.
                    if (DEFAULT_MAXY < set1.getYMax()) {
                        int yMax = ((int) (set1.getYMax() + 5) / 5) * 5;
                        YAxis leftAxis = this.chart.getAxisLeft();
                        leftAxis.setAxisMaximum(yMax);
                        leftAxis.setLabelCount(6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                set1.setDrawValues(false);

                BarData data = new BarData(set1);
                data.setBarWidth(0.85f);

                // After setData, both notify calls make the chart recompute its ranges, and
                // invalidate redraws it.
                chart.setData(data);
                ((BarData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These lines run outside the try, so they also run when building the chart failed;
        // they are skipped when reportDay.snore is null.
        if (reportDay.snore != null) {
            tvSuggestion.setText(reportDay.snore.advice);
            tvChart1.setText(reportDay.snore.total + "次");
            tvChart0.setText("打鼾总次数");
        }
    }

    /**
     * Empties the labels and advice, swaps in a new empty moveBeans, and clears chart values only
     * when data exists, because getData is null before the first setData.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<MoveBean>();
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tvSuggestion.setText("");
    }

    /**
     * One-time setup from initView: no zoom, no description, a bottom x-axis without grid lines, a
     * left axis from 0 to 10 with 6 labels, and the right axis off.
     */
    private void initSnoreBarChart() {
        try {
            //无网格背景
            this.chart.setDrawGridBackground(false);
            this.chart.setDrawBarShadow(false);
            this.chart.setHighlightFullBarEnabled(false);
            this.chart.setDrawBorders(false);
            // The one-second linear Y animation is started only here; later setData calls in
            // updateReport do not restart it.
            this.chart.animateY(1000, Easing.Linear);
            // 不可缩放
            this.chart.setScaleEnabled(false);
            //禁用描述文字
            Description description = new Description();
            description.setEnabled(false);
            this.chart.setDescription(description);
            this.chart.setNoDataText("无数据");
            XAxis xAxis = this.chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            // 设置X轴字体颜色
            xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_b3b3b3));
            YAxis leftAxis = this.chart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setAxisMinimum(0f);//设置Y轴坐标最小值
            leftAxis.setAxisMaximum(10f);//设置Y轴坐标最大值
            leftAxis.setLabelCount(6);
            // 设置网格线
            leftAxis.setDrawGridLines(true);
            leftAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_b3b3b3));
            leftAxis.setDrawAxisLine(true);
            leftAxis.setGridLineWidth(0.6f);
            // 设置左边字体颜色
            leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_p_60));
            YAxis rightAxis = this.chart.getAxisRight();
            // 禁用右边坐标
            rightAxis.setEnabled(false);
            Legend l = this.chart.getLegend();
            l.setForm(Legend.LegendForm.NONE);
            l.setTextSize(11f);
            l.setTextColor(Color.BLACK);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binding class requires, or binding throws.
        return R.layout.fragment_report3_snore_day;
    }
}
