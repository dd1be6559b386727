/*
 * Reports whether one device is online; status defaults to the offline value.
 */
package com.belririo.oldercare.model.bed;

public class BedOnlineStatus {
    public String device_id;

    public int status = 0; // 0：离线 1：在线
}
