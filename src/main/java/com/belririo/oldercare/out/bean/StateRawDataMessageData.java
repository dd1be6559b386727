/*
 * Pairs an integer side value with one StateRawDataMessage so the two travel as a single object.
 * The constructor sets both, and the setters can replace either later; neither value is checked.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.StateRawDataMessage;

public class StateRawDataMessageData {
    private int side;
    private com.belririo.oldercare.model.ble.StateRawDataMessage rawDataMessage;

    public StateRawDataMessageData(int side, StateRawDataMessage rawDataMessage) {
        this.side = side;
        this.rawDataMessage = rawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public StateRawDataMessage getRawDataMessage() {
        return rawDataMessage;
    }

    public void setRawDataMessage(StateRawDataMessage rawDataMessage) {
        this.rawDataMessage = rawDataMessage;
    }
}
