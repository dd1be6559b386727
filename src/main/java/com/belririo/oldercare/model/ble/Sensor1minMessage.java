/*
 * Holds one minute of sensor readings for a device: bed presence, breath and heart rates, SBP and
 * DBP, sequence, timestamp, and the Npd, NSD, Mmean and Mmin values. Every field is public and
 * also has a getter and setter that read or write it without checks.
 */
package com.belririo.oldercare.model.ble;

/**
 * Marked deprecated, so compilers warn wherever other code uses this class.
 */
@Deprecated
public class Sensor1minMessage {

    /**
     * Npd : 1010101010
     * NSD : 1010101010
     * Mmean : 1010101010
     * Mmin : 1010101010
     * sequence : -1
     * timestamp : 1555660085
     * onOffBed : 0
     * breathRate : 110101010101
     * deviceID : K123456789
     * SBP : 12
     * DBP : 12
     * heartbeat : -1
     */

    public int Npd;
    public int NSD;
    public int Mmean;
    public int Mmin;
    /**
     * The sample shows -1 for sequence and heartbeat, but an unset int field here is 0, not -1.
     */
    public int sequence;
    public int timestamp;
    public int onOffBed;
    public int breathRate;
    public String deviceID;
    public int SBP;
    public int DBP;
    public int heartbeat;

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

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getOnOffBed() {
        return onOffBed;
    }

    public void setOnOffBed(int onOffBed) {
        this.onOffBed = onOffBed;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public int getBreathRate() {
        return breathRate;
    }

    public void setBreathRate(int breathRate) {
        this.breathRate = breathRate;
    }

    public int getMmin() {
        return Mmin;
    }

    /**
     * Setters for capitalized fields can assign without "this." because the lowercase parameter
     * name does not shadow the field.
     */
    public void setMmin(int mmin) {
        Mmin = mmin;
    }

    public int getMmean() {
        return Mmean;
    }

    public void setMmean(int mmean) {
        Mmean = mmean;
    }

    public int getNSD() {
        return NSD;
    }

    /**
     * Here the parameter and field share a name, so "this." is required; without it the assignment
     * would only change the parameter.
     */
    public void setNSD(int NSD) {
        this.NSD = NSD;
    }

    public int getNpd() {
        return Npd;
    }

    public void setNpd(int Npd) {
        this.Npd = Npd;
    }

    public int getSBP() {
        return SBP;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public int getDBP() {
        return DBP;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }
}
