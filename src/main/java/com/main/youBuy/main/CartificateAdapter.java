/*
 * List adapter that shows one String per row with a name and a checkbox, filled through
 * EfficientAdapter's initView, bindView and getItemLayout hooks. initView creates a ViewHolder
 * once per row view and keeps it in the view's tag; bindView then reads that tag, so initView must
 * have run on the view first. Tapping a row's checkbox reports that row's string to the listener
 * set by setOnSelectedListener.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.EfficientAdapter;

import java.util.List;

public class CartificateAdapter extends EfficientAdapter<String> {
    private Context mContext;
    private OnSelectedListener mListener;
    private LayoutInflater mInflater;

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView(View convertView, int position) {
        // A tagged view already has its holder, so reused rows skip the lookups.
        if (convertView.getTag() == null) {
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.vName = convertView.findViewById(R.id.name);
            viewHolder.vCheckBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        }
    }

    public CartificateAdapter(Context context, List<String> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected void bindView(View view, final String item, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A null item returns before anything is set, so a reused row keeps the text and listener
        // from its previous item.
        if (item == null) {
            return;
        }
        // Rows are reused, so the checkbox is reset on every bind; a check mark is not kept per
        // item and a redraw clears it.
        holder.vCheckBox.setChecked(false);
        holder.vName.setText(item);
        // The lambda captures this row's item, so rebinding a reused row replaces the listener and
        // reports the new item; with no listener set a tap only toggles the box.
        holder.vCheckBox.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.setSelected(item);
                    }
                }
        );

    }

    @Override
    protected int getItemLayout() {
        return R.layout.reason_list_item;
    }

    private class ViewHolder {
        private TextView vName;
        private CheckBox vCheckBox;
    }

    public interface OnSelectedListener {
        void setSelected(String item);
    }
}
