package com.belririo.oldercare.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.TestAc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** TestAc, the chart test screen: reached by its registered intent, it draws its AAChart model. */
public class TestAcTest extends AppTest {

    @Test
    public void opensByItsIntentAndDrawsItsChartModel() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.belririo.oldercare.action.TestAc").setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(TestAc.class.getName(), target.activityInfo.name);
        TestAc a = Robolectric.buildActivity(TestAc.class, intent).setup().get();

        View chart = a.findViewById(R.id.AAChartView);
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 400);
        Bitmap bitmap = Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Its three series: the default first colour, black and blue, as the model sets them.
        boolean first = false, black = false, blue = false;
        for (int x = 0; x < 720; x++) {
            for (int y = 0; y < 400; y++) {
                int p = bitmap.getPixel(x, y);
                first |= p == 0xFF7CB5EC;
                black |= p == 0xFF000000;
                blue |= p == 0xFF0000FF;
            }
        }
        assertTrue(first && black && blue);
    }
}
