/*
 * Turns a TagAliasBean into a JPush alias call and logs each result that arrives later. A caller
 * fills a bean with ACTION_SET or ACTION_DELETE and sets isAliasAction to true, then calls
 * handleAction on the shared instance with a sequence number. JPush answers asynchronously, and
 * the matching on…Result method only logs the message it receives.
 */
package com.belririo.oldercare.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.belririo.oldercare.util.LogUtil;

/**
 * Sets or deletes the JPush alias (the user's phone) and logs the results that
 * PushMessageReceiver forwards.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "==JIGUANG==+TagAliasOperatorHelper";
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /**
     * Request sequence handed to JPush; the result carries it back.
     */
    public static int sequence = 1;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * A null bean, or one not marked as an alias action, is ignored. An action other than 2 or 3
     * also matches no case, so no call is made.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                // Deleting takes no alias; only the sequence ties the later result back to this
                // request.
                JPushInterface.deleteAlias(context, sequence);
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG, "onTagOperatorResult " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG, "onCheckTagOperatorResult " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG, "onAliasOperatorResult " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG, "onMobileNumberOperatorResult " + jPushMessage);
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
