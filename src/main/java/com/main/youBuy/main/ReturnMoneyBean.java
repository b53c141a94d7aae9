/*
 * Models one entry returned by the server. ReturnSaleActivity uses it as a return reason: id,
 * name, sort, status and creation time, all as strings, plus a local selection flag. It implements
 * Serializable so it can travel in an Intent. Every setter returns the bean itself, so settings
 * can be chained in one expression.
 */
package com.main.youBuy.main;

import java.io.Serializable;

public class ReturnMoneyBean implements Serializable {

    private String id;
    private String name;
    private String sort;
    private String status;
    private String createTime;
    /**
     * Starts false for every new bean; setSelect changes it and, like the other setters, returns
     * this.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public ReturnMoneyBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getId() {
        return id;
    }

    public ReturnMoneyBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ReturnMoneyBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getSort() {
        return sort;
    }

    public ReturnMoneyBean setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ReturnMoneyBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ReturnMoneyBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
