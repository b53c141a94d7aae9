/*
 * Shows return requests as list rows. Each row holds the request's goods as sub-views, its refund
 * number and amount, a status label and two buttons chosen by status code. Tapping the row or its
 * goods opens ReturnDetailsActivity with the request id. The cancel button asks for confirmation,
 * and its OK button posts the id to returnApply/cancelApply. initView caches a holder in the row's
 * tag and also fetches the LayoutInflater that bindView uses to inflate goods, so bindView relies
 * on initView having run first.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.base.EfficientAdapter;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.view.PublicDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;

public class ReturnAdapter extends EfficientAdapter<ReturnBean> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ReturnBean> productList;

    /**
     * Stores the list given by the caller; rows are drawn from the base adapter's data source.
     */
    public void setData(List<ReturnBean> products) {
        this.productList = products;
    }


    public ReturnAdapter(Context context, List<ReturnBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, int position) {

        if (view.getTag() == null) {
            // bindView inflates each goods entry with this inflater.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.vLayout = view.findViewById(R.id.order_layout);
            viewHolder.vName = view.findViewById(R.id.order_name);
            viewHolder.vStates = view.findViewById(R.id.order_states);
            viewHolder.vTruePrice = view.findViewById(R.id.order_real_price);
            viewHolder.vGoodsLayout = view.findViewById(R.id.layout_goods);
            viewHolder.vCancel = view.findViewById(R.id.return_cancel);
            viewHolder.vWrite = view.findViewById(R.id.return_write);

            view.setTag(viewHolder);
        }
    }

    @Override
    protected void bindView(View view, ReturnBean data, int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (data == null) {
            return;
        }
        // A reused row still holds the goods of the item it showed before, so they are cleared
        // before this item's goods are added.
        viewHolder.vGoodsLayout.removeAllViews();
        for (int i = 0; i < data.getItems().size(); i++) {
            OrderGoodBean info = data.getItems().get(i);
            // With no parent given, the inflated item is built without a parent's layout
            // parameters; it is attached by addView below.
            View itemView = mInflater.inflate(R.layout.return_single_item, null);
            ImageView vImg = itemView.findViewById(R.id.order_img);
            TextView vIntroduct = itemView.findViewById(R.id.order_introduct);
            TextView vTag = itemView.findViewById(R.id.order_tag);
            TextView vNum = itemView.findViewById(R.id.order_num);
            vIntroduct.setText(info.getProductName());
            Glide.with(mContext).load(info.getProductPic()).into(vImg);
            vTag.setText(info.getProductAttrName());
            // A quantity of 2 is shown as "x2".
            vNum.setText("x" + info.getProductQuantity());
            // The same listener is set again on each pass, on the whole goods container, so a tap
            // anywhere on the goods opens this request's details.
            viewHolder.vGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ReturnDetailsActivity.class);
                    intent.putExtra("orderNo", data.getId());
                    mContext.startActivity(intent);
                }
            });
            // Adding at index i keeps the goods in the order the request lists them.
            viewHolder.vGoodsLayout.addView(itemView, i);
        }

        // The prefix reads "refund number:", so the label and the number share one text view.
        viewHolder.vName.setText("退单号：" + data.getRefundNum());
        // The amount is shown after a yuan sign, for example "￥12.5" for 12.5.
        viewHolder.vTruePrice.setText("￥" + data.getReturnAmount());

        // vCancel is shown only for "1" and vWrite only for "8". "3" and any unlisted code
        // show no status text and neither button, whatever the row view last showed.
        viewHolder.vStates.setText("");
        viewHolder.vCancel.setVisibility(View.GONE);
        viewHolder.vWrite.setVisibility(View.GONE);
        if ("1".equals(data.getStatus())) {
            viewHolder.vStates.setText("待审核");
            viewHolder.vCancel.setVisibility(View.VISIBLE);
            viewHolder.vWrite.setVisibility(View.GONE);
        } else if ("2".equals(data.getStatus())) {
            viewHolder.vStates.setText("拒绝退款");
            viewHolder.vCancel.setVisibility(View.GONE);
            viewHolder.vWrite.setVisibility(View.GONE);
        } else if ("3".equals(data.getStatus())) {
            // status 3 has no label and no buttons
        } else if ("6".equals(data.getStatus())) {
            viewHolder.vStates.setText("退款成功");
            viewHolder.vCancel.setVisibility(View.GONE);
            viewHolder.vWrite.setVisibility(View.GONE);
        } else if ("8".equals(data.getStatus())) {
            viewHolder.vStates.setText("待寄回退货");
            viewHolder.vCancel.setVisibility(View.GONE);
            viewHolder.vWrite.setVisibility(View.VISIBLE);
        } else if ("9".equals(data.getStatus())) {
            viewHolder.vStates.setText("待商家收货");
            viewHolder.vCancel.setVisibility(View.GONE);
            viewHolder.vWrite.setVisibility(View.GONE);
        } else if ("10".equals(data.getStatus())) {
            viewHolder.vStates.setText("拒绝收货");
            viewHolder.vCancel.setVisibility(View.GONE);
            viewHolder.vWrite.setVisibility(View.GONE);
        }

        // The request id is passed under the "orderNo" key.
        viewHolder.vLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ReturnDetailsActivity.class);
            intent.putExtra("orderNo", data.getId());
            mContext.startActivity(intent);
        });

        // The listener is set even when vCancel is hidden, and it asks for confirmation before
        // anything is sent.
        viewHolder.vCancel.setOnClickListener(v -> {
            cancelReturnDialog(data.getId());
        });
    }


    /**
     * The dialog's first button runs the cancel request and its second only closes the dialog.
     */
    private void cancelReturnDialog(String id) {
        PublicDialog dialog = new PublicDialog(mContext, "取消退货申请", "撤销退货申请后，本次退货申请将关闭，如果后续仍有问题，您可继续发起退货申请。", mContext.getString(R.string.del_cancel), mContext.getString(R.string.close_sale));
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes; the list is not reloaded, so the
                // row keeps its old status until the list is fetched again.
                cancelReturnMoney(id);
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

    /**
     * 撤销退换货
     */
    private void cancelReturnMoney(String id) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(Consts.baseUrl + "returnApply/cancelApply")
                .addParams("id", id);
        // The header is the stored token head, a space and the token.
        builder.addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken());
        builder.build().execute(new ResponseCallback<ResultData<Integer>>() {
            @Override
            public void onResponse(ResultData<Integer> response, int id) {
                if (!response.error) {
                    // Either code shows the server's message, so success and refusal differ only
                    // in its text; a reply marked as an error shows nothing.
                    if (response.code == 200) {
                        Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the base callback's handling runs, so a failed call gives the user no toast
                // here.
                super.onError(call, e, id);
            }
        });
    }


    @Override
    protected int getItemLayout() {
        return R.layout.return_list_item;
    }

    private class ViewHolder {
        private RelativeLayout vLayout;
        private TextView vName;   // 退单号
        private TextView vStates;   // 订单状态
        private TextView vTruePrice;    // 实际价格
        private LinearLayout vGoodsLayout;
        private TextView vCancel;
        private TextView vWrite;
    }
}
