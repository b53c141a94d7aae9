/*
 * Holds one cart line as parsed from the server, with the line's selection flag alongside it.
 * Serializable so that the whole line can travel inside a ShopInfoBean passed between screens.
 */
package com.main.youBuy.shopping.entiry;

import java.io.Serializable;

/**
 * One cart line: id is the cart line id, productId the product's.
 */
public class ShopGoodInfoBean implements Serializable {

    /**
     * id and productId have no setters; they keep whatever the parsed or deserialized data put
     * there.
     */
    private String id;
    private String productId;
    private String productPic;
    private String productName;
    private String attrId;
    private String attrName;
    /**
     * Price, quantity and stockNum are kept as strings, so any arithmetic needs them parsed first,
     * and they may be null when absent from the reply.
     */
    private String price;
    private String quantity;
    private String publishStatus;
    private String stockNum;
    /**
     * The selection flag is false unless the data carries it or setSelect is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
