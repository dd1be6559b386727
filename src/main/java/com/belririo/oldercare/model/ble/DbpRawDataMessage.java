/*
 * Carries raw DBP bytes for one device with a timestamp; data_len is stored separately from the
 * array.
 */
package com.belririo.oldercare.model.ble;

public class DbpRawDataMessage {

    /**
     * timestamp : 1555660085
     * data : [.......]
     * deviceID : K123456789
     */

    public int timestamp;
    public byte[] data;
    public int data_len;
    public String deviceID;

}
