/*
 * Deprecated login response holding only user info; TokenResponse carries the same field plus a
 * token.
 */
package com.belririo.oldercare.model.http.response;

import com.belririo.oldercare.model.UserInfo;

//登录返回对象
@Deprecated
public class LoginResponse {
    public UserInfo user_info;
}
