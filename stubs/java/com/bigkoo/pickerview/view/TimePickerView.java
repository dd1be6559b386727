// Stand-in for Android-PickerView (not served by any registry): keeps the current date (kept within the range
// set on the builder) and hands it to OnTimeSelectListener on returnData().
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener,
                          Calendar startDate, Calendar endDate) {
        super(context, layoutRes);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        if (customListener != null) customListener.customLayout(contentView);
    }

    public void setDate(Calendar date) {
        long millis = date.getTimeInMillis();
        if (startDate != null) millis = Math.max(millis, startDate.getTimeInMillis());
        if (endDate != null) millis = Math.min(millis, endDate.getTimeInMillis());
        current.setTimeInMillis(millis);
    }

    public void returnData() {
        if (listener != null) listener.onTimeSelect(current.getTime(), contentView);
    }
}
