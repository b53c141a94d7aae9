/*
 * Groups a named category with the list of products it contains, plus creation, deletion-status
 * and photo details. All scalar fields are Strings. The setters return this so a record can be
 * built by chaining calls. The products list is kept by reference rather than copied, so it is
 * shared with whoever supplied or reads it.
 */
package com.main.youBuy.home.entity;

import java.io.Serializable;
import java.util.List;

public class CategoryProduct implements Serializable {

    private String createPerson;//创建人
    private String createTime;//创建时间
    /**
     * A string flag; callers must compare it with the exact stored value to decide whether the
     * category counts as deleted.
     */
    private String deleteStatus;//删除状态
    private String id;//ID
    private String mobileLikePhoto;//移动端Hot图
    private String mobilePhoto;//移动端商品图
    private String name;//名称
    /**
     * Null until setProducts is called; callers must check before iterating.
     */
    private List<PmsProduct> products;

    public String getCreatePerson() {
        return createPerson;
    }

    public CategoryProduct setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CategoryProduct setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public CategoryProduct setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
        return this;
    }

    public String getId() {
        return id;
    }

    public CategoryProduct setId(String id) {
        this.id = id;
        return this;
    }

    public String getMobileLikePhoto() {
        return mobileLikePhoto;
    }

    public CategoryProduct setMobileLikePhoto(String mobileLikePhoto) {
        this.mobileLikePhoto = mobileLikePhoto;
        return this;
    }

    public String getMobilePhoto() {
        return mobilePhoto;
    }

    public CategoryProduct setMobilePhoto(String mobilePhoto) {
        this.mobilePhoto = mobilePhoto;
        return this;
    }

    public String getName() {
        return name;
    }

    public CategoryProduct setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<PmsProduct> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up in this object.
     */
    public CategoryProduct setProducts(List<PmsProduct> products) {
        this.products = products;
        return this;
    }
}
