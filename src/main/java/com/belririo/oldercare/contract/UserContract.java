/*
 * Defines the calls between the body-record and profile screens and their presenter. Each of the
 * seven Presenter requests has a Success and a Fail callback of the same name in View. The record
 * reads identify the user by a token string, not by an id.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddUserDiaryRequest;
import com.belririo.oldercare.model.http.request.UpdateUserDiaryRequest;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;

import java.util.ArrayList;
import java.util.Map;

/**
 * Body records (diary) and profile updates.
 */
public interface UserContract {
    interface View {
        void deleteDiarySuccess();

        void deleteDiaryFail(String msg);

        void getDiaryListSuccess(ArrayList<UserBody> list);

        void getDiaryListFail(String msg);

        void getDiaryCycleSuccess(UserBodyCycle userBodyCycle);

        void getDiaryCycleFail(String msg);

        /**
         * The sugar reply gives type back as a String, while the request passes type as an int.
         */
        void getDiaryCycleSugarSuccess(String type, UserBodyCycle data);

        void getDiaryCycleSugarFail(String msg);

        void addDiarySuccess();

        void addDiaryFail(String msg);

        void updateDiarySuccess();

        void updateDiaryFail(String msg);

        /**
         * A successful profile update returns the UserInfo.
         */
        void updateUserSuccess(UserInfo userInfo);

        void updateUserFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void deleteDiary(Map<String, Object> map);

        void getDiaryList(int type, String token, int currentPage);

        void getDiaryCycle(int type, String token, String startTime, int status);

        /**
         * Takes the same arguments as getDiaryCycle plus a note string.
         */
        void getDiaryCycleSugar(int type, String token, String startTime, int status, String note);

        void addDiary(AddUserDiaryRequest request);

        void updateDiary(UpdateUserDiaryRequest request);

        void updateUser(Map<String, Object> request);
    }
}
