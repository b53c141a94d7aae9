/*
 * Shows the outcome of a return request. init reads an OrderBean and two strings from the
 * launching intent, fills the summary text views and inflates one row per order item into the
 * goods layout. Clicks on back, detail and cancel all arrive at onViewClicked. Detail opens
 * OderDetailsActivity for the order number and closes this screen. Cancel asks for confirmation in
 * a PublicDialog and only then posts the return id to the cancelApply endpoint with the stored
 * login token. A reply with code 200 closes the screen. orderInfo, which init sets, is read by
 * these later handlers.
 */
package com.main.youBuy.main;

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

public class ReturnSaleSuccessActivity extends BaseActivity {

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


    private LayoutInflater mInflater;
    /**
     * Set from the intent extra "returnMoney" in init. When that extra is absent this is null and
     * no summary view is filled.
     */
    private OrderBean orderInfo;
    private String reason;
    private String description;

    /**
     * The layout id passed to the base class must contain every id bound here, because binding
     * requires each one.
     */
    public ReturnSaleSuccessActivity() {
        super(R.layout.activity_return_money_success);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        title.setText("申请成功");
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        Intent intent=getIntent();
        // The extra must have been stored as a Serializable OrderBean, or this cast throws.
        orderInfo= (OrderBean) intent.getSerializableExtra("returnMoney");
        reason=intent.getStringExtra("reason");
        description=intent.getStringExtra("description");
        if(orderInfo!=null){
          vReturnNum.setText(orderInfo.getReturnId());
          vOrderNum.setText(orderInfo.getOrderNo());
          vTime.setText(orderInfo.getReturnTime());
          vMoney.setText(orderInfo.getTotal());
          vReason.setText(reason);
          vDescription.setText(description);
          // Removing the old rows first keeps them from piling up if init runs again on the same
          // views.
          vGoodsLayout.removeAllViews();
          for (int j = 0; j < orderInfo.getItems().size(); j++) {
              OrderGoodBean goodsBean = orderInfo.getItems().get(j);
              // With a null parent, the row's root layout params are not applied; addView then
              // gives the row the LinearLayout's default params.
              View view = mInflater.inflate(R.layout.order_single_item, null);
              ImageView img = view.findViewById(R.id.order_img);
              TextView name = view.findViewById(R.id.order_introduct);
              TextView label = view.findViewById(R.id.order_tag);
              TextView price = view.findViewById(R.id.order_price);
              TextView count = view.findViewById(R.id.order_num);
              name.setText(goodsBean.getProductName());
              Glide.with(mContext).load(goodsBean.getProductPic()).into(img);
              label.setText(goodsBean.getProductAttrName());
              // Price and quantity are shown exactly as stored, with prefixes: price 12.5 and
              // quantity 2 display as "￥12.5" and "x2".
              price.setText("￥" + goodsBean.getProductPrice());
              count.setText("x" + goodsBean.getProductQuantity());
              // The listener goes on the whole goods layout, not on the row. Each pass through the
              // loop replaces it, and a tap anywhere in the list opens the order detail.
              vGoodsLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      Intent intent = new Intent();
                      intent.setClass(mContext, OderDetailsActivity.class);
                      intent.putExtra("orderNo", orderInfo.getOrderNo());
                      mContext.startActivity(intent);
                  }
              });
              // Index j puts the rows in item order, because the layout was emptied and j equals
              // the current child count.
              vGoodsLayout.addView(view, j);
          }
      }
    }

    /**
     * The three ids here match the clickable views the binding wires up; the switch on view id
     * picks the action.
     */
    @OnClick({R.id.leftBtn, R.id.detail, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.detail:
                Intent intent = new Intent();
                intent.setClass(mContext, OderDetailsActivity.class);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                mContext.startActivity(intent);
                // Finishing after the start removes this result screen, so back from the detail
                // screen skips it.
                finish();
                break;
            case R.id.cancel:
                cancelReturnDialog();
                break;
        }
    }

    private void cancelReturnDialog() {
        // The title and message are fixed text here, while the two button labels come from string
        // resources.
        PublicDialog dialog = new PublicDialog(this, "取消退货申请", "撤销退货申请后，本次退货申请将关闭，如果后续仍有问题，您可继续发起退货申请。", getString(R.string.del_cancel), getString(R.string.close_sale));
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent at this point; its reply comes later through the
                // callback, so the dialog closes without waiting for it.
                cancelReturnMoney(orderInfo.getReturnId());
                dialog.dismiss();
            }
        });
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void cancelReturnMoney(String id) {
        PostFormBuilder builder = OkHttpUtils.post();
        // The return id goes as the form parameter "id". The Authorization header joins the stored
        // token head and the token with one space.
        builder.url(Consts.baseUrl + "returnApply/cancelApply")
                .addParams("id", id);
        builder.addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken()).build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        // A reply with its error flag set shows nothing. Otherwise the server
                        // message is toasted, and only code 200 also closes the screen.
                        if (!response.error) {
                            if (response.code == 200) {
                                Toast.makeText(ReturnSaleSuccessActivity.this, response.message, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(ReturnSaleSuccessActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is left to ResponseCallback's default handling, and
                        // the screen stays open.
                        super.onError(call, e, id);
                    }
                });
    }
}
