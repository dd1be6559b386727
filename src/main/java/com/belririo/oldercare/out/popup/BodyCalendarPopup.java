/*
 * Centered popup with a month calendar for picking a day no later than today. The constructor
 * normalises the requested date. onCreate builds the calendar, its selected day and three
 * decorators, and tapping a day moves the selection decorator, passes the day to the listener and
 * closes the popup. The month handler only logs. RxJava subscriptions collected through
 * addDisposable are disposed after dismissal.
 */
package com.belririo.oldercare.out.popup;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.ui.CustomerDecorator;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BodyCalendarPopup extends CenterPopupView {

    private MaterialCalendarView mCalendarView;            //背景日历控件
    private CustomerDecorator selectDecorator;          //选中日期的装饰器
    private CustomerDecorator unreadDecorator;          //未读报告装饰器
    private CustomerDecorator readDecorator;            //已读报告装饰器
    /**
     * Date strings in yyyy-MM-dd form, parsed into the unread decorator's days when onCreate runs.
     */
    private List<String> dateList = new ArrayList<>();
    private SimpleDateFormat sdf;                       //日期格式化
    private OnSelectDateListener mOnSelectDateListener; //选中事件
    private CompositeDisposable mCompositeDisposable;
    private String requestDate;

    /**
     * 选中日期后监听事件
     */
    public interface OnSelectDateListener {
        void onSelect(CalendarDay selectDate);
    }

    /**
     * requestDate must be non-null. Every dot becomes a dash so the yyyy-MM-dd formatter can parse
     * it, and an empty string is replaced with today in onCreate.
     */
    public BodyCalendarPopup(Context context, String requestDate, OnSelectDateListener mOnSelectDateListener) {
        super(context);
        if (requestDate.contains(".")) {
            this.requestDate = requestDate.replaceAll("\\.", "-");
        } else {
            this.requestDate = requestDate;
        }
        this.mOnSelectDateListener = mOnSelectDateListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCalendarView = findViewById(R.id.calendar_view);
        mCalendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy-MM", Locale.getDefault())));
        // sdf is created first so it is set even when a later parse fails; the month handling
        // below uses it outside this try.
        try {
            //初始化
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            //设置最大可选时间
            Calendar maxSelectCalendar = Calendar.getInstance();
            // The limit is today as of creation, so later days cannot be picked.
            mCalendarView.state()
                    .edit()
                    .setMaximumDate(CalendarDay.from(maxSelectCalendar))
                    .commit();

            //初始化未读报告日期集合
            List<CalendarDay> calendarDays = new ArrayList<>();
            for (int i = 0; i < dateList.size(); i++) {
                String dateStr = dateList.get(i);
                Date d = sdf.parse(dateStr);
                calendarDays.add(CalendarDay.from(d));
            }
            List<CalendarDay> selectDays = new ArrayList<>();
            // An empty request falls back to today, which becomes the selected day, the page shown
            // and the only day in the selection decorator.
            if (TextUtils.isEmpty(requestDate)) {
                requestDate = sdf.format(maxSelectCalendar.getTime());
            }
            selectDays.add(CalendarDay.from(sdf.parse(requestDate)));
            mCalendarView.setSelectedDate(sdf.parse(requestDate));
            mCalendarView.setCurrentDate(sdf.parse(requestDate));

            // 选中日期背景
            selectDecorator = new CustomerDecorator(ContextCompat.getDrawable(getContext(), R.mipmap.icon_decorator_select), selectDays);
            // 未读背景
            unreadDecorator = new CustomerDecorator(ContextCompat.getDrawable(getContext(), R.mipmap.icon_decorator_unread), calendarDays);
            // 已读背景
            List<CalendarDay> readDay = new ArrayList<>();
            readDecorator = new CustomerDecorator(ContextCompat.getDrawable(getContext(), R.mipmap.icon_decorator_readed), readDay);
            mCalendarView.addDecorators(unreadDecorator, readDecorator, selectDecorator);
            mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    // The selection decorator is moved and redrawn before the callback, and the
                    // popup closes whether or not a listener was given.
                    selectDecorator.setSelectDecorate(date);
                    widget.invalidateDecorators();
                    String dateStr = sdf.format(date.getDate());
                    if (mOnSelectDateListener != null) {
                        mOnSelectDateListener.onSelect(date);
                    }
                    BodyCalendarPopup.this.dismiss();
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                changeMonth(date, sdf);
            }
        });
        // Runs the month handler for the requested date's month; the listener above handles months
        // the user pages to.
        try {
            changeMonth(CalendarDay.from(sdf.parse(requestDate)), sdf);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
    }

    private void changeMonth(CalendarDay date, SimpleDateFormat format) {
        LogUtil.e("==calendar==changemonth" + date.toString());
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        clearDisposable();
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made after clearDisposable; the first call also creates it lazily.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // After dispose the container cannot be reused; addDisposable replaces it on its next
            // call.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_calendar;
    }

}
