/*
 * Drives the care-relation screens under Robolectric and checks what they leave on the shared
 * `server`. The `ask` and `accept` helpers send the same API calls the screens send, so a test can
 * start from a pending or accepted relation. `start` and `next` open screens and record their
 * controllers, and `next` follows the intents the app itself fires; `closeScreens` tears those
 * screens down after each test. `row` and `shows` find list rows by the text they display, and
 * each test then reads the stored relation's status and note through `relation`. The user signed
 * in last is the one the screens and API calls act for, so the order of `signIn` calls matters
 * throughout.
 */
package com.belririo.oldercare.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.care.AddCareActivity;
import com.belririo.oldercare.activity.one.care.AddDeviceCareActivity;
import com.belririo.oldercare.activity.one.care.CareActivity;
import com.belririo.oldercare.activity.one.care.CareDetailActivity;
import com.belririo.oldercare.activity.one.care.DeviceCareInfoActivity;
import com.belririo.oldercare.activity.one.care.SearchCareActivity;
import com.belririo.oldercare.activity.one.care.fragment.CareMeFragment;
import com.belririo.oldercare.activity.one.care.fragment.MyCareFragment;
import com.belririo.oldercare.activity.one.config.SelectWifiActivity;
import com.belririo.oldercare.activity.one.connect.ConnectActivity;
import com.belririo.oldercare.activity.one.fragment.main.Report3DFragment;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.report.ReportDay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.BackendServer;
import stubs.bed.Bed;

/** The care circle: two users make, accept, edit and end a care relation from the screens. */
public class CareCircleTest extends AppTest {
    /** The bed of a cared-for parent (its nights are in stubs/data/nights.json). */
    private static final String PARENT_BED = "KSPSBED00000014";

    /** As `carer`, asks the server to care for `cared` (what AddCareActivity sends); returns the relation. */
    private BackendServer.Care ask(String carer, String cared, String note) {
        // The cared person is signed in first only to learn their id. The carer's `signIn` inside
        // the next put runs last, so the carer is the user signed in when `addCare` is sent.
        int caredId = signIn(cared).id;
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", signIn(carer).id);
        body.put("user_type", 1);
        body.put("cared_id", caredId);
        body.put("cared_type", 1);
        // A null note leaves the key out of the body instead of sending it as null.
        if (note != null) body.put("user_note", note);
        // `blockingFirst` waits for the server's answer, so the relation already exists when it is
        // looked up on the next line.
        assertTrue(Api.getInstance().addCare(body).blockingFirst().isSuccess());
        // `server.user` looks the carer up without signing in again, which keeps the session as it
        // is.
        return relation(server.user(carer).id, caredId);
    }

    /**
     * Scans every stored relation and keeps the last one matching the pair. It returns null when
     * there is none, which is how a test checks that a relation was deleted.
     */
    private static BackendServer.Care relation(int userId, int caredId) {
        BackendServer.Care found = null;
        for (BackendServer.Care c : server.cares()) {
            if (c.userId == userId && c.caredId == caredId) found = c;
        }
        return found;
    }

    /** As the cared person, accepts the request (what CareMeFragment sends). */
    private BackendServer.Care accept(String cared, BackendServer.Care c) {
        // Signing in here makes the cared person the sender of `updateCare`.
        signIn(cared);
        Map<String, Object> body = new HashMap<>();
        body.put("id", c.id);
        // The tests read status 0 as pending, 1 as accepted, 2 as refused and -1 as withdrawn.
        body.put("status", 1);
        assertTrue(Api.getInstance().updateCare(body).blockingFirst().isSuccess());
        // Callers that need the status after this call read it again through `relation`.
        return c;
    }

    /**
     * New controllers go to the front, so teardown destroys screens newest first: a detail screen
     * closes before the list screen that opened it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen; it is closed after the test, so its EventBus subscribers don't outlive it. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // `setup()` takes the screen through create, start, resume and visible, like a real
        // launch.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(0, c);
        return c.get();
    }

    /** A tap, then the main looper runs as it would before the user's next tap. */
    private static void click(View v) {
        // `performClick` returns false when no click listener is set, so tapping a dead view fails
        // the test here.
        assertTrue(v.performClick());
        // `idle` runs only tasks that are already due. Delayed work needs `idleFor`, as in the
        // last detail step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // Screens that `next` already closed are skipped.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** The screen the app started last (asserted to be `expected`), started as Android would; finished ones close. */
    private Activity next(Class<? extends Activity> expected) {
        for (ActivityController<?> c : started) {
            // A screen that finished itself, such as the search once it has opened the add form,
            // is closed before the next screen appears, as Android would close it.
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // `getNextStartedActivity` consumes the intent, so calling it again gives the following
        // start or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        // An intent without a component is compared as its string form, so the failure message
        // shows what was started.
        assertEquals(expected.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        // The new screen receives the app's own intent, with its extras.
        return start(expected, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The page (of CareActivity or MainActivity) showing the given fragment class. */
    private static View page(Activity screen, Class<?> fragment) {
        // Returns the view of the first attached fragment of the class. That view can be null if
        // the fragment has not built it.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** The innermost list row under root that shows a text containing part, or null. */
    private static View row(View root, String part) {
        // Inside a list, the first child that shows the text is the match. The search then goes
        // into that child, so a row in a nested list wins over its outer item, and the outer item
        // is returned when there is no nested row.
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (shows(child, part)) {
                    View inner = row(child, part);
                    return inner != null ? inner : child;
                }
            }
        } else if (root instanceof ViewGroup) {
            // Outside lists the search is depth first. A matching TextView that is not in any list
            // is never a row, so that case returns null.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View v, String part) {
        // The match is a substring test, so a masked number such as "****1403" or a prefix such as
        // "账号：" plus a phone matches the whole displayed line.
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(part);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    // Find a person by phone and ask to care for them, with a note.
    @Test
    public void askToCareForSomeoneByPhone() {
        // The searched phone signs in first so that it belongs to a user the server knows. The
        // searcher signs in last, so the screens act as 1401.
        signIn("13900001402");
        UserInfo me = signIn("13900001401");
        Activity care = start(CareActivity.class, null);
        click(care.findViewById(R.id.tvAdd));
        Activity search = next(SearchCareActivity.class);
        type(search, R.id.etPhone, "13900001402");
        click(search.findViewById(R.id.tvConfirm));
        // The search answers asynchronously, so this waits until it has started the next screen
        // before `next` takes that intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity add = next(AddCareActivity.class);
        // The found user's nick is expected to be their phone number.
        assertEquals("13900001402", text(add.getWindow().getDecorView(), R.id.tvNick));
        type(add, R.id.etName, "妈妈");
        click(add.findViewById(R.id.tvConfirm));
        waitFor(() -> "申请发送成功，等待确认".equals(ShadowToast.getTextOfLatestToast()));
        BackendServer.Care c = relation(me.id, server.user("13900001402").id);
        // A new request stays pending (0) until the other side acts on it.
        assertEquals(0, c.status);
        assertEquals("妈妈", c.userNote);
    }

    // Accept one request and refuse another from someone who wants to care for me.
    @Test
    public void acceptOrRefuseARequest() {
        // Two different carers ask the same person, which gives two pending rows on one page.
        BackendServer.Care accepted = ask("13900001403", "13900001404", null);
        BackendServer.Care refused = ask("13900001405", "13900001404", null);
        signIn("13900001404");
        Activity care = start(CareActivity.class, null);
        // `tv1` switches CareActivity to the page of people who care for me.
        click(care.findViewById(R.id.tv1));
        View me = page(care, CareMeFragment.class);
        // Pending rows show a masked phone. Once a request is accepted, its row shows "账号：" and
        // the full phone instead, which is what the wait after the tap looks for.
        waitFor(() -> row(me, "****1403") != null && row(me, "****1405") != null);
        assertEquals("向您发起关爱申请", text(row(me, "****1403"), R.id.tvAccount));
        click(row(me, "****1403").findViewById(R.id.tvConfirm));
        waitFor(() -> row(me, "账号：13900001403") != null);
        // An accepted row offers neither button, whichever pending row its view showed before.
        assertFalse(row(me, "账号：13900001403").findViewById(R.id.tvConfirm).isShown());
        assertFalse(row(me, "账号：13900001403").findViewById(R.id.tvCancel).isShown());
        click(row(me, "****1405").findViewById(R.id.tvCancel));
        // A refused request leaves the list.
        waitFor(() -> row(me, "****1405") == null);
        assertEquals(1, relation(accepted.userId, accepted.caredId).status);
        assertEquals(2, relation(refused.userId, refused.caredId).status);
    }

    // See the people I care for (accepted and pending) and withdraw a pending request.
    @Test
    public void seeMyCareListAndWithdrawARequest() {
        // 1406 ends up with one accepted relation and one pending one.
        accept("13900001407", ask("13900001406", "13900001407", null));
        BackendServer.Care pending = ask("13900001406", "13900001408", null);
        signIn("13900001406");
        Activity care = start(CareActivity.class, null);
        // The my-care page is checked without any tab tap.
        View mine = page(care, MyCareFragment.class);
        waitFor(() -> row(mine, "账号：13900001407") != null && row(mine, "****1408") != null);
        assertEquals("等待验证通过", text(row(mine, "****1408"), R.id.tvAccount));
        // The empty-list placeholder is hidden once rows exist.
        assertEquals(View.GONE, mine.findViewById(R.id.llNoData).getVisibility());
        click(row(mine, "****1408").findViewById(R.id.tvDelete));
        waitFor(() -> row(mine, "****1408") == null);
        // Withdrawing keeps the relation with status -1, whereas ending an accepted relation
        // deletes it.
        assertEquals(-1, relation(pending.userId, pending.caredId).status);
        assertNotNull(row(mine, "账号：13900001407"));
    }

    // Open a person's details; care back, change the note, and end the relation (cancel keeps it).
    @Test
    public void careDetailNoteCareBackAndDelete() {
        // `accept` signs in 1410 last, so the screens below act as the cared person.
        BackendServer.Care c = accept("13900001410", ask("13900001409", "13900001410", null));
        Activity care = start(CareActivity.class, null);
        click(care.findViewById(R.id.tv1));
        View me = page(care, CareMeFragment.class);
        waitFor(() -> row(me, "账号：13900001409") != null);
        // Tapping the row itself, not a button on it, opens the details.
        click(row(me, "账号：13900001409"));
        Activity detail = next(CareDetailActivity.class);
        assertEquals("取消关爱授权", text(detail.getWindow().getDecorView(), R.id.tvCancelCare));
        // Ending it from this side asks, under its title, about what the other person loses.
        click(detail.findViewById(R.id.llCancelCare));
        // The dialog is reached through the parent of `tvContent`; the title and buttons are
        // looked up inside that parent.
        View ask = (View) detail.findViewById(R.id.tvContent).getParent();
        assertTrue(ask.findViewById(R.id.tvTitle).isShown());
        assertEquals("不让TA关爱后，TA将无法查看您的睡眠报告，是否确认", text(ask, R.id.tvContent));
        click(ask.findViewById(R.id.tvCancel));
        // After the dialog is cancelled, the care-back entry is offered, because 1410 does not yet
        // care for 1409.
        waitFor(() -> detail.findViewById(R.id.llAddCare).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.llAddCare));
        click(detail.findViewById(R.id.tvConfirm));
        waitFor(() -> detail.findViewById(R.id.llAddCare).getVisibility() == View.GONE);
        // Caring back makes a reverse relation, with 1410 as carer, and it starts pending (0).
        assertEquals(0, relation(c.caredId, c.userId).status);

        // The second half acts as the carer, 1409.
        signIn("13900001409");
        Activity care2 = start(CareActivity.class, null);
        View mine = page(care2, MyCareFragment.class);
        waitFor(() -> row(mine, "账号：13900001410") != null);
        click(row(mine, "账号：13900001410"));
        Activity detail2 = next(CareDetailActivity.class);
        click(detail2.findViewById(R.id.llCancelCare));
        // Opening and then cancelling the end dialog leaves the relation in place.
        click(detail2.findViewById(R.id.tvCancel));
        click(detail2.findViewById(R.id.llSetNick));
        type(detail2, R.id.etName, "爸爸");
        click(detail2.findViewById(R.id.tvConfirm));
        waitFor(() -> "爸爸".equals(text(detail2.getWindow().getDecorView(), R.id.tvNick)));
        assertEquals("爸爸", relation(c.userId, c.caredId).userNote);
        click(detail2.findViewById(R.id.llCancelCare));
        click(detail2.findViewById(R.id.tvConfirm));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Ending the relation from the carer's side removes it from the server.
        assertNull(relation(c.userId, c.caredId));
        // The detail screen closes after a delay, so one second of looper time is run before its
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail2.isFinishing());
    }

    // Add a person known only by their bed, on to the bed's Wi-Fi setup; a bed already bound is refused.
    @Test
    public void addAPersonKnownOnlyByTheirBed() {
        UserInfo me = signIn("13900001411");
        // Location, Bluetooth and camera permissions plus an enabled adapter let ConnectActivity
        // scan. A bed added to `Bed.nearby()` is then in range.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Bed bed = new Bed("KSPSBED14000005", "14:00:00:00:00:05");
        Bed.nearby().add(bed);
        try {
            // `tvConfirm2` starts the path for a person who is known only by a bed.
            click(start(SearchCareActivity.class, null).findViewById(R.id.tvConfirm2));
            Activity form = next(DeviceCareInfoActivity.class);
            type(form, R.id.etNick, "外婆");
            type(form, R.id.etPressure0, "135");
            type(form, R.id.etPressure1, "85");
            type(form, R.id.etConnectName, "李明");
            type(form, R.id.etConnectPhone, "13900001499");
            click(form.findViewById(R.id.llWarn1));
            click(form.findViewById(R.id.tvConfirm));
            Activity connect = next(ConnectActivity.class);
            pickBed(connect, bed.name);
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Activity added = next(AddDeviceCareActivity.class);
            // The care list is read straight from the server to check that the form's note and the
            // picked bed were stored as one relation.
            CareListInfo row = Api.getInstance().getCareList(me.id, 1, 1, 1).blockingFirst().data.get(0);
            assertEquals("外婆", row.note);
            assertEquals(bed.name, row.device_id);
            click(added.findViewById(R.id.tvConfirm));
            Intent wifi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SelectWifiActivity.class.getName(), wifi.getComponent().getClassName());
            // The Wi-Fi setup is started with aim 2 and the bed's name. The second bind below
            // passes the same aim to ConnectActivity.
            assertEquals(2, wifi.getIntExtra("aim", 0));
            assertEquals(bed.name, wifi.getStringExtra("deviceName"));

            // Picking the same bed again is expected to be refused with the toast below.
            Activity again = start(ConnectActivity.class, new Intent().putExtra("aim", 2));
            pickBed(again, bed.name);
            waitFor(() -> "该床已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
            // The refused bind adds no relation, so the list still has one row.
            assertEquals(1, Api.getInstance().getCareList(me.id, 1, 1, 1).blockingFirst().data.size());
        } finally {
            // The bed is powered off and taken out of range even when an assertion fails, so later
            // tests do not see it.
            bed.powerOff();
            Bed.nearby().remove(bed);
        }
    }

    /** On the "nearby" tab of ConnectActivity, waits for the bed to be listed and taps it. */
    private static void pickBed(Activity connect, String name) {
        click(connect.findViewById(R.id.near));
        // Two seconds of looper time let the scan run before the row is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = connect.getWindow().getDecorView();
        waitFor(() -> row(root, name) != null);
        // The tap goes to the row's connect button, not to the row itself.
        click(row(root, name).findViewById(R.id.device_connect));
    }

    // The report tab's person switcher offers the people I care for; switching shows their report.
    @Test
    public void seeACaredPersonsReportFromTheHomeTabs() {
        // The note sent with the request is the name the report's switcher is expected to show.
        BackendServer.Care c = ask("13900001412", "13900001413", "妈妈");
        AddBindRequest bind = new AddBindRequest();
        bind.user_id = c.caredId;
        bind.device_id = PARENT_BED;
        accept("13900001413", c);
        // The parent's bed is bound after acceptance, so the cared person has nights to report.
        assertTrue(Api.getInstance().addBind(bind).blockingFirst().isSuccess());
        signIn("13900001412");
        Activity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.mReport));
        View report = page(main, Report3DFragment.class);
        TextView next = report.findViewById(R.id.tvNext);
        // `tvNext` names the next person to switch to. Waiting for "妈妈" there shows the relation
        // has been loaded.
        waitFor(() -> "妈妈".equals(next.getText().toString()));
        click(next);
        assertEquals("妈妈", text(report, R.id.tvSelect));
        // `LocalDate.toString` gives ISO yyyy-MM-dd, the date form the report call is given here.
        String yesterday = LocalDate.now().minusDays(1).toString();
        ReportDay day = Api.getInstance().getReportDay(c.caredId, yesterday, "V3").blockingFirst().data;
        TextView score = report.findViewById(R.id.tvBalance);
        // The shown score is the integer part of `sleep_quality`: 87.6 is cast to 87 and shown as
        // "87".
        waitFor(() -> String.valueOf((int) day.sleep_quality).equals(score.getText().toString()));
    }

    // The search's rules: confirm only for a legal phone, own phone refused before asking, unknown phone, repeated request.
    @Test
    public void searchRefusesOwnUnknownAndRepeatedPhones() {
        ask("13900001414", "13900001415", null);
        Activity search = start(SearchCareActivity.class, null);
        type(search, R.id.etPhone, "1390000141");
        // A ten-digit number leaves confirm disabled.
        assertFalse(search.findViewById(R.id.tvConfirm).isEnabled());
        type(search, R.id.etPhone, "13900001414");
        click(search.findViewById(R.id.tvConfirm));
        // The own-phone check needs no wait: the toast is already there right after the tap.
        assertEquals("不能关爱自身账号", ShadowToast.getTextOfLatestToast());
        type(search, R.id.etPhone, "13900001498");
        click(search.findViewById(R.id.tvConfirm));
        waitFor(() -> "关爱对象不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown phone opens no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(search, R.id.etPhone, "13900001415");
        click(search.findViewById(R.id.tvConfirm));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        click(next(AddCareActivity.class).findViewById(R.id.tvConfirm));
        // A repeated request for the same person is answered with this toast.
        waitFor(() -> "已发送过申请，等待对方确认".equals(ShadowToast.getTextOfLatestToast()));
        // The repeat creates no second relation, so the cared person still has exactly one.
        assertEquals(1, server.cares().stream().filter(c -> c.caredId == server.user("13900001415").id).count());
    }
}
