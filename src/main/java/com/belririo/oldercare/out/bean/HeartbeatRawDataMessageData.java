/*
 * Pairs a HeartbeatRawDataMessage with an int side value in one mutable object. The constructor
 * sets both, the getters return the stored references as they are, and setters replace either
 * field without checks.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.HeartbeatRawDataMessage;

public class HeartbeatRawDataMessageData {
    private int side;
    private HeartbeatRawDataMessage heartbeatRawDataMessage;

    public HeartbeatRawDataMessageData(int side, HeartbeatRawDataMessage heartbeatRawDataMessage) {
        this.side = side;
        this.heartbeatRawDataMessage = heartbeatRawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public HeartbeatRawDataMessage getHeartbeatRawDataMessage() {
        return heartbeatRawDataMessage;
    }

    public void setHeartbeatRawDataMessage(HeartbeatRawDataMessage heartbeatRawDataMessage) {
        this.heartbeatRawDataMessage = heartbeatRawDataMessage;
    }
}
