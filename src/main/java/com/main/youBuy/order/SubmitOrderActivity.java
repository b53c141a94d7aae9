/*
 * Shows an order for confirmation, built from shop groups passed under the listInfo extra, with a
 * from extra of detail or cart choosing the request shape. On start it loads the member's
 * addresses and takes the first; an orderAddress event can replace it, and each address set runs
 * getPrice, which fills the adapter and the total. A node event stores the note. The submit button
 * turns the address, from value, goods and note into a JSON body for submitOrder, whose success
 * opens PayActivity. Each request sends Authorization as the token head, a space, then the token.
 */
package com.main.youBuy.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.adapter.OrderAdapter;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.model.AddressBean;
import com.main.youBuy.model.GenerateOrderBean;
import com.main.youBuy.model.GetPriceBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.pay.PayActivity;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class SubmitOrderActivity extends BaseActivity {


    /**
     * These five views are set by SubmitOrderActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.leftBtn)
    ImageButton leftBtn;
    @BindView(R.id.submit_btn_txt)
    TextView submit_btn_txt;
    @BindView(R.id.total_price_txt)
    TextView total_price_txt;
    @BindView(R.id.submit_order_rcyview)
    RecyclerView submitOrderRcyview;

    /**
     * Shows goods, address and price; init creates it, and the address and price callbacks update
     * it.
     */
    OrderAdapter orderAdapter;
    /**
     * Read in init and again in onResume; submitOrder and getPrice build the Authorization header
     * from these two, while getAddressList reads storage directly.
     */
    private String token;
    private String tokenHead;
    /**
     * Shop groups from the listInfo extra; detail mode sends only the first item of the first
     * group, cart mode every item of every group.
     */
    List<ShopInfoBean> shopList;
    /**
     * detail or cart selects the request shape; any other value sends only addressId and
     * appSource.
     */
    String from;
    /**
     * Set by a node event; while it is null, JSONObject.put drops the note key from the submitted
     * body.
     */
    String mNote;

    /**
     * Null until the address list yields an entry or an orderAddress event arrives; submit refuses
     * while it is null, and getPrice reads its id.
     */
    AddressBean addressBean;

    public SubmitOrderActivity() {
        super(R.layout.activity_sumit_order);
    }

    @Override
    protected void init() {
        token = BusinessSPUtil.getInstance(this).getLoginToken();
        tokenHead = BusinessSPUtil.getInstance(this).getLoginTokenHead();

        title.setText("提交订单");
        // The address request starts before from, shopList and orderAdapter are set. Its
        // callback is delivered on the main thread only after init returns, so getPrice sees them
        // filled.
        getAddressList();
        // The cast is unchecked; the extra is expected to be a serialized List of ShopInfoBean.
        shopList = (List<ShopInfoBean>) getIntent().getSerializableExtra("listInfo");
        from = getIntent().getStringExtra("from");
        orderAdapter = new OrderAdapter(this);
        submitOrderRcyview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        submitOrderRcyview.setAdapter(orderAdapter);
        orderAdapter.setGoodsData(shopList);
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly; events are told apart
     * by their code string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events event) {
        if (event.getCode().equals("eventsShopping")) {
            Log.e("jty", "----------");
        } else if (event.getCode().equals("orderAddress")) {
            // An address chosen elsewhere replaces the default one, and the order is repriced for
            // it.
            addressBean = (AddressBean) event.getData();
            orderAdapter.setAddressData((AddressBean) event.getData());
            getPrice();
        } else if (event.getCode().equals("node")) {
            // Only stored here; it is read when submit builds the body and is not sent to
            // getPrice.
            mNote = (String) event.getData();
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.submit_btn_txt, R.id.leftBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn_txt:
                // The stored token is checked rather than the token field, so an empty login stops
                // submission before any body is built.
                if (TextUtils.isEmpty(BusinessSPUtil.getInstance(SubmitOrderActivity.this).getLoginToken())) {
                    Toast.makeText(SubmitOrderActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(addressBean == null){
                    Toast.makeText(SubmitOrderActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                JSONArray infosJsonArray = new JSONArray();
                try {
                    jsonObject.put("addressId", addressBean.id);
                    jsonObject.put("appSource", "android");
                    // Detail mode orders one item: attrId and quantity of the first item in the
                    // first group, with the note at the top level.
                    if (TextUtils.equals(from, "detail")) {
                        jsonObject.put("attrId", shopList.get(0).getItems().get(0).getAttrId());
                        jsonObject.put("note", mNote);
                        jsonObject.put("quantity", shopList.get(0).getItems().get(0).getQuantity());
                    }
                    // Cart mode adds one infos entry per shop group with its businessId, the ids
                    // of all its items and the same note; groups A with items 1 and 2 and B with
                    // item 3 give infos [{A,[1,2]},{B,[3]}].
                    if (TextUtils.equals(from, "cart")) {
                        for (ShopInfoBean shopInfoBean : shopList) {
                            JSONArray cartIdsJson = new JSONArray();
                            for (ShopGoodInfoBean shopGoodInfoBean : shopInfoBean.getItems()) {
                                cartIdsJson.put(shopGoodInfoBean.getId());
                            }
                            JSONObject jo = new JSONObject();
                            jo.put("businessId", shopInfoBean.getBusinessId());
                            jo.put("cartIds", cartIdsJson);
                            jo.put("note", mNote);
                            infosJsonArray.put(jo);
                        }
                        jsonObject.put("infos", infosJsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                submitOrder(jsonObject);
                break;
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login made on another screen since init is the one the next requests send.
        token = BusinessSPUtil.getInstance(this).getLoginToken();
        tokenHead = BusinessSPUtil.getInstance(this).getLoginTokenHead();
    }

    /**
     * Loads the member's addresses and makes the first one the default delivery address.
     */
    private void getAddressList() {
        OkHttpUtils.get()
                .url(Consts.baseUrl + "member/address/list")
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<AddressBean>>>() {

                    @Override
                    public void onResponse(ResultData<List<AddressBean>> response, int id) {
                        List<AddressBean> list = response.getData();
                        // With no addresses the adapter is cleared while addressBean keeps its
                        // value, so at first launch submit still asks for an address.
                        if (list == null || list.size() == 0) {
                            orderAdapter.setAddressData(null);
                        } else {
                            addressBean = list.get(0);
                            // addressBean is set before this call because getPrice reads its id.
                            getPrice();
                            orderAdapter.setAddressData(addressBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Sends a JSON body. Only code 200 opens PayActivity; any other code, or a failed call, is
     * told in a toast.
     */
    private void submitOrder(JSONObject jsonObject) {
        OkHttpUtils.postString()
                .url(Consts.baseUrl + "order/generateOrder")
                .addHeader("Authorization", tokenHead + " " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new ResponseCallback<ResultData<GenerateOrderBean>>() {
                    @Override
                    public void onResponse(ResultData<GenerateOrderBean> res, int id) {
                        if (res.code == 200) {
                            // The cart reloads, without the lines just ordered.
                            EventBusUtils.sendEvent(new Events<>("goodsdetail", true));
                            // The reply's order number, total and leftTime go to PayActivity as
                            // the extras orderNo, totalAmount and leftTime.
                            Intent mIntent = new Intent(SubmitOrderActivity.this, PayActivity.class);
                            mIntent.putExtra("orderNo", res.getData().orderNo);
                            mIntent.putExtra("totalAmount", res.getData().total);
                            mIntent.putExtra("leftTime", res.getData().leftTime);
                            startActivity(mIntent);
                        } else {
                            Toast.makeText(SubmitOrderActivity.this, res.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(SubmitOrderActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts form params for the address and goods and shows the priced total; callers must set
     * addressBean first, since its id is read without a null check.
     */
    private void getPrice() {
        Map map = new HashMap();
        map.put("addressId", addressBean.id);
        map.put("appSource", "android");
        if (TextUtils.equals(from, "detail")) {
            // Detail mode prices the same single item that submit orders, but without a note.
            map.put("attrId", shopList.get(0).getItems().get(0).getAttrId());
            map.put("quantity", shopList.get(0).getItems().get(0).getQuantity());
        }
        if (TextUtils.equals(from, "cart")) {
            // comma-separated list of every cart item id
            String ids = "";
            for (ShopInfoBean shopInfoBean : shopList) {
                for (ShopGoodInfoBean shopGoodInfoBean : shopInfoBean.getItems()) {
                    // The first id starts the string and each later one follows a comma, so ids
                    // 11, 12 and 20 across two groups give "11,12,20".
                    if (TextUtils.isEmpty(ids)) {
                        ids = shopGoodInfoBean.getId();
                    } else {
                        ids += "," + shopGoodInfoBean.getId();
                    }
                }
            }
            map.put("cartIds", ids);
        }
        // Unlike submitOrder's JSON body, this is a form post, and cart ids go as one flat string
        // rather than grouped by shop.
        OkHttpUtils.post()
                .url(Consts.baseUrl + "order/getPrice")
                .addHeader("Authorization", tokenHead + " " + token)
                .params(map)
                .build()
                .execute(new ResponseCallback<ResultData<GetPriceBean>>() {
                    @Override
                    public void onResponse(ResultData<GetPriceBean> res, int id) {
                        // Only a reply without error and with data updates the view; otherwise the
                        // previous price stays shown.
                        if (!res.error && res.getData() != null) {
                            orderAdapter.setPriceData(res.getData());
                            total_price_txt.setText("￥" + res.getData().total);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
