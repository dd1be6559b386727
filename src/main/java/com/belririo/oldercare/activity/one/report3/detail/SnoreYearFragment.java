/*
 * Shows a twelve-bar yearly snore chart and its advice text from a ReportViewModel shared with the
 * host activity. initData subscribes to the year date and the year report cycle. Each new cycle
 * goes through freshReport into either updateReport, which builds the per-month strings in cycle
 * and passes them to setChartData, or clearReport. Tapping a bar posts its month index on the
 * event bus. receiveEvent handles that same event code and shows the month label and count from
 * cycle and xVals. Clicks on the date, voice icon and bottom area only post bus events.
 */
package com.belririo.oldercare.activity.one.report3.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.util.EventCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SnoreYearFragment extends MyBaseFragment<BasePresenter> {
    @BindView(R.id.reportDate)
    TextView reportDate;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;
    @BindView(R.id.chart)
    TopRoundBarChartInViewPager chart;
    @BindView(R.id.tvSuggestion)
    TextView tvSuggestion;
    @BindView(R.id.tvCareTip0)
    TextView tvCareTip0;
    @BindView(R.id.tvCareTip1)
    TextView tvCareTip1;

    /**
     * Holds the year date read from the view model; updateReport treats it as month 0 and adds i
     * months for bar i. While it is null, no months are built.
     */
    DateTime currentDate;
    ReportCycle reportCycle;
    /**
     * Follows the view model's elder-mode value; a null value reads as false in initData.
     */
    boolean elderMode = true;

    ReportViewModel reportViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report3_snore_year;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v, Bundle extras) {
        initChart();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is its month index 0..11, as set by the BarEntry positions in
                // setChartData.
                EventBusUtils.sendEvent(new BaseEvent<Integer>(EventCode.EVENTBUS_REPORT3_YEAR_SNORE, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void initData() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoping the provider to the activity gives this fragment the same ReportViewModel
        // instance as the activity.
        reportViewModel = new ViewModelProvider(requireActivity(), factory).get(ReportViewModel.class);


        elderMode = Boolean.TRUE.equals(reportViewModel.getElderMode().getValue());
        reportViewModel.getElderMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                elderMode = b;
            }
        });
        // With no year date set, toString throws a NullPointerException, which is caught, so the
        // date label keeps its previous text.
        try {
            currentDate = reportViewModel.getYearDate().getValue();
            reportDate.setText(currentDate.toString("yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportViewModel.getYearDate().observe(this, new Observer<DateTime>() {
            @Override
            public void onChanged(DateTime dateTime) {
                try {
                    // Reads the LiveData's current value rather than the argument; on delivery the
                    // two match.
                    currentDate = reportViewModel.getYearDate().getValue();
                    reportDate.setText(currentDate.toString("yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each delivered cycle redraws the report; a null cycle clears it.
        reportViewModel.getYearCycle().observe(this, new Observer<ReportCycle>() {
            @Override
            public void onChanged(ReportCycle reportCycle) {
                SnoreYearFragment.this.reportCycle = reportCycle;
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

    @OnClick({R.id.reportDate})
    public void onClickView(View view) {
        if (view.getId() == R.id.reportDate) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_YEAR_CALENDAR, ""));
        }
    }

    @OnClick({R.id.ivVoice})
    public void onViewClick3(View view) {
        if (view.getId() == R.id.ivVoice) {
            // Plays nothing until a report cycle has arrived.
            if (reportCycle != null) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_REPORT3_PLAY_VOICE, Integer.valueOf(23)));
            }

        }

    }

    @OnClick({R.id.llBottom})
    public void onViewClick2(View view) {
        if (view.getId() == R.id.llBottom) {
            EventBusUtils.sendEvent(new BaseEvent<String>(EventCode.EVENTBUS_REPORT3_MODE_UPDATE_LOADING, ""));
        }
    }


    /**
     * Per-month snore counts as text, indexed like the bars; "*" marks a month with no matching
     * data. Each update or clear replaces the whole list.
     */
    List<String> cycle = new ArrayList<>();

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        if (baseEvent.getCode() == EventCode.EVENTBUS_REPORT3_YEAR_SNORE) {
            try {
                // Ignores indexes past the built months, for example every index while currentDate
                // was null and the list stayed empty.
                if (cycle == null || cycle.size() <= (int) baseEvent.getData()) return;
                if (xVals.length > (int) baseEvent.getData()) {
                    tvChart0.setText(xVals[((int) baseEvent.getData())] + "月日均");
                } else {
                    tvChart0.setText("");
                }
                String s = cycle.get((int) baseEvent.getData());
                tvChart1.setText(s + "次");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Month labels for bar indexes 0..11, used by the x-axis formatter and the selected-month
     * text.
     */
    String[] xVals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    private void freshReport() {
        if (reportCycle != null) {
            updateReport(reportCycle);
        } else {
            clearReport();
        }
    }

    private void updateReport(ReportCycle reportCycle) {
        cycle = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<HealthStage> healthStageList = new ArrayList<>();
        try {
            healthStageList.addAll(reportCycle.health_quality.health_stage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 12; i++) {
            if (currentDate != null) {
                DateTime dateTime = currentDate.plusMonths(i);
                // A stage is matched by position and then checked against that month's "yyyy-MM"
                // text. If stage 3 carries a different month than currentDate plus 3 months, bar 3
                // gets "*" and is not drawn.
                HealthStage healthStage = i < healthStageList.size() ? healthStageList.get(i) : null;
                String dateText = dateTime.toString("yyyy-MM");
                if (healthStage != null && dateText.equals(healthStage.date)) {
                    cycle.add(healthStage.snore + "");
                    // Both branches use the same colour, so the list stays one entry per month.
                    colors.add(0xff00a5cd);
                } else {
                    cycle.add("*");
                    colors.add(0xff00a5cd);
                }
            }
        }
        setChartData("", xVals, cycle, colors);

        // 显示最后一个非零月份的数值
        for (int i = xVals.length - 1; i >= 0; i--) {
            String value = i < cycle.size() ? cycle.get(i) : "*";
            if ("*".equals(value) || Integer.parseInt(value) == 0) {
                // If every month is empty or zero, the label falls back to the last month's name
                // with no count.
                if (i == 0) {
                    tvChart0.setText(xVals[xVals.length - 1] + "月日均");
                    tvChart1.setText("");
                } else {
                    continue;
                }
            } else {
                tvChart0.setText(xVals[i] + "月日均");
                tvChart1.setText(value + "次");
                break;
            }
        }

        // A null health_quality or snore section blanks the advice instead of leaving the previous
        // year's text.
        if (reportCycle.health_quality != null && reportCycle.health_quality.snore != null) {
            tvSuggestion.setText(reportCycle.health_quality.snore.advice);
        } else {
            tvSuggestion.setText("");
        }
    }

    private void clearReport() {
        tvChart0.setText("");
        tvChart1.setText("");
        cycle = new ArrayList<>();
        // Only the values are cleared; the data set stays in place, so the next setChartData call
        // takes its update branch.
        if (chart.getData() != null) {
            (chart.getData()).clearValues();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

        tvSuggestion.setText("");
    }


    private void setChartData(String pjValue, String[] xVals, List<String> yVals,
                              List<Integer> colors) {
        //默认1000的上限跟标签
        int maxLimit = 1000;
        int interval = 200;
        List<BarEntry> yvals = new ArrayList<>();
        for (int i = 0; i < yVals.size(); i++) {
            //没有的数据不显示
            if ("*".equals(yVals.get(i))) {
                continue;
            }
            // Each non-"*" entry must parse as a number; its list index becomes the bar's x
            // position.
            float value = Float.parseFloat(yVals.get(i).trim());
            yvals.add(new BarEntry(i, value));
            if (value > maxLimit) {
                maxLimit = (int) Math.ceil(value);
            }
        }

        if (maxLimit > 1000) {
            // The axis is rescaled to five steps. For a peak of 1234.2, maxLimit becomes 1235,
            // then interval = 100 + 247 = 347 and the top is 1735. The top always lands at least
            // 496 above the rounded peak.
            interval = 100 + (maxLimit / 5);
            maxLimit = interval * 5;
        }

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ((int) value) + "";
            }
        });

        // Resets any earlier maximum before applying this call's limit, so a smaller year can
        // shrink the axis back.
        yAxis.resetAxisMaximum();
        yAxis.setAxisMaximum(maxLimit);
        yAxis.setGranularity(interval);

        XAxis xAxis = chart.getXAxis();

        // The formatter captures this call's label array. Indexes wrap modulo its length, and an
        // empty array, as passed by initChart, yields blank labels.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        if (xVals.length > 0) {
                            return xVals[(int) (value % xVals.length)];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";

            }
        });

        try {
            // Reuses the first existing data set when there is one, so the highlight and width
            // settings from the first build are kept.
            if (chart.getData() != null && (chart.getData()).getDataSetCount() > 0) {
                //update
                BarDataSet set1 = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                set1.setValues(yvals);
                set1.setColors(colors);

                // Posts the refresh through the activity held by the base class; on the UI thread
                // runOnUiThread runs it at once.
                mActivity.runOnUiThread(() -> {
                    (chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });

            } else {
                BarDataSet set1 = new BarDataSet(yvals, "");
                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(colors);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                // Bars take 0.2 of each one-unit x slot.
                data.setBarWidth(0.2f);
                chart.setBorderWidth(0);
                chart.setData(data);

                mActivity.runOnUiThread(() -> {
                    (chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets fixed chart styling and draws an empty data set once, so chart.getData() is non-null
     * before any report arrives.
     */
    private void initChart() {

        chart.getDescription().setText("");// 不显示数据描述
        chart.setNoDataText("");//无数据时显示空
        chart.setPinchZoom(false); //如果设置了为true,则图表的X跟Y坐标轴都会进行等比例缩放,若为false,则X坐标轴与Y坐标轴能够单独进行缩放
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false); //设置表格是否是显示矩形的颜色。
        chart.setScaleEnabled(false);//设置是否可以缩放
        chart.setDrawGridBackground(false);

        Legend mLegend = chart.getLegend(); // 设置比例图标示，就是那个一组y的value的
        mLegend.setEnabled(false);// 不显示图例

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(12);  //设置x轴标签个数
        // The -0.5..11.5 range centres twelve bars at x = 0..11 with half a slot of margin on each
        // side.
        xAxis.setAxisMaximum(11.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xffb3b3b3);// 设置x轴文字颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴的显示位置
        xAxis.setAvoidFirstLastClipping(false); //不避免第一个和最后一个标签被裁剪
        xAxis.setDrawGridLines(false);// 不将X轴上坐标竖线绘制到内容区中
        xAxis.setGranularity(1f);// 防止相邻的轴标签重复
        xAxis.setGridLineWidth(0f);// 网格线宽度为0


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);// 设置Y轴左左边的最小值，
        leftAxis.setAxisMaximum(1000f);// 设置Y轴左左边的最大值，
        // Six labels across the default 0..1000 range give steps of 200, the same as the default
        // interval in setChartData.
        leftAxis.setLabelCount(6);  //设置Y轴的数据个数
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(0x99000000);// 设置Y轴上的字体颜色.
        leftAxis.setDrawGridLines(true); //是否绘制Y轴上的描述线
        //右边Y轴不显示
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xff00a5cd);
        // The empty label array makes the x formatter return "" until real month labels are
        // supplied.
        setChartData("", new String[]{}, new ArrayList<>(), colors);
    }
}
