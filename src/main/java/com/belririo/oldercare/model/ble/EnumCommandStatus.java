/*
 * Lists four command outcomes: success, internal error, timeout, and no resource.
 */
package com.belririo.oldercare.model.ble;

public enum EnumCommandStatus {
    QS_SUCCESS,
    QS_INTERNAL_ERROR,
    QS_TIMEOUT,
    QS_NO_RESOURCE,
}
