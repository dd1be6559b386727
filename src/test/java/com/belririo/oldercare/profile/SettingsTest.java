/*
 * Covers the data-sharing switch, the version check on the About and main screens, and the
 * feedback screen, reusing ProfileTest's static view helpers. The version tests set a system
 * property that the test server answers as its latest version. The @After method clears that
 * property so each later test sees the default again. The offline test stops the server and
 * restarts it on the same port in a finally block, so the tests after it still find it.
 */
package com.belririo.oldercare.profile;

import static com.belririo.oldercare.profile.ProfileTest.click;
import static com.belririo.oldercare.profile.ProfileTest.text;
import static com.belririo.oldercare.profile.ProfileTest.top;
import static com.belririo.oldercare.profile.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.AboutActivity;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.SetActivity;
import com.belririo.oldercare.activity.one.user.FeedActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.util.xpopup.UpdatePopup;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.server.BackendServer;

/** Data sharing, the About screen with the version check (also on the main screen's start) and feedback. */
public class SettingsTest extends AppTest {

    @After
    public void serverAnnouncesItsDefaultVersion() {
        // Clearing runs even when a test fails, so a version set by one test never leaks into the
        // next.
        System.clearProperty(BackendServer.KEY_LATEST_VERSION);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void turnDataSharingOff() {
        String phone = "13900001611";
        signIn(phone);
        Activity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        SwitchButton sb = a.findViewById(R.id.sb0);
        // Sharing starts switched on for a new user; one click turns it off, and the server stores
        // 0.
        assertTrue(sb.isChecked());
        click(sb);
        waitFor(() -> server.user(phone).data_switch == 0);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        UserDataCache.getInstance().clean();
        signIn(phone);
        Activity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.sb0)).isChecked());
    }

    @Test
    public void dataSharingSwitchGoesBackWhenTheServerCannotBeReached() {
        signIn("13900001612");
        Activity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        SwitchButton sb = a.findViewById(R.id.sb0);
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = server.port();
        server.stop();
        try {
            click(sb);
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            // A failed request must flip the switch back and leave the cached data_switch at 1.
            assertTrue(sb.isChecked());
            assertEquals(1, UserDataCache.getInstance().getUser().data_switch);
        } finally {
            server = BackendServer.start(port);
        }
    }

    @Test
    public void aboutOffersTheNewerVersion() {
        System.setProperty(BackendServer.KEY_LATEST_VERSION, "1.0.10");
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The server announces 1.0.10 against the app's 1.0.0, so the newer version and the tip
        // are shown.
        assertEquals("版本V1.0.0", text(a, R.id.tvCurrentVersion));
        waitFor(() -> text(a, R.id.tvNewestVersion).equals("发现新版本V1.0.10"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNewTip).getVisibility());
        click(a.findViewById(R.id.ll0));
        View popup = top(a);
        assertTrue(popup instanceof UpdatePopup);
        assertEquals("版本 1.0.10", ((TextView) popup.findViewById(R.id.tvContent)).getText().toString());
        // Confirming opens the apk url from the server in a viewer and dismisses the popup.
        click(popup.findViewById(R.id.tvConfirm));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "files/oldercare-1.0.10.apk", download.getDataString());
        assertFalse(popup.isAttachedToWindow());
    }

    @Test
    public void anEqualOrOlderVersionOffersNothing() throws Exception {
        // Both an equal and an older version must leave the screen as it is.
        for (String latest : new String[]{"1.0.0", "0.9.12"}) {
            System.setProperty(BackendServer.KEY_LATEST_VERSION, latest);
            AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // Waiting until the answer is stored makes the checks below meaningful; checked
            // earlier, they would pass before the server had replied.
            waitFor(() -> latest.equals(answered(a)));
            assertEquals("最新版本V1.0.0", text(a, R.id.tvNewestVersion));
            assertEquals(View.INVISIBLE, a.findViewById(R.id.tvNewTip).getVisibility());
            click(a.findViewById(R.id.ll0));
            // One child means no popup opened on tapping the version row.
            assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        }
    }

    /** The version the screen holds from the server's answer (it shows nothing new for an equal or older one). */
    private static String answered(AboutActivity a) {
        try {
            // The field is private, so it is read by reflection. null means no answer yet, and a
            // reflection failure fails the test as an AssertionError.
            Field f = AboutActivity.class.getDeclaredField("appVersionInfo");
            f.setAccessible(true);
            AppVersionInfo v = (AppVersionInfo) f.get(a);
            return v == null ? null : v.version;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mainScreenOffersTheNewerVersionOnStart() {
        System.setProperty(BackendServer.KEY_LATEST_VERSION, "1.1");
        signIn("13900001613");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // The main screen checks the version on its own start and keeps the answer in the
            // cache, shown here as 1.1.
            waitFor(() -> top(c.get()) instanceof UpdatePopup);
            assertEquals("1.1", UserDataCache.getInstance().getAppVersionInfo().version);
        } finally {
            // The main screen is torn down even if the checks fail, so it does not keep running
            // after this test.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void sendFeedback() {
        Activity a = Robolectric.buildActivity(FeedActivity.class).setup().get();
        type(a, R.id.etQuestionFeed, "夜里翻身时报告不准");
        // The counter counts characters: the nine characters typed show as 9 of 200.
        assertEquals("9/200", text(a, R.id.tvQuestionLength));
        assertTrue(a.findViewById(R.id.tvConfirm).isEnabled());
        click(a.findViewById(R.id.tvConfirm));
        assertEquals("您的意见已成功提交", ShadowToast.getTextOfLatestToast());
        // The screen closes only after a delay, which the 500 ms idle lets pass.
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity a = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // Confirm with nothing typed only shows a toast.
        click(a.findViewById(R.id.tvConfirm));
        assertEquals("反馈内容不能为空~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etQuestionFeed, "好");
        // Clearing the text resets the counter and disables confirm, and the idle shows the screen
        // does not close by itself.
        type(a, R.id.etQuestionFeed, "");
        assertEquals("0/200", text(a, R.id.tvQuestionLength));
        assertFalse(a.findViewById(R.id.tvConfirm).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(a.isFinishing());
    }
}
