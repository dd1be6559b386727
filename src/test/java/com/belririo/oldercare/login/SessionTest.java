/*
 * Checks how MainActivity keeps a session alive or ends it. startMain runs MainActivity until its
 * version check answers, which is the last call it makes, so any token refresh has finished by
 * then. One test shows the token refreshed at most once per calendar day and again after a
 * sign-out and sign-in. The other drives two failures, a server answer asking for re-login and an
 * unreachable server. Each one must raise the re-login popup, whose confirm clears the user and
 * restarts at the login screen.
 */
package com.belririo.oldercare.login;

import static com.belririo.oldercare.login.SignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririo.oldercare.App;
import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.util.xpopup.ConfirmSingleHasTitlePopup;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/** Staying signed in: MainActivity refreshes the token once a day; the re-login dialog ends a lost session. */
public class SessionTest extends AppTest {

    @Before
    public void signedOut() {
        // Each test starts with no user, token or refresh date in the cache.
        UserDataCache.getInstance().clean();
    }

    @After
    public void settle() {
        // Drains tasks MainActivity left on the main looper so they do not run in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity until its version check has answered (the last call, after any refresh), then closes it. */
    private static void startMain() {
        // Null is used as a marker: the wait below ends only when this run's version check has
        // stored its answer, not one left from an earlier start.
        UserDataCache.getInstance().setAppVersionInfo(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> UserDataCache.getInstance().getAppVersionInfo() != null);
        // Each start is torn down so the next startMain builds a fresh MainActivity that runs its
        // start-up calls again.
        main.pause().stop().destroy();
    }

    @Test
    public void mainRefreshesTheTokenOncePerDay() {
        String phone = "13900007201";
        String first = signIn(phone).token;
        startMain();
        String second = UserDataCache.getInstance().getToken();
        // The first start of the day replaces the token and records today as the refresh date.
        assertNotEquals(first, second);
        assertEquals(DateTime.now().toString("yyyy-MM-dd"), UserDataCache.getInstance().getFreshTokenDate());
        assertEquals(phone, UserDataCache.getInstance().getLastAccount());
        startMain();
        // A second start on the same day keeps the token, because the refresh date already equals
        // today.
        assertEquals(second, UserDataCache.getInstance().getToken());
        UserDataCache.getInstance().clean(); // signed out (Tool.logout), then in again the same day
        String third = signIn(phone).token;
        startMain();
        // A new token again shows that clean() also drops the refresh date, so a fresh sign-in the
        // same day is refreshed.
        assertNotEquals(third, UserDataCache.getInstance().getToken());
    }

    /** The re-login dialog with the given message, once it shows over MainActivity. */
    private static View reloginDialog(Activity main, String message) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // One-element array so the lambda, which can only capture effectively final locals, can
        // hand the matching view back.
        View[] found = new View[1];
        waitFor(() -> {
            // The popup may be added at any position in the content frame, so every child is
            // scanned. Only a popup of this type with the exact message counts.
            for (int i = 0; i < content.getChildCount(); i++) {
                View v = content.getChildAt(i);
                if (v instanceof ConfirmSingleHasTitlePopup
                        && message.equals(((TextView) v.findViewById(R.id.tvContent)).getText().toString())) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void confirmAndExpectLogin(Activity main, View dialog) {
        dialog.findViewById(R.id.tvConfirm).performClick();
        // Confirming finishes MainActivity at once and starts the login screen as a new, cleared
        // task.
        assertTrue(main.isFinishing());
        Intent next = nextStarted();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(UserDataCache.getInstance().getUser());
    }

    @Test
    public void reloginCodeAndFailedRefreshSendTheUserToLogin() throws IOException {
        signIn("13900007202");
        // A token the server does not know; the server's answer to it raises the long-inactivity
        // re-login message.
        UserDataCache.getInstance().saveToken("expired");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        View dialog = reloginDialog(main, "由于您长时间未使用App,为保护您的账号安全，请重新登录。");
        confirmAndExpectLogin(main, dialog);
        controller.pause().stop().destroy();

        signIn("13900007203");
        int closed;
        // Binding port 0 lets the system pick a free loopback port. Closing the socket leaves
        // nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Only the port in the base URL is replaced, so every request from the new MainActivity
        // fails to connect and ends in the connection-error popup.
        System.setProperty(App.KEY_BASE_URL, server.url().replace(":" + server.port() + "/", ":" + closed + "/"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = reloginDialog(main, main.getString(R.string.str_conn_error));
        confirmAndExpectLogin(main, dialog);
    }
}
