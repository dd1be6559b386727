/*
 * Names three scan purposes as plain enum constants with no fields.
 */
package com.belririo.oldercare.activity.one.connect.tool;

public enum SleepAim {
    SCAN_FOR_CONNECT,
    SCAN_FOR_CONFIG,
    SCAN_FOR_CARE,
}
