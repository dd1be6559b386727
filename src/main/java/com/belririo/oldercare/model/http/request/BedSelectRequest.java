/*
 * Request body naming a user, a device, and an integer bed side chosen for that user.
 */
package com.belririo.oldercare.model.http.request;

public class BedSelectRequest {
    public int user_id;
    public String device_id;
    public int bed_side;
}
