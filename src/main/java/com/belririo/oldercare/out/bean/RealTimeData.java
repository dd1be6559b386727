/*
 * Pairs a Sensor5secMessage with an int side value in one mutable holder; the constructor sets
 * both, and the setters replace either field without checks.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.blef.Sensor5secMessage;

public class RealTimeData {
    private int side;
    private Sensor5secMessage sensor5secMessage;
    public RealTimeData(int side, Sensor5secMessage sensor5secMessage){
        this.side = side;
        this.sensor5secMessage = sensor5secMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public Sensor5secMessage getSensor5secMessage() {
        return sensor5secMessage;
    }

    public void setSensor5secMessage(Sensor5secMessage sensor5secMessage) {
        this.sensor5secMessage = sensor5secMessage;
    }
}
