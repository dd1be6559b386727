package com.belririo.oldercare.activity.base;

/**
 * Event posted through EventBusUtils. code is one of the EventCode values (or a literal), data is
 * whatever the sender attaches; receivers cast it.
 */
public class BaseEvent<T> {
    private int code;
    private T data;

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
