/*
 * Request body carrying a replying sub-account and the authorization code it submits, both as
 * strings.
 */
package com.belririo.oldercare.model.http.request;

public class ApplyAuthRequest {
    public String reply_account;//"授权子账户"
    public String number;//"6位授权验证码"
}
