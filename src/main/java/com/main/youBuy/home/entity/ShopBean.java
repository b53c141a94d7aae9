/*
 * A serializable value object holding sixteen String fields that describe a shop and its login
 * details, each read by a getter and written by a setter. Every setter returns the same instance,
 * so a bean can be filled in one chained expression. No setter validates, trims or converts its
 * value, and any field not yet set reads back as null.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

/**
 * The class implements Serializable but declares no serialVersionUID, so the runtime derives one
 * from the class shape. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize.
 */
public class ShopBean implements Serializable {

    /**
     * Every field, including the ids and the creation time, is a plain String, so callers parse or
     * format these values themselves.
     */
    private String id;
    private String name;
    private String userName;
    private String salt;
    private String busLoginPassword;
    private String busLog;
    private String ecoCodeId;
    private String cityCodeId;
    private String regCodeId;
    private String detailAddress;
    private String busDesc;
    private String busBonus;
    private String busBonusPhoto;
    private String busPerson;
    private String busPhone;
    /**
     * Kept as text as received; no date format is enforced here.
     */
    private String busCreateTime;

    public String getId() {
        return id;
    }

    /**
     * Returning this allows chaining: new ShopBean().setId("7").setName("A") yields one bean with
     * both fields set.
     */
    public ShopBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ShopBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ShopBean setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getSalt() {
        return salt;
    }

    public ShopBean setSalt(String salt) {
        this.salt = salt;
        return this;
    }

    public String getBusLoginPassword() {
        return busLoginPassword;
    }

    /**
     * Stored and returned unchanged.
     */
    public ShopBean setBusLoginPassword(String busLoginPassword) {
        this.busLoginPassword = busLoginPassword;
        return this;
    }

    public String getBusLog() {
        return busLog;
    }

    public ShopBean setBusLog(String busLog) {
        this.busLog = busLog;
        return this;
    }

    public String getEcoCodeId() {
        return ecoCodeId;
    }

    public ShopBean setEcoCodeId(String ecoCodeId) {
        this.ecoCodeId = ecoCodeId;
        return this;
    }

    public String getCityCodeId() {
        return cityCodeId;
    }

    public ShopBean setCityCodeId(String cityCodeId) {
        this.cityCodeId = cityCodeId;
        return this;
    }

    public String getRegCodeId() {
        return regCodeId;
    }

    public ShopBean setRegCodeId(String regCodeId) {
        this.regCodeId = regCodeId;
        return this;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public ShopBean setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
        return this;
    }

    public String getBusDesc() {
        return busDesc;
    }

    public ShopBean setBusDesc(String busDesc) {
        this.busDesc = busDesc;
        return this;
    }

    public String getBusBonus() {
        return busBonus;
    }

    public ShopBean setBusBonus(String busBonus) {
        this.busBonus = busBonus;
        return this;
    }

    public String getBusBonusPhoto() {
        return busBonusPhoto;
    }

    public ShopBean setBusBonusPhoto(String busBonusPhoto) {
        this.busBonusPhoto = busBonusPhoto;
        return this;
    }

    public String getBusPerson() {
        return busPerson;
    }

    public ShopBean setBusPerson(String busPerson) {
        this.busPerson = busPerson;
        return this;
    }

    public String getBusPhone() {
        return busPhone;
    }

    public ShopBean setBusPhone(String busPhone) {
        this.busPhone = busPhone;
        return this;
    }

    public String getBusCreateTime() {
        return busCreateTime;
    }

    public ShopBean setBusCreateTime(String busCreateTime) {
        this.busCreateTime = busCreateTime;
        return this;
    }
}
