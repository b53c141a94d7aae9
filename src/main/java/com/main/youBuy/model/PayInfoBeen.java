/*
 * Wraps one string field, body, with no other state.
 */
package com.main.youBuy.model;

public class PayInfoBeen {

    public String body;
}
