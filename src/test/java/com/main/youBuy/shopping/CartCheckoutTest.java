/*
 * Drives the cart, order submission, payment and address screens under Robolectric, much as a
 * member taps through them, and checks both what the screens show and what the server recorded.
 * Each test starts logged in with two specs, 301 and 601, added to the cart. Screens are reached
 * either by tapping through MainActivity's tabs and following the intents they start, or by
 * building an activity directly with the extras the app would pass. Server state is read and
 * changed through TestSupport's api and call helpers, so a test can check the order or address a
 * screen actually sent. After most taps a test calls TestSupport.idle and settle before it
 * asserts.
 */
package com.main.youBuy.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.main.youBuy.R;
import com.main.youBuy.TestSupport;
import com.main.youBuy.address.AddAddressActivity;
import com.main.youBuy.address.AddressManageActivity;
import com.main.youBuy.address.EditAddressActivity;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.main.SettingActivity;
import com.main.youBuy.model.AddressBean;
import com.main.youBuy.order.SubmitOrderActivity;
import com.main.youBuy.pay.PayActivity;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.util.StaticConstantClass;
import com.main.youBuy.view.PublicDialog;
import com.main.youBuy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.main.youBuy.TestSupport.api;
import static com.main.youBuy.TestSupport.call;
import static com.main.youBuy.TestSupport.follow;
import static com.main.youBuy.TestSupport.settle;
import static com.main.youBuy.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, checkout, payment and address screens, run as a member runs them against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /**
     * Paired with setUp: every test begins with a fresh TestSupport.login and ends with
     * TestSupport.close.
     */
    @After
    public void tearDown() {
        TestSupport.close();
    }

    @Before
    public void setUp() throws Exception {
        // The cart/add calls below act on this member's cart. orderWithoutAnAddressIsTold later
        // logs in with a newly registered phone for its own checks.
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // two lines in the cart, whatever earlier tests ordered or deleted
        api("cart/add", "productAttrId", "301", "quantity", "1");
        // These adds run before every test against the same account, so the tests read each line's
        // quantity from the screen rather than assuming it is 1.
        api("cart/add", "productAttrId", "601", "quantity", "1");
    }

    /**
     * Checks that the footer total counts only the checked line at its raised quantity. For
     * example, price 11.40 at quantity 1 becomes quantity 2, and 2 × 11.40 formats to "¥22.80".
     * The line is then deleted through edit mode and its confirm dialog.
     */
    @Test
    public void cartTotalsTheSelectedLineAtItsQuantityAndDeletesIt() {
        MainActivity main = openCart();
        ExpandableListView list = main.findViewById(R.id.shop_list);
        // firstLine skips shop header rows and returns the first child that has a good_check box.
        View line = firstLine(list);
        String name = text(line, R.id.tv_name);
        double price = Double.parseDouble(text(line, R.id.tv_price_value));
        int quantity = Integer.parseInt(text(line, R.id.tv_edit_buy_number));

        // The footer total asserted below should cover only checked lines, so this line is checked
        // first.
        click(line.findViewById(R.id.good_check));
        // The row is found again by product name instead of reusing line, so the tap lands on
        // whatever row view the list shows after settling.
        click(row(list, name).findViewById(R.id.iv_edit_add));
        assertEquals(String.valueOf(quantity + 1), text(row(list, name), R.id.tv_edit_buy_number));
        // DecimalFormat "0.00" always gives two decimals, so a whole product such as 2 × 11.00 is
        // expected as "¥22.00", not "¥22".
        assertEquals("¥" + new DecimalFormat("0.00").format(price * (quantity + 1)), text(main, R.id.shop_count));

        main.findViewById(R.id.shop_edit).performClick();
        main.findViewById(R.id.shop_del).performClick();
        // dialog_right is the confirm button of the delete dialog. The deletion reply is awaited
        // by the idle and settle calls that follow.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestSupport.idle();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // row gives null once no child holds a TextView whose text equals the name exactly.
        assertNull(row(list, name));
    }

    /**
     * Clears any selection, checks one line, raises it by one and orders it to the last address in
     * the list. It then fetches the order from the server to prove it holds just that product, at
     * quantity+1, for that receiver.
     */
    @Test
    public void checkoutOrdersJustTheSelectedLineAtItsNewQuantityToThePickedAddress() throws IOException {
        MainActivity main = openCart();
        ExpandableListView list = main.findViewById(R.id.shop_list);
        // The select-all box is not looked up from the activity directly; it is found through the
        // container that also holds the footer total.
        View selectAll = ((View) main.findViewById(R.id.shop_count).getParent()).findViewById(R.id.shop_check);
        click(selectAll);
        click(selectAll); // and none again
        View line = firstLine(list);
        String name = text(line, R.id.tv_name);
        int quantity = Integer.parseInt(text(line, R.id.tv_edit_buy_number));
        click(line.findViewById(R.id.good_check));
        click(row(list, name).findViewById(R.id.iv_edit_add));
        // shop_money is the checkout button; it opens the order screen for the checked lines.
        main.findViewById(R.id.shop_money).performClick();
        TestSupport.idle();

        SubmitOrderActivity submit = follow(main, SubmitOrderActivity.class);
        assertTrue(text(submit, R.id.total_price_txt).startsWith("￥"));
        RecyclerView rows = submit.findViewById(R.id.submit_order_rcyview);
        rows.getChildAt(0).performClick(); // the address row
        AddressManageActivity addresses = follow(submit, AddressManageActivity.class);
        RecyclerView addressRows = addresses.findViewById(R.id.addresslist_recy);
        // Tapping an address row finishes the manage screen, and the order screen then shows the
        // picked receiver, as the asserts below check.
        View picked = addressRows.getChildAt(addressRows.getChildCount() - 1);
        String receiver = text(picked, R.id.address_name);
        picked.performClick();
        assertTrue(addresses.isFinishing());
        TestSupport.idle();
        settle();
        // startsWith is used because the field may hold more than the bare receiver name.
        assertTrue(text(rows.getChildAt(0), R.id.order_address_name).startsWith(receiver));
        // The freight must be shown as "￥" with at least one digit and exactly two decimals, e.g.
        // "￥10.00" or "￥0.00".
        assertTrue(text(submit, R.id.order_freight).matches("￥\\d+\\.\\d\\d"));

        submit.findViewById(R.id.submit_btn_txt).performClick();
        TestSupport.idle();
        TestSupport.idle(); // the cart reloads without the ordered line
        assertNull(row(list, name));
        // Submitting starts PayActivity. Its orderNo extra is what the server lookup below uses.
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = api("order/info", "orderNo", pay.getStringExtra("orderNo")).getAsJsonObject("data");
        JsonArray items = order.getAsJsonArray("orderItemList");
        assertEquals(1, items.size());
        assertEquals(name, items.get(0).getAsJsonObject().get("productName").getAsString());
        // productQuantity is compared as a string, so the server must report, for example, "2"
        // rather than "2.0".
        assertEquals(String.valueOf(quantity + 1), items.get(0).getAsJsonObject().get("productQuantity").getAsString());
        assertEquals(receiver, order.get("receiverName").getAsString());
    }

    /**
     * leftTime 1800 seconds is 30 minutes, which is why the label reads 00时30分.
     */
    @Test
    public void payTellsThatWeChatIsMissingAndAlipayLeavesTheOrderUnpaid() throws IOException {
        String orderNo = buyNowOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderNo", orderNo).putExtra("totalAmount", "22.80").putExtra("leftTime", "1800");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("(支付剩余00时30分)", text(pay, R.id.left_time));

        // No WeChat app is installed under Robolectric, so the WeChat path ends with the
        // not-installed toast.
        click(pay.findViewById(R.id.wechat_radio));
        pay.findViewById(R.id.pay_btn).performClick();
        TestSupport.idle();
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());

        click(pay.findViewById(R.id.alipay_radio));
        pay.findViewById(R.id.pay_btn).performClick();
        // The screen's own handler is kept so the replacement can forward each message to it, and
        // the screen still reacts as it normally would.
        final Handler screen = ReflectionHelpers.getField(pay, "mHandler");
        final List<Message> results = new ArrayList<>(); // what the Alipay SDK hands back
        // The replacement records every message posted to mHandler, so the loop below can tell
        // when the Alipay result has come back.
        ReflectionHelpers.setField(pay, "mHandler", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg);
                screen.handleMessage(msg);
            }
        });
        // Idles the main looper repeatedly until a result arrives or 20 seconds pass. If nothing
        // arrives, results stays empty and the next assert fails rather than the test hanging.
        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            TestSupport.idle();
        }
        assertEquals(1, results.size());
        // The latest toast is still the earlier WeChat one, so handling the Alipay result showed
        // no new toast.
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());
        // Status "0" means the order is still unpaid after the Alipay attempt.
        assertEquals("0", api("order/info", "orderNo", orderNo).getAsJsonObject("data").get("status").getAsString());
    }

    /**
     * Reaches the address list through the settings screen and keeps its ActivityController. This
     * lets reload pause and resume the list after the add and edit screens finish.
     */
    @Test
    public void addressesAreAddedWithTheRegionPickerSetAsDefaultAndDeleted() {
        MainActivity main = TestSupport.launch();
        // ra_4 is the tab whose screen holds the setting entry.
        main.findViewById(R.id.ra_4).performClick();
        TestSupport.idle();
        settle();
        main.findViewById(R.id.setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        setting.findViewById(R.id.address).performClick();
        // Built from the started intent by hand rather than with follow, so this test holds the
        // controller that reload needs.
        ActivityController<AddressManageActivity> manageScreen = Robolectric.buildActivity(AddressManageActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        AddressManageActivity manage = manageScreen.get();
        TestSupport.idle();
        settle();
        RecyclerView rows = manage.findViewById(R.id.addresslist_recy);
        // The count is taken from the adapter rather than from child views, so rows off screen
        // still count.
        int before = rows.getAdapter().getItemCount();

        manage.findViewById(R.id.add_address_btn).performClick();
        AddAddressActivity add = follow(manage, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.name_edt)).setText("王五");
        ((EditText) add.findViewById(R.id.phone_edt)).setText("13700000002");
        ((EditText) add.findViewById(R.id.address_detail_edt)).setText("文三路9号");
        pickRegion(add, "浙江省", "杭州市", "西湖区");
        // The picked levels are joined with slashes in the region label.
        assertEquals("浙江省/杭州市/西湖区", text(add, R.id.select_address_txt));
        add.findViewById(R.id.save_btn).performClick();
        TestSupport.idle();
        assertTrue(add.isFinishing());

        reload(manageScreen);
        assertEquals(before + 1, rows.getAdapter().getItemCount());
        View row = row(rows, "王五");
        // A newly added address is not the default until the switch on the edit screen is turned
        // on.
        assertEquals(View.GONE, row.findViewById(R.id.address_default).getVisibility());
        row.findViewById(R.id.address_edit).performClick();
        EditAddressActivity edit = follow(manage, EditAddressActivity.class);
        assertEquals("13700000002", text(edit, R.id.phone_edt));
        // sb_on_off is the default switch. Saving with it on should make the badge visible after
        // reload.
        edit.findViewById(R.id.sb_on_off).performClick();
        edit.findViewById(R.id.save_btn).performClick();
        TestSupport.idle();
        assertTrue(edit.isFinishing());

        reload(manageScreen);
        assertEquals(View.VISIBLE, row(rows, "王五").findViewById(R.id.address_default).getVisibility());
        row(rows, "王五").findViewById(R.id.address_edit).performClick();
        edit = follow(manage, EditAddressActivity.class);
        edit.findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // labelled 现在删除
        TestSupport.idle();
        assertTrue(edit.isFinishing());
        reload(manageScreen);
        // After the delete, the list is back to the count it had before this test added its
        // address.
        assertEquals(before, rows.getAdapter().getItemCount());
    }

    /**
     * With no line checked, both checkout and delete must only toast; neither may open the confirm
     * dialog.
     */
    @Test
    public void nothingSelectedIsTold() {
        MainActivity main = openCart();
        main.findViewById(R.id.shop_money).performClick();
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.shop_edit).performClick();
        main.findViewById(R.id.shop_del).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // instanceof is also false when no dialog was shown at all, so this passes whenever no
        // PublicDialog appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PublicDialog);
    }

    @Test
    public void orderWithoutAnAddressIsTold() throws IOException {
        // Gives an 11-digit phone for a positive nanoTime. The remainder lies in 0..89999998, so
        // the suffix is 10000000..99999998; a remainder of 23456789, for example, yields
        // 13733456789.
        String phone = "137" + (10000000 + System.nanoTime() % 89999999);
        api("sso/getAuthCode?telephone=" + phone);
        // The code is read back from the server by phone, as a member would read it from the SMS,
        // and then used to register.
        api("sso/register", "telephone", phone, "password", "654321",
                "authCode", TestSupport.server().authCode(phone));
        TestSupport.login(phone, "654321");
        // This new member has no saved address, so submitting must stop at the address toast.
        SubmitOrderActivity submit = orderScreen("301");
        submit.findViewById(R.id.submit_btn_txt).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the screen did not go on to payment.
        assertNull(shadowOf(submit).getNextStartedActivity());
    }

    /**
     * The form checks name, phone, region and detail in that order. Filling one field moves the
     * toast on to the next missing one, and save never finishes the screen.
     */
    @Test
    public void emptyAddressFieldsAreTold() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.save_btn);
        click(save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_edt)).setText("王五");
        click(save);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone_edt)).setText("13700000002");
        click(save);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickRegion(add, "北京市", "北京市", "海淀区");
        click(save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Builds a successful PayResp bundle and sends it the way the WeChat SDK delivers results to
     * the app's WXPayEntryActivity. Robolectric records the started intent, and the test builds
     * the entry activity from it.
     */
    @Test
    public void aWeChatPayResultHandedBackThroughTheSdkReachesTheUser() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // The content carries this app's WeChat app id, as a real result for the app would.
        args.content = "weixin://sendresp?appid=" + StaticConstantClass.APP_ID;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));

        // Robolectric records the intent MMessageActV2.send started instead of launching it.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void whatTheMallRefusesIsToldAndTheScreenStays() {
        // The server refuses the order for lack of stock. The toast shows its message, and the
        // order screen starts nothing.
        SubmitOrderActivity submit = orderScreen("202"); // 10斤装 apples, none in stock
        submit.findViewById(R.id.submit_btn_txt).performClick();
        TestSupport.idle();
        assertEquals("烟台红富士苹果（10斤装）库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit).getNextStartedActivity());

        // The address is created through the API, then found by name in the list so it can be
        // passed as the Serializable addressInfo extra.
        api("member/address/add", "name", "赵六", "phoneNumber", "13700000003", "province", "浙江省",
                "city", "杭州市", "region", "西湖区", "detailAddress", "文三路10号");
        AddressBean address = null;
        for (JsonElement row : api("member/address/list").getAsJsonArray("data")) {
            if ("赵六".equals(row.getAsJsonObject().get("name").getAsString())) {
                address = new Gson().fromJson(row, AddressBean.class);
            }
        }
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressInfo", address)).setup().get();
        api("member/address/delete/" + address.id, "ids", address.id); // deleted on another phone meanwhile
        edit.findViewById(R.id.save_btn).performClick();
        TestSupport.idle();
        // Saving an address the server no longer has is refused. The server's message is toasted,
        // and the edit screen stays open.
        assertEquals("收货地址不存在，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity openCart() {
        // ra_3 is the cart tab. Idling and settling let the cart list fill before callers read it.
        MainActivity main = TestSupport.launch();
        main.findViewById(R.id.ra_3).performClick();
        TestSupport.idle();
        settle();
        return main;
    }

    /** A tap, and the screen settling after it (ButterKnife takes one tap per main-loop pass). */
    private static void click(View v) {
        v.performClick();
        settle();
    }

    /** The list screen comes back to the front. */
    private static void reload(ActivityController<AddressManageActivity> manage) {
        // Pausing and resuming brings the list back to the front, the way it returns after a
        // started screen finishes, and is followed by idle and settle before callers read the
        // list.
        manage.pause().resume();
        TestSupport.idle();
        settle();
    }

    /**
     * Opens the region picker and, for each name in order (province, city, district), taps the
     * matching entry. If a name is not found, that level is skipped silently, and the label assert
     * or the form's region check fails later.
     */
    private static void pickRegion(Activity form, String... names) {
        click(form.findViewById(R.id.select_address_txt));
        for (String name : names) {
            // The list is looked up again at each level through the latest dialog, rather than
            // kept from the first pass.
            ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.area_list);
            settle();
            for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                // Item views are built straight from the adapter with getView, so entries outside
                // the visible part of the list can still be matched and clicked.
                View v = areas.getAdapter().getView(i, null, areas);
                if (name.equals(text(v, R.id.area_name))) {
                    // The position doubles as the row id here.
                    areas.performItemClick(v, i, i);
                    break;
                }
            }
        }
        settle();
    }

    private static View firstLine(ExpandableListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.good_check) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("the cart shows no line");
    }

    /**
     * Searches only the list's direct children, each matched through contains at any depth, and
     * returns the first hit or null.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View v, String text) {
        // An exact text match, so a name that only appears inside a longer text does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An unpaid order of one item, made the way the buy-now path makes it. */
    private static String buyNowOrder() throws IOException {
        // The first address in the member's list is used; the account logged in by setUp is
        // expected to have one.
        String addressId = JsonParser.parseString(call("member/address/list", null).toString())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("addressId", addressId);
        body.addProperty("appSource", "android");
        // No cartIds are sent, so the order is made from one attrId and quantity the way buy now
        // makes it, and the cart is left untouched.
        body.addProperty("attrId", "301");
        body.addProperty("quantity", "1");
        return call("order/generateOrder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString())).getAsJsonObject("data").get("orderNo").getAsString();
    }

    /** The order screen for one of a spec, as the product page's buy now opens it. */
    private static SubmitOrderActivity orderScreen(String attrId) {
        // Builds the listInfo extra the product page's buy now passes: a single shop holding one
        // item of the given spec at quantity 1, with from set to "detail".
        ShopGoodInfoBean good = new ShopGoodInfoBean();
        good.setAttrId(attrId);
        good.setQuantity("1");
        ShopInfoBean shop = new ShopInfoBean();
        shop.setItems(new ArrayList<>(Collections.singletonList(good)));
        ArrayList<ShopInfoBean> listInfo = new ArrayList<>(Collections.singletonList(shop));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra("listInfo", (Serializable) listInfo).putExtra("from", "detail");
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        TestSupport.idle();
        return submit;
    }
}
