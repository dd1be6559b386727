/*
 * Response with a user's id, name, device id, and avatar image as a base64 string.
 */
package com.belririo.oldercare.model.http.response;

public class UserHeadResponse {
    public int id;//"用户ID"
    public String img;//"用户头像(base64编码)"
    public String name;//用户名称"
    public String device_id;
}
