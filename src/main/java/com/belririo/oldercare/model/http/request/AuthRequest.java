/*
 * Request body whose only field is the device id the call concerns.
 */
package com.belririo.oldercare.model.http.request;

public class AuthRequest {
    public String device_id;
}
