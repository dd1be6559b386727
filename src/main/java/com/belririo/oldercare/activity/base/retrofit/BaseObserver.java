/*
 * Base RxJava observer that unwraps each emitted BaseRespose. A successful response goes to the
 * subclass's onSuccess. A relogin response is broadcast on the event bus as a token-error event.
 * Any other response, and every transport failure, is funneled into the overridable
 * onError(String, int). Transport throwables are mapped to numeric codes and localized messages,
 * and connection-type failures are silenced in RELEASE builds. Subscription and completion are
 * ignored.
 */
package com.belririo.oldercare.activity.base.retrofit;

import com.google.gson.JsonParseException;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.common.BuildType;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.NetConnException;
import com.belririo.oldercare.util.ResUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * The emitted value is assumed to be a BaseRespose; if the cast or a callback throws, the
     * exception is only printed and no further callback runs for that value.
     */
    @Override
    public void onNext(T value) {
        try {
            BaseRespose baseRespose=(BaseRespose) value;
            if (baseRespose.isSuccess()) {
                onSuccess(value);
            } else if (baseRespose.isRelogin()) {
                // 101: token expired, user must log in again
                EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_HTTP_TOKEN_ERROR, Integer.valueOf(0)));
            } else {
                onError(baseRespose.getMsg(),baseRespose.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onSuccess(T data);

    /**
     * Empty by default, so a subclass that doesn't override it silently drops server-side and
     * network errors.
     */
    protected  void onError(String msg, int code) {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        BuildType buildType = App.getBuildType();
        // Branch order matters: a NetConnException or HttpException reports its own message with
        // 65281 before the connection branches are tested, and any throwable matching no branch
        // falls to the final else.
        if (throwable instanceof SocketTimeoutException) {
            //连接超时
            onError(ResUtils.getText(R.string.str_conn_timeout),65283);
        }else if (throwable instanceof NetConnException || throwable instanceof HttpException) {
            //其他网络错误
            onError(throwable.getMessage(), 65281);
        } else if (throwable instanceof UnknownHostException|| throwable instanceof ConnectException) {
            //连接错误
            if(buildType != BuildType.RELEASE){
                // Reached only outside RELEASE builds; in RELEASE an unknown-host or connect
                // failure calls no error callback at all.
                onError(ResUtils.getText(R.string.str_conn_error),65282);
            }
        }else if(throwable instanceof JsonParseException||throwable instanceof JSONException||throwable instanceof ParseException){
            onError(ResUtils.getText(R.string.str_data_parse_error),65284);
        }else {
            // The same RELEASE suppression applies to every unclassified throwable.
            if(buildType != BuildType.RELEASE){
                onError(ResUtils.getText(R.string.str_conn_error),65282);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
