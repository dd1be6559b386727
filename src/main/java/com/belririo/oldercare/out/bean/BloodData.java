/*
 * Bundles a Sensor1minMessage with an int side value in one mutable holder; the constructor sets
 * both, and each setter replaces one field with no checks on either.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.Sensor1minMessage;

public class BloodData {
    private int side;
    /**
     * Held by reference, so the getter returns the same object that was passed in.
     */
    private Sensor1minMessage sensor1minMessage;
    public BloodData(int side,Sensor1minMessage sensor1minMessage){
        this.side = side;
        this.sensor1minMessage =sensor1minMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public Sensor1minMessage getSensor1minMessage() {
        return sensor1minMessage;
    }

    public void setSensor1minMessage(Sensor1minMessage sensor1minMessage) {
        this.sensor1minMessage = sensor1minMessage;
    }
}
