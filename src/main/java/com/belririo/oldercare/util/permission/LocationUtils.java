/*
 * Builds one XXPermissions request for coarse and fine location, adding the Bluetooth group on
 * Android 12 and later. Its callback becomes a single LocationBack.next() call once every
 * requested permission is granted. A denial instead sets the cached location-permission flag and
 * shows a toast.
 */
package com.belririo.oldercare.util.permission;

import android.content.Context;
import android.os.Build;

import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.util.CommonUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for location (and, from Android 12, the Bluetooth group) before BLE work. next() runs once
 * all are granted; a denial is remembered in UserDataCache.setPermissionLocation(true), as
 * SelectWifiActivity does.
 */
public class LocationUtils {

    public interface LocationBack {
        void next();
    }

    public static void requestLocationPermission(Context context, LocationBack back) {
        XXPermissions request = XXPermissions.with(context)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            request.permission(Permission.Group.BLUETOOTH);
        }
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant leaves all false, so next() does not run from this branch.
                if (all) {
                    back.next();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Set whatever the never flag says, so a one-time denial is recorded the same as a
                // permanent one.
                UserDataCache.getInstance().setPermissionLocation(true);
                CommonUtils.showToast(context, "为了正常使用蓝牙搜索和连接,请您手动打开定位权限");
            }
        });
    }
}
