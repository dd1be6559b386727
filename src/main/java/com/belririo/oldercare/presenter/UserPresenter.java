/*
 * Sends diary and profile requests through Api.getInstance() and reports each outcome to the view
 * given at construction. Every public method takes the same path. It builds the request
 * observable, registers the subscription with addDisposable as it subscribes, and applies
 * RxSchedulers.io_main(). It then subscribes a BaseObserver that maps the answer onto one
 * success/fail pair of view methods. A null response ends the callback with neither view method
 * called, while a non-null response whose isSuccess() is false goes to the fail method with the
 * response's msg. The calls keep no state of their own and do not depend on one another, so they
 * may be made in any order.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.AddUserDiaryRequest;
import com.belririo.oldercare.model.http.request.UpdateUserDiaryRequest;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;

import java.util.ArrayList;
import java.util.Map;

public class UserPresenter extends BasePresenterImpl<UserContract.View> implements UserContract.Presenter{


    /**
     * The view is handed to BasePresenterImpl, and every callback below reaches it through the
     * inherited view field.
     */
    public UserPresenter(UserContract.View view) {
        super(view);
    }

    @Override
    public void deleteDiary(Map<String, Object> map) {
        Api.getInstance().deleteDiary(map).doOnSubscribe(disposable -> {
            // doOnSubscribe runs when subscribe is called below, before any result arrives, so the
            // subscription is registered even if the request never completes.
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> BaseRespose) {
                        // With a null body neither deleteDiarySuccess nor deleteDiaryFail fires,
                        // so the view hears nothing for this request.
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            view.deleteDiarySuccess();
                        }else {
                            // The server's msg is passed on as received and may itself be null.
                            view.deleteDiaryFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        // The numeric code is dropped, so a transport error and a server rejection
                        // reach the view through the same call and cannot be told apart there.
                        view.deleteDiaryFail(errorMsg);
                    }
                });
    }

    @Override
    public void getDiaryList(int type, String token, int currentPage) {
        Api.getInstance().getDiaryList(type, token, currentPage).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ArrayList<UserBody>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<UserBody>> BaseRespose) {
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            view.getDiaryListSuccess(BaseRespose.data);
                        }else {
                            view.getDiaryListFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getDiaryListFail(errorMsg);
                    }
                });
    }

    @Override
    public void getDiaryCycle(int type, String token, String startTime, int status) {
        Api.getInstance().getDiaryCycle(type, token, startTime, status).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<UserBodyCycle>>() {
                    @Override
                    protected void onSuccess(BaseRespose<UserBodyCycle> BaseRespose) {
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            view.getDiaryCycleSuccess(BaseRespose.data);
                        }else {
                            view.getDiaryCycleFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getDiaryCycleFail(errorMsg);
                    }
                });
    }

    @Override
    public void getDiaryCycleSugar(int type, String token, String startTime, int status, String note) {
        Api.getInstance().getDiaryCycleSugar(type, token, startTime, status, note).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<UserBodyCycle>>() {
                    @Override
                    protected void onSuccess(BaseRespose<UserBodyCycle> BaseRespose) {
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            // note is the method parameter captured by the anonymous observer, not
                            // a value read from the response.
                            view.getDiaryCycleSugarSuccess(note, BaseRespose.data);
                        }else {
                            // The failure path carries no note, so when several sugar requests are
                            // pending the view cannot tell which one failed.
                            view.getDiaryCycleSugarFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getDiaryCycleSugarFail(errorMsg);
                    }
                });
    }

    @Override
    public void addDiary(AddUserDiaryRequest request) {
        Api.getInstance().addDiary(request).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> BaseRespose) {
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            view.addDiarySuccess();
                        }else {
                            view.addDiaryFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.addDiaryFail(errorMsg);
                    }
                });
    }

    @Override
    public void updateDiary(UpdateUserDiaryRequest request) {
        Api.getInstance().updateDiary(request).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> BaseRespose) {
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            view.updateDiarySuccess();
                        }else {
                            view.updateDiaryFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.updateDiaryFail(errorMsg);
                    }
                });
    }

    @Override
    public void updateUser(Map<String, Object> request) {
        Api.getInstance().updateUserInfoMapUser(request).doOnSubscribe(disposable -> {
            addDisposable(disposable);
        }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<UserInfo>>() {
                    @Override
                    protected void onSuccess(BaseRespose<UserInfo> BaseRespose) {
                        if (BaseRespose == null) {
                            return;
                        }
                        if(BaseRespose.isSuccess()){
                            view.updateUserSuccess(BaseRespose.data);
                        }else {
                            view.updateUserFail(BaseRespose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.updateUserFail(errorMsg);
                    }
                });
    }
}
