/*
 * Request body pairing a phone number with a verification code and the calling app's id.
 */
package com.belririo.oldercare.model.http.request;

public class CheckVercodeRequest {
    public String phone;
    public String ver_code;
    public int app_id;
}
