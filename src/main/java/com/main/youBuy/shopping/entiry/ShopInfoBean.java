/*
 * Groups cart lines under the shop that sells them, with a shop-level selection flag.
 */
package com.main.youBuy.shopping.entiry;

import java.io.Serializable;
import java.util.List;

/**
 * One shop of the cart with its lines. Serializable because the order page gets it as an extra.
 */
public class ShopInfoBean implements Serializable {

    private String businessId;
    private String businessName;
    /**
     * Null when the reply has no items, so callers should check before iterating.
     */
    private List<ShopGoodInfoBean> items;
    /**
     * Shop-level flag, separate from each line's own select; nothing here keeps the two in step.
     */
    private boolean select_shop;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<ShopGoodInfoBean> getItems() {
        return items;
    }

    /**
     * Returns this so that the setter can be chained.
     */
    public ShopInfoBean setItems(List<ShopGoodInfoBean> items) {
        this.items = items;
        return this;
    }

    public boolean isSelect_shop() {
        return select_shop;
    }

    public void setSelect_shop(boolean select_shop) {
        this.select_shop = select_shop;
    }
}
