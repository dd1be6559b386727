/*
 * One request, sendPushEx, takes a parameter map and is answered by sendPushExSuccess or by
 * sendPushExFail with a message.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;

import java.util.Map;

/**
 * Sample warning push.
 */
public interface RemindContract {
    interface View {
        void sendPushExSuccess();

        void sendPushExFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void sendPushEx(Map<String, Object> params);
    }
}
