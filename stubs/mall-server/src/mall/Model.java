package mall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mall's records, as loaded from seed.json and kept in memory. Field names are the JSON keys the app
 * reads; transient fields are the stand-in's own bookkeeping and are never sent.
 */
final class Model {

    private Model() {
    }

    static class Seed {
        List<Category> categories;
        List<Brand> brands;
        List<Shop> shops;
        List<Product> products;
        Map<String, List<String>> home;
        List<String> hotKeys;
        List<Reason> reasons;
        Map<String, Text> texts;
        Map<String, Express> express;
        List<Member> members;
    }

    static class Category {
        String id, parentId, name, level, pic, mobilePhoto, productCount, productUnit, navStatus, showStatus, sort,
                keywords;
    }

    static class Brand {
        String id, name, logo;
    }

    static class Shop {
        String id, name, busLog, busBonus, busDesc, busPhone, detailAddress;
    }

    static class Product {
        String id, name, subTitle, pic, albumPics, detailPics, brandId, brandName, productCategoryId,
                productCategoryName, businessId, businessName, businessPic, bussinessDesc, busPhone, tagName, price,
                originalPrice, sale, stock, unit, publishStatus, proAttribute;
        List<Sku> attrs = new ArrayList<>();
    }

    static class Sku {
        String id, productId, name, price, stockNum;
    }

    static class Reason {
        String id, name, sort, status, createTime;
    }

    static class Text {
        String id, paramKey, paramValue;
    }

    static class Express {
        String com, nu, state;
        List<Map<String, String>> data = new ArrayList<>();
    }

    static class Member {
        String id, username, password, nickname, icon, gender, wxOpenId, wxName, wxPic;
        List<Line> cart = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Return> returns = new ArrayList<>();
        List<String> feedback = new ArrayList<>();
    }

    /** A cart line: one SKU and how many; everything else is read from the catalogue when shown. */
    static class Line {
        String id, skuId;
        int quantity;
    }

    static class Address {
        String id, memberId, name, phoneNumber, province, provinceCode, city, cityCode, region, regionCode,
                detailAddress, defaultStatus, postCode;
    }

    static class Order {
        String id, orderNo, status, createTime, note, payType, sendGoodsTypeId, businessId, businessName,
                totalAmount, freightAmount, memberId, memberUsername, receiverName, receiverPhone, receiverPostCode,
                receiverProvince, receiverCity, receiverRegion, receiverDetailAddress, addressId;
        List<Item> items = new ArrayList<>();
        transient boolean deleted;
        transient long payDeadline;
        transient Express express;
    }

    static class Item {
        String id, orderNo, productId, productPic, productName, productAttrId, productAttrName, productPrice,
                productQuantity;
    }

    static class Return {
        String id, refundNum, orderId, createTime, memberId, memberUsername, type, returnAmount, status, reason,
                description, receivePhone;
        List<Item> items = new ArrayList<>();
        transient boolean withdrawn;
    }
}
