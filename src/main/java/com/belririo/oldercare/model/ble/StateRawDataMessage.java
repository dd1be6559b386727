package com.belririo.oldercare.model.ble;

public class StateRawDataMessage {

    /**
     * timestamp : 1555660085
     * data: [........]
     * deviceID : K123456789
     */

    public int timestamp;
    public byte[] data;
    public int data_len;
    public String deviceID;

}
