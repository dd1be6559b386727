/*
 * Describes a firmware byte range by start and end offsets for one device, with the total firmware
 * length and a timestamp.
 */
package com.belririo.oldercare.model.ble;

public class DownloadRangePostMessage {

    /**
     * timestamp : 1555660085
     * firmwareStartOffset : 1234
     * firmwareEndOffset : 2345
     * deviceID : K123456789
     */

    public int timestamp;
    public int firmwareStartOffset;
    public int firmwareEndOffset;
    public String deviceID;
    public int firmwareLenth;
}
