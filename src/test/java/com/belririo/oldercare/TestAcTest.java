package com.belririo.oldercare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.activity.one.TestAc;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** TestAc, the chart test screen: a tap on its status text draws the sample month of nights in its sleep chart. */
public class TestAcTest extends AppTest {

    @Test
    public void aTapOnTheStatusDrawsTheSampleMonth() {
        TestAc a = Robolectric.buildActivity(TestAc.class).setup().get();
        a.findViewById(R.id.tvStatus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View chart = a.findViewById(R.id.rl);
        // 386 minutes a night on average, from 23:24 to 05:50
        assertEquals("6", ((TextView) chart.findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("26", ((TextView) chart.findViewById(R.id.tv_minutes)).getText().toString());
        assertEquals("23:24", ((TextView) chart.findViewById(R.id.tv_avg_go_bed_time)).getText().toString());
    }
}
