/*
 * Records blood-sugar and blood-oxygen readings on 3 April 2025 and checks the day, week, month
 * and year pages for both, each placed in a plain activity by host(). The sugar pages show one
 * meal at a time, with the fasting reading by default; filter() taps another meal tab and waits
 * for the average to change. The oxygen pages have no filter, so each of them shows the single low
 * reading. Both tests read the counts, the average and the chart labels through the same view ids
 * on every page.
 */
package com.belririo.oldercare.diary;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.user.bloodoxygen.fragment.BloodOxygenDayFragment;
import com.belririo.oldercare.activity.one.user.bloodoxygen.fragment.BloodOxygenMonthFragment;
import com.belririo.oldercare.activity.one.user.bloodoxygen.fragment.BloodOxygenWeekFragment;
import com.belririo.oldercare.activity.one.user.bloodoxygen.fragment.BloodOxygenYearFragment;
import com.belririo.oldercare.activity.one.user.bloodsugar.fragment.BloodSugarDayFragment;
import com.belririo.oldercare.activity.one.user.bloodsugar.fragment.BloodSugarMonthFragment;
import com.belririo.oldercare.activity.one.user.bloodsugar.fragment.BloodSugarWeekFragment;
import com.belririo.oldercare.activity.one.user.bloodsugar.fragment.BloodSugarYearFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** The blood-sugar pages with their meal filter and the blood-oxygen pages (the app hosts neither: plain host here). */
public class SugarOxygenDiaryTest extends DiaryBase {

    @Test
    public void sugarPagesFilterByMeal() {
        user = signIn("13900015501");
        clockAt(LocalDate.of(2025, 4, 3));
        // 7.0 plus 0.5 gives a fasting reading of 7.5; the second reading keeps 7.0 and picks the
        // 1 h after-meal row.
        record(1, s -> drag(s, R.id.scaleView, 0.5, 10));
        record(1, s -> choose(s, 1));

        // The day list shows both meals, each with its own note.
        assertEquals(List.of("12:00 7.5 mmol/L 空腹", "12:00 7.0 mmol/L 餐后1小时"), rows(host(new BloodSugarDayFragment()), 2));
        int[] ids = {R.id.tvBloodSugarTotalTimes, R.id.tvBloodSugarHighTimes, R.id.tvBloodSugarNormalTimes, R.id.tvAvg, R.id.tvChart0, R.id.tvChart1};
        BloodSugarWeekFragment week = host(new BloodSugarWeekFragment());
        shows(week, R.id.tvAvg, "7.5");
        // With fasting alone there is one reading, counted high, with an average of 7.5 on
        // Thursday.
        assertEquals("1 1 0 7.5 周四 7.5mmol/L", texts(week, ids));
        filter(week, R.id.tvNote1, "7.0");
        // The 1 h tab shows the 7.0 reading, counted as normal.
        assertEquals("1 0 1 7.0 周四 7.0mmol/L", texts(week, ids));
        BloodSugarMonthFragment month = host(new BloodSugarMonthFragment());
        shows(month, R.id.tvAvg, "7.5");
        filter(month, R.id.tvNote2, "0");
        // No reading falls under this tab, so the counts and the average are 0, and the chart
        // label shows 04.30 with no value.
        assertEquals("0 0 0 0 04.30 ", texts(month, ids));
        BloodSugarYearFragment year = host(new BloodSugarYearFragment());
        shows(year, R.id.tvAvg, "7.5");
        filter(year, R.id.tvNote1, "7.0");
        // Both readings fall on the same day, so 365−1 = 364 days are empty.
        assertEquals("1 0 1 7.0 4月 7.0mmol/L 本年有364天未记录", texts(year, ids) + " " + text(year, R.id.tvUnUseDays));
    }

    @Test
    public void oxygenPagesShowTheLowReading() {
        user = signIn("13900015502");
        clockAt(LocalDate.of(2025, 4, 3));
        // 98.0 dragged back 4 units gives 94.0, which is marked low.
        record(3, s -> drag(s, R.id.scaleView, -4, 10));

        assertEquals(List.of("12:00 94.0 % 偏低"), rows(host(new BloodOxygenDayFragment()), 1));
        int[] ids = {R.id.tvBloodSugarTotalTimes, R.id.tvBloodSugarLowTimes, R.id.tvBloodSugarNormalTimes, R.id.tvAvg, R.id.tvChart0, R.id.tvChart1};
        BloodOxygenWeekFragment week = host(new BloodOxygenWeekFragment());
        shows(week, R.id.tvAvg, "94.0");
        assertEquals("1 1 0 94.0 周四 94.0%", texts(week, ids));
        BloodOxygenMonthFragment month = host(new BloodOxygenMonthFragment());
        shows(month, R.id.tvAvg, "94.0");
        assertEquals("1 1 0 94.0 04.03 94.0%", texts(month, ids));
        BloodOxygenYearFragment year = host(new BloodOxygenYearFragment());
        shows(year, R.id.tvAvg, "94.0");
        assertEquals("1 1 0 94.0 4月 94.0%", texts(year, ids));
        // each page also tells how many days went unrecorded
        for (Fragment page : List.of(week, month, year)) {
            assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.tvUnUseDays).getVisibility());
        }
    }

    /** Taps a meal tab and waits for its figures. */
    private static void filter(Fragment page, int note, String average) {
        idle();
        page.requireView().findViewById(note).performClick();
        // The average is what tells one meal's figures from another's, so it is the value the test
        // waits for.
        shows(page, R.id.tvAvg, average);
    }
}
