/*
 * Defines the calls between the login screens and their presenter. View declares a single pair of
 * login callbacks, loginPasswordSuccess and loginPasswordFail, although the presenter has two
 * login requests. dismissProgress is a separate callback, next to the result callbacks.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.VerCode;
import com.belririo.oldercare.model.http.request.CheckVercodeRequest;
import com.belririo.oldercare.model.http.request.InitPasswordRequest;
import com.belririo.oldercare.model.http.request.LoginRequest;

import java.util.Map;

/**
 * SMS codes, password setup, login and account deletion. dismissProgress comes from
 * BaseMvpActivity in the screens.
 */
public interface LoginContract {
    interface View {
        void dismissProgress();

        void getCodeSuccess();

        /**
         * Only the code request and the password login failure carry an int code next to the
         * message, so only those two can react differently by error code.
         */
        void getCodeFailure(int code, String msg);

        void verCodeSuccess(VerCode verCode);

        void verCodeFailure(String msg);

        void initPasswordSuccess();

        void initPasswordFailure(String msg);

        void loginPasswordSuccess(UserInfo userInfo);

        void loginPasswordFail(int code, String msg);

        void deleteUserSuccess();

        void deleteUserFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void getCode(String phone);

        void verCode(CheckVercodeRequest request);

        void initPassword(InitPasswordRequest request);

        /**
         * Both login requests take the same LoginRequest type.
         */
        void loginByCode(LoginRequest request);

        void loginByPassword(LoginRequest request);

        void deleteUser(Map<String, Object> body);
    }
}
