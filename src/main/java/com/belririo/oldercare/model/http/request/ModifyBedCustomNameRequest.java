/*
 * Request body renaming a device: its id, the new custom name, and the user account.
 */
package com.belririo.oldercare.model.http.request;

public class ModifyBedCustomNameRequest {
    public String device_id;
    public String custom_name;
    public String user_account;
}
