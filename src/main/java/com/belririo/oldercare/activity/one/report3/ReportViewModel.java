/*
 * Holds report-screen state as LiveData: elder mode, a day report, the selected day as a String,
 * and the selected week, month and year as DateTime, each period paired with a ReportCycle. Every
 * getter creates its holder on the first call and returns that same instance afterwards. A value
 * set through a getter is therefore seen by every observer that reached the same holder through
 * this ViewModel instance.
 */
package com.belririo.oldercare.activity.one.report3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;

import org.joda.time.DateTime;

public class ReportViewModel extends ViewModel {
    /**
     * Fields start as null and are created only by their getters, so read them through the
     * getters, not directly.
     */
    private MutableLiveData<Boolean> elderMode;
    private MutableLiveData<ReportDay> rdData;


    private MutableLiveData<String> dayDate;
    private MutableLiveData<DateTime> weekDate;
    /**
     * Each period keeps its date and its cycle data in separate holders, so observers get two
     * independent updates; a new date does not by itself carry the matching cycle.
     */
    private MutableLiveData<ReportCycle> weekCycle;
    private MutableLiveData<DateTime> monthDate;
    private MutableLiveData<ReportCycle> monthCycle;
    private MutableLiveData<DateTime> yearDate;
    private MutableLiveData<ReportCycle> yearCycle;


    /**
     * A freshly created holder has no value, so getValue returns null until something sets one.
     */
    public MutableLiveData<Boolean> getElderMode() {
        if (elderMode == null) {
            elderMode = new MutableLiveData<>();
        }
        return elderMode;
    }

    public MutableLiveData<ReportDay> getRdData() {
        if (rdData == null) {
            rdData = new MutableLiveData<>();
        }
        return rdData;
    }

    /**
     * The day is kept as a String while week, month and year use DateTime, so day callers format
     * and parse it themselves.
     */
    public MutableLiveData<String> getDayDate() {
        if (dayDate == null) {
            dayDate = new MutableLiveData<>();
        }
        return dayDate;
    }

    public MutableLiveData<DateTime> getWeekDate() {
        if (weekDate == null) {
            weekDate = new MutableLiveData<>();
        }
        return weekDate;
    }

    public MutableLiveData<ReportCycle> getWeekCycle() {
        if (weekCycle == null) {
            weekCycle = new MutableLiveData<>();
        }
        return weekCycle;
    }

    public MutableLiveData<DateTime> getMonthDate() {
        if (monthDate == null) {
            monthDate = new MutableLiveData<>();
        }
        return monthDate;
    }

    public MutableLiveData<ReportCycle> getMonthCycle() {
        if (monthCycle == null) {
            monthCycle = new MutableLiveData<>();
        }
        return monthCycle;
    }

    public MutableLiveData<DateTime> getYearDate() {
        if (yearDate == null) {
            yearDate = new MutableLiveData<>();
        }
        return yearDate;
    }

    /**
     * Same lazy pattern as the other getters: later calls return the holder made on the first
     * call.
     */
    public MutableLiveData<ReportCycle> getYearCycle() {
        if (yearCycle == null) {
            yearCycle = new MutableLiveData<>();
        }
        return yearCycle;
    }
}
