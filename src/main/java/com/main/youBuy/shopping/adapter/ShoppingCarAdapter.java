/*
 * Backs a two-level shopping-cart list in which each group is a shop (ShopInfoBean) and each child
 * is one cart line (ShopGoodInfoBean). Selection flags and quantities live on the beans
 * themselves. Every checkbox or +/- click changes a bean and calls notifyDataSetChanged, and each
 * group redraw then works out the shop checkbox, the select-all checkbox and the total price again
 * from the beans. The select-all box, total label, checkout button and delete button belong to the
 * host screen and are passed in, and their listeners are attached again on every group bind.
 * Checkout sends each selected line's quantity to the server and opens the order screen with the
 * selected lines grouped by shop; delete passes the selected ids to an OnDeleteListener after a
 * confirmation dialog.
 */
package com.main.youBuy.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.home.GoodPicDetailActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.order.SubmitOrderActivity;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.view.PublicDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ShopInfoBean> data;
    private OnDeleteListener mDeleteListener;//删除监听
    private OnChangeCountListener mChangeCountListener;//修改数量监听

    /**
     * Host-screen controls. The adapter only writes to them and sets their click listeners, so the
     * listeners in place are those from the most recent group bind.
     */
    private AppCompatCheckBox ivSelectAll;
    private TextView btnOrder;
    private TextView tvTotalPrice;
    private TextView vDel;

    /**
     * Holds the result of the last select-all scan in getGroupView and is flipped by the
     * select-all click. It is not reset before a scan, so a scan that meets no items keeps the
     * previous value.
     */
    private boolean isSelectAll = false;
    private List<ShopInfoBean> passOrderList = new ArrayList<>();
    private String goodId = "-1";


    /**
     * Running sum of quantity × price over the selected lines. It is reset to zero at the start of
     * each group bind.
     */
    private double total_price;//合计价格

    public ShoppingCarAdapter(Context context, AppCompatCheckBox ivSelectAll, TextView btnOrder, TextView tvTotalPrice, TextView vDel){

        this.context = context;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.tvTotalPrice = tvTotalPrice;
        this.vDel = vDel;
    }


    public void setData(List<ShopInfoBean> data){
        // Stores the caller's list reference itself, so later changes to selection and quantity on
        // the beans are visible through the caller's list as well.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null or empty list yields zero groups.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A shop whose items are null or empty shows no children.
        return data.get(groupPosition).getItems() != null && data.get(groupPosition).getItems().size()>0 ? data.get(groupPosition).getItems().size() :0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions, which matches hasStableIds returning false below.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.item_shopping_car_group, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (GroupViewHolder) view.getTag();
        }

        ShopInfoBean shopInfo = data.get(groupPosition);
        if (shopInfo != null){
            holder.vShopName.setText(shopInfo.getBusinessName());
        }
        // Works out the shop checkbox from its lines: a single unselected line makes it false,
        // otherwise it is true. With an empty item list the loop does not run and the stored flag
        // is kept.
        for (int j=0; j<shopInfo.getItems().size(); j++){
            if (!shopInfo.getItems().get(j).isSelect()){
                shopInfo.setSelect_shop(false);
                break;
            }else {
                shopInfo.setSelect_shop(true);
            }
        }
        //商品被选中，店铺也被选中
        boolean isSelect_shop = shopInfo.isSelect_shop();
        // The shop state is captured at bind time, and the click below inverts this snapshot
        // rather than reading the bean again.
        holder.vCheck.setChecked(isSelect_shop);
        //店铺被选监听
        holder.vCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the new shop state down to every line, so the per-line check above agrees
                // with it on the next bind.
                shopInfo.setSelect_shop(!isSelect_shop);
                List<ShopGoodInfoBean> items = shopInfo.getItems();
                for (int i=0; i<items.size(); i++){
                    items.get(i).setSelect(!isSelect_shop);
                }
                notifyDataSetChanged();
            }
        });
        //遍历当前项
        for (int j=0; j<data.size(); j++){
            List<ShopGoodInfoBean> items = data.get(j).getItems();

            // Scans the lines of all shops and stops at the first unselected one. For example,
            // shops with lines [sel, sel] and [sel, unsel] end false, while all lines selected end
            // true.
            for (int k=0; k<items.size(); k++){
                if (!items.get(k).isSelect()){
                    isSelectAll = false;
                    break;
                }else {
                    isSelectAll = true;
                }
            }
            if (!isSelectAll){
                break;
            }
        }
        ivSelectAll.setChecked(isSelectAll);
        //全选监听
        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag first, then applies the new value to every line in every shop;
                // the redraw then brings the shop boxes and the total into line.
                isSelectAll = !isSelectAll;
                if (isSelectAll){
                    for (int i=0; i<data.size(); i++){
                        List<ShopGoodInfoBean> items = data.get(i).getItems();
                        for (int j=0; j<items.size(); j++){
                            items.get(j).setSelect(true);
                        }
                    }
                }else {
                    for (int i=0; i<data.size(); i++){
                        List<ShopGoodInfoBean> items = data.get(i).getItems();
                        for (int j=0; j<items.size(); j++){
                            items.get(j).setSelect(false);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });

        // Recomputed from scratch on every group bind, so quantity or selection changes appear
        // after the redraw that follows each click.
        total_price = 0;
        tvTotalPrice.setText("¥0.00");

        for (int j=0; j<data.size(); j++){
            List<ShopGoodInfoBean> items = data.get(j).getItems();
            for (int k=0; k<items.size(); k++){
                ShopGoodInfoBean bean = items.get(k);
                if (bean.isSelect()){
                    String quantity = bean.getQuantity();
                    String price = bean.getPrice();
                    double quantity_double = Double.parseDouble(quantity);
                    double price_double = Double.parseDouble(price);
                    total_price += quantity_double * price_double;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    tvTotalPrice.setText("\u00A5"+decimalFormat.format(total_price));
                }
            }
        }

        //结算
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flat list of the selected lines, used only to decide whether anything is
                // selected.
                List<ShopGoodInfoBean> shopGoodInfoBeans = new ArrayList<ShopGoodInfoBean>();
                //筛选出已选中的数据
                // passOrderList holds, per shop, just the lines shown selected.
                passOrderList = new ArrayList<>();
                for (int i=0; i<data.size(); i++){
                    List<ShopGoodInfoBean> items = data.get(i).getItems();
                    List<ShopGoodInfoBean> selected = new ArrayList<>();
                    for (int j=0; j<items.size(); j++){
                        ShopGoodInfoBean bean = items.get(j);
                        if (bean.isSelect()){
                            shopGoodInfoBeans.add(bean);
                            selected.add(bean);
                        }
                    }
                    if (selected.size() > 0){
                        // The new shop copies only id and name and carries just the selected
                        // lines, so the cart data itself is left as it is. The value returned by
                        // setItems is what gets added to the list.
                        ShopInfoBean shop = new ShopInfoBean();
                        shop.setBusinessId(data.get(i).getBusinessId());
                        shop.setBusinessName(data.get(i).getBusinessName());
                        passOrderList.add(shop.setItems(selected));
                    }
                }

                if (shopGoodInfoBeans.size() > 0){
                    //修改选中的购物车商品的数量
                    for (int i=0; i<passOrderList.size(); i++){
                        // Each selected line's quantity, possibly changed locally by +/-, is sent
                        // to the server. The requests are asynchronous, and the order screen opens
                        // without waiting for them.
                        for (int j=0; j<passOrderList.get(i).getItems().size(); j++){
                            modifyNum(passOrderList.get(i).getItems().get(j).getId(), passOrderList.get(i).getItems().get(j).getQuantity());
                        }
                    }
                    // 跳转至订单页面
                    Intent intent = new Intent(context, SubmitOrderActivity.class);
                    // Sent as a Serializable extra, so the ArrayList and the beans in it are
                    // serialized into the Intent. The "from" value "cart" marks where the order
                    // screen was opened from.
                    intent.putExtra("listInfo", (Serializable)passOrderList);
                    intent.putExtra("from","cart");
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context, "请选择要购买的商品", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //删除
        vDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collected only to check that at least one line is selected; the ids are gathered
                // again once the dialog is confirmed.
                List<ShopGoodInfoBean> shopGoodInfoBeans = new ArrayList<ShopGoodInfoBean>();
                //筛选出已选中的数据
                for (int i=0; i<data.size(); i++){
                    List<ShopGoodInfoBean> items = data.get(i).getItems();
                    for (int j=0; j<items.size(); j++){
                        ShopGoodInfoBean bean = items.get(j);
                        if (bean.isSelect()){
                            shopGoodInfoBeans.add(bean);
                        }
                    }
                }

                if (shopGoodInfoBeans.size() > 0){
                    deleteDiaglog();
                }else {
                    Toast.makeText(context, "请选择要删除的商品", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.item_shopping_car_child, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ChildViewHolder) view.getTag();
        }

        ShopInfoBean shopInfo = data.get(groupPosition);
        // Rows are recycled, so every view and listener below is set again for the current bean.
        ShopGoodInfoBean goodsBean = shopInfo.getItems().get(childPosition);
        if (goodsBean != null){
            boolean isSelect = goodsBean.isSelect();
            // Glide loads the product picture into the recycled ImageView, replacing whatever it
            // showed before.
            Glide.with(context).load(goodsBean.getProductPic()).into(holder.vPic);
            holder.vName.setText(goodsBean.getProductName());
            holder.vWeight.setText(goodsBean.getAttrName());
            holder.vPrice.setText(goodsBean.getPrice());
            holder.vNum.setText(goodsBean.getQuantity());

            /**
             * 自定以-过滤状态：
             * 已下架、售空、正常状态
             */
            if (goodsBean.getPublishStatus().equals("0")){
                // Off-shelf (publish status "0") is checked before stock, so a line that is both
                // off-shelf and at stock "0" gets the sale_down badge. Otherwise the badge is
                // hidden, which also clears it on a recycled row.
                holder.vPicStates.setBackground(context.getResources().getDrawable(R.drawable.sale_down));
                holder.vPicStates.setVisibility(View.VISIBLE);
            }else if (goodsBean.getStockNum().equals("0")){
                holder.vPicStates.setBackground(context.getResources().getDrawable(R.drawable.sale_out));
                holder.vPicStates.setVisibility(View.VISIBLE);
            }else {
                holder.vPicStates.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodPicDetailActivity.class);
                    // Tapping the row opens the detail screen with the product id, not the cart
                    // line id.
                    intent.putExtra("event_key_goods_detail", goodsBean.getProductId());
                    context.startActivity(intent);
                }
            });
            // As with the shop box, the click below flips the value captured at bind time.
            holder.vGoodCheck.setChecked(isSelect);
            //商品选中监听
            holder.vGoodCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unselecting a line clears its shop flag at once; the rebind then works out
                    // both the shop and select-all states again.
                    goodsBean.setSelect(!isSelect);
                    if (isSelect == true){
                        shopInfo.setSelect_shop(false);
                    }
                    notifyDataSetChanged();
                }
            });
            //+
            holder.vAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quantity and stock are parsed as integers, and an increment is refused once
                    // quantity reaches stock. For example, quantity 5 with stock 5 stays at 5,
                    // while quantity 4 becomes 5.
                    Integer quantity = Integer.valueOf(goodsBean.getQuantity());
                    int stockNum = Integer.valueOf(goodsBean.getStockNum());//返回库存
                    if (quantity >= stockNum){
                        return;
                    }
                    quantity += 1;
                    goodsBean.setQuantity(""+quantity);
                    notifyDataSetChanged();
                }
            });
            //-
            holder.vSubtrcat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer quantity = Integer.valueOf(goodsBean.getQuantity());
                    // The quantity never drops below 1: a quantity of 1 stays at 1, but the redraw
                    // still runs.
                    if (quantity > 1){
                        quantity -= 1;
                        goodsBean.setQuantity(""+quantity);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        // Only the last child of a shop shows the end-of-group divider (vViewLast); every other
        // child shows the normal one.
        if (childPosition == data.get(groupPosition).getItems().size() - 1){
            holder.vView.setVisibility(View.GONE);
            holder.vViewLast.setVisibility(View.VISIBLE);
        }else {
            holder.vView.setVisibility(View.VISIBLE);
            holder.vViewLast.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list's own child-click handling is not used; taps go to the
        // listeners set on the row in getChildView.
        return false;
    }

    class GroupViewHolder{
        /**
         * The looked-up views of one shop header row, stored in the row's tag so recycled rows
         * skip findViewById.
         */
        LinearLayout vLayout;
        AppCompatCheckBox vCheck;//店铺选中状态
        TextView vShopName;

        GroupViewHolder(View itemview){
            vLayout = itemview.findViewById(R.id.ll);
            vCheck = itemview.findViewById(R.id.shop_check);
            vShopName = itemview.findViewById(R.id.tv_store_name);
        }
    }

    static class ChildViewHolder{
        /**
         * The looked-up views of one cart line row, stored in the row's tag for reuse.
         */
        AppCompatCheckBox vGoodCheck;//商品选中状态
        ImageView vPic;
        TextView vName;
        TextView vWeight;
        TextView vPrice;
        ImageView vSubtrcat;
        TextView vNum;
        ImageView vAdd;
        View vView;
        View vViewLast;
        ImageView vPicStates;


        ChildViewHolder(View itemview){
            vGoodCheck = itemview.findViewById(R.id.good_check);
            vPic = itemview.findViewById(R.id.iv_photo);
            vName = itemview.findViewById(R.id.tv_name);
            vWeight = itemview.findViewById(R.id.weight);
            vPrice = itemview.findViewById(R.id.tv_price_value);
            vSubtrcat = itemview.findViewById(R.id.iv_edit_subtract);
            vNum = itemview.findViewById(R.id.tv_edit_buy_number);
            vAdd = itemview.findViewById(R.id.iv_edit_add);
            vView = itemview.findViewById(R.id.view);
            vViewLast = itemview.findViewById(R.id.view_last);
            vPicStates = itemview.findViewById(R.id.iv_status);
        }
    }

    /**
     * 设置删除监听
     *
     * @param mDeleteListener
     */
    public void setOnDeleteListener(OnDeleteListener mDeleteListener) {
        // Only one listener is kept; a later call replaces it.
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * 设置编辑监听
     *
     * @param changeCountListener
     */
    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        this.mChangeCountListener = changeCountListener;
    }

    public interface OnDeleteListener {
        /**
         * Receives the cart line ids (getId, the same id sent to the quantity update) of all lines
         * selected when the dialog is confirmed.
         */
        void onDelete(List<String> ids);
    }

    public interface OnChangeCountListener {
        void onChangeCount(String proId);
    }


    private void deleteDiaglog() {
        // Builds the dialog from three string resources: the message, then the two button labels.
        final PublicDialog dialog = new PublicDialog(context,
                context.getString(R.string.del_contemt),
                context.getString(R.string.del_cancel),
                context.getString(R.string.del_ok));
        // The listener passed to setOkBtnClicklistener only dismisses the dialog.
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener passed to setCancelBtnClicklistener gathers the selected line ids
                // and hands them to mDeleteListener. If no listener is set, the ids are dropped
                // and the dialog still closes. The adapter removes nothing from data itself.
                List<String> ids = new ArrayList<String>();
                //筛选出已选中的数据
                for (int i=0; i<data.size(); i++){
                    List<ShopGoodInfoBean> items = data.get(i).getItems();
                    for (int j=0; j<items.size(); j++){
                        ShopGoodInfoBean bean = items.get(j);
                        if (bean.isSelect()){
                            ids.add(bean.getId());
                        }
                    }
                }

                if (mDeleteListener != null) {
                    mDeleteListener.onDelete(ids);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     *修改购物车数量
     */
    private void modifyNum(String cartId, String quantity) {
        // GET to cart/update/quantity with id and quantity in the query string. The Authorization
        // header is the stored token head, a space, then the token. A successful result is
        // ignored, and errors go to the base callback's onError.
        OkHttpUtils.get()
                .url(Consts.baseUrl + "cart/update/quantity?id=" + cartId + "&quantity=" + quantity)
                .addHeader("Authorization",
                        BusinessSPUtil.getInstance(context).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(context).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> result, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

}
