/*
 * Shows one return application and lets the user cancel it or call a phone number. init reads the
 * return id from the intent and posts it to "returnApply/info". On success, the status code picks
 * which banner text and sections are visible, then the fields and one inflated row per returned
 * good are filled in. The click handlers rely on the shared fields returnInfo and status, which
 * are set only by that response, so the buttons act on loaded data. Cancelling posts to
 * "returnApply/cancelApply" and only shows the server message; the screen is not reloaded.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.view.PublicDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * Bound by ButterKnife through ReturnDetailsActivity_ViewBinding; the annotated fields are filled
 * from the layout passed to the super constructor.
 */
public class ReturnDetailsActivity extends BaseActivity {


    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_goods)
    LinearLayout vGoodsLayout;
    @BindView(R.id.money_num)
    TextView vReturnNum;
    @BindView(R.id.order_num)
    TextView vOrderNum;
    @BindView(R.id.time)
    TextView vTime;
    @BindView(R.id.money)
    TextView vMoney;
    @BindView(R.id.reason)
    TextView vReason;
    @BindView(R.id.shuoming)
    TextView vDescription;
    @BindView(R.id.detail)
    TextView vDetail;
    @BindView(R.id.cancel)
    TextView vCancel;
    @BindView(R.id.return_content)
    TextView vStatusContent;
    @BindView(R.id.return_status)
    TextView vStatus;
    @BindView(R.id.address_layout)
    RelativeLayout vAddressLayout;
    @BindView(R.id.layout_btn)
    LinearLayout vLinLayout;
    @BindView(R.id.contact)
    TextView vContact;
    /**
     * Used to inflate one item row per returned good.
     */
    private LayoutInflater mInflater;
    /**
     * Null until detailsReturn gets a code-200 response with data; the dialogs and the detail
     * button read it.
     */
    private ReturnBean returnInfo;
    /**
     * Copy of returnInfo.getStatus(), kept so the click handler can branch on it.
     */
    private String status;
    public ReturnDetailsActivity() {
        // Hands the layout resource to BaseActivity, which binds it before init runs.
        super(R.layout.activity_return_datails);
    }

    @Override
    protected void init() {
        title.setText("退货详情");
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Intent intent = getIntent();
        // The extra is named "orderNo", but its value is sent as the return application id in
        // detailsReturn.
        String returnId = intent.getStringExtra("orderNo");

        // The request is asynchronous, so the views stay empty until onResponse fills them.
        detailsReturn(returnId);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * One handler serves all four clickable views, which are told apart by their resource id.
     */
    @OnClick({R.id.leftBtn, R.id.detail, R.id.cancel, R.id.contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.cancel://关闭售后弹框
                cancelReturnDialog();
                break;
            case R.id.contact:
                 telephoneDialog();
                break;
            case R.id.detail://详情
                // With status "1" (pending review), opens the order details for the order this
                // return belongs to.
                if ("1".equals(status)){//跳转到详情
                    Intent intent = new Intent();
                    intent.setClass(mContext, OderDetailsActivity.class);
                    intent.putExtra("orderNo", returnInfo.getOrderId());
                    mContext.startActivity(intent);
                }else if ("8".equals(status)){//填写物流详情

                }
                break;
            default:
                break;
        }
    }

    private void telephoneDialog() {


        // The dialog is built with the phone number as its message, and the last argument is true.
        final PublicDialog dialog = new PublicDialog(this, returnInfo.getReceivePhone(), getString(R.string.del_cancel), getString(R.string.hujiao_ok), true);
        // The listener set as "ok" only dismisses the dialog, as its inline comment says.
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dialog.dismiss();

            }
        });
        // The listener set as "cancel" is the one that dials. ACTION_DIAL only opens the dialer
        // with the number filled in, so no call permission is needed.
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + returnInfo.getReceivePhone());
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    private void cancelReturnDialog() {
        // The labels are one string resource and one literal, plus two resource strings for the
        // buttons.
        final PublicDialog dialog = new PublicDialog(this, "取消退货申请", "撤销退货申请后，本次退货申请将关闭，如果后续仍有问题，您可继续发起退货申请。", getString(R.string.del_cancel), getString(R.string.close_sale));
        // The "ok" listener sends the cancel request for the loaded return's id; the "cancel"
        // listener only dismisses.
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                cancelReturnMoney(returnInfo.getId());
                dialog.dismiss();

            }
        });
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 取消例表的一条退货
     */
    private void cancelReturnMoney(String id) {
        // Posts the id as a form field, with an Authorization header of the stored token prefix, a
        // space, and the token.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(Consts.baseUrl + "returnApply/cancelApply")  //接口地址
                .addParams("id", id);// 退货申请编号
        builder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken()).build().execute(new ResponseCallback<ResultData<Integer>>() {
            @Override
            public void onResponse(ResultData<Integer> response, int id) {
                // A response flagged as error shows nothing. Code 200 and any other code both
                // toast the server message, and status and the views are left unchanged.
                if (!response.error) {
                    if (response.code == 200) {//成功
                        Toast.makeText(ReturnDetailsActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ReturnDetailsActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are handled entirely by ResponseCallback's default onError.
                super.onError(call, e, id);
            }
        });

    }
    /**
     * Loads the return by id with the same authorization header as the cancel request, then fills
     * the screen.
     */
    private void detailsReturn(String returnId) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(Consts.baseUrl + "returnApply/info")  //接口地址
                .addParams("id", returnId);// 退货申请编号
        builder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken()).build().execute(new ResponseCallback<ResultData<ReturnBean>>() {
            @Override
            public void onResponse(ResultData<ReturnBean> response, int id) {
                if (!response.error) {
                    if (response.code == 200) {//成功
                        returnInfo = response.getData();
                        if (returnInfo != null) {
                            status = returnInfo.getStatus();
                            // Each status shows its banner and label and decides which parts are
                            // visible. "1" (pending review) shows the button row. "2" (refused)
                            // shows only the contact link. "8" (approved, ship it back) shows the
                            // address and the buttons. "6" and "9" hide all three.
                            if ("1".equals(status)) {
                                vStatusContent.setText("退款申请提交成功，等待商家处理！");
                                vStatus.setText("待审核");
                                vAddressLayout.setVisibility(View.GONE);
                                vLinLayout.setVisibility(View.VISIBLE);
                                vContact.setVisibility(View.GONE);
                            } else if ("2".equals(status)) {
                                vStatusContent.setText("商家未收到货，拒绝退款！");
                                vStatus.setText("拒绝退款");
                                vAddressLayout.setVisibility(View.GONE);
                                vLinLayout.setVisibility(View.GONE);
                                vContact.setVisibility(View.VISIBLE);
                            } else if ("6".equals(status)) {
                                vStatusContent.setText("商家已收货，退款成功！");
                                vStatus.setText("退款成功");
                                vAddressLayout.setVisibility(View.GONE);
                                vLinLayout.setVisibility(View.GONE);
                                vContact.setVisibility(View.GONE);
                            } else if ("8".equals(status)) {
                                vStatusContent.setText("商家已同意退款，请寄回退货！");
                                vStatus.setText("待寄回退货");
                                vAddressLayout.setVisibility(View.VISIBLE);
                                vLinLayout.setVisibility(View.VISIBLE);
                                vContact.setVisibility(View.GONE);
                            } else if ("9".equals(status)) {
                                vStatusContent.setText("已寄回退货，等待卖家收货！");
                                vStatus.setText("待商家收货");
                                vAddressLayout.setVisibility(View.GONE);
                                vLinLayout.setVisibility(View.GONE);
                                vContact.setVisibility(View.GONE);
                            }
                            // An unlisted status code skips the branches above: the banner and
                            // visibility keep their layout defaults, but the fields below are
                            // still filled.
                            vReturnNum.setText(returnInfo.getRefundNum());
                            vOrderNum.setText(returnInfo.getOrderId());
                            vTime.setText(returnInfo.getCreateTime());
                            vMoney.setText("￥" + returnInfo.getReturnAmount());
                            vReason.setText(returnInfo.getReason());
                            vDescription.setText(returnInfo.getDescription());
                            // Clears earlier rows so a repeated load does not add duplicates.
                            vGoodsLayout.removeAllViews();
                            for (int i = 0; i < returnInfo.getItems().size(); i++) {
                                final OrderGoodBean goodInfo = returnInfo.getItems().get(i);
                                // Inflated with a null parent, so the row is attached only by the
                                // addView below.
                                View vItem = mInflater.inflate(R.layout.order_single_item, null);
                                ImageView picView = vItem.findViewById(R.id.order_img);
                                TextView introductView = vItem.findViewById(R.id.order_introduct);
                                TextView tagView = vItem.findViewById(R.id.order_tag);
                                TextView priceView = vItem.findViewById(R.id.order_price);
                                TextView numView = vItem.findViewById(R.id.order_num);
                                introductView.setText(goodInfo.getProductName());
                                // Glide loads the product picture asynchronously into the row's
                                // image view.
                                Glide.with(mContext).load(goodInfo.getProductPic()).into(picView) ;
                                tagView.setText(goodInfo.getProductAttrName());
                                priceView.setText("￥" + goodInfo.getProductPrice());
                                numView.setText("x" + goodInfo.getProductQuantity());
                                // Tapping a row opens the product page, passing the product id
                                // under "event_key_goods_detail".
                                vItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, GoodPicDetailActivity.class);
                                        intent.putExtra("event_key_goods_detail", goodInfo.getProductId());
                                        startActivity(intent);
                                    }
                                });
                                // Inserting at index i keeps the rows in the same order as the
                                // items list.
                                vGoodsLayout.addView(vItem, i);
                            }
                        }
                    } else {
                        Toast.makeText(ReturnDetailsActivity.this, response.message, Toast.LENGTH_SHORT).show();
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
