/*
 * One parsed chunk of a streamed chat reply. Its choices list starts empty rather than null.
 */
package com.belririo.oldercare.activity.one.ai.bean;

import java.util.ArrayList;

public class SteamChatResponse {
    public String id;
    public long created;
    public String model;
    public String service_tier;
    public ArrayList<ChatChooseBack> choices  = new ArrayList<>();
    public String object;
}
