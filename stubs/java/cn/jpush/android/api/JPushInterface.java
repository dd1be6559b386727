// Stand-in for the JPush Android client (not served by any registry): a plain in-process push client. It keeps the
// alias in memory; alias operations are answered by a broadcast to the app's own package with
// action JPushMessageReceiver.ACTION_ALIAS_RESULT (extras "sequence", "alias", "errorCode"), which the app's
// JPushMessageReceiver subclass (registered in the manifest with that action) turns into onAliasOperatorResult.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static Context appContext;
    private static String alias;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The stand-in has no launcher badge to set. */
    public static void setBadgeNumber(Context context, int number) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        answerAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answerAlias(context, sequence);
    }

    private static void answerAlias(Context context, int sequence) {
        Context target = appContext != null ? appContext : context.getApplicationContext();
        Intent intent = new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT);
        intent.setPackage(target.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putExtra("alias", alias);
        intent.putExtra("errorCode", 0);
        target.sendBroadcast(intent);
    }
}
