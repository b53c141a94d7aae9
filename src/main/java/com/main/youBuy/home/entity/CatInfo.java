/*
 * Represents one product category node, with its own id, a parent id, name, level, product count,
 * unit, visibility flags, sort key, keywords and a mobile image reference. Every field is a
 * String, including the numeric-looking level, count and sort. Callers therefore parse these
 * before comparing or computing with them. The setters return this so a node can be filled by
 * chaining calls. The class implements Serializable so it can travel between screens.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

public class CatInfo implements Serializable {

    private String id;//分类ID
    /**
     * A node points to its parent by id, so a tree is built by matching parentId against other
     * nodes' id.
     */
    private String parentId;//父级分类ID
    private String name;//分类名称
    /**
     * Stored as text, so ordering by level needs parsing, e.g. "10" sorts before "2" as strings.
     */
    private String level;//分类的级别
    private String productCount;//个数
    private String productUnit;//商品的单位
    /**
     * Both status flags are strings, so a check must compare with the exact stored text.
     */
    private String navStatus;//是否显示在导航栏
    private String showStatus;//是否显示
    /**
     * As text, "10" sorts before "9" unless it is parsed to a number.
     */
    private String sort;//排序
    private String keywords;//关键字
    private String mobilePhoto;

    public String getMobilePhoto() {
        return mobilePhoto;
    }

    /**
     * Returns this like every setter here, so a node can be filled by chaining calls.
     */
    public CatInfo setMobilePhoto(String mobilePhoto) {
        this.mobilePhoto = mobilePhoto;
        return this;
    }

    public String getId() {
        return id;
    }

    public CatInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public CatInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public String getName() {
        return name;
    }

    public CatInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public CatInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getProductCount() {
        return productCount;
    }

    public CatInfo setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public CatInfo setProductUnit(String productUnit) {
        this.productUnit = productUnit;
        return this;
    }

    public String getNavStatus() {
        return navStatus;
    }

    public CatInfo setNavStatus(String navStatus) {
        this.navStatus = navStatus;
        return this;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public CatInfo setShowStatus(String showStatus) {
        this.showStatus = showStatus;
        return this;
    }

    public String getSort() {
        return sort;
    }

    public CatInfo setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public CatInfo setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }
}
