/*
 * Checks the body-temperature diary from recording to display. Three readings are recorded on two
 * dates with the clock set before each batch, then the diary activity is opened. Each of its four
 * tabs is compared with fixed text: the day list, the week and month counters and chart captions,
 * their bar-chart axis range, and the year totals and list. The February reading falls outside the
 * April week and month, so it is counted only in the year tab.
 */
package com.belririo.oldercare.diary;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.user.temparture.BodyTemperatureActivity;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureDayFragment;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureMonthFragment;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureWeekFragment;
import com.belririo.oldercare.activity.one.user.temparture.fragment.TemperatureYearFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** The body-temperature diary; week and month show the oral readings, the year every site by month. */
public class TemperatureDiaryTest extends DiaryBase {

    @Test
    public void readingsShowInTheDayListAndTheWeekMonthAndYearFigures() throws Exception {
        user = signIn("13900015401");
        // Readings are stamped with the date set here, so this one and the two below land on
        // different days.
        clockAt(LocalDate.of(2025, 2, 10));
        record(5, s -> drag(s, R.id.scaleView, -0.5, 10));
        clockAt(LocalDate.of(2025, 4, 3));
        record(5, s -> drag(s, R.id.scaleView, 0.9, 10));
        // This reading picks option 1 instead of dragging, and the day list shows it as an armpit
        // (腋下) reading. That is why week and month, which count only oral readings, report one
        // high reading and no normal ones.
        record(5, s -> choose(s, 1));

        FragmentActivity diary = diary(BodyTemperatureActivity.class);
        // The day tab lists only readings of the current day, so only the two April readings
        // appear.
        assertEquals(List.of("12:00 37.4 °C 偏高 口腔", "12:00 36.5 °C 正常 腋下"), rows(tab(diary, 0, TemperatureDayFragment.class), 2));
        int[] ids = {R.id.tvHighTimes, R.id.tvNormalTimes, R.id.tvLowTimes, R.id.tvAvgHighest, R.id.tvChart0, R.id.tvChart1};
        TemperatureWeekFragment week = tab(diary, 1, TemperatureWeekFragment.class);
        shows(week, R.id.tvHighTimes, "1");
        // texts joins the fields in the order of ids with single spaces: high, normal and low
        // counts, the highest average, then the chart's day label and value.
        assertEquals("1 0 0 37.4 周四 37.4℃", texts(week, ids));
        TemperatureMonthFragment month = tab(diary, 2, TemperatureMonthFragment.class);
        shows(month, R.id.tvHighTimes, "1");
        assertEquals("1 0 0 37.4 04.03 37.4℃", texts(month, ids));
        // week and month bars stand on the 35-41 °C scale
        for (Fragment page : List.of(week, month)) {
            YAxis axis = ((BarChart) page.requireView().findViewById(R.id.rbc1)).getAxisLeft();
            // Reading the axis fields directly checks the fixed range that was set, not a range
            // fitted to the single 37.4 bar.
            assertEquals("35.0 41.0", axis.mAxisMinimum + " " + axis.mAxisMaximum);
        }
        TemperatureYearFragment year = tab(diary, 3, TemperatureYearFragment.class);
        shows(year, R.id.tvTotalTimes, "3");
        // The year counts one reading of each level across both months, and its chart caption
        // gives April's range from the lowest to the highest reading.
        assertEquals("1 1 1 4月 36.5℃~37.4℃", texts(year, R.id.tvHighTimes, R.id.tvNormalTimes, R.id.tvLowTimes, R.id.tvChart0, R.id.tvChart1));
        // The year list holds two entries although three readings were recorded.
        assertEquals(2, ((RecyclerView) year.requireView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
