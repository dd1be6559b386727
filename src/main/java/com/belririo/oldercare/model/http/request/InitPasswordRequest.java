/*
 * Request body setting a password for a user id, with no old-password field, unlike
 * ResetPasswordRequest.
 */
package com.belririo.oldercare.model.http.request;

public class InitPasswordRequest {
    public int id;
    public String password;
}
