/*
 * Checks the main screen against a test server with report data: the report tab's daily overview,
 * calendar marks, refresh, elder mode, reading aloud and metric tips, and the bed's online status
 * on the Me tab. Each test signs in a fresh phone, binds the shared bed or cares for a bed-only
 * person, and starts MainActivity through start. Every started controller goes into started, which
 * close tears down and calendar uses to find the topmost screen. Reports shown on screen are
 * compared with the same report fetched directly through Api in showsReportOf. Days count back
 * from today, and the test data gives reports 1, 2, 3 and 5 days back but none 4 days back.
 */
package com.belririo.oldercare.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.fragment.main.MyFragment;
import com.belririo.oldercare.activity.one.fragment.main.Report3DFragment;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.HeartDayFragment;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.out.chart.CombinedChartCustom;
import com.belririo.oldercare.out.popup.TipBottomPopup;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The main screen's report tab (daily overview, refresh, elder mode, read aloud, tips) and the bound bed on the Me tab. */
public class MainScreenTest extends AppTest {
    /**
     * Every test binds or cares for this one bed id, so all report data comes from the same
     * device.
     */
    private static final String BED = "KSPSBED00000001";
    /**
     * Filled in start order; the last entry is taken as the screen on top.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Elder mode is forced on, so each test starts with the report tab in elder mode, whatever an
     * earlier test left.
     */
    @Before
    public void elderModeAsInstalled() {
        // UserDataCache keeps its preferences from an earlier test of this JVM, and clean() leaves this one
        UserDataCache.getInstance().setElderMode(true);
    }

    @After
    public void close() {
        // Every started screen is torn down, including Report2024Activity screens started inside a
        // test.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void dailyOverviewOfAPickedDay() throws Exception {
        UserInfo me = bedOwner("13900008001");
        View page = reportTab();
        // The report tab opens on yesterday's report and shows its date with dots, for example
        // 2025.04.02.
        showsReportOf(page, me.id, day(1));
        assertEquals(day(1).toString().replace("-", "."), text(page, R.id.reportDate));

        page.findViewById(R.id.reportDate).performClick();
        MaterialCalendarView calendar = calendar();
        // The picked day has the select mark straight away; the marks of other days come from a
        // later server answer.
        assertEquals(R.mipmap.icon_decorator_select, mark(cell(calendar, day(1))));
        // the month's other report days are marked unread once the server has answered
        waitFor(() -> mark(cell(calendar, day(2))) == R.mipmap.icon_decorator_unread);
        waitFor(() -> mark(cell(calendar, day(3))) == R.mipmap.icon_decorator_unread);
        // 4 days back has no report, so its cell has no mark (0).
        assertEquals(0, mark(cell(calendar, day(4))));

        cell(calendar, day(2)).performClick();
        ReportDay shown = showsReportOf(page, me.id, day(2));
        assertEquals(day(2).toString().replace("-", "."), text(page, R.id.reportDate));
        // chart3 marks that night's heart and breath warnings with lines and its times out of bed with points
        CombinedChartCustom chart3 = page.findViewById(R.id.chart3);
        // Only warnings whose level is not "-" are drawn, so the counts use the same filter as
        // count.
        assertEquals(count(shown, "心率") + count(shown, "呼吸率"), chart3.getXAxis().getLimitLines().size());
        assertEquals(count(shown, "离床"), chart3.getData().getScatterData().getEntryCount());
        // Guards against both sides being 0, which would let the equality above pass with no lines
        // drawn.
        assertTrue(chart3.getXAxis().getLimitLines().size() > 0);

        page.findViewById(R.id.reportDate).performClick();
        cell(calendar(), day(4)).performClick();
        // A day without a report shows "--" in place of the figures.
        waitFor(() -> text(page, R.id.tvData1).equals("--"));
        assertEquals("--", text(page, R.id.tvBalance));
        assertEquals(day(4).toString().replace("-", "."), text(page, R.id.reportDate));
    }

    @Test
    public void caredPersonsDayCalendarAndRefresh() throws Exception {
        signIn("13900008002");
        // The cared person is known by the note given here, which the page shows as the next
        // person to switch to.
        int mother = caredBedPerson("妈妈");
        View page = reportTab();
        // without a bed or a report of one's own the page asks to connect a bed
        waitFor(() -> text(page, R.id.tvNext).equals("妈妈"));
        // The signed-in user has neither a bed nor a report, so the connect prompt is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.llConnect).getVisibility());

        page.findViewById(R.id.tvNext).performClick();
        assertEquals("妈妈", text(page, R.id.tvSelect));
        showsReportOf(page, mother, day(1));
        // Once a cared person's report is shown, the connect prompt is hidden but keeps its space
        // (INVISIBLE).
        assertEquals(View.INVISIBLE, page.findViewById(R.id.llConnect).getVisibility());

        page.findViewById(R.id.reportDate).performClick();
        MaterialCalendarView calendar = calendar();
        waitFor(() -> mark(cell(calendar, day(4))) == 0 && mark(cell(calendar, day(5))) == R.mipmap.icon_decorator_unread);
        cell(calendar, day(5)).performClick();
        showsReportOf(page, mother, day(5));

        page.findViewById(R.id.ivFreshReport).performClick();
        // A refresh clears the figures to "--" at once and fills them again when the server
        // answers.
        assertEquals("--", text(page, R.id.tvData1));
        waitFor(() -> "报告刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        showsReportOf(page, mother, day(5));
    }

    @Test
    public void refreshShownForReportsUnder31DaysOld() throws Exception {
        UserInfo me = bedOwner("13900008003");
        View page = reportTab();
        showsReportOf(page, me.id, day(1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivFreshReport).getVisibility());
        page.findViewById(R.id.ivFreshReport).performClick();
        waitFor(() -> "报告刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        showsReportOf(page, me.id, day(1));

        page.findViewById(R.id.reportDate).performClick();
        cell(calendar(), day(4)).performClick();
        waitFor(() -> text(page, R.id.tvData1).equals("--"));
        page.findViewById(R.id.ivFreshReport).performClick();
        // Refreshing a day without a report keeps "--" and answers with a toast.
        waitFor(() -> "该日暂无报告".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("--", text(page, R.id.tvBalance));

        for (int daysAgo : new int[]{30, 31}) {
            page.findViewById(R.id.reportDate).performClick();
            LocalDate old = day(daysAgo);
            cell(calendar(), old).performClick();
            waitFor(() -> text(page, R.id.reportDate).equals(old.toString().replace("-", ".")));
            // 30 days back still shows the refresh button; 31 days back hides it.
            assertEquals(daysAgo < 31 ? View.VISIBLE : View.GONE, page.findViewById(R.id.ivFreshReport).getVisibility());
        }
    }

    @Test
    public void elderModeSwitchIsKept() {
        UserInfo me = bedOwner("13900008004");
        View page = reportTab();
        showsReportOf(page, me.id, day(1));
        // In elder mode the tip offers to turn it off and chart1 is hidden.
        assertEquals("关闭关怀模式", text(page, R.id.tvCareTip0));
        assertEquals(View.GONE, page.findViewById(R.id.chart1).getVisibility());

        page.findViewById(R.id.llBottom).performClick();
        assertEquals("开启关怀模式", text(page, R.id.tvCareTip0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.chart3).getVisibility());

        // A fresh MainActivity keeps the choice made by tapping llBottom, so the setting is stored
        // rather than held by the page.
        View again = reportTab();
        assertEquals("开启关怀模式", text(again, R.id.tvCareTip0));
        assertEquals(View.VISIBLE, again.findViewById(R.id.chart1).getVisibility());
    }

    @Test
    public void reportIsReadAloud() throws Exception {
        // Registers Chinese as available, so the text-to-speech engine accepts the language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        UserInfo me = bedOwner("13900008005");
        View page = reportTab();
        ReportDay report = showsReportOf(page, me.id, day(1));
        page.findViewById(R.id.ivPlayMusic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The spoken text is the report's tips with every "#" removed, and it contains the
        // whole-number sleep score.
        assertEquals(report.tips.replace("#", ""), tts.getLastSpokenText());
        assertTrue(tts.getLastSpokenText().contains("睡眠评分" + (int) report.sleep_quality + "分"));

        // a day without a report has nothing to read
        tts.clearLastSpokenText();
        page.findViewById(R.id.reportDate).performClick();
        cell(calendar(), day(4)).performClick();
        waitFor(() -> text(page, R.id.tvData1).equals("--"));
        page.findViewById(R.id.ivPlayMusic).performClick();
        // After clearing, null shows that nothing was spoken for a day without a report.
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void metricMeaningFromTheReportTab() {
        UserInfo me = bedOwner("13900008006");
        View page = reportTab();
        ReportDay report = showsReportOf(page, me.id, day(1));
        page.findViewById(R.id.rl1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Report2024Activity.class.getName(), detail.getComponent().getClassName());
        // The heart row opens the detail screen on tab 1 for the same date.
        assertEquals(1, detail.getIntExtra("tab", -1));
        assertEquals(day(1).toString(), detail.getStringExtra("date"));

        ActivityController<Report2024Activity> c = Robolectric.buildActivity(Report2024Activity.class, detail).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View heart = fragment(c.get().getSupportFragmentManager(), HeartDayFragment.class).getView();
        heart.findViewById(R.id.llItem1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tip popup is found by its class name anywhere in the window's view tree.
        View tip = views(c.get().getWindow().getDecorView(), TipBottomPopup.class.getSimpleName()).get(0);
        assertEquals("平均心率", text(tip, R.id.tvTitle));
        assertEquals(String.valueOf(report.heart.average), text(tip, R.id.tvContent));
    }

    @Test
    public void boundBedOnlineStatusIsPolled() {
        bedOwner("13900008007");
        ActivityController<MainActivity> main = start();
        // MainActivity reads the binds on resume and keeps the selected bed
        waitFor(() -> BED.equals(UserDataCache.getInstance().getBleDeviceName()));
        main.get().findViewById(R.id.mMy).performClick();
        View me = fragment(main.get().getSupportFragmentManager(), MyFragment.class).getView();
        waitFor(() -> text(me, R.id.bedStatus).equals("离线"));
        assertEquals("ID:" + BED, text(me, R.id.bedName));
        // the bed reports vitals to the cloud: the next 5-second poll shows it online
        server.putVitals(BED, 66, 15, 118, 76);
        // The status comes from polling, so the wait has to run past the next poll.
        waitFor(() -> text(me, R.id.bedStatus).equals("在线"));
    }

    // ---- helpers ----

    private UserInfo bedOwner(String phone) {
        UserInfo me = signIn(phone);
        AddBindRequest bind = new AddBindRequest();
        bind.user_id = me.id;
        bind.device_id = BED;
        // The bind must succeed before a screen starts, or the report tab would open with no bed.
        assertEquals("success", Api.getInstance().addBind(bind).blockingFirst().msg);
        return me;
    }

    /** A person known by the bed only (care-home device), cared for by the signed-in user. */
    private int caredBedPerson(String note) {
        int me = UserDataCache.getInstance().getUser().id;
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", me);
        body.put("device_id", BED);
        body.put("user_note", note);
        assertEquals("success", Api.getInstance().addCare(body).blockingFirst().msg);
        // The first entry of the care list is taken as the person just added; this holds only
        // while the user cares for no one else.
        return Api.getInstance().getCareList(me, 1, 1, 1).blockingFirst().data.get(0).user_id;
    }

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return c;
    }

    private View reportTab() {
        ActivityController<MainActivity> main = start();
        // Idling after the tap lets the report fragment be created and attached before it is
        // searched for.
        main.get().findViewById(R.id.mReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main.get().getSupportFragmentManager(), Report3DFragment.class).getView();
    }

    /** Waits until the page shows the server's report of that person and day, and returns it. */
    private ReportDay showsReportOf(View page, int userId, LocalDate date) {
        // The same report the page asks for is fetched directly, so the expected values come from
        // the server, not from fixed numbers.
        ReportDay r = Api.getInstance().getReportDay(userId, date.toString(), "V3").blockingFirst().data;
        assertNotNull(r);
        // Heart average and sleep score are waited on together, so an earlier day's figures cannot
        // satisfy the wait.
        waitFor(() -> text(page, R.id.tvData1).equals(String.valueOf(r.heart.average))
                && text(page, R.id.tvBalance).equals(String.valueOf((int) r.sleep_quality)));
        assertEquals(r.systolic_pressure.average + "/" + r.diastolic_pressure.average, text(page, R.id.tvData4));
        // Integer division turns minutes into hours, for example 425 minutes gives 7.
        assertEquals(String.valueOf(r.sleep_detail.total_sleep_time / 60), text(page, R.id.tvData0));
        assertEquals(String.valueOf(r.warning_info_statistics.totalWarnTimes), text(page, R.id.tvData3));
        // Shows month and day only: 2025-04-03 becomes 04/03.
        assertEquals(date.toString().substring(5).replace("-", "/"), text(page, R.id.tvDate1));
        return r;
    }

    private static long count(ReportDay r, String type) {
        // A warning counts only if its type matches exactly and its level is not "-".
        return r.warning_info_list.stream().filter(w -> type.equals(w.warning_type) && !"-".equals(w.warning_level)).count();
    }

    private static LocalDate day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private MaterialCalendarView calendar() {
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = null;
        // The last started controller is treated as the screen on top, which holds the calendar
        // popup.
        for (ActivityController<?> c : started) {
            top = c.get();
        }
        return (MaterialCalendarView) views(top.getWindow().getDecorView(), "MaterialCalendarView").get(0);
    }

    /** Turns the calendar back to the day's month with its arrow and gives the day's cell (DayView is package-private). */
    private static View cell(MaterialCalendarView calendar, LocalDate date) {
        // CalendarDay months start at 0, so April is 3.
        CalendarDay want = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Months are compared as year * 12 + month: from April 2025 (24303) to March 2025 (24302)
        // takes one tap on the first arrow. The loop only goes back, so a date in a later month is
        // never reached.
        while (calendar.getCurrentDate().getYear() * 12 + calendar.getCurrentDate().getMonth() > date.getYear() * 12 + date.getMonthValue() - 1) {
            views(calendar, "DirectionButton").get(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        try {
            for (View v : views(calendar, "DayView")) {
                Method getDate = v.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                // Hidden cells belong to other months, so only shown cells can match.
                if (v.isShown() && want.equals(getDate.invoke(v))) {
                    return v;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no cell for " + date);
    }

    /** The resource id of the mark drawn behind a day cell, 0 for none. */
    private static int mark(View cell) {
        try {
            // The mark is read from the cell's private field customBackground; a cell without one
            // returns 0.
            Field f = cell.getClass().getDeclaredField("customBackground");
            f.setAccessible(true);
            Drawable d = (Drawable) f.get(cell);
            return d == null ? 0 : shadowOf(d).getCreatedFromResId();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that includes root itself and returns matches in tree order. Classes are
     * matched by simple name, so package-private classes can be found.
     */
    private static List<View> views(View root, String simpleName) {
        List<View> found = new ArrayList<>();
        if (root.getClass().getSimpleName().equals(simpleName)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), simpleName));
            }
        }
        return found;
    }

    /**
     * Searches the manager's fragments and then their child fragments depth first, and returns the
     * first fragment of the type or null.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
