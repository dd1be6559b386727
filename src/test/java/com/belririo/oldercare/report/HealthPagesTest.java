package com.belririo.oldercare.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.ReportViewModel;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.util.JsonHelp;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Shared steps of the detailed-report tests of tabs 3-5 (health reminders, blood pressure, snoring): a user whose bed
 * is the one whose nights the server holds, Report2024Activity opened as the overview's rows open it, and the
 * server's own answers for the same person and ranges to compare with.
 */
public abstract class HealthPagesTest extends AppTest {
    static final String BED = "KSPSBED00000001";
    final LocalDate yesterday = LocalDate.now().minusDays(1);
    UserInfo user;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Signs in and binds the bed (the bed has one owner, so it is given back after each test). */
    void signInWithBed(String phone) {
        user = signIn(phone);
        AddBindRequest bind = new AddBindRequest();
        bind.user_id = user.id;
        bind.device_id = BED;
        Api.getInstance().addBind(bind).blockingFirst();
    }

    /** Starts a screen as Android would; it is closed after the test (the app's subscribers leave EventBus then). */
    <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreensAndGiveBedBack() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        if (user != null) {
            DeleteBindRequest unbind = new DeleteBindRequest();
            unbind.user_id = user.id;
            unbind.device_id = BED;
            Api.getInstance().deleteBindBed(unbind).blockingFirst();
        }
    }

    /** Opens the report on a tab as the overview's rows do (day report, date, person) and waits for the week, month and year answers. */
    Report2024Activity open(int tab, boolean elder, int userId, LocalDate date) {
        UserDataCache.getInstance().setElderMode(elder);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Report2024Activity.class)
                .putExtra("reportDay", JsonHelp.toJson(day(userId, date)))
                .putExtra("date", date.toString()).putExtra("userId", userId).putExtra("tab", tab);
        Report2024Activity activity = start(Report2024Activity.class, intent);
        ReportViewModel model = new ViewModelProvider(activity).get(ReportViewModel.class);
        int[] answers = {0};
        for (LiveData<ReportCycle> cycle : List.of(model.getWeekCycle(), model.getMonthCycle(), model.getYearCycle())) {
            cycle.observeForever(c -> answers[0]++);
        }
        waitFor(() -> answers[0] >= 3);
        return activity;
    }

    /** Does what the user does, then waits for the period's next answer (day report or week, month or year cycle). */
    static void answered(Report2024Activity activity, Function<ReportViewModel, LiveData<?>> period, Runnable action) {
        int[] answers = {0};
        period.apply(new ViewModelProvider(activity).get(ReportViewModel.class)).observeForever(v -> answers[0]++);
        int before = answers[0];
        action.run();
        waitFor(() -> answers[0] > before);
    }

    ReportDay day(int userId, LocalDate date) {
        return Api.getInstance().getReportDay(userId, date.toString(), "V3").blockingFirst().data;
    }

    /** The server's answer for the week (Monday to Sunday, period 1), month (2) or year (3) holding the date. */
    ReportCycle cycle(int period, LocalDate date) {
        LocalDate start = period == 1 ? date.with(DayOfWeek.MONDAY) : period == 2 ? date.withDayOfMonth(1) : date.withDayOfYear(1);
        LocalDate end = period == 1 ? start.plusDays(6) : period == 2 ? start.plusMonths(1).minusDays(1) : start.plusYears(1).minusDays(1);
        return Api.getInstance().getReportWeek(user.id, start.toString(), end.toString(), "V3").blockingFirst().data;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Report2024Activity activity, Class<T> type) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return (T) page;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    static void tap(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Taps the page's date and then the day in the calendar popup that opens. */
    static void pickDay(Fragment dayPage, LocalDate date) {
        tap(dayPage, R.id.reportDate);
        CalendarDay wanted = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        List<View> days = new ArrayList<>();
        collect(dayPage.requireActivity().getWindow().getDecorView(), "DayView", days);
        for (View day : days) {
            try {
                java.lang.reflect.Method getDate = day.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                if (day.isEnabled() && wanted.equals(getDate.invoke(day))) {
                    day.performClick();
                    waitFor(() -> true);
                    return;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no day " + date + " in the calendar");
    }

    static void collect(View view, String simpleName, List<View> out) {
        if (view.getClass().getSimpleName().equals(simpleName)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), simpleName, out);
        }
    }

    /** What the report last read aloud. */
    static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
