/*
 * Robolectric test of the snoring tab, index 5, of the detailed report, in both modes, built on
 * HealthPagesTest's sign-in, report fetching, page lookup, taps and speech capture. Elder pages
 * are checked on the latest snoring entry of each period, with a label built from that entry's
 * date, and on the spoken total. Normal pages are checked on each period's analysis text and on
 * the spoken totals of the day and week. cycle is called with 1, 2 and 3 for the reports paired
 * with the week, month and year pages.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.SnoreDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.SnoreMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.SnoreWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.SnoreYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSnoreYearFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;

import org.junit.Test;

import java.time.LocalDate;

/** Tab 5 of the detailed report: snoring by day, week, month and year. */
public class SnoreReportTest extends HealthPagesTest {
    /**
     * Indexed by DayOfWeek.getValue() - 1, so Monday (1) maps to index 0 and Sunday (7) to 6.
     */
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Test
    public void elderPagesShowTheLatestSnoringOfEachPeriodAndReadEachPeriodAloud() {
        signInWithBed("13900011301");
        // true opens the elder pages, and false in the second test opens the normal ones, on the
        // account and day signed in above.
        Report2024Activity report = open(5, true, user.id, yesterday);
        ReportDay day = day(user.id, yesterday);
        Fragment dayPage = page(report, SnoreDayFragment.class);
        assertEquals(day.snore.total + "次", text(dayPage, R.id.tvChart1));
        assertEquals(day.snore.advice, text(dayPage, R.id.tvSuggestion));

        ReportCycle week = cycle(1, yesterday);
        // The week chart's side labels describe the last day of the week with snoring, found by
        // latest.
        HealthStage latest = latest(week);
        Fragment weekPage = page(report, SnoreWeekFragment.class);
        // A week stage date is a full ISO date; 2024-05-12 is a Sunday, so the label is the last
        // entry.
        assertEquals(WEEKDAYS[LocalDate.parse(latest.date).getDayOfWeek().getValue() - 1], text(weekPage, R.id.tvChart0));
        assertEquals(latest.snore + "次", text(weekPage, R.id.tvChart1));
        ReportCycle month = cycle(2, yesterday);
        latest = latest(month);
        Fragment monthPage = page(report, SnoreMonthFragment.class);
        // substring(5) drops the year, and a month stage date of 2024-05-12 becomes 05.12.
        assertEquals(latest.date.substring(5).replace("-", "."), text(monthPage, R.id.tvChart0));
        assertEquals(latest.snore + "次", text(monthPage, R.id.tvChart1));
        ReportCycle year = cycle(3, yesterday);
        latest = latest(year);
        Fragment yearPage = page(report, SnoreYearFragment.class);
        // Year stages carry a yyyy-MM date. The month part 05 parses to 5, so the label starts
        // with 5 and the leading zero is dropped.
        assertEquals(Integer.parseInt(latest.date.substring(5)) + "月日均", text(yearPage, R.id.tvChart0));
        assertEquals(latest.snore + "次", text(yearPage, R.id.tvChart1));
        assertEquals(year.health_quality.snore.advice, text(yearPage, R.id.tvSuggestion));

        // Each speaker reads only the snoring total of its own period, so the same prefix is
        // checked against three different totals.
        tap(weekPage, R.id.ivVoice);
        assertEquals("打鼾总次数" + week.health_quality.snore.total + "次", spoken());
        tap(monthPage, R.id.ivVoice);
        assertEquals("打鼾总次数" + month.health_quality.snore.total + "次", spoken());
        tap(yearPage, R.id.ivVoice);
        assertEquals("打鼾总次数" + year.health_quality.snore.total + "次", spoken());
    }

    @Test
    public void normalPagesShowTheAnalysisOfEachPeriodAndReadTheDayAndWeekAloud() {
        signInWithBed("13900011302");
        Report2024Activity report = open(5, false, user.id, yesterday);
        ReportDay day = day(user.id, yesterday);
        ReportCycle week = cycle(1, yesterday);
        Fragment dayPage = page(report, NSnoreDayFragment.class);
        Fragment weekPage = page(report, NSnoreWeekFragment.class);
        assertEquals(day.snore.analysis, text(dayPage, R.id.tvReason));
        assertEquals(week.health_quality.snore.analysis, text(weekPage, R.id.tvReason));
        assertEquals(cycle(2, yesterday).health_quality.snore.analysis, text(page(report, NSnoreMonthFragment.class), R.id.tvReason));
        assertEquals(cycle(3, yesterday).health_quality.snore.analysis, text(page(report, NSnoreYearFragment.class), R.id.tvReason));

        tap(dayPage, R.id.ivVoice);
        assertEquals("打鼾总次数" + day.snore.total + "次", spoken());
        tap(weekPage, R.id.ivVoice);
        assertEquals("打鼾总次数" + week.health_quality.snore.total + "次", spoken());
    }

    /** The period's last day (or month) that has snoring. */
    private static HealthStage latest(ReportCycle cycle) {
        HealthStage latest = null;
        for (HealthStage stage : cycle.health_quality.health_stage) {
            latest = stage.snore != 0 ? stage : latest;
        }
        return latest;
    }
}
