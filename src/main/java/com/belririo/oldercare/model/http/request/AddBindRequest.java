/*
 * Request body linking a user id to a device id, with the same two fields as DeleteBindRequest.
 */
package com.belririo.oldercare.model.http.request;

public class AddBindRequest {
    public int user_id;
    public String device_id;
}
