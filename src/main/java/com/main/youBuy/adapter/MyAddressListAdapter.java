/*
 * Shows the member's saved addresses in a RecyclerView, and each row reacts to two kinds of tap.
 * setData swaps in a new list and redraws every row; until it is called, the list counts as empty.
 * The edit label always opens the editor. A tap on the row itself does something only when the
 * adapter was built with fromOrder true: the address is then posted and the hosting screen closes.
 */
package com.main.youBuy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.main.youBuy.R;
import com.main.youBuy.address.EditAddressActivity;
import com.main.youBuy.model.AddressBean;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;

import java.util.List;

/**
 * The member's addresses. "编辑" opens EditAddressActivity with the row as "addressInfo". Opened
 * from the order page (fromOrder), tapping a row hands it back as the "orderAddress" event and
 * closes the list.
 */
public class MyAddressListAdapter extends RecyclerView.Adapter<MyAddressListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Fixed for the adapter's whole life; it alone decides whether a row tap does anything.
     */
    private boolean fromOrder;
    /**
     * May stay null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<AddressBean> mList;

    public MyAddressListAdapter(Context context, boolean fromOrder) {
        this.mContext = context;
        this.fromOrder = fromOrder;
    }

    public void setData(List<AddressBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressBean bean = mList.get(position);
        holder.vName.setText(bean.name);
        holder.vPhone.setText(bean.phoneNumber);
        // Joins the four parts with single spaces; a null part prints as the text "null".
        holder.vDetail.setText(bean.province + " " + bean.city + " " + bean.region + " " + bean.detailAddress);
        // The default badge shows only when defaultStatus is exactly the string "1"; null or any
        // other value hides it.
        holder.vDefault.setVisibility("1".equals(bean.defaultStatus) ? View.VISIBLE : View.GONE);
        holder.vEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                // The whole bean goes into the Intent as an extra, so AddressBean has to be
                // Serializable or Parcelable.
                intent.putExtra("addressInfo", bean);
                mContext.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromOrder) {
                    // mContext must be an Activity for the cast below. The event is sent before
                    // finish so the order screen receives the picked address.
                    EventBusUtils.sendEvent(new Events<>("orderAddress", bean));
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView vName;
        TextView vPhone;
        TextView vDetail;
        TextView vDefault;
        TextView vEdit;

        ViewHolder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.address_name);
            vPhone = itemView.findViewById(R.id.address_phone);
            vDetail = itemView.findViewById(R.id.address_detail);
            vDefault = itemView.findViewById(R.id.address_default);
            vEdit = itemView.findViewById(R.id.address_edit);
        }
    }
}
