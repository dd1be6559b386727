/*
 * Robolectric test of the 30-day trend pages on the home tab of MainActivity, against the live Api
 * backend. Each test signs in, binds the sample bed, opens the screen and waits for the sleep
 * grade. It then fetches the same trend through Api.getTrend for yesterday and compares page
 * texts, strip columns, chart axes and day cards with it. Bindings and care links made by a test
 * are undone by the cleanup runnables after the activity is torn down, and the last test walks the
 * carer's selector through self, a cared person with data and one without.
 */
package com.belririo.oldercare.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.fragment.main.MainFragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendBreathe2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendHeart2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendPressure2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendSleep2Fragment;
import com.belririo.oldercare.activity.one.fragment.main.trend.TrendSnore2Fragment;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.common.Tool;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.trend.TrendSleepDetail;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.viewmodel.TrendViewModel;
import com.github.mikephil.charting.charts.LineChart;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The 30-day trend pages of the home tab (MainActivity → MainFragment's pager), against the backend stand-in. */
public class TrendTest extends AppTest {
    /** The sample bed whose nights the server holds. */
    private static final String BED = "KSPSBED00000001";
    /**
     * Computed once when the class loads, so every request in a run asks for the same day even
     * across midnight.
     */
    private static final DateTime YESTERDAY = DateTime.now().minusDays(1);

    /**
     * Undo steps recorded while a test runs, executed in insertion order after it ends.
     */
    private final List<Runnable> cleanup = new ArrayList<>();
    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    @After
    public void release() {
        // The activity is torn down before cleanup, so the bindings are removed only after the
        // screen that used them is gone.
        if (screen != null) screen.pause().stop().destroy();
        cleanup.forEach(Runnable::run);
    }

    private void open() {
        // setup drives the activity through create, start and resume and makes it visible, so the
        // fragments have views.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
    }

    private void bind(int userId, String bed) {
        AddBindRequest b = new AddBindRequest();
        b.user_id = userId;
        b.device_id = bed;
        // The add must answer 200. The matching delete is queued only after that, so a failed add
        // never schedules an unbind.
        assertEquals(200, Api.getInstance().addBind(b).blockingFirst().code);
        DeleteBindRequest d = new DeleteBindRequest();
        d.user_id = userId;
        d.device_id = bed;
        cleanup.add(() -> Api.getInstance().deleteBindBed(d).blockingFirst());
    }

    /** Signs in with the sample bed bound, opens the home tab and waits for the trend; returns the server's answer. */
    private TrendCycle openWithBed(String phone) {
        UserInfo u = signIn(phone);
        bind(u.id, BED);
        open();
        // A non-empty sleep grade is the signal that the trend has reached the pages.
        waitFor(() -> !text(page(TrendSleep2Fragment.class), R.id.tvGrade).isEmpty());
        // The trend is fetched again for yesterday, the same day the screen shows, to give the
        // expected values.
        return Api.getInstance().getTrend(u.id, YESTERDAY.toString("yyyy-MM-dd")).blockingFirst().data;
    }

    private Fragment home() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return f;
        }
        throw new AssertionError("no home tab");
    }

    private View page(Class<? extends Fragment> type) {
        // The trend pages live in the home fragment's child fragment manager, not in the
        // activity's.
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static boolean shown(View in, int id) {
        return in.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a day column of a page's strip, as the user does. */
    private static void tap(View page, int strip, int position) {
        RecyclerView rv = page.findViewById(strip);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("column " + position + " not laid out", holder);
        // The click goes to the column's parent view, where the strip's item click is handled.
        holder.itemView.findViewById(R.id.parent).performClick();
        waitFor(() -> true);
    }

    private static String tip(TrendCycle t, String key) {
        // tips is a JSON string of day counts; a count of 3 gives 有3天. A missing key gives null,
        // which is concatenated as text.
        return "有" + JSONObject.parseObject(t.tips).getInteger(key) + "天";
    }

    private static HealthStage day(TrendCycle t, int daysAgo) {
        List<HealthStage> stages = t.health_quality.health_stage;
        // Stages run from oldest to newest, so daysAgo 0 is the last stage (yesterday). With 30
        // stages, daysAgo 1 is index 28.
        return stages.get(stages.size() - 1 - daysAgo);
    }

    @Test
    public void sleepTrendShowsTheNightsAverages() {
        TrendCycle t = openWithBed("13900009001");
        View sleep = page(TrendSleep2Fragment.class);
        assertEquals(String.valueOf(t.sleep_balance_index), text(sleep, R.id.tvGrade));
        assertEquals(t.start_sleep_time.substring(0, 5), text(sleep, R.id.tvAvgSleepStart));
        assertEquals(t.end_sleep_time.substring(0, 5), text(sleep, R.id.tvAvgSleepEnd));
        assertEquals(tip(t, "bed_later") + "较晚", text(sleep, R.id.tvAvgSleepStartData));
        // Times out of bed a night (the leave list, as the report pages count it) and the minutes out of bed.
        TrendSleepDetail detail = t.sleep_quality.sleep_detail;
        assertEquals(detail.out_bed_list.size() + "次", text(sleep, R.id.tvAvgLeave));
        assertEquals(detail.out_bed_stage.duration + "分钟", text(sleep, R.id.tvAvgLeaveLength));
        // 30 day columns and the average column, which the card shows first.
        assertEquals(31, ((RecyclerView) sleep.findViewById(R.id.rvSleep)).getAdapter().getItemCount());
        assertTrue(shown(sleep, R.id.llSelect));
        // Before any tap, the selection card shows the average column, so its start time equals
        // the average start time.
        assertEquals(text(sleep, R.id.tvAvgSleepStart), text(sleep, R.id.tvSelectStart));
    }

    @Test
    public void heartAndBreathTrendsShowTheCycle() {
        TrendCycle t = openWithBed("13900009002");
        View heart = page(TrendHeart2Fragment.class);
        assertEquals(31, ((RecyclerView) heart.findViewById(R.id.rvCandle)).getAdapter().getItemCount());
        // The analysis is indented with two full-width spaces.
        assertEquals("　　" + t.health_quality.heart.analysis, text(heart, R.id.tv0));
        assertEquals(t.health_quality.heart.average + "次/分钟", text(heart, R.id.tvAvg3));
        assertEquals(tip(t, "high_heart"), text(heart, R.id.tvHigh));
        assertEquals(tip(t, "low_heart"), text(heart, R.id.tvLow));
        View breath = page(TrendBreathe2Fragment.class);
        assertEquals(t.health_quality.breath.average + "次/分钟", text(breath, R.id.tvAvg3));
        assertEquals(tip(t, "high_breath"), text(breath, R.id.tvHigh));
        assertEquals(tip(t, "low_breath"), text(breath, R.id.tvLow));
    }

    @Test
    public void pressureTrendShowsTheCycle() {
        TrendCycle t = openWithBed("13900009003");
        View pressure = page(TrendPressure2Fragment.class);
        assertEquals("　　" + t.health_quality.blood_pressure_analysis, text(pressure, R.id.tv0));
        // Pressure averages are shown as systolic/diastolic, for example 120/80.
        assertEquals(t.health_quality.systolic_pressure.average + "/" + t.health_quality.diastolic_pressure.average,
                text(pressure, R.id.tvAvg3));
        JSONObject tips = JSONObject.parseObject(t.tips);
        assertEquals("有" + tips.getInteger("high_systolic_pressure") + "天出现偏高，有" + tips.getInteger("low_systolic_pressure")
                + "天出现偏低", text(pressure, R.id.tvHigh));
        assertEquals("有" + tips.getInteger("high_diastolic_pressure") + "天出现偏高，有" + tips.getInteger("low_diastolic_pressure")
                + "天出现偏低", text(pressure, R.id.tvLow));
    }

    @Test
    public void snoreTrendEndsWithTheAverageNight() {
        TrendCycle t = openWithBed("13900009004");
        View snore = page(TrendSnore2Fragment.class);
        int sum = 0;
        int nights = 0;
        // Every stage adds its snoring, but only stages with a heart rate above 0 count as nights.
        // A sum of 50 over 4 nights gives 12.5, rounded to 13.
        for (HealthStage s : t.health_quality.health_stage) {
            sum += s.snore;
            nights += s.heart > 0 ? 1 : 0;
        }
        assertEquals(Math.round(sum / (float) nights) + "次", text(snore, R.id.tvAvg1));
        RecyclerView rv = snore.findViewById(R.id.rvCandle);
        // Column 30 is the 31st, the extra one after the 30 days, which carries a label instead of
        // a date.
        assertEquals("预测", text(rv.findViewHolderForAdapterPosition(30).itemView, R.id.tvDate));
        assertEquals(tip(t, "high_snore"), text(snore, R.id.tvHigh));
        assertEquals(tip(t, "normal_snore"), text(snore, R.id.tvLow));
    }

    @Test
    public void tappingADayShowsItsValues() {
        TrendCycle t = openWithBed("13900009005");
        HealthStage last = day(t, 0);
        HealthStage before = day(t, 1);
        View sleep = page(TrendSleep2Fragment.class);
        // Position 29 of the sleep strip is expected to show sleep_stage index 30, the last night.
        tap(sleep, R.id.rvSleep, 29);
        assertEquals(t.sleep_quality.sleep_stage.get(30).bed_time.substring(11, 16), text(sleep, R.id.tvSelectStart));
        assertTrue(shown(sleep, R.id.llNoPre1));

        View heart = page(TrendHeart2Fragment.class);
        tap(heart, R.id.rvCandle, 29);
        assertEquals(last.highest_heart + "次/分钟", text(heart, R.id.tvAvg1));
        assertEquals(last.lowest_heart + "次/分钟", text(heart, R.id.tvAvg2));
        assertEquals(last.heart + "次/分钟", text(heart, R.id.tvAvg3));
        // A previous day with heart 0 has no reading, and the card shows -- for it.
        assertEquals((before.heart == 0 ? "--" : before.heart) + "次/分钟", text(heart, R.id.tvAvg4));
        heart.findViewById(R.id.ivPopClose).performClick();
        assertTrue("the close icon hides the heart day card", !shown(heart, R.id.llSelect));

        View breath = page(TrendBreathe2Fragment.class);
        tap(breath, R.id.rvCandle, 29);
        assertEquals(last.breath + "次/分钟", text(breath, R.id.tvAvg3));

        View pressure = page(TrendPressure2Fragment.class);
        tap(pressure, R.id.rvCandle, 29);
        assertEquals(last.highest_systolic_pressure + "/" + last.highest_diastolic_pressure, text(pressure, R.id.tvAvg1));
        assertEquals(last.systolic_pressure + "/" + last.diastolic_pressure, text(pressure, R.id.tvAvg3));

        View snore = page(TrendSnore2Fragment.class);
        tap(snore, R.id.rvCandle, 29);
        assertEquals(last.snore + "次", text(snore, R.id.tvAvg1));
    }

    /** The axis of each candle page takes in every reported day, the last one (yesterday) too. */
    @Test
    public void candleRangesTakeInTheLastDay() {
        TrendCycle t = openWithBed("13900009006");
        // The last day's peaks are raised on the fetched object, which is then pushed to the
        // shared view model so the pages redraw from it.
        day(t, 0).highest_heart = 135;
        day(t, 0).highest_breath = 30;
        day(t, 0).highest_systolic_pressure = 170;
        // setValue is allowed here because Robolectric tests run on the main thread.
        new ViewModelProvider(activity).get(TrendViewModel.class).getTrendCycle().setValue(t);
        waitFor(() -> true);
        // Each axis maximum must reach the raised peak: 140 for a heart peak of 135, 31 for a
        // breathing peak of 30, and 170 for a pressure peak of 170.
        assertEquals(140f, ((LineChart) page(TrendHeart2Fragment.class).findViewById(R.id.chart)).getAxisLeft().mAxisMaximum, 0f);
        assertEquals(31f, ((LineChart) page(TrendBreathe2Fragment.class).findViewById(R.id.chart)).getAxisLeft().mAxisMaximum, 0f);
        assertEquals("20", text(page(TrendBreathe2Fragment.class), R.id.tvLimit1));
        assertEquals(170f, ((LineChart) page(TrendPressure2Fragment.class).findViewById(R.id.chart)).getAxisLeft().mAxisMaximum, 0f);
    }

    /**
     * A carer whose own new bed has no nights yet, caring for a person on the sample bed and for a person without one:
     * their own empty trend (placeholders dated up to yesterday, the cache cleared), the cared person's trend, the
     * example trend for a cared person without reports, and back to the empty trend with no day card left over.
     */
    @Test
    public void noDataShowsEmptyDaysAndExampleForCaredPeople() {
        // The mother's account exists first so she can be added by id. The carer signs in last and
        // is the user the home tab opens for.
        UserInfo mother = signIn("13900009008");
        UserInfo carer = signIn("13900009007");
        // The carer's own bed is new and has no nights, which gives the empty trend.
        bind(carer.id, "KSPSBED00000097");
        Map<String, Object> add = new HashMap<>();
        add.put("user_id", carer.id);
        // This care link goes through the sample bed's device id, so the person on that bed, noted
        // as 爸爸, has reports.
        add.put("device_id", BED);
        add.put("user_note", "爸爸");
        assertEquals(200, Api.getInstance().addCare(add).blockingFirst().code);
        add = new HashMap<>();
        add.put("user_id", carer.id);
        add.put("cared_id", mother.id);
        add.put("user_note", "妈妈");
        assertEquals(200, Api.getInstance().addCare(add).blockingFirst().code);
        // Each entry of the first listing is accepted by setting status 1. The second listing,
        // with 1 as the last argument, gives the links to remove after the test.
        for (com.belririo.oldercare.model.care.CareListInfo c : Api.getInstance().getCareList(carer.id, 1, 1, 0).blockingFirst().data) {
            Map<String, Object> accept = new HashMap<>();
            accept.put("id", c.id);
            accept.put("status", 1);
            Api.getInstance().updateCare(accept).blockingFirst();
        }
        List<com.belririo.oldercare.model.care.CareListInfo> cared = Api.getInstance().getCareList(carer.id, 1, 1, 1).blockingFirst().data;
        for (com.belririo.oldercare.model.care.CareListInfo c : cared) {
            Map<String, Object> delete = new HashMap<>();
            delete.put("id", c.id);
            cleanup.add(() -> Api.getInstance().deleteCare(delete).blockingFirst());
        }
        // The first accepted link is taken to be the person on the sample bed.
        int father = cared.get(0).user_id;
        TrendCycle fathers = Api.getInstance().getTrend(father, YESTERDAY.toString("yyyy-MM-dd")).blockingFirst().data;
        // A trend cached from an earlier session.
        UserDataCache.getInstance().setTrendCycle(fathers);

        open();
        View tab = home().requireView();
        // The wait holds until the cache is cleared and the next button carries the first cared
        // person's note.
        waitFor(() -> UserDataCache.getInstance().getTrendCycle() == null && "爸爸".equals(text(tab, R.id.tvNext)));
        View sleep = page(TrendSleep2Fragment.class);
        View heart = page(TrendHeart2Fragment.class);
        assertEquals("", text(sleep, R.id.tvGrade));
        RecyclerView candles = heart.findViewById(R.id.rvCandle);
        // With no data the strip has only the 30 day columns and no average column, and the last
        // of them is dated yesterday.
        assertEquals(30, candles.getAdapter().getItemCount());
        assertEquals(YESTERDAY.toString("MM/dd"), text(candles.findViewHolderForAdapterPosition(29).itemView, R.id.tvDate));
        RecyclerView snores = page(TrendSnore2Fragment.class).findViewById(R.id.rvCandle);
        // The snore strip still has its 31st column, but without data it is dated yesterday.
        assertEquals(YESTERDAY.toString("MM/dd"), text(snores.findViewHolderForAdapterPosition(30).itemView, R.id.tvDate));
        assertTrue(!shown(sleep, R.id.ivExample));

        // The next button moves the selection to the person on the sample bed. That trend is shown
        // and also written to the cache, compared here as JSON.
        tab.findViewById(R.id.tvNext).performClick();
        waitFor(() -> String.valueOf(fathers.sleep_balance_index).equals(text(sleep, R.id.tvGrade)));
        assertEquals(fathers.health_quality.heart.average + "次/分钟", text(heart, R.id.tvAvg3));
        assertEquals(JsonHelp.toJson(fathers), JsonHelp.toJson(UserDataCache.getInstance().getTrendCycle()));

        // The next person has no reports, so every page shows the example trend with its example
        // badge.
        tab.findViewById(R.id.tvNext).performClick();
        waitFor(() -> shown(sleep, R.id.ivExample));
        assertEquals("妈妈", text(tab, R.id.tvSelect));
        assertEquals(String.valueOf(Tool.getExampleTrend().sleep_balance_index), text(sleep, R.id.tvGrade));
        assertTrue(shown(page(TrendPressure2Fragment.class), R.id.ivExample));

        // The selection wraps back to the carer's own empty trend, and no page may keep a day card
        // open from before.
        tab.findViewById(R.id.tvNext).performClick();
        waitFor(() -> !shown(sleep, R.id.ivExample));
        assertEquals("本人", text(tab, R.id.tvSelect));
        assertEquals("", text(sleep, R.id.tvGrade));
        for (Class<? extends Fragment> p : List.of(TrendSleep2Fragment.class, TrendHeart2Fragment.class,
                TrendBreathe2Fragment.class, TrendPressure2Fragment.class, TrendSnore2Fragment.class)) {
            assertTrue(p.getSimpleName() + " keeps a day card", !shown(page(p), R.id.llSelect));
        }
    }
}
