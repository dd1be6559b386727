/*
 * Login request body with phone, password, verification code and app id fields, all public and set
 * directly.
 */
package com.belririo.oldercare.model.http.request;

public class LoginRequest {
    public String phone;
    public String password;
    public String ver_code;//验证码登录
    public int app_id;
}
