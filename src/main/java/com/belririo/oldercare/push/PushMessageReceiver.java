/*
 * Handles JPush callbacks and turns a tapped notification into a launch of MainActivity that
 * carries the notification as a JSON string. Most callbacks only log through LogUtil. Opening or
 * dismissing a notification also resets the app icon badge to zero. Results of tag, tag-check,
 * alias and mobile-number operations go to the TagAliasOperatorHelper singleton first and then to
 * the base class handler. A tap runs onNotifyMessageOpened, then disposeSecond to build the JSON,
 * then goMain to start the activity, and only after that clears the badge.
 */
package com.belririo.oldercare.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "==JIGUANG==+PushMessageReceiver";
    boolean mIsSupportedBade = true;
    private int badgeCount = 0;
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onNotifyMessageOpened] " + message);
        // The activity launch comes before the badge reset, so a failure in the badge call cannot
        // stop the launch.
        disposeSecond(message, context);

        try {
            // The badge is set straight to zero, not decremented, and any exception is printed and
            // swallowed.
            JPushInterface.setBadgeNumber(context, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onMultiActionClicked] 用户点击了通知栏按钮");
        // Buttons are told apart only by the string value stored under this extra key.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtil.e("==JIGUANG==+PushMessageReceiverACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each of the three known values, and any other value, only writes a log line, and no
        // activity or other action is started.
        if (nActionExtra.equals("my_extra1")) {
            LogUtil.e("==JIGUANG==+PushMessageReceiver[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtil.e("==JIGUANG==+PushMessageReceiver[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtil.e("==JIGUANG==+PushMessageReceiver[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.e("==JIGUANG==+PushMessageReceiver[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onNotifyMessageArrived] " + message);
    }


    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onNotifyMessageDismiss] " + message);
        //处理角标
        try {
            // Dismissing one notification clears the whole badge, even if other notifications
            // remain in the tray.
            JPushInterface.setBadgeNumber(context, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the base class handler runs, and the other three
        // operation callbacks below keep the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the base handler runs first and the log line comes after it, the reverse of the
        // forwarding callbacks above.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtil.e("==JIGUANG==+PushMessageReceiver[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);
    }

    private void disposeSecond(NotificationMessage message, Context context) {
        // The object holds title, content, defaultType and notificationExtras. Under org.json a
        // null value removes its key, so a notification without a title arrives with no "title"
        // entry.
        JSONObject object = new JSONObject();
        try {
            String notificationTitle = message.notificationTitle;
            String notificationContent = message.notificationContent;
            object.put("title", notificationTitle);
            object.put("content", notificationContent);
            // defaultType is always 1 on this path.
            object.put("defaultType", 1);
            // The extras are stored as they are given, so a JSON extras string reaches
            // MainActivity as an escaped string value rather than a nested object.
            object.put("notificationExtras", message.notificationExtras);
        } catch (JSONException e) {
            // A JSONException leaves the object partly filled, and that partial object is still
            // sent on to goMain.
            e.printStackTrace();
        }

        LogUtil.e("+++="+message.notificationExtras);

        goMain(context,object);
    }

    private void goMain(Context context, JSONObject object) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity receives the whole object as one string under the "jpush" extra and must
        // parse it again.
        intent.putExtra("jpush",object.toString());
        // FLAG_ACTIVITY_NEW_TASK is needed because the context comes from a receiver, not from an
        // Activity. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
        // MainActivity, so that instance comes to the front instead of a new one being stacked on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //自定义消息
    private void processCustomMessage(Context context, CustomMessage message) {
    }

}
