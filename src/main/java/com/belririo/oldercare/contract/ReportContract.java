/*
 * Defines the calls between the report screens and their presenter. Each request has a Success and
 * a Fail callback. The week, month and year requests take the same parameters and all return a
 * ReportCycle.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;

/**
 * Day, week, month and year reports.
 */
public interface ReportContract {
    interface View {
        /**
         * Both day callbacks carry currentID and dayDate. getReportDay takes only userId and date,
         * so these values are not passed in by the caller.
         */
        void getReportDaySuccess(ReportDay reportDay, int currentID, String dayDate);

        void getReportDayFail(String errorMsg, int currentID, String dayDate);

        void getReportWeekSuccess(ReportCycle reportWeek);

        void getReportWeekFail(String errorMsg);

        void getReportMonthSuccess(ReportCycle reportMonth);

        void getReportMonthFail(String errorMsg);

        void getReportYearSuccess(ReportCycle reportYear);

        void getReportYearFail(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void getReportDay(int userId, String date);

        void getReportWeek(int userId, String startTime, String endTime, String type);

        void getReportMonth(int userId, String startTime, String endTime, String type);

        void getReportYear(int userId, String startTime, String endTime, String type);
    }
}
