/*
 * Shows one week of daily blood-oxygen readings as a seven-bar chart with summary counts and
 * averages. On the first resume, or the first resume after a refresh event, it finds the Sunday
 * that ends the current week and asks the presenter for the Monday-to-Sunday range. The calendar
 * popup replaces that Sunday and asks again. getDiaryCycleSuccess lines the returned results up
 * with the seven days in cycle and a color list, passes them to setChartData and fills the summary
 * views. Tapping a bar posts its index on the event bus, and receiveEvent uses xVals and cycle to
 * show that day's label and value.
 */
package com.belririo.oldercare.activity.one.user.bloodoxygen.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.haibin.calendarview.Calendar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.model.user.UserBodyResult;
import com.belririo.oldercare.out.chart.TopRoundBarChartInViewPager;
import com.belririo.oldercare.out.popup.WeekCalendarPopup;
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Of the view callbacks, only the diary-cycle ones do any work; the add, delete, update, list and
 * sugar callbacks have empty bodies.
 */
public class BloodOxygenWeekFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {
    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }
    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.rbc1)
    TopRoundBarChartInViewPager rbc1;


    @BindView(R.id.tvBloodSugarLowTimes)
    TextView tvBloodSugarLowTimes;
    @BindView(R.id.tvBloodSugarNormalTimes)
    TextView tvBloodSugarNormalTimes;
    @BindView(R.id.tvBloodSugarTotalTimes)
    TextView tvBloodSugarTotalTimes;
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;

    @BindView(R.id.tvChart0)
    TextView tvChart0;
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    /**
     * Stays 0 when no user is cached, and requests are then sent with 0.
     */
    private int userId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_oxygen_week;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view, Bundle extra) {
        // The chart is configured and given an empty data set before the listener is attached, so
        // later setChartData calls can reuse that set.
        initChart();
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x value is its day index, 0 for Monday to 6 for Sunday, which matches
                // the positions in xVals and cycle that receiveEvent reads back.
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_DIARY_OXYGEN_WEEK,(int)e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Placeholder text showing 0 days until the first result arrives.
        tvUnUseDays.setText(buildUnrecordedDaysText(0));
    }

    @Override
    protected void initData() {
        super.initData();
        if(UserDataCache.getInstance().getUser()!=null){
            userId = UserDataCache.getInstance().getUser().id;
        }

    }

    /**
     * Makes onResume load data only once, until an EVENTBUS_RIJI_FRESH_TIMELINE event sets it back
     * to true.
     */
    private boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible){
            firstVisible = false;
            // Every request and the day matching in getDiaryCycleSuccess are based on this date,
            // so it has to be set before the request goes out.
            sunday = getLastWeekEnd();
            tvDate.setText(sunday.minusDays(6).toString("MM.dd")+"~"+sunday.toString("MM.dd"));
            // The range runs from Monday (sunday minus 6 days) to Sunday, and both ends are
            // inclusive.
            mPresenter.getDiaryCycle(userId,sunday.minusDays(6).toString("yyyy-MM-dd"),sunday.toString("yyyy-MM-dd"),3);
        }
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
     * Built on the first tap and reused afterwards, so its selection listener stays the same
     * object for the whole life of the fragment.
     */
    WeekCalendarPopup calendarPopup;

    @OnClick({R.id.tvDate})
    public void onClickView2(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
        }
    }

    /**
     * The last day of the week on display. Both the automatic load and the popup selection set it,
     * and the result handler reads it.
     */
    private DateTime sunday;

    private void showCalendar() {
        // Ignores taps while the popup is already open, so the same popup is never shown twice.
        if (calendarPopup != null && calendarPopup.isShow()) {
            return;
        }
        if (calendarPopup == null) {
            calendarPopup = new WeekCalendarPopup(requireContext(), sunday, sunday, new WeekCalendarPopup.OnSelectDateListener() {
                @Override
                public void onSelect(Calendar calendarStart, Calendar calendarEnd) {
                    // The chosen end day becomes the new week end at midnight, and the request
                    // below derives its Monday from it.
                    sunday = new DateTime(calendarEnd.getYear(),calendarEnd.getMonth(),calendarEnd.getDay(),0,0,0);
                    // Pads months and days to two digits, so month 3 and day 7 give "03.07", the
                    // same format as toString("MM.dd") in onResume.
                    String beginMonth = calendarStart.getMonth()>9?(""+calendarStart.getMonth()):"0"+calendarStart.getMonth();
                    String beginDay = calendarStart.getDay()>9?(""+calendarStart.getDay()):"0"+calendarStart.getDay();
                    String endMonth = calendarEnd.getMonth()>9?(""+calendarEnd.getMonth()):"0"+calendarEnd.getMonth();
                    String endDay = calendarEnd.getDay()>9?(""+calendarEnd.getDay()):"0"+calendarEnd.getDay();
                    tvDate.setText(beginMonth+"."+beginDay+"~"+endMonth+"."+endDay);
                    calendarStart.getYear();
                    calendarEnd.getYear();
                    // Resets the chart and the summary views to their empty state before the new
                    // week's request, so the old week's numbers are not left on screen while it
                    // loads.
                    clearData();
                    mPresenter.getDiaryCycle(userId, sunday.minusDays(6).toString("yyyy-MM-dd"), sunday.toString("yyyy-MM-dd"), 3);
                }
            });
        } else {
            // Moves the reused popup to the week currently on display before it opens.
            calendarPopup.setWeekEnd(sunday);
        }
        new XPopup.Builder(requireContext())
                .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .asCustom(calendarPopup)
                .show();
    }



    /**
     * Joda numbers days from Monday = 1 to Sunday = 7, so subtracting that number lands on the
     * previous Sunday and adding a week gives the Sunday of this week. On a Wednesday that is 3
     * days back plus 7 days forward, the coming Sunday. On a Sunday it is 7 back plus 7 forward,
     * which is today. The time of day comes from now.
     */
    private DateTime getLastWeekEnd() {
        DateTime now = DateTime.now();
        int dayOfWeek = now.getDayOfWeek();
        return now.minusDays(dayOfWeek).plusWeeks(1);
    }

    private void initChart() {
        rbc1.getDescription().setText("");
        rbc1.setNoDataText("");
        rbc1.setPinchZoom(false);
        rbc1.setDrawBarShadow(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setScaleEnabled(false);
        rbc1.setDrawGridBackground(false);
        rbc1.setHighlightFullBarEnabled(true);
        rbc1.getLegend().setEnabled(false);
        //x轴
        XAxis xAxis = rbc1.getXAxis();
        xAxis.setLabelCount(7); //设置x轴显示的个数

        // With the range set from -0.5 to 6.5, the seven bars at x = 0 to 6 sit centered, with
        // half a slot of margin on each side.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0);
        //左y轴
        YAxis left = rbc1.getAxisLeft();
        left.setDrawLabels(true);
        left.setAxisMinimum(0);
        // This maximum is temporary: the setChartData call below resets it to 10 for the empty
        // data.
        left.setAxisMaximum(40);
        left.setLabelCount(6); //设置y轴显示的个数
        left.setDrawAxisLine(false);
        left.setTextColor(0x99000000);
        left.setDrawGridLines(true); //网格线

        //右y轴
        YAxis right = rbc1.getAxisRight();
        right.setDrawLabels(false);
        right.setDrawAxisLine(false);
        right.setDrawGridLines(false);

        List<String> list = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        color.add(0xFF00A5CD);
        // Passes an empty value list so that the chart gets a data set to hold later values, with
        // no bars and one default color.
        setChartData("", new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"},list,color);
    }

    /**
     * Turns the seven day strings into bars, where "*" means no reading, and scales the left axis
     * to the largest value. Each value must be "*" or parseable as a float, because the parse here
     * is outside the try block.
     */
    private void setChartData(String title, String[] xVals, List<String> yVals, List<Integer> color) {
        List<BarEntry> yVal = new ArrayList<>();

        int max = 10;
        for (int i = 0; i < yVals.size(); i++) {
            // A day with no reading keeps its slot as a zero-height bar, so the bar indices stay
            // aligned with the weekday labels.
            if("*".equals(yVals.get(i))){
                BarEntry entry = new BarEntry(i, 0.0f);
                yVal.add(entry);
            }else {
                float v = Float.parseFloat(yVals.get(i).trim());
                BarEntry entry1 = new BarEntry(i, v);
                yVal.add(entry1);
                if(v>max){
                    max = (int) Math.ceil(v);
                }
            }

        }
        // The axis keeps a maximum of 10 with steps of 2 unless a value is larger. For example,
        // 97.5 rounds up to a max of 98, the step becomes 98/5+1 = 20 and the axis maximum becomes
        // 100.
        int baseLabelCount = 2;
        if(max>baseLabelCount*5){
            baseLabelCount = max/5 +1;
            max = baseLabelCount*5;
        }
        YAxis left = rbc1.getAxisLeft();
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int)value+"";
            }
        });
        // Clears the fixed maximum set by initChart before the computed one is applied.
        left.resetAxisMaximum();
        left.setAxisMaximum(max);
        left.setGranularity(baseLabelCount);
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    try {
                        String[] a = xVals;
                        if (a.length > 0) {
                            // The index wraps with modulo, so any non-negative x maps to one of
                            // the labels. The axis range is never wide enough to make negative
                            // positions show text.
                            return a[(int) (value % a.length)];
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });

// set data
        try{
            // When a data set already exists, only its values and colors are replaced, which keeps
            // the settings made in the else branch below.
            if (rbc1.getData() != null && ((BarData) rbc1.getData()).getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) rbc1.getBarData().getDataSetByIndex(0);
                set1.setValues(yVal);
                set1.setColors(color);

                // The redraw is posted to the UI thread, so the chart is redrawn there whichever
                // thread called this method.
                mActivity.runOnUiThread(() -> {
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });

            } else {
                BarDataSet set1 = new BarDataSet(yVal, "");

                set1.setDrawValues(false);
                set1.setHighLightAlpha(120);
                set1.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                // Bars fill 0.2 of each one-unit slot.
                data.setBarWidth(0.2f);

                rbc1.setBorderWidth(0.0f);
                rbc1.setData(data);
                mActivity.runOnUiThread(() -> {
                    ((BarData) rbc1.getData()).notifyDataChanged();
                    rbc1.notifyDataSetChanged();
                    rbc1.invalidate();
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the message about days with no record as one string of six joined pieces. The size,
     * color and bold spans all cover the same range, the getValue2 piece, which starts right after
     * the lengths of getValue and getUnit.
     */
    public CharSequence buildUnrecordedDaysText(int days) {
        Context context = requireContext();
        TextItem2 textItem = new TextItem2("","本周有",String.valueOf(days),"天未记录血氧，每天记录养成好习惯");
        SpannableStringBuilder string = new SpannableStringBuilder(textItem.getValue() + textItem.getUnit() + textItem.getValue2() + textItem.getUnit2() + textItem.getValue3() + textItem.getUnit3());
        return new TextViewUtil(string)
                .setSizeSpanSpToPx(context, (String.valueOf(textItem.getValue()).length() + textItem.getUnit().length()), (String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length()), 24)
                .setForegroundColorSpan(context, (String.valueOf(textItem.getValue()).length() + textItem.getUnit().length()), (String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length()), Color.parseColor("#D9000000"))
                .setStyleSpan(context, (String.valueOf(textItem.getValue()).length() + textItem.getUnit().length()), (String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length()), Typeface.BOLD)
                .build();
    }
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Only marks the fragment for a reload; the new request is sent on the next onResume.
            case EventCode.EVENTBUS_RIJI_FRESH_TIMELINE:
                firstVisible = true;
                break;
            case EventCode.EVENTBUS_DIARY_OXYGEN_WEEK:
                try{
                    if(cycle==null&&cycle.size()<(int)event.getData()){
                        return;
                    }
                    // The index comes from the bar the user tapped. It is used for both xVals and
                    // cycle, which both hold seven entries after a load.
                    String xValue = xVals[(int)event.getData()];
                    String str = cycle.get((int)event.getData());
                    tvChart0.setText(xValue);
                    // A day with no reading shows its weekday with an empty value in place of a
                    // percentage.
                    if(str.equals("*")){
                        tvChart1.setText("");
                    }else {
                        tvChart1.setText(str+"%");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> data) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }
    String[] xVals = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    List<String> cycle = new ArrayList<>();
        /**
         * Fills the summary views, matches the results to the seven days of the week ending at
         * sunday, draws the chart, selects the latest day that has a reading, and parses the
         * number of days without a record out of tips.
         */
        @Override
    public void getDiaryCycleSuccess(UserBodyCycle data) {
        dismissLoadingDialog();
        tvBloodSugarLowTimes.setText(String.valueOf(data.low));
        // A count of 0 low readings uses the normal dark text, and any other count uses the color
        // given to low bars.
        tvBloodSugarLowTimes.setTextColor(data.low==0?0xD9000000:0xFFF4A134);
        tvBloodSugarNormalTimes.setText(String.valueOf(data.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(data.total));
        tvAvg.setText(String.valueOf(data.average));
        tvAvgLowest.setText(data.lowest);
        tvAvgHighest.setText(data.highest);
        cycle = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        List<UserBodyResult> result_list = new ArrayList<>();
        // If result_list is null the exception is caught and the list stays empty, so all seven
        // days become "*".
        try{
            result_list.addAll(data.result_list);
        }catch (Exception e){
            e.printStackTrace();
        }
        int index=0;
        // Walks the days from Monday to Sunday and scans only forward from index, so results have
        // to arrive in ascending date order. For results on Tuesday and Thursday this gives ["*",
        // v, "*", v, "*", "*", "*"]: Monday finds nothing and adds "*" at the last item, Tuesday
        // matches and moves index to 1, and so on.
        for (int i = 0;i<7;i++){
            DateTime dt = sunday.minusDays(6-i);
            if(index>=result_list.size()){
                cycle.add("*");
                color.add(0xFF00A5CD);
            }else {
                for (int j = index;j<result_list.size();j++){
                    UserBodyResult item = result_list.get(j);
                    String string = dt.toString("yyyy-MM-dd");
                    if(item!=null&&!TextUtils.isEmpty(item.date)&&item.date.equals(string)){
                        cycle.add(item.value);
                        // Readings under 95 get the low color, and all others get the default bar
                        // color.
                        if(Float.parseFloat(item.value)<95){
                            color.add(0xFFF4A134);
                        }else {
                            color.add(0xFF00A5CD);
                        }
                        // Starts the next day's scan after the result that matched, so each result
                        // is used at most once.
                        index = j+1;
                        break;
                    }else {
                        // "*" is added only after the scan reaches the last result without a
                        // match, so each day adds exactly one entry.
                        if(j==result_list.size()-1){
                            cycle.add("*");
                            color.add(0xFF00A5CD);
                        }
                    }
                }
            }
        }
        setChartData("",xVals,cycle,color);
        // Searches back from Sunday for the latest day that has a reading and shows it. If no day
        // has one, it shows the Sunday label with an empty value.
        for (int i = cycle.size()-1;i>=0;i--){
            String xValue = xVals[i];
            String str = cycle.get(i);
            if(!str.equals("*")){
                tvChart0.setText(xValue);
                tvChart1.setText(str+"%");
                break;
            }else {
                if(i==0){
                    tvChart0.setText(xVals[cycle.size()-1]);
                    tvChart1.setText("");
                }
            }
        }
        // the day count in tips starts at index 3 and has 1 to 3 digits
        String replace = data.tips.replace("#", "");
        // tips, with "#" removed, must be at least 6 characters long or this call throws. For
        // "abc12xyz", "12x" is not all digits but "12" is, so day holds 2 digits and the count
        // parsed is 12.
        String substring = replace.substring(3, 6);
        int day = 0;
        if(substring.matches("\\d+")){
            day = 3;
        }else {
            if(replace.substring(3,5).matches("\\d+")){
                day = 2;
            }else {
                day = 1;
            }
        }
        tvUnUseDays.setVisibility(View.VISIBLE);
        tvUnUseDays.setText(buildUnrecordedDaysText(Integer.parseInt(replace.substring(3,3+day))));
    }


    /**
     * Empties the chart values and resets every summary view to zero, so a week with no data shows
     * zeros until a result replaces them.
     */
    private void clearData() {
        try{
            if(rbc1.getData()!=null){
                ((BarData) rbc1.getData()).clearValues();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        rbc1.getAxisLeft().removeAllLimitLines();
        rbc1.invalidate();
        tvChart0.setText("");
        tvChart1.setText("");
        // Shows all 7 days as unrecorded until the response arrives.
        tvUnUseDays.setText(buildUnrecordedDaysText(7));
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xD9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText("0");
        tvAvgHighest.setText("0");
    }

    @Override
    public void updateUserSuccess(UserInfo data) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String xml, UserBodyCycle data) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }
}
