/*
 * Drives RealChartActivity with RxJava's computation scheduler replaced by a TestScheduler, so its
 * 5 s and 60 s ticks fire only when the test moves that clock. With no Bluetooth link the screen
 * charts what the fake server returns for the device. With a stub bed connected through BleUtil,
 * the screen charts the values in the Sensor5secMessage and Sensor1minMessage events that Heard
 * also receives. When the bed drops, a dialog asks before the screen switches to the server. The
 * scheduler hook, BleUtil and the stub bed all outlive a test, so cleanUp resets each one.
 */
package com.belririo.oldercare.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.activity.one.real.RealChartActivity;
import com.belririo.oldercare.model.blef.Sensor1minMessage;
import com.belririo.oldercare.model.blef.Sensor5secMessage;
import com.belririo.oldercare.out.BleUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.bed.Bed;

/** Live vitals (RealChartActivity): from the bed over BLE, and from the server's realtimeData paths when not connected. */
public class RealChartTest extends AppTest {
    /** The screen's 5 s / 60 s ticks run on this clock. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set only by the test that uses a bed. cleanUp powers it off unless the test already did so
     * and cleared the field.
     */
    private Bed bed;
    /**
     * Kept so cleanUp can take whichever screen the test opened through pause, stop and destroy.
     */
    private ActivityController<RealChartActivity> screen;

    /** What the bed sent, as the app's BleUtil posts it. */
    public static class Heard {
        /**
         * Holds the latest 5 s message only; each new one replaces the last.
         */
        Sensor5secMessage five;
        Sensor1minMessage minute;

        @Subscribe
        public void on(Sensor5secMessage m) {
            five = m;
        }

        @Subscribe
        public void on(Sensor1minMessage m) {
            minute = m;
        }
    }

    @Before
    public void ticks() {
        // Every request for the computation scheduler gets this same clock. It runs before each
        // test, so it is in place before the activity creates its timers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void cleanUp() {
        // The null checks let tests that never opened a screen or made a bed share this teardown.
        if (screen != null) screen.pause().stop().destroy();
        RxJavaPlugins.reset();
        BleUtil.reset();
        if (bed != null) bed.powerOff();
    }

    private RealChartActivity open(String deviceId) {
        // The device id travels as the "obj" extra; an empty id is enough for tests that never
        // load data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealChartActivity.class).putExtra("obj", deviceId);
        screen = Robolectric.buildActivity(RealChartActivity.class, intent).setup();
        return screen.get();
    }

    private static ILineDataSet set(LineChart chart, String label) {
        return ((LineData) chart.getData()).getDataSetByLabel(label, true);
    }

    private static float y(LineChart chart, String label, int i) {
        // The y value of the entry at index i; the index must exist in that set.
        return set(chart, label).getEntryForIndex(i).getY();
    }

    /** Runs the screen's clock until the heart chart holds n points. */
    private void tickUntil(LineChart heart, int n) {
        // triggerActions runs the tasks already due at the current virtual time without moving the
        // clock forward. Each check does this first, so due work has run before the count is read.
        waitFor(() -> {
            clock.triggerActions();
            return set(heart, "heart").getEntryCount() >= n;
        });
    }

    @Test
    public void notConnected_pollsServerEvery5sAndPressureEveryMinute() {
        signIn("13900001201");
        String device = "KSPSBED00001201";
        // The arguments go heart, breath, high, low, matching the assertions below: 71, 17, 128
        // and 84.
        server.putVitals(device, 71, 17, 128, 84);
        // Reads the same record back through the API. The part of create_date from index 14 onward
        // is what the x axis must show for the first point.
        String at = Api.getInstance().getRealTime5sData(device, 0).blockingFirst().data.create_date.substring(14);
        RealChartActivity a = open(device);
        LineChart heart = a.findViewById(R.id.lcHeart);
        LineChart pressure = a.findViewById(R.id.lcBloodPressure);
        assertEquals("实时数据", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());

        tickUntil(heart, 1);
        // The first pressure reading arrives at time zero along with the first 5 s point.
        waitFor(() -> set(pressure, "high").getEntryCount() == 1);
        assertEquals(71f, y(heart, "heart", 0), 0);
        assertEquals(17f, y(heart, "breath", 0), 0);
        assertEquals(128f, y(pressure, "high", 0), 0);
        assertEquals(84f, y(pressure, "low", 0), 0);
        assertEquals(at, heart.getXAxis().getValueFormatter().getFormattedValue(0f));

        server.putVitals(device, 75, 18, 131, 86);
        // Five seconds on, the next 5 s poll fires and gets 75. The pressure chart stays at one
        // entry because the minute has not passed.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        tickUntil(heart, 2);
        assertEquals(75f, y(heart, "heart", 1), 0);
        assertEquals(1, set(pressure, "high").getEntryCount());

        // A minute on: the pressure chart gets its second reading; the 5 s chart keeps its last five points.
        clock.advanceTimeBy(55, TimeUnit.SECONDS);
        // After 60 s in all there have been 13 heart polls, at 0, 5, …, 60 s. Only the last five
        // remain, and all read 75 because the server value changed only once.
        waitFor(() -> set(pressure, "high").getEntryCount() == 2 && set(heart, "heart").getEntryCount() == 5);
        assertEquals(131f, y(pressure, "high", 1), 0);
        assertEquals(86f, y(pressure, "low", 1), 0);
        assertEquals(75f, y(heart, "heart", 0), 0);
    }

    @Test
    public void bedConnected_chartsTheBedsValues_thenFallsBackToServerOnConfirm() throws Exception {
        signIn("13900001202");
        // The shadow adapter must report Bluetooth on for BleUtil's scan to go ahead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bed = new Bed("KSPSBED00001202", "C8:47:8C:00:12:02");
        // Adding the stub to the nearby list is what lets the scan find it by name.
        Bed.nearby().add(bed);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            BleUtil.scanForConnect(bed.name);
            // The scan and connection run on main-looper time, so two seconds of that time are
            // idled before the connection is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(BleUtil.isConnected(bed.name));

            RealChartActivity a = open(bed.name);
            LineChart heart = a.findViewById(R.id.lcHeart);
            LineChart pressure = a.findViewById(R.id.lcBloodPressure);
            tickUntil(heart, 1);

            // Five seconds of looper time let the stub bed send a 5 s message, which Heard
            // records.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNotNull(heard.five);
            // The tick comes from a worker thread, as Rx's timers do; the chart changes only on the main thread.
            Thread worker = new Thread(() -> clock.advanceTimeBy(5, TimeUnit.SECONDS));
            // join makes the tick finish on the worker thread before the count is checked. The
            // count still reading 1 shows the update was posted to the main looper rather than
            // applied on the worker.
            worker.start();
            worker.join();
            assertEquals(1, set(heart, "heart").getEntryCount());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, set(heart, "heart").getEntryCount());
            // The new point carries exactly the heart and breath values of the last 5 s message.
            assertEquals(heard.five.heart, y(heart, "heart", 1), 0);
            assertEquals(heard.five.breath, y(heart, "breath", 1), 0);

            // Looper time lets the bed send its minute message, while the separate Rx clock
            // reaches 60 s only with the next advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
            assertNotNull(heard.minute);
            clock.advanceTimeBy(55, TimeUnit.SECONDS);
            waitFor(() -> set(pressure, "high").getEntryCount() == 2);
            assertEquals(heard.minute.SBP, y(pressure, "high", 1), 0);
            assertEquals(heard.minute.DBP, y(pressure, "low", 1), 0);

            // The bed goes out of range: the screen asks before it turns to the server.
            bed.powerOff();
            // Cleared so cleanUp does not power off a bed that is already off.
            bed = null;
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("蓝牙已断开，是否继续查看实时数据？", ((TextView) a.findViewById(R.id.tvContent)).getText().toString());
            // The server value is set before confirming, so the first poll after the switch reads
            // 66.
            server.putVitals("KSPSBED00001202", 66, 14, 121, 79);
            a.findViewById(R.id.tvConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            // Waits on the last point's value instead of a count, since the count depends on
            // earlier points and the five-point cap.
            waitFor(() -> {
                int n = set(heart, "heart").getEntryCount();
                return n > 0 && y(heart, "heart", n - 1) == 66f;
            });
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void explainPopupTellsWhatTheValuesMean() {
        RealChartActivity a = open("");
        a.findViewById(R.id.tvIntro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View close = a.findViewById(R.id.explain_close);
        assertNotNull(close);
        StringBuilder shown = new StringBuilder();
        // Walks the whole decor view, not only the content frame, so the popup's text is found
        // wherever it is attached.
        collect(a.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("血压以1分钟的间隔周期进行更新"));
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After closing, the popup's close button is gone from the hierarchy.
        assertNull(a.findViewById(R.id.explain_close));
    }

    /**
     * Depth-first, it appends each TextView's text and a newline. A TextView is not a ViewGroup,
     * so it adds its own text and nothing below it.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
