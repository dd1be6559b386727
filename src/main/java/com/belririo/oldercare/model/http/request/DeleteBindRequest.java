/*
 * Request body with the user id and device id of a binding to remove; it matches AddBindRequest.
 */
package com.belririo.oldercare.model.http.request;

public class DeleteBindRequest {
    public int user_id;
    public String device_id;
}
