/*
 * Pairs an integer side value with one SbpRawDataMessage so the two travel as a single object. The
 * constructor sets both, and the setters can replace either later; neither value is checked.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.SbpRawDataMessage;

public class SbpRawDataMessageData {
    private int side;
    private SbpRawDataMessage sbpRawDataMessage;

    public SbpRawDataMessageData(int side, SbpRawDataMessage sbpRawDataMessage) {
        this.side = side;
        this.sbpRawDataMessage = sbpRawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public SbpRawDataMessage getSbpRawDataMessage() {
        return sbpRawDataMessage;
    }

    public void setSbpRawDataMessage(SbpRawDataMessage sbpRawDataMessage) {
        this.sbpRawDataMessage = sbpRawDataMessage;
    }
}
