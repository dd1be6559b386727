package com.belririo.oldercare.out.ui;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Puts the given drawable behind every day in its set.
 */
public class CustomerDecorator implements DayViewDecorator {
    private final Drawable drawable;
    private final HashSet<CalendarDay> dates;

    public CustomerDecorator(Drawable drawable, Collection<CalendarDay> dates) {
        this.drawable = drawable;
        this.dates = new HashSet<>(dates);
    }

    /**
     * Adds the days given as strings in the format's pattern; unparsable ones are skipped.
     */
    public void addAll(List<String> list, SimpleDateFormat format) {
        for (String s : list) {
            try {
                dates.add(CalendarDay.from(format.parse(s)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The set becomes just this day (the selected one).
     */
    public void setSelectDecorate(CalendarDay day) {
        dates.clear();
        dates.add(day);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
