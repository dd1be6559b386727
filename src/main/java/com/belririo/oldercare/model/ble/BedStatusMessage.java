/*
 * Carries a device's status bytes, their stated length, and a timestamp.
 */
package com.belririo.oldercare.model.ble;

public class BedStatusMessage {
    public byte[] stat;
    public int stat_len;
    public String deviceID;
    public int timestamp;
}
