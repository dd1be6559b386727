/*
 * Pairs a BreathRawDataMessage with an int side value in one mutable holder. The constructor takes
 * side first, then the message, and setters can replace either later without checks.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.BreathRawDataMessage;

public class BreathRawDataMessageData {
    private int side;
    private BreathRawDataMessage breathRawDataMessage;

    public BreathRawDataMessageData(int side, BreathRawDataMessage breathRawDataMessage) {
        this.side = side;
        this.breathRawDataMessage = breathRawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public BreathRawDataMessage getBreathRawDataMessage() {
        return breathRawDataMessage;
    }

    public void setBreathRawDataMessage(BreathRawDataMessage breathRawDataMessage) {
        this.breathRawDataMessage = breathRawDataMessage;
    }
}
