/*
 * Checks sign-in by SMS code and by password against the test server, and the links to the user
 * agreement and privacy policy. account prepares a server-side user with an optional password and
 * a gender, then clears the cache so the screens start signed out. codeScreen and passwordScreen
 * fill a login screen and, for the code screen, tap confirm. The tests then read where the screen
 * routes a user: no profile goes to profile setup, a profile goes to MainActivity. nextStarted,
 * click and type are also used by the other login tests.
 */
package com.belririo.oldercare.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.AboutActivity;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.activity.one.login.LoginPasswordActivity;
import com.belririo.oldercare.activity.one.login.UserInfoSetActivity;
import com.belririo.oldercare.activity.one.web.BaseWebActivity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.InitPasswordRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Signing in by SMS code and by password, routed by gender, and the agreement links. */
public class SignInTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next started
     * screen and a second call does not see the same one.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap, then the main looper settles (ButterKnife's clicks are re-armed by a post to it). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void settle() {
        // Runs posts left on the main looper so they do not run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A user already on the server (signed in once), with a password and, when gender is not 0, a profile. */
    private UserInfo account(String phone, String password, int gender) {
        // signIn creates the user on the server. The password is set only when given; null leaves
        // the account without one.
        UserInfo user = signIn(phone);
        InitPasswordRequest request = new InitPasswordRequest();
        request.id = user.id;
        request.password = password;
        if (password != null) Api.getInstance().initPassword(request).blockingFirst();
        Map<String, Object> map = new HashMap<>();
        map.put("id", user.id);
        map.put("gender", gender);
        // Gender 0 leaves no profile, so a later code sign-in goes to profile setup. Any other
        // value counts as a completed profile.
        Api.getInstance().updateUserInfoMap(map).blockingFirst();
        // Clearing the cache makes the login screens start signed out while the user stays on the
        // server.
        UserDataCache.getInstance().clean();
        return user;
    }

    private Activity codeScreen(String phone, boolean agree) {
        Activity a = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.tvGetCode);
        type(a, R.id.etName, phone);
        // Typing a phone number enables the get-code button.
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().startsWith("("));
        // During the countdown the button stays disabled, so the code cannot be requested twice.
        assertFalse(getCode.isEnabled());
        type(a, R.id.etCode, server.lastCode(phone));
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(agree);
        click(a, R.id.tvConfirm);
        return a;
    }

    @Test
    public void signInBySmsCode() {
        String phone = "13900007001";
        Activity a = codeScreen(phone, true);
        waitFor(a::isFinishing);
        // A brand-new account has no profile, so it is sent to profile setup, and the phone is
        // remembered as the last account.
        assertEquals(UserInfoSetActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(server.user(phone).id, UserDataCache.getInstance().getUser().id);
        assertEquals(phone, UserDataCache.getInstance().getLastAccount());
    }

    @Test
    public void codeSignInNeedsAgreementAndTheSentCodeAndRoutesAProfileToMain() {
        String phone = "13900007002";
        account(phone, null, 1);
        Activity a = codeScreen(phone, false);
        // Without the agreement box checked, confirm only shows this toast, and the code issued
        // above stays usable.
        assertEquals("请勾选“同意《用户协议》和《隐私政策》”", ShadowToast.getTextOfLatestToast());
        String code = server.lastCode(phone);
        type(a, R.id.etCode, code.equals("000000") ? "000001" : "000000");
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(a, R.id.tvConfirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code stores no user, so the retry below with the right code starts from a clean
        // state.
        assertNull(UserDataCache.getInstance().getUser());
        type(a, R.id.etCode, code);
        click(a, R.id.tvConfirm);
        waitFor(a::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A user with a profile goes to MainActivity as a new, cleared task, so the login screens
        // are not left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    private Activity passwordScreen(String phone, String password, boolean agree) {
        Activity a = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        type(a, R.id.etName, phone);
        type(a, R.id.etPassword, password);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(agree);
        // Gives the screen 600 ms of looper time after typing; the confirm button's state is read
        // only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    @Test
    public void signInByPassword() {
        String phone = "13900007003";
        account(phone, "abc12345", 2);
        Activity a = passwordScreen(phone, "abc12345", true);
        assertTrue(a.findViewById(R.id.tvConfirm).isEnabled());
        click(a, R.id.tvConfirm);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, UserDataCache.getInstance().getUser().gender);
    }

    @Test
    public void passwordSignInChecksAndServerRefusals() {
        String phone = "13900007004";
        account(phone, null, 1);
        Activity a = passwordScreen("", "", true);
        // Empty fields and a 5-character password keep confirm disabled.
        assertFalse(a.findViewById(R.id.tvConfirm).isEnabled());
        a = passwordScreen(phone, "12345", true);
        assertFalse(a.findViewById(R.id.tvConfirm).isEnabled());
        a = passwordScreen(phone, "abc12345", false);
        // The agreement box does not affect the button; it is checked only on tap, with a toast.
        assertTrue(a.findViewById(R.id.tvConfirm).isEnabled());
        click(a, R.id.tvConfirm);
        assertEquals("请勾选“同意《用户协议》和《隐私政策》”", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(a, R.id.tvConfirm);
        // An account without a password is told to use code sign-in.
        waitFor(() -> "当前账号未设置密码，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        account("13900007005", "abc12345", 1);
        type(a, R.id.etName, "13900007005");
        // The right phone with a password one digit longer is refused as wrong.
        type(a, R.id.etPassword, "abc123456");
        click(a, R.id.tvConfirm);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(UserDataCache.getInstance().getUser());
    }

    @Test
    public void agreementAndPrivacyOpenInTheWebScreen() {
        Activity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(login, R.id.tvPassword);
        // The password-login link starts the password screen; nextStarted consumes that intent
        // before the next link is tapped.
        assertEquals(LoginPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(login, R.id.tvProtocol0);
        // Building the web screen from the started intent passes it the title and url extras. The
        // page's WebView is the first child of its container.
        Activity web = Robolectric.buildActivity(BaseWebActivity.class, nextStarted()).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("user_license"));

        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.ll3);
        // The about screen's privacy row starts the web screen with the title and url as extras,
        // which are read here without opening it.
        Intent privacy = nextStarted();
        assertEquals(BaseWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").contains("private_policy"));
    }
}
