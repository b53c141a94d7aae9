/*
 * Lays out the order page as one list of mixed rows. setGoodsData flattens the shops and their
 * goods into rows, each shop followed directly by its items. The adapter wraps that list with a
 * fixed address row at position 0 and a fixed note-and-freight row at the end, so every position
 * in between maps to rows at position minus one. setAddressData and setPriceData redraw only the
 * fixed row they feed, and they can arrive before or after the goods.
 */
package com.main.youBuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.address.AddressManageActivity;
import com.main.youBuy.model.AddressBean;
import com.main.youBuy.model.GetPriceBean;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The order page's list: the delivery address first, then each shop with its lines, then the note
 * and the freight. Tapping the address opens the address list to pick one ("fromOrder"), which
 * comes back as the "orderAddress" event; the note is posted as the "node" event as it is typed.
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADDRESS = 0;
    private static final int TYPE_SHOP = 1;
    private static final int TYPE_GOOD = 2;
    private static final int TYPE_NOTE = 3;

    private Context mContext;
    /**
     * Mixes ShopInfoBean and ShopGoodInfoBean objects. getItemViewType tells them apart by class,
     * and onBindViewHolder casts by that type, so no other kind of object may be added.
     */
    private List<Object> rows = new ArrayList<>();
    private AddressBean addressBean;
    private GetPriceBean priceBean;

    public OrderAdapter(Context context) {
        this.mContext = context;
    }

    public void setGoodsData(List<ShopInfoBean> list) {
        // Cleared first so that a repeated call replaces the rows instead of appending to them. A
        // null list leaves only the address and note rows.
        rows.clear();
        if (list != null) {
            for (ShopInfoBean shop : list) {
                rows.add(shop);
                if (shop.getItems() != null) {
                    rows.addAll(shop.getItems());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setAddressData(AddressBean bean) {
        this.addressBean = bean;
        // The address row is position 0 whatever goods are loaded.
        notifyItemChanged(0);
    }

    public void setPriceData(GetPriceBean bean) {
        this.priceBean = bean;
        // The note row is always last, so this is position rows.size() + 1.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Two extra rows: the address row before rows and the note row after them. Even with no
        // goods there are 2 items.
        return rows.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADDRESS;
        }
        if (position == getItemCount() - 1) {
            return TYPE_NOTE;
        }
        // Example: shop A with goods a1 and a2, and shop B with b1, give rows [A, a1, a2, B, b1]
        // and 7 items. Position 4 reads rows[3] = B, a shop row, and position 6 is the note row.
        return rows.get(position - 1) instanceof ShopInfoBean ? TYPE_SHOP : TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_ADDRESS:
                return new AddressHolder(inflater.inflate(R.layout.item_order_address, parent, false));
            case TYPE_SHOP:
                return new ShopHolder(inflater.inflate(R.layout.item_order_shop, parent, false));
            case TYPE_GOOD:
                return new GoodHolder(inflater.inflate(R.layout.item_order_good, parent, false));
            default:
                // Any type not matched above, which here can only be TYPE_NOTE, gets the note
                // layout.
                return new NoteHolder(inflater.inflate(R.layout.item_order_note, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressHolder) {
            AddressHolder h = (AddressHolder) holder;
            // Until an address is set, the name and detail lines hide and the empty prompt shows.
            // Both branches set all three visibilities because holders are recycled between binds.
            if (addressBean == null) {
                h.vName.setVisibility(View.GONE);
                h.vDetail.setVisibility(View.GONE);
                h.vEmpty.setVisibility(View.VISIBLE);
            } else {
                h.vName.setVisibility(View.VISIBLE);
                h.vDetail.setVisibility(View.VISIBLE);
                h.vEmpty.setVisibility(View.GONE);
                h.vName.setText(addressBean.name + "  " + addressBean.phoneNumber);
                // Joins the parts with no separator, unlike the address list screen.
                h.vDetail.setText(addressBean.province + addressBean.city + addressBean.region + addressBean.detailAddress);
            }
        } else if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).vShopName.setText(((ShopInfoBean) rows.get(position - 1)).getBusinessName());
        } else if (holder instanceof GoodHolder) {
            GoodHolder h = (GoodHolder) holder;
            ShopGoodInfoBean good = (ShopGoodInfoBean) rows.get(position - 1);
            Glide.with(mContext).load(good.getProductPic()).into(h.vPic);
            h.vName.setText(good.getProductName());
            h.vAttr.setText(good.getAttrName());
            // Prints the price as getPrice returns it, with no rounding.
            h.vPrice.setText("￥" + good.getPrice());
            h.vNum.setText("x" + good.getQuantity());
        } else if (holder instanceof NoteHolder) {
            NoteHolder h = (NoteHolder) holder;
            // Formats to two decimals, so a freight of 5 shows as "￥5.00". The text stays blank
            // until setPriceData supplies a bean.
            h.vFreight.setText(priceBean == null ? "" : "￥" + new DecimalFormat("0.00").format(priceBean.freight));
        }
    }

    /**
     * Declared as a non-static inner class because its click handler needs the adapter's mContext.
     */
    class AddressHolder extends RecyclerView.ViewHolder {
        TextView vName;
        TextView vDetail;
        TextView vEmpty;

        AddressHolder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.order_address_name);
            vDetail = itemView.findViewById(R.id.order_address_detail);
            vEmpty = itemView.findViewById(R.id.order_address_empty);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddressManageActivity.class);
                    // Makes the address list hand the picked row back as the "orderAddress" event
                    // and close, which setAddressData can then show.
                    intent.putExtra("fromOrder", true);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    static class ShopHolder extends RecyclerView.ViewHolder {
        TextView vShopName;

        ShopHolder(View itemView) {
            super(itemView);
            vShopName = itemView.findViewById(R.id.order_shop_name);
        }
    }

    static class GoodHolder extends RecyclerView.ViewHolder {
        ImageView vPic;
        TextView vName;
        TextView vAttr;
        TextView vPrice;
        TextView vNum;

        GoodHolder(View itemView) {
            super(itemView);
            vPic = itemView.findViewById(R.id.order_good_pic);
            vName = itemView.findViewById(R.id.order_good_name);
            vAttr = itemView.findViewById(R.id.order_good_attr);
            vPrice = itemView.findViewById(R.id.order_good_price);
            vNum = itemView.findViewById(R.id.order_good_num);
        }
    }

    static class NoteHolder extends RecyclerView.ViewHolder {
        EditText vNote;
        TextView vFreight;

        NoteHolder(View itemView) {
            super(itemView);
            vNote = itemView.findViewById(R.id.order_note_edt);
            vFreight = itemView.findViewById(R.id.order_freight);
            vNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Posts the whole note text after every edit, so the receiver keeps the latest
                    // value rather than collecting the separate changes.
                    EventBusUtils.sendEvent(new Events<>("node", s.toString()));
                }
            });
        }
    }
}
