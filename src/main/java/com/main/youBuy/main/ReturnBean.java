/*
 * Holds one return application as plain string fields plus the list of goods it covers, and
 * implements Serializable. ReturnDetailsActivity receives it as the data of the "returnApply/info"
 * response, then reads it to fill the return-details screen. Every setter returns this, so several
 * fields can be set in one chained expression.
 */
package com.main.youBuy.main;

import java.io.Serializable;
import java.util.List;

public class ReturnBean implements Serializable {

    /**
     * Server key of the application; ReturnDetailsActivity sends it back as the "id" form
     * parameter when cancelling.
     */
    private String id;
    private String refundNum;
    private String orderId;
    private String createTime;
    private String memberId;
    private String memberUsername;
    private String type;
    /**
     * Kept as text and never parsed; the activity only prefixes "￥" to it for display.
     */
    private String returnAmount;
    /**
     * Status code as a string, for example "1" or "8". Compare it with equals rather than ==,
     * since each value is a separate String instance.
     */
    private String status;
    private String reason;
    private String description;
    /**
     * Phone number that the activity's call dialog shows and prefixes with "tel:" to build the
     * dial URI.
     */
    private String receivePhone;
    /**
     * The activity calls size() on this list without checking it, so a loaded record must carry a
     * list, even an empty one.
     */
    private List<OrderGoodBean> items;

    public String getId() {
        return id;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    /**
     * Like every setter here, it returns this so calls can be chained, for example new
     * ReturnBean().setId(a).setStatus(b).
     */
    public ReturnBean setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
        return this;
    }

    public ReturnBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public ReturnBean setRefundNum(String refundNum) {
        this.refundNum = refundNum;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public ReturnBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ReturnBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getMemberId() {
        return memberId;
    }

    public ReturnBean setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public String getMemberUsername() {
        return memberUsername;
    }

    public ReturnBean setMemberUsername(String memberUsername) {
        this.memberUsername = memberUsername;
        return this;
    }

    public String getType() {
        return type;
    }

    public ReturnBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public ReturnBean setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ReturnBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public ReturnBean setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ReturnBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<OrderGoodBean> getItems() {
        return items;
    }

    public ReturnBean setItems(List<OrderGoodBean> items) {
        this.items = items;
        return this;
    }

   }
