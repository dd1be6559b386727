/*
 * Fetches trend cycles, the care list, getLeastSelfTest results, latest and recent real-time bed
 * readings, daily reports and the report list, and passes each result to the HomeContract view.
 * Every method uses the same chain: an Api call, the subscription registered through
 * addDisposable, the RxSchedulers.io_main transformer, then a BaseObserver. That observer routes
 * success, server failure and observer error to a paired view callback. Arguments such as userId,
 * date and source are captured by the anonymous observers and echoed back so the view can match a
 * reply to the request that caused it. A null response fires no callback at all.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.HomeContract;
import com.belririo.oldercare.model.bed.LastRealTimeData;
import com.belririo.oldercare.model.bed.RealTimeData;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.user.UserBody;

import java.util.ArrayList;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View mView) {
        super(mView);
    }



    @Override
    public void getTrend(int type, String date) {
        // type and date are forwarded to getTrend unchanged; no validation happens in this
        // presenter.
        Api.getInstance().getTrend(type,date).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<TrendCycle>>() {
                    @Override
                    protected void onSuccess(BaseRespose<TrendCycle> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.getTrendSuccess(respose.data);
                        }else{
                            view.getTrendFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        // The error code from onError is ignored; only the message reaches
                        // getTrendFail.
                        view.getTrendFail(msg);
                    }
                });
    }

    @Override
    public void getCareList(int userId, int pageNo, int pageNum, int source) {
        // Same request and routing as CarePresenter.getCareList, but reported to the HomeContract
        // view; source again travels to the success callback only.
        Api.getInstance().getCareList(userId,pageNo,pageNum,source).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ArrayList<CareListInfo>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<CareListInfo>> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.getCareListSuccess(respose.data,source);
                        }else{
                            view.getCareListFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.getCareListFail(msg);
                    }
                });
    }

    @Override
    public void getNewestUserDiary(int userId) {
        // The view-facing name getNewestUserDiary maps onto the getLeastSelfTest endpoint, whose
        // list of UserBody is passed on whole, including when it is empty.
        Api.getInstance().getLeastSelfTest(userId).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ArrayList<UserBody>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<UserBody>> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.getNewestUserDiarySuccess(respose.data);
                        }else{
                            view.getNewestUserDiaryFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.getNewestUserDiaryFail(msg);
                    }
                });
    }

    @Override
    public void getLastRealTime(int userId) {
        // Takes only userId; the latest readings arrive as a list of LastRealTimeData and are
        // handed over without a size or null check.
        Api.getInstance().getLastRealTime(userId).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ArrayList<LastRealTimeData>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<LastRealTimeData>> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.getLastRealTimeSuccess(respose.data);
                        }else{
                            view.getLastRealTimeFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.getLastRealTimeFail(msg);
                    }
                });
    }

    @Override
    public void getRealTime60sData(String cycle, int userId) {
        // The 60-second and 5-second fetches share the RealTimeData type and arguments but use
        // separate endpoints and separate callback pairs, so the view can tell which series a
        // result belongs to; cycle is passed through as given.
        Api.getInstance().getRealTime60sData(cycle,userId).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<RealTimeData>>() {
                    @Override
                    protected void onSuccess(BaseRespose<RealTimeData> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.getRealTime60sDataSuccess(respose.data);
                        }else{
                            view.getRealTime60sDataFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.getRealTime60sDataFail(msg);
                    }
                });
    }

    @Override
    public void getRealTime5sData(String cycle, int userId) {
        // Mirrors getRealTime60sData apart from the endpoint and the 5s callbacks, so any change
        // to its error handling has to be made in both.
        Api.getInstance().getRealTime5sData(cycle,userId).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<RealTimeData>>() {
                    @Override
                    protected void onSuccess(BaseRespose<RealTimeData> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.getRealTime5sDataSuccess(respose.data);
                        }else{
                            view.getRealTime5sDataFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.getRealTime5sDataFail(msg);
                    }
                });
    }

    @Override
    public void getReportDay(int userId, String date) {
        // The version argument is fixed to "V3" here, so callers cannot choose it;
        // getReportDayHome sends the identical request.
        Api.getInstance().getReportDay(userId,date,"V3").doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ReportDay>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportDay> respose) {
                        if(respose==null)return;
                        // Unlike most calls, success also needs non-null data: a reply with
                        // isSuccess true but no data goes to getReportDayFail with whatever msg
                        // the server sent.
                        if(respose.isSuccess() && respose.data!=null){
                            // userId and date are the method arguments captured by this observer,
                            // so when several days are requested at once the view can tell which
                            // reply belongs to which day.
                            view.getReportDaySuccess(respose.data,userId,date);
                        }else{
                            view.getReportDayFail(respose.msg,userId,date);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        // On onError the code is dropped, but userId and date are still passed,
                        // keeping the failure matched to its request.
                        view.getReportDayFail(msg,userId,date);
                    }
                });
    }

    @Override
    public void getReportDayHome(int userId, String date) {
        // Same Api call and "V3" argument as getReportDay; only the view callbacks differ, so one
        // view can keep two report requests apart.
        Api.getInstance().getReportDay(userId,date,"V3").doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ReportDay>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportDay> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess() && respose.data!=null){
                            view.getReportDayHomeSuccess(respose.data,userId,date);
                        }else{
                            view.getReportDayHomeFail(respose.msg,userId,date);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.getReportDayHomeFail(msg,userId,date);
                    }
                });
    }

    @Override
    public void refreshReportDay(int userId, String date) {
        // refreshReportDay takes no version argument, yet follows the same rule that successful
        // replies with null data are reported as failures.
        Api.getInstance().refreshReportDay(userId,date).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ReportDay>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ReportDay> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()&& respose.data!=null){
                            view.refreshReportDaySuccess(respose.data,userId,date);
                        }else{
                            view.refreshReportDayFail(respose.msg,userId,date);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        // Refresh failures carry userId and date as well, so the view can match
                        // the failure to the day it refreshed.
                        view.refreshReportDayFail(msg,userId,date);
                    }
                });
    }

    /**
     * The list is requested for the given monitorId.
     */
    @Override
    public void getReportList(int monitorId, String date) {
        // The list is requested for monitorId
        Api.getInstance().getReportList(monitorId,date).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ArrayList<ReportCheck>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<ReportCheck>> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            // Only date is echoed back, not monitorId, and the list is passed
                            // without a null check, so a successful reply with no data still
                            // reaches getReportListSuccess.
                            view.getReportListSuccess(respose.data,date);
                        }else{
                            view.getReportListFail(respose.msg,date);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        // Failure here also carries the date, so it can be tied to its request.
                        view.getReportListFail(msg,date);
                    }
                });
    }
}
