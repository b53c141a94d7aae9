/*
 * Binds PmsProduct items to the home item layout. Each item shows either a category image or a
 * product card, depending on isCatogeryType. initView sizes both parts once per fresh view and
 * stores the holder as the view's tag; bindView picks which part is visible and loads both images.
 * No click listener is set here.
 */
package com.main.youBuy.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.EfficientAdapter;
import com.main.youBuy.home.entity.PmsProduct;

import java.util.List;

public class HomeAdapter extends EfficientAdapter<PmsProduct> {
    private Context mContext;

    public HomeAdapter(Context context, List<PmsProduct> dataSource) {
        super(context, dataSource);
        mContext = context;
    }

    @Override
    protected void initView(View convertView, int position) {
        // Runs only for a view without a holder, so the size is computed once per view.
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
            viewHodler.vCatogery = convertView.findViewById(R.id.catogery_img);
            // The product card is half the screen width plus 14.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHodler.vLayout.getLayoutParams();
            layoutParams.width = YouNongApplication.SCREEN_W / 2 + 14;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewHodler.vLayout.setLayoutParams(layoutParams);
            // The category image is as wide as the card and 190 taller than it is wide. For
            // example, with SCREEN_W 1080, the width is 554 and the height is 744.
            LinearLayout.LayoutParams catogeryLayoutParams = (LinearLayout.LayoutParams) viewHodler.vCatogery.getLayoutParams();
            catogeryLayoutParams.width = YouNongApplication.SCREEN_W / 2 + 14;
            catogeryLayoutParams.height = catogeryLayoutParams.width + 190;
            viewHodler.vCatogery.setLayoutParams(catogeryLayoutParams);
            convertView.setTag(viewHodler);
        }
    }

    @Override
    protected void bindView(View convertView, PmsProduct data, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (data == null) {
            return;
        }
        // Each bind sets both visibilities, because a recycled view may last have shown the other
        // kind of item.
        if (data.isCatogeryType()) {
            viewHolder.vCatogery.setVisibility(View.VISIBLE);
            viewHolder.vLayout.setVisibility(View.GONE);
        } else {
            viewHolder.vCatogery.setVisibility(View.GONE);
            viewHolder.vLayout.setVisibility(View.VISIBLE);
        }
        // The product fields are filled even for a category item, whose card is hidden.
        Glide.with(mContext)
                .load(data.getPic())
                .into(viewHolder.vImg);
        viewHolder.vName.setText(data.getBrandName());
        viewHolder.vIntroduct.setText(data.getName());
        // A tag of "无" is made INVISIBLE, which keeps its space, and any other value makes it
        // visible again.
        if ("无".equals(data.getTagName())) {
            viewHolder.vTag.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.vTag.setVisibility(View.VISIBLE);
        }
        viewHolder.vTag.setText(data.getTagName());
        viewHolder.vPrice.setText("￥" + data.getPrice());
        // The category picture is loaded for every item, including those whose category image is
        // GONE.
        Glide.with(mContext)
                .load(data.getCatogeryPic())
                .into(viewHolder.vCatogery);

    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_home_item;
    }

    /**
     * Holds a view's children; the category image sits beside the card, and only one of the two is
     * shown.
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
        private ImageView vCatogery;
    }
}
