/*
 * Robolectric test that opens the elder sleep tab and compares each period page with the server's
 * reports. The day page is checked on grade, bedtime and times out of bed. The week page shows the
 * mean times out of bed over the week's nights, computed here from the day reports. The week,
 * month and year charts must hold one entry per slot that has a night, counted by nights.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.SleepDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepYearFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.model.report.cycle.SleepStage;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

public class SleepReportTest extends ReportDetailBase {
    @Override
    String phone() {
        return "13900001002";
    }

    @Test
    public void sleepPagesShowEachPeriodOfTheNights() {
        Report2024Activity a = open(0, true);
        ReportDay rd = dayReport(day);
        SleepDayFragment d = page(a, SleepDayFragment.class);
        waitText(d, R.id.tvGrade, String.valueOf((int) rd.sleep_quality));
        // bed_time has the form yyyy-MM-dd HH:mm:ss, so characters 11 to 16 are the HH:mm part,
        // for example 22:45.
        assertEquals(rd.bed_time.substring(11, 16), text(d, R.id.tvStartTime));
        assertEquals(rd.sleep_detail.out_bed_list.size() + "次", text(d, R.id.tv4Percent));

        ReportCycle w = week(day);
        SleepWeekFragment wp = page(a, SleepWeekFragment.class);
        waitText(wp, R.id.tvGrade, String.valueOf(w.sleep_balance_index));
        // The cycle's start_sleep_time begins with the time, so the first five characters give
        // HH:mm.
        assertEquals(w.start_sleep_time.substring(0, 5), text(wp, R.id.tvStartTime));
        assertEquals(nights(w), entries(wp, R.id.rbc1));
        // times out of bed: the mean of the week's nights
        int nights = 0;
        int outs = 0;
        // The loop walks from Monday of the current ISO week to day inclusive. Days without a
        // report return null and are not counted as nights.
        for (LocalDate n = day.with(DayOfWeek.MONDAY); !n.isAfter(day); n = n.plusDays(1)) {
            ReportDay r = dayReport(n);
            if (r != null) {
                nights++;
                outs += r.sleep_detail.out_bed_list.size();
            }
        }
        // The mean is rounded half up: 1, 2 and 2 outs over 3 nights give 5/3 = 1.67, shown as 2.
        assertEquals(Math.round(outs / (double) nights) + "次", text(wp, R.id.tv4Percent));

        ReportCycle m = month(day);
        SleepMonthFragment mp = page(a, SleepMonthFragment.class);
        waitText(mp, R.id.tvGrade, String.valueOf(m.sleep_balance_index));
        assertEquals(nights(m), entries(mp, R.id.chart));

        ReportCycle y = year(day);
        SleepYearFragment yp = page(a, SleepYearFragment.class);
        waitText(yp, R.id.tvGrade, String.valueOf(y.sleep_balance_index));
        assertEquals(nights(y), entries(yp, R.id.chart));
    }

    /** Slots (days or months) of the range that hold a night. */
    static int nights(ReportCycle c) {
        int n = 0;
        for (SleepStage s : c.sleep_quality.sleep_stage) {
            // A bed_time of "---" marks a slot with no night, so it adds nothing to the count.
            n += "---".equals(s.bed_time) ? 0 : 1;
        }
        return n;
    }
}
