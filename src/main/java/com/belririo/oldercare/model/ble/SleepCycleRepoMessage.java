/*
 * Holds one sleep cycle report for a device: timestamp, calResult, start time and total sleep
 * time, efficiency and quality, turnover, latency and off-bed counts, and the cRSD, slop1, slop2
 * and oSATimes values. Each field is public and has a getter and setter that just read or write
 * it.
 */
package com.belririo.oldercare.model.ble;

public class SleepCycleRepoMessage {


    /**
     * timestamp : 1555660085
     * calResult : -123
     * totalSleepTime : 8421
     * sleepEfficiency : 90
     * sleepQuality : 80
     * turnoverTimes : 8
     * sleepLatency : 20
     * offBedTimes : 12
     * cRSD : 7
     * slop1 : 2
     * slop2 : 7
     * oSATimes : 55
     * startTime : 21222222
     * deviceID : K123456789
     */

    public int timestamp;
    /**
     * The sample shows a negative calResult, so this value is not limited to non-negative numbers.
     */
    public int calResult;
    public int totalSleepTime;
    public int sleepEfficiency;
    public int sleepQuality;
    public int turnoverTimes;
    public int sleepLatency;
    public int offBedTimes;
    public int cRSD;
    public int slop1;
    public int slop2;
    public int oSATimes;
    public int startTime;
    public String deviceID;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getCalResult() {
        return calResult;
    }

    public void setCalResult(int calResult) {
        this.calResult = calResult;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    public void setSleepEfficiency(int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public int getTurnoverTimes() {
        return turnoverTimes;
    }

    public void setTurnoverTimes(int turnoverTimes) {
        this.turnoverTimes = turnoverTimes;
    }

    public int getSleepLatency() {
        return sleepLatency;
    }

    public void setSleepLatency(int sleepLatency) {
        this.sleepLatency = sleepLatency;
    }

    public int getOffBedTimes() {
        return offBedTimes;
    }

    public void setOffBedTimes(int offBedTimes) {
        this.offBedTimes = offBedTimes;
    }

    /**
     * Named getcRSD rather than getCRSD so that JavaBeans introspection derives the property name
     * cRSD, matching the field; getCRSD would map to CRSD instead.
     */
    public int getcRSD() {
        return cRSD;
    }

    public void setcRSD(int cRSD) {
        this.cRSD = cRSD;
    }

    public int getSlop1() {
        return slop1;
    }

    public void setSlop1(int slop1) {
        this.slop1 = slop1;
    }

    public int getSlop2() {
        return slop2;
    }

    public void setSlop2(int slop2) {
        this.slop2 = slop2;
    }

    /**
     * Follows the same naming rule as getcRSD, so the derived property name stays oSATimes.
     */
    public int getoSATimes() {
        return oSATimes;
    }

    public void setoSATimes(int oSATimes) {
        this.oSATimes = oSATimes;
    }
}
