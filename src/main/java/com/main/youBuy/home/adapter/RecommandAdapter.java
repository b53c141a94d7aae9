/*
 * Binds new-product cards (新品推荐) into fragment_home_item rows through EfficientAdapter's
 * initView/bindView pair. initView runs its work once per row view: it caches the child views in a
 * ViewHolder stored as the view's tag and sizes the card to about half the screen width. bindView
 * reads that tag back and fills in the image, brand, name, tag and price. It also wires the card
 * to open the goods detail screen for that product's id.
 */
package com.main.youBuy.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.EfficientAdapter;
import com.main.youBuy.home.GoodPicDetailActivity;
import com.main.youBuy.home.entity.NewProductInfo;

import java.util.List;

/**
 * 新品推荐
 */
public class RecommandAdapter extends EfficientAdapter<NewProductInfo> {
    /**
     * Used both for Glide loads and for starting the detail activity.
     */
    private Context mContext;

    public RecommandAdapter(Context context, List<NewProductInfo> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected void initView(View contentView, int index) {
        // Only a view without a tag gets a new holder, so a recycled row keeps its cached views
        // and sizing.
        if (contentView.getTag() == null) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.vLayout = contentView.findViewById(R.id.item_layout);
            viewHolder.vImg = contentView.findViewById(R.id.home_img);
            viewHolder.vContentLayout = contentView.findViewById(R.id.home_layout);
            viewHolder.vName = contentView.findViewById(R.id.home_name);
            viewHolder.vIntroduct = contentView.findViewById(R.id.home_introduct);
            viewHolder.vTag = contentView.findViewById(R.id.home_tag);
            viewHolder.vPrice = contentView.findViewById(R.id.home_price);
            viewHolder.vShopping = contentView.findViewById(R.id.home_shopping);
            // The cast requires item_layout's layout params to be LinearLayout params; any other
            // parent type makes it throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.vLayout.getLayoutParams();
            // Width is half the screen plus 14 pixels, e.g. SCREEN_W 1080 gives 540 + 14 = 554;
            // height follows the content.
            params.width = YouNongApplication.SCREEN_W/2 + 14;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.vLayout.setLayoutParams(params);
            contentView.setTag(viewHolder);
        }
    }

    @Override
    protected void bindView(View contentView, final NewProductInfo data, int index) {
        // Depends on initView having set the tag on this view; the tag is read before the
        // null-data check.
        ViewHolder holder = (ViewHolder) contentView.getTag();
        if (data == null) {
            return;
        }
        Glide.with(mContext).load(data.getPic()).into(holder.vImg);
        holder.vName.setText(data.getBrandName());
        holder.vIntroduct.setText(data.getName());
        // A tag name equal to 无 hides the badge with INVISIBLE, so it still takes its space and
        // the card layout does not shift.
        if ("无".equals(data.getTagName())) {
            holder.vTag.setVisibility(View.INVISIBLE);
        } else {
            holder.vTag.setVisibility(View.VISIBLE);
        }
        holder.vTag.setText(data.getTagName());
        // String concatenation prefixes the full-width yen sign, so a null price shows as "￥null".
        holder.vPrice.setText("￥" + data.getPrice());
        // The listener is replaced on every bind, so a recycled card opens the product it
        // currently shows.
        holder.vLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsId = data.getId();
                Intent intentDetail = new Intent(mContext, GoodPicDetailActivity.class);
                intentDetail.putExtra("event_key_goods_detail", goodsId);
                mContext.startActivity(intentDetail);
            }
        });
    }

    /**
     * Holds the views found once in fragment_home_item so bindView avoids repeated lookups.
     */
    private class ViewHolder {
        private LinearLayout vLayout;
        private ImageView vImg;
        private RelativeLayout vContentLayout;
        private TextView vName;
        private TextView vIntroduct;
        private TextView vTag;
        private TextView vPrice;
        private ImageView vShopping;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_home_item;
    }

}
