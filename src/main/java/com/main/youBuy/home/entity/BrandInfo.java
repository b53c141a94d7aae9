/*
 * Stores one brand entry with its id, display name, initial letter, sort key and image references,
 * all as Strings. It also carries a selection flag. The setters return this so calls can chain.
 * SelectBrandAdapter shows categoryName and tracks selection by row index rather than by this
 * flag.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;

public class BrandInfo implements Serializable {

    private String categoryId;//品牌id
    private String categoryName;//品牌名称
    private String firstLetter;//品牌首字母
    private String sort;//排列顺序
    private String logo;//logo
    private String bigPic;//大图
    /**
     * Defaults to false. It is serialized along with the other fields because it is not transient.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns this so it chains with the other setters.
     */
    public BrandInfo setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public BrandInfo setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * SelectBrandAdapter shows this text in each row.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public BrandInfo setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public BrandInfo setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
        return this;
    }

    public String getSort() {
        return sort;
    }

    public BrandInfo setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public BrandInfo setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getBigPic() {
        return bigPic;
    }

    public BrandInfo setBigPic(String bigPic) {
        this.bigPic = bigPic;
        return this;
    }
}
