/*
 * Shows each ReturnMoneyBean as a row with its name and a checkbox, and reports the name to a
 * listener when the checkbox is tapped. initView builds a holder of the row's two views and keeps
 * it in the view's tag, and bindView reads that tag back to fill the row. The base
 * EfficientAdapter supplies the row layout from getItemLayout and calls these hooks.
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

public class ReasonAdapter extends EfficientAdapter<ReturnMoneyBean> {

    private Context mContext;
    private LayoutInflater mInflater;
    private OnSelectedListener mListener;

    /**
     * Receives the name of the row whose checkbox was tapped.
     */
    public interface OnSelectedListener {
        public void setSelected(String name);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public ReasonAdapter(Context context, List<ReturnMoneyBean> list) {
        super(context, list);
        this.mContext = context;

    }


    @Override
    protected void initView(View view, int position) {
        // Only a newly made row view has no tag, so reused rows skip the lookups and keep their
        // first holder.
        if (view.getTag() == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.vName = view.findViewById(R.id.name);
            viewHolder.vCheckBox = view.findViewById(R.id.checkbox);
            view.setTag(viewHolder);
        }
    }

    @Override
    protected void bindView(View view, ReturnMoneyBean data, int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (data == null) {
            return;
        }
        // Every bind starts unchecked, so a reused row never shows the check of the item it held
        // before.
        viewHolder.vCheckBox.setChecked(false);
        viewHolder.vName.setText(data.getName());
        // The name is reported on every tap, whether the tap checks or unchecks the box, and
        // nothing is reported while no listener is set.
        viewHolder.vCheckBox.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setSelected(data.getName());
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.reason_list_item;
    }

    private class ViewHolder {
        private TextView vName;   // 原因

        private CheckBox vCheckBox;  // 选择
    }
}
