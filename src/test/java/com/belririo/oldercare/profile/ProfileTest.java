/*
 * Drives the profile screens through Robolectric against the test server: each test signs in with
 * its own phone number, changes something through the screens and checks the record the server
 * holds. It then clears the cached profile, signs in again and checks that a freshly built screen
 * shows the stored value. The static helpers click, text, type and top are shared with
 * SettingsTest. click and drag idle the main looper after the gesture, so work posted by the
 * screen has run before the next assertion. Results that arrive later, such as the avatar upload
 * or a saved change, are checked through waitFor.
 */
package com.belririo.oldercare.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.login.UserInfoSetActivity;
import com.belririo.oldercare.activity.one.user.PersonInfoActivity;
import com.belririo.oldercare.activity.one.user.SleepTimeActivity;
import com.belririo.oldercare.activity.one.user.UserNickSetActivity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.bumptech.glide.request.Request;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The profile screens of the Me tab; each change is held by the server and shown again after a new sign-in. */
public class ProfileTest extends AppTest {
    /**
     * Both the explanation dialog and the grant below are keyed on this one permission; the
     * assertion expects it to be the only one requested.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * performClick calls the listener directly. The idle that follows runs whatever the listener
     * posted to the main thread, such as a popup being attached, before the caller looks at the
     * screen.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The popup laid over the screen last. */
    static View top(Activity a) {
        // Popups are attached as children of the content frame, so the newest one is the last
        // child. With no popup open this returns the screen's own layout, which is why other tests
        // count children instead of calling this.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** As after a new start of the app: the cached profile is the one the server answers at sign-in. */
    private void signInAgain(String phone) {
        // Without clearing first, the screen could read the profile the test itself just wrote
        // into the cache, and the check would not prove the server kept it.
        UserDataCache.getInstance().clean();
        signIn(phone);
    }

    /** True once Glide has put the image it loaded from the url into the view. */
    private static boolean shows(ImageView v, String url) {
        // Glide keeps its current request in this view tag, and isComplete is true only after the
        // image was delivered.
        Object r = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The trailing comma pins the whole url, so a url that is only a prefix of the expected
        // one does not match.
        return r instanceof Request && ((Request) r).isComplete() && r.toString().contains("[model=" + url + ",");
    }

    @Test
    public void changeAvatarAndNickname() throws Exception {
        String phone = "13900001601";
        signIn(phone);
        ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        PersonInfoActivity a = c.get();
        // The head row opens the photo-source popup; tvAlbum in it chooses the gallery.
        click(a.findViewById(R.id.llHead));
        click(top(a).findViewById(R.id.tvAlbum));
        // the first time the app explains why, then asks for the permission
        click(top(a).findViewById(R.id.tvConfirm));
        // The app asks for permission from the activity, so the shadow records the request and its
        // code. That code is fed back below as if the user had granted it.
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // The grant is made on the application first so any later permission check by the screen
        // also passes, then the callback is delivered by hand.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 8 by 6 PNG is written, so that the bytes the server later serves can be compared
        // with it exactly.
        File photo = new File(a.getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF00AA00);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // uCrop's screen crops in native code, which doesn't run here; it answers as it does: the square at the asked place.
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output is simulated by copying the picked file to the output uri the app asked
        // for, so the uploaded file must equal the photo byte for byte.
        Files.copy(photo.toPath(), new File(out.getPath()).toPath());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        waitFor(() -> server.user(phone).img != null);
        String img = server.user(phone).img;
        // Fetching the url the server stored proves the upload reached it intact, not just that a
        // url was set.
        try (InputStream in = new URL(img).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // Once the server holds the image, the cached user and then the visible head view must
        // follow; each is checked in turn.
        waitFor(() -> img.equals(UserDataCache.getInstance().getUser().img));
        waitFor(() -> shows(a.findViewById(R.id.ivHead), img));

        click(a.findViewById(R.id.llNick));
        Intent nick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The nickname screen is started from the exact intent the info screen fired, so any
        // extras it passed reach it.
        Activity n = Robolectric.buildActivity(UserNickSetActivity.class, nick).setup().get();
        type(n, R.id.etName, "李大爷");
        click(n.findViewById(R.id.tvConfirm));
        // The nickname screen finishes itself once the save is done, so its finishing marks the
        // point where the server must hold the new name.
        waitFor(n::isFinishing);
        assertEquals("李大爷", server.user(phone).name);
        // The nickname is checked only after a pause and resume, so the info screen's own resume
        // path is what must pick up the change.
        c.pause().resume();
        assertEquals("李大爷", text(a, R.id.tvNick));

        signInAgain(phone);
        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("李大爷", text(again, R.id.tvNick));
        waitFor(() -> shows(again.findViewById(R.id.ivHead), img));
    }

    @Test
    public void aCancelledPickOrAFailedCropSendsNothing() {
        String phone = "13900001602";
        signIn(phone);
        // Granting up front skips the explanation dialog, so tvAlbum goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(a.findViewById(R.id.llHead));
        click(top(a).findViewById(R.id.tvAlbum));
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled pick carries no data; the screen must not go on to start the crop screen.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        click(a.findViewById(R.id.llHead));
        click(top(a).findViewById(R.id.tvAlbum));
        pick = shadowOf(a).getNextStartedActivityForResult();
        // The picked file does not exist, and the crop screen's answer below is an error carrying
        // that exception.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("图片无法解码")));
        // The toast shows the exception's own message, and nothing is uploaded.
        assertEquals("图片无法解码", ShadowToast.getTextOfLatestToast());
        assertNull(server.user(phone).img);
    }

    /**
     * Presses at mid height and lifts one fifth of the height per item higher, so a positive count
     * moves up and a negative one down. With a height of 500: down at 250, items 1 lifts at 150,
     * and items 30 lifts 3000 pixels above.
     */
    private static void drag(NumberPickerView p, int items) {
        float y = p.getHeight() / 2f;
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y - items * p.getHeight() / 5f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String picked(Activity a, int id) {
        // Returns the displayed text of the current value, such as "23", not its index.
        return ((NumberPickerView) a.findViewById(id)).getContentByCurrValue();
    }

    @Test
    public void setSleepAndWakeUpTimes() {
        String phone = "13900001603";
        signIn(phone);
        Activity a = Robolectric.buildActivity(SleepTimeActivity.class).setup().get();
        // The default range shows 9 hours, from 22:00 to 07:00.
        assertEquals("9小时0分钟", text(a, R.id.tvDuration));
        // Bedtime moves from 22:00 to 23:30 and waking from 07:00 to 06:00, so the span is 6 hours
        // 30 minutes across midnight. That is why the end label says next day.
        drag(a.findViewById(R.id.startH), 1);
        drag(a.findViewById(R.id.startM), 30);
        drag(a.findViewById(R.id.endH), -1);
        assertEquals("6小时30分钟", text(a, R.id.tvDuration));
        assertEquals("结束时间（次日）", text(a, R.id.tvEnd));
        click(a.findViewById(R.id.tvMore));
        // Saving goes through a confirm popup before anything is sent.
        assertEquals("是否保存修改？", ((TextView) top(a).findViewById(R.id.tvContent)).getText().toString());
        click(top(a).findViewById(R.id.tvConfirm));
        waitFor(() -> "23:30".equals(server.user(phone).sleep_time));
        // Only sleep_time is waited for; awake_time is assumed to arrive in the same save.
        assertEquals("06:00", server.user(phone).awake_time);

        signInAgain(phone);
        Activity again = Robolectric.buildActivity(SleepTimeActivity.class).setup().get();
        assertEquals("23", picked(again, R.id.startH));
        assertEquals("30", picked(again, R.id.startM));
        assertEquals("06", picked(again, R.id.endH));
        assertEquals("6小时30分钟", text(again, R.id.tvDuration));
    }

    @Test
    public void sleepUnderThreeHoursIsRefused() {
        String phone = "13900001604";
        signIn(phone);
        Activity a = Robolectric.buildActivity(SleepTimeActivity.class).setup().get();
        // Minutes first become 15, then the hour moves nine steps from 22 and wraps to 07, which
        // resets the minutes. Bedtime 07:00 against waking at 07:00 gives a span of 0, under the 3
        // hour minimum.
        drag(a.findViewById(R.id.startM), 15);
        drag(a.findViewById(R.id.startH), 9);
        // 07 is the latest bedtime: its minutes lock to 00
        assertEquals("07", picked(a, R.id.startH));
        assertEquals("00", picked(a, R.id.startM));
        assertEquals("0小时0分钟", text(a, R.id.tvDuration));
        assertEquals("设置时间需≥3h，请重新设置", ShadowToast.getTextOfLatestToast());
        // The reset makes the next toast check prove that tvMore itself refuses, not that the old
        // toast is still there.
        ShadowToast.reset();
        click(a.findViewById(R.id.tvMore));
        assertEquals("设置时间需≥3h，请重新设置", ShadowToast.getTextOfLatestToast());
        // A single child means no confirm popup was added, and the server still holds the default
        // bedtime.
        assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        assertEquals("22:00", server.user(phone).sleep_time);
    }

    @Test
    public void editTheHealthProfile() {
        String phone = "13900001605";
        UserInfo me = signIn(phone);
        Map<String, Object> profile = new HashMap<>();
        profile.put("id", me.id);
        profile.put("name", "王秀英");
        profile.put("gender", 2);
        profile.put("birthday", "1950-03-07");
        profile.put("blood_group", "A");
        profile.put("snore_switch", 1);
        profile.put("warn_switch", 0);
        profile.put("systolic_pressure", 130);
        profile.put("diastolic_pressure", 85);
        // The profile is written through the API directly and blockingFirst waits for the answer,
        // so the screen starts from known server values.
        Api.getInstance().updateUserInfoMap(profile).blockingFirst();
        signInAgain(phone);
        // The "show" extra opens the screen for editing an existing profile, filled from the
        // cache.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), UserInfoSetActivity.class).putExtra("obj", "show");
        Activity a = Robolectric.buildActivity(UserInfoSetActivity.class, show).setup().get();
        assertEquals("王秀英", text(a, R.id.etName));
        assertEquals("1950-03-07", text(a, R.id.tvBirth));
        assertEquals("A型", text(a, R.id.tvBlood));
        assertEquals("130", text(a, R.id.etPressure0));
        // snore_switch 1 checks the first box. Tapping the second row moves the choice, and the
        // save sends snore_switch 0.
        assertTrue(((CheckBox) a.findViewById(R.id.cbAnti0)).isChecked());
        click(a.findViewById(R.id.llAnti1));
        type(a, R.id.etPressure0, "125");
        click(a.findViewById(R.id.tvConfirm));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(125, server.user(phone).systolic_pressure);
        assertEquals(0, server.user(phone).snore_switch);
        // Name and gender were not touched on screen; they must still be sent unchanged with the
        // save.
        assertEquals("王秀英", server.user(phone).name);
        assertEquals(2, server.user(phone).gender);

        signInAgain(phone);
        Activity again = Robolectric.buildActivity(UserInfoSetActivity.class, show).setup().get();
        assertEquals("125", text(again, R.id.etPressure0));
        // After a new sign-in the choice must show on the second box alone.
        assertTrue(((CheckBox) again.findViewById(R.id.cbAnti1)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbAnti0)).isChecked());
    }
}
