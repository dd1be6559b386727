/*
 * Binds a bed to the signed-in user, either by scanning its code or by picking it from the nearby
 * list. It checks the outcome both on the screens and on the fake server, which keeps one
 * device_id per user. Each flow goes from ConnectActivity to a ConnectLoadingActivity started with
 * the intent the scan produced, and then on to MainActivity; scanToBind packs the first two steps.
 * Bindings made for setup go straight through Api with blockingFirst(), so the server holds them
 * before any screen opens. The bed name in UserDataCache decides whether a scan binds the bed or
 * only connects to it.
 */
package com.belririo.oldercare.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.connect.ConnectActivity;
import com.belririo.oldercare.activity.one.connect.ConnectLoadingActivity;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.http.request.AddBindRequest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubs.bed.Bed;

public class BindBedTest extends BedTest {

    /**
     * Scans a code on a ConnectActivity started with aim 0, starts the loading screen from the
     * intent that follows, and idles so the bind or its refusal can begin; callers then wait for
     * the result themselves.
     */
    private ConnectLoadingActivity scanToBind(String code) {
        ConnectActivity connect = start(ConnectActivity.class, new Intent().putExtra("aim", 0));
        scan(connect, code);
        ConnectLoadingActivity loading = start(ConnectLoadingActivity.class, nextStarted());
        idle(2);
        return loading;
    }

    @Test
    public void scanningABedsQrCodeBindsIt() {
        String phone = "13900013101";
        Bed bed = bed(1);
        signIn(phone);
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        main.get().findViewById(R.id.mMy).performClick();
        main.get().findViewById(R.id.addBedImg).performClick();
        // The home screen is paused and stopped while the connect screen covers it; a new
        // MainActivity is started later from the loading screen's intent.
        main.pause().stop();
        ConnectActivity connect = start(ConnectActivity.class, nextStarted());
        scan(connect, bed.name);
        start(ConnectLoadingActivity.class, nextStarted());
        idle(2);
        // The server's answer arrives asynchronously, so the test waits for the success toast
        // before it reads the server's record.
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bed.name, server.user(phone).device_id);
        idle(1);
        // The loading screen moves on to a new MainActivity, and that screen's Me tab shows the
        // bound bed's ID.
        MainActivity home = start(MainActivity.class, nextStarted());
        home.findViewById(R.id.mMy).performClick();
        idle(2);
        assertEquals("ID:" + bed.name, text(home, R.id.bedName));
    }

    @Test
    public void theBoundBedIsDeletedFromTheMeTab() {
        String phone = "13900013107";
        Bed bed = bed(7);
        AddBindRequest bind = new AddBindRequest();
        bind.user_id = signIn(phone).id;
        bind.device_id = bed.name;
        // Binding through the API before the app opens leaves the server already holding this bed
        // for the user.
        Api.getInstance().addBind(bind).blockingFirst();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.mMy).performClick();
        // Opening the Me tab fetches the binding and stores the bed name in UserDataCache; the
        // label is checked only once that has happened.
        waitFor(() -> bed.name.equals(UserDataCache.getInstance().getBleDeviceName()));
        idle(2);
        assertEquals("ID:" + bed.name, text(main, R.id.bedName));

        main.findViewById(R.id.mDeleteV).performClick();
        // Confirming the delete popup unbinds the bed on the server and empties the cached name,
        // and the label goes back to the add prompt.
        popup(main).findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "点击“+”连接智能床".equals(text(main, R.id.bedName)));
        assertNull(server.user(phone).device_id);
        assertEquals("", UserDataCache.getInstance().getBleDeviceName());
    }

    @Test
    public void aBedFromTheNearbyListIsBound() {
        String phone = "13900013102";
        Bed bed = bed(2);
        signIn(phone);
        // This starts the same way as the scanning flow (aim 0), but the bed is picked from the
        // nearby list.
        pickNearby(start(ConnectActivity.class, new Intent().putExtra("aim", 0)), bed);
        start(ConnectLoadingActivity.class, nextStarted());
        idle(2);
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bed.name, server.user(phone).device_id);
    }

    @Test
    public void aBedBoundToSomeoneElseIsRefused() {
        Bed bed = bed(3);
        AddBindRequest theirs = new AddBindRequest();
        theirs.user_id = signIn("13900013103").id;
        theirs.device_id = bed.name;
        // The first user owns the bed before the second user signs in and scans it.
        Api.getInstance().addBind(theirs).blockingFirst();

        signIn("13900013104");
        ConnectLoadingActivity loading = scanToBind(bed.name);
        waitFor(() -> popup(loading) != null);
        // The refusal comes as a popup on the loading screen, and neither user's binding changes.
        assertEquals("该床已被其他用户绑定", text(popup(loading), R.id.tvContent));
        assertEquals(bed.name, server.user("13900013103").device_id);
        assertNull(server.user("13900013104").device_id);
        popup(loading).findViewById(R.id.tvConfirm).performClick();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aCachedBedIsOnlyConnectedAndNoOtherBedIsBound() {
        String phone = "13900013105";
        Bed mine = bed(4);
        Bed other = bed(5);
        signIn(phone);
        // A bed name already in the cache counts as the user's own bed.
        UserDataCache.getInstance().setBleDeviceName(mine.name);

        scanToBind(mine.name);
        // Scanning the cached bed only connects: the toast reports the connection and MainActivity
        // follows, while the server still has no binding for this user.
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ConnectLoadingActivity loading = scanToBind(other.name);
        // Any other bed is refused while one is cached, so the user must delete the first bed
        // before binding another.
        assertEquals("已有绑定的设备，如需绑定请先删除设备", text(popup(loading), R.id.tvContent));
        assertNull(server.user(phone).device_id);
    }

    @Test
    public void codesThatAreNoBedAreRejectedAndScanningGoesOn() throws IOException {
        Bed bed = bed(6);
        signIn("13900013106");
        ConnectActivity connect = start(ConnectActivity.class, new Intent().putExtra("aim", 0));
        // A code that is not a bed name is echoed back in a toast and starts nothing.
        scan(connect, "https://example.org/KSPSBED");
        assertEquals("二维码不合规:https://example.org/KSPSBED", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // a picture without a code, picked from the gallery
        File picture = new File(app.getCacheDir(), "blank.png");
        // A plain 64×64 black PNG holds no code for the gallery path to find.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        connect.findViewById(R.id.ivChoose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(connect).getNextStartedActivityForResult();
        // The pick is answered with RESULT_OK and a one-path list under select_result; the toast
        // comes later, hence the wait below.
        shadowOf(connect).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        waitFor(() -> "无法识别二维码".equals(ShadowToast.getTextOfLatestToast()));

        // After both failures the same screen still scans, and a bed's code starts the next screen
        // with the bed's name in deviceName.
        scan(connect, bed.name);
        assertEquals(bed.name, nextStarted().getStringExtra("deviceName"));
    }
}
