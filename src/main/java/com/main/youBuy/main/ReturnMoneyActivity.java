/*
 * Shows a refund request form for an order passed in the intent, loads the refund reasons from the
 * server and posts the application. The reason picked in ReasonDialog is held in the reason field
 * until submit, when returnMoney sends it with the order number and the trimmed description.
 * setListeners attaches to dialog, and dialog is only created in init, so the listener can be set
 * only once init has run. A successful post opens the success page with the order and the new
 * application's id, then closes this form.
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
import com.main.youBuy.view.ReasonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 申请退款页面
 * */
public class ReturnMoneyActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton back;//返回键
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.scrollview)
    ScrollView scrollview;//滚动视图
    @BindView(R.id.order_num)
    TextView orderNum;//订单号
    @BindView(R.id.order_money)
    TextView orderMoney;//订单总额
    @BindView(R.id.layout_goods)
    LinearLayout vGoodsLayout;//商品列表
    @BindView(R.id.reason)
    TextView vReason;//选择理由
    @BindView(R.id.queasion)
    EditText vEdit;//输入问题
    @BindView(R.id.money)
    TextView vMoney;//退款金额
    @BindView(R.id.submit)
    TextView vSubmit;//提交
    private LayoutInflater mInflater;
    /**
     * Stays null when the intent has no "returnMoney" extra; the goods list is then left empty and
     * submit does nothing.
     */
    private OrderBean orderInfo;//数据实体类
    private ReasonDialog dialog;//退款理由列表弹窗
    /**
     * Null until a reason is chosen; returnMoney leaves the reason parameter out while it is null
     * or empty.
     */
    private String reason;//退款理由
    /**
     * Starts empty and is replaced by the server's list in getReason, so opening the dialog before
     * that reply arrives shows no reasons.
     */
    private List<ReturnMoneyBean> reasonList = new ArrayList<>();//退款理由列表

    public ReturnMoneyActivity() {
        super(R.layout.activity_return_money);
    }

    @Override
    protected void findViews() {
        // The inflater is kept for init, which inflates one row per ordered item.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*
     * 控件监听
     * */
    @Override
    protected void setListeners() {
        //退款理由选择
        dialog.setOnSelectedListener(new ReasonDialog.OnSelectedListener() {
            @Override
            public void setSelected(String select) {
                reason = select;
                // The label shows the chosen reason with "  >" after it, so the row still reads as
                // something to tap.
                vReason.setText(select + "  >");
            }
        });
    }

    @OnClick({R.id.leftBtn, R.id.submit, R.id.reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退款理由选择
            case R.id.reason:
                //弹出退款理由列表弹窗
                dialog.show();
                // The current reasonList is passed on every opening, so a list that arrives after
                // an earlier opening appears the next time.
                dialog.setData(reasonList);
                break;
            //返回键
            case R.id.leftBtn:
                finish();
                break;
            //提交
            case R.id.submit:
                //退款理由和理由描述的提交
                if (orderInfo != null) {
                    // The type is always sent as the string "6"; reason may be null here and the
                    // description may be empty, and both cases are handled in returnMoney.
                    returnMoney(orderInfo.getOrderNo(), "6", reason, vEdit.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        // The guard keeps a repeated init from replacing the dialog that setListeners attached to.
        if (dialog == null) {
            dialog = new ReasonDialog(this);
        }
        //初始化退款理由列表
        getReason();
        //设置标题
        title.setText("申请退款");
        //获取订单数据实体类
        orderInfo = (OrderBean) getIntent().getSerializableExtra("returnMoney");
        if (orderInfo != null) {
            //显示订单号
            orderNum.setText("订单号：" + orderInfo.getOrderNo());

            SpannableString ss = new SpannableString("订单总额：￥" + orderInfo.getTotal());
            // The span starts at index 5, just after the five-character label, so for a total of
            // 99 the text "订单总额：￥99" has length 8 and indices 5 to 8, "￥99", are coloured.
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c1AAE68)), 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderMoney.setText(ss);
            //显示退款总额
            vMoney.setText("￥" + orderInfo.getTotal());
            //商品列表
            vGoodsLayout.removeAllViews();
            //添加商品列表内容
            for (int i = 0; i < orderInfo.getItems().size(); i++) {
                OrderGoodBean goodInfo = orderInfo.getItems().get(i);
                View goods = mInflater.inflate(R.layout.order_single_item, null);
                ImageView vImg = goods.findViewById(R.id.order_img);
                TextView vIntroduct = goods.findViewById(R.id.order_introduct);
                TextView vTag = goods.findViewById(R.id.order_tag);
                TextView vPrice = goods.findViewById(R.id.order_price);
                TextView vNum = goods.findViewById(R.id.order_num);
                vIntroduct.setText(goodInfo.getProductName());
                Glide.with(mContext).load(goodInfo.getProductPic()).into(vImg);
                vTag.setText(goodInfo.getProductAttrName());
                vPrice.setText("￥" + goodInfo.getProductPrice());
                vNum.setText("x" + goodInfo.getProductQuantity());

                // The listener goes on the whole goods container, not on the row, so a tap
                // anywhere in the list opens the order details; each pass sets the same listener
                // again.
                vGoodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*
                         * 商品列表点击后跳转到订单详情
                         * */
                        Intent intent = new Intent();
                        intent.setClass(mContext, OderDetailsActivity.class);
                        intent.putExtra("orderNo", orderInfo.getOrderNo());
                        mContext.startActivity(intent);
                    }
                });
                // Adding at index i keeps the rows in the order's item order.
                vGoodsLayout.addView(goods, i);
            }
        }
    }

    /*
     * 获取退款理由列表
     * */
    private void getReason() {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "returnApply/getReasons")
                .addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<ReturnMoneyBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<ReturnMoneyBean>> response, int id) {
                        // A reply with error set is dropped silently; a reply with any code other
                        // than 200 only shows the server's message.
                        if (!response.error) {
                            if (response.code == 200) {
                                /*
                                 * 请求成功后获取退款理由列表
                                 * */
                                reasonList = response.getData();
                            } else {
                                Toast.makeText(ReturnMoneyActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /*
     * 退款申请接口
     * */
    private void returnMoney(String orderNo, String type, String reason, String description) {
        // The builder is held in a variable so that the optional reason and description can be
        // added conditionally.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(Consts.baseUrl + "returnApply/create")
                .addParams("orderId", orderNo)
                .addParams("type", type);
        // TextUtils.isEmpty is true for both null and "", so an unchosen reason or a blank
        // description is not sent at all.
        if (!TextUtils.isEmpty(reason)) {
            builder.addParams("reason", reason);
        }
        if (!TextUtils.isEmpty(description)) {
            builder.addParams("description", description);
        }
        builder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        if (!response.error) {
                            if (response.code == 200) {
                                // The server's message is shown on success as well as on failure.
                                Toast.makeText(ReturnMoneyActivity.this, response.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setClass(mContext, ReturnMoneySuccessActivity.class);
                                // The success page receives the order, carrying the new
                                // application's id, with the reason and description.
                                // finish() then removes this form from the back stack.
                                orderInfo.setReturnId(String.valueOf(response.getData()));
                                intent.putExtra("returnMoney", orderInfo);
                                intent.putExtra("reason", reason);
                                intent.putExtra("description", description);
                                startActivity(intent);
                                // Nothing happens on a transport failure or on a reply with error
                                // set, and the form stays open so it can be submitted again.
                                finish();
                            } else {
                                Toast.makeText(ReturnMoneyActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
