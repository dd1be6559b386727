package com.belririo.oldercare.diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.user.UserBodyInfoSetActivity;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The body diary as its user drives it: the record screen, the diaries' tabs, their calendars and lists. */
abstract class DiaryBase extends AppTest {
    UserInfo user;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAndRealClock() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The phone's clock (the app reads Joda's) at noon of a day. */
    static void clockAt(LocalDate day) {
        DateTimeUtils.setCurrentMillisFixed(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** The record screen as a day page opens it (a tapped row passes its entry). */
    UserBodyInfoSetActivity open(int type, UserBody edit) {
        return start(UserBodyInfoSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserBodyInfoSetActivity.class)
                .putExtra("fromPage", type).putExtra("updateFlag", edit != null).putExtra("userBody", edit));
    }

    /** Enters a measurement: the user's input, the confirm button, the server's answer (a toast). */
    UserBodyInfoSetActivity record(int type, Consumer<UserBodyInfoSetActivity> input) {
        UserBodyInfoSetActivity screen = open(type, null);
        input.accept(screen);
        confirm(screen, R.id.tvConfirm);
        return screen;
    }

    static void confirm(Activity screen, int button) {
        int toasts = ShadowToast.shownToastCount();
        idle();
        last(screen, button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    <A extends Activity> A start(Class<A> type, Intent intent) {
        return add(Robolectric.buildActivity(type, intent)).setup().get();
    }

    private <C extends ActivityController<?>> C add(C c) {
        opened.add(c);
        return c;
    }

    /** A diary screen, opened by its class (nothing in the app starts it). */
    <A extends FragmentActivity> A diary(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A page that no activity of the app hosts, in a plain one. */
    <F extends Fragment> F host(F page) {
        ActivityController<AppCompatActivity> c = add(Robolectric.buildActivity(AppCompatActivity.class));
        c.get().setTheme(R.style.AppTheme);
        c.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Drags a ruler by a number of its units (leftwards for more). */
    static void drag(Activity a, int ruler, double units, int ticksPerUnit) {
        float px = (float) (units * ticksPerUnit * 8 * a.getResources().getDisplayMetrics().density);
        touch(a.findViewById(ruler), 200, 10, MotionEvent.ACTION_DOWN);
        touch(a.findViewById(ruler), 200 - px, 10, MotionEvent.ACTION_MOVE);
        touch(a.findViewById(ruler), 200 - px, 10, MotionEvent.ACTION_UP);
    }

    static void touch(View v, float x, float y, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Opens the meal/site choice, taps its picker below (+1) or above (-1) the middle, confirms. */
    static void choose(Activity screen, int... taps) {
        screen.findViewById(R.id.llMeasure).performClick();
        idle();
        View picker = last(screen, R.id.picker);
        for (int step : taps) {
            touch(picker, 10, step > 0 ? picker.getHeight() - 1 : 1, MotionEvent.ACTION_DOWN);
            touch(picker, 10, step > 0 ? picker.getHeight() - 1 : 1, MotionEvent.ACTION_UP);
        }
        last(screen, R.id.tvConfirm).performClick();
    }

    /** The view with the id laid over the others last (a popup's button rather than the screen's). */
    static View last(Activity a, int id) {
        List<View> found = collect(a.getWindow().getDecorView(), v -> v.getId() == id, new ArrayList<>());
        return found.get(found.size() - 1);
    }

    static List<View> collect(View v, Predicate<View> test, List<View> out) {
        if (test.test(v)) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), test, out);
        return out;
    }

    /** Taps tab 0–3 (day, week, month, year) and returns its page. */
    static <T extends Fragment> T tab(FragmentActivity a, int tab, Class<T> type) {
        a.findViewById(new int[]{R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3}[tab]).performClick();
        idle();
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    static String texts(Fragment page, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(page, id)).collect(Collectors.joining(" "));
    }

    /** Waits for the server's answer to show the text. */
    static void shows(Fragment page, int id, String expected) {
        try {
            waitFor(() -> expected.equals(text(page, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(page, id));
        }
    }

    /** The rows of a day list ("time value unit [status] [note]"), once there are n. */
    static List<String> rows(Fragment page, int n) {
        RecyclerView rv = page.requireView().findViewById(R.id.rvDay);
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(Arrays.stream(new int[]{R.id.time, R.id.num, R.id.tvUnit, R.id.tvStatus, R.id.tvNote}).mapToObj(id -> (TextView) row.findViewById(id))
                    .filter(t -> t.getVisibility() == View.VISIBLE && t.length() > 0).map(t -> t.getText().toString()).collect(Collectors.joining(" ")));
        }
        return rows;
    }

    /** Taps a day page's date, then the day in the calendar that opens (turning its month if needed). */
    static void pickDay(Fragment dayPage, LocalDate date) throws ReflectiveOperationException {
        idle();
        dayPage.requireView().findViewById(R.id.reportDate).performClick();
        idle();
        MaterialCalendarView calendar = (MaterialCalendarView) last(dayPage.requireActivity(), R.id.calendar_view);
        CalendarDay wanted = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        while (calendar.getCurrentDate().getMonth() != wanted.getMonth() || calendar.getCurrentDate().getYear() != wanted.getYear()) {
            if (calendar.getCurrentDate().isAfter(wanted)) calendar.goToPrevious();
            else calendar.goToNext();
            idle();
        }
        for (View day : collect(calendar, v -> v.getClass().getSimpleName().equals("DayView"), new ArrayList<>())) {
            Method getDate = day.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (day.isEnabled() && wanted.equals(getDate.invoke(day))) {
                day.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("the calendar offers no " + date);
    }
}
