/*
 * One chat entry as the list shows it. self marks the user's own message, msg is the displayed
 * text, and update marks a bot reply that is still being extended. The constructors differ only in
 * which of hide, time and fromEdit they set. Fields a constructor does not set keep the defaults
 * declared below.
 */
package com.belririo.oldercare.activity.one.ai.bean;

public class LocalChat {
    public LocalChat(){

    }

    public LocalChat(boolean self, String msg){
        this.self = self;
        this.msg  = msg;
    }

    public LocalChat(boolean self, String msg, String hide){
        this.self = self;
        this.msg  = msg;
        this.hide  = hide;
    }

    public LocalChat(boolean self, String msg, String hide,long time){
        this.self = self;
        this.msg  = msg;
        this.hide  = hide;
        this.time  = time;
    }

    public LocalChat(boolean self, String msg, boolean fromEdit){
        this.self = self;
        this.msg  = msg;
        this.fromEdit  = fromEdit;
    }

    public boolean self = false;
    public String msg = "";
    public String hide = "";
    public long time = 0;
    public boolean fromEdit = false;
    public boolean update = false;
}
