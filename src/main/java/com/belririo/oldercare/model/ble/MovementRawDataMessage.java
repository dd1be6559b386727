/*
 * Declares a BLE message type that has no fields or methods.
 */
package com.belririo.oldercare.model.ble;

public class MovementRawDataMessage {
}
