package mall;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import mall.Model.*;

/**
 * The mall's state and the work of each endpoint. Callers hold the lock on this object.
 */
class Mall {

    static final String TOKEN_HEAD = "Bearer";
    static final int PAY_MINUTES = 30;
    static final int CODE_MINUTES = 5;
    static final BigDecimal FREE_FREIGHT_FROM = new BigDecimal("99");
    static final BigDecimal FREIGHT = new BigDecimal("10.00");

    /** A failed call: sent as HTTP 200 with this code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A successful call's envelope parts. */
    static class Ok {
        final Object data;
        String message = "操作成功";
        int count;

        Ok(Object data) {
            this.data = data;
        }

        Ok msg(String m) {
            message = m;
            return this;
        }
    }

    /** One request: query and form values, JSON body if any, and the token from the Authorization header. */
    static class Req {
        final Map<String, String> p;
        final JsonObject json;
        final String token;

        Req(Map<String, String> p, JsonObject json, String token) {
            this.p = p;
            this.json = json;
            this.token = token;
        }

        /** The value, trimmed; null when absent, empty or the literal "null". */
        String p(String name) {
            String v = p.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                v = json.get(name).getAsString();
            }
            v = v == null ? null : v.trim();
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }
    }

    private final Gson gson;
    private final Payments payments = new Payments();
    private final Random random = new Random();
    private long nextId = 10001;

    final String base;
    final Seed seed;
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Sku> skus = new HashMap<>();
    final Map<String, Shop> shops = new HashMap<>();
    final Map<String, String> authCodes = new HashMap<>(); // the last code sent to each phone
    final Map<String, Long> authCodeDeadlines = new HashMap<>(); // until when it may be used, once
    final Map<String, Member> tokens = new HashMap<>();
    final String ossKeyId = "LTAI" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    final String ossKeySecret = UUID.randomUUID().toString().replace("-", "");

    Mall(String base, String seedJson, Gson gson) {
        this.base = base;
        this.gson = gson;
        seed = gson.fromJson(seedJson.replace("{base}", base), Seed.class);
        for (Shop s : seed.shops) {
            s.busLog = img("shop-" + s.id);
            shops.put(s.id, s);
        }
        Map<String, String> brandNames = new HashMap<>();
        for (Brand b : seed.brands) {
            b.logo = img("brand-" + b.id);
            brandNames.put(b.id, b.name);
        }
        for (Product p : seed.products) {
            Shop shop = shops.get(p.businessId);
            p.pic = img("product-" + p.id);
            p.albumPics = p.pic + "," + img("product-" + p.id + "-2") + ",";
            p.detailPics = img("product-" + p.id + "-detail-1") + "," + img("product-" + p.id + "-detail-2");
            p.brandName = brandNames.get(p.brandId);
            p.businessName = shop.name;
            p.businessPic = shop.busLog;
            p.bussinessDesc = shop.busDesc;
            p.busPhone = shop.busPhone;
            p.publishStatus = p.publishStatus == null ? "1" : p.publishStatus;
            p.proAttribute = "规格";
            p.price = p.attrs.get(0).price;
            for (Sku s : p.attrs) {
                s.productId = p.id;
                skus.put(s.id, s);
            }
            restock(p);
            products.put(p.id, p);
        }
        for (Category c : seed.categories) {
            c.pic = c.mobilePhoto = img("category-" + c.id);
            c.level = "0".equals(c.parentId) ? "0" : "1";
            c.navStatus = c.showStatus = "1";
            c.sort = c.id;
            c.productUnit = "件";
            int n = 0;
            for (Product p : products.values()) {
                if (c.id.equals(p.productCategoryId)) {
                    p.productCategoryName = c.name;
                    n += "1".equals(p.publishStatus) ? 1 : 0;
                }
            }
            c.productCount = String.valueOf(n);
        }
        for (Reason r : seed.reasons) {
            r.sort = r.id;
            r.status = "1";
            r.createTime = "2024-01-01 00:00:00";
        }
        for (Map.Entry<String, Text> e : seed.texts.entrySet()) {
            e.getValue().id = e.getKey();
        }
        long deadline = System.currentTimeMillis() + PAY_MINUTES * 60000L;
        for (Member m : seed.members) {
            for (Address a : m.addresses) {
                a.memberId = m.id;
            }
            for (Order o : m.orders) {
                fillOrder(m, o, address(m, o.addressId), seedLines(o.items));
                o.payDeadline = deadline;
                o.express = seed.express.get(o.orderNo);
            }
            for (Return r : m.returns) {
                fillReturn(m, r, order(m, r.orderId));
            }
        }
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    // ---------------------------------------------------------------- dispatch

    Ok handle(String path, Req r) {
        switch (path) {
            case "sso/getAuthCode": return getAuthCode(r);
            case "sso/login": return login(r);
            case "sso/loginByCode": return loginByCode(r);
            case "sso/register": return register(r);
            case "sso/updatePassword": return updatePassword(r);
            case "sso/wx/regByOpenid": return regByOpenid(r);
            case "sso/userinfo": return userinfo(r);
            case "sso/edit": return edit(r);
            case "home/content": return homeContent();
            case "home/guessLike": return guessLike(r);
            case "home/getProductList": return productList(r);
            case "home/getProduct": return new Ok(product(r.p("id")));
            case "home/getSearch": return hotKeys(r);
            case "cart/add": return cartAdd(r);
            case "cart/list": return new Ok(groupByShop(picks(member(r).cart)));
            case "cart/delete": return cartDelete(r);
            case "cart/update/quantity": return cartQuantity(r);
            case "order/getPrice": return getPrice(r);
            case "order/generateOrder": return generateOrder(r);
            case "order/list": return orderList(r);
            case "order/info": return new Ok(orderInfo(liveOrder(member(r), r.p("orderNo"))));
            case "order/cancelOrder": return cancelOrder(r);
            case "order/receive": return receive(r);
            case "order/delete": return deleteOrder(r);
            case "pay/aliAppPay": return new Ok(payments.alipay(payable(r)));
            case "pay/wxPay": return new Ok(payments.wxPay(payable(r)));
            case "member/address/list": return addressList(r);
            case "member/address/add": return addressAdd(r);
            case "returnApply/list": return returnList(r);
            case "returnApply/info": return new Ok(returnApply(member(r), r.p("id")));
            case "returnApply/cancelApply": return cancelApply(r);
            case "returnApply/getReasons": return new Ok(seed.reasons);
            case "returnApply/create": return createReturn(r);
            case "common/policy": return policy();
            case "common/queryText": return queryText(r);
            case "common/queryExpress": return queryExpress(r);
            case "feedback/add": return feedback(r);
            default:
        }
        String tail = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("home/business/")) {
            Shop s = shops.get(tail);
            if (s == null) {
                throw new Fail(404, "店铺不存在");
            }
            return new Ok(s);
        }
        if (path.startsWith("home/getBrandCat/")) {
            return brandCategories(tail);
        }
        if (path.startsWith("home/productCateList/")) {
            List<Category> list = new ArrayList<>();
            for (Category c : seed.categories) {
                if (tail.equals(c.parentId)) {
                    list.add(c);
                }
            }
            return new Ok(list);
        }
        if (path.startsWith("member/address/update/")) {
            return addressUpdate(r, tail);
        }
        if (path.startsWith("member/address/delete/")) {
            Member m = member(r);
            m.addresses.remove(address(m, tail));
            return new Ok(1).msg("删除成功");
        }
        throw new Fail(404, "接口不存在：" + path);
    }

    // ---------------------------------------------------------------- helpers

    static Fail fail(String message) {
        return new Fail(500, message);
    }

    static String need(String value, String messageWhenMissing) {
        if (value == null) {
            throw fail(messageWhenMissing);
        }
        return value;
    }

    static int positive(String value, String message) {
        try {
            int n = Integer.parseInt(value);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw fail(message);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** The member the Authorization header's token belongs to, or null. */
    Member optMember(Req r) {
        Member m = r.token == null ? null : tokens.get(r.token);
        if (m != null) {
            expireUnpaid(m);
        }
        return m;
    }

    Member member(Req r) {
        Member m = optMember(r);
        if (m == null) {
            throw new Fail(401, "请先登录");
        }
        return m;
    }

    Member byPhone(String phone) {
        for (Member m : seed.members) {
            if (m.username.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    Address address(Member m, String id) {
        for (Address a : m.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw fail("收货地址不存在，请重新选择");
    }

    Order order(Member m, String orderNo) {
        for (Order o : m.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    Order liveOrder(Member m, String orderNo) {
        Order o = order(m, need(orderNo, "订单号不能为空"));
        if (o.deleted) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** Rows [pageNum or pageNo, 1-based] of pageSize (default 10), with count = all rows. */
    static Ok page(List<?> all, Req r) {
        String pageNo = r.p("pageNum") != null ? r.p("pageNum") : r.p("pageNo");
        int page = pageNo == null ? 1 : positive(pageNo, "页码有误");
        int size = r.p("pageSize") == null ? 10 : positive(r.p("pageSize"), "每页条数有误");
        int from = Math.min(all.size(), (page - 1) * size);
        Ok ok = new Ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        ok.count = all.size();
        return ok;
    }

    // ---------------------------------------------------------------- sso

    Ok getAuthCode(Req r) {
        String phone = need(r.p("telephone"), "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        authCodeDeadlines.put(phone, System.currentTimeMillis() + CODE_MINUTES * 60000L);
        return new Ok(code).msg("验证码已发送");
    }

    void checkCode(String phone, Req r) {
        String code = need(r.p("authCode"), "请输入验证码");
        if (!code.equals(authCodes.get(phone))) {
            throw fail("验证码错误");
        }
        Long deadline = authCodeDeadlines.get(phone);
        if (deadline == null || deadline < System.currentTimeMillis()) {
            throw fail("验证码已失效，请重新获取");
        }
    }

    void useCode(String phone) {
        authCodeDeadlines.remove(phone);
    }

    Ok loggedIn(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", token);
        bean.put("tokenHead", TOKEN_HEAD);
        bean.put("name", m.nickname);
        bean.put("icon", m.icon);
        bean.put("cartNum", String.valueOf(m.cart.size()));
        return new Ok(bean).msg("登录成功");
    }

    Ok login(Req r) {
        Member m = byPhone(need(r.p("telephone"), "请输入手机号"));
        String password = need(r.p("password"), "请输入密码");
        if (m == null || !m.password.equals(password)) {
            throw fail("账号或密码错误");
        }
        return loggedIn(m);
    }

    Ok loginByCode(Req r) {
        String phone = need(r.p("telephone"), "请输入手机号");
        checkCode(phone, r);
        Member m = byPhone(phone);
        if (m == null) {
            throw fail("该手机号尚未注册，请先注册");
        }
        useCode(phone);
        return loggedIn(m);
    }

    Member newMember(String phone) {
        Member m = new Member();
        m.id = newId();
        m.username = phone;
        m.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        m.gender = "0";
        m.icon = img("avatar-" + m.id);
        seed.members.add(m);
        return m;
    }

    Ok register(Req r) {
        String phone = need(r.p("telephone"), "请输入手机号");
        String password = need(r.p("password"), "请输入密码");
        checkCode(phone, r);
        if (byPhone(phone) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        Member m = newMember(phone);
        m.password = password;
        useCode(phone);
        return loggedIn(m).msg("注册成功");
    }

    Ok updatePassword(Req r) {
        String phone = need(r.p("telephone"), "请输入手机号");
        String password = need(r.p("password"), "请输入新密码");
        checkCode(phone, r);
        Member m = byPhone(phone);
        if (m == null) {
            throw fail("该手机号尚未注册");
        }
        m.password = password;
        useCode(phone);
        return new Ok(null).msg("密码修改成功");
    }

    Ok regByOpenid(Req r) {
        String openid = need(r.p("openid"), "微信授权信息缺失");
        String phone = need(r.p("telephone"), "请输入手机号");
        checkCode(phone, r);
        Member m = byPhone(phone);
        if (m == null) {
            m = newMember(phone);
            m.password = String.format("%06d", random.nextInt(1000000)); // signs in by code or WeChat
        }
        m.wxOpenId = openid;
        m.wxName = r.p("wxName");
        m.wxPic = r.p("wxPic");
        useCode(phone);
        return loggedIn(m).msg("绑定成功");
    }

    Ok userinfo(Req r) {
        Member m = optMember(r);
        if (m == null) {
            return new Ok(null).msg("未登录");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("username", m.username);
        bean.put("nickname", m.nickname);
        bean.put("icon", m.icon);
        bean.put("gender", m.gender);
        bean.put("wxName", m.wxName);
        bean.put("wxPic", m.wxPic);
        bean.put("wxOpenId", m.wxOpenId);
        return new Ok(bean);
    }

    Ok edit(Req r) {
        Member m = member(r);
        if (r.p.containsKey("nickname") && !"null".equals(r.p.get("nickname"))) {
            m.nickname = need(r.p("nickname"), "昵称不能为空");
        }
        String sex = r.p("sex");
        if (sex != null) {
            if (!sex.matches("[012]")) {
                throw fail("性别有误");
            }
            m.gender = sex;
        }
        if (r.p("icon") != null) {
            m.icon = r.p("icon");
        }
        return new Ok(1).msg("修改成功");
    }

    // ---------------------------------------------------------------- catalogue

    List<Product> onShelf() {
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if ("1".equals(p.publishStatus)) {
                list.add(p);
            }
        }
        return list;
    }

    void restock(Product p) {
        int n = 0;
        for (Sku s : p.attrs) {
            n += Integer.parseInt(s.stockNum);
        }
        p.stock = String.valueOf(n);
    }

    Product product(String id) {
        Product p = id == null ? null : products.get(id);
        if (p == null) {
            throw fail("商品不存在");
        }
        return p;
    }

    List<Product> productsById(List<String> ids) {
        List<Product> list = new ArrayList<>();
        for (String id : ids) {
            list.add(products.get(id));
        }
        return list;
    }

    Ok homeContent() {
        List<Category> top = new ArrayList<>();
        for (Category c : seed.categories) {
            if ("0".equals(c.parentId)) {
                top.add(c);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("catList", top);
        for (String key : new String[]{"newProducts", "recommandProducts", "hotProducts"}) {
            bean.put(key, productsById(seed.home.get(key)));
        }
        return new Ok(bean);
    }

    Ok guessLike(Req r) {
        List<Map<String, Object>> groups = new ArrayList<>();
        int all = 0;
        for (Category c : seed.categories) {
            List<Product> list = new ArrayList<>();
            for (Product p : onShelf()) {
                if (c.id.equals(p.productCategoryId)) {
                    list.add(p);
                }
            }
            if (!list.isEmpty()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", c.id);
                g.put("name", c.name);
                g.put("mobilePhoto", c.mobilePhoto);
                g.put("products", list);
                groups.add(g);
                all += list.size();
            }
        }
        Ok ok = page(groups, r);
        ok.count = all; // the app compares count with the products loaded, not the groups
        return ok;
    }

    Ok productList(Req r) {
        String category = r.p("productCategoryId"), shop = r.p("businessId"), brand = r.p("brandId");
        String name = r.p("name");
        List<Product> list = new ArrayList<>();
        for (Product p : onShelf()) {
            if ((category == null || category.equals(p.productCategoryId))
                    && (shop == null || shop.equals(p.businessId))
                    && (brand == null || brand.equals(p.brandId))
                    && (name == null || p.name.contains(name))) {
                list.add(p);
            }
        }
        final String order = r.p("listOrder");
        final boolean desc = "1".equals(r.p("listOrderSort")) || ("sale".equals(order) && r.p("listOrderSort") == null);
        if (order != null) {
            Collections.sort(list, (a, b) -> {
                int c = "sale".equals(order) ? Integer.compare(Integer.parseInt(a.sale), Integer.parseInt(b.sale))
                        : new BigDecimal(a.price).compareTo(new BigDecimal(b.price));
                return desc ? -c : c;
            });
        }
        return page(list, r);
    }

    Ok hotKeys(Req r) {
        int limit = r.p("limit") == null ? seed.hotKeys.size() : positive(r.p("limit"), "limit有误");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("hotKey", seed.hotKeys.subList(0, Math.min(limit, seed.hotKeys.size())));
        return new Ok(bean);
    }

    Ok brandCategories(String brandId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Category c : seed.categories) {
            for (Product p : onShelf()) {
                if (brandId.equals(p.brandId) && c.id.equals(p.productCategoryId)) {
                    Map<String, String> b = new LinkedHashMap<>();
                    b.put("categoryId", c.id);
                    b.put("categoryName", c.name);
                    list.add(b);
                    break;
                }
            }
        }
        return new Ok(list);
    }

    // ---------------------------------------------------------------- cart and pricing

    /** A SKU and a quantity, from a cart line (lineId set) or a buy-now request. */
    static class Pick {
        Sku sku;
        int quantity;
        String lineId;
    }

    List<Pick> picks(List<Line> lines) {
        List<Pick> list = new ArrayList<>();
        for (Line l : lines) {
            Pick p = new Pick();
            p.sku = skus.get(l.skuId);
            p.quantity = l.quantity;
            p.lineId = l.id;
            list.add(p);
        }
        return list;
    }

    List<Pick> seedLines(List<Item> items) {
        List<Pick> list = new ArrayList<>();
        for (Item i : items) {
            Pick p = new Pick();
            p.sku = skus.get(i.productAttrId);
            p.quantity = Integer.parseInt(i.productQuantity);
            list.add(p);
        }
        return list;
    }

    /** ShopInfoBean[]: the picks grouped by shop, each as a ShopGoodInfoBean. */
    List<Map<String, Object>> groupByShop(List<Pick> picks) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Pick pick : picks) {
            Product p = products.get(pick.sku.productId);
            Map<String, Object> g = groups.get(p.businessId);
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("businessId", p.businessId);
                g.put("businessName", p.businessName);
                g.put("items", new ArrayList<Map<String, Object>>());
                groups.put(p.businessId, g);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", pick.lineId);
            item.put("productId", p.id);
            item.put("productPic", p.pic);
            item.put("productName", p.name);
            item.put("attrId", pick.sku.id);
            item.put("attrName", pick.sku.name);
            item.put("price", pick.sku.price);
            item.put("quantity", String.valueOf(pick.quantity));
            item.put("publishStatus", p.publishStatus);
            item.put("stockNum", pick.sku.stockNum);
            item.put("businessId", p.businessId);
            item.put("businessName", p.businessName);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) g.get("items");
            items.add(item);
        }
        return new ArrayList<>(groups.values());
    }

    Line line(Member m, String id) {
        for (Line l : m.cart) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    void checkStock(Sku sku, int quantity) {
        Product p = products.get(sku.productId);
        if (!"1".equals(p.publishStatus)) {
            throw fail(p.name + " 已下架");
        }
        if (quantity > Integer.parseInt(sku.stockNum)) {
            throw fail(p.name + "（" + sku.name + "）库存不足");
        }
    }

    Ok cartAdd(Req r) {
        Member m = member(r);
        Sku sku = skus.get(need(r.p("productAttrId"), "请选择商品规格"));
        if (sku == null) {
            throw fail("商品规格不存在");
        }
        int quantity = positive(r.p("quantity"), "购买数量有误");
        Line line = null;
        for (Line l : m.cart) {
            if (l.skuId.equals(sku.id)) {
                line = l;
            }
        }
        checkStock(sku, quantity + (line == null ? 0 : line.quantity));
        if (line == null) {
            line = new Line();
            line.id = newId();
            line.skuId = sku.id;
            m.cart.add(0, line);
        }
        line.quantity += quantity;
        return new Ok(m.cart.size()).msg("成功加入购物车");
    }

    Ok cartDelete(Req r) {
        Member m = member(r);
        int n = 0;
        for (String id : need(r.p("ids"), "请选择要删除的商品").split(",")) {
            if (m.cart.remove(line(m, id.trim()))) {
                n++;
            }
        }
        return new Ok(n).msg("删除成功");
    }

    /** id is the cart line's id, as in the other cart calls. */
    Ok cartQuantity(Req r) {
        Member m = member(r);
        String id = need(r.p("id"), "请选择商品");
        int quantity = positive(r.p("quantity"), "购买数量有误");
        Line line = line(m, id);
        if (line == null) {
            throw fail("购物车中没有该商品");
        }
        checkStock(skus.get(line.skuId), quantity);
        line.quantity = quantity;
        return new Ok(quantity);
    }

    /** The lines an order is priced or made from: cart line ids, or one SKU bought now. */
    List<Pick> chosen(Member m, List<String> cartIds, String attrId, String quantity) {
        List<Pick> list = new ArrayList<>();
        if (!cartIds.isEmpty()) {
            List<Line> lines = new ArrayList<>();
            for (String id : cartIds) {
                Line l = line(m, id.trim());
                if (l == null) {
                    throw fail("购物车商品已变化，请刷新后重试");
                }
                lines.add(l);
            }
            list = picks(lines);
        } else {
            Pick p = new Pick();
            p.sku = skus.get(need(attrId, "请选择商品"));
            if (p.sku == null) {
                throw fail("商品规格不存在");
            }
            p.quantity = positive(quantity, "购买数量有误");
            list.add(p);
        }
        for (Pick p : list) {
            checkStock(p.sku, p.quantity);
        }
        return list;
    }

    static BigDecimal goodsAmount(List<Pick> picks) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Pick p : picks) {
            sum = sum.add(new BigDecimal(p.sku.price).multiply(new BigDecimal(p.quantity)));
        }
        return sum;
    }

    static BigDecimal freight(BigDecimal goods) {
        return goods.compareTo(FREE_FREIGHT_FROM) >= 0 ? BigDecimal.ZERO : FREIGHT;
    }

    static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    Ok getPrice(Req r) {
        Member m = member(r);
        address(m, need(r.p("addressId"), "请选择收货地址"));
        List<Pick> picks = chosen(m, split(r.p("cartIds")), r.p("attrId"), r.p("quantity"));
        BigDecimal goods = goodsAmount(picks), freight = freight(goods);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("total", money(goods.add(freight)));
        bean.put("freight", freight.setScale(2, RoundingMode.HALF_UP));
        bean.put("boolFreight", freight.signum() > 0 ? "1" : "0");
        bean.put("products", groupByShop(picks));
        return new Ok(bean);
    }

    /** Fills an order's items, amounts, shop and receiver from its lines and address. */
    void fillOrder(Member m, Order o, Address a, List<Pick> picks) {
        o.items.clear();
        List<String> shopNames = new ArrayList<>();
        for (Pick pick : picks) {
            Product p = products.get(pick.sku.productId);
            Item i = new Item();
            i.id = o.id + "-" + (o.items.size() + 1);
            i.orderNo = o.orderNo;
            i.productId = p.id;
            i.productPic = p.pic;
            i.productName = p.name;
            i.productAttrId = pick.sku.id;
            i.productAttrName = pick.sku.name;
            i.productPrice = pick.sku.price;
            i.productQuantity = String.valueOf(pick.quantity);
            o.items.add(i);
            if (o.businessId == null) {
                o.businessId = p.businessId;
            }
            if (!shopNames.contains(p.businessName)) {
                shopNames.add(p.businessName);
            }
        }
        o.businessName = String.join("、", shopNames);
        BigDecimal goods = goodsAmount(picks), freight = freight(goods);
        o.freightAmount = money(freight);
        o.totalAmount = money(goods.add(freight));
        o.memberId = m.id;
        o.memberUsername = m.username;
        o.sendGoodsTypeId = o.sendGoodsTypeId == null ? "1" : o.sendGoodsTypeId;
        o.payType = o.payType == null ? "0" : o.payType;
        o.addressId = a.id;
        o.receiverName = a.name;
        o.receiverPhone = a.phoneNumber;
        o.receiverPostCode = a.postCode;
        o.receiverProvince = a.province;
        o.receiverCity = a.city;
        o.receiverRegion = a.region;
        o.receiverDetailAddress = a.detailAddress;
    }

    /** One order for the chosen lines, even across shops: the app reads and pays one order number. */
    Ok generateOrder(Req r) {
        Member m = member(r);
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        Address a = address(m, need(r.p("addressId"), "请选择收货地址"));
        List<String> cartIds = new ArrayList<>();
        List<String> notes = new ArrayList<>();
        if (r.p("note") != null) {
            notes.add(r.p("note"));
        }
        JsonArray infos = body.has("infos") && body.get("infos").isJsonArray() ? body.getAsJsonArray("infos")
                : new JsonArray();
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            if (info.has("cartIds")) {
                for (JsonElement id : info.getAsJsonArray("cartIds")) {
                    cartIds.add(id.getAsString());
                }
            }
            String note = info.has("note") && !info.get("note").isJsonNull() ? info.get("note").getAsString().trim() : "";
            if (!note.isEmpty() && !notes.contains(note)) { // the app sends the one note with every shop
                notes.add(note);
            }
        }
        List<Pick> picks = chosen(m, cartIds, r.p("attrId"), r.p("quantity"));
        Order o = new Order();
        o.id = newId();
        o.orderNo = "YB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.status = "0";
        o.createTime = now();
        o.note = notes.isEmpty() ? null : String.join("；", notes);
        o.payDeadline = System.currentTimeMillis() + PAY_MINUTES * 60000L;
        fillOrder(m, o, a, picks);
        for (Pick p : picks) {
            p.sku.stockNum = String.valueOf(Integer.parseInt(p.sku.stockNum) - p.quantity);
            restock(products.get(p.sku.productId));
            if (p.lineId != null) {
                m.cart.remove(line(m, p.lineId));
            }
        }
        m.orders.add(0, o);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", o.orderNo);
        bean.put("total", o.totalAmount);
        bean.put("leftTime", leftTime(o));
        return new Ok(bean).msg("下单成功");
    }

    static long leftTime(Order o) {
        return "0".equals(o.status) ? Math.max(0, (o.payDeadline - System.currentTimeMillis()) / 1000) : 0;
    }

    /** Closes an unpaid order and puts its goods back in stock. */
    void close(Order o) {
        o.status = "4";
        for (Item i : o.items) {
            Sku s = skus.get(i.productAttrId);
            s.stockNum = String.valueOf(Integer.parseInt(s.stockNum) + Integer.parseInt(i.productQuantity));
            restock(products.get(s.productId));
        }
    }

    void expireUnpaid(Member m) {
        for (Order o : m.orders) {
            if ("0".equals(o.status) && o.payDeadline < System.currentTimeMillis()) {
                close(o);
            }
        }
    }

    // ---------------------------------------------------------------- orders

    Return latestReturn(Member m, Order o) {
        for (Return r : m.returns) {
            if (!r.withdrawn && (r.orderId.equals(o.orderNo))) {
                return r;
            }
        }
        return null;
    }

    JsonObject orderRow(Member m, Order o) {
        JsonObject row = gson.toJsonTree(o).getAsJsonObject();
        row.addProperty("total", o.totalAmount);
        row.addProperty("payAmount", o.totalAmount);
        row.addProperty("leftTime", leftTime(o));
        Return r = latestReturn(m, o);
        row.addProperty("returnId", r == null ? null : r.id);
        row.addProperty("returnTime", r == null ? null : r.createTime);
        return row;
    }

    JsonObject orderInfo(Order o) {
        JsonObject info = gson.toJsonTree(o).getAsJsonObject();
        info.add("orderItemList", info.get("items"));
        info.addProperty("payAmount", o.totalAmount);
        info.addProperty("leftTime", leftTime(o));
        return info;
    }

    Ok orderList(Req r) {
        Member m = member(r);
        String status = r.p("status");
        List<JsonObject> list = new ArrayList<>();
        for (Order o : m.orders) {
            if (!o.deleted && (status == null || status.equals(o.status))) {
                list.add(orderRow(m, o));
            }
        }
        return page(list, r);
    }

    Ok cancelOrder(Req r) {
        Order o = liveOrder(member(r), r.p("orderId"));
        if (!"0".equals(o.status)) {
            throw fail("只有待付款的订单可以取消");
        }
        close(o);
        return new Ok(null).msg("订单已取消");
    }

    Ok receive(Req r) {
        Order o = liveOrder(member(r), r.p("orderNo"));
        if (!"2".equals(o.status)) {
            throw fail("只有待收货的订单可以确认收货");
        }
        o.status = "3";
        return new Ok(true).msg("确认收货成功");
    }

    Ok deleteOrder(Req r) {
        Member m = member(r);
        List<String> ids = split(r.p("orderIds"));
        if (ids.isEmpty()) {
            throw fail("请选择订单");
        }
        for (String orderNo : ids) {
            Order o = liveOrder(m, orderNo);
            if (!"3".equals(o.status) && !"4".equals(o.status)) {
                throw fail("只能删除已完成或已关闭的订单");
            }
            o.deleted = true;
        }
        return new Ok(ids.size()).msg("删除成功");
    }

    Order payable(Req r) {
        Order o = liveOrder(member(r), r.p("orderNo"));
        if (!"0".equals(o.status)) {
            throw fail("该订单不是待付款状态");
        }
        return o;
    }

    Ok queryExpress(Req r) {
        Order o = liveOrder(member(r), r.p("orderNo"));
        if (o.express == null) {
            throw fail("该订单暂无物流信息");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("message", "ok");
        info.put("status", "200");
        info.put("state", o.express.state);
        info.put("ischeck", "3".equals(o.express.state) ? "1" : "0");
        info.put("com", o.express.com);
        info.put("nu", o.express.nu);
        info.put("data", o.express.data);
        return new Ok(gson.toJson(info)); // the app reads data as a string holding JSON
    }

    // ---------------------------------------------------------------- addresses

    Ok addressList(Req r) {
        Member m = member(r);
        List<Address> list = new ArrayList<>();
        for (Address a : m.addresses) {
            if ("1".equals(a.defaultStatus)) {
                list.add(0, a);
            } else {
                list.add(a);
            }
        }
        return new Ok(list);
    }

    void fillAddress(Address a, Req r) {
        a.name = r.p("name") != null ? r.p("name") : a.name;
        a.phoneNumber = r.p("phoneNumber") != null ? r.p("phoneNumber") : a.phoneNumber;
        a.province = r.p("province") != null ? r.p("province") : a.province;
        a.provinceCode = r.p("provinceCode") != null ? r.p("provinceCode") : a.provinceCode;
        a.city = r.p("city") != null ? r.p("city") : a.city;
        a.cityCode = r.p("cityCode") != null ? r.p("cityCode") : a.cityCode;
        a.region = r.p("region") != null ? r.p("region") : a.region;
        a.regionCode = r.p("regionCode") != null ? r.p("regionCode") : a.regionCode;
        a.detailAddress = r.p("detailAddress") != null ? r.p("detailAddress") : a.detailAddress;
        a.defaultStatus = "1".equals(r.p("defaultStatus")) ? "1" : "0";
        need(a.name, "请填写收货人");
        need(a.phoneNumber, "请填写手机号");
        need(a.province, "请选择所在地区");
        need(a.detailAddress, "请填写详细地址");
    }

    void onlyDefault(Member m, Address a) {
        if ("1".equals(a.defaultStatus)) {
            for (Address other : m.addresses) {
                if (other != a) {
                    other.defaultStatus = "0";
                }
            }
        }
    }

    Ok addressAdd(Req r) {
        Member m = member(r);
        Address a = new Address();
        fillAddress(a, r);
        a.id = newId();
        a.memberId = m.id;
        a.provinceCode = a.provinceCode == null ? "" : a.provinceCode;
        a.cityCode = a.cityCode == null ? "" : a.cityCode;
        a.city = a.city == null ? "" : a.city;
        a.region = a.region == null ? "" : a.region;
        a.regionCode = a.regionCode == null ? "" : a.regionCode;
        m.addresses.add(a);
        onlyDefault(m, a);
        return new Ok(1).msg("添加成功");
    }

    Ok addressUpdate(Req r, String id) {
        Member m = member(r);
        Address a = address(m, id);
        Address edited = gson.fromJson(gson.toJson(a), Address.class);
        fillAddress(edited, r); // checked on a copy, so a refused edit changes nothing
        fillAddress(a, r);
        onlyDefault(m, a);
        return new Ok(1).msg("修改成功");
    }

    // ---------------------------------------------------------------- returns

    void fillReturn(Member m, Return r, Order o) {
        r.refundNum = r.refundNum != null ? r.refundNum : "TK" + o.orderNo.substring(2) + r.id;
        r.orderId = o.orderNo;
        r.memberId = m.id;
        r.memberUsername = m.username;
        r.returnAmount = o.totalAmount;
        r.receivePhone = shops.get(o.businessId).busPhone;
        r.items = new ArrayList<>(o.items);
        r.description = r.description == null || r.description.isEmpty() ? null : r.description;
    }

    Return returnApply(Member m, String id) {
        for (Return r : m.returns) {
            if (!r.withdrawn && r.id.equals(id)) {
                return r;
            }
        }
        throw fail("售后申请不存在");
    }

    Ok returnList(Req r) {
        Member m = member(r);
        String status = r.p("status");
        List<Return> list = new ArrayList<>();
        for (Return ret : m.returns) {
            if (!ret.withdrawn && (status == null || status.equals(ret.status))) {
                list.add(ret);
            }
        }
        return page(list, r);
    }

    static boolean open(Return r) {
        return !r.withdrawn && ("1".equals(r.status) || "8".equals(r.status) || "9".equals(r.status));
    }

    /** id is an application id. */
    Ok cancelApply(Req r) {
        Member m = member(r);
        String id = need(r.p("id"), "售后申请不存在");
        Return ret = null;
        for (Return x : m.returns) {
            if (!x.withdrawn && x.id.equals(id)) {
                ret = x;
            }
        }
        if (ret == null) {
            throw fail("售后申请不存在");
        }
        if (!"1".equals(ret.status)) {
            throw fail("商家已处理该申请，不能撤销");
        }
        ret.withdrawn = true;
        return new Ok(1).msg("已撤销申请");
    }

    Ok createReturn(Req r) {
        Member m = member(r);
        Order o = liveOrder(m, r.p("orderId"));
        String type = need(r.p("type"), "请选择售后类型");
        if (!("6".equals(type) && "1".equals(o.status)) && !("7".equals(type) && "2".equals(o.status))) {
            throw fail("该订单当前状态不能申请" + ("7".equals(type) ? "退货退款" : "退款"));
        }
        String reason = need(r.p("reason"), "请选择退款原因");
        for (Return x : m.returns) {
            if (x.orderId.equals(o.orderNo) && open(x)) {
                throw fail("该订单已有售后申请正在处理");
            }
        }
        Return ret = new Return();
        ret.id = newId();
        ret.type = type;
        ret.status = "1";
        ret.reason = reason;
        ret.description = r.p("description");
        ret.createTime = now();
        fillReturn(m, ret, o);
        m.returns.add(0, ret);
        return new Ok(Long.parseLong(ret.id)).msg("申请已提交，请等待商家审核");
    }

    // ---------------------------------------------------------------- common and feedback

    /** Upload credentials for the stand-in's own object store (see MallServer, /oss/). */
    Ok policy() {
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("accessKeyId", ossKeyId);
        bean.put("accessKeySecret", ossKeySecret);
        bean.put("host", base + "oss/");
        bean.put("bucketName", "youbuy");
        return new Ok(bean);
    }

    Ok queryText(Req r) {
        Text t = seed.texts.get(need(r.p("type"), "缺少文本类型"));
        if (t == null) {
            throw fail("没有该文本");
        }
        return new Ok(t);
    }

    Ok feedback(Req r) {
        member(r).feedback.add(need(r.p("content"), "请输入反馈内容"));
        return new Ok(1).msg("提交成功，感谢您的反馈");
    }

    // ---------------------------------------------------------------- a shop's back office

    void shopSetOrderStatus(String orderNo, int status) {
        for (Member m : seed.members) {
            for (Order o : m.orders) {
                if (o.orderNo.equals(orderNo)) {
                    if (status == 4 && "0".equals(o.status)) {
                        close(o);
                    }
                    if (status == 1 && "0".equals(o.payType)) {
                        o.payType = "1";
                    }
                    if (status == 2 && o.express == null) {
                        o.express = new Express();
                        o.express.com = "顺丰速运";
                        o.express.nu = "SF" + o.id + "0001";
                        o.express.state = "1";
                        Map<String, String> step = new LinkedHashMap<>();
                        step.put("time", now());
                        step.put("context", "【" + o.receiverCity + "】商家已发货，快件已揽收");
                        step.put("status", "揽收");
                        o.express.data.add(step);
                    }
                    if (status == 3 && o.express != null) {
                        o.express.state = "3";
                    }
                    o.status = String.valueOf(status);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderNo);
    }

    void shopSetReturnStatus(String id, int status) {
        for (Member m : seed.members) {
            for (Return r : m.returns) {
                if (r.id.equals(id)) {
                    r.status = String.valueOf(status);
                    if (status == 6) {
                        order(m, r.orderId).status = "4"; // refunded in full: the order is closed
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no return application " + id);
    }
}
