/*
 * Holds one product together with the category it belongs to, all as strings except a boolean
 * category level flag, with getters and setters that return the same instance for chaining. The
 * four catogery-prefixed fields are independent of the product fields: nothing here links
 * catogeryId to the product or checks that the category name, picture and level match it. Media
 * fields hold the main picture, picture sets and video values, each as a single String. Nothing is
 * validated, and unset fields read back as null, or false for the flag.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

/**
 *
 * 描述：商品信息
 */


public class PmsProduct implements Serializable {
    /**
     * catogeryName, catogeryId and catogeryPic are set separately, and nothing in this class keeps
     * them consistent with each other.
     */
    private String catogeryName;//所属类目名称
    private String catogeryId;//类目id
    private String catogeryPic;//类目图标
    /**
     * A primitive boolean, so a PmsProduct whose setCatogeryType was never called reports false
     * from isCatogeryType rather than null; code cannot tell an unset level from an explicit
     * false.
     */
    private boolean catogeryType;//false  一级目录  true  二级目录
    private String id;
    private String brandId;
    private String tagId;
    private String tagName;
    private String shortName;
    private String businessId;
    private String businessName;
    private String name;
    private String sale;
    /**
     * pic is one value, while albumPics and detailPics are single strings too; if they carry
     * several pictures, splitting them is left to whoever reads them.
     */
    private String pic;//主图
    private String albumPics;//图集
    private String detailPics;//详细图集
    /**
     * detailVideo and albumVideo are stored as given; this class neither checks nor splits them.
     */
    private String detailVideo;//视频url
    private String albumVideo;//封面视频列表
    /**
     * deleteStatus is a string flag, so checks must compare text with equals rather than numbers
     * or ==.
     */
    private String deleteStatus;
    /**
     * createTime is text in the source's format; no parsing or time zone handling happens here.
     */
    private String createTime;
    private String subTitle;
    /**
     * price and originalPrice are independent strings; no ordering between them is enforced and
     * neither is parsed, so a comparison must convert both first, as string order differs from
     * numeric order.
     */
    private String price;
    private String originalPrice;
    private String unit;
    private String brandName;
    private String productCategoryName;
    private String keywords;

    /**
     * Uses the is prefix because the field is a primitive boolean, which JavaBeans accepts as the
     * getter form for such properties, giving a property named catogeryType.
     */
    public boolean isCatogeryType() {
        return catogeryType;
    }

    public PmsProduct setCatogeryType(boolean catogeryType) {
        this.catogeryType = catogeryType;
        return this;
    }

    public String getCatogeryId() {
        return catogeryId;
    }

    public PmsProduct setCatogeryId(String catogeryId) {
        this.catogeryId = catogeryId;
        return this;
    }

    public String getCatogeryName() {
        return catogeryName;
    }

    public PmsProduct setCatogeryName(String catogeryName) {
        this.catogeryName = catogeryName;
        return this;
    }

    public String getCatogeryPic() {
        return catogeryPic;
    }

    public PmsProduct setCatogeryPic(String catogeryPic) {
        this.catogeryPic = catogeryPic;
        return this;
    }

    public String getAlbumPics() {
        return albumPics;
    }

    public PmsProduct setAlbumPics(String albumPics) {
        this.albumPics = albumPics;
        return this;
    }

    public String getAlbumVideo() {
        return albumVideo;
    }

    public PmsProduct setAlbumVideo(String albumVideo) {
        this.albumVideo = albumVideo;
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public PmsProduct setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public String getBrandName() {
        return brandName;
    }

    public PmsProduct setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public PmsProduct setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public PmsProduct setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public PmsProduct setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public PmsProduct setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
        return this;
    }

    public String getDetailPics() {
        return detailPics;
    }

    public PmsProduct setDetailPics(String detailPics) {
        this.detailPics = detailPics;
        return this;
    }

    public String getDetailVideo() {
        return detailVideo;
    }

    public PmsProduct setDetailVideo(String detailVideo) {
        this.detailVideo = detailVideo;
        return this;
    }

    public String getId() {
        return id;
    }

    public PmsProduct setId(String id) {
        this.id = id;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public PmsProduct setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public String getName() {
        return name;
    }

    public PmsProduct setName(String name) {
        this.name = name;
        return this;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public PmsProduct setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public PmsProduct setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public PmsProduct setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public PmsProduct setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
        return this;
    }

    public String getSale() {
        return sale;
    }

    public PmsProduct setSale(String sale) {
        this.sale = sale;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public PmsProduct setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public PmsProduct setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getTagId() {
        return tagId;
    }

    public PmsProduct setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public String getTagName() {
        return tagName;
    }

    public PmsProduct setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public PmsProduct setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
