/*
 * Shows banner images in a Gallery-style widget, one ImageView per cell, with Glide loading each
 * picture from a URL. The caller sets two independent values, the item count and the URL list. The
 * count decides whether the adapter reports one cell or an effectively endless run. getView folds
 * any position back into the URL list and falls back to a grey color when there is no list or the
 * URL is blank.
 */
package com.main.youBuy.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private final Context mContext;
    private int mNum;
    private List<String> mUrlList;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public void setItemNum(int num) {
        mNum = num;
    }

    public void setImageUrlList(List<String> urlList) {
        mUrlList = urlList;
    }

    @Override
    public int getCount() {

        // A count above 1 reports Integer.MAX_VALUE cells so scrolling never reaches an end; a
        // count of 0 or 1 reports exactly one cell.
        return mNum > 1 ? Integer.MAX_VALUE: 1;
    }

    @Override
    public Object getItem(int position) {

        return mUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ImageView(mContext);
        }
        if (mUrlList == null || mUrlList.isEmpty()) {
            ((ImageView) convertView).setImageResource(R.color.home_good_grey);
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Maps the huge virtual position onto the list, e.g. with 3 URLs position 7 becomes 7
            // % 3 = 1, the second URL.
            position %= mUrlList.size();
            ImageView view = ((ImageView)convertView);
            String url = mUrlList.get(position);
            // A URL that is empty or only whitespace shows the grey color instead of starting a
            // Glide load.
            if (!TextUtils.isEmpty(url.trim())){
                Glide.with(mContext).load(url).into(view);
            } else {
                view.setImageResource(R.color.home_good_grey);
            }

        }

        // Applied on every call, new or recycled, so each cell fills the widget and stretches its
        // image.
        convertView.setLayoutParams(new Gallery.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_XY);
        return convertView;
    }
}
