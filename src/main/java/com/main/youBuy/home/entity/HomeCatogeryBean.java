/*
 * Groups a CatInfo list with three separate NewProductInfo lists named hot, recommand and new
 * products; each list is stored and returned by reference with no copying, and is null until its
 * chainable setter is called.
 */
package com.main.youBuy.home.entity;

import java.util.List;

/**
 * Unlike the NewProductInfo entries it holds, this class does not implement Serializable.
 */
public class HomeCatogeryBean {
    private List<CatInfo> catList;
    private List<NewProductInfo>  hotProducts;
    private List<NewProductInfo>  recommandProducts;
    private List<NewProductInfo>  newProducts;

    public List<NewProductInfo> getNewProducts() {
        return newProducts;
    }

    public HomeCatogeryBean setNewProducts(List<NewProductInfo> newProducts) {
        this.newProducts = newProducts;
        return this;
    }

    public List<NewProductInfo> getRecommandProducts() {
        return recommandProducts;
    }

    public HomeCatogeryBean setRecommandProducts(List<NewProductInfo> recommandProducts) {
        this.recommandProducts = recommandProducts;
        return this;
    }

    public List<NewProductInfo> getHotProducts() {
        return hotProducts;
    }

    public HomeCatogeryBean setHotProducts(List<NewProductInfo> hotProducts) {
        this.hotProducts = hotProducts;
        return this;
    }

    public List<CatInfo> getCatList() {
        return catList;
    }

    public HomeCatogeryBean setCatList(List<CatInfo> catList) {
        this.catList = catList;
        return this;
    }
}
