/*
 * Shows a centred month calendar for one person where only days up to yesterday can be picked.
 * Days with reports not yet read, days already read from the cache and the chosen day each get
 * their own decorator. onCreate normalises the requested date, builds the three decorators and
 * asks for that month's report list. Each later month swipe asks again, and each reply adds its
 * unread dates to the unread decorator. Read dates are applied in doAfterShow, picking a day hands
 * it to the listener and closes the popup, and pending requests are disposed in doAfterDismiss.
 */
package com.belririo.oldercare.out.popup;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.out.ui.CustomerDecorator;
import com.belririo.oldercare.util.JsonHelp;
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
import java.util.List;
import java.util.Locale;

public class CareCalendarPopup extends CenterPopupView {

    private MaterialCalendarView mCalendarView;
    /**
     * Identifies whose report list is requested and whose read dates are fetched from
     * UserDataCache.
     */
    private int peopleId = -1;
    /**
     * Kept in yyyy-MM-dd form because every parse in onCreate and the first changeMonth call go
     * through sdf with that pattern.
     */
    private String requestDate;
    private OnSelectDateListener mOnSelectDateListener;
    /**
     * Dates with reports that are not in readedList. It is still empty when onCreate runs, so the
     * unread decorator starts with no days until a month reply arrives.
     */
    private List<String> dateList = new ArrayList();
    private CustomerDecorator selectDecorator;
    /**
     * Created in onCreate, and both doAfterShow and changeMonth use it, so they depend on onCreate
     * having run first.
     */
    private SimpleDateFormat sdf;
    private CustomerDecorator unreadDecorator;
    private CompositeDisposable mCompositeDisposable;

    public CareCalendarPopup(Context context, int peopleId, String requestDate, OnSelectDateListener onSelectDateListener) {
        super(context);
        this.peopleId = peopleId;
        // A dotted date such as yyyy.MM.dd becomes yyyy-MM-dd, so that sdf.parse accepts it.
        if (requestDate != null && requestDate.contains(".")) {
            this.requestDate = requestDate.replaceAll("\\.", "-");
        } else {
            this.requestDate = requestDate;
        }
        this.mOnSelectDateListener = onSelectDateListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_calendar;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCalendarView = findViewById(R.id.calendar_view);
        mCalendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy-MM", Locale.getDefault())));
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // Moving back one day and using that as the maximum date means today and later days
            // cannot be selected.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            mCalendarView.state().edit().setMaximumDate(CalendarDay.from(calendar)).commit();
            List<CalendarDay> dateLists = new ArrayList<>();
            for (int i = 0; i < dateList.size(); i++) {
                String date = dateList.get(i);
                dateLists.add(CalendarDay.from(sdf.parse(date)));
            }
            List<CalendarDay> selectDays = new ArrayList<>();
            // With no requested date, the popup opens on yesterday, because calendar was moved
            // back a day above.
            if (TextUtils.isEmpty(requestDate)) {
                requestDate = sdf.format(calendar.getTime());
            }
            selectDays.add(CalendarDay.from(sdf.parse(requestDate)));
            mCalendarView.setSelectedDate(sdf.parse(requestDate));
            mCalendarView.setCurrentDate(sdf.parse(requestDate));
            readedList = new ArrayList<>();
            // Read dates are cached as one comma-separated string, and the empty pieces that split
            // yields (for example from an empty string or a trailing comma) are skipped.
            String[] readeds = UserDataCache.getInstance().getCareReportDates(peopleId).dates.split(",");
            for (String readed : readeds) {
                if (!TextUtils.isEmpty(readed)) {
                    readedList.add(readed);
                }
            }
            selectDecorator = new CustomerDecorator(ContextCompat.getDrawable(getContext(), R.mipmap.icon_decorator_select), selectDays);
            unreadDecorator = new CustomerDecorator(ContextCompat.getDrawable(getContext(), R.mipmap.icon_decorator_unread), dateLists);
            List list = new ArrayList<CalendarDay>();
            // Starts with no days; readedList is pushed into it in doAfterShow.
            readDecorator = new CustomerDecorator(ContextCompat.getDrawable(getContext(), R.mipmap.icon_decorator_readed), list);
            // The selection decorator is added last, after the unread and read decorators.
            mCalendarView.addDecorators(
                    unreadDecorator,
                    readDecorator,
                    selectDecorator
            );
            mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    // Moves the selection marker to the tapped day before the decorators are
                    // redrawn.
                    selectDecorator.setSelectDecorate(date);
                    widget.invalidateDecorators();
                    String format = sdf.format(date.getDate());
                    if (mOnSelectDateListener != null) {
                        mOnSelectDateListener.onSelect(date);
                        // The picked day is dropped from the unread list only when a listener is
                        // set; the popup is dismissed either way.
                        dateList.remove(format);
                        mCalendarView.invalidateDecorators();
                    }
                    dismiss();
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
        try {
            // Loads report dates for the month that is first shown, since opening the popup fires
            // no month-change event.
            changeMonth(CalendarDay.from(sdf.parse(requestDate)), sdf);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private List<String> readedList;
    private CustomerDecorator readDecorator;

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // readDecorator stays null if onCreate left its try block early, so the read dates are
        // then never applied.
        if (readDecorator != null) {
            readDecorator.addAll(readedList, sdf);
            mCalendarView.invalidateDecorators();
        }
    }

    /**
     * Formats the month as yyyy-MM and requests that person's report list. doOnSubscribe registers
     * the subscription, so that dismissing the popup cancels a reply that is still pending.
     */
    private void changeMonth(CalendarDay date, SimpleDateFormat sdf) {
        LogUtil.e("==carecalendar==changemonth" + date.toString());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
        String dateTime = sdf1.format(date.getDate());
        Api.getInstance().getReportList(peopleId, dateTime)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ArrayList<ReportCheck>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<ReportCheck>> reportCheckBaseRespose) {
                        // Ignores an empty reply or one that arrives without a calendar view.
                        if (reportCheckBaseRespose == null || mCalendarView == null) {
                            return;
                        }
                        if (dateList == null) {
                            dateList = new ArrayList<>();
                        }
                        if (reportCheckBaseRespose.isSuccess()) {
                            LogUtil.e("==carecalendar==changemonth==success + " + JsonHelp.toJson(reportCheckBaseRespose));
                            ArrayList<ReportCheck> datas = reportCheckBaseRespose.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                ReportCheck reportCheck = datas.get(i);
                                // A date is added only if it is neither read nor already listed,
                                // so swiping back to a month adds no duplicates.
                                if (!readedList.contains(reportCheck.date) && !dateList.contains(reportCheck.date)) {
                                    dateList.add(reportCheck.date);
                                }

                            }
                            // Passes the whole accumulated list, which covers every month loaded
                            // so far, not only this reply.
                            unreadDecorator.addAll(dateList, sdf);
                            mCalendarView.invalidateDecorators();
                        }
                    }

                    // Errors are ignored, and the calendar keeps its current marks.
                    @Override
                    protected void onError(String message, int type) {

                    }
                });
    }


    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        clearDisposable();
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // made after a dismissal.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();

        }
    }

    /**
     * Receives the picked day before the popup dismisses itself.
     */
    public interface OnSelectDateListener {
        void onSelect(CalendarDay date);
    }
}
