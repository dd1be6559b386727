/*
 * Drives tab 3 of Report2024Activity under Robolectric and checks it against live server answers.
 * Each test binds the shared bed to its own phone number through signInWithBed and opens the
 * report with open. It then compares what the day, week, month and year pages show with the
 * server's ReportDay and ReportCycle for the same person and dates. A tap on a page's row only
 * records an intent, so list starts that intent as its own screen and its RecyclerView rows are
 * matched against warnings filtered from the same answers. The inherited @After destroys every
 * started screen and unbinds the bed.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.LeaveBedDetail2Activity;
import com.belririo.oldercare.activity.one.report3.LeaveBedDetailActivity;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.HealthDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.HealthMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.HealthWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.HealthYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHealthDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHealthWeekFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportWarningInfo;
import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Tab 3 of the detailed report: health reminders by day, week, month and year, and the lists of warning events. */
public class HealthReportTest extends HealthPagesTest {

    @Test
    public void elderPagesShowEachPeriodsWarningsAndListTheMonthsOffBedEvents() {
        signInWithBed("13900011101");
        // Elder mode true selects the Health*Fragment pages rather than the NHealth* ones, and
        // open returns only after the week, month and year answers for yesterday have each arrived
        // once.
        Report2024Activity report = open(3, true, user.id, yesterday);

        // Each period page must show the three counts of its own answer, not the day's; counts
        // compares them as "N次" strings in tv0, tv1 and tv2.
        counts(page(report, HealthDayFragment.class), day(user.id, yesterday).warning_info_statistics);
        counts(page(report, HealthWeekFragment.class), cycle(1, yesterday).warning_info_statistics);
        // The month answer is kept because its nights also give the expected off-bed list further
        // down.
        ReportCycle month = cycle(2, yesterday);
        counts(page(report, HealthMonthFragment.class), month.warning_info_statistics);
        counts(page(report, HealthYearFragment.class), cycle(3, yesterday).warning_info_statistics);
        // The year chart's first label must be digits followed by 月, so "12月" passes while "月"
        // alone or an empty label fails.
        assertTrue(text(page(report, HealthYearFragment.class), R.id.tvChart0).matches("\\d+月"));

        // Tapping ll0 on the month page records a start of LeaveBedDetailActivity; list launches
        // it and checks that its title is 离床提醒.
        tap(page(report, HealthMonthFragment.class), R.id.ll0);
        RecyclerView rows = list(LeaveBedDetailActivity.class, "离床提醒");
        List<String> days = new ArrayList<>();
        // Expected rows are every 离床 warning of the month's nights whose level is not "-";
        // substring(5) drops the year and its dash and the remaining dashes become dots, so a
        // yyyy-MM-dd date becomes MM.dd.
        for (HealthStage stage : month.health_quality.health_stage) {
            stage.warning_info_list.stream().filter(w -> w.warning_type.equals("离床") && !w.warning_level.equals("-"))
                    .forEach(w -> days.add(w.date.substring(5).replace("-", ".")));
        }
        // Only the row count and the first row's date in tv2 are compared, so the list must keep
        // the order of the answer's nights and warnings.
        assertEquals(days.size(), rows.getAdapter().getItemCount());
        assertEquals(days.get(0), row(rows, 0, R.id.tv2));
    }

    @Test
    public void normalPagesListTheHeartWarningsOfTheDayAndWeekInBeatsAMinuteAndReadThemAloud() {
        signInWithBed("13900011102");
        // The day before yesterday must hold at least one heart warning, because heart.get(0)
        // below throws on an empty list.
        LocalDate heartNight = yesterday.minusDays(1);
        ReportDay day = day(user.id, heartNight);
        // Normal mode, opened on heartNight, so the day page shows that night instead of
        // yesterday.
        Report2024Activity report = open(3, false, user.id, heartNight);

        NHealthDayFragment dayPage = page(report, NHealthDayFragment.class);
        tapRow(dayPage, "心率异常提醒");
        RecyclerView rows = list(LeaveBedDetail2Activity.class, "心率异常提醒");
        List<ReportWarningInfo> heart = new ArrayList<>();
        // Expected day rows are the night's 心率 warnings in answer order; each row shows
        // abnormal_time in tv2 and content with 次/分 appended in tv0.
        day.warning_info_list.stream().filter(w -> w.warning_type.equals("心率")).forEach(heart::add);
        assertEquals(heart.size(), rows.getAdapter().getItemCount());
        assertEquals(heart.get(0).abnormal_time, row(rows, 0, R.id.tv2));
        assertEquals(heart.get(0).content + "次/分", row(rows, 0, R.id.tv0));

        Fragment weekPage = page(report, NHealthWeekFragment.class);
        // The week list's length must equal the week's heart count, and its first row must be the
        // same warning as the day list's first row.
        ReportWarningInfoStatistics week = cycle(1, heartNight).warning_info_statistics;
        tapRow(weekPage, "心率异常提醒");
        rows = list(LeaveBedDetail2Activity.class, "心率异常提醒");
        assertEquals(week.heartWarnTimes, rows.getAdapter().getItemCount());
        assertEquals(heart.get(0).content + "次/分", row(rows, 0, R.id.tv0));

        // spoken() reads the last text handed to the shadowed TextToSpeech; the day sentence lists
        // the night's three counts, while the week sentence prefixes each label with 总 and uses
        // the week's totals.
        tap(dayPage, R.id.ivVoice);
        ReportWarningInfoStatistics s = day.warning_info_statistics;
        assertEquals("离床提醒" + s.outBedWarnTimes + "次、心率异常提醒" + s.heartWarnTimes + "次、呼吸异常提醒" + s.breathWarnTimes + "次", spoken());
        tap(weekPage, R.id.ivVoice);
        assertEquals("总离床提醒" + week.outBedWarnTimes + "次、总心率异常提醒" + week.heartWarnTimes + "次、总呼吸异常提醒" + week.breathWarnTimes + "次", spoken());
    }

    @Test
    public void aPickedDayReplacesTheWarningLinesAndADayWithoutReportClearsThem() {
        signInWithBed("13900011103");
        LocalDate breathNight = yesterday.minusDays(6);
        Report2024Activity report = open(3, true, user.id, breathNight);
        HealthDayFragment dayPage = page(report, HealthDayFragment.class);
        Chart<?> chart = dayPage.requireView().findViewById(R.id.chart);
        ReportWarningInfoStatistics s = day(user.id, breathNight).warning_info_statistics;
        // Each heart and each breath warning of the night is one limit line on the x axis, so the
        // line count equals the two counts summed.
        assertEquals(s.heartWarnTimes + s.breathWarnTimes, chart.getXAxis().getLimitLines().size());

        LocalDate heartNight = yesterday.minusDays(1);
        s = day(user.id, heartNight).warning_info_statistics;
        // The picked day's answer arrives asynchronously, so the test first waits for the date
        // label in yyyy.MM.dd form and then for tv1 to show the new heart count before counting
        // lines on the same chart object.
        pickDay(dayPage, heartNight);
        waitFor(() -> text(dayPage, R.id.reportDate).equals(heartNight.toString().replace("-", ".")));
        String heartCount = s.heartWarnTimes + "次";
        waitFor(() -> text(dayPage, R.id.tv1).equals(heartCount));
        assertEquals(s.heartWarnTimes + s.breathWarnTimes, chart.getXAxis().getLimitLines().size());

        // Three days before yesterday is a night without a report: all counts read "-次" and the
        // chart must have no limit lines, so the previous night's lines are removed rather than
        // kept.
        pickDay(dayPage, yesterday.minusDays(3));
        waitFor(() -> text(dayPage, R.id.tv1).equals("-次"));
        assertEquals("-次", text(dayPage, R.id.tv0));
        assertEquals(0, chart.getXAxis().getLimitLines().size());
    }

    private static void counts(Fragment page, ReportWarningInfoStatistics s) {
        assertEquals(s.outBedWarnTimes + "次", text(page, R.id.tv0));
        assertEquals(s.heartWarnTimes + "次", text(page, R.id.tv1));
        assertEquals(s.breathWarnTimes + "次", text(page, R.id.tv2));
    }

    /** Starts the list screen the page asked for and gives its rows. */
    private RecyclerView list(Class<? extends Activity> type, String title) {
        // getNextStartedActivity takes the oldest recorded start off the application's queue; if
        // the tap started nothing it returns null and getComponent throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // start registers the list screen, so the inherited @After destroys it along with the
        // report.
        Activity list = start(type, next);
        assertEquals(title, ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        return list.findViewById(R.id.rv);
    }

    /** Taps the page's list row with the title (the collapsed list shows the abnormal rows first). */
    private static void tapRow(Fragment page, String title) {
        // Only rows currently laid out as children are searched, so a title outside the shown rows
        // is not found and the search ends in the AssertionError.
        RecyclerView rows = page.requireView().findViewById(R.id.rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString())) {
                // The click goes to the row's R.id.parent view, not to the row's root view.
                rows.getChildAt(i).findViewById(R.id.parent).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String row(RecyclerView rows, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only shown positions such as 0 can be read.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
