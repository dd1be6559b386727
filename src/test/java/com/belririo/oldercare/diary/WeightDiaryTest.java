/*
 * Checks the weight diary for today. Two weighings are recorded, and the day tab is moved to
 * yesterday, where it is empty and shows its no-data view, then back to today. The week, month and
 * year tabs are then compared with one set of figures. Each tab also has an unrecorded-days
 * sentence computed from today's date, so the expected text changes with the day the test runs.
 */
package com.belririo.oldercare.diary;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.user.weight.WeightActivity;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightDayFragment;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightMonthFragment;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightWeekFragment;
import com.belririo.oldercare.activity.one.user.weight.fragment.WeightYearFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** The weight diary (WeightActivity) today, with the day calendar going to another day and back. */
public class WeightDiaryTest extends DiaryBase {

    @Test
    public void weighingsShowInTheDayListAndTheWeekMonthAndYearFigures() throws Exception {
        user = signIn("13900015301");
        record(2, s -> drag(s, R.id.scaleView, 1.5, 10));
        record(2, s -> drag(s, R.id.scaleView, -2, 10));
        LocalDate today = LocalDate.now();
        // Both weighings are stamped 12:00 today, so every period tab sees the same two values.
        List<String> both = List.of("12:00 58.0 kg", "12:00 54.5 kg");

        FragmentActivity diary = diary(WeightActivity.class);
        WeightDayFragment day = tab(diary, 0, WeightDayFragment.class);
        assertEquals(both, rows(day, 2));
        pickDay(day, today.minusDays(1));
        assertEquals(List.of(), rows(day, 0));
        assertEquals(View.VISIBLE, day.requireView().findViewById(R.id.llNoData).getVisibility());
        pickDay(day, today);
        assertEquals(both, rows(day, 2));

        // Start 58.0, final 54.5, average (58.0 + 54.5) / 2 = 56.25 shown as 56.3, highest 58.0,
        // lowest 54.5, and the chart caption 56.3kg. The trailing space joins onto the
        // unrecorded-days sentence.
        String figures = "58.0 54.5 56.3 58.0 54.5 56.3kg ";
        int[] ids = {R.id.tvStartWeight, R.id.tvFinalWeight, R.id.tvAvg, R.id.tvAvgHighest, R.id.tvAvgLowest, R.id.tvChart1, R.id.tvUnUseDays};
        WeightWeekFragment week = tab(diary, 1, WeightWeekFragment.class);
        shows(week, R.id.tvAvg, "56.3");
        // Only today has a weighing, so the missed days are the days of the week before it: on a
        // Thursday (value 4) the sentence says 3 days.
        assertEquals(figures + "本周有" + (today.getDayOfWeek().getValue() - 1) + "天未记录体重，每天记录养成好习惯", texts(week, ids));
        WeightMonthFragment month = tab(diary, 2, WeightMonthFragment.class);
        shows(month, R.id.tvAvg, "56.3");
        // Same rule per month: on the 10th of a month, 9 days before it are missing.
        assertEquals(figures + "本月有" + (today.getDayOfMonth() - 1) + "天未记录体重，每天记录养成好习惯", texts(month, ids));
        WeightYearFragment year = tab(diary, 3, WeightYearFragment.class);
        shows(year, R.id.tvAvg, "56.3");
        // For the year, the missing days are getDayOfYear() - 1; on 1 January that is 0.
        assertEquals(figures + "本年有" + (today.getDayOfYear() - 1) + "天未记录体重，每天记录养成好习惯", texts(year, ids));
    }
}
