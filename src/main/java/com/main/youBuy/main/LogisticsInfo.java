/*
 * Holds one express-tracking record as Gson parses it in LogisticsActivity, so the field names
 * must match the JSON keys. LogisticsActivity reads state for the status label, com and nu for the
 * header line, and data for the list. message, ischeck and status are only carried along. Setters
 * return this for chaining.
 */
package com.main.youBuy.main;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable {

    private String message;
    private String nu;
    private String ischeck;
    private String com;
    private String status;
    /**
     * Compared as the strings "1" to "4" by LogisticsActivity; any other value sets no status
     * label.
     */
    private String state;
    /**
     * Entries keep the order they were received in, and the adapter styles position 0 as the top
     * row.
     */
    private List<FastInfo> data;

    public String getState () {
        return state;
    }

    public LogisticsInfo setState (String state) {
        this.state = state;
        return this;
    }

    public String getMessage () {
        return message;
    }

    public LogisticsInfo setMessage (String message) {
        this.message = message;
        return this;
    }

    public String getNu () {
        return nu;
    }

    public LogisticsInfo setNu (String nu) {
        this.nu = nu;
        return this;
    }

    public String getIscheck () {
        return ischeck;
    }

    public LogisticsInfo setIscheck (String ischeck) {
        this.ischeck = ischeck;
        return this;
    }

    public String getStatus () {
        return status;
    }

    public LogisticsInfo setStatus (String status) {
        this.status = status;
        return this;
    }

    public String getCom () {
        return com;
    }

    public LogisticsInfo setCom (String com) {
        this.com = com;
        return this;
    }

    public List<FastInfo> getData () {
        return data;
    }

    public LogisticsInfo setData (List<FastInfo> data) {
        this.data = data;
        return this;
    }
}
