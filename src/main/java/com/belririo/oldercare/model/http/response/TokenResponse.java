/*
 * Response holding a token string together with the user's info as one object.
 */
package com.belririo.oldercare.model.http.response;

import com.belririo.oldercare.model.UserInfo;

public class TokenResponse {
    public String token;
    public UserInfo user_info;
}
