/*
 * Prepares a user with a profile and a bound bed through the Api, then signs in by touch on
 * LoginCodeActivity. It then checks the home sleep card, the tab switches and the sign-out dialog.
 * Each screen is built from the Intent the previous one started. Every tap goes through tap(),
 * which checks visibility, size, on-screen position and hit-testing before dispatching a down/up
 * pair. settle() advances the main looper clock between steps.
 */
package com.belririo.oldercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.SetActivity;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The way in from the first screen behind the genuineness check, by touch, on a phone of 360 x 740 dp: each control
 * touched has a size, lies on the screen, is the one a touch at its centre reaches, and leads where it should.
 */
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest extends AppTest {

    @Test
    public void signInThenTheTabsTheTrendCardAndTheSettingsDialog() {
        String phone = "13900009001";
        UserInfo me = signIn(phone);
        Map<String, Object> profile = new HashMap<>();
        profile.put("id", me.id);
        profile.put("gender", 1);
        Api.getInstance().updateUserInfoMap(profile).blockingFirst();
        AddBindRequest bind = new AddBindRequest();
        bind.user_id = me.id;
        bind.device_id = "KSPSBED00000001";
        Api.getInstance().addBind(bind).blockingFirst();
        // Cleared after the Api setup, so the UI sign-in below starts signed out while the server
        // already holds the gender and the bound bed.
        UserDataCache.getInstance().clean();

        Activity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etName)).setText(phone);
        tap(login, login.findViewById(R.id.tvGetCode));
        // The code request runs in the background, so the test waits until the server has recorded
        // a code for this phone.
        waitFor(() -> server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.etCode)).setText(server.lastCode(phone));
        tap(login, login.findViewById(R.id.cb));
        tap(login, login.findViewById(R.id.tvConfirm));
        // The login screen finishing is the sign that sign-in succeeded and the next screen was
        // started.
        waitFor(login::isFinishing);
        // next() takes the started Intent off the queue and checks its target, so MainActivity
        // gets the extras the login screen passed.
        Activity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();

        // Home: the sleep trend's day card closes, and a tap on a day column opens it again.
        RecyclerView sleep = main.findViewById(R.id.rvSleep);
        // Waits for the trend list to fill, which needs the server's answer.
        waitFor(() -> {
            settle();
            return sleep.getChildCount() > 0;
        });
        // Climbs from the list until an ancestor contains llSelect, so the card and its close
        // button are found within the same page as the list.
        View page = (View) sleep.getParent();
        while (page.findViewById(R.id.llSelect) == null) page = (View) page.getParent();
        View card = page.findViewById(R.id.llSelect);
        waitFor(() -> {
            settle();
            return card.getVisibility() == View.VISIBLE;
        });
        tap(main, page.findViewById(R.id.ivPopClose));
        assertFalse(card.isShown());
        tap(main, sleep.getChildAt(sleep.getChildCount() - 1).findViewById(R.id.parent));
        assertTrue(card.isShown());

        ViewPager2 tabs = main.findViewById(R.id.vpMain);
        tap(main, main.findViewById(R.id.mReport));
        assertEquals(1, tabs.getCurrentItem());
        tap(main, main.findViewById(R.id.mMy));
        assertEquals(2, tabs.getCurrentItem());
        tap(main, main.findViewById(R.id.llSet));

        // Settings: sign out through its confirm dialog.
        Activity set = Robolectric.buildActivity(SetActivity.class, next(SetActivity.class)).setup().get();
        tap(set, set.findViewById(R.id.tvConfirm));
        ViewGroup content = set.findViewById(android.R.id.content);
        // The confirm dialog is the last child added to the content view, so it is picked by
        // position.
        View dialog = content.getChildAt(content.getChildCount() - 1);
        assertEquals("是否确定退出登录？", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        tap(set, dialog.findViewById(R.id.tvConfirm));
        // Sign-out is confirmed once the next started activity is the login screen; peekNext
        // leaves that Intent in the queue.
        waitFor(() -> LoginCodeActivity.class.getName().equals(peekNext()));
    }

    /** Touches the control at its centre as a finger does, after checking that it shows, on the screen, on top. */
    private static void tap(Activity activity, View control) {
        settle();
        View root = activity.getWindow().getDecorView();
        // A control without an id is named by toString, so assertion messages still identify it.
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " shows", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        // Scrolls it into view where it lies in a scrolling parent, as a swipe would.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        settle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre point in window coordinates: a control at (40, 600) sized 200 x 80 is touched at
        // (140, 640).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        assertTrue(name + " is on the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        // Fails if a view drawn later over the control, or a clickable child inside it, would take
        // the touch instead.
        assertSame(name + " is the one a touch reaches", control, touched(root, x, y));
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time and the up follows 50 ms later, so the pair is a
        // short tap, not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The topmost clickable view under the point, the one that takes the touch. */
    private static View touched(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because later children draw on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        // A non-clickable view returns null even when it contains the point, so the search goes on
        // to earlier siblings and then to a clickable ancestor.
        return view.isClickable() ? view : null;
    }

    private static void settle() {
        // Advances the main looper clock 100 ms in five steps, so work that posts further delayed
        // work also runs.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String peekNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent next(Class<? extends Activity> expected) {
        waitFor(() -> peekNext() != null);
        // Removes the Intent from the queue, so the following next() call sees the activity
        // started after it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
