/*
 * Lets the user pick a whole Monday-to-Sunday week in a centred calendar that ends at leastDay.
 * onCreate scrolls to the week that contains end, or to today when end is null, and highlights all
 * seven days with multi-select. Tapping any day clears that highlight, works out that week's
 * Monday and Sunday and passes both to the listener, then dismisses. setWeekEnd moves an already
 * built popup to another week, and the month header follows scrolling.
 */
package com.belririo.oldercare.out.popup;

import android.content.Context;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.belririo.oldercare.R;
import com.lxj.xpopup.core.CenterPopupView;

import org.joda.time.DateTime;

public class WeekCalendarPopup extends CenterPopupView {

    CalendarView calendarView;
    TextView selectMonth;

    /**
     * Holds the year, the 1-based month and the day of the week to show; -1 in the first slot
     * means no target, so today's week is used.
     */
    int[] scrollWeeks= {
            -1,-1,-1
    };
    DateTime end;
    /**
     * The last selectable day. onCreate reads it for the range and the header, so it must be
     * non-null.
     */
    DateTime leastDay;

    public WeekCalendarPopup(Context context, DateTime end,DateTime leastDay,OnSelectDateListener listener) {
        super(context);
        this.end = end;
        this.leastDay = leastDay;
        this.listener = listener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_week_calendar;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (end != null){
            scrollWeeks[0] = end.getYear();
            scrollWeeks[1] = end.getMonthOfYear();
            scrollWeeks[2] = end.getDayOfMonth();
        }

        selectMonth = findViewById(R.id.select_month);
        calendarView = findViewById(R.id.calendarView);
        // Days after leastDay fall outside the range and cannot be picked.
        calendarView.setRange(2020,1,1,leastDay.getYear(),leastDay.getMonthOfYear(),leastDay.getDayOfMonth());
        selectMonth.setText(leastDay.getYear()+"年"+leastDay.getMonthOfYear()+"月");
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                selectMonth.setText(year+"年"+month+"月");
            }
        });


        if (scrollWeeks[0] != -1) {
            calendarView.scrollToCalendar(scrollWeeks[0],scrollWeeks[1],scrollWeeks[2]);
            // Highlights the whole week around the target day, not just the day itself.
            setMultiCalendarView(calendarView,setCalendar(scrollWeeks[0],scrollWeeks[1],scrollWeeks[2]));
        } else {
            setMultiCalendarView(calendarView, getCurrentCalendar());
        }

        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelect(Calendar calendar, int Cur, int Max) {
                // The old highlight is cleared first, and the popup closes only when a listener
                // exists to receive the week.
                calendarView.clearMultiSelect();
                scrollWeeks[0] = calendar.getYear();
                scrollWeeks[1] = calendar.getMonth();
                scrollWeeks[2] = calendar.getDay();
                Calendar start = getWeekStart(calendar);
                Calendar end = getWeekEnd(calendar);
                if (listener != null) {
                    listener.onSelect(start,end);
                    dismiss();
                }
            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
            }

            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
            }
        });
    }
    /**
     * Uses selectMonth and calendarView, so it only works after onCreate has built the views.
     */
    public void setWeekEnd(DateTime end) {
        this.end = end;
        selectMonth.setText(end.getYear()+"年"+end.getMonthOfYear()+"月");
        if (end != null){
            scrollWeeks[0] = end.getYear();
            scrollWeeks[1] = end.getMonthOfYear();
            scrollWeeks[2] = end.getDayOfMonth();
        }
        if (scrollWeeks[0] != -1) {
            calendarView.scrollToCalendar(scrollWeeks[0],scrollWeeks[1],scrollWeeks[2]);
            setMultiCalendarView(calendarView,setCalendar(scrollWeeks[0],scrollWeeks[1],scrollWeeks[2]));
        } else {
            setMultiCalendarView(calendarView, getCurrentCalendar());
        }
    }

    private Calendar setCalendar(int year,int month,int day){
        Calendar calendar = new Calendar();
        calendar.setDay(day);
        calendar.setMonth(month);
        calendar.setYear(year);
        return calendar;
    }

    /**
     * java.util.Calendar months are 0-based, hence the +1 for the library's 1-based month.
     */
    private Calendar getCurrentCalendar() {//获取今天的年月日
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        Calendar calendar2 = new Calendar();
        calendar2.setDay(calendar1.get(java.util.Calendar.DATE));
        calendar2.setMonth(calendar1.get(java.util.Calendar.MONTH)+1);
        calendar2.setYear(calendar1.get(java.util.Calendar.YEAR));
        return calendar2;
    }

    /**
     * DAY_OF_WEEK minus one gives Sunday 0 through Saturday 6, and Sunday is remapped to 7, so
     * Monday is 1. For a Wednesday (3) the first loop adds the 4 days from Thursday to Sunday and
     * the second adds Tuesday and Monday, so with the day itself all 7 days are selected. The time
     * is fixed at noon.
     */
    private void setMultiCalendarView(CalendarView view, Calendar calendar) {//选择周
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.set(calendar.getYear(),calendar.getMonth()-1,calendar.getDay(),12,0,0);
        int week = calendar1.get(java.util.Calendar.DAY_OF_WEEK) -1;
        if (week == 0) {//周日按一周的第7天算,以周一为一周第一天
            week = 7;
        }
        view.putMultiSelect(calendar);
        Calendar temp = calendar;
        for (int i = week;i<7;i++) {
            view.putMultiSelect(CalendarUtil.getNextCalendar(temp));
            temp = CalendarUtil.getNextCalendar(temp);
        }

        temp = calendar;
        for (int i = week-1;i>0;i--) {
            view.putMultiSelect(CalendarUtil.getPreCalendar(temp));
            temp = CalendarUtil.getPreCalendar(temp);
        }
    }

    /**
     * Steps forward 7 minus weekday days: a Wednesday takes 4 steps to reach Sunday, and a Sunday
     * is returned unchanged.
     */
    private Calendar getWeekEnd(Calendar calendar){//得到周日
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.set(calendar.getYear(),calendar.getMonth()-1,calendar.getDay(),12,0,0);
        int week = calendar1.get(java.util.Calendar.DAY_OF_WEEK) -1;
        if (week == 0) {
            week = 7;
        }
        for (int i = week;i<7;i++) {
            calendar = CalendarUtil.getNextCalendar(calendar);
        }
        return calendar;
    }
    /**
     * Steps back weekday minus 1 days: a Wednesday takes 2 steps to reach Monday, and a Monday is
     * returned unchanged.
     */
    private Calendar getWeekStart(Calendar calendar) {//得到周一
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.set(calendar.getYear(),calendar.getMonth()-1,calendar.getDay(),12,0,0);
        int week = calendar1.get(java.util.Calendar.DAY_OF_WEEK) -1;
        if (week == 0) {
            week = 7;
        }
        for (int i = week-1;i>0;i--) {
            calendar = CalendarUtil.getPreCalendar(calendar);
        }
        return calendar;
    }
    private OnSelectDateListener listener;
    /**
     * start is the Monday and end is the Sunday of the tapped day's week, both inclusive.
     */
    public interface OnSelectDateListener{
        void onSelect(Calendar start,Calendar end);
    }

}
