package com.belririo.oldercare;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.LoginRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

/**
 * Base of the app's tests: a fresh backend stand-in for each test on a free port of this machine (it also answers the AI chat
 * path), the app's settings pointed at it, and a way to let the app's background answers reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void pointAppAtServer() {
        // A fresh server for each test, on the port the app's clients already point at.
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = BackendServer.start(port);
        System.setProperty(App.KEY_BASE_URL, server.url());
        System.setProperty(App.KEY_AI_URL, server.url());
        // The cache is a singleton that outlives a test's application.
        UserDataCache.getInstance().clean();
    }

    /**
     * Runs what a test's last click left on the main looper (ButterKnife re-enables clicks from there), and takes
     * the screens a test left open off the app's event bus, which outlives the test.
     */
    @After
    public void idleMainLooperAndClearEventBus() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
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
        long end = System.currentTimeMillis() + 30_000;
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
