/*
 * Runs MainActivity under Robolectric and checks the app's push behavior by watching what it sends
 * out. A notification-opened broadcast must restart MainActivity with a JSON "jpush" extra, and
 * that intent, fed back through newIntent, moves the pager to page 1. Starting MainActivity must
 * call a launcher provider to reset the badge, and the re-login confirm must broadcast an empty
 * alias and drop the cached user. Wi-Fi broadcasts must become EventBus events. The tests share
 * the application's shadow, the static Launcher.last, the default EventBus and the static
 * Build.BRAND, so each test resets or restores what it changes.
 */
package com.belririo.oldercare.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.SplashActivity;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.cache.UserDataCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/** Push: opening a notification, the alias that follows the account, the badge, and network changes. */
public class PushTest extends AppTest {
    /**
     * The Robolectric application. Its shadow records every started activity and every sent
     * broadcast, and the tests read both.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Huawei launcher's badge provider, as the app calls it. */
    public static class Launcher extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets it to
         * null before starting MainActivity, so a non-null value proves the call came during that
         * start.
         */
        static Bundle last;

        /**
         * Keeps the extras of "change_badge" calls only; other methods leave last untouched, and
         * the caller always gets null back.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("change_badge".equals(method)) last = extras;
            return null;
        }

        /**
         * Returning true marks the provider as loaded; the tests read only what call records, so
         * the other methods are inert.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Subscriber for the default EventBus. With the default thread mode each event arrives on the
     * posting thread, and got keeps the events in the order they were posted.
     */
    public static class Events {
        final List<BaseEvent> got = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent e) {
            got.add(e);
        }
    }

    /**
     * setup drives the activity to resumed, and idling runs the work it posted. The empty loop
     * then drains every activity start queued so far, so a later getNextStartedActivity sees only
     * starts made after this returns.
     */
    private ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main;
    }

    /**
     * Reads the whole broadcast history, which reading does not clear, so earlier answers stay in
     * the list and callers look at the last one. A null entry means the alias extra was absent or
     * null.
     */
    private List<String> aliasAnswers() {
        List<String> aliases = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (JPushMessageReceiver.ACTION_ALIAS_RESULT.equals(i.getAction())) aliases.add(i.getStringExtra("alias"));
        }
        return aliases;
    }

    @Test
    public void openingANotificationShowsTheReportPage() throws Exception {
        signIn("13900001901");
        ActivityController<MainActivity> main = startMain();
        ViewPager2 pages = main.get().findViewById(R.id.vpMain);
        // The pager must start on page 0, so the later move to index 1 can only come from the
        // notification.
        assertEquals(0, pages.getCurrentItem());

        // setPackage limits delivery to the app's own components; the "extras" string is expected
        // back unchanged as notificationExtras in the JSON.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", "心率异常").putExtra("content", "心率过快，请关注").putExtra("extras", "{\"level\":\"一级\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // startMain drained the earlier starts, so this is the start the broadcast caused.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Compared with equals, so the intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        JSONObject push = new JSONObject(opened.getStringExtra("jpush"));
        assertEquals("心率异常", push.getString("title"));
        assertEquals("{\"level\":\"一级\"}", push.getString("notificationExtras"));

        // Robolectric does not route the intent to the running activity by itself, so the test
        // hands it to onNewIntent through the controller.
        main.newIntent(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        main.pause().stop().destroy();
    }

    @Test
    public void aliasFollowsTheAccountAndBadgeIsCleared() {
        String phone = "13900001902";
        // Empties the cache first so it holds only the account signed in below.
        UserDataCache.getInstance().clean();
        signIn(phone);
        // BRAND is a static field shared by every test in the JVM, so its old value is restored in
        // the finally block.
        String brand = Build.BRAND;
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        // Registers the stub under this authority so the app's badge call resolves to Launcher.
        Robolectric.setupContentProvider(Launcher.class, "com.huawei.android.launcher.settings");
        Launcher.last = null;
        try {
            ActivityController<MainActivity> main = startMain();
            // The badge is cleared for the launcher's own entry: the manifest's launcher activity.
            assertNotNull(Launcher.last);
            // The default of -1 separates a missing badgenumber key from a badge set to 0.
            assertEquals(0, Launcher.last.getInt("badgenumber", -1));
            assertEquals(SplashActivity.class.getName(), Launcher.last.getString("class"));

            // The token refresh sets the alias to the phone.
            waitFor(() -> aliasAnswers().contains(phone));

            // The re-login dialog deletes it.
            EventBusUtils.sendEvent(new BaseEvent<>(101, ""));
            // Lets the re-login event reach the screen and show its dialog before the test looks
            // for it.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup content = main.get().findViewById(android.R.id.content);
            // The dialog is the last child added to the content frame, so its confirm button is
            // found there.
            content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tvConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> answers = aliasAnswers();
            // The deletion must be the most recent alias answer, and it carries no alias value.
            assertNull(answers.get(answers.size() - 1));
            assertNull(UserDataCache.getInstance().getUser());
            assertEquals(LoginCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            main.pause().stop().destroy();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }

    @Test
    public void networkChangesReachTheApp() {
        Events events = new Events();
        // The default bus is process-wide, so the subscriber is removed in finally to keep it from
        // collecting events in later tests.
        EventBus.getDefault().register(events);
        try {
            // The arguments are the detailed state, the network type, subtype 0, the availability
            // flag and the state. The two objects differ only in being connected or not.
            NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
            // These four implicit broadcasts go to whatever receivers the app has registered;
            // nothing is delivered until the looper idles below.
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, up));
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, down));
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder seen = new StringBuilder();
            for (BaseEvent e : events.got) {
                // Only codes 71 and 72 are kept, and each becomes "code=data " with a trailing
                // space.
                if (e.getCode() == 71 || e.getCode() == 72) seen.append(e.getCode()).append('=').append(e.getData()).append(' ');
            }
            // The four broadcasts must give exactly three such events in this order. The first one
            // read is code 72 with data 0.
            assertEquals("72=0 72=2 71=1 ", seen.toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
