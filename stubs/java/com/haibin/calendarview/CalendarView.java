// Stand-in for huanghaibin's CalendarView (not served by any registry): a plain month grid (weeks start on
// Sunday) that keeps a range, the shown month and the multi-selected days. A tap on a day multi-selects it and
// calls OnCalendarMultiSelectListener (or its out-of-range method); a horizontal swipe shows the next/previous
// month within the range and calls OnMonthChangeListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Calendar> multiSelect = new ArrayList<>();
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private int year;
    private int month;
    private float downX;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarMultiSelectListener multiSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarMultiSelectListener {
        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);

        void onCalendarMultiSelectOutOfRange(Calendar calendar);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = key(minYear, minMonth, minDay);
        maxKey = key(maxYear, maxMonth, maxDay);
        invalidate();
    }

    /**
     * The day is ignored here and only its month is shown, where the library also uses the day.
     */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
    }

    public void putMultiSelect(Calendar calendar) {
        if (indexOf(calendar) < 0) multiSelect.add(calendar);
        invalidate();
    }

    public void clearMultiSelect() {
        multiSelect.clear();
        invalidate();
    }

    private void showMonth(int y, int m) {
        if (key(y, m, 31) < minKey || key(y, m, 1) > maxKey) return;
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private int indexOf(Calendar c) {
        for (int i = 0; i < multiSelect.size(); i++) {
            Calendar s = multiSelect.get(i);
            if (key(s.getYear(), s.getMonth(), s.getDay()) == key(c.getYear(), c.getMonth(), c.getDay())) return i;
        }
        return -1;
    }

    /** Day of the month shown in grid cell (row, col), or 0 for an empty cell. */
    private int dayAt(int row, int col) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int day = row * 7 + col - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        return day >= 1 && day <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 6f;
        paint.setTextSize(ch * 0.4f);
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                int day = dayAt(row, col);
                if (day == 0) continue;
                Calendar c = new Calendar();
                c.setYear(year);
                c.setMonth(month);
                c.setDay(day);
                float cx = col * cw + cw / 2, cy = row * ch + ch / 2;
                boolean selected = indexOf(c) >= 0;
                if (selected) {
                    paint.setColor(0xFF00A5CD);
                    canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, paint);
                }
                int k = key(year, month, day);
                paint.setColor(selected ? 0xFFFFFFFF : (k < minKey || k > maxKey ? 0xFFCCCCCC : 0xFF333333));
                canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - downX;
        if (Math.abs(dx) > getWidth() / 4f) {
            int m = month + (dx < 0 ? 1 : -1), y = year;
            if (m > 12) { m = 1; y++; }
            if (m < 1) { m = 12; y--; }
            showMonth(y, m);
            return true;
        }
        int day = dayAt(Math.min(5, (int) (event.getY() / (getHeight() / 6f))), Math.min(6, (int) (event.getX() / (getWidth() / 7f))));
        // With no multi-select listener a tap selects nothing here, while the library selects the
        // day whether or not a listener is set.
        if (day == 0 || multiSelectListener == null) return true;
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        int k = key(year, month, day);
        if (k < minKey || k > maxKey) {
            multiSelectListener.onCalendarMultiSelectOutOfRange(c);
            return true;
        }
        // A tap on a day already selected keeps it selected and reports it again, where the
        // library's multi-select tap removes it.
        putMultiSelect(c);
        // The size limit is fixed at Integer.MAX_VALUE, so onMultiSelectOutOfSize is never called,
        // while the library uses the limit set on the view.
        multiSelectListener.onCalendarMultiSelect(c, multiSelect.size(), Integer.MAX_VALUE);
        return true;
    }
}
