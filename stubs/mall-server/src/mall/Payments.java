package mall;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import mall.Model.Order;

/**
 * The billing side: the signed parameters the WeChat and Alipay SDKs are handed to pay an order. Nothing here
 * marks an order paid; that is for the payment provider's notice, which only a shop's back office stands in for
 * ({@link MallServer#shopSetOrderStatus}).
 */
class Payments {

    static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER"; // the app's StaticConstantClass.APP_ID
    static final String WX_MCH_ID = "1900000109";
    static final String ALIPAY_APP_ID = "2021000000000001";

    /**
     * A fresh random key for each instance, unlike WeChat Pay, where the sign uses the API key set
     * for the merchant; no sign made here matches one WeChat Pay would make.
     */
    private final String wxApiKey = UUID.randomUUID().toString().replace("-", "");
    private KeyPair alipayKeys;

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String join(Map<String, String> sorted, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=');
            sb.append(encode ? urlEncode(e.getValue()) : e.getValue());
        }
        return sb.toString();
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WXPayBean: WeChat's app-pay request, signed with MD5 over the sorted parameters and the API key. */
    Map<String, String> wxPay(Order o) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_MCH_ID);
        // Made up here from day-and-time digits and random hex, unlike WeChat Pay, which issues
        // prepayid from its unified-order call carrying the order's amount; o is never read in
        // this method.
        p.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + nonce().substring(0, 22));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", nonce());
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String sign;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((join(p, false) + "&key=" + wxApiKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02X", b));
            }
            sign = hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("appid", p.get("appid"));
        bean.put("partnerid", p.get("partnerid"));
        bean.put("prepayid", p.get("prepayid"));
        bean.put("packagevalue", p.get("package"));
        bean.put("noncestr", p.get("noncestr"));
        bean.put("timestamp", p.get("timestamp"));
        bean.put("sign", sign);
        bean.put("signType", "MD5");
        return bean;
    }

    /** PayInfoBeen: Alipay's app-pay order string, RSA2-signed. */
    Map<String, String> alipay(Order o) {
        long minutes = Math.max(1, Mall.leftTime(o) / 60);
        String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.totalAmount
                + "\",\"subject\":\"youBuy订单" + o.orderNo + "\",\"product_code\":\"QUICK_MSECURITY_PAY\""
                + ",\"timeout_express\":\"" + minutes + "m\"}";
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", biz);
        p.put("charset", "utf-8");
        p.put("format", "JSON");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Mall.now());
        p.put("version", "1.0");
        try {
            if (alipayKeys == null) {
                // A 2048-bit pair generated on first use, unlike Alipay, which checks the sign
                // against the key the merchant registered.
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKeys = g.generateKeyPair();
            }
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(alipayKeys.getPrivate());
            s.update(join(p, false).getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(s.sign());
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("body", join(p, true) + "&sign=" + urlEncode(sign));
            return bean;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
