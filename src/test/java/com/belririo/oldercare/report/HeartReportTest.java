/*
 * Checks tab 1 (heart) of the detailed report using ReportDetailBase, whose @Before binds the bed
 * to the user of phone() before each test and whose @After destroys the opened screen and unbinds
 * the bed. The first test compares the normal-mode pages with the server's day, week, month and
 * year answers and follows the day page's tip to the explanation screen. The second feeds the
 * activity an edited week answer through getReportWeekSuccess and checks where the single bar sits
 * and which colour it gets.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.CardiovascularHealthExplainActivity;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.detail.HeartWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartYearFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.util.JsonHelp;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;

public class HeartReportTest extends ReportDetailBase {
    @Override
    String phone() {
        return "13900001003";
    }

    @Test
    public void heartPagesShowEachPeriodAndExplainTheIndex() {
        Report2024Activity a = open(1, false);
        // The pager must open on the tab passed to open, index 1 here.
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.vp2)).getCurrentItem());
        ReportDay rd = dayReport(day);
        NHeartDayFragment d = page(a, NHeartDayFragment.class);
        // The page fills from a server answer, so waitText polls until the mean appears as
        // "N次/分钟".
        waitText(d, R.id.tv1, rd.heart.average + "次/分钟");
        // The index is cast to float before formatting, so a whole value such as 80 must appear as
        // "80.0".
        assertEquals(String.valueOf((float) rd.health_index), text(d, R.id.tvHealthNum));
        // The day chart must hold exactly as many entries as the heart data length the server
        // reports.
        assertEquals(rd.heart.data_length, entries(d, R.id.chart));

        ReportCycle w = week(day);
        NHeartWeekFragment wp = page(a, NHeartWeekFragment.class);
        waitText(wp, R.id.tv1, w.health_quality.heart.average + "次/分钟");
        // one bar a night, on its weekday, as high as that night's mean heart rate
        IBarDataSet bars = ((BarChart) wp.requireView().findViewById(R.id.chart)).getBarData().getDataSetByIndex(0);
        assertEquals(w.health_quality.health_stage.size(), bars.getEntryCount());
        for (int k = 0; k < bars.getEntryCount(); k++) {
            HealthStage s = w.health_quality.health_stage.get(k);
            BarEntry e = bars.getEntryForIndex(k);
            // x is the weekday index with Monday at 0 and Sunday at 6, so a Wednesday night sits
            // at 2; y is the night's heart value cut to an int.
            assertEquals(LocalDate.parse(s.date).getDayOfWeek().getValue() - 1, (int) e.getX());
            assertEquals(s.heart, (int) e.getY());
        }
        waitText(page(a, NHeartMonthFragment.class), R.id.tv1, month(day).health_quality.heart.average + "次/分钟");
        waitText(page(a, NHeartYearFragment.class), R.id.tv1, year(day).health_quality.heart.average + "次/分钟");

        // The tip's start is read off the activity's shadow and launched by hand; the explanation
        // shows health_index formatted without the float cast used on the day page.
        click(d, R.id.ivTip0);
        Intent explain = shadowOf(a).getNextStartedActivity();
        assertEquals(CardiovascularHealthExplainActivity.class.getName(), explain.getComponent().getClassName());
        CardiovascularHealthExplainActivity e = Robolectric.buildActivity(CardiovascularHealthExplainActivity.class, explain).setup().get();
        assertEquals(String.valueOf(rd.health_index), ((TextView) e.findViewById(R.id.tvContent)).getText().toString());
    }

    /** A bar keeps its own colour after days without data: a night above 100 after six empty days is orange. */
    @Test
    public void barColourFollowsItsOwnNight() {
        Report2024Activity a = open(1, true);
        HeartWeekFragment wp = page(a, HeartWeekFragment.class);
        ReportCycle w = week(day);
        waitText(wp, R.id.tv1, w.health_quality.heart.average + "次/分钟");
        // The first night is rebuilt from its JSON so its other fields keep the server's values
        // while date and heart are changed.
        HealthStage sunday = JsonHelp.json2Bean(JsonHelp.toJson(w.health_quality.health_stage.get(0)), HealthStage.class);
        sunday.date = day.with(DayOfWeek.SUNDAY).toString();
        sunday.heart = 110;
        w.health_quality.health_stage = new ArrayList<>();
        w.health_quality.health_stage.add(sunday);
        // Calling getReportWeekSuccess directly replays a week answer that now holds only Sunday
        // at 110, leaving Monday to Saturday empty.
        a.getReportWeekSuccess(w);
        waitFor(() -> entries(wp, R.id.chart) == 1);
        IBarDataSet bars = ((BarChart) wp.requireView().findViewById(R.id.chart)).getBarData().getDataSetByIndex(0);
        // Sunday's getValue is 7, so its bar sits at x 6 even though it is the only entry in the
        // data set.
        assertEquals(6, (int) bars.getEntryForIndex(0).getX());
        assertEquals(0xFFF4A134, bars.getColor(0));
    }
}
