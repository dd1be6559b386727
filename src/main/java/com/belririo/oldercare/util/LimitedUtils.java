/*
 * Two helpers kept under @Deprecated. One returns a fixed agreement page address. The other asks
 * the user to switch on GPS, first with a toast and then with a dialog whose confirm button opens
 * the system location settings.
 */
package com.belririo.oldercare.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.belririo.oldercare.App;

@Deprecated
public class LimitedUtils {

    public static String getUrl(int u){
        App.getBuildType();
        return "http://agreement.example/privacyAgreement/HomeArch_UserAgreement.html";
    }

    public static void openGPS(Context context){
        CommonUtils.showToast(context, "为了您的正常使用，请手动打开GPS");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("为了您的正常使用，请手动打开GPS");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen where the user turns location on by hand.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);

            }

        });
        // Cancel sits on the neutral button, so the dialog has no negative button.
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.show();
    }
}
