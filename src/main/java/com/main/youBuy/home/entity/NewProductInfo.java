/*
 * Holds one product entry as string fields with getters and chainable setters that store values
 * unchanged, and is the element type of the three product lists in HomeCatogeryBean. Its fields
 * are a subset of GoodBean's under the same names, plus shortName and verifyTime, which GoodBean
 * lacks; copying between the two must go field by field, and filling a NewProductInfo from a
 * GoodBean leaves those two null. No field is validated or parsed, and any unset field reads back
 * as null.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so changing its fields or public
 * methods changes the computed value and breaks reading data serialized under the old shape.
 */
public class NewProductInfo implements Serializable {
    private String id;
    private String brandId;
    private String productCategoryId;
    private String tagId;
    private String tagName;
    /**
     * shortName sits beside name with no rule relating the two; neither is derived from the other
     * here.
     */
    private String shortName;
    private String businessId;
    private String businessName;
    private String pic;
    /**
     * The four status fields are strings, so tests must compare text with equals; with the literal
     * on the left, a null field gives false rather than an exception.
     */
    private String recommandStatus;
    private String verifyStatus;
    private String publishStatus;
    private String deleteStatus;
    private String name;
    /**
     * sale, price and stock are text; arithmetic needs parsing, and ordering them as strings is
     * not numeric, since "100" sorts before "20".
     */
    private String sale;
    private String price;
    private String stock;
    private String unit;
    private String brandName;
    private String productCategoryName;
    /**
     * verifyTime is a plain string; its format is whatever the source supplied, and nothing here
     * parses it.
     */
    private String verifyTime;
    /**
     * proAttribute is opaque text here; nothing in this class reads or splits it.
     */
    private String proAttribute;


    public String getId() {
        return id;
    }

    public NewProductInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public NewProductInfo setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public NewProductInfo setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
        return this;
    }

    public String getTagId() {
        return tagId;
    }

    public NewProductInfo setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public String getTagName() {
        return tagName;
    }

    public NewProductInfo setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public NewProductInfo setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public NewProductInfo setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public NewProductInfo setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getName() {
        return name;
    }

    public NewProductInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public NewProductInfo setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public NewProductInfo setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
        return this;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public NewProductInfo setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
        return this;
    }

    public String getRecommandStatus() {
        return recommandStatus;
    }

    public NewProductInfo setRecommandStatus(String recommandStatus) {
        this.recommandStatus = recommandStatus;
        return this;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public NewProductInfo setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
        return this;
    }

    public String getSale() {
        return sale;
    }

    public NewProductInfo setSale(String sale) {
        this.sale = sale;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public NewProductInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getStock() {
        return stock;
    }

    public NewProductInfo setStock(String stock) {
        this.stock = stock;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public NewProductInfo setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public String getBrandName() {
        return brandName;
    }

    public NewProductInfo setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public NewProductInfo setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
        return this;
    }

    public String getProAttribute() {
        return proAttribute;
    }

    public NewProductInfo setProAttribute(String proAttribute) {
        this.proAttribute = proAttribute;
        return this;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public NewProductInfo setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
        return this;
    }
}
