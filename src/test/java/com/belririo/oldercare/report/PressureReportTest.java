/*
 * Checks tab 4 (blood pressure) of the detailed report using HealthPagesTest's steps: bind the bed
 * to a fresh user, open the report, then compare each page with the server's day or period answer.
 * The elder test also confirms the year page's date popup, waits for the next year answer through
 * answered, and checks that the values and the chart's three reference lines are still there. The
 * normal test compares each period's analysis text and the sentence read aloud for the day. The
 * last test opens the report for a second user who has no nights, in both modes, and expects
 * placeholders on every page.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.BloodPressureYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBloodPressureYearFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.model.report.cycle.HealthQuality;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.LimitLine;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Tab 4 of the detailed report: blood pressure from the bed by day, week, month and year. */
public class PressureReportTest extends HealthPagesTest {

    @Test
    public void elderPagesShowEachPeriodsPressuresAndTheYearKeepsItsReferenceLinesAfterAPick() {
        signInWithBed("13900011201");
        Report2024Activity report = open(4, true, user.id, yesterday);
        ReportDay day = day(user.id, yesterday);
        // pressures checks the average, highest and lowest values of both pressures in tv0 to tv2
        // as "systolic/diastolic mmHg".
        pressures(page(report, BloodPressureDayFragment.class), day.systolic_pressure, day.diastolic_pressure);
        HealthQuality week = cycle(1, yesterday).health_quality;
        Fragment weekPage = page(report, BloodPressureWeekFragment.class);
        pressures(weekPage, week.systolic_pressure, week.diastolic_pressure);
        // The last night of the week is what tvChart1 must show; get throws if the week holds no
        // nights.
        HealthStage latest = week.health_stage.get(week.health_stage.size() - 1);
        assertEquals(latest.systolic_pressure + "/" + latest.diastolic_pressure, text(weekPage, R.id.tvChart1));
        HealthQuality month = cycle(2, yesterday).health_quality;
        Fragment monthPage = page(report, BloodPressureMonthFragment.class);
        pressures(monthPage, month.systolic_pressure, month.diastolic_pressure);
        // A highest status of 0 must read 正常, and any other value must read 异常.
        assertEquals(month.blood_pressure_highest_status == 0 ? "正常" : "异常", text(monthPage, R.id.tv1Status));
        HealthQuality year = cycle(3, yesterday).health_quality;
        Fragment yearPage = page(report, BloodPressureYearFragment.class);
        pressures(yearPage, year.systolic_pressure, year.diastolic_pressure);

        tap(yearPage, R.id.reportDate);
        // answered registers its observer on the year cycle before clicking tvBirthConfirm in the
        // popup, then waits until one more year answer has arrived after the click.
        answered(report, ReportViewModel::getYearCycle, () -> report.findViewById(R.id.tvBirthConfirm).performClick());
        // The expected values are still yesterday's year, so the confirmed pick must land on that
        // same year.
        pressures(yearPage, year.systolic_pressure, year.diastolic_pressure);
        BarLineChartBase<?> chart = yearPage.requireView().findViewById(R.id.chart);
        List<Float> lines = chart.getAxisLeft().getLimitLines().stream().map(LimitLine::getLimit).collect(Collectors.toList());
        // The left axis must carry limit lines at 60, 90 and 140 in that order, even after the
        // year answer is reloaded.
        assertEquals(List.of(60f, 90f, 140f), lines);
    }

    @Test
    public void normalPagesShowTheAnalysisOfEachPeriodAndReadTheDayAloud() {
        signInWithBed("13900011202");
        Report2024Activity report = open(4, false, user.id, yesterday);
        ReportDay day = day(user.id, yesterday);
        Fragment dayPage = page(report, NBloodPressureDayFragment.class);
        pressures(dayPage, day.systolic_pressure, day.diastolic_pressure);
        // The normal pages show the server's analysis text unchanged in tvReason, one answer per
        // period.
        assertEquals(day.blood_pressure_analysis, text(dayPage, R.id.tvReason));
        assertEquals(cycle(1, yesterday).health_quality.blood_pressure_analysis, text(page(report, NBloodPressureWeekFragment.class), R.id.tvReason));
        assertEquals(cycle(2, yesterday).health_quality.blood_pressure_analysis, text(page(report, NBloodPressureMonthFragment.class), R.id.tvReason));
        assertEquals(cycle(3, yesterday).health_quality.blood_pressure_analysis, text(page(report, NBloodPressureYearFragment.class), R.id.tvReason));

        tap(dayPage, R.id.ivVoice);
        // The spoken text joins average, highest and lowest as systolic、diastolic with 毫米汞柱 after
        // each pair, then the analysis, 。, and the advice.
        assertEquals("平均血压" + day.systolic_pressure.average + "、" + day.diastolic_pressure.average + "毫米汞柱,最高血压"
                + day.systolic_pressure.highest + "、" + day.diastolic_pressure.highest + "毫米汞柱,最低血压" + day.systolic_pressure.lowest
                + "、" + day.diastolic_pressure.lowest + "毫米汞柱" + day.blood_pressure_analysis + "。" + day.blood_pressure_advice, spoken());
    }

    @Test
    public void aPersonWithoutNightsGetsPlaceholdersOnEveryPage() {
        // The bed is bound to the first user, who stays in user, so the @After unbinds it from
        // that user.
        signInWithBed("13900011203");
        // Only the second user's id goes into the intent, so every answer the pages receive is for
        // a person without nights.
        int other = signIn("13900011204").id;
        for (boolean elder : new boolean[]{true, false}) {
            // Each pass starts a new screen through start; both screens are closed only in the
            // @After.
            Report2024Activity report = open(4, elder, other, yesterday);
            for (Class<? extends Fragment> type : elder
                    ? List.of(BloodPressureDayFragment.class, BloodPressureWeekFragment.class, BloodPressureMonthFragment.class, BloodPressureYearFragment.class)
                    : List.of(NBloodPressureDayFragment.class, NBloodPressureWeekFragment.class, NBloodPressureMonthFragment.class, NBloodPressureYearFragment.class)) {
                // The page's class name is the failure message, so a failing page is named in the
                // test output.
                assertEquals(type.getSimpleName(), "--mmHg", text(page(report, type), R.id.tv0));
            }
        }
    }

    private static void pressures(Fragment page, ReportPressure systolic, ReportPressure diastolic) {
        assertEquals(systolic.average + "/" + diastolic.average + "mmHg", text(page, R.id.tv0));
        assertEquals(systolic.highest + "/" + diastolic.highest + "mmHg", text(page, R.id.tv1));
        assertEquals(systolic.lowest + "/" + diastolic.lowest + "mmHg", text(page, R.id.tv2));
    }
}
