/*
 * Opens LastRealActivity with a JSON array in the "lastData" extra and checks the two line charts
 * it draws. The heart chart holds "heart" and "breath" sets built from hr and br. The pressure
 * chart holds "high" and "low" sets split from the "bm" value, so "118/76" gives 118 and 76. Each
 * record becomes one point at its array index, and the x axis labels that index with the record's
 * month and day.
 */
package com.belririo.oldercare.real;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.real.LastRealActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The last vital-signs history (LastRealActivity), opened with the "lastData" extra. */
public class LastRealTest extends AppTest {

    /**
     * A null argument leaves the extra out entirely, so the test covers an absent extra as well as
     * an empty array. setup brings the activity to resumed before it is returned.
     */
    private static LastRealActivity open(String lastData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LastRealActivity.class);
        if (lastData != null) intent.putExtra("lastData", lastData);
        return Robolectric.buildActivity(LastRealActivity.class, intent).setup().get();
    }

    private static ILineDataSet set(LastRealActivity a, int chart, String label) {
        // The true argument makes the label match ignore case. A label with no data set gives
        // null, and the caller's assertion then throws.
        return ((LineData) ((LineChart) a.findViewById(chart)).getData()).getDataSetByLabel(label, true);
    }

    @Test
    public void chartsEachRecordByDate() {
        LastRealActivity a = open("[{\"date\":\"2025-03-01\",\"hr\":62,\"br\":15,\"bm\":\"118/76\",\"time\":420},"
                + "{\"date\":\"2025-03-02\",\"hr\":104,\"br\":17,\"bm\":\"162/91\",\"time\":400}]");
        assertEquals("历史实时数据", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        LineChart heart = a.findViewById(R.id.lcHeart);
        LineChart pressure = a.findViewById(R.id.lcBloodPressure2);
        // One entry per record in array order, so index 1 is the second record, whose hr is 104.
        assertEquals(2, set(a, R.id.lcHeart, "heart").getEntryCount());
        assertEquals(104f, set(a, R.id.lcHeart, "heart").getEntryForIndex(1).getY(), 0);
        assertEquals(15f, set(a, R.id.lcHeart, "breath").getEntryForIndex(0).getY(), 0);
        // Index 1 of "high" is the part of the second record's "162/91" before the slash; the part
        // after the slash feeds "low", so index 0 of "low" is 76.
        assertEquals(162f, set(a, R.id.lcBloodPressure2, "high").getEntryForIndex(1).getY(), 0);
        assertEquals(76f, set(a, R.id.lcBloodPressure2, "low").getEntryForIndex(0).getY(), 0);
        // The formatter turns an entry index into the record's date as MM.dd. Index 2 is past the
        // two records and gives an empty string.
        assertEquals("03.01", heart.getXAxis().getValueFormatter().getFormattedValue(0f));
        assertEquals("03.02", pressure.getXAxis().getValueFormatter().getFormattedValue(1f));
        assertEquals("", pressure.getXAxis().getValueFormatter().getFormattedValue(2f));
        // The axes grow to the highest values seen.
        assertEquals(104f, heart.getAxisLeft().mAxisMaximum, 0);
        // The pressure axis maximum is the larger systolic value, 162 against 118.
        assertEquals(162f, pressure.getAxisLeft().mAxisMaximum, 0);
    }

    @Test
    public void noOrEmptyHistoryGivesEmptyCharts() {
        // Both an absent extra and "[]" must still produce labelled data sets that hold zero
        // entries.
        for (String data : new String[]{null, "[]"}) {
            LastRealActivity a = open(data);
            assertEquals(0, set(a, R.id.lcHeart, "heart").getEntryCount());
            assertEquals(0, set(a, R.id.lcBloodPressure2, "high").getEntryCount());
        }
    }
}
