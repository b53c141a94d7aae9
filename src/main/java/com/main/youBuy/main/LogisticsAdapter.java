/*
 * Renders FastInfo tracking entries using the order_logistics_item layout. initView puts a
 * ViewHolder into a view's tag the first time that view is seen, and bindView reads it back.
 * initView must therefore have run on a view before bindView does. The top row gets dark text and
 * the point icon, while every later row gets grey text and the grey marker.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.EfficientAdapter;

import java.util.List;

public class LogisticsAdapter extends EfficientAdapter<FastInfo> {

    private Context mContext;

    public LogisticsAdapter (Context context, List<FastInfo> dataSource) {
        super(context, dataSource);
        mContext = context;
    }

    @Override
    protected void initView (View view, int position) {
        // A tag means an earlier call already set this view up, so reused rows skip the
        // findViewById lookups.
        if (view.getTag() == null){
            ViewHolder holder = new ViewHolder();
            holder.vTime = view.findViewById(R.id.time);
            holder.vStatus = view.findViewById(R.id.status);
            holder.vContent = view.findViewById(R.id.content);
            holder.vPoint = view.findViewById(R.id.adress_icon);
            holder.grey = view.findViewById(R.id.adress_grey);
            view.setTag(holder);
        }
    }

    @Override
    protected void bindView (View view, FastInfo data, int position) {
        ViewHolder holder = (ViewHolder)view.getTag();
        // A null entry returns early and leaves the row showing whatever a reused view last held.
        if (data == null) {
            return;
        }
        // Colours and icons are set in both branches because views are reused; setting them only
        // for row 0 would let a reused first-row view keep its dark styling at later positions.
        if (position == 0) {
            holder.vTime.setTextColor(mContext.getResources().getColor(R.color.c222222));
            holder.vStatus.setTextColor(mContext.getResources().getColor(R.color.c222222));
            holder.vContent.setTextColor(mContext.getResources().getColor(R.color.c222222));
            holder.vPoint.setVisibility(View.VISIBLE);
            holder.grey.setVisibility(View.GONE);
        }else {
            holder.vTime.setTextColor(mContext.getResources().getColor(R.color.c909090));
            holder.vStatus.setTextColor(mContext.getResources().getColor(R.color.c848484));
            holder.vContent.setTextColor(mContext.getResources().getColor(R.color.c848484));
            holder.vPoint.setVisibility(View.GONE);
            holder.grey.setVisibility(View.VISIBLE);
        }

        holder.vTime.setText(data.getTime());
        holder.vStatus.setText(data.getStatus());
        holder.vContent.setText(data.getContext());
    }

    @Override
    protected int getItemLayout () {
        return R.layout.order_logistics_item;
    }

    private class ViewHolder {
        private TextView vTime;
        private TextView vStatus;
        private TextView vContent;
        private ImageView vPoint;
        private ImageView grey;
    }
}
