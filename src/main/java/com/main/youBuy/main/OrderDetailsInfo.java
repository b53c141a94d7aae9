/*
 * Holds the full record of one order: who placed it, which shop sold it, the amounts, the payment
 * type, the status, the receiver's name, phone and address, and its product rows. Every scalar
 * field is a string, so any parsing of numbers, dates or codes is left to the code that reads
 * them. Each setter returns the object itself, so a record can be filled in one chained
 * expression. It is Serializable, so it can travel as an Intent extra the same way OrderBean does,
 * and its product list is written with it.
 */
package com.main.youBuy.main;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors do not follow field order. Each getter returns its field as it is, and each setter
 * accepts any value, null included, without checks.
 */
public class OrderDetailsInfo implements Serializable {
    private String note;
    private String sendGoodsTypeId;
    private String leavingMessage;
    /**
     * Stored as text like the other fields; nothing in this class parses it or counts it down.
     */
    private String leftTime;
    private String id;
    /**
     * orderNo and orderNoString are stored and set separately, and this class derives neither one
     * from the other.
     */
    private String orderNo;
    private String upId;
    private String orderType;
    private String memberUsername;
    private String memberId;
    private String businessId;
    private String businessName;
    private String createTime;
    /**
     * The amount fields are strings, so they are never added or compared here; a caller that needs
     * arithmetic must parse them first.
     */
    private String totalAmount;
    private String payAmount;
    private String freightAmount;
    private String payType;
    /**
     * Stored as a string, and this class checks neither its range nor its value.
     */
    private String status;
    /**
     * The receiver fields are independent strings, and no full address is assembled from them
     * here.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverPostCode;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailAddress;
    /**
     * A plain string like the rest; nothing here reads it to filter or hide the record.
     */
    private String deleteStatus;
    private String orderNoString;
    /**
     * Serialized with the record, so each element must itself be serializable for the whole object
     * to be written.
     */
    private List<OrderProductInfo> orderItemList;

    public String getNote() {
        return note;
    }

    public OrderDetailsInfo setNote(String note) {
        this.note = note;
        return this;
    }

    public String getSendGoodsTypeId() {
        return sendGoodsTypeId;
    }

    public OrderDetailsInfo setSendGoodsTypeId(String sendGoodsTypeId) {
        this.sendGoodsTypeId = sendGoodsTypeId;
        return this;
    }

    public String getLeavingMessage() {
        return leavingMessage;
    }

    public OrderDetailsInfo setLeavingMessage(String leavingMessage) {
        this.leavingMessage = leavingMessage;
        return this;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public OrderDetailsInfo setLeftTime(String leftTime) {
        this.leftTime = leftTime;
        return this;
    }

    public String getId() {
        return id;
    }

    public OrderDetailsInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderDetailsInfo setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getMemberId() {
        return memberId;
    }

    public OrderDetailsInfo setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public OrderDetailsInfo setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public OrderDetailsInfo setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public OrderDetailsInfo setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getUpId() {
        return upId;
    }

    public OrderDetailsInfo setUpId(String upId) {
        this.upId = upId;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderDetailsInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getMemberUsername() {
        return memberUsername;
    }

    public OrderDetailsInfo setMemberUsername(String memberUsername) {
        this.memberUsername = memberUsername;
        return this;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public OrderDetailsInfo setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public OrderDetailsInfo setPayAmount(String payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public OrderDetailsInfo setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public OrderDetailsInfo setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public OrderDetailsInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public OrderDetailsInfo setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public OrderDetailsInfo setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
        return this;
    }

    public String getReceiverPostCode() {
        return receiverPostCode;
    }

    public OrderDetailsInfo setReceiverPostCode(String receiverPostCode) {
        this.receiverPostCode = receiverPostCode;
        return this;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public OrderDetailsInfo setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
        return this;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public OrderDetailsInfo setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
        return this;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public OrderDetailsInfo setReceiverRegion(String receiverRegion) {
        this.receiverRegion = receiverRegion;
        return this;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public OrderDetailsInfo setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
        return this;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public OrderDetailsInfo setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * record.
     */
    public List<OrderProductInfo> getOrderItemList() {
        return orderItemList;
    }

    /**
     * Replaces the list reference without copying; a later change to the passed list is visible
     * through the getter.
     */
    public OrderDetailsInfo setOrderItemList(List<OrderProductInfo> orderItemList) {
        this.orderItemList = orderItemList;
        return this;
    }

    public String getOrderNoString() {
        return orderNoString;
    }

    public OrderDetailsInfo setOrderNoString(String orderNoString) {
        this.orderNoString = orderNoString;
        return this;
    }
}
