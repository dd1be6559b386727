/*
 * A plain holder of a date, a status and a value, with no behaviour.
 */
package com.belririo.oldercare.model.user;

public class UserBodyAbnormal {
    public String date;
    public int status;
    public String value;
}
