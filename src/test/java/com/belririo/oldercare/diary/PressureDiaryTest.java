/*
 * Records two blood-pressure readings, 150/95 on Monday 31 March and 120/80 on Thursday 3 April
 * 2025, then opens each tab of BloodPressureActivity and checks its figures. Each tab loads from
 * the fake server, so shows() waits for the count before the other texts are compared. The week
 * holds both readings, while the month tab and the day page see only the April reading.
 * tapSystolic selects a bar through the chart's own highlight call, so the page's selection
 * listener rewrites the two chart labels.
 */
package com.belririo.oldercare.diary;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.user.bloodpressure.BloodPressureActivity;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureDayFragment;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureMonthFragment;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureWeekFragment;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureYearFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/** The blood-pressure diary (BloodPressureActivity), on a week that spans March and April. */
public class PressureDiaryTest extends DiaryBase {

    @Test
    public void readingsShowInTheDayListAndTheWeekMonthAndYearFigures() throws Exception {
        user = signIn("13900015201");
        clockAt(LocalDate.of(2025, 3, 31));
        // 110+40 and 70+25 give 150/95; the second reading, 110+10 and 70+10, gives 120/80.
        record(4, s -> { drag(s, R.id.scaleView, 40, 1); drag(s, R.id.scaleView2, 25, 10); });
        clockAt(LocalDate.of(2025, 4, 3));
        record(4, s -> { drag(s, R.id.scaleView, 10, 1); drag(s, R.id.scaleView2, 10, 10); });

        FragmentActivity diary = diary(BloodPressureActivity.class);
        // Only the reading from the clock's day, 3 April, is in the day list.
        assertEquals(List.of("12:00 120/80 mmHg 正常"), rows(tab(diary, 0, BloodPressureDayFragment.class), 1));

        BloodPressureWeekFragment week = tab(diary, 1, BloodPressureWeekFragment.class);
        shows(week, R.id.tvBloodSugarTotalTimes, "2");
        // The week 03.31–04.06 averages (150+120)/2 = 135 over (95+80)/2 = 87.5, shown as 88, and
        // has 7−2 = 5 days with no reading.
        assertEquals("03.31~04.06 1 1 0 135/88 150/95 120/80 周四 120/80mmHg 本周有5天未记录血压，每天记录养成好习惯",
                texts(week, R.id.tvDate, R.id.tvBloodSugarHighTimes, R.id.tvBloodSugarNormalTimes, R.id.tvBloodSugarLowTimes,
                        R.id.tvAvg, R.id.tvAvgHighest, R.id.tvAvgLowest, R.id.tvChart0, R.id.tvChart1, R.id.tvUnUseDays));
        // Index 3 of the week's bars is Thursday, counting from Monday at 0.
        tapSystolic(week, 3);
        assertEquals("周四 120/80mmHg", texts(week, R.id.tvChart0, R.id.tvChart1));

        BloodPressureMonthFragment month = tab(diary, 2, BloodPressureMonthFragment.class);
        shows(month, R.id.tvBloodSugarTotalTimes, "1");
        // April holds only the 3 April reading, so the average is that reading and 30−1 = 29 days
        // are empty.
        assertEquals("2025.04 120/80 04.03 120/80mmHg 本月有29天未记录血压，每天记录养成好习惯",
                texts(month, R.id.tvDate, R.id.tvAvg, R.id.tvChart0, R.id.tvChart1, R.id.tvUnUseDays));
        // The month's bars start at 1 April, so index 2 is 04.03.
        tapSystolic(month, 2);
        assertEquals("04.03 120/80mmHg", texts(month, R.id.tvChart0, R.id.tvChart1));

        BloodPressureYearFragment year = tab(diary, 3, BloodPressureYearFragment.class);
        shows(year, R.id.tvBloodSugarTotalTimes, "2");
        // Over 2025 both readings count, so the average is again 135/88 and 365−2 = 363 days are
        // empty.
        String figures = "2025 135/88 2025.04.03 120/80mmHg 本年有363天未记录血压，每天记录养成好习惯";
        assertEquals(figures, texts(year, R.id.tvDate, R.id.tvAvg, R.id.tvChart0, R.id.tvChart1, R.id.tvUnUseDays));
        // Picking the year again clears the page and reloads it: the count and the 60/90/139 guides come back.
        year.requireView().findViewById(R.id.tvDate).performClick();
        // Confirming the year picker with the same year is what triggers the reload.
        diary.findViewById(R.id.tvBirthConfirm).performClick();
        shows(year, R.id.tvChart1, "120/80mmHg");
        assertEquals(figures, texts(year, R.id.tvDate, R.id.tvAvg, R.id.tvChart0, R.id.tvChart1, R.id.tvUnUseDays));
        assertEquals(View.VISIBLE, year.requireView().findViewById(R.id.tvUnUseDays).getVisibility());
        BarLineChartBase<?> chart = year.requireView().findViewById(R.id.rbc1);
        assertEquals(List.of(60f, 90f, 139f), chart.getAxisLeft().getLimitLines().stream().map(LimitLine::getLimit).collect(Collectors.toList()));
    }

    /** Taps the systolic bar of a day, as MPAndroidChart reports a tap on it. */
    private static void tapSystolic(Fragment page, int day) {
        BarChart chart = page.requireView().findViewById(R.id.rbc1);
        BarEntry e = chart.getData().getDataSetByIndex(0).getEntryForIndex(day);
        // The third argument selects data set 0, the systolic bars, and passing true makes the
        // chart call its selection listener as a real tap would.
        chart.highlightValue(new Highlight(e.getX(), e.getY(), 0), true);
        idle();
    }
}
