/*
 * Robolectric test of the date pickers on the elder sleep pages. The week page is driven by
 * synthetic touches on a calendar grid, the month and year pages by setting a private wheel picker
 * through reflection, and the day page by clicking a day cell of a second calendar. Each step
 * waits for the page's date label and grade, and picking a day must carry every other period to
 * that day. tapDay, touch, turnWheel and dateOf are the input helpers these steps share.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.SleepDayFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepMonthFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepWeekFragment;
import com.belririo.oldercare.activity.one.report3.detail.SleepYearFragment;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.CalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

public class ReportPeriodTest extends ReportDetailBase {
    @Override
    String phone() {
        return "13900001001";
    }

    /**
     * Each period's picker loads its own range: the previous week from the week calendar, a month and a year
     * without nights ("--"), then a day from the day calendar, which moves every period to that day.
     */
    @Test
    public void picksADayWeekMonthAndYear() throws Exception {
        Report2024Activity a = open(0, true);
        SleepWeekFragment wp = page(a, SleepWeekFragment.class);
        SleepMonthFragment mp = page(a, SleepMonthFragment.class);
        SleepYearFragment yp = page(a, SleepYearFragment.class);
        // Waiting for the month grade means the first load is finished before any picker is
        // opened.
        waitText(mp, R.id.tvGrade, String.valueOf(month(day).sleep_balance_index));

        // ISO weeks run Monday to Sunday, so with(SUNDAY) is the end of the current week, and
        // minusWeeks(1) gives the end of the previous week. Example: day 2024-05-15 (a Wednesday)
        // gives 2024-05-19, then 2024-05-12, so the label is 05.06~05.12.
        LocalDate sunday = day.with(DayOfWeek.SUNDAY).minusWeeks(1);
        click(wp, R.id.reportDate);
        // The calendar opens on the month of the current week's Sunday, which tapDay compares with
        // the target to decide whether to swipe back.
        tapDay(decor(a).findViewById(R.id.calendarView), day.with(DayOfWeek.SUNDAY), sunday);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM.dd");
        waitText(wp, R.id.reportDate, sunday.minusDays(6).format(md) + "~" + sunday.format(md));
        // cycle fetches the server's report for that range; grade turns a null report into "--".
        waitText(wp, R.id.tvGrade, grade(cycle(sunday.minusDays(6), sunday)));

        click(mp, R.id.reportDate);
        // January 2024 has no nights for this account, so the month page must fall back to "--"
        // and an empty chart.
        turnWheel(a, "monthPicker", LocalDate.of(2024, 1, 1));
        waitText(mp, R.id.reportDate, "2024.01");
        waitText(mp, R.id.tvGrade, "--");
        assertEquals(0, entries(mp, R.id.chart));

        click(yp, R.id.reportDate);
        turnWheel(a, "yearPicker", LocalDate.of(2021, 1, 1));
        waitText(yp, R.id.reportDate, "2021");
        waitText(yp, R.id.tvGrade, "--");

        LocalDate other = day.minusDays(1);
        SleepDayFragment dp = page(a, SleepDayFragment.class);
        click(dp, R.id.reportDate);
        // This CalendarDay factory takes a zero-based month, so May (getMonthValue 5) is passed as
        // 4.
        CalendarDay target = CalendarDay.from(other.getYear(), other.getMonthValue() - 1, other.getDayOfMonth());
        // Only enabled cells are matched, so a disabled cell that carries the same date is never
        // clicked.
        View cell = find(decor(a), v -> v instanceof CheckedTextView && v.isEnabled() && target.equals(dateOf(v)));
        assertNotNull(cell);
        cell.performClick();
        // The day label uses dots, so 2024-05-14 becomes 2024.05.14.
        waitText(dp, R.id.reportDate, other.toString().replace("-", "."));
        waitText(dp, R.id.tvGrade, String.valueOf((int) dayReport(other).sleep_quality));
        // After a day is picked, the month, year and week pages reload around that day. Their
        // expected grades may be "--" if no report covers it.
        waitText(mp, R.id.tvGrade, grade(month(other)));
        waitText(yp, R.id.tvGrade, grade(year(other)));
        waitText(wp, R.id.tvGrade, grade(week(other)));
    }

    private static String grade(ReportCycle c) {
        // A null cycle means no report for the range, which the pages show as "--".
        return c == null ? "--" : String.valueOf(c.sleep_balance_index);
    }

    /** Taps a day on the week calendar (a month grid starting on Sunday), swiping to the month before if needed. */
    private static void tapDay(CalendarView cv, LocalDate shown, LocalDate target) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the popup out
        float w = cv.getWidth(), h = cv.getHeight();
        // The calendar shows one month at a time. A left-to-right swipe from 10% to 90% of the
        // width moves it to the month before, which only happens when the target lies in an
        // earlier month.
        if (shown.getMonthValue() != target.getMonthValue()) touch(cv, w * 0.1f, w * 0.9f, h / 2);
        // The cell index is the day's offset plus the weekday of the month's first day, with
        // Sunday mapped to 0 (getValue 7 % 7). Example: a month starting on Wednesday (3) and
        // target day 12 give 11 + 3 = 14, so column 0 and row 2.
        int cell = target.getDayOfMonth() - 1 + target.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        // The tap lands in the centre of the cell: seven equal columns across the width and six
        // rows down the height. The same x is used for down and up, so this is a tap and not a
        // swipe.
        touch(cv, (cell % 7 + 0.5f) * w / 7, (cell % 7 + 0.5f) * w / 7, (cell / 7 + 0.5f) * h / 6);
    }

    /**
     * Sends one down and one up event 50 ms apart at height y. Different from and to x values make
     * the gesture a horizontal swipe.
     */
    private static void touch(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
        // The condition is already true, so the call serves only the settling that waitFor does
        // before it checks.
        waitFor(() -> true);
    }

    /** Turns the shown picker's wheels to a date (the stand-in picker has no wheels) and confirms. */
    private static void turnWheel(Report2024Activity a, String picker, LocalDate date) throws Exception {
        // The picker field named by picker is private in the activity, so reflection with
        // setAccessible is needed to reach it.
        java.lang.reflect.Field f = Report2024Activity.class.getDeclaredField(picker);
        f.setAccessible(true);
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, including the time of day, so only the given year, month and
        // day are set. The month is zero-based for Calendar.
        c.clear();
        c.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        ((TimePickerView) f.get(a)).setDate(c);
        // The confirm button is looked up in the decor view because the picker shows in a popup
        // outside the activity's content.
        decor(a).findViewById(R.id.tvBirthConfirm).performClick();
        waitFor(() -> true);
    }

    /** The date a cell of the day calendar shows (its view class is package-private). */
    private static Object dateOf(View cell) {
        try {
            java.lang.reflect.Method m = cell.getClass().getMethod("getDate");
            m.setAccessible(true);
            return m.invoke(cell);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
