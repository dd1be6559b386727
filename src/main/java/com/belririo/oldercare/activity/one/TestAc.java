/*
 * Shows three demo charts filled with fixed sample values. initView finds a status text view, a
 * container layout, a bar chart and an AAChartView, adds a code-built CandleStickChartView to the
 * container, and draws a column-range chart from the options built by configureTheChartOptions.
 * Tapping the status text runs showData, which builds a one-month sleep report and hands it to the
 * candlestick view on the main thread 300 ms later. initmpchart sets up the bar chart with stacked
 * entries, either updating its first data set or creating a new one. The activity is the bar
 * chart's value-selection listener, and both callbacks are empty.
 */
package com.belririo.oldercare.activity.one;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAHover;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAScrollablePlotArea;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAStates;
import com.github.AAChartModel.AAChartCore.AATools.AAColor;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.out.CandleStickChartView;
import com.belririo.oldercare.out.chart.v3.MonthSleepStage;
import com.belririo.oldercare.out.chart.v3.ReportMonthParent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnChartValueSelectedListener so initmpchart can register the activity itself on the
 * bar chart.
 */
public class TestAc extends MyBaseActivity  implements OnChartValueSelectedListener {

        /**
         * Bar chart taken from the layout; all of its setup and data come from initmpchart.
         */
        BarChart chart;
        /**
         * Created in code, not inflated; showData's delayed task sets this same instance's data.
         */
        CandleStickChartView chart1;
        /**
         * Container that holds chart1.
         */
        RelativeLayout rl;
        /**
         * Tapping this view runs showData.
         */
        TextView tvStatus;

    @Override
    public void initView() {

        tvStatus=findViewById(R.id.tvStatus);
        rl=findViewById(R.id.rl);
        // chart1 is assigned before the click listener exists, so any tap that runs showData finds
        // it non-null.
        chart1=new CandleStickChartView(this);
        rl.addView(chart1);
        chart= findViewById(R.id.chart1);
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showData();
            }
        });
        // The options are built once and drawn straight away; nothing here redraws them later.
        AAChartView aaChartView=findViewById(R.id.AAChartView);
        AAOptions aaOptions=configureTheChartOptions();
        aaChartView.aa_drawChartWithChartOptions(aaOptions);

    }

    /**
     * Configures the bar chart and fills it with 18 stacked bars. It can run again on a chart that
     * already has data, because the branch below reuses the existing first data set instead of
     * adding a second one.
     */
    private void initmpchart() {

        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(40);
        // A granularity of 1 keeps x labels on whole numbers, which match the integer x values of
        // the entries; the minimum of 0 starts the axis at the first bar.
        chart.getXAxis().setGranularity(1);
        chart.getXAxis().setAxisMinimum(0);
        chart.setPinchZoom(false);
        // Shows at most 10 x units at a time, so bars that run out to x=31 need horizontal
        // scrolling.
        chart.setVisibleXRange(0,10);

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);

        // With this off, a tap on a stacked bar highlights the single segment under the finger
        // rather than the whole bar.
        chart.setHighlightFullBarEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);


        // Each array holds 4000 values, and one such array becomes the y stack of a single
        // BarEntry, which gives 4000 segments per bar.
        float[] mFloatLine = new float[4000];
        float[] mFloat = new float[4000];
        // start indices of the four segments of the stacked values
        int start0=0;
        int start1=1000;
        int start2=2000;
        int start3=3000;

        // Each pass writes 16 slots and 4000/16 = 250 passes, so the last write is slot 3999 and
        // stays in bounds; within each group of 16, slots 0, 5, 10 and 15 are 1.
        for (int i = 0; i < mFloatLine.length; i+=16) {
        mFloatLine[i] = 1F;
        mFloatLine[i+1] = 0F;
        mFloatLine[i+2] = 0F;
        mFloatLine[i+3] = 0F;
        mFloatLine[i+4] = 0F;
        mFloatLine[i+5] = 1F;
        mFloatLine[i+6] = 0F;
        mFloatLine[i+7] = 0F;
        mFloatLine[i+8] = 0F;
        mFloatLine[i+9] = 0F;
        mFloatLine[i+10] = 1F;
        mFloatLine[i+11] = 0F;
        mFloatLine[i+12] = 0F;
        mFloatLine[i+13] = 0F;
        mFloatLine[i+14] = 0F;
        mFloatLine[i+15] = 1F;
        }


        // Four loops each cover 1000 slots in steps of 4, and 1000 is a multiple of 4, so no write
        // crosses into the next segment. Every group of four holds exactly one 1: at offset 3 in
        // the first and third segments, offset 1 in the second and offset 0 in the last. Each bar
        // therefore stacks to 1000/4 × 4 = 1000.
        for (int i = start0; i < start1; i+=4) {
            mFloat[i] = 0F;
            mFloat[i+1] = 0F;
            mFloat[i+2] = 0F;
            mFloat[i+3] = 1F;
        }
        for (int i = start1; i < start2; i+=4) {
            mFloat[i] = 0;
            mFloat[i+1] = 1F;
            mFloat[i+2] = 0F;
            mFloat[i+3] = 0F;
        }
        for (int i = start2; i < start3; i+=4) {
            mFloat[i] = 0;
            mFloat[i+1] = 0F;
            mFloat[i+2] = 0F;
            mFloat[i+3] = 1;
        }
        for (int i = start3; i < mFloat.length; i+=4) {
            mFloat[i] = 1F;
            mFloat[i+1] = 0F;
            mFloat[i+2] = 0F;
            mFloat[i+3] = 0F;
        }

        // The same mFloat array instance is passed to every entry, so every bar has identical
        // stacks.
        ArrayList<BarEntry> values = new ArrayList<>();
        values.add(new BarEntry(0, mFloat));
        values.add(new BarEntry(1,mFloat));
        values.add(new BarEntry(2, mFloat));
        values.add(new BarEntry(3, mFloat));
        values.add(new BarEntry(4, mFloat));
        values.add(new BarEntry(5, mFloat));
        values.add(new BarEntry(6, mFloat));
        values.add(new BarEntry(7, mFloat));
        values.add(new BarEntry(8, mFloat));
        values.add(new BarEntry(9, mFloat));
        values.add(new BarEntry(10, mFloat));
        values.add(new BarEntry(11, mFloat));
        values.add(new BarEntry(12, mFloat));
        values.add(new BarEntry(13, mFloat));
        values.add(new BarEntry(14, mFloat));
        values.add(new BarEntry(15, mFloat));
        values.add(new BarEntry(16, mFloat));

        // Nothing is added for x 17 to 30, so the bar at x=31 stands alone after a gap of 14 empty
        // slots.
        values.add(new BarEntry(31, mFloat));


        BarDataSet set1;

        // If the chart already holds a data set, its values are swapped in place. Both notify
        // calls are needed so the data and the chart recompute their ranges; without them the axes
        // would keep the old bounds.
        if (chart.getData() != null &&
                ((BarData) chart.getData()).getDataSetCount() > 0) {
            set1 = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.setDrawValues(false);
            ((BarData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // The label and stack labels are legend text only; they have no effect on the stacked
            // values.
            set1 = new BarDataSet(values, "Statistics Vienna 2014");
            set1.setDrawIcons(false);
            // The four colors repeat over the stack positions, so a segment's color depends on its
            // index modulo 4.
            set1.setColors(getColors());
            set1.setDrawValues(false);

            set1.setStackLabels(new String[]{"Births", "Divorces", "Marriages"});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            data.setDrawValues(false);
            chart.setData(data);
        }
        // Pads the x range by half a bar width on each side so the bars at x=0 and x=31 are drawn
        // in full.
        chart.setFitBars(true);

        chart.invalidate(); // refresh
    }

    /**
     * ARGB values; the last has zero alpha, so segments drawn with it cannot be seen.
     */
    private int[] getColors() {
        return new int[]{0xFF00FF00, 0xFFFFFF00, 0xFFFF00FF, 0x00000000};
    }

    /**
     * Formats a bar value with one fixed decimal and digit grouping, then appends " $". For
     * example, 1234.5 becomes "1,234.5 $" in a locale that groups with commas, and 0.04 becomes
     * "0.0 $".
     */
    class MyValueFormatter implements IValueFormatter {

            private DecimalFormat mFormat;

            public MyValueFormatter() {
                mFormat = new DecimalFormat("###,###,###,##0.0");
            }

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return mFormat.format(value) + " $";
            }
        }

    /**
     * Empty, so selecting a bar changes nothing.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Supplies the layout resource that holds tvStatus, rl, chart1 and AAChartView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * Builds a column-range chart in which each data point is a [low, high] pair placed on the
     * twelve month categories in order. The first two series fill all twelve categories, while the
     * third has one pair and so appears only in the first. The scrollable plot area is at least
     * 1000 wide and starts scrolled fully to the right, because scrollPositionX is 1.
     */
    private AAOptions configureTheChartOptions(){
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("columnrange")
                .title("TEMPERATURE VARIATION BY MONTH")
                .subtitle("observed in Gotham city")
                .yAxisTitle("℃")
                .borderRadius(6)
                .legendEnabled(false)
                .yAxisGridLineWidth(0f)
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(1000)
                        .scrollPositionX(1f)
                )
                .categories(new String[]{"January", "February", "March", "April", "May", "June",
                        "July", "August", "September", "October", "November", "December"})
                .series(new AASeriesElement[] {
                        new AASeriesElement()
                                .name("temperature1")
                                .data(new Object[][] {
                                        new Object[] { -9.7, 9.4 },
                                        new Object[] { -8.7, 6.5 },
                                        new Object[] { -3.5, 9.4 },
                                        new Object[] { -1.4, 19.9},
                                        new Object[] { 0.0, 22.6 },
                                        new Object[] { 2.9, 29.5 },
                                        new Object[] { -9.7, 9.4 },
                                        new Object[] { -8.7, 6.5 },
                                        new Object[] { -3.5, 9.4 },
                                        new Object[] { -1.4, 19.9},
                                        new Object[] { 0.0, 22.6 },
                                        new Object[] { 2.9, 29.5 },
                                }).states(new AAStates()
                                        .hover(new AAHover()
                                                .color(AAColor.Red)
                                        )
                                ),
                        new AASeriesElement()
                                .name("temperature2")
                                .color(0xff000000) //Color value in hex
                                .data(new Object[][] {
                                        new Object[] { 9.2, 30.7 },
                                        new Object[] { 7.3, 26.5 },
                                        new Object[] { 4.4, 18.0 },
                                        new Object[] { -3.1, 11.4},
                                        new Object[] { -5.2, 10.4 },
                                        new Object[] { -13.5, 9.8 },
                                        new Object[] { 9.2, 30.7 },
                                        new Object[] { 7.3, 26.5 },
                                        new Object[] { 4.4, 18.0 },
                                        new Object[] { -3.1, 11.4},
                                        new Object[] { -5.2, 10.4 },
                                        new Object[] { -13.5, 9.8 },
                                })
                                .states(new AAStates()
                                        .hover(new AAHover()
                                                .color("dodgerblue")
                                        )
                                ),
                        new AASeriesElement()
                                .name("temperature3")
                                .color(0xff0000ff) //Color value in hex
                                .data(new Object[][] {
                                        new Object[] { 30.7, 32.7 },
                                })
                                .states(new AAStates()
                                        .hover(new AAHover()
                                                .color("#ff00ff")
                                        )
                                )
                });

        // These two settings are applied to the converted options rather than to the model.
        // Turning grouping off draws every series at the same x position, so columns in one
        // category overlap instead of standing side by side. The tiny group padding lets each
        // column nearly fill its category.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.plotOptions.columnrange
                .grouping(false)
                .groupPadding(0.003);
        return aaOptions;
    }

    /**
     * Builds a report with fixed averages, 31 date strings and 31 stage entries, one per date.
     * Days with no data use all-zero entries with empty time strings. In every filled entry the
     * second number is the sum of the other three, for example 4 + 266 + 118 = 388. Each tap
     * builds a new report and posts another update.
     */
    private void showData() {
        ReportMonthParent reportMonthParent=new ReportMonthParent();
        reportMonthParent.avg_wake_time="05:50:24";
        reportMonthParent.avg_sleep_duration=386;
        reportMonthParent.avg_sleep_time="23:24:18";
        List<String> list=new ArrayList<>();
        list.add("2022-01-01");
        list.add("2022-01-02");
        list.add("2022-01-03");
        list.add("2022-01-04");
        list.add("2022-01-05");
        list.add("2022-01-06");
        list.add("2022-01-07");
        list.add("2022-01-08");
        list.add("2022-01-09");
        list.add("2022-01-10");
        list.add("2022-01-11");
        list.add("2022-01-12");
        list.add("2022-01-13");
        list.add("2022-01-14");
        list.add("2022-01-15");
        list.add("2022-01-16");
        list.add("2022-01-17");
        list.add("2022-01-18");
        list.add("2022-01-19");
        list.add("2022-01-20");
        list.add("2022-01-21");
        list.add("2022-01-22");
        list.add("2022-01-23");
        list.add("2022-01-24");
        list.add("2022-01-25");
        list.add("2022-01-26");
        list.add("2022-01-27");
        list.add("2022-01-28");
        list.add("2022-01-29");
        list.add("2022-01-30");
        list.add("2022-01-31");
        reportMonthParent.date=list;
        List<MonthSleepStage> stageList=new ArrayList<>();
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));

        stageList.add(new MonthSleepStage(4,388,266,118,"2022-01-02 23:06:00","2022-01-03 05:34:00"));
        stageList.add(new MonthSleepStage(2,408,282,124,"2022-01-03 23:02:00","2022-01-04 05:50:00"));
        stageList.add(new MonthSleepStage(0,414,288,126,"2022-01-04 23:02:00","2022-01-05 05:56:00"));
        stageList.add(new MonthSleepStage(6,360,246,108,"2022-01-05 23:56:00","2022-01-06 05:56:00"));
        stageList.add(new MonthSleepStage(0,410,286,124,"2022-01-06 23:06:00","2022-01-07 05:56:00"));
        stageList.add(new MonthSleepStage(0,398,278,120,"2022-01-07 23:18:00","2022-01-08 05:56:00"));
        stageList.add(new MonthSleepStage(2,396,274,120,"2022-01-08 23:20:00","2022-01-09 05:56:00"));
        stageList.add(new MonthSleepStage(0,410,286,124,"2022-01-09 23:02:00","2022-01-10 05:52:00"));
        stageList.add(new MonthSleepStage(0,414,288,126,"2022-01-10 23:02:00","2022-01-11 05:56:00"));
        stageList.add(new MonthSleepStage(6,340,232,102,"2022-01-12 00:06:00","2022-01-12 05:46:00"));
        stageList.add(new MonthSleepStage(0,342,238,104,"2022-01-13 00:14:00","2022-01-13 05:56:00"));
        stageList.add(new MonthSleepStage(12,400,268,120,"2022-01-13 23:10:00","2022-01-14 05:50:00"));

        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));

        stageList.add(new MonthSleepStage(8,414,280,126,"2022-01-19 23:02:00","2022-01-20 05:56:00"));
        stageList.add(new MonthSleepStage(2,414,286,126,"2022-01-20 23:02:00","2022-01-21 05:56:00"));
        stageList.add(new MonthSleepStage(2,414,286,126,"2022-01-21 23:02:00","2022-01-22 05:56:00"));
        stageList.add(new MonthSleepStage(8,370,250,112,"2022-01-22 23:38:00","2022-01-23 05:48:00"));
        stageList.add(new MonthSleepStage(4,364,250,110,"2022-01-23 23:52:00","2022-01-24 05:56:00"));
        stageList.add(new MonthSleepStage(6,386,264,116,"2022-01-24 23:02:00","2022-01-25 05:28:00"));
        stageList.add(new MonthSleepStage(8,354,238,108,"2022-01-25 23:52:00","2022-01-26 05:46:00"));
        stageList.add(new MonthSleepStage(20,326,208,98,"2022-01-27 00:12:00","2022-01-27 05:38:00"));

        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        stageList.add(new MonthSleepStage(0,0,0,0,"",""));
        reportMonthParent.month_sleep_stage=stageList;
        // The Runnable runs on the main thread 300 ms after the tap and captures
        // reportMonthParent, which is effectively final.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                chart1.setData(reportMonthParent);
            }
        },300);

    }
}
