/*
 * One choice of a streamed chat reply: the delta text, its finish reason and its index.
 */
package com.belririo.oldercare.activity.one.ai.bean;

public class ChatChooseBack {
    public RoleAndContent delta;
    public String finish_reason;
    public int index;
}
