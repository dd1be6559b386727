/*
 * Carries a device's major, minor and revise software version numbers with a timestamp, like
 * TokenPostMessage but without the firmware length.
 */
package com.belririo.oldercare.model.ble;

public class VersionPostMessage {


    /**
     * timestamp : 1555660085
     * softwareMajorVersion : 1
     * softwareMinorVersion : 12
     * softwareReviseVersion : 1011
     * deviceID : K123456789
     */

    public int timestamp;
    public int softwareMajorVersion;
    public int softwareMinorVersion;
    public int softwareReviseVersion;
    public String deviceID;
}
