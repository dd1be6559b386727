// Stand-in for huanghaibin's CalendarView (not served by any registry): the day after / before a calendar day.
package com.haibin.calendarview;

public final class CalendarUtil {
    public static Calendar getNextCalendar(Calendar calendar) {
        return addDays(calendar, 1);
    }

    public static Calendar getPreCalendar(Calendar calendar) {
        return addDays(calendar, -1);
    }

    static Calendar addDays(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        Calendar result = new Calendar();
        result.setYear(c.get(java.util.Calendar.YEAR));
        result.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        result.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return result;
    }
}
