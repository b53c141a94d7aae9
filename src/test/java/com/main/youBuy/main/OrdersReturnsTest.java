/*
 * Exercises the member's order and after-sales screens under Robolectric against the MallServer
 * that TestSupport provides, with every test starting logged in as the seeded member. Orders are
 * placed through SubmitOrderActivity as the product page would start it, then pushed along by the
 * server's shop-side status setters before the screens are opened on them. Results are checked on
 * screen and through the JSON that the api helper returns. Helpers turn a ViewPager to a tab, find
 * its ListView, and locate a row by order number or application id. Some tests point
 * Consts.baseUrl at an unreachable port so that requests fail, and later point it back.
 */
package com.main.youBuy.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.main.youBuy.R;
import com.main.youBuy.TestSupport;
import com.main.youBuy.net.Consts;
import com.main.youBuy.order.SubmitOrderActivity;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mall.MallServer;

import static com.main.youBuy.TestSupport.api;
import static com.main.youBuy.TestSupport.follow;
import static com.main.youBuy.TestSupport.settle;
import static com.main.youBuy.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, logistics and returns, run as a member runs them on orders the app itself placed. */
@RunWith(RobolectricTestRunner.class)
public class OrdersReturnsTest {

    /**
     * Runs after every test, including the ones that left Consts.baseUrl pointing at the
     * unreachable port.
     */
    @After
    public void tearDown() {
        TestSupport.close();
    }

    /**
     * The server from setUp. Tests use it to set order and return statuses that the member's own
     * screens cannot set.
     */
    private MallServer server;

    @Before
    public void setUp() {
        // The server is obtained before logging in. Each test then begins signed in as the seeded
        // member.
        server = TestSupport.server();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
    }

    @Test
    public void ordersAreCancelledDeletedAndConfirmedFromTheListsAndTheDetails() {
        // The new order is unpaid, so it is listed in tab 1 of My orders. It has to be cancelled,
        // which relabels it as closed, before the delete button is used on it.
        String unpaid = placeOrder();
        MyOrderActivity orders = myOrders(1);
        ListView toPay = tab(orders, 1);
        row(toPay, unpaid).findViewById(R.id.order_cancel).performClick();
        TestSupport.idle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("交易关闭", text(row(toPay, unpaid), R.id.order_states));
        // The row is looked up again rather than reused, because the list may have rebound its
        // child views after the cancel.
        row(toPay, unpaid).findViewById(R.id.del_order_order).performClick();
        TestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(rowOrNull(toPay, unpaid));

        String sent = placeOrder();
        // Setting status 1 and then 2 moves the order into the to-receive list (tab 3), which the
        // details screen labels 待收货.
        server.shopSetOrderStatus(sent, 1);
        server.shopSetOrderStatus(sent, 2);
        orders = myOrders(3);
        ListView toReceive = tab(orders, 3);
        row(toReceive, sent).findViewById(R.id.order_layout).performClick();
        OderDetailsActivity details = follow(orders, OderDetailsActivity.class);
        assertEquals("待收货", text(details, R.id.order_name));
        details.findViewById(R.id.order_ok).performClick();
        TestSupport.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        // Once the confirmed details screen finishes, the list settles and no longer shows the
        // order, and the server reports it in status 3.
        settle();
        assertNull(rowOrNull(toReceive, sent));
        assertEquals("3", api("order/info", "orderNo", sent).getAsJsonObject("data").get("status").getAsString());
    }

    /**
     * When receipt is confirmed from the row itself rather than from the details screen, the row
     * stays in the tab and is relabelled as a successful deal.
     */
    @Test
    public void confirmingReceiptInTheToReceiveTabShowsTheOrderDone() {
        String sent = placeOrder();
        server.shopSetOrderStatus(sent, 1);
        server.shopSetOrderStatus(sent, 2);
        ListView toReceive = tab(myOrders(3), 3);
        row(toReceive, sent).findViewById(R.id.order_ok).performClick();
        TestSupport.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("交易成功", text(row(toReceive, sent), R.id.order_states));
    }

    @Test
    public void logisticsShowTheTrackingOfASentOrder() {
        String sent = placeOrder();
        server.shopSetOrderStatus(sent, 1);
        server.shopSetOrderStatus(sent, 2);
        MyOrderActivity orders = myOrders(3);
        row(tab(orders, 3), sent).findViewById(R.id.order_logistics).performClick();
        LogisticsActivity logistics = follow(orders, LogisticsActivity.class);
        // For a sent order the logistics screen shows the collected state, a courier line starting
        // with the SF prefix, and exactly one tracking entry.
        assertEquals("已揽收", text(logistics, R.id.staus));
        assertTrue(text(logistics, R.id.num).startsWith("顺丰速运  SF"));
        assertEquals(1, ((ListView) logistics.findViewById(R.id.loglist)).getAdapter().getCount());

    }

    @Test
    public void aRefundIsAppliedForWithAReasonAndCancelledOnItsSuccessScreen() {
        // Only status 1 is set here, so the order is paid but not sent, and the refund form is
        // reached through the details screen's fa_tui_order button.
        String paid = placeOrder();
        server.shopSetOrderStatus(paid, 1);
        ReturnMoneySuccessActivity success = follow(applyRefund(paid, "没收到发货通知"),
                ReturnMoneySuccessActivity.class);
        assertEquals("拍错/多拍/不想要了", text(success, R.id.reason));
        assertEquals("没收到发货通知", text(success, R.id.shuoming));
        // The success screen's money_num field holds the application id, which the server reports
        // in status 1 straight after submitting.
        String id = text(success, R.id.money_num);
        assertEquals("1", api("returnApply/info", "id", id).getAsJsonObject("data").get("status").getAsString());

        // Cancelling goes through a confirm dialog whose right button withdraws the application.
        // Afterwards the server no longer knows the id.
        success.findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestSupport.idle();
        assertEquals("已撤销申请", ShadowToast.getTextOfLatestToast());
        assertTrue(success.isFinishing());
        assertEquals("售后申请不存在", api("returnApply/info", "id", id).get("message").getAsString());
    }

    @Test
    public void aReturnWithoutReasonIsToldAndOneFromTheDetailsCanBeCancelled() {
        String sent = placeOrder();
        server.shopSetOrderStatus(sent, 1);
        server.shopSetOrderStatus(sent, 2);
        OderDetailsActivity details = details(sent);
        details.findViewById(R.id.order_refund).performClick();
        ReturnSaleActivity sale = follow(details, ReturnSaleActivity.class);
        // Submitting before a reason is picked only shows a toast and starts no further screen.
        sale.findViewById(R.id.submit).performClick();
        TestSupport.idle();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sale).getNextStartedActivity());

        pickFirstReason(sale);
        sale.findViewById(R.id.submit).performClick();
        TestSupport.idle();
        ReturnSaleSuccessActivity success = follow(sale, ReturnSaleSuccessActivity.class);
        success.findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestSupport.idle();
        assertEquals("已撤销申请", ShadowToast.getTextOfLatestToast());
        assertTrue(success.isFinishing());
    }

    @Test
    public void myReturnsListEachStatusAndCancelFromTheListAndTheDetails() {
        // Three applications are made, and only the last is moved to status 8. That puts it under
        // the to-send-back label in tabs 0 and 2 and keeps it out of the review tab 1.
        String first = appliedReturn();
        String second = appliedReturn();
        String agreed = appliedReturn();
        server.shopSetReturnStatus(agreed, 8);

        MyReturnSaleActivity returns = Robolectric.buildActivity(MyReturnSaleActivity.class).setup().get();
        TestSupport.idle();
        ListView all = tab(returns, 0);
        assertEquals("待寄回退货", text(row(all, agreed), R.id.order_states));
        ListView audit = tab(returns, 1);
        assertNull(rowOrNull(audit, agreed));
        // The second application is withdrawn from its row and the first from its details screen,
        // so both paths are covered. The server is checked for both at the end.
        row(audit, second).findViewById(R.id.return_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestSupport.idle();
        assertEquals("已撤销申请", ShadowToast.getTextOfLatestToast());

        row(audit, first).findViewById(R.id.order_layout).performClick();
        ReturnDetailsActivity details = follow(returns, ReturnDetailsActivity.class);
        assertEquals("待审核", text(details, R.id.return_status));
        details.findViewById(R.id.contact).performClick(); // the shop's number is shown and dialled
        TestSupport.idle();
        // The contact dialog's view is held so that the number it shows can be compared with the
        // tel: data of the intent its right button starts.
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        call.findViewById(R.id.dialog_right).performClick();
        assertEquals("tel:" + text(call, R.id.dialog_content), shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestSupport.idle();
        assertEquals("已撤销申请", ShadowToast.getTextOfLatestToast());

        ListView toSend = tab(returns, 2);
        assertEquals("待寄回退货", text(row(toSend, agreed), R.id.order_states));
        // In the to-send tab, the row of an agreed return shows the button for entering the
        // shipment back.
        assertEquals(View.VISIBLE, row(toSend, agreed).findViewById(R.id.return_write).getVisibility());
        assertEquals("售后申请不存在", api("returnApply/info", "id", first).get("message").getAsString());
        assertEquals("售后申请不存在", api("returnApply/info", "id", second).get("message").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Buys one box of oranges now through the order screen, as the product page starts it; its number. */
    private static String placeOrder() {
        // One item with attribute 101 from business 1 is wrapped in the same Serializable shop
        // list that the product page puts under listInfo, with from set to detail.
        ShopGoodInfoBean good = new ShopGoodInfoBean();
        good.setAttrId("101");
        good.setAttrName("5斤装");
        good.setQuantity("1");
        good.setPrice("39.90");
        good.setProductName("赣南脐橙");
        List<ShopGoodInfoBean> goods = new ArrayList<>();
        goods.add(good);
        ShopInfoBean shop = new ShopInfoBean();
        shop.setBusinessId("1");
        shop.setItems(goods);
        ArrayList<ShopInfoBean> shops = new ArrayList<>();
        shops.add(shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra("listInfo", (Serializable) shops).putExtra("from", "detail");
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        TestSupport.idle();
        // Submitting starts the next screen with the order number as an extra. That number is read
        // from the recorded intent and the order is left unpaid.
        submit.findViewById(R.id.submit_btn_txt).performClick();
        TestSupport.idle();
        return shadowOf(submit).getNextStartedActivity().getStringExtra("orderNo");
    }

    /** Applies for a refund of a paid order from its details; the form, submitted. */
    private static ReturnMoneyActivity applyRefund(String orderNo, String description) {
        // Opens the order's details, presses its refund button, and fills and submits the form.
        // The success toast is asserted so every caller knows the server accepted the application.
        OderDetailsActivity details = details(orderNo);
        details.findViewById(R.id.fa_tui_order).performClick();
        ReturnMoneyActivity form = follow(details, ReturnMoneyActivity.class);
        pickFirstReason(form);
        ((EditText) form.findViewById(R.id.queasion)).setText(description);
        form.findViewById(R.id.submit).performClick();
        TestSupport.idle();
        assertEquals("申请已提交，请等待商家审核", ShadowToast.getTextOfLatestToast());
        return form;
    }

    /** A refund application of a newly paid order; its id. */
    private String appliedReturn() {
        String paid = placeOrder();
        server.shopSetOrderStatus(paid, 1);
        // The application id comes from the OrderBean that the form hands to its success screen
        // under returnMoney. An empty description is still accepted, as applyRefund's toast check
        // shows.
        Intent success = shadowOf(applyRefund(paid, "")).getNextStartedActivity();
        return ((OrderBean) success.getSerializableExtra("returnMoney")).getReturnId();
    }

    private static void pickFirstReason(Activity form) {
        // Opens the reason dialog and ticks the first entry. The reason field then reads that
        // reason followed by two spaces and '>'. Settling after each click lets the dialog list
        // have rows to click and the form show the pick.
        form.findViewById(R.id.reason).performClick();
        settle();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.reasonlist);
        reasons.getChildAt(0).findViewById(R.id.checkbox).performClick();
        settle();
        assertEquals("拍错/多拍/不想要了  >", text(form, R.id.reason));
    }

    private static MyOrderActivity myOrders(int tab) {
        // The myorder extra selects the tab the screen opens on, for example 3 for to-receive.
        // Idling then lets the first load answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("myorder", tab);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        TestSupport.idle();
        return orders;
    }

    private static OderDetailsActivity details(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OderDetailsActivity.class)
                .putExtra("orderNo", orderNo);
        OderDetailsActivity details = Robolectric.buildActivity(OderDetailsActivity.class, intent).setup().get();
        TestSupport.idle();
        return details;
    }

    /** The list of a tab, once the member has turned to it and it has loaded. */
    private static ListView tab(FragmentActivity screen, int position) {
        // Turning the pager creates and loads the page. Its fragment is then taken from the
        // FragmentPagerItemAdapter by the same position, and the fragment's goodslist view is
        // returned.
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        TestSupport.idle();
        settle();
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView().findViewById(R.id.goodslist);
    }

    private static View row(ListView list, String key) {
        // Unlike rowOrNull, this fails the test with the key in the message when the row is
        // absent.
        View row = rowOrNull(list, key);
        if (row == null) {
            throw new AssertionError(key + " is not listed");
        }
        return row;
    }

    /** The row on screen of the order (by number) or the application (by id). */
    private static View rowOrNull(ListView list, String key) {
        settle();
        // Only children currently on screen are searched, and a hidden list counts as empty. Child
        // i is adapter item firstVisiblePosition + i, so with the first visible position at 4,
        // child 2 is item 6. Items are OrderBean on order lists and ReturnBean otherwise.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            String k = item instanceof OrderBean ? ((OrderBean) item).getOrderNo() : ((ReturnBean) item).getId();
            if (key.equals(k)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aFailedNextPageKeepsTheListAndIsAskedForAgain() {
        // Sent orders are added until the server counts more than ten in status 2, so the tab
        // shows a first page of ten with more waiting beyond it.
        while (api("order/list", "status", "2").get("count").getAsInt() <= 10) {
            String sent = placeOrder();
            server.shopSetOrderStatus(sent, 1);
            server.shopSetOrderStatus(sent, 2);
        }
        ListView toReceive = tab(myOrders(3), 3);
        assertEquals(10, toReceive.getAdapter().getCount());
        // The next-page request fails, yet the list stays visible and keeps its ten rows.
        Consts.baseUrl = "http://127.0.0.1:1/"; // the network is gone for a moment
        scrollToEnd(toReceive);
        assertEquals(View.VISIBLE, toReceive.getVisibility());
        assertEquals(10, toReceive.getAdapter().getCount());

        // After TestSupport.server() is called again, the same scroll fetches the rest, and the
        // count matches the server's total.
        TestSupport.server(); // and back
        scrollToEnd(toReceive);
        assertEquals(api("order/list", "status", "2").get("count").getAsInt(), toReceive.getAdapter().getCount());
    }

    @Test
    public void theDetailsShowTheWholeAddressAndTheShopOnceLoaded() {
        String unpaid = placeOrder();
        JsonObject order = api("order/info", "orderNo", unpaid).getAsJsonObject("data");
        // The address line is province, city, region and detailed address joined with no
        // separator.
        assertEquals(order.get("receiverProvince").getAsString() + order.get("receiverCity").getAsString()
                + order.get("receiverRegion").getAsString() + order.get("receiverDetailAddress").getAsString(),
                text(details(unpaid), R.id.user_address));

        // The details never load, so clicking the shop name starts nothing.
        Consts.baseUrl = "http://127.0.0.1:1/"; // no network: the order does not load
        OderDetailsActivity details = details(unpaid);
        details.findViewById(R.id.company_name).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aReturnWithoutALabelShowsNothingOfTheReturnWhoseRowItReuses() {
        // The list shows the newest first. Position 0 is ids.get(1) in status 3, which has no
        // label, and position 1 is the pending ids.get(0). Binding position 0 into position 1's
        // row must clear the label and hide cancel.
        List<String> ids = newReturns(2);
        server.shopSetReturnStatus(ids.get(1), 3);
        ListView all = tab(Robolectric.buildActivity(MyReturnSaleActivity.class).setup().get(), 0);
        View row = all.getAdapter().getView(1, null, all); // the pending one, with its cancel button
        assertEquals(View.VISIBLE, row.findViewById(R.id.return_cancel).getVisibility());
        all.getAdapter().getView(0, row, all); // its row view reused for the one in status 3, as the list does
        assertEquals("", text(row, R.id.order_states));
        assertEquals(View.GONE, row.findViewById(R.id.return_cancel).getVisibility());
    }

    /** Each returns tab in turn: a later page that fails, asked for again, and the tab turned away from and back. */
    @Test
    public void aFailedLaterPageOfReturnsKeepsTheShownOnesAndATabTurnedBackToStartsAgain() {
        List<String> ids = newReturns(11);
        int[] statuses = {1, 1, 8, 6, 9, 10, 2}; // of each tab's returns; the first tab lists them all
        // For each of the seven tabs, all eleven returns are put into that tab's status. Page 1
        // then holds ten and page 2 holds only the eleventh, the oldest.
        for (int tab = 0; tab < statuses.length; tab++) {
            for (String id : ids) {
                server.shopSetReturnStatus(id, statuses[tab]);
            }
            MyReturnSaleActivity returns = Robolectric.buildActivity(MyReturnSaleActivity.class).setup().get();
            ListView list = tab(returns, tab);
            Consts.baseUrl = "http://127.0.0.1:1/"; // the mall out of reach
            scrollToEnd(list);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(10, list.getCount());
            // The base URL is restored before the retry, so the same scroll now brings in page 2.
            Consts.baseUrl = server.baseUrl();
            scrollToEnd(list);
            assertEquals(ids.get(0), ((ReturnBean) list.getItemAtPosition(10)).getId()); // the oldest, on page 2

            // turned two tabs away at once, the tab lets its view go; turned back, it makes a new one
            ((ViewPager) returns.findViewById(R.id.viewpager)).setCurrentItem(tab < 2 ? tab + 2 : tab - 2, false);
            list = tab(returns, tab);
            // The rebuilt tab loads again from page 1, so its first row is the newest,
            // ids.get(10).
            assertEquals(ids.get(10), ((ReturnBean) list.getItemAtPosition(0)).getId());
        }
    }

    @Test
    public void aLaterPageOfReturnsAnsweredWithoutAListKeepsTheShownOnes() {
        List<String> ids = newReturns(11);
        int[] statuses = {1, 1, 8, 6, 9, 10, 2}; // of each tab's returns; the first tab lists them all
        for (int tab = 0; tab < statuses.length; tab++) {
            for (String id : ids) {
                server.shopSetReturnStatus(id, statuses[tab]);
            }
            ListView list = tab(Robolectric.buildActivity(MyReturnSaleActivity.class).setup().get(), tab);
            // The next request is answered without its list, and the ten rows already shown must
            // stay.
            server.answerNextWithoutData();
            scrollToEnd(list);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(10, list.getCount());
        }
    }

    /** Refund applications of newly paid orders, made outside the screens, the newest last; their ids. */
    private List<String> newReturns(int count) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each order is generated directly for address 301 and attribute 101 and set to status
            // 1. An application of type 6 is then created with the first reason, and the returned
            // data is its id.
            String orderNo = api("order/generateOrder", "addressId", "301", "attrId", "101", "quantity", "1")
                    .getAsJsonObject("data").get("orderNo").getAsString();
            server.shopSetOrderStatus(orderNo, 1);
            ids.add(api("returnApply/create", "orderId", orderNo, "type", "6", "reason", "拍错/多拍/不想要了")
                    .get("data").getAsString());
        }
        return ids;
    }

    /** Brings the list's last row into view and lets the list come to rest there, as a member's fling does. */
    private static void scrollToEnd(ListView list) {
        // Robolectric does not fling, so after selecting the last row, the list's registered
        // scroll listener is told directly that scrolling went idle.
        list.setSelection(list.getCount() - 1);
        settle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.idle();
        settle();
    }
}
