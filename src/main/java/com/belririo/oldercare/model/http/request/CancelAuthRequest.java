/*
 * Request body naming a device and both the applying and the replying sub-accounts of an
 * authorization.
 */
package com.belririo.oldercare.model.http.request;

public class CancelAuthRequest {
    public String device_id;
    public String apply_account;//"申请子账户"
    public String reply_account;//"响应子账户"
}
