/*
 * Opens Report2024Activity the way the overview's rows do, for a user bound to the shared bed, and
 * fetches the server's day and period answers for comparison. The @Before signs in with phone()
 * and binds the bed, open builds the screen and keeps its controller, and the @After destroys that
 * screen and then unbinds the bed. page, text, waitText, click and entries read the built pages,
 * while find and decor walk the window's view tree.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.util.JsonHelp;
import com.github.mikephil.charting.charts.Chart;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.function.Predicate;

/**
 * The detailed report (Report2024Activity) opened as the overview's rows open it, for a user whose bed is the one
 * the server holds nights for; the newest night is yesterday.
 */
abstract class ReportDetailBase extends AppTest {
    static final String BED = "KSPSBED00000001";
    /**
     * Yesterday is the night the report opens on and the date every period is built around.
     */
    final LocalDate day = LocalDate.now().minusDays(1);
    UserInfo user;
    /**
     * Holds the screen from the last call to open; it stays null when a test never opens one.
     */
    private ActivityController<Report2024Activity> controller;

    abstract String phone();

    @Before
    public void bindBed() {
        user = signIn(phone());
        AddBindRequest b = new AddBindRequest();
        b.user_id = user.id;
        b.device_id = BED;
        BaseRespose<?> r = Api.getInstance().addBind(b).blockingFirst();
        // The bind must succeed, and the server's message becomes the failure text if it does not.
        assertTrue(r.msg, r.isSuccess());
    }

    @After
    public void unbindBed() {
        // The screen is taken down before the unbind, so it does not outlive its bed binding.
        if (controller != null) controller.pause().stop().destroy();
        DeleteBindRequest d = new DeleteBindRequest();
        d.user_id = user.id;
        d.device_id = BED;
        Api.getInstance().deleteBindBed(d).blockingFirst();
    }

    /** Opens the report on a tab with the overview's extras (its day report as JSON) and lets the periods load. */
    Report2024Activity open(int tab, boolean elder) {
        // The elder flag is set before the activity is built, so the screen is created under that
        // mode.
        UserDataCache.getInstance().setElderMode(elder);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Report2024Activity.class)
                .putExtra("reportDay", JsonHelp.toJson(dayReport(day)))
                .putExtra("date", day.toString())
                .putExtra("userId", user.id)
                .putExtra("tab", tab);
        // setup takes the activity through create, start and resume, as a normal launch would.
        controller = Robolectric.buildActivity(Report2024Activity.class, i).setup();
        return controller.get();
    }

    ReportDay dayReport(LocalDate date) {
        return Api.getInstance().getReportDay(user.id, date.toString(), "V3").blockingFirst().data;
    }

    /** null when the server holds no night in the range. */
    ReportCycle cycle(LocalDate start, LocalDate end) {
        return Api.getInstance().getReportWeek(user.id, start.toString(), end.toString(), "V3").blockingFirst().data;
    }

    ReportCycle week(LocalDate d) {
        // Monday to Sunday of the date's own week.
        return cycle(d.with(DayOfWeek.MONDAY), d.with(DayOfWeek.SUNDAY));
    }

    ReportCycle month(LocalDate d) {
        return cycle(d.withDayOfMonth(1), d.withDayOfMonth(d.lengthOfMonth()));
    }

    ReportCycle year(LocalDate d) {
        // lengthOfYear gives 366 in a leap year, so the range always ends on the last day of the
        // year.
        return cycle(d.withDayOfYear(1), d.withDayOfYear(d.lengthOfYear()));
    }

    /** The live page of a type (each tab keeps its four pages in its own pager). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Report2024Activity a, Class<T> type) {
        for (Fragment tab : a.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Pages without a created view are skipped, so only a page that already has a view
                // is returned.
                if (type.isInstance(f) && f.getView() != null) return (T) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** Waits for a server answer to reach the page, then compares. */
    static void waitText(Fragment page, int id, String expected) {
        try {
            // waitFor ends in an AssertionError when the text never matches; the catch turns that
            // into an assertEquals failure that shows both strings.
            waitFor(() -> expected.equals(text(page, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(page, id));
        }
    }

    static void click(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
        waitFor(() -> true);
    }

    static int entries(Fragment page, int chartId) {
        Chart<?> chart = page.requireView().findViewById(chartId);
        // A chart without data counts as 0 entries rather than throwing.
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    static View decor(Report2024Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Depth-first search that tests a view before its children and returns the first match, or
     * null if no view in the tree matches.
     */
    static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }
}
