/*
 * Sends a push request built from a caller-supplied parameter map and reports the outcome to the
 * RemindContract view. The request uses the same pipeline as the other presenters: register the
 * Disposable through addDisposable, apply RxSchedulers.io_main, then map the BaseObserver result
 * to sendPushExSuccess or sendPushExFail.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.contract.RemindContract;
import com.belririo.oldercare.model.http.EmptyObj;

import java.util.Map;

public class RemindPresenter extends BasePresenterImpl<RemindContract.View> implements RemindContract.Presenter {
    public RemindPresenter(RemindContract.View view) {
        super(view);
    }

    @Override
    public void sendPushEx(Map<String, Object> params) {
        Api.getInstance().sendPush(params)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {


                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        // A null response ends the call without telling the view either way.
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.sendPushExSuccess();
                        } else {
                            view.sendPushExFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        // The error code is ignored, so the view receives only the message.
                        view.sendPushExFail(errorMsg);
                    }
                });
    }
}
