/*
 * Renders a list of orders, one row per OrderBean, and runs order actions from each row's buttons.
 * initView builds a ViewHolder once per row view and also stores the inflater that bindView later
 * needs, so initView has to run before the first bindView. bindView adds one child view per item,
 * picks one of five action panels from the status code, and wires each button either to a screen
 * change or to a POST request. The three request methods edit the list given through setData and
 * pass it back through setDataSource.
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Row views are stored in a ViewHolder kept as the view's tag. The click handlers capture the
 * bound OrderBean, so each bind replaces the handlers left by the row's previous order.
 */
public class OrderAdapter extends EfficientAdapter<OrderBean> {
    /**
     * Used to inflate views, load images with Glide, start screens, show toasts and read the login
     * token.
     */
    private Context mContext;
    /**
     * Separate from the list passed to the constructor. Only setData fills it, and the delete,
     * cancel and receive callbacks search and edit this list by order number.
     */
    private List<OrderBean> productList;
    /**
     * Set in initView and read in bindView once for each item row.
     */
    private LayoutInflater mInflater;

    /**
     * Does not pass the list to the base class itself; the callbacks do that through setDataSource
     * after they edit it.
     */
    public void setData(List<OrderBean> productList) {
        this.productList = productList;
    }

    /**
     * The dataSource list goes only to the base class; productList stays unset until setData is
     * called.
     */
    public OrderAdapter(Context context, List<OrderBean> dataSource) {
        super(context, dataSource);
        this.mContext = context;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.order_list_item;
    }

    @Override
    protected void initView(View view, int position) {
        // A view that already carries a tag has been set up before, so these lookups run once per
        // view rather than on every bind.
        if (view.getTag() == null) {
            // Fetched here rather than in the constructor. bindView depends on it, so initView
            // must have run once before any bind.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder = new ViewHolder();

            // vLayout opens the detail screen when tapped, and vGoodsLayout holds the item rows.
            holder.vLayout = view.findViewById(R.id.order_layout);

            // Each of the five panels below groups the buttons for one status, and bindView makes
            // at most one of them visible.
            holder.vDaiLayout = view.findViewById(R.id.dai_layout);
            holder.vDaiTime = view.findViewById(R.id.order_time);
            holder.vDaiCancel = view.findViewById(R.id.order_cancel);

            holder.vShouLayout = view.findViewById(R.id.shou_layout);
            holder.vShouOk = view.findViewById(R.id.order_ok);
            holder.vShouSee = view.findViewById(R.id.order_logistics);
            holder.vShouTui = view.findViewById(R.id.order_refund);

            holder.vSuccessLayout = view.findViewById(R.id.success_layout);
            holder.vSuccessSee = view.findViewById(R.id.order_see);
            holder.vSuccessDel = view.findViewById(R.id.order_del_order);

            holder.vCloseLayout = view.findViewById(R.id.close_layout);
            holder.vCloseDel = view.findViewById(R.id.del_order_order);


            holder.vFaLayout = view.findViewById(R.id.fa_layout);
            holder.vFaTui = view.findViewById(R.id.fa_tui_order);

            holder.vName = view.findViewById(R.id.order_name);
            holder.vStates = view.findViewById(R.id.order_states);
            holder.vTruePrice = view.findViewById(R.id.order_real_price);
            holder.vGoodsLayout = view.findViewById(R.id.layout_goods);
            // Storing the holder as the tag is what lets the null check above skip this setup on
            // later calls.
            view.setTag(holder);


        }
    }

    @Override
    protected void bindView(View view, OrderBean data, int position) {
        // The holder is read before the null check, so a null order leaves the row exactly as it
        // was last bound.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (data == null) {
            return;
        }
        // A reused view still holds the item rows of the order it showed before. Clearing first
        // stops rows from piling up across binds.
        holder.vGoodsLayout.removeAllViews();

        // Adds one child row per item, in list order, at index i; an empty list leaves the goods
        // area blank.
        for (int i = 0; i < data.getItems().size(); i++) {
            OrderGoodBean item = data.getItems().get(i);
            // Inflated with no parent, so the row is attached only by the addView call at the end
            // of the loop.
            View childView = mInflater.inflate(R.layout.order_single_item, null);
            ImageView vImg = childView.findViewById(R.id.order_img);
            TextView vIntroduct = childView.findViewById(R.id.order_introduct);
            TextView vTag = childView.findViewById(R.id.order_tag);
            TextView vPrice = childView.findViewById(R.id.order_price);
            TextView vNum = childView.findViewById(R.id.order_num);

            vIntroduct.setText(item.getProductName());
            Glide.with(mContext).load(item.getProductPic()).into(vImg);
            vTag.setText(item.getProductAttrName());
            // Price and quantity are shown as received, with a currency sign or an "x" in front;
            // no number formatting is done.
            vPrice.setText("￥" + item.getProductPrice());
            vNum.setText("x" + item.getProductQuantity());
            // Set again on every pass with the same action, so the last assignment is the one that
            // stays. A tap anywhere in the goods area opens the detail screen for this order.
            holder.vGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OderDetailsActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    mContext.startActivity(intent);
                }
            });
            holder.vGoodsLayout.addView(childView, i);
        }

        holder.vName.setText(data.getBusinessName());
        holder.vTruePrice.setText("￥" + data.getTotal());

        // Status codes are compared as strings: "0" shows vDaiLayout with the countdown, "1"
        // vFaLayout, "2" vShouLayout, "3" vSuccessLayout and "4" vCloseLayout. Each branch sets
        // all five panels because a reused row may still show the panel of its earlier order.
        if ("0".equals(data.getStatus())) {//待付款
            holder.vDaiLayout.setVisibility(View.VISIBLE);
            holder.vFaLayout.setVisibility(View.GONE);
            holder.vShouLayout.setVisibility(View.GONE);
            holder.vSuccessLayout.setVisibility(View.GONE);
            holder.vCloseLayout.setVisibility(View.GONE);
            holder.vStates.setText("待付款");
            // leftTime holds seconds as text; for example "3725" becomes 支付01时02分 through
            // transFormTime.
            holder.vDaiTime.setText(transFormTime(data.getLeftTime()));
        } else if ("1".equals(data.getStatus())) {//待发货
            holder.vDaiLayout.setVisibility(View.GONE);
            holder.vFaLayout.setVisibility(View.VISIBLE);
            holder.vShouLayout.setVisibility(View.GONE);
            holder.vSuccessLayout.setVisibility(View.GONE);
            holder.vCloseLayout.setVisibility(View.GONE);
            holder.vStates.setText("待发货");
        } else if ("2".equals(data.getStatus())) {//待收货
            holder.vDaiLayout.setVisibility(View.GONE);
            holder.vFaLayout.setVisibility(View.GONE);
            holder.vShouLayout.setVisibility(View.VISIBLE);
            holder.vSuccessLayout.setVisibility(View.GONE);
            holder.vCloseLayout.setVisibility(View.GONE);
            holder.vStates.setText("待收货");
        } else if ("3".equals(data.getStatus())) {//交易成功
            holder.vDaiLayout.setVisibility(View.GONE);
            holder.vFaLayout.setVisibility(View.GONE);
            holder.vShouLayout.setVisibility(View.GONE);
            holder.vSuccessLayout.setVisibility(View.VISIBLE);
            holder.vCloseLayout.setVisibility(View.GONE);
            holder.vStates.setText("交易成功");
        } else if ("4".equals(data.getStatus())) {//交易关闭
            holder.vDaiLayout.setVisibility(View.GONE);
            holder.vFaLayout.setVisibility(View.GONE);
            holder.vShouLayout.setVisibility(View.GONE);
            holder.vSuccessLayout.setVisibility(View.GONE);
            holder.vCloseLayout.setVisibility(View.VISIBLE);
            holder.vStates.setText("交易关闭");
        } else {
            holder.vDaiLayout.setVisibility(View.GONE);
            holder.vFaLayout.setVisibility(View.GONE);
            holder.vShouLayout.setVisibility(View.GONE);
            holder.vSuccessLayout.setVisibility(View.GONE);
            holder.vCloseLayout.setVisibility(View.GONE);
            holder.vStates.setText("");
        }
        // Handlers are set on every bind rather than in initView so that they capture this row's
        // order, not the one the view first showed.
        holder.vLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, OderDetailsActivity.class);
            intent.putExtra("orderNo", data.getOrderNo());
            mContext.startActivity(intent);
        });
        // The handlers are attached whatever the status, but only buttons in the visible panel can
        // be tapped, since the other panels are GONE.
        holder.vCloseDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(data.getOrderNo());
            }
        });
        holder.vSuccessDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(data.getOrderNo());
            }
        });
        holder.vDaiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(data.getOrderNo());
            }
        });

        holder.vShouOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveOrder(data.getOrderNo());
            }
        });
        // Sends the order number and the first item's picture, so this relies on the order having
        // at least one item.
        holder.vShouSee.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, LogisticsActivity.class);
            intent.putExtra("orderNo", data.getOrderNo());
            intent.putExtra("pic", data.getItems().get(0).getProductPic());
            mContext.startActivity(intent);

        });
        holder.vSuccessSee.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, LogisticsActivity.class);
            intent.putExtra("orderNo", data.getOrderNo());
            intent.putExtra("pic", data.getItems().get(0).getProductPic());
            mContext.startActivity(intent);
        });
        //申请退款
        holder.vFaTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ReturnMoneyActivity.class);
                // The whole order is passed as a Serializable extra, its item list included, which
                // is why OrderBean implements Serializable.
                intent.putExtra("returnMoney", data);
                mContext.startActivity(intent);
            }
        });
        // The refund button in the receiving panel opens ReturnSaleActivity, while vFaTui in the
        // shipping panel opens ReturnMoneyActivity; both receive the order under the same key.
        holder.vShouTui.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ReturnSaleActivity.class);
            intent.putExtra("returnMoney", data);
            mContext.startActivity(intent);
        });
    }

    // Formats the remaining seconds as two-digit hours and minutes
    private String transFormTime(String time) {
        // Stays empty when parsing fails, so a null or non-numeric leftTime shows no countdown
        // text.
        String string = "";
        try {
            // Hours are t / 3600 and minutes are the remainder divided by 60, with seconds
            // dropped. For example, 3725 gives 1 hour with 125 seconds left over, which is 2
            // minutes. Values under 10 get a leading zero, and 100 hours or more print three
            // digits.
            int t = Integer.parseInt(time);
            string = string + "支付"
                    + (t / (60 * 60) < 10 ? ("0" + t / (60 * 60) + "时") : ("" + t / (60 * 60) + "时"))
                    + ((t % (60 * 60)) / 60 < 10 ? ("0" + (t % (60 * 60)) / 60 + "分") : ("" + (t % (60 * 60)) / 60 + "分"));
        } catch (NumberFormatException e) {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so
            // both cases end up here.
            e.printStackTrace();
        }

        return string;
    }

    /**
     * Takes a single order number and sends it under the orderIds form key.
     */
    private void deleteOrder(String orderId) {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "order/delete")
                .addParams("orderIds", orderId)
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        // Only a response with error false and code 200 changes the list; any
                        // other response is dropped without a message.
                        if (!response.error && response.code == 200) {
                            Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                            // Removes only the first order whose number matches; if none matches,
                            // the list is passed back unchanged.
                            for (int i = 0; i < productList.size(); i++) {
                                if (productList.get(i).getOrderNo().equals(orderId)) {
                                    productList.remove(i);
                                    break;
                                }
                            }
                            // The edited list is handed back to the base class in place of a new
                            // fetch from the server.
                            setDataSource(productList);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback runs first, and then a fixed failure message is shown.
                        super.onError(call, e, id);
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the number under the orderId key, unlike delete and receive.
     */
    private void cancelOrder(String orderId) {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "order/cancelOrder")
                .addParams("orderId", orderId)
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<CancelInfo>>() {
                    @Override
                    public void onResponse(ResultData<CancelInfo> response, int id) {
                        if (!response.error && response.code == 200) {
                            Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < productList.size(); i++) {
                                if (productList.get(i).getOrderNo().equals(orderId)) {
                                    // Sets the status to "4" locally, so the next bind shows the
                                    // closed panel with its delete button instead of fetching the
                                    // order again.
                                    productList.get(i).setStatus("4");
                                    break;
                                }
                            }
                            setDataSource(productList);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(mContext, "取消失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The order number goes under the orderNo key.
     */
    private void receiveOrder(String orderId) {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "order/receive")
                .addParams("orderNo", orderId)
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Boolean>>() {
                    @Override
                    public void onResponse(ResultData<Boolean> response, int id) {
                        if (!response.error && response.code == 200) {
                            // Shows fixed success text, while delete and cancel show the server's
                            // message.
                            Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < productList.size(); i++) {
                                if (productList.get(i).getOrderNo().equals(orderId)) {
                                    // Marks the order "3", which bindView maps to the success
                                    // panel with its logistics and delete buttons.
                                    productList.get(i).setStatus("3");
                                    break;
                                }
                            }
                            setDataSource(productList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fields are grouped by panel. One holder is built per row view in initView and read back from
     * the tag in bindView.
     */
    private class ViewHolder {
        private RelativeLayout vLayout;
        private RelativeLayout vDaiLayout;
        private TextView vDaiTime;
        private TextView vDaiCancel;
        private RelativeLayout vShouLayout;
        private TextView vShouOk;
        private TextView vShouSee;
        private TextView vShouTui;
        private RelativeLayout vSuccessLayout;
        private TextView vSuccessSee;
        private TextView vSuccessDel;
        private RelativeLayout vCloseLayout;
        private TextView vCloseDel;
        private RelativeLayout vFaLayout;
        private TextView vFaTui;
        private TextView vName;
        private TextView vStates;
        private TextView vTruePrice;
        private LinearLayout vGoodsLayout;
    }
}
