/*
 * Carries the product details of one order entry. It has the same nine string fields as
 * OrderGoodBean, declared in a different order, with no validation or conversion. Fields stay null
 * until their setter runs. Every setter returns the same instance so calls can be chained, and
 * Serializable allows it to be stored in an Intent or Bundle.
 */
package com.main.youBuy.main;

import java.io.Serializable;

/**
 * 订单的商品详细信息
 */
public class OrderProductInfo implements Serializable{

    private String id;
    private String orderNo;
    private String productId;
    private String productPic;
    private String productName;
    private String productAttrId;
    private String productAttrName;
    /**
     * Stored as text, exactly as given; parsing it to a number is left to whoever reads it.
     */
    private String productPrice;
    /**
     * Also a string, so a quantity of zero or a non-numeric value is accepted unchanged.
     */
    private String productQuantity;

    public String getId() {
        return id;
    }

    /**
     * Returns this, so new OrderProductInfo().setId(a).setProductName(b) fills two fields on one
     * object.
     */
    public OrderProductInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderProductInfo setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public OrderProductInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductPic() {
        return productPic;
    }

    public OrderProductInfo setProductPic(String productPic) {
        this.productPic = productPic;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public OrderProductInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductAttrId() {
        return productAttrId;
    }

    public OrderProductInfo setProductAttrId(String productAttrId) {
        this.productAttrId = productAttrId;
        return this;
    }

    public String getProductAttrName() {
        return productAttrName;
    }

    public OrderProductInfo setProductAttrName(String productAttrName) {
        this.productAttrName = productAttrName;
        return this;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public OrderProductInfo setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public OrderProductInfo setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }
}
