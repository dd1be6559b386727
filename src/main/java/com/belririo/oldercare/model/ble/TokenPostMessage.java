/*
 * Carries a device's software version as major, minor and revise ints, plus a firmware length and
 * a timestamp; the sample gives 1, 12 and 1011.
 */
package com.belririo.oldercare.model.ble;

public class TokenPostMessage {


    /**
     * timestamp : 1555660085
     * softwareMajorVersion : 1
     * softwareMinorVersion : 12
     * softwareReviseVersion : 1011
     * firmwareLenth : 100
     * deviceID : K123456789
     */

    public int timestamp;
    public int softwareMajorVersion;
    public int softwareMinorVersion;
    public int softwareReviseVersion;
    public int firmwareLenth;
    public String deviceID;
}
