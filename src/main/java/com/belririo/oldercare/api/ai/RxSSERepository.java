/*
 * Posts a JSON chat request and reads the server-sent-event reply line by line on an RxJava IO
 * thread. Each answer fragment goes to the listener on the Android main thread. A chunk whose
 * first choice has finish_reason "stop" triggers onChatDone. A failed request, or a stream that
 * ends without that chunk, posts EVENTBUS_AI_HTTP_ERROR through EventBusUtils. The single listener
 * set in the constructor serves every chat started from the instance.
 */
package com.belririo.oldercare.api.ai;

import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.one.ai.bean.SteamChatResponse;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RxSSERepository {
    private static final String TAG = "RxSSERepository";
    private OnChatUpdateListener listener;

    public RxSSERepository(OnChatUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Both subscribe and observe run on Schedulers.io(), so the blocking reads in
     * handleSSEResponse stay off the main thread. The caller keeps the returned Disposable.
     */
    public Disposable createChat(Object o) {
        String json = JsonHelp.toJson(o);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Disposable dis = RetrofitClient.apiService.createChat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseBody -> {
                            handleSSEResponse(responseBody);
                        },
                        throwable -> {
                            LogUtil.e(TAG, "Error: " + throwable.getMessage());
                            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_AI_HTTP_ERROR, throwable.getMessage()));
                        });
        return dis;

    }

    private void handleSSEResponse(ResponseBody responseBody) {
        boolean done = false;
        try (
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()))
        ) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only "data: " lines carry chunks; blank separator lines and other SSE fields are
                // skipped. The prefix is six characters long, so "data: {...}" becomes "{...}".
                if (line.startsWith("data: ")) {
                    String jsonData = line.substring(6); // 去掉前缀"data: "
                    LogUtil.d(TAG, "Received data: " + jsonData);

                    SteamChatResponse model = JsonHelp.json2Bean(jsonData,SteamChatResponse.class);
                    // 只取第一个选择，每次只更新一部分回答
                    if (model != null && model.choices!=null && model.choices.size() > 0) {

                        String content = model.choices.get(0).delta.content;
                        if (content != null) {
                            updateUIOnMainThread(content); // 在主线程更新UI
                        }
                        // finish_reason为"stop"时表示回答结束
                        if ("stop".equals(model.choices.get(0).finish_reason)) {
                            // onChatDone runs directly on this IO thread rather than being posted.
                            // It can therefore run before fragments already posted by
                            // updateUIOnMainThread are delivered. Reading continues until the
                            // stream closes.
                            done = true;
                            listener.onChatDone();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Error handling SSE response: " + e.getMessage());
        } finally {
            // Closing the body in finally releases the connection whether the loop ends normally
            // or throws.
            responseBody.close();
        }
        // A read or parse error, or an end without "stop", before the answer is done fails like the request.
        if (!done) {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_AI_HTTP_ERROR, "stream ended before stop"));
        }
    }

    /**
     * 在主线程回调收到的内容
     *
     * @param content 收到的回答片段
     */
    private void updateUIOnMainThread(String content) {
        // Each fragment is posted to the main thread as its own task, in the order it arrived.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                listener.onChatUpdate(content);
            }
        });
    }


    public interface OnChatUpdateListener {
        void onChatUpdate(String content);

        void onChatDone();
    }

}
