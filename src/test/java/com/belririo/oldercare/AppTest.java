package com.belririo.oldercare;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.LoginRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

/**
 * Base of the app's tests: one backend stand-in on a free port of this machine (it also answers the AI chat
 * path), the app's settings pointed at it, and a way to let the app's background answers reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty(App.KEY_BASE_URL, server.url());
        System.setProperty("oldercare.aiUrl", server.url());
    }

    /** Signs a user in with an SMS code through the app's Api and keeps the token and profile as the app does. */
    protected UserInfo signIn(String phone) {
        Api.getInstance().getCode(phone).blockingFirst();
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.ver_code = server.lastCode(phone);
        UserInfo user = Api.getInstance().loginByPassword(request).blockingFirst().data;
        UserDataCache.getInstance().saveToken(user.token);
        UserDataCache.getInstance().setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (answers arrive from the server on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
