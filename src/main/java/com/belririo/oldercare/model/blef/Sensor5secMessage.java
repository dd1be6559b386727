/*
 * Holds one five-second sample of breath and heart values plus a status byte array; the
 * constructor stores the array reference it receives.
 */
package com.belririo.oldercare.model.blef;

public class Sensor5secMessage {

    public int breath;
    public int heart;

    public byte[] status;

    public Sensor5secMessage(){

    }

    public Sensor5secMessage(int breath, int heart, byte[] status) {
        this.breath = breath;
        this.heart = heart;
        this.status = status;
    }
}
