/*
 * Order reply; SubmitOrderActivity passes its number, total and leftTime on to PayActivity.
 */
package com.main.youBuy.model;

public class GenerateOrderBean {

    public String leftTime;
    public String orderNo;
    public String total;
}
