/*
 * Binds NewProductInfo items to the hot-list row layout and marks the first three positions with
 * rank badges. initView builds the holder once per fresh view and keeps it in the view's tag;
 * bindView fills the picture, name, tag, price and business name and opens GoodPicDetailActivity
 * with the item's id on tap.
 */
package com.main.youBuy.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.base.EfficientAdapter;
import com.main.youBuy.home.GoodPicDetailActivity;
import com.main.youBuy.home.entity.NewProductInfo;

import java.util.List;

public class HotAdapter extends EfficientAdapter<NewProductInfo> {
    private Context mContext;

    public HotAdapter(Context context, List<NewProductInfo> dataSource) {
        super(context, dataSource);
        mContext = context;
    }

    @Override
    protected void initView(View convertView, int position) {
        // A recycled row already has its holder, so only fresh rows run these lookups.
        if (convertView.getTag() == null) {
            ViewHolder viewHodler = new ViewHolder();
            viewHodler.vLayout = convertView.findViewById(R.id.hot_layout);
            viewHodler.vImg = convertView.findViewById(R.id.hot_img);
            viewHodler.vBrandName = convertView.findViewById(R.id.brand_name);
            viewHodler.vName = convertView.findViewById(R.id.hot_introduct);
            viewHodler.vTag = convertView.findViewById(R.id.hot_tag);
            viewHodler.vPrice = convertView.findViewById(R.id.hot_price);
            viewHodler.vStart = convertView.findViewById(R.id.hot_start);
            convertView.setTag(viewHodler);
        }
    }

    @Override
    protected void bindView(View convertView, final NewProductInfo data, int position) {
        // The holder is read before the null check; a null item leaves the row as it was.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (data == null) {
            return;
        }
        // The badge depends on the adapter position: positions 0, 1 and 2 get the hot_one, hot_two
        // and hot_three drawables.
        if (position == 0) {
            viewHolder.vStart.setVisibility(View.VISIBLE);
            viewHolder.vStart.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.hot_one));
        } else if (position == 1) {
            viewHolder.vStart.setVisibility(View.VISIBLE);
            viewHolder.vStart.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.hot_two));
        } else if (position == 2) {
            viewHolder.vStart.setVisibility(View.VISIBLE);
            viewHolder.vStart.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.hot_three));
        } else {
            // Every later position hides the badge. A recycled row that showed a badge would
            // otherwise keep it.
            viewHolder.vStart.setVisibility(View.GONE);
        }
        viewHolder.vName.setText(data.getName());
        Glide.with(mContext)
                .load(data.getPic())
                .into(viewHolder.vImg);
        // A tag of "无" is made INVISIBLE, keeping the row layout fixed; any other tag is made
        // visible again.
        if ("无".equals(data.getTagName())) {
            viewHolder.vTag.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.vTag.setVisibility(View.VISIBLE);
        }
        viewHolder.vTag.setText(data.getTagName());
        viewHolder.vPrice.setText("￥" + data.getPrice());
        // The brand line shows the business name rather than a brand name.
        viewHolder.vBrandName.setText(data.getBusinessName());
        // Set on every bind, so the tap always opens the item now shown in this row.
        viewHolder.vLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = data.getId();
                Intent it = new Intent(mContext, GoodPicDetailActivity.class);
                it.putExtra("event_key_goods_detail", id);
                mContext.startActivity(it);
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.activity_hot_item;
    }

    /**
     * Caches a row's child views; vStart is the badge image.
     */
    private class ViewHolder {
        private RelativeLayout vLayout;
        private ImageView vImg;
        private TextView vBrandName;
        private TextView vName;
        private TextView vTag;
        private TextView vPrice;
        private ImageView vStart;
    }
}
