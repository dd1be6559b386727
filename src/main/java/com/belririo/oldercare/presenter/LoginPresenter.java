/*
 * Runs the account requests (getCode, verCode, initPassword, password login and deleteUser) and
 * reports results to the LoginContract view. Each request follows the shared Api, addDisposable,
 * RxSchedulers.io_main and BaseObserver chain, mapping success, server failure and observer error
 * to a pair of view callbacks. Only getCode, verCode and loginByPassword call dismissProgress.
 * They call it first in both the success and error paths, before the null check.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.contract.LoginContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.CheckVercodeRequest;
import com.belririo.oldercare.model.http.request.InitPasswordRequest;
import com.belririo.oldercare.model.http.request.LoginRequest;

import java.util.Map;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View mView) {
        super(mView);
    }

    @Override
    public void getCode(String phone) {
        Api.getInstance().getCode(phone).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
            @Override
            protected void onSuccess(BaseRespose<EmptyObj> respose) {
                // Progress is hidden before the null check, so a null response still clears it
                // even though no other callback fires.
                view.dismissProgress();
                if (respose == null) return;
                if (respose.isSuccess()) {
                    view.getCodeSuccess();
                } else {
                    // Both the server's code and msg are passed, letting the view branch on the
                    // code instead of parsing text.
                    view.getCodeFailure(respose.code, respose.msg);
                }
            }

            @Override
            protected void onError(String msg, int code) {
                view.dismissProgress();
                // onError supplies (msg, code) but getCodeFailure takes (code, msg), so the
                // arguments are swapped on the way through; keep that order if either signature
                // changes.
                view.getCodeFailure(code, msg);
            }
        });
    }

    @Override
    public void verCode(CheckVercodeRequest request) {
        Api.getInstance().verCode(request).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<VerCode>>() {
            @Override
            protected void onSuccess(BaseRespose<VerCode> respose) {
                view.dismissProgress();
                if (respose == null) return;
                if (respose.isSuccess()) {
                    // The VerCode payload is passed on without a null check.
                    view.verCodeSuccess(respose.data);
                } else {
                    view.verCodeFailure(respose.msg);
                }
            }

            @Override
            protected void onError(String msg, int code) {
                view.dismissProgress();
                view.verCodeFailure(msg);
            }
        });
    }

    @Override
    public void initPassword(InitPasswordRequest request) {
        Api.getInstance().initPassword(request).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
            @Override
            protected void onSuccess(BaseRespose<EmptyObj> respose) {
                // initPassword never calls dismissProgress, so a view that showed progress before
                // calling it has to hide it in its own callbacks.
                if (respose == null) return;
                if (respose.isSuccess()) {
                    view.initPasswordSuccess();
                } else {
                    view.initPasswordFailure(respose.msg);
                }
            }

            @Override
            protected void onError(String msg, int code) {
                view.initPasswordFailure(msg);
            }
        });
    }

    @Override
    public void loginByCode(LoginRequest request) {

    }

    @Override
    public void loginByPassword(LoginRequest request) {
        // The UserInfo from a successful login is only handed to the view; nothing here stores it,
        // so any storing has to happen in the view.
        Api.getInstance().loginByPassword(request).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<UserInfo>>() {
                    @Override
                    protected void onSuccess(BaseRespose<UserInfo> respose) {
                        view.dismissProgress();
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.loginPasswordSuccess(respose.data);
                        } else {
                            // As with getCode, failures carry the server code with msg, and the
                            // onError path below swaps onError's (msg, code) into the same (code,
                            // msg) order.
                            view.loginPasswordFail(respose.code, respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.dismissProgress();
                        view.loginPasswordFail(code, msg);
                    }
                });
    }

    @Override
    public void deleteUser(Map<String, Object> body) {
        // deleteUser, like initPassword, leaves progress handling to the view, and its success
        // callback gets no payload.
        Api.getInstance().deleteUser(body).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.deleteUserSuccess();
                        } else {
                            view.deleteUserFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        view.deleteUserFail(msg);
                    }
                });
    }
}
