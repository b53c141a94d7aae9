/*
 * Holds one shipment tracking step (time, status text and description) that Gson fills from the
 * logistics JSON by field name and LogisticsAdapter shows as a row. Its setters return this so
 * calls can be chained.
 */
package com.main.youBuy.main;

import java.io.Serializable;

public class FastInfo implements Serializable {
    private String   time;
    private String   context;
    private String status;
    public String getTime () {
        return time;
    }

    public FastInfo setTime (String time) {
        this.time = time;
        return this;
    }

    public String getContext () {
        return context;
    }

    public FastInfo setContext (String context) {
        this.context = context;
        return this;
    }

    public String getStatus () {
        return status;
    }

    public FastInfo setStatus (String status) {
        this.status = status;
        return this;
    }
}
