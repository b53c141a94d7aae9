/*
 * Binds a list of category beans to grid cells and starts GoodsListActivity for the tapped
 * category. It passes the category's id and name under the "event_key_goodId" and
 * "event_key_goodName" extras. The list is given once in the constructor and may be null, which
 * counts as empty.
 */
package com.main.youBuy.catogery.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.catogery.entity.CatogeryBean;
import com.main.youBuy.home.GoodsListActivity;

import java.util.List;

/**
 * Category grid cell: picture and name; a tap opens the category's product list. The blank bean
 * that pads the last row has no id and ignores taps.
 */
public class CatogeryAdapter extends RecyclerView.Adapter<CatogeryAdapter.ViewHolder> {
    private Context mContext;
    private List<CatogeryBean> mList;

    public CatogeryAdapter(Context context, List<CatogeryBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.catogery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CatogeryBean bean = mList.get(position);
        // Prefers the mobile photo and falls back to pic when the mobile one is null or empty.
        String pic = TextUtils.isEmpty(bean.getMobilePhoto()) ? bean.getPic() : bean.getMobilePhoto();
        Glide.with(mContext).load(pic).into(holder.vPic);
        holder.vName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a cell without an id still draws but opens nothing.
                if (bean.getId() == null) {
                    return;
                }
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra("event_key_goodId", bean.getId());
                intent.putExtra("event_key_goodName", bean.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView vPic;
        private TextView vName;

        ViewHolder(View itemView) {
            super(itemView);
            vPic = itemView.findViewById(R.id.catogery_pic);
            vName = itemView.findViewById(R.id.catogery_name);
        }
    }
}
