package com.belririo.oldercare.util;

import android.content.Context;
import android.content.Intent;

public class UIHelper {

    public static void toActivityCommon(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The extra is read by the target as getSerializableExtra("obj").
     */
    public static void toActivityCommon(Context context, Class<?> cls, String obj) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("obj", obj);
        context.startActivity(intent);
    }

    /**
     * After sign-in: the target starts a fresh task, so back does not return to the login screens.
     */
    public static void toActivityLogin(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
