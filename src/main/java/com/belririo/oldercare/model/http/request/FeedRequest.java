/*
 * Request body sending a user's sub-account and the feedback text as plain strings.
 */
package com.belririo.oldercare.model.http.request;

public class FeedRequest {
    public String user_account;//"用户子账号"
    public String feedback_content;//"用户反馈"
}
