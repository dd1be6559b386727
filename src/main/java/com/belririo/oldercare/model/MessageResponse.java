/*
 * Pairs an integer code with a message string, set together through the only constructor.
 */
package com.belririo.oldercare.model;

public class MessageResponse {

    public MessageResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * code : 200
     * msg : success
     */

    public int code;
    public String msg;

}
