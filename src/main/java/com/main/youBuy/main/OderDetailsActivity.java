/*
 * Shows one order's details, fetched by the order number passed in the "orderNo" intent extra, and
 * offers the actions that fit its status. init reads that number and calls getOrderInfo. The reply
 * is stored in info, decides which one of five action bars (vDaiLayout, vFaLayout, vShouLayout,
 * vSuccessLayout, vCloseLayout) is shown, and fills the text fields and one inflated row per
 * ordered item. onViewClicked routes every bound button: navigation actions read info and do
 * nothing while it is null, while copy, delete, cancel and confirm-receipt use orderNo directly. A
 * successful delete, cancel or receive shows a toast, posts a "delorder" event and closes the
 * screen.
 */
package com.main.youBuy.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.home.GoodPicDetailActivity;
import com.main.youBuy.home.ShopDetailActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.pay.PayActivity;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OderDetailsActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_name)
    TextView orderStatesName;
    @BindView(R.id.order_num)
    TextView orderNumber;
    @BindView(R.id.user_name)
    TextView receiverName;
    @BindView(R.id.user_phone)
    TextView receiverPhone;
    @BindView(R.id.user_address)
    TextView receiverAddress;
    @BindView(R.id.layout_details_goods)
    LinearLayout goodsLayout;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.order_pay)
    TextView payName;
    @BindView(R.id.order_send)
    TextView orderSend;

    /**
     * Each of these five bars holds the buttons for one order status; getOrderInfo makes exactly
     * one of them visible for a known status.
     */
    @BindView(R.id.dai_layout)
    RelativeLayout vDaiLayout;
    @BindView(R.id.shou_layout)
    RelativeLayout vShouLayout;
    @BindView(R.id.success_layout)
    RelativeLayout vSuccessLayout;
    @BindView(R.id.close_layout)
    RelativeLayout vCloseLayout;
    @BindView(R.id.fa_layout)
    RelativeLayout vFaLayout;


    @BindView(R.id.order_say)
    TextView orderSay;
    @BindView(R.id.order_price)
    TextView totalPrice;
    @BindView(R.id.yun_price)
    TextView yunPrice;
    @BindView(R.id.total_price)
    TextView allPrice;
    @BindView(R.id.copy)
    TextView copy;

    private LayoutInflater mInflater;
    /**
     * Read from the intent in init, and used as-is by copy, delete, cancel, receive and pay, so
     * those work even before the order has loaded.
     */
    private String orderNo;
    /**
     * Null until getOrderInfo gets a successful reply with data; onViewClicked checks it before
     * any action that reads order fields.
     */
    private OrderDetailsInfo info;

    @BindView(R.id.order_cancel)
    TextView vDaiCancel;
    @BindView(R.id.order_now)
    TextView vDainowPay;
    @BindView(R.id.order_ok)
    TextView vShouOk;
    @BindView(R.id.order_logistics)
    TextView vShouSee;
    @BindView(R.id.order_refund)
    TextView vShouTui;

    @BindView(R.id.order_see)
    TextView vSuccessSee;
    @BindView(R.id.fa_tui_order)
    TextView vFaTui;
    @BindView(R.id.del_order)
    TextView vCloseDel;
    @BindView(R.id.order_del_order)
    TextView vSuccessDel;

    public OderDetailsActivity() {
        super(R.layout.activity_order_details);
    }

    @Override
    protected void findViews() {
        // The inflater is kept for building one row per ordered item in getOrderInfo.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        // Must be read before getOrderInfo, which sends this value as the request's orderNo
        // parameter.
        orderNo = getIntent().getStringExtra("orderNo");
        title.setText("订单详情");
        getOrderInfo();

    }

    /**
     * Loads the order and fills the screen. info stays null until a successful reply arrives, so
     * the click handlers that read it do nothing until this load has finished.
     */
    private void getOrderInfo() {
        // The Authorization header is the stored token head and token joined by one space, the
        // same form the delete, cancel and receive requests use.
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/info")
                .addParams("orderNo",orderNo)
                .addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<OrderDetailsInfo>>() {

                    @Override
                    public void onResponse(ResultData<OrderDetailsInfo> response, int id) {
                        // Both a false error flag and code 200 are needed; any other reply leaves
                        // info null and the screen unfilled.
                        if (!response.error && response.code == 200) {
                            info = response.getData();
                            if(info!=null) {
                                // A status other than "0" to "4" leaves this empty and changes no
                                // bar's visibility. For example status "2" shows only vShouLayout,
                                // which holds the confirm, logistics and refund buttons.
                                String orderStates = "";
                                //0待付款;1待发货;2待收货;3交易成功;4交易关闭
                                if ("0".equals(info.getStatus())) {
                                    orderStates = "待付款";
                                    vDaiLayout.setVisibility(View.VISIBLE);
                                    vShouLayout.setVisibility(View.GONE);
                                    vSuccessLayout.setVisibility(View.GONE);
                                    vCloseLayout.setVisibility(View.GONE);
                                    vFaLayout.setVisibility(View.GONE);
                                } else if ("1".equals(info.getStatus())) {
                                    orderStates = "待发货";
                                    vDaiLayout.setVisibility(View.GONE);
                                    vShouLayout.setVisibility(View.GONE);
                                    vSuccessLayout.setVisibility(View.GONE);
                                    vCloseLayout.setVisibility(View.GONE);
                                    vFaLayout.setVisibility(View.VISIBLE);
                                } else if ("2".equals(info.getStatus())) {
                                    orderStates = "待收货";
                                    vDaiLayout.setVisibility(View.GONE);
                                    vShouLayout.setVisibility(View.VISIBLE);
                                    vSuccessLayout.setVisibility(View.GONE);
                                    vCloseLayout.setVisibility(View.GONE);
                                    vFaLayout.setVisibility(View.GONE);
                                } else if ("3".equals(info.getStatus())) {
                                    orderStates = "交易成功";
                                    vDaiLayout.setVisibility(View.GONE);
                                    vShouLayout.setVisibility(View.GONE);
                                    vSuccessLayout.setVisibility(View.VISIBLE);
                                    vCloseLayout.setVisibility(View.GONE);
                                    vFaLayout.setVisibility(View.GONE);
                                } else if ("4".equals(info.getStatus())) {
                                    orderStates = "交易关闭";
                                    vDaiLayout.setVisibility(View.GONE);
                                    vShouLayout.setVisibility(View.GONE);
                                    vSuccessLayout.setVisibility(View.GONE);
                                    vCloseLayout.setVisibility(View.VISIBLE);
                                    vFaLayout.setVisibility(View.GONE);
                                }
                                orderStatesName.setText(orderStates);
                                orderNumber.setText(info.getOrderNo());// 订单号
                                receiverName.setText(info.getReceiverName()); // 名字
                                receiverPhone.setText(info.getReceiverPhone()); // phone
                                // Address parts are joined with no separator, so province "A",
                                // city "B", region "C" and detail "D" show as "ABCD".
                                receiverAddress.setText(info.getReceiverProvince() + info.getReceiverCity() + info.getReceiverRegion() + info.getReceiverDetailAddress()); // 地址
                                // Clears the container first so it holds only the rows built from
                                // this reply.
                                goodsLayout.removeAllViews();
                                for (int i = 0; i < info.getOrderItemList().size(); i++) {
                                    final OrderProductInfo goodInfo = info.getOrderItemList().get(i);

                                    // Inflating with a null parent means the row's root layout
                                    // parameters are not applied; addView gives it the container's
                                    // default parameters.
                                    View item = mInflater.inflate(
                                            R.layout.order_single_item, null);
                                    item.setBackgroundColor(getResources().getColor(R.color.white));
                                    ImageView goodsImg = item
                                            .findViewById(R.id.order_img);
                                    TextView orderIntroduction = item
                                            .findViewById(R.id.order_introduct);
                                    TextView orderTag = item
                                            .findViewById(R.id.order_tag);
                                    TextView orderPrice = item
                                            .findViewById(R.id.order_price);
                                    TextView orderQuantity = item
                                            .findViewById(R.id.order_num);
                                    orderIntroduction.setText(goodInfo.getProductName());
                                    Glide.with(mContext)
                                            .load(goodInfo.getProductPic())
                                            .into(goodsImg);
                                    orderTag.setText(goodInfo.getProductAttrName()); // 属性
                                    orderPrice.setText("￥" + goodInfo.getProductPrice()); // 价格
                                    orderQuantity.setText("x" + goodInfo.getProductQuantity()); // 数量

                                    // Tapping a row opens the goods detail screen for that row's
                                    // product id; goodInfo is final so the listener can capture
                                    // it.
                                    item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(OderDetailsActivity.this, GoodPicDetailActivity.class);
                                            intent.putExtra("event_key_goods_detail", goodInfo.getProductId());
                                            mContext.startActivity(intent);
                                        }
                                    });

                                    // Adding at index i keeps rows in the order the server listed
                                    // the items.
                                    goodsLayout.addView(item, i);
                                }
                                companyName.setText(info.getBusinessName()); // 合作名称
                                // An unknown pay type leaves the label empty rather than showing
                                // the raw code.
                                String payType = "";
                                if ("0".equals(info.getPayType())) {//0->未支付；1->支付宝；2->微信；3->小程序
                                    payType = "未支付";
                                } else if ("1".equals(info.getPayType())) {
                                    payType = "支付宝支付";
                                } else if ("2".equals(info.getPayType())) {
                                    payType = "微信支付";
                                } else if ("3".equals(info.getPayType())) {
                                    payType = "小程序";
                                }
                                payName.setText(payType); // 支付方式
                                orderSay.setText(info.getNote()); // 订单描述
                                // Both the order price and the total fields show getTotalAmount,
                                // and freight is shown on its own line; if getTotalAmount returns
                                // 12.5, each shows ￥12.5.
                                totalPrice.setText("￥" + info.getTotalAmount()); // 总金额
                                yunPrice.setText("￥" + info.getFreightAmount()); // 运费
                                allPrice.setText("￥" + info.getTotalAmount()); // 总金额
                                // Delivery codes "1" to "4" map to a label; any other code leaves
                                // the field empty.
                                String orderway = "";
                                if ("1".equals(info.getSendGoodsTypeId())) {
                                    orderway = "快递";
                                } else if ("2".equals(info.getSendGoodsTypeId())) {
                                    orderway = "物流";
                                } else if ("3".equals(info.getSendGoodsTypeId())) {
                                    orderway = "自提";
                                } else if ("4".equals(info.getSendGoodsTypeId())) {
                                    orderway = "其他";
                                }
                                orderSend.setText(orderway);
                            }
                        }
                    }

                    // Only the base handler runs here; no toast is shown and the screen stays
                    // unfilled.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * One handler for every action button; each case checks info where it needs order data.
     */
    @OnClick({R.id.leftBtn, R.id.copy,R.id.company_name, R.id.order_cancel, R.id.order_now, R.id.order_ok,
            R.id.order_refund,R.id.order_logistics,R.id.fa_tui_order,R.id.del_order,R.id.order_del_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.company_name:
                if (info == null) {
                    break;
                }
                // Opens the shop screen with the business id from the loaded order.
                Intent intent = new Intent(this,ShopDetailActivity.class);
                intent.putExtra("shopDetails",info.getBusinessId());
                startActivity(intent);
                break;
            // Both refund buttons build the same OrderBean, total and item list; only the target
            // screen differs.
            case R.id.fa_tui_order:
            case R.id.order_refund:
                if (info == null) {
                    break;
                }
                Intent intentreturn = new Intent();
                OrderBean returnBean = new OrderBean();
                returnBean.setOrderNo(info.getOrderNo());
                returnBean.setTotal(info.getTotalAmount());
                // Copies each order item's name, picture, attribute, price and quantity into a new
                // OrderGoodBean for the refund screen.
                List<OrderGoodBean> goodsList = new ArrayList<OrderGoodBean>();
                for (int i = 0; i < info.getOrderItemList().size(); i++) {
                    OrderGoodBean goodBean = new OrderGoodBean();
                    goodBean.setProductName(info.getOrderItemList().get(i).getProductName());
                    goodBean.setProductPic(info.getOrderItemList().get(i).getProductPic());
                    goodBean.setProductAttrName(info.getOrderItemList().get(i).getProductAttrName());
                    goodBean.setProductPrice(info.getOrderItemList().get(i).getProductPrice());
                    goodBean.setProductQuantity(info.getOrderItemList().get(i).getProductQuantity());
                    goodsList.add(goodBean);
                }
                // The refund button in vShouLayout opens ReturnSaleActivity, while the one in
                // vFaLayout opens ReturnMoneyActivity; both receive the bean under "returnMoney".
                if(view.getId() == R.id.order_refund){
                    returnBean.setItems(goodsList);
                    intentreturn.setClass(mContext, ReturnSaleActivity.class);
                    intentreturn.putExtra("returnMoney", returnBean);
                    startActivity(intentreturn);
                }else {
                    returnBean.setItems(goodsList);
                    intentreturn.setClass(mContext, ReturnMoneyActivity.class);
                    intentreturn.putExtra("returnMoney", returnBean);
                    startActivity(intentreturn);
                }
                break;
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number from the intent, so this works even before the order has
                // loaded.
                ClipData mClipData = ClipData.newPlainText("Label", orderNo);
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(OderDetailsActivity.this, "复制订单号成功", Toast.LENGTH_SHORT).show();
                break;
            // The delete buttons in vCloseLayout and vSuccessLayout both call deleteOrder.
            case R.id.del_order:
            case R.id.order_del_order:
                deleteOrder(orderNo);
                break;
            case R.id.order_cancel:
                cancelOrder(orderNo);
                break;
            case R.id.order_now:
                if (info == null) {
                    break;
                }
                // Passes the order number, total amount and remaining time so the pay screen can
                // run its countdown.
                Intent dainowPay = new Intent(OderDetailsActivity.this, PayActivity.class);
                dainowPay.putExtra("orderNo", orderNo);
                dainowPay.putExtra("totalAmount", info.getTotalAmount());
                dainowPay.putExtra("leftTime", info.getLeftTime()); //倒计时时间
                startActivity(dainowPay);
                break;
            case R.id.order_ok:
                receiveOrder(orderNo);
                break;
            case R.id.order_logistics:
                if (info == null) {
                    break;
                }
                Intent intentWuliu = new Intent();
                intentWuliu.setClass(mContext, LogisticsActivity.class);
                intentWuliu.putExtra("orderNo", info.getOrderNo());
                // The logistics screen gets the first item's picture as a thumbnail.
                intentWuliu.putExtra("pic",info.getOrderItemList().get(0).getProductPic());
                mContext.startActivity(intentWuliu);
                break;
        }
    }

    /**
     * Sends the single order number as the orderIds parameter; on success it shows the server's
     * message, posts "delorder" and closes this screen.
     */
    private void deleteOrder( String orderNo){
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/delete")
                .addParams("orderIds",orderNo)
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        if(!response.error && response.code == 200){
                            Toast.makeText(mContext,response.message,Toast.LENGTH_SHORT).show();
                            // The "delorder" event is posted on success by all three order actions
                            // here, so anything listening for it can reload its order list.
                            EventBusUtils.sendEvent(new Events("delorder",true));
                            finish();
                        }
                    }

                    // A request failure runs the base handler and then shows a delete-failed
                    // toast; a reply with an error flag or a code other than 200 shows nothing.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(mContext,"删除失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the order number as the orderId parameter to the cancel endpoint; success follows the
     * same toast, event and finish steps as deleteOrder.
     */
    private void cancelOrder(String orderId){
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/cancelOrder")
                .addParams("orderId",orderId)
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<CancelInfo>>() {
                    @Override
                    public void onResponse(ResultData<CancelInfo> response, int id) {
                        if(!response.error && response.code == 200){
                            Toast.makeText(mContext,response.message,Toast.LENGTH_SHORT).show();
                            EventBusUtils.sendEvent(new Events("delorder",true));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(mContext,"取消失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Confirms receipt of the order; on success it shows a fixed success toast instead of the
     * server message, then posts "delorder" and closes.
     */
    private void receiveOrder(String orderNo){
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/receive")
                .addParams("orderNo",orderNo)
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Boolean>>() {


                    @Override
                    public void onResponse(ResultData<Boolean> response, int id) {
                        if(!response.error && response.code == 200){
                            Toast.makeText(mContext,"操作成功",Toast.LENGTH_SHORT).show();
                            EventBusUtils.sendEvent(new Events("delorder",true));
                            finish();
                        }
                    }

                    // Only transport or parse failures reach here and show the failure toast; a
                    // non-success reply is ignored in onResponse.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(mContext,"操作失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
