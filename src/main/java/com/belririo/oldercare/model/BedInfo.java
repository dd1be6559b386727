/*
 * Pairs a numeric id with a room name string, with no behavior.
 */
package com.belririo.oldercare.model;

public class BedInfo {

    public int id;
    public String room_name;
}
