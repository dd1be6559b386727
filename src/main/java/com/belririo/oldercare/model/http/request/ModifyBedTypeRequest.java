/*
 * Request body setting a device's bed type by a numeric type id rather than a description.
 */
package com.belririo.oldercare.model.http.request;

public class ModifyBedTypeRequest {
    public int bed_type_id;
    public String device_id;
}
