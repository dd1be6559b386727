/*
 * Records body measurements on UserBodyInfoSetActivity through DiaryBase's helpers, then reads
 * back what the fake server stored, including the status the screen worked out. Each ruler starts
 * at a default for its type and drag moves it by whole units, so each expected value is the
 * default plus the drag: type 4 starts at 110/70, and a drag of 40 on the first ruler saves
 * 150/70. clockAt fixes the Joda clock at noon, which is why the saved times read 12:00:00. The
 * first test then edits and deletes the entry through the blood-pressure day page; the second
 * records one value in each range.
 */
package com.belririo.oldercare.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.user.bloodpressure.BloodPressureActivity;
import com.belririo.oldercare.activity.one.user.UserBodyInfoSetActivity;
import com.belririo.oldercare.activity.one.user.bloodpressure.fragment.BloodPressureDayFragment;
import com.belririo.oldercare.model.user.UserBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/** Record, edit and delete a measurement (UserBodyInfoSetActivity) and the status the screen computes. */
public class BodyRecordTest extends DiaryBase {

    @Test
    public void aMeasurementIsRecordedThenEditedOnItsOwnDayThenDeleted() throws Exception {
        user = signIn("13900015101");
        clockAt(LocalDate.of(2025, 4, 1));
        // Dragging the systolic ruler 40 units leftwards from 110 gives 150/70, which the screen
        // marks high (status 1).
        UserBodyInfoSetActivity screen = record(4, s -> drag(s, R.id.scaleView, 40, 1));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The screen closes about a second after the toast, so the main looper is run forward by
        // that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        UserBody saved = server.diary(user.id).get(0);
        // The date and time come from the fixed clock, and status 1 shows in the day list as the
        // high label.
        assertEquals("2025-04-01 12:00:00 150/70 1", saved.date + " " + saved.time + " " + saved.value + " " + saved.status);

        clockAt(LocalDate.of(2025, 4, 3));
        FragmentActivity diary = diary(BloodPressureActivity.class);
        BloodPressureDayFragment day = tab(diary, 0, BloodPressureDayFragment.class);
        // On 3 April the day page lists nothing, and it shows its empty view in place of the data
        // view.
        assertEquals(List.of(), rows(day, 0));
        waitFor(() -> day.requireView().findViewById(R.id.llData).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, day.requireView().findViewById(R.id.llNoData).getVisibility());
        // The calendar turns back to 1 April, and the one reading appears there.
        pickDay(day, LocalDate.of(2025, 4, 1));
        assertEquals(List.of("12:00 150/70 mmHg 偏高"), rows(day, 1));

        // Tapping the row starts the editor with that entry, so its delete button shows.
        day.requireView().findViewById(R.id.parent).performClick();
        UserBodyInfoSetActivity editor = start(UserBodyInfoSetActivity.class, shadowOf(diary).getNextStartedActivity());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tvDelete).getVisibility());
        // Dragging 30 units back gives 120/70, which is saved as normal (status 0).
        drag(editor, R.id.scaleView, -30, 1);
        // The time picker gives the time back as HH:mm.
        editor.findViewById(R.id.llSetTime).performClick();
        // The time popup is opened and confirmed without a change, so the time stays 12:00.
        idle();
        last(editor, R.id.tvConfirm).performClick();
        assertEquals("12:00", ((TextView) editor.findViewById(R.id.tvTime)).getText().toString());
        confirm(editor, R.id.tvConfirm);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        saved = server.diary(user.id).get(0);
        assertEquals("2025-04-01 12:00:00 120/70 0", saved.date + " " + saved.time + " " + saved.value + " " + saved.status);

        // Reopening with the saved entry edits it again, this time to delete it; opened with no
        // entry, the same screen hides delete.
        UserBodyInfoSetActivity remover = open(4, saved);
        remover.findViewById(R.id.tvDelete).performClick();
        confirm(remover, R.id.tvConfirm);
        assertEquals("记录已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), server.diary(user.id));
        assertEquals(View.GONE, open(4, null).findViewById(R.id.tvDelete).getVisibility());
    }

    @Test
    public void eachTypeGetsTheStatusOfItsRanges() {
        user = signIn("13900015102");
        // Defaults are 7.0 fasting sugar, 56.5 for type 2, 98.0 for oxygen, 110/70 for pressure
        // and 36.5 for oral temperature; each drag or choice below moves one of them across a
        // bound, and the server list keeps this order.
        record(1, s -> { });
        record(1, s -> drag(s, R.id.scaleView, -3, 10));
        record(1, s -> choose(s, 1));
        record(1, s -> { choose(s, 1, 1); drag(s, R.id.scaleView, -6, 10); });
        record(2, s -> { });
        record(3, s -> { });
        record(3, s -> drag(s, R.id.scaleView, -4, 10));
        record(4, s -> { });
        record(4, s -> drag(s, R.id.scaleView2, -15, 10));
        record(4, s -> { drag(s, R.id.scaleView, 40, 1); drag(s, R.id.scaleView2, -15, 10); });
        record(4, s -> drag(s, R.id.scaleView2, 25, 10));
        record(5, s -> { });
        record(5, s -> drag(s, R.id.scaleView, 0.9, 10));
        // Moving the site picker up one row gives rectal, where 36.5 already counts as low; moving
        // it down one row and adding 0.6 gives armpit at 37.1, which counts as high.
        record(5, s -> choose(s, -1));
        record(5, s -> { choose(s, 1); drag(s, R.id.scaleView, 0.6, 10); });
        // 2 h after a meal has no lower bound; high blood pressure is tested before low.
        assertEquals(List.of("1:7.0空腹=1", "1:4.0空腹=-1", "1:7.0餐后1小时=0", "1:1.0餐后2小时=0", "2:56.5=0", "3:98.0=0", "3:94.0=-1",
                "4:110/70=0", "4:110/55=-1", "4:150/55=1", "4:110/95=1", "5:36.5口腔=0", "5:37.4口腔=1", "5:36.5直肠=-1", "5:37.1腋下=1"),
                server.diary(user.id).stream().map(b -> b.type + ":" + b.value + (b.note == null ? "" : b.note) + "=" + b.status)
                        .collect(Collectors.toList()));
    }
}
