/*
 * One area entry: code, names, type, parent code and a selection flag.
 */
package com.main.youBuy.model;

public class AreaBean {

    public String code;
    public String name;
    public String fullName;
    public String type;
    public String parentCode;
    public boolean isSelect;
}
