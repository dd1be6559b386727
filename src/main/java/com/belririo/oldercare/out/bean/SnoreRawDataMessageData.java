/*
 * Pairs an integer side value with one SnoreRawDataMessage so the two travel as a single object.
 * The constructor sets both, and the setters can replace either later; neither value is checked.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.SnoreRawDataMessage;

public class SnoreRawDataMessageData {
    private int side;
    private SnoreRawDataMessage snoreRawDataMessage;

    public SnoreRawDataMessageData(int side, SnoreRawDataMessage snoreRawDataMessage) {
        this.side = side;
        this.snoreRawDataMessage = snoreRawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public SnoreRawDataMessage getSnoreRawDataMessage() {
        return snoreRawDataMessage;
    }

    public void setSnoreRawDataMessage(SnoreRawDataMessage snoreRawDataMessage) {
        this.snoreRawDataMessage = snoreRawDataMessage;
    }
}
