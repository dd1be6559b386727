/*
 * Robolectric test that opens the detailed report in elder mode on the sleep tab and turns elder
 * mode off from the week page. It then checks that the normal pages take over every tab, keep the
 * chosen period and show the same figures as the server's reports. Activity setup, page lookup,
 * text waits and the day, week, month and year reports all come from ReportDetailBase, and phone
 * overrides that base class's hook to pick the account.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.SleepWeekFragment;
import com.belririo.oldercare.activity.one.report3.fragment.SleepFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBreatheMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartYearFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NSleepYearFragment;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.report.cycle.ReportCycle;

import org.junit.Test;

import java.time.Duration;

public class ReportModeTest extends ReportDetailBase {
    @Override
    String phone() {
        return "13900001006";
    }

    /** Leaving elder mode from a page swaps every tab to the normal pages, on the same period, with the loaded reports. */
    @Test
    public void elderModeSwitchSwapsThePages() {
        // The second argument is true here as in the other tests that check elder pages; tab 0 is
        // the sleep tab, whose pages are looked up next.
        Report2024Activity a = open(0, true);
        ReportCycle w = week(day);
        SleepWeekFragment wp = page(a, SleepWeekFragment.class);
        // Waiting for the week grade makes sure the reports have loaded before the switch, so the
        // later assertions compare loaded values and not placeholders.
        waitText(wp, R.id.tvGrade, String.valueOf(w.sleep_balance_index));
        SleepFragment tab = (SleepFragment) wp.requireParentFragment();
        // This selects period position 1 on the sleep tab's pager before the switch, so the
        // assertion on vp below can show that the period is kept.
        click(tab, R.id.ll1);

        click(wp, R.id.llBottom);
        // Two seconds of idle time on the main looper let any delayed work from the switch run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(UserDataCache.getInstance().isElderMode());
        assertEquals(1, ((ViewPager2) tab.requireView().findViewById(R.id.vp)).getCurrentItem());
        assertEquals(String.valueOf(w.sleep_balance_index), text(page(a, NSleepWeekFragment.class), R.id.tvGrade));
        // The day page shows sleep_quality without decimals, so the expected value is truncated to
        // an int.
        assertEquals(String.valueOf((int) dayReport(day).sleep_quality), text(page(a, NSleepDayFragment.class), R.id.tvGrade));
        assertEquals(String.valueOf(month(day).sleep_balance_index), text(page(a, NSleepMonthFragment.class), R.id.tvGrade));
        assertEquals(String.valueOf(year(day).sleep_balance_index), text(page(a, NSleepYearFragment.class), R.id.tvGrade));
        assertEquals(year(day).health_quality.heart.average + "次/分钟", text(page(a, NHeartYearFragment.class), R.id.tv1));
        assertEquals(month(day).health_quality.breath.average + "次/分钟", text(page(a, NBreatheMonthFragment.class), R.id.tv0));
        // the tab titles are rebuilt in the normal size, and a title still opens its tab
        TextView breath = (TextView) find(a.findViewById(R.id.mi), v -> v instanceof TextView && "呼吸".contentEquals(((TextView) v).getText()));
        // getTextSize is in pixels, so dividing by scaledDensity turns it back into sp; the title
        // must be 24sp, within 0.01.
        assertEquals(24f, breath.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        breath.performClick();
        // Index 2 of vp2 is the third tab, the one titled for breathing.
        assertEquals(2, ((ViewPager2) a.findViewById(R.id.vp2)).getCurrentItem());
    }
}
