/*
 * Shows previously recorded readings from a JSON list passed in the intent as two line charts. One
 * chart plots heart and breath rates and the other plots high and low blood pressure, each with
 * dashed reference lines on the left axis. initView styles both charts and gives them empty
 * labelled data sets. initData then parses the list and adds one point per record to each chart,
 * raising an axis maximum when a value exceeds it. Each x index is also an index into a list of
 * date labels that the x-axis formatters read.
 */
package com.belririo.oldercare.activity.one.real;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class LastRealActivity extends MyBaseActivity {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lcHeart)
    LineChart lcHeart;
    @BindView(R.id.lcBloodPressure2)
    LineChart lcBloodPressure;
    String TAG = "LastRealActivity";
    /**
     * Current left-axis maxima; they start at these values and only rise when a record exceeds
     * them, for example a heart rate of 130 lifts maxChart0 from 100 to 130.
     */
    int maxChart0 = 100;
    int maxChart1 = 150;
    int minChart1 = 0;
    /**
     * Date labels in record order: entry i of each list labels x value i on its chart.
     */
    List<String> timeForChart0 = new ArrayList<>();
    List<String> timeForChart1 = new ArrayList<>();
    ArrayList<LastRealTimeData> datas;
    final int MAXSIZE = 7;
    final int SENSOR5SPERIOD = 5;
    final int SENSOR60SPERIOD = 60;
    @Override
    public int getLayoutId() {
        return R.layout.activity_last_real;
    }

    @Override
    public void initBasePresenter() {

    }
    @Override
    public void initView() {
        // title is filled from a string resource by BindString during binding, before initView
        // runs.
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ChartUtils.initRealLineChart(lcHeart,true);
        ChartUtils.initRealLineChart(lcBloodPressure,true);
        // The blood pressure chart turns off every kind of zoom, so with at most seven visible
        // points the user can only scroll.
        lcBloodPressure.setDoubleTapToZoomEnabled(false);
        lcBloodPressure.setScaleEnabled(false);
        lcBloodPressure.setPinchZoom(false);
        // Dashed reference lines drawn on the heart chart's left axis.
        addLimit(lcHeart, 10, ContextCompat.getColor(this, R.color.color_62AAFF));
        addLimit(lcHeart, 21, ContextCompat.getColor(this, R.color.color_62AAFF));
        addLimit(lcHeart, 50, ContextCompat.getColor(this,R.color.color_E3505C));
        addLimit(lcHeart, 85, ContextCompat.getColor(this,R.color.color_E3505C));

        // initChart0 sets the axis range and label styling; the limit lines above stay on the same
        // left axis.
        initChart0();
        addLimit(lcBloodPressure, 60, ContextCompat.getColor(this,R.color.color_5797F3));
        addLimit(lcBloodPressure, 90, ContextCompat.getColor(this, R.color.color_927CE1));
        addLimit(lcBloodPressure, 139, ContextCompat.getColor(this, R.color.color_927CE1));

        initChart1();

        // Both sets start empty, and initData finds them again by these labels, so renaming one
        // here breaks that lookup.
        LineDataSet lineDataSet = create5sSet("heart", Color.parseColor("#FFD08081"));
        LineDataSet lineDataSet1 = create5sSet("breath", Color.parseColor("#FF62AAFF"));
        LineData lineData = new LineData(lineDataSet, lineDataSet1);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(20f);
        lcHeart.setData(lineData);
        ((LineData) lcHeart.getData()).notifyDataChanged();
        lcHeart.notifyDataSetChanged();
        lcHeart.invalidate();

        LineDataSet create5sSet = create5sSet("high", 0xFF927CE1);
        LineDataSet create5sSet1 = create5sSet("low", 0xFF5797F3);
        // Drops the fraction and pads high values on the right and low values on the left, so the
        // two labels drawn at the same x shift apart; for example 120.7 shows as "120    ". A zero
        // is shown as "0" with no padding.
        create5sSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                if (value != 0) {
                    label = ((int) value) + "    ";
                } else {
                    label = "0";
                }
                return label;
            }
        });
        create5sSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                if (value != 0) {
                    label = "    " + ((int) value);
                } else {
                    label = "0";
                }
                return label;
            }
        });
        // Because this data is set here, lcBloodPressure.getData() is not null when initData runs,
        // unless something replaces it in between.
        LineData bpLineData = new LineData(create5sSet, create5sSet1);
        bpLineData.setValueTextColor(Color.BLACK);
        bpLineData.setValueTextSize(20f);
        lcBloodPressure.setData(bpLineData);
        lcBloodPressure.setScaleYEnabled(false);
        ((LineData) lcBloodPressure.getData()).notifyDataChanged();
        lcBloodPressure.notifyDataSetChanged();
        lcBloodPressure.invalidate();
    }

    /**
     * x positions for the next point on each chart; index1 is kept separately so that it can still
     * advance on records that give no blood pressure point.
     */
    int index0 = 0;
    int index1 = 0;

    @Override
    public void initData() {
        LogUtil.e(TAG, getIntent().getStringExtra("lastData"));
        // A null or empty result leaves an empty list, so the loop adds nothing and the charts
        // keep only their axes and limit lines.
        datas= (ArrayList<LastRealTimeData>) JsonHelp.json2Bean(getIntent().getStringExtra("lastData"),new TypeToken<ArrayList<LastRealTimeData>>() {
        }.getType());
        if(datas==null||datas.size() ==0){
            datas = new ArrayList<>();
        }
        DateTime.now().minusDays(1);
        for (int i = 0; i < datas.size(); i++) {
            LastRealTimeData realSleepData = datas.get(i);
            // Drops the first five characters of date and turns dashes into dots; for a
            // "yyyy-MM-dd" value this leaves the month and day.
            timeForChart0.add(realSleepData.date.substring(5).replace("-","."));
            timeForChart1.add(realSleepData.date.substring(5).replace("-","."));
            // Raising the axis maximum before the point is added keeps the new highest value
            // inside the visible range.
            if(maxChart0<realSleepData.hr){
                maxChart0 = realSleepData.hr;
                lcHeart.getAxisLeft().setAxisMaximum(maxChart0);
            }
            LineData data = lcHeart.getData();
            if(data!=null){
                // Label lookup ignores case; both sets were created in initView with these labels.
                ILineDataSet heart = data.getDataSetByLabel("heart", true);
                ILineDataSet breath = data.getDataSetByLabel("breath", true);
                heart.addEntry(new Entry(index0,realSleepData.hr,0));
                breath.addEntry(new Entry(index0,realSleepData.br,0));
                // The formatter is replaced on every pass but reads timeForChart0 live, so its
                // labels always cover all dates added so far.
                lcHeart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        try {
                            LogUtil.e(TAG, "value=="+ value+","+timeForChart0.size()+","+(value>=0&&timeForChart0.size() >0&&value<=timeForChart0.size()&&value%1==0)+"");
                            // Only whole, non-negative x values map to a date, for example 2.0
                            // gives the third label and 2.5 gives "". If the lookup throws, the
                            // catch returns "".
                            return value>=0&&timeForChart0.size() >0&&value<=timeForChart0.size()&&value%1==0?timeForChart0.get((int) value):"";
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
                data.notifyDataChanged();
                lcHeart.notifyDataSetChanged();
                // Shows at most seven x units and scrolls toward the right end, so the most recent
                // points are the ones in view.
                lcHeart.setVisibleXRangeMaximum(7);
                lcHeart.moveViewToX(data.getEntryCount());
            }
            // index0 advances before the blood pressure step, so the heart point for this record
            // is already in place even when that step skips or throws.
            index0++;
            LineData bpLineData = lcBloodPressure.getData();
            // bm must be "high/low", for example "120/80" gives 120 and 80. Text that is not a
            // number throws and stops the rest of the loop. A record without both parts gets no
            // blood pressure point.
            String[] bmShuju = realSleepData.bm.split("/");
            // index1 still advances here, so later blood pressure points keep the same x as their
            // date labels in timeForChart1.
            if (bmShuju.length < 2) {
                index1++;
                continue;
            }
            // Only the high value can raise the blood pressure axis maximum, for example 172 lifts
            // it from 150 to 172.
            int maxBm = Integer.parseInt(bmShuju[0]);
            if(maxChart1<maxBm){
                maxChart1 = maxBm;
                lcBloodPressure.getAxisLeft().setAxisMaximum(maxChart1);
            }
            if(bpLineData!=null){
                ILineDataSet bkDataSet1 = bpLineData.getDataSetByLabel("high", true);
                ILineDataSet bkDataSet2 = bpLineData.getDataSetByLabel("low", true);
                bkDataSet1.addEntry(new Entry(index1,Integer.parseInt(bmShuju[0]),0));
                bkDataSet2.addEntry(new Entry(index1,Integer.parseInt(bmShuju[1]),0));
                lcBloodPressure.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        try {
                            return value>=0&&timeForChart1.size() >0&&value<=timeForChart1.size()&&value%1==0?timeForChart1.get((int) value):"";
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
                bpLineData.notifyDataChanged();
                lcBloodPressure.notifyDataSetChanged();
                lcBloodPressure.setVisibleXRangeMaximum(7);
                lcBloodPressure.moveViewToX(bpLineData.getEntryCount());
            }else{
                LineDataSet create5sSet = create5sSet("high", 0xFF927CE1);
                LineDataSet create5sSet1 = create5sSet("low", 0xFF5797F3);
                create5sSet.addEntry(new Entry(create5sSet.getEntryCount(),Integer.parseInt(bmShuju[0]),0));
                create5sSet1.addEntry(new Entry(create5sSet1.getEntryCount(),Integer.parseInt(bmShuju[1]),0));
                LineData lineData = new LineData(create5sSet, create5sSet1);
                lineData.setValueTextColor(Color.BLACK);
                lineData.setValueTextSize(9f);
                lcBloodPressure.setData(lineData);
                ((LineData) lcBloodPressure.getData()).notifyDataChanged();
                lcBloodPressure.notifyDataSetChanged();
            }
            index1++;
        }
    }

    /**
     * Finds the first record whose date, with its first five characters removed, equals time. If
     * none matches it returns a record with zero readings and "0/0" as bm, so callers never
     * receive null.
     */
    private LastRealTimeData getRealTimeData(String time){
        for (LastRealTimeData realTimeData : datas) {
            if(time.equals(realTimeData.date.substring(5))){
                return realTimeData;
            }
        }
        return new LastRealTimeData(time,0,0,"0/0",0);
    }


    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    /**
     * Leaves the screen when the back arrow is tapped.
     */
    @OnClick(R.id.ivBack)
    public void onCBack(){
        finish();
    }

    @BindString(R.string.title_last_real)
    String title;
    /**
     * Fixes the left axis at zero and at the current maxChart0, and uses granularity 1 with seven
     * labels so that each label falls on a whole x index.
     */
    private void initChart0() {
        YAxis yl = lcHeart.getAxisLeft();
        yl.setAxisMinimum(0f);
        yl.setTextSize(14f);
        yl.setTextColor(0x99000000);
        yl.setAxisMaximum(maxChart0);
        XAxis xAxis = lcHeart.getXAxis();
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setTextSize(14f);
        lcHeart.getXAxis().setGranularity(1f);
        lcHeart.getXAxis().setLabelCount(7);
        lcHeart.notifyDataSetChanged();
        lcHeart.invalidate();
    }


    /**
     * Applies the same axis setup to the blood pressure chart with maxChart1, and disables zoom
     * again.
     */
    private void initChart1() {
        YAxis yl = lcBloodPressure.getAxisLeft();
        yl.setAxisMinimum(0f);
        yl.setTextSize(14f);
        yl.setTextColor(0x99000000);
        yl.setAxisMaximum(maxChart1);
        XAxis xAxis = lcBloodPressure.getXAxis();
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setTextSize(14f);
        lcBloodPressure.getXAxis().setLabelCount(7);
        lcBloodPressure.getXAxis().setGranularity(1f);
        lcBloodPressure.setDoubleTapToZoomEnabled(false);
        lcBloodPressure.setScaleEnabled(false);
        lcBloodPressure.setPinchZoom(false);
        lcBloodPressure.notifyDataSetChanged();
        lcBloodPressure.invalidate();
    }

    /**
     * Adds an unlabelled dashed line (8 on, 4 off) at the given y value on the chart's left axis.
     */
    private void addLimit(LineChart mLC, float limit, int color) {
        LimitLine llYValue = new LimitLine(limit, "");
        llYValue.enableDashedLine(8, 4, 0);
        llYValue.setLineColor(color);
        llYValue.setLineWidth(1f);
        mLC.getAxisLeft().addLimitLine(llYValue);
    }

    /**
     * Builds an empty data set plotted against the left axis as a 2-wide line without circles or
     * fill, with its values drawn as text above the points.
     */
    private LineDataSet create5sSet(String label, int color) {
        LineDataSet dataSet = new LineDataSet(null, label);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(false);
        dataSet.setLineWidth(2f);
        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setValueTextSize(20f);
        dataSet.setDrawValues(true);
        return dataSet;
    }
}
