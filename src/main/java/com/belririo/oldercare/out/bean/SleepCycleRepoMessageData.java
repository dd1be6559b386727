/*
 * Pairs an integer side value with one SleepCycleRepoMessage so the two travel as a single object.
 * The constructor sets both, and the setters can replace either later; neither value is checked.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.SleepCycleRepoMessage;

public class SleepCycleRepoMessageData {
    private int side;
    private SleepCycleRepoMessage cycleRepoMessage;

    public SleepCycleRepoMessageData(int side, SleepCycleRepoMessage cycleRepoMessage) {
        this.side = side;
        this.cycleRepoMessage = cycleRepoMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public SleepCycleRepoMessage getCycleRepoMessage() {
        return cycleRepoMessage;
    }

    public void setCycleRepoMessage(SleepCycleRepoMessage cycleRepoMessage) {
        this.cycleRepoMessage = cycleRepoMessage;
    }
}
