package com.belririo.oldercare.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.activity.one.login.UserInfoSetActivity;
import com.belririo.oldercare.cache.UserDataCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in with phone and SMS code (LoginCodeActivity), routed by gender as Splash routes. */
public class SignInTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Types the phone, asks for a code, types the code the server sent, ticks the agreement and signs in. */
    private Intent signInByCode(String phone) {
        Activity a = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.tvGetCode);
        ((EditText) a.findViewById(R.id.etName)).setText(phone);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().startsWith("("));
        assertFalse(getCode.isEnabled());
        ((EditText) a.findViewById(R.id.etCode)).setText(server.lastCode(phone));
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        a.findViewById(R.id.tvConfirm).performClick();
        waitFor(a::isFinishing);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signInByCodeRoutesByGender() {
        String phone = "13900007001";
        Intent next = signInByCode(phone);
        assertEquals(UserInfoSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.user(phone).id, UserDataCache.getInstance().getUser().id);
        assertNotNull(UserDataCache.getInstance().getToken());
        assertEquals(phone, UserDataCache.getInstance().getLastAccount());
    }
}
