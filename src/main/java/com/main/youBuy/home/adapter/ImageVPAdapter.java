/*
 * Feeds a ViewPager of advert banners, building one rounded, center-cropped ImageView page per
 * AdvertBean. The list is repeated many times so paging feels endless, and each page index is
 * folded back into the list. Each page gets a click listener that reads the advert's urlType and
 * opens one of three screens. setImageUrlListData must supply a list before pages are built. With
 * no list the count is 0, so the pager asks for no pages.
 */
package com.main.youBuy.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.main.youBuy.base.UrlActivity;
import com.main.youBuy.home.GoodPicDetailActivity;
import com.main.youBuy.home.GoodsListActivity;
import com.main.youBuy.home.entity.AdvertBean;
import com.main.youBuy.view.RoundTransform;

import java.util.List;

public class ImageVPAdapter extends PagerAdapter {

    private List<AdvertBean> mUrlList;
    private int mCurPosition;
    private Context mContext;

    public ImageVPAdapter(Context context) {
        this.mContext = context;
    }

    public void setImageUrlListData(List<AdvertBean> urlList) {
        mUrlList = urlList;
    }

    @Override
    public int getCount() {
        if (mUrlList != null) {
            // A single advert gives one page so it cannot be swiped. A longer list is repeated 100
            // times, e.g. 4 adverts give 400 pages. An empty list gives 0 × 100 = 0 pages.
            return mUrlList.size() == 1 ? 1 : mUrlList.size() * 100;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView that instantiateItem returns, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added, because the page object is the
        // view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Reduces the virtual index to a real advert, e.g. with 4 adverts page 9 shows advert 9 %
        // 4 = 1.
        position %= mUrlList.size();
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The picture is center-cropped, then passed through RoundTransform with 10 before Glide
        // puts it in the view.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        requestOptions = requestOptions.transform(new RoundTransform(10));
        Glide.with(mContext).load(mUrlList.get(position).getPic())
                .apply(requestOptions).into(imageView);
        // Uses the already reduced position, so the click handler gets the same advert whose
        // picture was loaded.
        AdvertBean modelContent = mUrlList.get(position % mUrlList.size());
        setFloorForwardClickEvent(container.getContext(), imageView, modelContent);
        container.addView(imageView);
        return imageView;
    }

    public void setSelectPosition(int position) {
        // Keeps the position within the list range. An empty list makes the modulo divide by zero,
        // and a null list throws before that.
        this.mCurPosition = position % mUrlList.size();
    }

    public void setFloorForwardClickEvent(final Context context, final View view, final AdvertBean modelContent) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without an advert or with an empty URL, even for types 1 and 2,
                // which pass the id rather than the URL. A urlType other than "0", "1" or "2" also
                // does nothing.
                if (modelContent != null && !TextUtils.isEmpty(modelContent.getUrl())) {
                    if (modelContent.getUrlType().equals("0")) {//外部链接
                        // Type "0" opens UrlActivity and passes the advert's URL and name as the
                        // "url" and "name" extras.
                        Intent intent = new Intent(mContext, UrlActivity.class);
                        intent.putExtra("url", modelContent.getUrl());
                        intent.putExtra("name", modelContent.getName());
                        mContext.startActivity(intent);
                    } else if (modelContent.getUrlType().equals("1")){//商品列表
                        // Type "1" opens the goods list and passes the advert id and name under
                        // the list's event keys.
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("event_key_goodId",modelContent.getId());
                        intent.putExtra("event_key_goodName",modelContent.getName());
                        context.startActivity(intent);
                    } else if(modelContent.getUrlType().equals("2")){//商品详情
                        String goodsId = modelContent.getId();
                        // Type "2" opens the goods detail screen with the advert id under
                        // "event_key_goods_detail", the same key RecommandAdapter uses.
                        Intent intentDetail = new Intent(mContext, GoodPicDetailActivity.class);
                        intentDetail.putExtra("event_key_goods_detail", goodsId);
                        mContext.startActivity(intentDetail);
                    }
                }
            }
        });
    }
}
