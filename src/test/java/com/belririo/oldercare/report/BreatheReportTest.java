/*
 * Checks the breathing pages of Report2024Activity against the report data fetched for the same
 * day, using the helpers inherited from ReportDetailBase. The day page shows the average, the AHI
 * and one chart entry per data point. The week and month pages show one entry per health stage.
 * Each monthly bar is coloured by its own value, and the year page is checked by its average only.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.BreatheDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.BreatheMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.BreatheWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.BreatheYearFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;

public class BreatheReportTest extends ReportDetailBase {
    /**
     * Supplies the phone number that ReportDetailBase's helpers use for this test.
     */
    @Override
    String phone() {
        return "13900001004";
    }

    @Test
    public void breathingPagesShowEachPeriodOfTheNights() {
        Report2024Activity a = open(2, true);
        ReportDay rd = dayReport(day);
        BreatheDayFragment d = page(a, BreatheDayFragment.class);
        // The average is shown with the unit text appended. waitText is used because the page
        // fills in after its data loads.
        waitText(d, R.id.tv0, rd.breath.average + "次/分钟");
        assertEquals(String.valueOf(rd.breath.ahi), text(d, R.id.tvAhiNum));
        // The day chart holds one entry per breath data point, data_length in all.
        assertEquals(rd.breath.data_length, entries(d, R.id.chart));

        ReportCycle w = week(day);
        BreatheWeekFragment wp = page(a, BreatheWeekFragment.class);
        waitText(wp, R.id.tv0, w.health_quality.breath.average + "次/分钟");
        // The weekly index is shown as a float string, so a value of 3 appears as "3.0".
        assertEquals(String.valueOf((float) w.ahi_index), text(wp, R.id.tvAhiNum));
        // The week chart holds one entry per health-stage element.
        assertEquals(w.health_quality.health_stage.size(), entries(wp, R.id.chart));

        ReportCycle m = month(day);
        BreatheMonthFragment mp = page(a, BreatheMonthFragment.class);
        waitText(mp, R.id.tv0, m.health_quality.breath.average + "次/分钟");
        assertEquals(String.valueOf(m.health_quality.breath.lowest) + "次/分钟", text(mp, R.id.tv1));
        // each night's bar: blue within 12-20 breaths a minute, orange outside, whatever days precede it
        IBarDataSet bars = ((BarChart) mp.requireView().findViewById(R.id.chart)).getBarData().getDataSetByIndex(0);
        // The month chart has one bar per health-stage element.
        assertEquals(m.health_quality.health_stage.size(), bars.getEntryCount());
        for (int k = 0; k < bars.getEntryCount(); k++) {
            float y = bars.getEntryForIndex(k).getY();
            // Both bounds are inclusive, so 12 and 20 are blue. The colours are opaque ARGB
            // values, compared entry by entry through getColor(k).
            assertEquals(y >= 12 && y <= 20 ? 0xFF00A5CD : 0xFFF4A134, bars.getColor(k));
        }
        // The year page is checked only by its average.
        waitText(page(a, BreatheYearFragment.class), R.id.tv0, year(day).health_quality.breath.average + "次/分钟");
    }
}
