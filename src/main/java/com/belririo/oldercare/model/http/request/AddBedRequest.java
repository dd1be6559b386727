/*
 * Deprecated request body pairing a user account with a device id.
 */
package com.belririo.oldercare.model.http.request;

@Deprecated
public class AddBedRequest {
    public String user_account;
    public String device_id;
}
