/*
 * Integer status codes declared as implicitly static final constants. All fourteen values are
 * distinct, and callers compare against them, so new ones must stay distinct.
 */
package com.belririo.oldercare.util.ble.fast;

public interface ConfigState {
    int CONNECT_SUCCESS = 10;
    int SCAN_SUCCESS = 5;
    int MTU_FAIL = 11;
    int WRITE_FAIL = 19;
    int WRITE_SUCCESS = 20;
    int NOTIFY_FAIL = 14;
    int MTU_SUCCESS = 12;
    int NOTIFY_SUCCESS = 15;
    int BEFORE_SCAN = 3;
    int WAIT_CONFIG_RESULT = 30;
    int MQTT_OK = 32;
    int CONFIG_SUCCESS = 100;
    int CONFIG_FAIL = 40;
    int WIFI_OK = 31;
}
