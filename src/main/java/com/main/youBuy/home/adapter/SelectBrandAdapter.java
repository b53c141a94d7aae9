/*
 * Lists brand or category names in select_brand_item rows and colors the selected row. The
 * selected row is the one whose index equals mPos. Callers move the selection with setPos. mPos
 * starts at 0, so the first row shows as selected until setPos is called.
 */
package com.main.youBuy.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.EfficientAdapter;
import com.main.youBuy.home.entity.BrandInfo;

import java.util.List;

public class SelectBrandAdapter extends EfficientAdapter<BrandInfo> {

    private Context mContext;
    /**
     * Index of the highlighted row. It is compared against each bound index, not against
     * BrandInfo's own selection flag.
     */
    private int mPos;

    public SelectBrandAdapter(Context context,
                              List<BrandInfo> list) {
        super(context, list);
        mContext = context;
    }

    public void setPos(int pos){
        this.mPos = pos;
    }
    @Override
    protected void initView(View contentView, int index) {
        if (contentView.getTag() == null) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.vName = contentView.findViewById(R.id.name);

            contentView.setTag(viewHolder);
        }
    }

    @Override
    protected void bindView(View contentView, BrandInfo data, int index) {
        ViewHolder holder = (ViewHolder) contentView.getTag();
        if (data == null) {
            return;
        }
        holder.vName.setText(data.getCategoryName());
        // Both branches set a color, because a recycled view would otherwise keep the highlight
        // from the row it showed before.
        if (mPos == index) {
            holder.vName.setTextColor(mContext.getResources().getColor(R.color.c1AAE68));
        } else {
            holder.vName.setTextColor(mContext.getResources().getColor(R.color.c666666));
        }
    }

    private class ViewHolder {
        private TextView vName;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.select_brand_item;
    }

}
