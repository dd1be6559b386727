/*
 * Holds one heart value and one breath value as ints. The constructor takes heart first and breath
 * second, so swapping the arguments silently swaps the readings; toString prints both.
 */
package com.belririo.oldercare.out.bean;

public class MoonRealData {
    public MoonRealData(int heartValue,int breathValue){
        this.breathValue = breathValue;
        this.heartValue = heartValue;
    }
    private int heartValue,breathValue;

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    @Override
    public String toString() {
        return "MoonRealData{" +
                "heartValue=" + heartValue +
                ", breathValue=" + breathValue +
                '}';
    }
}
