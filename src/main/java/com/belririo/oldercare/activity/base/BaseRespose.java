package com.belririo.oldercare.activity.base;

import java.io.Serializable;

/**
 * Envelope of every backend answer: {"code": int, "msg": string, "data": T}.
 * code 200 is success. code 401 (sent with HTTP 200) means the token is no longer valid and the
 * user must log in again; BaseObserver then posts event 101. Any other code is a business error
 * whose msg is shown to the user.
 */
public class BaseRespose<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_RELOGIN = 401;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isRelogin() {
        return code == CODE_RELOGIN;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
