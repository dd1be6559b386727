/*
 * Request body changing a user's password, sending the old password alongside the new one.
 */
package com.belririo.oldercare.model.http.request;

public class ResetPasswordRequest {
    public int id;
    public String old_password;
    public String password;
}
