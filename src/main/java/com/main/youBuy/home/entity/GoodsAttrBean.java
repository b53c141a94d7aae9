/*
 * Holds one attribute option of a product, with an id, stock count, price, delete flag, name and
 * productId, all as strings, plus a boolean selection flag. Setters return the same instance so
 * calls can be chained, and the class is Serializable so it can be serialized inside
 * GoodBean.attrs.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

/**
 *
 * 描述：动态属性，皮肤属性等
 */

public class GoodsAttrBean implements Serializable {
    private String id;
    private String stockNum;
    private String price;
    private String attrDelStatus;
    private String name;
    private String productId;
    /**
     * isSelect defaults to false. Its accessors isSelect() and setSelect() describe a JavaBeans
     * property named select while the field is named isSelect, so tools that map by field and
     * tools that map by accessor use different names for it.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public GoodsAttrBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getId() {
        return id;
    }

    public GoodsAttrBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public GoodsAttrBean setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getName() {
        return name;
    }

    public GoodsAttrBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getStockNum() {
        return stockNum;
    }

    public GoodsAttrBean setStockNum(String stockNum) {
        this.stockNum = stockNum;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public GoodsAttrBean setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getAttrDelStatus() {
        return attrDelStatus;
    }

    public GoodsAttrBean setAttrDelStatus(String attrDelStatus) {
        this.attrDelStatus = attrDelStatus;
        return this;
    }
}
