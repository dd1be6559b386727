/*
 * Pairs a MovementRawDataMessage with an int side value. The constructor takes side first, and the
 * getters and setters read or replace each field directly, without copying or checking.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.MovementRawDataMessage;

public class MovementRawDataMessageData {
    private int side;
    private MovementRawDataMessage movementRawDataMessage;

    public MovementRawDataMessageData(int side, MovementRawDataMessage movementRawDataMessage) {
        this.side = side;
        this.movementRawDataMessage = movementRawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public MovementRawDataMessage getMovementRawDataMessage() {
        return movementRawDataMessage;
    }

    public void setMovementRawDataMessage(MovementRawDataMessage movementRawDataMessage) {
        this.movementRawDataMessage = movementRawDataMessage;
    }
}
