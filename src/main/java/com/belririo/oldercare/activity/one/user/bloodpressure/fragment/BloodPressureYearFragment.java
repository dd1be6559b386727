/*
 * Shows one year of a user's daily blood pressure: a two-line chart of systolic and diastolic
 * values, plus counts, an average, the extremes and the number of unrecorded days. current starts
 * at January 1 of this year. onResume requests that year through the presenter once per visibility
 * cycle. The year picker opened from tvDate replaces current, clears the screen and requests
 * again. getDiaryCycleSuccess turns the response into parallel per-day MoveBean lists, which
 * setChartData plots with the index as x and receiveEvent reads back for the selected-point
 * labels.
 */
package com.belririo.oldercare.activity.one.user.bloodpressure.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.out.ChartUtils;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.out.chart.LineChartCustom;
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BloodPressureYearFragment extends BaseMvpFragment<UserContract.Presenter> implements UserContract.View {
    // 界面上的展示
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Line chart whose x values are day indexes counted from current; its left axis carries the
     * dashed guide lines added in initView.
     */
    @BindView(R.id.rbc1)
    LineChartCustom rbc1;
    // 所有血压异常的次数统计
    @BindView(R.id.tvBloodSugarLowTimes)
    TextView tvBloodSugarLowTimes;
    @BindView(R.id.tvBloodSugarHighTimes)
    TextView tvBloodSugarHighTimes;
    @BindView(R.id.tvBloodSugarNormalTimes)
    TextView tvBloodSugarNormalTimes;
    @BindView(R.id.tvBloodSugarTotalTimes)
    TextView tvBloodSugarTotalTimes;
    // 平均值
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    // 最低值
    @BindView(R.id.tvAvgLowest)
    TextView tvAvgLowest;
    // 最高值
    @BindView(R.id.tvAvgHighest)
    TextView tvAvgHighest;
    // 未记录的天数
    @BindView(R.id.tvUnUseDays)
    TextView tvUnUseDays;
    // X轴数据
    @BindView(R.id.tvChart0)
    TextView tvChart0;
    // Y轴数据
    @BindView(R.id.tvChart1)
    TextView tvChart1;

    //控制数据获取的日期
    private DateTime current;
    /**
     * Stays 0 when no cached user exists at initData, and that 0 is then sent with every request.
     */
    private int userId;
    // 收缩压和舒张压的数据集
    List<MoveBean> moveBeans = new ArrayList<>();
    /**
     * Parallel to moveBeans: the same index is the same day, holding the diastolic value instead
     * of the systolic one.
     */
    List<MoveBean> moveBeans2 = new ArrayList<>();

    /**
     * Gates the request in onResume, so that coming back to the screen does not reload unless
     * receiveEvent has set this again.
     */
    boolean firstVisible = true;

    /**
     * Built once in initTimer during initView; showCalendar and the picker's own buttons expect it
     * to be non-null.
     */
    private TimePickerView pvCustomTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_pressure_year;//resId
    }

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);//创建presenter
    }

    @Override
    protected void initView(Bundle onSaveBundle, View rootView, Bundle onCreateBundle) {
        initTimer();

        ChartUtils.initLineChart(rbc1, false);

        // A selected point is not written to the labels here; its x value, the day index, is
        // posted on the event bus instead.
        rbc1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_DIARY_BLOODPRESSURE_YEAR, (int) e.getX()));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // 添加正常血压值的提示线
        addBloodLimit(60f, ContextCompat.getColor(requireContext(), R.color.color_5797F3));
        // Together with the 60 line above, these guides mark the bounds that getDiaryCycleSuccess
        // uses for colors: 90 to 139 for systolic and 60 up to below 90 for diastolic.
        addBloodLimit(90f, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
        addBloodLimit(139f, ContextCompat.getColor(requireContext(), R.color.color_927CE1));
    }

    @Override
    protected void initData() {
        super.initData();
        if (UserDataCache.getInstance().getUser() != null) {
            userId = UserDataCache.getInstance().getUser().id;
        }
        // Loading starts at midnight on January 1 of the current year.
        current = getLastYear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            // 初始化展示当年的数据
            tvDate.setText(current.toString("yyyy"));
            // The end is current plus one year minus one day, so a January 1 start requests
            // through December 31 of the same year. The trailing 4 is passed to the presenter
            // unchanged.
            mPresenter.getDiaryCycle(userId,
                    current.toString("yyyy-MM-dd"),
                    current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 4);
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

    @OnClick(R.id.tvDate)
    public void onClickView2(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                showCalendar();
                break;
            default:
                break;
        }
    }

    private void showCalendar() {
        Calendar calendar2 = Calendar.getInstance();
        // Opens the picker on the year being shown, not on today's year.
        calendar2.setTimeInMillis(current.getMillis());
        pvCustomTime.setDate(calendar2);
        pvCustomTime.show();
    }

    private DateTime getLastYear() {
        return new DateTime(DateTime.now().getYear(), 1, 1, 0, 0, 0);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        int code = event.getCode();
        // This code only marks the data stale; the reload itself happens in the next onResume.
        if (code == 131) {
            // 下次可见时刷新数据
            firstVisible = true;
        } else if (code == 1119) {// 图表选中点的变化
            try {
                if (moveBeans == null && moveBeans.size() < (int) event.getData()) {
                    return;
                }
                // The event data is used as an index into both day lists. An index out of range
                // throws, and the catch below swallows it, so the labels keep their old text.
                String date = moveBeans.get((int) event.getData()).getTime();
                tvChart0.setText(date);
                int sysValue = (int) moveBeans.get((int) event.getData()).getMoveNum();
                int diaValue = (int) moveBeans2.get((int) event.getData()).getMoveNum();
                // A day with both values at 0 counts as unrecorded, so only its date is shown.
                if (sysValue == 0 && diaValue == 0) {
                    tvChart1.setText("");
                } else {
                    tvChart1.setText(sysValue + "/" + diaValue + "mmHg");
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    @Override
    public void getDiaryCycleFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    private void setChartData(List<MoveBean> moveBeans, List<MoveBean> moveBeans2) {
        // 收缩压的数据
        List<Entry> entries = new ArrayList<>();
        // 舒张压的数据
        List<Entry> entries2 = new ArrayList<>();
        // When the lengths differ, each line is still plotted from its own list, with x equal to
        // the index, so the days that exist stay aligned.
        if (moveBeans.size() != moveBeans2.size()) {
            LogUtil.e("==遇到了科学问题，请技术大佬解惑");
            if (!moveBeans.isEmpty()) {
                for (int i = 0; i < moveBeans.size(); i++) {
                    entries.add(new Entry(i, (float) moveBeans.get(i).getMoveNum()));
                }
            }
            if (!moveBeans2.isEmpty()) {
                for (int i = 0; i < moveBeans2.size(); i++) {
                    entries2.add(new Entry(i, (float) moveBeans2.get(i).getMoveNum()));
                }
            }
        } else {
            for (int i = 0; i < moveBeans.size(); i++) {
                entries.add(new Entry(i, (float) moveBeans.get(i).getMoveNum()));
                entries2.add(new Entry(i, (float) moveBeans2.get(i).getMoveNum()));
            }
        }
        // 生成两条折线的数据集
        LineDataSet set = ChartUtils.initDataSetForPressureYear(requireContext(), entries, ContextCompat.getColor(requireContext(), R.color.color_927CE1),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_shou));
        LineDataSet set2 = ChartUtils.initDataSetForPressureYear(requireContext(), entries2, ContextCompat.getColor(requireContext(), R.color.color_5797F3),
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_chart_blood_zhang));
        LineData data = new LineData(set, set2);
        try {
            // Keeps the axis at least 150 high so the 139 guide always shows. For example, a peak
            // of 172 gives 177, and a peak of 120 gives 150.
            rbc1.getAxisLeft().setAxisMaximum(Math.max(150, data.getYMax() + 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setValueTextColor(0xFF000000);
        data.setValueTextSize(9f);
        //X轴数值转换显示
        rbc1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (moveBeans.size() >= value) {

                        return moveBeans.get((int) value).getTime().substring(0, 7);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        rbc1.setData(data);
        // notifyDataSetChanged makes the chart recompute its ranges for the new data before
        // invalidate redraws it.
        rbc1.notifyDataSetChanged();
        rbc1.invalidate();
    }

    private void initTimer() {
        //设置日历当前日期
        final Calendar selectedDate = Calendar.getInstance();
        // 可选范围：最小日期到今天
        final Calendar startDate = Calendar.getInstance();
        // Selectable years run from 2010 up to now, since endDate keeps the current time.
        startDate.set(2010, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(requireContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //按时间日期选择查询
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                // The picked instant becomes current unchanged, so the request covers one year
                // starting from it.
                current = new DateTime(date.getTime());
                tvDate.setText(current.toString("yyyy"));
                // Clearing first blanks the previous year's chart and totals while the new request
                // is pending.
                clearData();
                mPresenter.getDiaryCycle(userId, current.toString("yyyy-MM-dd"), current.plusYears(1).minusDays(1).toString("yyyy-MM-dd"), 4);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.picker_month, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvBirthConfirm = (TextView) v.findViewById(R.id.tvBirthConfirm);
                final TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                final LinearLayout timepicker = (LinearLayout) v.findViewById(R.id.timepicker);
                final LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.ll0);
                // These empty listeners make the picker body clickable, so taps on it are consumed
                // and do not reach the views beneath.
                ll0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                timepicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                tvBirthConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel selection to onTimeSelect above. tvClose only
                        // dismisses, which discards the selection.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });

                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });

            }
        }).setContentTextSize(32).setDividerColor(Color.TRANSPARENT).setItemVisibleCount(5).setLineSpacingMultiplier(3).setType(new boolean[]{true, false, false, false, false, false}).setLabel("年", "", "", "", "", "").setBgColor(Color.TRANSPARENT).setTextColorCenter(Color.BLACK).setTextColorOut(Color.LTGRAY).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(false).build();
    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle userBodyCycle) {
        dismissLoadingDialog();
        // The high and low counts use the accent color when nonzero and near-black when zero.
        tvBloodSugarHighTimes.setText(String.valueOf(userBodyCycle.high));
        tvBloodSugarHighTimes.setTextColor(userBodyCycle.high == 0 ? 0xD9000000 : 0xFFF4A134);
        tvBloodSugarLowTimes.setText(String.valueOf(userBodyCycle.low));
        tvBloodSugarLowTimes.setTextColor(userBodyCycle.low == 0 ? 0xD9000000 : 0xFFF4A134);
        tvBloodSugarNormalTimes.setText(String.valueOf(userBodyCycle.normal));
        tvBloodSugarTotalTimes.setText(String.valueOf(userBodyCycle.total));
        tvAvg.setText(String.valueOf(userBodyCycle.average));
        tvAvgLowest.setText(userBodyCycle.lowest);
        tvAvgHighest.setText(userBodyCycle.highest);

        // Both lists are rebuilt on each response, so entries from an earlier year never carry
        // over.
        moveBeans = new ArrayList<>();
        moveBeans2 = new ArrayList<>();
        List<Integer> sysColors = new ArrayList<>();
        List<Integer> diaColors = new ArrayList<>();
        // 收缩压集合
        ArrayList<Integer> systolic_pressure_list = userBodyCycle.systolic_pressure_list;
        // 舒张压集合
        ArrayList<Integer> diastolic_pressure_list = userBodyCycle.diastolic_pressure_list;
        // Index i is day i counted from current; for example, i = 31 is February 1 when current is
        // January 1. The diastolic list must be at least as long as the systolic list, or get(i)
        // throws.
        for (int i = 0; i < systolic_pressure_list.size(); i++) {
            if (current == null) {
                break;
            }
            DateTime dateTime = current.plusDays(i);
            int sys = systolic_pressure_list.get(i);
            int dia = diastolic_pressure_list.get(i);
            MoveBean moveBean = new MoveBean();
            moveBean.setMoveNum(sys);
            moveBean.setTime(dateTime.toString("yyyy.MM.dd"));
            MoveBean moveBean2 = new MoveBean();
            moveBean2.setMoveNum(dia);
            moveBean2.setTime(dateTime.toString("yyyy.MM.dd"));
            moveBeans.add(moveBean);
            moveBeans2.add(moveBean2);
            // 数值颜色分配
            if (sys <= 139 && sys >= 90) {
                sysColors.add(0xFF927CE1);
            } else {
                sysColors.add(0xFFF4A134);
            }
            if (dia < 90 && dia >= 60) {
                diaColors.add(0xFF00A5CD);
            } else {
                diaColors.add(0xFFF4A134);
            }
        }
        setChartData(moveBeans, moveBeans2);
        try {
            // Scans backward for the latest day with any nonzero reading to fill the readout
            // labels. With readings only up to index 40, day 40 is shown. If every day is 0, the
            // last day's date is shown with an empty value.
            for (int i = Math.min(moveBeans.size(), moveBeans2.size()) - 1; i >= 0; i--) {
                String date = moveBeans.get(i).getTime();
                int sysValue = (int) moveBeans.get(i).getMoveNum();
                int diaValue = (int) moveBeans2.get(i).getMoveNum();
                if (sysValue != 0 || diaValue != 0) {
                    tvChart0.setText(date);
                    tvChart1.setText(sysValue + "/" + diaValue + "mmHg");
                    break;
                }
                if (i == 0) {
                    tvChart0.setText(moveBeans.get(Math.min(moveBeans.size(), moveBeans2.size()) - 1).getTime());
                    tvChart1.setText("");
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // 从提示文字中取出未记录的天数（一到三位数字）
        String tip = userBodyCycle.tips.replace("#", "");
        int endIndex = 4;
        if (tip.substring(3, 6).matches("\\d+")) {
            endIndex = 6;
        } else if (tip.substring(3, 5).matches("\\d+")) {
            endIndex = 5;
        }
        int day = Integer.parseInt(tip.substring(3, endIndex));
        // Made visible here because clearData hides it.
        tvUnUseDays.setVisibility(View.VISIBLE);
        tvUnUseDays.setText(buildUnrecordedDaysText(day));
    }

    /**
     * The interface's remaining callbacks are not needed by this screen and do nothing.
     */
    @Override
    public void getDiaryCycleSugarSuccess(String str, UserBodyCycle userBodyCycle) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> userBodies) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void updateUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    public CharSequence buildUnrecordedDaysText(int time) {
        Context context = requireContext();
        // Only the day count is emphasized. The span starts at the combined length of getValue()
        // and getUnit() and runs for as many characters as the count has, so for 45 those two
        // digits get 24sp, bold and the dark color.
        TextItem2 textItem = new TextItem2("", "本年有", String.valueOf(time), "天未记录血压，每天记录养成好习惯");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textItem.getValue() + textItem.getUnit() + textItem.getValue2() + textItem.getUnit2() + textItem.getValue3() + textItem.getUnit3());
        TextViewUtil builder = new TextViewUtil(stringBuilder).setSizeSpanSpToPx(context, String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(), String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length(), 24).setForegroundColorSpan(context, String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(), String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length(), Color.parseColor("#D9000000")).setStyleSpan(context, String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(), String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length(), Typeface.BOLD);
        return builder.build();
    }

    /**
     * 清除图表和统计数据
     */
    private void clearData() {
        try {
            // clearValues empties the current data sets in place, so the invalidate below redraws
            // an empty chart with the same axes and guide lines.
            if (null != rbc1.getData()) {
                ((LineData) rbc1.getData()).clearValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rbc1.invalidate();
        tvChart0.setText("");
        tvChart1.setText("");
        tvBloodSugarHighTimes.setText(String.valueOf(0));
        tvBloodSugarHighTimes.setTextColor(0xD9000000);
        tvBloodSugarLowTimes.setText(String.valueOf(0));
        tvBloodSugarLowTimes.setTextColor(0xD9000000);
        tvBloodSugarNormalTimes.setText(String.valueOf(0));
        tvBloodSugarTotalTimes.setText(String.valueOf(0));
        tvAvg.setText(String.valueOf(0));
        tvAvgLowest.setText(String.valueOf("0"));
        tvAvgHighest.setText(String.valueOf("0"));
        // INVISIBLE rather than GONE keeps its space in the layout while the tip is hidden until
        // the next successful load.
        tvUnUseDays.setVisibility(View.INVISIBLE);
    }

    //添加血压阈值线
    private void addBloodLimit(float value, int color) {
        // An empty label draws only the dashed line: 8 on, 4 off, width 1, on the left axis at the
        // given value.
        LimitLine ll1 = new LimitLine(value, "");
        ll1.enableDashedLine(8, 4, 0f);
        ll1.setLineColor(color);
        ll1.setLineWidth(1f);
        rbc1.getAxisLeft().addLimitLine(ll1);
    }
}
