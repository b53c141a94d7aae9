/*
 * Holds one advert record as delivered to the app, with every value kept as a String, including
 * times, counts and sort order. Most fields are public, but urlType is private and reachable only
 * through its accessors. Each setter returns this, so a record can be built by chaining calls.
 * ImageVPAdapter reads pic to load the banner and uses url, name, id and urlType to decide what a
 * click opens. The class implements Serializable so a record can travel in an Intent or Bundle.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

public class AdvertBean implements Serializable {

    /**
     * For urlType "1" or "2", ImageVPAdapter passes this id as the list or goods id.
     */
    public String id;//广告Id
    public String name;//广告名称
    public String type;//广告类型
    public String pic;//广告图片
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String status;//状态
    /**
     * The counts are strings, so callers must parse them before doing arithmetic.
     */
    public String clickCount;//点击数
    public String orderCount;//下单数
    public String url;//链接地址
    public String note;//备注信息
    public String sort;//排序
    private String urlType;//点击类型 0:普通链接（url链接），1：类目页，2：商品详情页。

    /**
     * ImageVPAdapter compares this with "0", "1" and "2" by equals, so the value must be exactly
     * one of those strings for a click to navigate.
     */
    public String getUrlType() {
        return urlType;
    }

    /**
     * Returns this so setters chain, e.g. new AdvertBean().setId(id).setUrlType("2").
     */
    public AdvertBean setUrlType(String urlType) {
        this.urlType = urlType;
        return this;
    }

    public String getId() {
        return id;
    }

    public AdvertBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public AdvertBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public AdvertBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public AdvertBean setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public AdvertBean setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public AdvertBean setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public AdvertBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getClickCount() {
        return clickCount;
    }

    public AdvertBean setClickCount(String clickCount) {
        this.clickCount = clickCount;
        return this;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public AdvertBean setOrderCount(String orderCount) {
        this.orderCount = orderCount;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public AdvertBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getNote() {
        return note;
    }

    public AdvertBean setNote(String note) {
        this.note = note;
        return this;
    }

    public String getSort() {
        return sort;
    }

    public AdvertBean setSort(String sort) {
        this.sort = sort;
        return this;
    }
}
