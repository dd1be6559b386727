/*
 * Holds a device id and its select_status integer, as public fields only.
 */
package com.belririo.oldercare.model;

public class BindDetailInfo {

    /**
     * device_id : KESFF01
     * select_status : 0
     */

    public String device_id;
    public int select_status;
}
