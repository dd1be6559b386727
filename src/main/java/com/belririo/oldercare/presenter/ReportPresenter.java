/*
 * Fetches day, week, month and year reports for a user from the Api and hands them to the
 * ReportContract view. Each method subscribes one request, registers it through addDisposable,
 * applies RxSchedulers.io_main and maps the BaseObserver outcome to one Success or Fail call. A
 * reply counts as success only when isSuccess holds and data is non-null, so a successful reply
 * without data takes the Fail path with the msg from that reply. A null response reaches neither
 * callback.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.contract.ReportContract;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.cycle.ReportCycle;

public class ReportPresenter extends BasePresenterImpl<ReportContract.View> implements ReportContract.Presenter {
    public ReportPresenter(ReportContract.View view) {
        super(view);
    }

    @Override
    public void getReportDay(int userId, String date) {
        // Besides the user and date, the day report is requested with the fixed argument V3; only
        // userId and date vary from call to call.
        Api.getInstance().getReportDay(userId, date, "V3")
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ReportDay>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportDay> respose) {
                        if (respose == null) return;
                        // Both callbacks echo userId and date back, so when several days are
                        // loaded at once the view can match each reply to the request that
                        // produced it.
                        if (respose.isSuccess() && respose.data != null) {
                            view.getReportDaySuccess(respose.data, userId, date);
                        } else {
                            // Also reached for a reply where isSuccess holds but data is null; the
                            // view then sees whatever msg that reply carried.
                            view.getReportDayFail(respose.msg, userId, date);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getReportDayFail(errorMsg, userId, date);
                    }
                });

    }

    @Override
    public void getReportWeek(int userId, String startTime, String endTime, String type) {
        // startTime, endTime and type are forwarded unchanged, so their format is set entirely by
        // the caller.
        Api.getInstance().getReportWeek(userId, startTime, endTime, type)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ReportCycle>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportCycle> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess() && respose.data != null) {
                            view.getReportWeekSuccess(respose.data);
                        } else {
                            view.getReportWeekFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getReportWeekFail(errorMsg);
                    }
                });
    }

    @Override
    public void getReportMonth(int userId, String startTime, String endTime, String type) {
        // Sends the same getReportWeek request as the weekly method, with the caller's start, end
        // and type; only the callbacks differ, ending in getReportMonthSuccess or
        // getReportMonthFail.
        Api.getInstance().getReportWeek(userId, startTime, endTime, type)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ReportCycle>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportCycle> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess() && respose.data != null) {
                            view.getReportMonthSuccess(respose.data);
                        } else {
                            view.getReportMonthFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getReportMonthFail(errorMsg);
                    }
                });
    }

    @Override
    public void getReportYear(int userId, String startTime, String endTime, String type) {
        // Also routed through getReportWeek with the caller's arguments; the result goes to the
        // year callbacks.
        Api.getInstance().getReportWeek(userId, startTime, endTime, type)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ReportCycle>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportCycle> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess() && respose.data != null) {
                            view.getReportYearSuccess(respose.data);
                        } else {
                            view.getReportYearFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        // As in the other report methods, the error code is dropped and only the
                        // message reaches the view.
                        view.getReportYearFail(errorMsg);
                    }
                });
    }
}
