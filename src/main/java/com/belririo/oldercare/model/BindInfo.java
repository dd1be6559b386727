/*
 * Holds bind_flag, bed_side and device_id; both ints start at zero.
 */
package com.belririo.oldercare.model;

public class BindInfo {
    public int bind_flag = 0;
    public int bed_side = 0;
    public String device_id;
}
