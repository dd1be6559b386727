/*
 * Unchecked exception with an optional message; callers need not declare or catch it.
 */
package com.belririo.oldercare.util;

/**
 * 异常类
 **/
public class NetConnException extends RuntimeException {
    public NetConnException() {
    }

    public NetConnException(String msg) {
        super(msg);
    }
}
