/*
 * Holds appid, partnerid, prepayid, noncestr, packagevalue, timestamp, sign and signType, all as
 * strings.
 */
package com.main.youBuy.model;

public class WXPayBean {

    public String appid;
    public String noncestr;
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String signType;
    public String timestamp;
}
