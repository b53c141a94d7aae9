/*
 * Holds one product record as flat text fields plus a list of GoodsAttrBean entries, each field
 * with a getter and a setter that returns the same instance so calls can be chained, for example
 * new GoodBean().setId(a).setName(b).setPrice(c). Nothing is checked or converted: prices, counts
 * and flags stay strings exactly as given, and every field still unset reads back as null. The
 * class implements Serializable, and so does GoodsAttrBean, so a whole bean with its attribute
 * list can go through Java serialization as long as the List object held in attrs is itself
 * serializable.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing a field or a public method changes that value, and bytes written before the change
 * then fail to deserialize with InvalidClassException.
 */
public class GoodBean implements Serializable {
    /**
     * attrName and attrId are plain strings set independently of the attrs list below; nothing
     * here checks that attrId matches the id of any entry in attrs, or that the name and id belong
     * together.
     */
    private String detailTitle;//商品活动名称
    private String attrName;//属性规格名称
    private String attrId;//属性规格id
    private String busPhone;
    private String businessPic;
    private String bussinessDesc;
    private String unit;
    /**
     * stock and sale are text, not numbers, so any arithmetic or comparison needs parsing first;
     * compared as strings, "12" sorts before "9".
     */
    private String stock;
    private String sale;
    private String businessName;
    private String businessId;
    private String productCategoryName;
    private String brandName;
    private String tagName;
    /**
     * originalPrice and price are separate strings with no rule linking them; this class does not
     * require price to be at or below originalPrice, nor that either parses as a number.
     */
    private String originalPrice;
    private String productCategoryId;
    private String id;
    private String brandId;
    private String tagId;
    private String name;
    private String pic;
    private String subTitle;
    /**
     * The status fields are strings, so code that tests them must compare text with equals, for
     * example "1".equals(getPublishStatus()), which also yields false instead of throwing when the
     * field is null.
     */
    private String recommandStatus;//	是否推荐 0->不推荐；1->推荐
    private String deleteStatus;
    private String publishStatus;//	上架状态 0->下架；1->上架
    private String verifyStatus;//	审核状态 0->未审核；1->审核通过
    private String price;//商品价格
    private String keywords;//搜索关键字
    /**
     * detailPics is a single String, not a list like attrs; if it carries several pictures,
     * splitting them is left to whoever reads it, and albumPics below is held the same way.
     */
    private String detailPics;//详情图，动态的
    private String albumPics;
    private String detailDesc;
    /**
     * detailHtml and detailMobileHtml keep markup as raw text; this class neither escapes nor
     * checks it.
     */
    private String detailHtml;
    private String detailMobileHtml;
    private String description;
    private String proAttribute;
    private String proAudit;//审核
    private String proEditor;//修改
    /**
     * updateTime is text in whatever format the source supplied; no date parsing or time zone
     * handling happens here.
     */
    private String updateTime;
    private String weight;
    /**
     * setAttrs stores the given list reference and getAttrs returns it, so adding to or removing
     * from that list anywhere also changes this bean; it is null until set, so callers iterating
     * it need a null check.
     */
    private List<GoodsAttrBean> attrs;
    /**
     * totalNum, like the other counts, is held as a string, and nothing here keeps it in step with
     * stock or sale.
     */
    private String totalNum;

    public String getBusPhone() {
        return busPhone;
    }

    /**
     * Each setter in this class assigns its argument and returns this rather than void, which
     * allows chaining; tools that follow the JavaBeans rule strictly, such as
     * java.beans.Introspector, expect void setters and so treat these properties as read-only.
     */
    public GoodBean setBusPhone(String busPhone) {
        this.busPhone = busPhone;
        return this;
    }

    public String getBusinessPic() {
        return businessPic;
    }

    public GoodBean setBusinessPic(String businessPic) {
        this.businessPic = businessPic;
        return this;
    }

    public String getBussinessDesc() {
        return bussinessDesc;
    }

    public GoodBean setBussinessDesc(String bussinessDesc) {
        this.bussinessDesc = bussinessDesc;
        return this;
    }

    public String getAttrName() {
        return attrName;
    }

    public GoodBean setAttrName(String attrName) {
        this.attrName = attrName;
        return this;
    }

    public String getAttrId() {
        return attrId;
    }

    public GoodBean setAttrId(String attrId) {
        this.attrId = attrId;
        return this;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public GoodBean setTotalNum(String totalNum) {
        this.totalNum = totalNum;
        return this;
    }

    public String getId() {
        return id;
    }

    public GoodBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public GoodBean setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public GoodBean setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
        return this;
    }

    public String getTagId() {
        return tagId;
    }

    public GoodBean setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public String getTagName() {
        return tagName;
    }

    public GoodBean setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public GoodBean setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public GoodBean setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getName() {
        return name;
    }

    public GoodBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public GoodBean setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public GoodBean setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
        return this;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public GoodBean setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
        return this;
    }

    public String getRecommandStatus() {
        return recommandStatus;
    }

    public GoodBean setRecommandStatus(String recommandStatus) {
        this.recommandStatus = recommandStatus;
        return this;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public GoodBean setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
        return this;
    }

    public String getSale() {
        return sale;
    }

    public GoodBean setSale(String sale) {
        this.sale = sale;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public GoodBean setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public GoodBean setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public GoodBean setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public String getStock() {
        return stock;
    }

    public GoodBean setStock(String stock) {
        this.stock = stock;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public GoodBean setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public String getWeight() {
        return weight;
    }

    public GoodBean setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public GoodBean setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public String getDetailPics() {
        return detailPics;
    }

    public GoodBean setDetailPics(String detailPics) {
        this.detailPics = detailPics;
        return this;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public GoodBean setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
        return this;
    }

    public String getBrandName() {
        return brandName;
    }

    public GoodBean setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public GoodBean setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public GoodBean setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getProEditor() {
        return proEditor;
    }

    public GoodBean setProEditor(String proEditor) {
        this.proEditor = proEditor;
        return this;
    }

    public String getProAudit() {
        return proAudit;
    }

    public GoodBean setProAudit(String proAudit) {
        this.proAudit = proAudit;
        return this;
    }

    public String getProAttribute() {
        return proAttribute;
    }

    public GoodBean setProAttribute(String proAttribute) {
        this.proAttribute = proAttribute;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public GoodBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getAlbumPics() {
        return albumPics;
    }

    public GoodBean setAlbumPics(String albumPics) {
        this.albumPics = albumPics;
        return this;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public GoodBean setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
        return this;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public GoodBean setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
        return this;
    }

    public String getDetailMobileHtml() {
        return detailMobileHtml;
    }

    public GoodBean setDetailMobileHtml(String detailMobileHtml) {
        this.detailMobileHtml = detailMobileHtml;
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, or null when setAttrs has not been
     * called.
     */
    public List<GoodsAttrBean> getAttrs() {
        return attrs;
    }

    public GoodBean setAttrs(List<GoodsAttrBean> attrs) {
        this.attrs = attrs;
        return this;
    }
}
