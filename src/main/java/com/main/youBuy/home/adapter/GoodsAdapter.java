/*
 * Binds ProductInfo items to grid cells of the home item layout and opens GoodPicDetailActivity
 * for the tapped product. initView builds and sizes the cell once per fresh view and keeps the
 * holder in the view's tag; bindView fills it each time a position is shown. ShopDetailActivity
 * uses this adapter for its product grid.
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
import com.main.youBuy.home.entity.ProductInfo;

import java.util.List;

public class GoodsAdapter extends EfficientAdapter<ProductInfo> {
    private Context mContext;

    public GoodsAdapter(Context context, List<ProductInfo> dataSource) {
        super(context, dataSource);
        mContext = context;
    }

    @Override
    protected void initView(View convertView, int position) {
        // Only a view without a holder is set up, so a recycled view is not resized again.
        if (convertView.getTag() == null) {
            ViewHolder viewHodler = new ViewHolder();
            viewHodler.vLayout = convertView.findViewById(R.id.item_layout);
            viewHodler.vImg = convertView.findViewById(R.id.home_img);
            viewHodler.vContentLayout = convertView.findViewById(R.id.home_layout);
            viewHodler.vName = convertView.findViewById(R.id.home_name);
            viewHodler.vIntroduct = convertView.findViewById(R.id.home_introduct);
            viewHodler.vTag = convertView.findViewById(R.id.home_tag);
            viewHodler.vPrice = convertView.findViewById(R.id.home_price);
            viewHodler.vShopping = convertView.findViewById(R.id.home_shopping);
            // The cast requires the item layout's parent to be a LinearLayout. Each cell is half
            // the screen width plus 14; with SCREEN_W of 1080 that is 554.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHodler.vLayout.getLayoutParams();
            layoutParams.width = YouNongApplication.SCREEN_W / 2 + 14;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewHodler.vLayout.setLayoutParams(layoutParams);
            convertView.setTag(viewHodler);
        }
    }

    @Override
    protected void bindView(View convertView, final ProductInfo data, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (data == null) {
            return;
        }
        Glide.with(mContext)
                .load(data.getPic())
                .into(viewHolder.vImg);
        // Unlike BrandAdapter, the name field shows the brand and the introduction field shows the
        // product name.
        viewHolder.vName.setText(data.getBrandName());
        viewHolder.vIntroduct.setText(data.getName());
        // A tag of "无" is hidden with INVISIBLE, so it still takes up its space and the cells stay
        // aligned. Any other value makes it visible again, which a recycled cell needs.
        if ("无".equals(data.getTagName())) {
            viewHolder.vTag.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.vTag.setVisibility(View.VISIBLE);
        }
        // The text is set even when the tag is hidden.
        viewHolder.vTag.setText(data.getTagName());
        viewHolder.vPrice.setText("￥" + data.getPrice());
        // Set again on every bind, so a reused cell opens the product now bound to it.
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
        return R.layout.fragment_home_item;
    }

    /**
     * Holds a cell's child views so bindView can skip findViewById.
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
}
