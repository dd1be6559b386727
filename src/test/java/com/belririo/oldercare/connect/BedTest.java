package com.belririo.oldercare.connect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.App;
import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.out.BleUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.bed.Bed;

/**
 * A phone with Bluetooth LE on and the location, Bluetooth, camera and storage permissions granted, and beds of the
 * test's own placed in radio range (taken away again afterwards); the screens a test opens are closed after it.
 */
public abstract class BedTest extends AppTest {
    protected Application app;
    private final List<Bed> beds = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void phoneWithBluetooth() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.deviceID = "";
    }

    @After
    public void leave() {
        for (ActivityController<?> screen : screens) {
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
            if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy();
        }
        for (Bed bed : beds) {
            bed.powerOff();
        }
        BleUtil.reset();
    }

    /** Bed number n of these tests (KSPSBED130000nn), powered on in range. */
    protected Bed bed(int n) {
        Bed bed = new Bed(String.format("KSPSBED130000%02d", n), String.format("C8:47:8C:13:00:%02X", n));
        beds.add(bed);
        Bed.nearby().add(bed);
        return bed;
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return open(screen, intent).get();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the main looper's clock run (BLE timers, delayed screen changes). */
    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The camera sees a QR code: the scanner's decoder hands its result to the barcode view, as on a phone. */
    protected static void scan(Activity screen, String text) {
        DecoratedBarcodeView scanner = screen.findViewById(R.id.dbv);
        Handler decoded = ReflectionHelpers.getField(scanner.getBarcodeView(), "resultHandler");
        decoded.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the nearby tab, waits for the scan and taps "connect" on the bed's row. */
    protected static void pickNearby(Activity connect, Bed bed) {
        connect.findViewById(R.id.near).performClick();
        idle(2);
        RecyclerView list = connect.findViewById(R.id.rvNear);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (bed.name.equals(text(row, R.id.bledevice_name))) {
                row.findViewById(R.id.device_connect).performClick();
            }
        }
    }

    /** The popup shown on top of the screen, or null. */
    protected static View popup(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof BasePopupView ? top : null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
