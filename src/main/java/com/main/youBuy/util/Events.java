package com.main.youBuy.util;

/**
 * An EventBus message: a code that subscribers switch on, and its data.
 */
public class Events<T> {

    private final String code;
    private final T data;

    public Events(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
