/*
 * Holds one category record, with every field kept as a String, including the counts, level, sort
 * and status values. Each setter stores its argument unchanged and returns the same instance, so
 * calls can be chained, as in new CatogeryBean().setId(id).setName(name).
 */
package com.main.youBuy.catogery.entity;

public class CatogeryBean {

    /**
     * Nothing here parses or checks these values: numeric-looking fields such as productCount or
     * sort stay as the raw text they were given, and a field never set reads back as null.
     */
    private String mobilePhoto;
    private String pic;
    private String id;
    private String parentId;
    private String name;
    private String level;
    private String productCount;
    private String productUnit;
    private String navStatus;
    private String showStatus;
    private String sort;
    private String keywords;

    public String getMobilePhoto() {
        return mobilePhoto;
    }

    /**
     * Returns this rather than void, which is what lets setters be strung together; a null
     * argument is stored as given.
     */
    public CatogeryBean setMobilePhoto(String mobilePhoto) {
        this.mobilePhoto = mobilePhoto;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public CatogeryBean setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getId() {
        return id;
    }

    public CatogeryBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public CatogeryBean setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public String getName() {
        return name;
    }

    public CatogeryBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public CatogeryBean setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getProductCount() {
        return productCount;
    }

    public CatogeryBean setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public CatogeryBean setProductUnit(String productUnit) {
        this.productUnit = productUnit;
        return this;
    }

    public String getNavStatus() {
        return navStatus;
    }

    public CatogeryBean setNavStatus(String navStatus) {
        this.navStatus = navStatus;
        return this;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public CatogeryBean setShowStatus(String showStatus) {
        this.showStatus = showStatus;
        return this;
    }

    public String getSort() {
        return sort;
    }

    public CatogeryBean setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public CatogeryBean setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }
}
