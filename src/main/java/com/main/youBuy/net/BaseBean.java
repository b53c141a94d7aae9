/*
 * Holds a reply's int code, message text and error flag.
 */
package com.main.youBuy.net;

public class BaseBean {

    public int code;
    public String message;
    public boolean error;

}
