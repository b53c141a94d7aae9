package com.main.youBuy.home.entity;

/**
 * A product row of home/getProductList. It carries the same fields as NewProductInfo; two rows are
 * the same product when their ids match, which is how the list screens drop repeats across pages.
 */
public class ProductInfo extends NewProductInfo {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductInfo) || getId() == null) {
            return false;
        }
        return getId().equals(((ProductInfo) o).getId());
    }

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }
}
