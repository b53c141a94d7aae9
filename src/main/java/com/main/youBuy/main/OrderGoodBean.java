/*
 * Holds one product line of an order as plain strings: its id, order number, product and attribute
 * ids and names, picture, price and quantity. Nothing is parsed or checked, and any field stays
 * null until set. Each setter returns the same object, so values can be chained in one expression.
 * Being Serializable, an instance can be placed in an Intent or Bundle.
 */
package com.main.youBuy.main;

import java.io.Serializable;

public class OrderGoodBean implements Serializable {

    private String id;
    private String orderNo;
    private String productAttrId;
    private String productAttrName;
    private String productId;
    private String productName;
    private String productPic;
    /**
     * Kept as text, so a caller doing arithmetic on it must parse it first.
     */
    private String productPrice;
    private String productQuantity;

    public String getId() {
        return id;
    }

    /**
     * Returns this instead of void, e.g. new OrderGoodBean().setId(a).setOrderNo(b) sets both
     * fields on one object.
     */
    public OrderGoodBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderGoodBean setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getProductAttrId() {
        return productAttrId;
    }

    public OrderGoodBean setProductAttrId(String productAttrId) {
        this.productAttrId = productAttrId;
        return this;
    }

    public String getProductAttrName() {
        return productAttrName;
    }

    public OrderGoodBean setProductAttrName(String productAttrName) {
        this.productAttrName = productAttrName;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public OrderGoodBean setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public OrderGoodBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductPic() {
        return productPic;
    }

    public OrderGoodBean setProductPic(String productPic) {
        this.productPic = productPic;
        return this;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public OrderGoodBean setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public OrderGoodBean setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }
}
