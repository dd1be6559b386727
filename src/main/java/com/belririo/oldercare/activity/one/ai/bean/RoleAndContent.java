/*
 * A role and content pair, used as a request message and as a streamed delta.
 */
package com.belririo.oldercare.activity.one.ai.bean;

public class RoleAndContent {
    public RoleAndContent(String r,String c){
        this.role = r;
        this.content = c;
    }
    public String role = "";
    public String content = "";
}
