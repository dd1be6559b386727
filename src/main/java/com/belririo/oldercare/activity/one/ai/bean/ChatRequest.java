/*
 * Request body for a chat call: the model name, the ordered role/content messages, and streaming
 * on by default.
 */
package com.belririo.oldercare.activity.one.ai.bean;

import java.util.ArrayList;
import java.util.List;

public class ChatRequest {
    public String model = "";
    public List<RoleAndContent> messages = new ArrayList<>();
    public boolean stream = true;
}
