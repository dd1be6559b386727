/*
 * Pairs an int code with an untyped Object payload; the empty constructor leaves them at 0 and
 * null.
 */
package com.belririo.oldercare.model;

public class OldMessage {

    /**
     * code : 0
     * message : String
     */

    public int code;
    public Object message;

    public OldMessage() {
    }

    public OldMessage(int code, Object message) {
        this.code = code;
        this.message = message;
    }
}
