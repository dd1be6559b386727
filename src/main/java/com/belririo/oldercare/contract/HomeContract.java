/*
 * Defines the calls between the home and report screens and their presenter. Each of the ten
 * Presenter requests has a Success and a Fail callback of the same name in View, and errors arrive
 * as strings.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.model.bed.RealTimeData;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;

import java.util.ArrayList;

/**
 * Home page, daily report and live vitals.
 */
public interface HomeContract {
    interface View {
        void getTrendSuccess(TrendCycle trendCycle);

        void getTrendFail(String error);

        /**
         * updateType is not a parameter of getCareList, so it comes from the implementation and
         * not from the caller.
         */
        void getCareListSuccess(ArrayList<CareListInfo> careUser, int updateType);

        void getCareListFail(String error);

        void getNewestUserDiarySuccess(ArrayList<UserBody> userDiarys);

        void getNewestUserDiaryFail(String error);

        void getLastRealTimeSuccess(ArrayList<LastRealTimeData> datas);

        void getLastRealTimeFail(String error);

        void getRealTime60sDataSuccess(RealTimeData data);

        void getRealTime60sDataFail(String error);

        void getRealTime5sDataSuccess(RealTimeData data);

        void getRealTime5sDataFail(String error);

        /**
         * The three day-report pairs pass updateType and deviceId back on both success and
         * failure. Neither value is a parameter of the matching presenter call, which takes only
         * userId and date.
         */
        void getReportDaySuccess(ReportDay reportDay, int updateType, String deviceId);

        void getReportDayFail(String error, int updateType, String deviceId);

        void getReportDayHomeSuccess(ReportDay reportDay, int updateType, String deviceId);

        void getReportDayHomeFail(String error, int updateType, String deviceId);

        void refreshReportDaySuccess(ReportDay reportDay, int updateType, String deviceId);

        void refreshReportDayFail(String error, int updateType, String deviceId);

        void getReportListSuccess(ArrayList<ReportCheck> reportLists, String deviceId);

        void getReportListFail(String error, String deviceId);
    }

    interface Presenter extends BasePresenter {
        void getTrend(int type, String date);

        void getCareList(int userId, int pageNo, int pageNum, int source);

        void getNewestUserDiary(int userId);

        void getLastRealTime(int userId);

        /**
         * The 60-second and 5-second live-data requests both take a cycle string and a userId, but
         * each has its own callbacks, so their replies arrive through different methods.
         */
        void getRealTime60sData(String cycle, int userId);

        void getRealTime5sData(String cycle, int userId);

        void getReportDay(int userId, String date);

        void getReportDayHome(int userId, String date);

        void refreshReportDay(int userId, String date);

        /**
         * getReportList is keyed by monitorId, not userId, and both of its callbacks return a
         * deviceId.
         */
        void getReportList(int monitorId, String date);
    }
}
