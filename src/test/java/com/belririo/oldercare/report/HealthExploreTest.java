package com.belririo.oldercare.report;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.util.JsonHelp;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HealthExploreTest extends AppTest {
    @Test
    public void explore() {
        UserInfo u = signIn("13900011001");
        AddBindRequest b = new AddBindRequest();
        b.user_id = u.id;
        b.device_id = "KSPSBED00000001";
        System.out.println("bind: " + Api.getInstance().addBind(b).blockingFirst().msg);
        String date = DateTime.now().minusDays(1).toString("yyyy-MM-dd");
        Object day = Api.getInstance().getReportDay(u.id, date, "V3").blockingFirst().data;
        for (int tab : new int[]{3, 4, 5}) {
            for (boolean elder : new boolean[]{true, false}) {
                com.belririo.oldercare.cache.UserDataCache.getInstance().setElderMode(elder);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), Report2024Activity.class);
                i.putExtra("reportDay", JsonHelp.toJson(day));
                i.putExtra("date", date);
                i.putExtra("userId", u.id);
                i.putExtra("tab", tab);
                Report2024Activity a = Robolectric.buildActivity(Report2024Activity.class, i).setup().get();
                long end = System.currentTimeMillis() + 3000;
                waitFor(() -> System.currentTimeMillis() > end);
                System.out.println("===== tab " + tab + " elder " + elder);
                dumpFragments(a.getSupportFragmentManager().getFragments(), "");
            }
        }
    }

    static void dumpFragments(java.util.List<Fragment> fs, String ind) {
        for (Fragment f : fs) {
            System.out.println(ind + "# " + f.getClass().getSimpleName() + " added=" + f.isAdded());
            if (f.getView() != null && f.getChildFragmentManager().getFragments().isEmpty()) dump(f.getView(), ind + "  ");
            dumpFragments(f.getChildFragmentManager().getFragments(), ind + "  ");
        }
    }

    static void dump(View v, String ind) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (!t.isEmpty()) System.out.println(ind + v.getResources().getResourceEntryName(v.getId() == View.NO_ID ? android.R.id.text1 : v.getId()) + "=" + t.replace("\n", "|"));
        }
        if (v instanceof com.github.mikephil.charting.charts.Chart) {
            Object d = ((com.github.mikephil.charting.charts.Chart<?>) v).getData();
            System.out.println(ind + "chart " + v.getResources().getResourceEntryName(v.getId()) + " data=" + (d == null ? null : ((com.github.mikephil.charting.data.ChartData<?>) d).getEntryCount())
                    + " xlimits=" + ((com.github.mikephil.charting.charts.Chart<?>) v).getXAxis().getLimitLines().size());
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k), ind);
        }
    }
}
