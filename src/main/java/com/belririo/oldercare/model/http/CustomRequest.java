/*
 * Request body with an account, a date, an id, and a diary field of the memberless EmptyObj type.
 */
package com.belririo.oldercare.model.http;

public class CustomRequest {
    public String user_account;
    public String date;
    public int Id;
    public EmptyObj diary;
}
