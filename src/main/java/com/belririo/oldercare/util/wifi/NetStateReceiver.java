/*
 * Turns Wi-Fi broadcasts into event-bus messages. onReceive checks the intent action, reads either
 * the Wi-Fi state or the NetworkInfo extra, and posts a BaseEvent through EventBusUtils carrying
 * one of the int constants below. Two actions are handled, each with its own event code: 71 for
 * the Wi-Fi state change and 72 for the network state change. Any other action is ignored. Nothing
 * is kept between broadcasts, and any exception inside onReceive is caught and printed.
 */
package com.belririo.oldercare.util.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.util.CommonUtils;

public class NetStateReceiver extends BroadcastReceiver {
    public static final int NETWORK_YES = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_NONE = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (CommonUtils.isEquals(intent.getAction(), WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // If the extra is missing, the default 1 is used, which equals
                // WifiManager.WIFI_STATE_DISABLED, so such a broadcast is handled as Wi-Fi being
                // turned off.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        EventBusUtils.sendEvent(new BaseEvent<>(71, NETWORK_WIFI));
                        break;
                    // The disabling, enabling and enabled states fall through here and post
                    // nothing.
                    case WifiManager.WIFI_STATE_DISABLING:
                    case WifiManager.WIFI_STATE_ENABLED:
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                }
            } else if (CommonUtils.isEquals(intent.getAction(), WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;//当然，这边可以更精确的确定状态
                    // Only CONNECTED and DISCONNECTED post an event; states such as CONNECTING or
                    // SUSPENDED pass silently.
                    if (isConnected) {
                        EventBusUtils.sendEvent(new BaseEvent<>(72, NETWORK_YES));
                    } else if (state == NetworkInfo.State.DISCONNECTED) {
                        EventBusUtils.sendEvent(new BaseEvent<>(72, NETWORK_MOBILE));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
