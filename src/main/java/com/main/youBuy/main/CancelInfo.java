/*
 * Serializable holder for a code, a message and a count, all kept as Strings; each setter returns
 * this so values can be set in one chained expression.
 */
package com.main.youBuy.main;

import java.io.Serializable;

public class CancelInfo implements Serializable {

    private String code;
    private String message;
    private String count;

    public String getCode() {
        return code;
    }

    public CancelInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CancelInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getCount() {
        return count;
    }

    public CancelInfo setCount(String count) {
        this.count = count;
        return this;
    }
}
