/*
 * Lets the user apply to return goods for the order passed under "returnMoney". The screen shows
 * the order number, the total and the items. It collects a reason from a server-fetched list, a
 * proof choice from two fixed options and a free-text description. The dialog listeners store the
 * chosen reason and proof index in fields that the submit click reads. Submit posts a create
 * request with type "7". On success it stores the server's id as the order's return id and
 * forwards the order to ReturnSaleSuccessActivity. setListeners dereferences both dialogs, so it
 * depends on init having created them.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.main.youBuy.view.CertificateDialog;
import com.main.youBuy.view.ReasonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 退货 页面
 */

public class ReturnSaleActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_money)
    TextView orderMoney;

    @BindView(R.id.layout_goods)
    LinearLayout vGoodsLayout;
    @BindView(R.id.money)
    TextView vMoney;
    @BindView(R.id.reason)
    TextView vReason;
    @BindView(R.id.queasion)
    EditText vEdit;
    @BindView(R.id.pinju)
    TextView vPinJu;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.submit)
    TextView vSubmit;

    /**
     * Null until init creates it; setListeners and the reason click both assume it exists.
     */
    private ReasonDialog dialog;
    private CertificateDialog certificateDialog;
    private OrderBean orderInfo;
    private LayoutInflater mInflater;
    /**
     * Stays null until a reason is picked; returnSale then leaves the reason parameter out of the
     * request.
     */
    private String reason;
    /**
     * Empty until the getReasons response arrives, then replaced by the server's list object.
     */
    private List<ReturnMoneyBean> reasonList = new ArrayList<>();
    /**
     * Holds the two proof options; an option's position in this list is the proof code sent to the
     * server.
     */
    private List<String> certificateList = new ArrayList<>();
    /**
     * Starts at "0", the first proof option, so the proof parameter is sent even if the user never
     * opens the proof dialog.
     */
    private String havePic = "0";

    public ReturnSaleActivity() {
        super(R.layout.activity_return_sale);
    }

    @Override
    protected void findViews() {
        // The inflater created here is used by init to build one row per ordered item.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    protected void setListeners() {

        dialog.setOnSelectedListener(new ReasonDialog.OnSelectedListener() {
            @Override
            public void setSelected(String name) {
                reason = name;
                // The label shows the chosen reason followed by "  >", and the bare name is kept
                // for the request.
                vReason.setText(name + "  >");
            }
        });
        certificateDialog.setOnSelectedListener(new CertificateDialog.OnSelectedListener() {
            @Override
            public void setSelected(String name) {
                // Turns the chosen name into its index in certificateList: the second option gives
                // "1". A name not in the list would give "-1".
                havePic = String.valueOf(certificateList.indexOf(name));
                vPinJu.setText(name + "  >");
            }
        });
    }

    @OnClick({R.id.submit, R.id.reason, R.id.leftBtn, R.id.pinju})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:

                // Without an order nothing is sent; reason may still be null, the description is
                // trimmed and proofPics is never sent because imgs is empty.
                if (orderInfo != null) {

                    returnSale(orderInfo.getOrderNo(), "7", reason, vEdit.getText().toString().trim(), havePic, "");
                }
                break;
            case R.id.reason:

                dialog.show();
                // The dialog is given the current reasonList on every opening, so a list that
                // arrives later from getReasons is shown on the next tap.
                dialog.setData(reasonList);
                break;
            case R.id.pinju:

                certificateDialog.show();
                certificateDialog.setData(certificateList);
                break;
            case R.id.leftBtn:

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {

        // The dialogs are created only when absent, so existing instances and the listeners
        // attached to them are kept.
        if (dialog == null) {
            dialog = new ReasonDialog(this);
        }
        if (certificateDialog == null) {
            certificateDialog = new CertificateDialog(this);
        }
        // The order here fixes the proof codes: the first entry maps to "0", the second to "1".
        certificateList.add("无凭证");
        certificateList.add("有质检报告");

        // Asynchronous; reasonList stays empty until the response is handled.
        getReason();

        title.setText("申请退货");
        orderInfo = (OrderBean) getIntent().getSerializableExtra("returnMoney");

        if (orderInfo != null) {

            orderNum.setText("订单号：" + orderInfo.getOrderNo());

            SpannableString spanString = new SpannableString("订单总额：￥" + orderInfo.getTotal());
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c1AAE68));
            // The span starts at index 5, just after the five-character label, so only the amount
            // is colored; a total "99.00" gives an 11-character string with "￥99.00" in the accent
            // color.
            spanString.setSpan(span, 5, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            orderMoney.setText(spanString);
            vMoney.setText("￥" + orderInfo.getTotal());


            vGoodsLayout.removeAllViews();
            // Builds one row per item in list order, each inserted at index i of the emptied goods
            // container.
            for (int i = 0; i < orderInfo.getItems().size(); i++) {
                OrderGoodBean goodInfo = orderInfo.getItems().get(i);

                View view = mInflater.inflate(R.layout.order_single_item, null);
                ImageView img = view.findViewById(R.id.order_img);
                TextView introduct = view.findViewById(R.id.order_introduct);
                TextView tag = view.findViewById(R.id.order_tag);
                TextView price = view.findViewById(R.id.order_price);
                TextView num = view.findViewById(R.id.order_num);

                introduct.setText(goodInfo.getProductName());
                Glide.with(mContext).load(goodInfo.getProductPic()).into(img);
                tag.setText(goodInfo.getProductAttrName());
                price.setText("￥" + goodInfo.getProductPrice());
                num.setText("x" + goodInfo.getProductQuantity());

                // Set on the container rather than the row, and replaced on each pass; a tap
                // anywhere on the goods opens the order details.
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
     * Fetches the return reasons with only the auth header. On an error flag or a code other than
     * 200, reasonList keeps its previous contents.
     */
    private void getReason() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url(Consts.baseUrl + "returnApply/getReasons");
        formBuilder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken()).build().execute(new ResponseCallback<ResultData<List<ReturnMoneyBean>>>() {

            @Override
            public void onResponse(ResultData<List<ReturnMoneyBean>> response, int id) {
                if (!response.error && response.code == 200) {
                    reasonList = response.getData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

        });
    }

    // 退货
    private void returnSale(final String orderId, String type, final String reason, final String description, String havePic, String imgs) {

        // TextUtils.isEmpty treats null and "" alike, so each optional parameter left null or
        // empty is omitted from the form; orderId and type are always sent.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url(Consts.baseUrl + "returnApply/create");// 此处为退货接口
        formBuilder.addParams("orderId", orderId);
        formBuilder.addParams("type", type);
        if (!TextUtils.isEmpty(reason)) {
            formBuilder.addParams("reason", reason);
        }
        if (!TextUtils.isEmpty(description)) {
            formBuilder.addParams("description", description);
        }
        if (!TextUtils.isEmpty(havePic)) {
            formBuilder.addParams("proof", havePic);
        }
        if (!TextUtils.isEmpty(imgs)) {
            formBuilder.addParams("proofPics", imgs);
        }
        formBuilder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken()).build().execute(new ResponseCallback<ResultData<Integer>>() {

            @Override
            public void onResponse(ResultData<Integer> response, int id) {
                // When error is set nothing is shown; a code other than 200 only toasts the server
                // message and keeps the form open for another try.
                if (!response.error) {
                    if (response.code == 200) {
                        Toast.makeText(ReturnSaleActivity.this, response.message, Toast.LENGTH_SHORT).show();

                        // Passes the same order, carrying the new application's id, with the
                        // reason and description under the "returnMoney", "reason" and
                        // "description" keys, then closes this form.
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReturnSaleSuccessActivity.class);
                        // The integer id the server returns for the new application becomes the
                        // order's return id, as a string.
                        orderInfo.setReturnId(String.valueOf(response.getData()));
                        intent.putExtra("returnMoney", orderInfo);
                        intent.putExtra("reason", reason);
                        intent.putExtra("description", description);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ReturnSaleActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures fall through to ResponseCallback's default handling; the form
                // stays open.
                super.onError(call, e, id);
            }

        });
    }
}
