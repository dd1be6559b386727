/*
 * Holds a device id and bind_flag; the id starts as an empty string, not null.
 */
package com.belririo.oldercare.model.bed;

public class BedBindStatus {
    public String device_id = "";
    public int bind_flag = 0;
}
