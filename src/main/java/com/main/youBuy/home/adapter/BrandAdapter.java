/*
 * Binds ProductInfo items to rows of the brand item layout, showing picture, name, brand name, tag
 * and price, and opens GoodPicDetailActivity for the tapped product. initView builds a holder for
 * a fresh view and stores it as the view's tag; bindView reads it back and fills it.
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
import com.main.youBuy.home.entity.ProductInfo;

import java.util.List;

public class BrandAdapter extends EfficientAdapter<ProductInfo> {
    private Context mContext;

    public BrandAdapter(Context context, List<ProductInfo> dataSource) {
        super(context, dataSource);
        mContext = context;
    }

    @Override
    protected void initView(View convertView, int position) {
        // A recycled view already carries its holder, so the lookups run once per view rather than
        // on every bind.
        if (convertView.getTag() == null) {
            ViewHolder viewHodler = new ViewHolder();
            viewHodler.vLayout = convertView.findViewById(R.id.layout);
            viewHodler.vImg = convertView.findViewById(R.id.home_img);
            viewHodler.vName = convertView.findViewById(R.id.home_name);
            viewHodler.vIntroduct = convertView.findViewById(R.id.home_introduct);
            viewHodler.vTag = convertView.findViewById(R.id.home_tag);
            viewHodler.vPrice = convertView.findViewById(R.id.home_price);
            viewHodler.vShopping = convertView.findViewById(R.id.home_shopping);
            convertView.setTag(viewHodler);
        }
    }

    @Override
    protected void bindView(View convertView, final ProductInfo data, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // A null item leaves the row unbound.
        if (data == null) {
            return;
        }
        Glide.with(mContext)
                .load(data.getPic())
                .into(viewHolder.vImg);
        viewHolder.vName.setText(data.getName());
        viewHolder.vIntroduct.setText(data.getBrandName());
        viewHolder.vTag.setText(data.getTagName());
        // The price is shown with a yuan sign in front, for example "￥12.5".
        viewHolder.vPrice.setText("￥" + data.getPrice());
        // A new listener is set on each bind, so a recycled row opens the product it currently
        // shows. The id is passed under the key "event_key_goods_detail".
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
        return R.layout.fragment_brand_item;
    }

    /**
     * Caches a row's child views; it is stored as the view's tag.
     */
    private class ViewHolder {
        private RelativeLayout vLayout;
        private ImageView vImg;
        private TextView vName;
        private TextView vIntroduct;
        private TextView vTag;
        private TextView vPrice;
        private ImageView vShopping;
    }
}
