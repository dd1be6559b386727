package com.belririo.oldercare.main;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProbeTest extends AppTest {
    @Test
    public void probe() {
        UserInfo u = signIn("13900008001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false == false);
        for (int i = 0; i < 30; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(50);} catch (Exception e) {} }
        dump(a.getWindow().getDecorView(), "");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println(ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
