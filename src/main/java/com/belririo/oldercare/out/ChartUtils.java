/*
 * Static helpers that apply one shared look to line charts from the charting library and build the
 * data sets those charts draw. The plain chart setups hide the legend, right axis, description and
 * scaling. They style the left Y axis, with a choice of starting it at 0 or at 40.
 * initRealLineChart can also seed a chart with three data sets: one invisible, made by
 * initEmptyDataSet, and two coloured ones from initDataSet(Context, int, boolean).
 */
package com.belririo.oldercare.out;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.belririo.oldercare.R;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {
    /**
     * Styles the chart without data: bottom X axis with no grid or axis line, and left Y axis with
     * grid lines and a fixed minimum.
     */
    public static void initLineChart(LineChart lineChart,boolean startfrom40) {
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setText("");
        lineChart.setNoDataText("暂无数据");
        // Each chart set up here plays a 1.5-second left-to-right reveal animation.
        lineChart.animateX(1500);
        // Both scale directions are turned off, so the user cannot zoom. Taps can still highlight
        // values.
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(false);

        //X坐标轴样式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//绘制在X轴底部
        xAxis.setDrawGridLines(false);//不绘制格网线
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.color_b3b3b3));
        //Y坐标轴样式
        YAxis yAxis = lineChart.getAxisLeft();//获取左边的轴线
        yAxis.setEnabled(true);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineColor(ContextCompat.getColor(lineChart.getContext(), R.color.color_b3b3b3));
        yAxis.setDrawAxisLine(true);
        yAxis.setGridLineWidth(0.6f);
        // A minimum of 40 cuts off the empty low range for series whose values sit well above
        // zero. Otherwise the axis starts at 0.
        if (!startfrom40){
            yAxis.setAxisMinimum(0);
        } else {
            yAxis.setAxisMinimum(40);
        }

        // Leaves 15 percent of the axis range empty above the highest value.
        yAxis.setSpaceTop(15f);
        yAxis.setTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.black_p_30));

        // Only the left axis is shown. The data sets built in this class are tied to the left
        // axis.
        YAxis axisRight = lineChart.getAxisRight();//获取右边的轴线
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);

        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);

        lineChart.setExtraBottomOffset(25);
        lineChart.setExtraLeftOffset(20);
        lineChart.setExtraRightOffset(20);
    }

    /**
     * Same setup as the two-argument overload, plus the given label text size on both the X and Y
     * axes.
     */
    public static void initLineChart(LineChart lineChart,boolean startfrom40,int textSize) {
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setText("");
        lineChart.setNoDataText("暂无数据");
        lineChart.animateX(1500);
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(false);

        //X坐标轴样式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//绘制在X轴底部
        xAxis.setDrawGridLines(false);//不绘制格网线
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setTextSize(textSize);
        xAxis.setTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.color_b3b3b3));
        //Y坐标轴样式
        YAxis yAxis = lineChart.getAxisLeft();//获取左边的轴线
        yAxis.setEnabled(true);
        yAxis.setDrawGridLines(true);
        yAxis.setTextSize(textSize);
        yAxis.setAxisLineColor(ContextCompat.getColor(lineChart.getContext(), R.color.color_b3b3b3));
        yAxis.setDrawAxisLine(true);
        yAxis.setGridLineWidth(0.6f);
        if (!startfrom40){
            yAxis.setAxisMinimum(0);
        } else {
            yAxis.setAxisMinimum(40);
        }

        yAxis.setSpaceTop(15f);
        yAxis.setTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.black_p_30));

        YAxis axisRight = lineChart.getAxisRight();//获取右边的轴线
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);


        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);

        lineChart.setExtraBottomOffset(25);
        lineChart.setExtraLeftOffset(20);
        lineChart.setExtraRightOffset(20);
    }

    /**
     * Builds a filled, smoothed line with no value labels or point circles. The caller supplies
     * the line colour and the drawable used for the area under it.
     */
    public static LineDataSet initDataSet(Context context, List<Entry> chartData, int colorlineInt,Drawable drawable) {
        LineDataSet set1 = new LineDataSet(chartData, "温度");
        // Horizontal Bezier curves smooth the line between points. A cubic intensity of 1 gives
        // the strongest curve this mode allows.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawValues(false);
        set1.setCubicIntensity(1f);
        set1.setDrawFilled(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(colorlineInt);
        set1.setFillDrawable(drawable);
        set1.setHighlightEnabled(true);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.5f);
        set1.setDrawCircleHole(false);
        return set1;
    }

    /**
     * Same line style as initDataSet, but with no fill under the line.
     */
    public static LineDataSet initDataSetForPressureYear(Context context, List<Entry> chartData, int colorlineInt,Drawable drawable) {
        LineDataSet set1 = new LineDataSet(chartData, "温度");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawValues(false);
        set1.setCubicIntensity(1f);
        set1.setDrawFilled(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(colorlineInt);
        set1.setHighlightEnabled(true);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.5f);
        set1.setDrawCircleHole(false);
        return set1;
    }

    //实时心率/呼吸率图表，hasData 为 true 时先放入空白与两条初始曲线
    public static void initRealLineChart(LineChart lineChart,boolean hasData) {
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setText("");
        lineChart.setNoDataText("暂无数据");
        lineChart.animateX(1500);
        lineChart.setScaleYEnabled(false);
        // Pinch zoom is turned off here as well as single-axis scaling, so the real-time chart
        // keeps its scale.
        lineChart.setPinchZoom(false);
        lineChart.setScaleXEnabled(false);

        //X坐标轴样式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//绘制在X轴底部
        xAxis.setDrawGridLines(false);//不绘制格网线
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setDrawLabels(true);
        //Y坐标轴样式
        YAxis yAxis = lineChart.getAxisLeft();//获取左边的轴线
        yAxis.setEnabled(true);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(true);
        yAxis.setSpaceTop(15f);
        yAxis.setTextColor(ContextCompat.getColor(lineChart.getContext(), R.color.black_99));

        YAxis axisRight = lineChart.getAxisRight();//获取右边的轴线
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);


        lineChart.setHighlightPerTapEnabled(true);

        lineChart.setExtraBottomOffset(25);
        lineChart.setExtraLeftOffset(20);
        lineChart.setExtraRightOffset(30);
        // When hasData is true, the chart starts with an invisible 30-point set plus two data sets
        // that hold nothing, because 0 is passed for the value.
        if (hasData){
            LineDataSet lineDataSet0 = ChartUtils.initEmptyDataSet(lineChart.getContext());
            LineDataSet lineDataSets3 = ChartUtils.initDataSet(lineChart.getContext(),0,true);
            LineDataSet lineDataSets2 = ChartUtils.initDataSet(lineChart.getContext(),0,false);
            // Data set order is 0 for the invisible set, 1 for the isXinlv-true set and 2 for the
            // isXinlv-false set. Code that adds entries by index depends on this order.
            LineData lineData = new LineData(lineDataSet0, lineDataSets3, lineDataSets2);
            lineData.setValueTextColor(Color.BLACK);
            lineData.setValueTextSize(18f);
            lineChart.setData(lineData);
            // notifyDataSetChanged makes the chart recompute axis ranges from the new data, and
            // invalidate redraws it.
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }

    }

    /**
     * Builds a filled, smoothed data set whose colour and fill drawable are chosen by isXinlv.
     */
    public static LineDataSet initDataSet(Context context, int i,boolean isXinlv) {
        List<Entry> chartData = new ArrayList<>();
        // A value of 0 leaves the set empty. Any other value becomes one point at x 0, because the
        // list is still empty when chartData.size() is read.
        if (i != 0)
            chartData.add(new Entry(chartData.size(),i));
        LineDataSet set1 = new LineDataSet(chartData, "温度");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawValues(false);
        set1.setCubicIntensity(1f);
        set1.setDrawFilled(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // When true, the line uses color_00A5CD with the report_used_xinlv fill. Otherwise it uses
        // color_20C596 with the report_used_huxi fill.
        if (isXinlv){
            set1.setColor(ContextCompat.getColor(context,R.color.color_00A5CD));
            set1.setFillDrawable(context.getResources().getDrawable(R.drawable.report_used_xinlv));
        } else {
            set1.setColor(ContextCompat.getColor(context,R.color.color_20C596));
            set1.setFillDrawable(context.getResources().getDrawable(R.drawable.report_used_huxi));
        }
        set1.setHighlightEnabled(true);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.5f);
        set1.setDrawCircleHole(false);
        return set1;
    }

    /**
     * Builds an invisible reference set. Its points give the chart an X range of 0–29 even before
     * any real points arrive.
     */
    public static LineDataSet initEmptyDataSet(Context context) {
        List<Entry> chartData = new ArrayList<>();
        // Points (0,0) through (29,29), so the Y range also reaches at least 29.
        for (int i = 0; i < 30; i++) {
            chartData.add(new Entry(i,i));
        }
        LineDataSet lineDataSet0 = new LineDataSet(chartData, "空白");
        // A transparent colour, with no circles, fill or values, keeps this set from being seen,
        // though it still takes part in range and highlight handling.
        lineDataSet0.setColor(ContextCompat.getColor(context, R.color.transparent));
        lineDataSet0.setDrawCircles(false);
        lineDataSet0.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet0.setDrawValues(false);
        lineDataSet0.setDrawFilled(false);
        lineDataSet0.setHighlightEnabled(true);
        return lineDataSet0;
    }

}
