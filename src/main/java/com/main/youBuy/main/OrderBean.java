/*
 * Holds one order as shown in the order list: the shop name, order number, status code, remaining
 * pay time and total, all as strings, plus its item rows. Each setter returns the object itself,
 * so calls can be chained. It is Serializable so OrderAdapter can put a whole order into an Intent
 * extra for the refund screens.
 */
package com.main.youBuy.main;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    private String id;
    private String returnTime;
    private String returnId;
    private String businessName;
    private String orderNo;
    private String createTime;
    private String receiverName;
    /**
     * Seconds as text; OrderAdapter parses it and shows hours and minutes.
     */
    private String leftTime;
    /**
     * OrderAdapter reads this as a string code from "0" to "4" and writes "3" or "4" after a
     * receive or cancel request succeeds.
     */
    private String status;
    private String total;
    /**
     * Serialized along with the order. The logistics buttons read the picture of the first entry.
     */
    private List<OrderGoodBean> items;

    public String getId() {
        return id;
    }

    public OrderBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public OrderBean setReturnTime(String returnTime) {
        this.returnTime = returnTime;
        return this;
    }

    public String getReturnId() {
        return returnId;
    }

    public OrderBean setReturnId(String returnId) {
        this.returnId = returnId;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public OrderBean setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderBean setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public OrderBean setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public OrderBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getTotal() {
        return total;
    }

    public OrderBean setTotal(String total) {
        this.total = total;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public OrderBean setLeftTime(String leftTime) {
        this.leftTime = leftTime;
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * order.
     */
    public List<OrderGoodBean> getItems() {
        return items;
    }

    public OrderBean setItems(List<OrderGoodBean> items) {
        this.items = items;
        return this;
    }
}
