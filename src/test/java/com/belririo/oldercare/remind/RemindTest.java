/*
 * Drives ThreeRemindActivity and the screens it opens, and checks the results against the fake
 * server. Turning switch sb0 on with no known contact opens a ContactInfoPopup. That popup checks
 * the name and phone, then stores them on the server with warn_switch set to 1. Turning the switch
 * off, or on when the profile already has a contact, shows no popup. ivMore opens the intro, and
 * ll2 opens a demo whose video plays and whose tv3 makes the server record a push. The helpers
 * idle the main looper after each click and treat the last child of the content frame as the
 * topmost popup.
 */
package com.belririo.oldercare.remind;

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
import android.widget.EditText;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.remind.RemindExampleActivity;
import com.belririo.oldercare.activity.one.remind.RemindIntroActivity;
import com.belririo.oldercare.activity.one.remind.ThreeRemindActivity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.out.video.CustomVideoController;
import com.belririo.oldercare.util.xpopup.ContactInfoPopup;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

/** The three-level reminders: the switch with its emergency contact, the intro and the demo warnings. */
public class RemindTest extends AppTest {

    /**
     * Idling after the click runs the work the click posted, so assertions see its result.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The popup laid over the screen last. */
    private static View top(Activity a) {
        // Popups are added as children of the content frame, so the last child is the topmost one;
        // with no popup it is the screen's own layout.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static Intent nextStarted() {
        // Takes the next queued start off the shadow's queue and returns null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void contact(View popup, String name, String phone) {
        ((EditText) popup.findViewById(R.id.etName)).setText(name);
        ((EditText) popup.findViewById(R.id.etPhone)).setText(phone);
        // Confirming with both fields filled in runs the popup's checks.
        click(popup.findViewById(R.id.tvBirthConfirm));
    }

    private static int layers(Activity a) {
        // A count of 1 means only the screen's layout is there and no popup is open.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void turnRemindersOnWithAnEmergencyContact() {
        String phone = "13900001701";
        signIn(phone);
        Activity a = Robolectric.buildActivity(ThreeRemindActivity.class).setup().get();
        SwitchButton sb = a.findViewById(R.id.sb0);
        assertFalse(sb.isChecked());
        // The status text is INVISIBLE, not GONE, while reminders are off.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tvOpenStatus).getVisibility());
        click(sb);
        // Turning the switch on with no contact on record opens the contact popup.
        assertTrue(top(a) instanceof ContactInfoPopup);
        contact(top(a), "王强", "13900001702");
        waitFor(() -> server.user(phone).warn_switch == 1);
        assertEquals("王强", server.user(phone).contact_name);
        assertEquals("13900001702", server.user(phone).contact_phone);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvOpenStatus).getVisibility());

        // Signs in afresh so the second screen reads a user loaded again, not the object the first
        // screen changed; its checked switch shows the state was kept on the server.
        UserDataCache.getInstance().clean();
        signIn(phone);
        Activity again = Robolectric.buildActivity(ThreeRemindActivity.class).setup().get();
        SwitchButton on = again.findViewById(R.id.sb0);
        assertTrue(on.isChecked());
        // turning off needs no contact
        click(on);
        // Turning off opened no popup.
        assertEquals(1, layers(again));
        // The cached user is updated as well as the server copy.
        waitFor(() -> UserDataCache.getInstance().getUser().warn_switch == 0);
        assertEquals(0, server.user(phone).warn_switch);
        // Turning reminders off leaves the stored contact in place.
        assertEquals("王强", server.user(phone).contact_name);
    }

    @Test
    public void contactIsCheckedAndAKnownContactIsNotAskedAgain() {
        String phone = "13900001703";
        UserInfo me = signIn(phone);
        Activity a = Robolectric.buildActivity(ThreeRemindActivity.class).setup().get();
        SwitchButton sb = a.findViewById(R.id.sb0);
        click(sb);
        View popup = top(a);
        // The name is checked first: an empty name is rejected with its own toast.
        contact(popup, "", "13900001704");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Ten digits are rejected. An eleven-digit number starting 12 is rejected too, so the
        // check is more than a length test.
        contact(popup, "王强", "1390000170");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        contact(popup, "王强", "12900001704");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Failed checks leave the popup open for another try.
        assertTrue(popup.isAttachedToWindow());
        click(popup.findViewById(R.id.tvCancel));
        // Cancelling removes the popup, the switch goes back to off and no contact is stored.
        assertEquals(1, layers(a));
        assertFalse(sb.isChecked());
        assertNull(server.user(phone).contact_phone);

        // a contact given in the health profile is used as it is
        Map<String, Object> map = new HashMap<>();
        map.put("id", me.id);
        map.put("contact_name", "王强");
        map.put("contact_phone", "13900001704");
        // Sets the contact straight through the API and blocks until the server has it; the fresh
        // sign-in below picks it up.
        Api.getInstance().updateUserInfoMap(map).blockingFirst();
        UserDataCache.getInstance().clean();
        signIn(phone);
        Activity again = Robolectric.buildActivity(ThreeRemindActivity.class).setup().get();
        click(again.findViewById(R.id.sb0));
        // With a contact already on file, the switch turns on without a popup.
        assertEquals(1, layers(again));
        waitFor(() -> UserDataCache.getInstance().getUser().warn_switch == 1);
        assertEquals(1, server.user(phone).warn_switch);
    }

    @Test
    public void readHowRemindersWork() {
        Activity a = Robolectric.buildActivity(ThreeRemindActivity.class).setup().get();
        click(a.findViewById(R.id.ivMore));
        // The intent the click started is replayed to build the intro screen.
        Activity intro = Robolectric.buildActivity(RemindIntroActivity.class, nextStarted()).setup().get();
        assertEquals("三级提醒说明", text(intro, R.id.tvTitle));
    }

    @Test
    public void tryADemoReminder() {
        String phone = "13900001705";
        UserInfo me = signIn(phone);
        Activity remind = Robolectric.buildActivity(ThreeRemindActivity.class).setup().get();
        click(remind.findViewById(R.id.ll2));
        Intent example = nextStarted();
        // The demo screen gets its subject through the "title" extra.
        assertEquals("离床检测", example.getStringExtra("title"));
        RemindExampleActivity a = Robolectric.buildActivity(RemindExampleActivity.class, example).setup().get();
        assertEquals("离床演示", text(a, R.id.tvTitle));

        // The shadow player can prepare only a source it has been told about. The entry gives a
        // 15,000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://videos.example/e_bed/elderlyCare/demonstrationVideo/offBed.mp4"),
                new ShadowMediaPlayer.MediaInfo(15_000, 0));
        VideoView player = a.findViewById(R.id.player);
        CustomVideoController controller = find(player, CustomVideoController.class);
        // The controller shows a background until playback starts, and the background is cleared
        // once the player is playing.
        assertTrue(controller.getBackground() != null);
        click(find(player, PrepareView.class));
        waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertNull(controller.getBackground());

        click(a.findViewById(R.id.tv3));
        waitFor(() -> "已发送提醒".equals(ShadowToast.getTextOfLatestToast()));
        // The first push the server recorded. The assertions fix its user, level, type and
        // abnormal_status fields.
        Map<String, Object> sent = server.pushes().get(0);
        assertEquals(me.id, ((Number) sent.get("user_id")).intValue());
        assertEquals("三级", sent.get("warning_level"));
        assertEquals("离床检测", sent.get("warning_type"));
        assertEquals(-1, ((Number) sent.get("abnormal_status")).intValue());
    }

    /**
     * A pre-order depth-first search: the root is tested first, then each child in turn. It
     * returns the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
