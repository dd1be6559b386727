/*
 * Robolectric test of the speaker button and the metric tips on the normal-mode heart and
 * breathing tab. Robolectric's text-to-speech shadow is told that the engine started and whether
 * Chinese is available. Each page's ivVoice is clicked, and the last spoken text is checked
 * against fields of the day, week and month reports. The second test removes Chinese support and
 * expects a failure toast instead of speech.
 */
package com.belririo.oldercare.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.report3.Report2024Activity;
import com.belririo.oldercare.activity.one.report3.nomral.NBreatheDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NBreatheWeekFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartDayFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartMonthFragment;
import com.belririo.oldercare.activity.one.report3.nomral.NHeartWeekFragment;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.out.popup.TipBottomPopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class ReportVoiceTest extends ReportDetailBase {
    @Override
    String phone() {
        return "13900001005";
    }

    /** Each page's speaker reads its own section: the heart and breathing pages of the normal mode included. */
    @Test
    public void speakerReadsThePagesSectionAndRowsExplainTheirMetric() {
        // The shadow reports Chinese as available, so the pages can speak instead of taking the
        // failure path tested below.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        // Tab 1 in normal mode holds the heart and breathing pages.
        Report2024Activity a = open(1, false);
        // This must follow open, because it signals the last TextToSpeech instance created, which
        // is the one the activity built.
        engineStarted();
        ReportDay rd = dayReport(day);
        ReportCycle w = week(day);
        ReportCycle m = month(day);
        NHeartMonthFragment mp = page(a, NHeartMonthFragment.class);
        // Both waits make sure the month and week reports are shown before any speaker is pressed.
        waitText(mp, R.id.tv1, m.health_quality.heart.average + "次/分钟");
        waitText(page(a, NHeartWeekFragment.class), R.id.tv1, w.health_quality.heart.average + "次/分钟");

        String heartDay = spoken(page(a, NHeartDayFragment.class));
        // The cast to float makes the expected text use float formatting, so an index of 85 is
        // expected as 85.0.
        assertTrue(heartDay, heartDay.startsWith("心脏健康状态") && heartDay.contains("，心血管健康指数" + (float) rd.health_index + "，"));
        String heartWeek = spoken(page(a, NHeartWeekFragment.class));
        assertTrue(heartWeek, heartWeek.startsWith("心脏健康状态") && heartWeek.contains("，平均心血管健康指数" + (float) w.health_index + "，"));
        assertTrue(spoken(mp).endsWith(m.health_quality.heart.analysis + "。" + m.health_quality.heart.advice));
        assertTrue(spoken(page(a, NBreatheDayFragment.class)).endsWith("AHI" + rd.breath.ahi + "。" + rd.breath.analysis + "。" + rd.breath.advice));
        assertTrue(spoken(page(a, NBreatheWeekFragment.class)).contains("平均AHI" + w.health_quality.breath.ahi + "。" + w.health_quality.breath.analysis));

        // Tapping the first metric row opens a bottom tip whose title and content name that metric
        // and the night's value.
        click(page(a, NHeartDayFragment.class), R.id.llItem0);
        View tip = find(decor(a), TipBottomPopup.class::isInstance);
        assertEquals("晨脉", ((TextView) tip.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(String.valueOf(rd.heart.morning_pulse), ((TextView) tip.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void withoutAChineseVoiceItSaysSo() {
        // reset clears the language availability set by other tests, so Chinese counts as
        // unavailable here.
        ShadowTextToSpeech.reset();
        Report2024Activity a = open(1, false);
        engineStarted();
        ReportDay rd = dayReport(day);
        NHeartDayFragment d = page(a, NHeartDayFragment.class);
        waitText(d, R.id.tv1, rd.heart.average + "次/分钟");
        click(d, R.id.ivVoice);
        assertEquals("语音播放失败", ShadowToast.getTextOfLatestToast());
    }

    /** The speech engine has started (Robolectric's engine never reports it by itself). */
    private static void engineStarted() {
        // The init listener is called by hand with SUCCESS, because the engine only counts as
        // ready once onInit has run.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static String spoken(Fragment page) {
        click(page, R.id.ivVoice);
        // Only the most recent utterance is kept, so each call reads just the page that was
        // clicked.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
