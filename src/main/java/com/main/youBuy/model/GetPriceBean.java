/*
 * Price reply whose total SubmitOrderActivity shows; freight fields and per-shop products travel
 * alongside.
 */
package com.main.youBuy.model;

import com.main.youBuy.shopping.entiry.ShopInfoBean;

import java.util.List;

public class GetPriceBean {

    public String boolFreight;
    public float freight;
    public String total;
    public List<ShopInfoBean> products;
}
