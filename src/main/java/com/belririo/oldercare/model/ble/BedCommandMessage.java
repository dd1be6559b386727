/*
 * Carries a raw command byte array for one device with an int timestamp.
 */
package com.belririo.oldercare.model.ble;

public class BedCommandMessage {

    /**
     * timestamp : 1555660085
     * cmda : 1234
     * deviceID : K123456789
     */

    public int timestamp;
    public byte[] cmda;
    public String deviceID;
}
