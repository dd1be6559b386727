/*
 * A plain holder that pairs a date string with a value string.
 */
package com.belririo.oldercare.model.user;

public class UserBodyResult {
    public String date;
    public String value;
}
