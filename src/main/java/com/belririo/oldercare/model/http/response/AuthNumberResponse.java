/*
 * Response returning an authorization code for a device and user account, with its expiry time as
 * a string.
 */
package com.belririo.oldercare.model.http.response;

public class AuthNumberResponse {
    public String number;//"6位数授权码"
    public String device_id;
    public String user_account;
    public String expiration_time;
}
