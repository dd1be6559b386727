/*
 * Defines the calls between the main screens and their presenter, covering the account, token, app
 * version and bed binding. The Presenter has fourteen methods but thirteen names, because
 * updateUser is overloaded. View has one Success and one Fail callback for each name. Failures
 * pass a message string.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UpdateUserInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.BedSelectRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.user.UserBody;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Account, token, app version and bed binding.
 */
public interface MainContract {
    interface View {
        void updateImageHeaderSuccess(UserHeadResponse userHeadResponse);

        void updateImageHeaderFail(String msg);

        void getNewestUserDiarySuccess(ArrayList<UserBody> result);

        void getNewestUserDiaryFail(String msg);

        void freshTokenSuccess(UserInfo userInfo);

        void freshTokenFail(String msg);

        /**
         * updateUserSuccess carries no data, unlike the UserInfo-returning callback in
         * UserContract.
         */
        void updateUserSuccess();

        void updateUserFail(String msg);

        void getNewestVersionSuccess(AppVersionInfo appVersionInfo);

        void getNewestVersionFail(String msg);

        void requestDeviceBindSuccess(ArrayList<BedBindStatus> result);

        void requestDeviceBindFail(String msg);

        void addBindSuccess(EmptyObj result);

        void addBindFail(String msg);

        void deleteBindSuccess(EmptyObj result);

        void deleteBindFail(String msg);

        void addSelectSuccess(EmptyObj result);

        void addSelectFail(String msg);

        /**
         * Removing a selection returns the list of BindDetailInfo, while adding one returns only
         * EmptyObj.
         */
        void deleteSelectSuccess(ArrayList<BindDetailInfo> result);

        void deleteSelectFail(String msg);

        void getSelectSuccess(SelectInfo selectInfo);

        void getSelectFail(String msg);

        void getBindSuccess(ArrayList<BindDetailInfo> result);

        void getBindFail(String msg);

        void getBedOnlineStatusSuccess(BedOnlineStatus bedOnlineStatus);

        void getBedOnlineStatusFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void updateImageHeader(int userId, MultipartBody.Part headImg);

        void getNewestUserDiary(int userId);

        void freshToken(Map<String, Object> params);

        /**
         * Both updateUser overloads, the map form here and the UpdateUserInfo form below, end in
         * the same two callbacks, so the view cannot tell which form was sent.
         */
        void updateUser(Map<String, Object> params);

        void updateUser(UpdateUserInfo info);

        void getNewestVersion();

        /**
         * Binding starts from a code string, and the reply is a list of BedBindStatus entries.
         */
        void requestDeviceBind(String code);

        void addBind(AddBindRequest request);

        void deleteBind(DeleteBindRequest request);

        void addSelect(BedSelectRequest request);

        void deleteSelect(BedSelectRequest request);

        void getSelect(int userId);

        void getBind(int userId);

        /**
         * The online-status check is keyed by a device id string, while the selection and bind
         * lookups take an int userId.
         */
        void getBedOnlineStatus(String deviceId);
    }
}
