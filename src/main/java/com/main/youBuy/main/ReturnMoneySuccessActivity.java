/*
 * Shows the confirmation screen for a submitted refund application. init reads the order, the
 * reason and the description from the launching Intent, fills the labels and inflates one row per
 * ordered item. The detail button opens the order details and closes this screen. The cancel
 * button asks for confirmation, then posts the order's return id to the cancelApply endpoint. This
 * screen closes only when the server replies with code 200. The order read in init is shared by
 * the click handlers and the cancel request.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.view.PublicDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class ReturnMoneySuccessActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_goods)
    LinearLayout vGoodsLayout;
    @BindView(R.id.order_num)
    TextView vOrderNum;
    @BindView(R.id.money_num)
    TextView vReturnNum;
    @BindView(R.id.time)
    TextView vTime;
    @BindView(R.id.money)
    TextView vMoney;
    @BindView(R.id.reason)
    TextView vReason;
    @BindView(R.id.shuoming)
    TextView vDescription;
    @BindView(R.id.cancel)
    TextView vCancel;
    @BindView(R.id.detail)
    TextView vDetail;

    /**
     * Set only in init from the "returnMoney" extra. When that extra is absent it stays null, and
     * init leaves the labels and item list as the layout defines them.
     */
    private OrderBean orderInfo;
    private String reason;
    private String description;
    private LayoutInflater mInflater;

    public ReturnMoneySuccessActivity() {
        // Hands the layout to BaseActivity; its view ids must match those looked up by the
        // generated binding.
        super(R.layout.activity_return_money_success);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Reached through the binding's debouncing listeners; the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.detail, R.id.cancel, R.id.leftBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:

                cancelReturnDialog();
                break;
            case R.id.detail:

                Intent intent = new Intent();
                intent.setClass(mContext, OderDetailsActivity.class);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                mContext.startActivity(intent);

                // Finishing after starting the details screen means pressing back there skips this
                // confirmation screen.
                finish();
                break;
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        title.setText("申请成功");
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Intent intent = getIntent();
        // The order, reason and description come from extras under the keys "returnMoney",
        // "reason" and "description"; reason or description may be null if not supplied.
        orderInfo = (OrderBean) intent.getSerializableExtra("returnMoney");
        reason = intent.getStringExtra("reason");
        description = intent.getStringExtra("description");

        if (orderInfo != null) {

            vReturnNum.setText(orderInfo.getReturnId());
            vOrderNum.setText(orderInfo.getOrderNo());
            vTime.setText(orderInfo.getReturnTime());
            vMoney.setText(orderInfo.getTotal());
            vReason.setText(reason);
            vDescription.setText(description);

            // Clears any existing children so that each item row is added at its own index i, in
            // the order of getItems.
            vGoodsLayout.removeAllViews();
            for (int i = 0; i < orderInfo.getItems().size(); i++) {
                OrderGoodBean goodInfo = orderInfo.getItems().get(i);

                // Inflated with no parent, so the row's root layout params from XML are not
                // applied; addView then gives it the container's defaults.
                View view = mInflater.inflate(R.layout.order_single_item, null);
                ImageView img = view.findViewById(R.id.order_img);
                TextView introduct = view.findViewById(R.id.order_introduct);
                TextView tag = view.findViewById(R.id.order_tag);
                TextView price = view.findViewById(R.id.order_price);
                TextView num = view.findViewById(R.id.order_num);

                introduct.setText(goodInfo.getProductName());
                Glide.with(mContext).load(goodInfo.getProductPic()).into(img);
                tag.setText(goodInfo.getProductAttrName());
                // The price gets a yuan sign and the quantity an "x" prefix, for example price
                // 12.5 and quantity 2 show as "￥12.5" and "x2".
                price.setText("￥" + goodInfo.getProductPrice());
                num.setText("x" + goodInfo.getProductQuantity());

                // The listener is set on the whole goods container, not on the row, so each pass
                // replaces the same listener. A tap anywhere on the list opens the order details.
                vGoodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent();
                        intent.setClass(mContext, OderDetailsActivity.class);
                        intent.putExtra("orderNo", orderInfo.getOrderNo());
                        mContext.startActivity(intent);
                    }
                });
                vGoodsLayout.addView(view, i);
            }
        }
    }

    /**
     * The confirm button sends the cancellation and dismisses the dialog at once without waiting
     * for the reply; the other button only dismisses it.
     */
    private void cancelReturnDialog() {
        final PublicDialog dialog = new PublicDialog(this,"取消退款申请", "撤销退款申请后，本次退款申请将关闭，如果后续仍有问题，您可继续发起退款申请。",getString(R.string.del_cancel),getString(R.string.close_money));
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelReturnMoney(orderInfo.getReturnId());

                dialog.dismiss();
            }
        });
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void cancelReturnMoney(String id) {

        PostFormBuilder formBuilder = OkHttpUtils.post();
        // The Authorization header is the stored token head, a space, then the token; a head "X"
        // and a token "t1" give "X t1".
        formBuilder.url(Consts.baseUrl + "returnApply/cancelApply");
        formBuilder.addParams("id", id);
        formBuilder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken()).build().execute(new ResponseCallback<ResultData<Integer>>() {

            @Override
            public void onResponse(ResultData<Integer> response, int id) {
                // When error is set, nothing is shown. With code 200 the server message is toasted
                // and the screen closes; any other code only toasts the message.
                if (!response.error) {
                    if (response.code == 200) {
                        Toast.makeText(ReturnMoneySuccessActivity.this,response.message,Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ReturnMoneySuccessActivity.this,response.message,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are left entirely to ResponseCallback's own onError handling.
                super.onError(call, e, id);
            }

        });
    }
}
