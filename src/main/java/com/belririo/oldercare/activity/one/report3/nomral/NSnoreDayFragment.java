/*
 * Shows one day's snoring report as a bar chart of per-minute values starting at bed time, with
 * analysis and advice texts below it. Data comes from a ReportViewModel shared with the host
 * activity. Each ReportDay it emits is stored and passed to freshReport, which clears the views
 * and rebuilds them. Tapping a bar posts the bar's index on the event bus, and receiveEvent
 * handles that same event code by showing that minute's value and time. Clicks on the date, the
 * voice icon and the bottom area are only forwarded as event bus events.
 */
package com.belririo.oldercare.activity.one.report3.nomral;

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

public class NSnoreDayFragment extends MyBaseFragment<BasePresenter> {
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
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * Seeded from the view model in initData and then kept in step with it by an observer.
     */
    boolean elderMode = true;

    ReportViewModel reportViewModel;

    /**
     * Latest report from the view model; null means no report, which makes freshReport clear the
     * views.
     */
    ReportDay reportDay;

    /**
     * One entry per minute of snore data, where entry i is the bar at x = i. clearReport swaps in
     * a new empty list, so a bar selection made after a clear finds no entry and is ignored.
     */
    List<MoveBean> moveBeans = new ArrayList<>();

    /**
     * Left-axis top used while no bar exceeds it; updateReport raises the axis only when the data
     * is larger.
     */
    final int DEFAULT_MAXY = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_n_snore_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle args) {
        initSnoreBarChart();
        // The selected bar's x value is cast to an int index and posted on the event bus; the
        // label update happens in receiveEvent.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT_DAY_SNORE, (int) entry.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    @Override
    protected void initData() {
        // The provider is owned by the activity, so any fragment that uses requireActivity() gets
        // the same ReportViewModel instance and sees the same LiveData.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);
        // Boolean.TRUE.equals turns a null LiveData value into false instead of failing on
        // unboxing.
        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());

        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                elderMode = aBoolean;
            }
        });
        // With this fragment as lifecycle owner, the observer also receives the value already held
        // when it starts. The field is set before freshReport runs because freshReport reads the
        // field, not the argument.
        reportViewModel.getRdData().observe(this, new Observer<ReportDay>() {
            @Override
            public void onChanged(ReportDay reportDay) {
                NSnoreDayFragment.this.reportDay = reportDay;
                freshReport();
            }
        });
        // getDayDate() may still be null here; the catch keeps that from stopping initData, and
        // the observer below fills the date in later. Dashes in the date are shown as dots.
        try {
            reportDate.setText(reportViewModel.getDayDate().getValue().replace("-", "."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getDayDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    reportDate.setText(s.replace("-", "."));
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

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_DAY_CALENDAR, ""));
        }
    }


    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            if (reportDay != null) {
                // The voice request is sent only after a report has been loaded.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, 20));
            }
        }
    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }


    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);

        if (event.getCode() == EventCode.EVENTBUS_REPORT_DAY_SNORE) {
            try {
                // The event data is the bar index. It must be below the list size, so an empty
                // list after clearReport makes every selection return here. A non-Integer payload
                // fails the cast and is caught below.
                if (moveBeans == null || moveBeans.size() <= (int) event.getData()) {
                    return;
                }
                MoveBean moveBean = moveBeans.get((int) event.getData());
                // The per-minute value is cast to a whole number and shown with a times-per-minute
                // unit, replacing the total-count text that updateReport set.
                tvChart1.setText((int) moveBean.getMoveNum() + "次/分钟");
                tvChart0.setText(moveBean.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void freshReport() {
        if (this.reportDay != null) {
            updateReport(reportDay);
        } else {
            clearReport();
        }
    }

    /**
     * Clears first so that old bars and texts do not remain when parsing below throws. bed_time
     * must match yyyy-MM-dd HH:mm:ss, and snore.data_value must be a JSON byte array. Each byte
     * becomes one minute, converted by NumberTool.getUnsignedByte. Its time is bed time plus i
     * minutes: a bed time of 23:58:00 with three bytes gives 23:58, 23:59 and 00:00.
     */
    private void updateReport(ReportDay reportDay) {
        //打呼噜
        clearReport();
        try {
            DateTime dateTime = DateTime.parse(reportDay.bed_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
            byte[] voice = JsonHelp.json2Bean(this.reportDay.snore.data_value, new TypeToken<byte[]>() {
            }.getType());
            // With null or empty data, moveBeans stays the empty list from clearReport, so the
            // chart block below is skipped.
            if (voice != null && voice.length != 0) {
                moveBeans = new ArrayList<>();
                for (int i = 0; i < voice.length; i++) {
                    MoveBean moveBean = new MoveBean();
                    moveBean.setMoveNum(NumberTool.getUnsignedByte(voice[i]));
                    moveBean.setTime(dateTime.plusMinutes(i).toString("HH:mm"));
                    moveBeans.add(moveBean);
                }
            }
            if (moveBeans != null && !moveBeans.isEmpty()) {
                List<BarEntry> valueSet = new ArrayList<>();
                for (int i = 0; i < moveBeans.size(); i++) {
                    valueSet.add(new BarEntry(i, (float) moveBeans.get(i).getMoveNum()));
                }
                // The formatter reads the moveBeans field when labels are drawn, not the list that
                // existed when it was built.
                chart.getXAxis().setValueFormatter(new ValueFormatter() {

                    @Override
                    public String getFormattedValue(float value) {
                        if (moveBeans.size() >= value) {
                            return moveBeans.get((int) value).getTime();
                        }
                        return "";
                    }
                });
                BarDataSet barDataSet = new BarDataSet(valueSet, "");
                barDataSet.setBarBorderColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                barDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_00A5CD));
                barDataSet.setFormLineWidth(1f);
                barDataSet.setFormSize(15.f);
                try {
                    if (DEFAULT_MAXY < barDataSet.getYMax()) {
                        // The cast covers yMax + 5, and the division is then done on ints, so the
                        // result is rounded to a multiple of 5. For a yMax of 12: 17 / 5 = 3, then
                        // 3 * 5 = 15. For a yMax of exactly 15, the top becomes 20.
                        int maxY = (int) (barDataSet.getYMax() + 5) / 5 * 5;
                        YAxis leftAxis = chart.getAxisLeft();
                        leftAxis.setAxisMaximum(maxY);
                        leftAxis.setLabelCount(6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                barDataSet.setDrawValues(false);
                BarData data = new BarData(barDataSet);
                data.setBarWidth(0.85f);
                chart.setData(data);
                ((BarData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These texts are set whether or not the chart was built; they are skipped when
        // reportDay.snore is null.
        if (reportDay.snore != null) {
            tvReason.setText(reportDay.snore.analysis);
            tvSuggestion.setText(reportDay.snore.advice);
            // The chart header shows the night's total count with its label until a bar is
            // selected.
            tvChart1.setText(reportDay.snore.total + "次");
            tvChart0.setText("打鼾总次数");
        }
    }

    /**
     * Values are cleared inside the existing BarData, so chart.getData() stays non-null
     * afterwards. The no-data text is therefore not restored.
     */
    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        moveBeans = new ArrayList<>();
        if (chart.getData() != null) {
            ((BarData) chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        tvReason.setText("");
        tvSuggestion.setText("");
    }

    /**
     * Sets the fixed chart style once. The left axis starts at 0 to DEFAULT_MAXY with 6 labels and
     * grid lines. The right axis and the legend are hidden, zooming is off, and bars animate
     * upward over 1000 ms. Any failure is only printed, leaving the chart in its default style.
     */
    private void initSnoreBarChart() {
        try {
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.setHighlightFullBarEnabled(false);

            chart.setDrawBorders(false);

            chart.animateY(1000, Easing.Linear);
            chart.setScaleEnabled(false);
            Description description = new Description();
            description.setEnabled(false);
            chart.setDescription(description);
            chart.setNoDataText("无数据");
            chart.setFitBars(true);
            chart.setExtraBottomOffset(14);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(14);
            xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_b3b3b3));

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setAxisMaximum((float) DEFAULT_MAXY);
            leftAxis.setLabelCount(6);
            leftAxis.setDrawGridLines(true);
            leftAxis.setTextSize(14);
            leftAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_b3b3b3));
            leftAxis.setDrawAxisLine(true);
            leftAxis.setGridLineWidth(0.6f);
            leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_p_60));

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            chart.getLegend().setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
