/*
 * Sends care-record requests (add, search, paged list, update, delete) through the shared Api
 * instance and reports each outcome to the CareContract view. Each method builds its observable,
 * hands the subscription to addDisposable once subscribed, applies the RxSchedulers.io_main
 * transformer and subscribes a BaseObserver. A response flagged successful goes to the matching
 * success callback. An unsuccessful one goes to the fail callback with the server message, and an
 * observer error goes to that same fail callback. No state is kept between calls beyond the view
 * and whatever the base presenter holds.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.contract.CareContract;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;

import java.util.ArrayList;
import java.util.Map;

public class CarePresenter extends BasePresenterImpl<CareContract.View> implements CareContract.Presenter {

    /**
     * The view is handed to BasePresenterImpl, which provides the view field that every callback
     * below calls into.
     */
    public CarePresenter(CareContract.View mView) {
        super(mView);
    }

    @Override
    public void addCare(Map<String, Object> body) {
        // doOnSubscribe registers the subscription at the moment subscribe is called, so the base
        // presenter already holds it while the request is still in flight.
        Api.getInstance().addCare(body).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        // A null response returns without calling either view callback, so the
                        // view hears nothing for that request; every observer in this file repeats
                        // this check.
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.addCareSuccess(respose.data);
                        }else{
                            view.addCareFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        // The numeric code is dropped here, so the view gets the same addCareFail
                        // call, with only a message, whether the server refused the request or
                        // onError fired.
                        view.addCareFail(msg);
                    }
                });
    }

    @Override
    public void searchCare(Map<String, Object> body) {
        Api.getInstance().searchCare(body).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<CareInfo>>() {
                    @Override
                    protected void onSuccess(BaseRespose<CareInfo> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.searchCareSuccess(respose.data);
                        }else{
                            view.searchCareFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.searchCareFail(msg);
                    }
                });
    }

    @Override
    public void getCareList(int userId, int pageNo, int pageNum, int source) {
        // pageNo and pageNum go straight to the Api; this presenter keeps no paging state, so the
        // caller must track which page to ask for next.
        Api.getInstance().getCareList(userId,pageNo,pageNum,source).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<ArrayList<CareListInfo>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<CareListInfo>> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            // source is captured from the method argument and echoed back with the
                            // page so the view can tell which list it belongs to; getCareListFail
                            // receives no source.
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
    public void updateCare(Map<String, Object> body) {
        Api.getInstance().updateCare(body).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.updateCareSuccess(respose.data);
                        }else{
                            view.updateCareFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.updateCareFail(msg);
                    }
                });
    }

    @Override
    public void deleteCare(Map<String, Object> body) {
        // A successful delete only triggers deleteCareSuccess; nothing here touches any list the
        // view already holds.
        Api.getInstance().deleteCare(body).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if(respose==null)return;
                        if(respose.isSuccess()){
                            view.deleteCareSuccess(respose.data);
                        }else{
                            view.deleteCareFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.deleteCareFail(msg);
                    }
                });
    }
}
