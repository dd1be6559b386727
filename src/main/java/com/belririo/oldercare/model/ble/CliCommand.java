package com.belririo.oldercare.model.ble;

/**
 * Serialised to JSON and sent to the bed as a CLI frame (BleUtil.sendCommand).
 */
public class CliCommand {

    /**
     * timestamp : 1555660085
     * command : ...
     * deviceID : K123456789
     */

    private int timestamp;
    private String command;
    private String deviceID;

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
