/*
 * Drives the account screens against the test server: changing the password through an SMS code,
 * the local password and code checks, completing the profile, logging out and deleting the
 * account. Each test signs in a fresh phone number and builds the screen directly with
 * Robolectric. It then taps and types through helpers shared with SignInTest and checks both the
 * screen's toasts and what the server holds. Delayed work is advanced by moving the paused main
 * looper's clock, and assertLoggedOut checks the state that logout and deletion both end in.
 */
package com.belririo.oldercare.login;

import static com.belririo.oldercare.login.SignInTest.click;
import static com.belririo.oldercare.login.SignInTest.nextStarted;
import static com.belririo.oldercare.login.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.SetActivity;
import com.belririo.oldercare.activity.one.login.ChangePassActivity;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.activity.one.login.SetPasswordActivity;
import com.belririo.oldercare.activity.one.login.UserInfoSetActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The signed-in account: password, profile, logout and deletion. */
public class AccountTest extends AppTest {

    /**
     * The cache outlives a single test in this JVM, so each test starts with no user or token
     * before its own sign-in.
     */
    @Before
    public void signedOut() {
        UserDataCache.getInstance().clean();
    }

    @After
    public void settle() {
        // Runs whatever is already due on the main looper, so tasks posted by the test's last
        // action do not run during the next test.
        idle(0);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due in that span; 0
     * runs only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The popup or picker laid over the screen last. */
    private static View topLayer(Activity a) {
        // Popups and pickers are added as later children of the content frame, so the last child
        // is the newest one. With nothing laid over the screen, this returns the screen's own
        // layout.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void changePasswordBySmsCode() {
        String phone = "13900007101";
        String token = signIn(phone).token;
        // The screen is pre-filled with the signed-in phone number.
        Activity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        assertEquals(phone, ((TextView) change.findViewById(R.id.etName)).getText().toString());
        idle(600);
        click(change, R.id.tvGetCode);
        // A button text starting with "(" marks a running countdown, which is taken as the sign
        // that a code was sent.
        waitFor(() -> ((TextView) change.findViewById(R.id.tvGetCode)).getText().toString().startsWith("("));
        // lastCode gives the code the test server issued for this phone.
        type(change, R.id.etCode, server.lastCode(phone));
        idle(600);
        assertTrue(change.findViewById(R.id.tvConfirm).isEnabled());
        click(change, R.id.tvConfirm);
        // A successful check shows up as a new token stored in the cache, different from the one
        // the sign-in returned.
        waitFor(() -> !token.equals(UserDataCache.getInstance().getToken()));
        idle(1000);
        assertTrue(change.isFinishing());
        // The password screen is built from the intent the change screen started, so it receives
        // that intent's extras.
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, nextStarted()).setup().get();
        type(set, R.id.etPassword0, "abc12345");
        type(set, R.id.etPassword1, "abc12345");
        click(set, R.id.tvConfirm);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.passwordMatches(phone, "abc12345"));
        idle(1000);
        assertTrue(set.isFinishing());
    }

    @Test
    public void passwordRulesAndCodeChecks() {
        String phone = "13900007102";
        signIn(phone);
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // Too short (7), too long (21), letters only, digits only, and a character outside letters
        // and digits are each refused with the same toast. bad is passed as the assertion message
        // so a failure names the case.
        for (String bad : new String[]{"abc1234", "abc1234567890abcdefgh", "abcdefgh", "12345678", "abc_1234"}) {
            type(set, R.id.etPassword0, bad);
            type(set, R.id.etPassword1, bad);
            click(set, R.id.tvConfirm);
            assertEquals(bad, "新密码不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        }
        type(set, R.id.etPassword0, "abc12345");
        type(set, R.id.etPassword1, "abc12346");
        click(set, R.id.tvConfirm);
        // Mismatched entries are refused on the screen, and the password on the server stays
        // unset.
        assertEquals("两次密码输入不一致，\n请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(server.passwordMatches(phone, "abc12345"));

        Activity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        // A number that is not the signed-in account is refused before any request, so the server
        // has issued no code for it.
        type(change, R.id.etName, "13900007199");
        click(change, R.id.tvGetCode);
        assertEquals("此手机号未登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("13900007199"));
        type(change, R.id.etName, phone);
        click(change, R.id.tvGetCode);
        waitFor(() -> server.lastCode(phone) != null);
        // A wrong code is chosen as whichever of two fixed strings differs from the issued one, so
        // it can never match by chance.
        type(change, R.id.etCode, server.lastCode(phone).equals("000000") ? "000001" : "000000");
        click(change, R.id.tvConfirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open even after a second of delayed tasks.
        idle(1000);
        assertFalse(change.isFinishing());
    }

    @Test
    public void completeTheProfileAfterFirstSignIn() {
        String phone = "13900007103";
        UserInfo user = signIn(phone);
        Activity a = Robolectric.buildActivity(UserInfoSetActivity.class).setup().get();
        type(a, R.id.etName, "王秀英");
        // Selecting the second sex option checks its box and clears the first; the server later
        // holds gender 2 for it.
        click(a, R.id.llSex1);
        assertTrue(((CheckBox) a.findViewById(R.id.cbSex1)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.cbSex0)).isChecked());
        click(a, R.id.llAnti0);
        click(a, R.id.llBirth);
        // The birthday picker is confirmed with its default date. Only its length of 10 is
        // checked, and the same string must reach the server.
        click(a, R.id.tvBirthConfirm);
        String birthday = ((TextView) a.findViewById(R.id.tvBirth)).getText().toString();
        assertEquals(10, birthday.length());
        click(a, R.id.llBlood);
        ((NumberPickerView) topLayer(a).findViewById(R.id.picker)).setValue(3);
        topLayer(a).findViewById(R.id.tvBirthConfirm).performClick();
        assertEquals("AB型", ((TextView) a.findViewById(R.id.tvBlood)).getText().toString());
        type(a, R.id.etPressure0, "130");
        type(a, R.id.etPressure1, "85");
        type(a, R.id.etConnectName, "王强");
        type(a, R.id.etConnectPhone, "13900007104");
        click(a, R.id.tvConfirm);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        UserInfo held = server.user(phone);
        assertEquals(2, held.gender);
        assertEquals("王秀英", held.name);
        assertEquals(birthday, held.birthday);
        assertEquals("AB", held.blood_group);
        assertEquals(130, held.systolic_pressure);
        assertEquals(85, held.diastolic_pressure);
        // snore_switch is 1 after tapping llAnti0. warn_switch stays 1 because the warning was not
        // switched off; compare llWarn1 in the next test, which gives 0.
        assertEquals(1, held.snore_switch);
        assertEquals(1, held.warn_switch);
        assertEquals("13900007104", held.contact_phone);
        idle(1000);
        // After a second the screen opens MainActivity, and the cache holds the updated user with
        // the new gender.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(user.id, UserDataCache.getInstance().getUser().id);
        assertEquals(2, UserDataCache.getInstance().getUser().gender);
    }

    @Test
    public void profileChecksStopBeforeTheServer() {
        String phone = "13900007105";
        signIn(phone);
        Activity a = Robolectric.buildActivity(UserInfoSetActivity.class).setup().get();
        // With nothing filled in, the first complaint is the systolic pressure, so the checks run
        // in a fixed order and stop at the first failure.
        click(a, R.id.tvConfirm);
        assertEquals("请输入您的基础收缩压", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPressure0, "120");
        type(a, R.id.etPressure1, "80");
        click(a, R.id.tvConfirm);
        assertEquals("请输入监护人手机号", ShadowToast.getTextOfLatestToast());
        // Turning the warning off removes the guardian-phone requirement; the next complaint is
        // about the pressures instead.
        click(a, R.id.llWarn1);
        // Equal values 120/120 are refused, so systolic must be strictly higher than diastolic.
        type(a, R.id.etPressure1, "120");
        click(a, R.id.tvConfirm);
        assertEquals("收缩压应高于舒张压，请确认填写是否正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPressure1, "80");
        click(a, R.id.tvConfirm);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Gender keeps its default of 1 when no option was tapped.
        assertEquals(1, server.user(phone).gender);
        assertEquals(0, server.user(phone).warn_switch);
        assertEquals(120, server.user(phone).systolic_pressure);
    }

    @Test
    public void logOut() {
        signIn("13900007106");
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tvConfirm);
        // The logout button only opens a confirm popup; the session ends when the popup's confirm
        // is tapped.
        assertEquals("是否确定退出登录？", ((TextView) topLayer(set).findViewById(R.id.tvContent)).getText().toString());
        topLayer(set).findViewById(R.id.tvConfirm).performClick();
        assertLoggedOut(set);
    }

    @Test
    public void deleteTheAccount() {
        String phone = "13900007107";
        signIn(phone);
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tvDelete);
        topLayer(set).findViewById(R.id.tvConfirm).performClick();
        // Deletion goes to the server first; the screen finishes only after the user is gone
        // there.
        waitFor(() -> server.user(phone) == null);
        waitFor(set::isFinishing);
        assertLoggedOut(set);
    }

    /**
     * Shared end state of logout and deletion: the screen finishes and the login screen starts
     * with NEW_TASK and CLEAR_TASK, so no earlier screen is left to go back to. The cache keeps no
     * user and an empty token.
     */
    private static void assertLoggedOut(Activity set) {
        assertTrue(set.isFinishing());
        Intent next = nextStarted();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(UserDataCache.getInstance().getUser());
        assertEquals("", UserDataCache.getInstance().getToken());
    }
}
