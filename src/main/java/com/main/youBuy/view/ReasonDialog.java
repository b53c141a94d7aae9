/*
 * Shows a list of reasons in a dialog anchored to the bottom of the screen and hands the tapped
 * reason's text to a listener set by the caller. onCreate builds the view and the ReasonAdapter.
 * setData therefore works only after the dialog has been created. A tap in the adapter reaches
 * mListener, which then closes the dialog. When the runtime class carries the BindEventBus
 * annotation, the dialog registers with the event bus in onCreate and unregisters in dismiss.
 */
package com.main.youBuy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.main.youBuy.R;
import com.main.youBuy.main.ReasonAdapter;
import com.main.youBuy.main.ReturnMoneyBean;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.EventBusUtils;

import java.util.List;

public class ReasonDialog extends Dialog {

    private Context mContext;
    private ImageView vClosed;
    private List<ReturnMoneyBean> reasonList;
    private ListView vList;
    private ReasonAdapter adapter;
    private OnSelectedListener mListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public ReasonDialog(Context context) {
        super(context, R.style.dialog_float_up);
        mContext = context;
    }
    /**
     * Passes the list to the adapter built in onCreate, so this must be called after the dialog is
     * created. reasonList holds the same list reference.
     */
    public void setData(List<ReturnMoneyBean> beans) {
        reasonList = beans;
        adapter.setDataSource(beans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration depends on the annotation of the runtime class. dismiss checks the same
        // annotation to unregister, which keeps the two calls paired.
        boolean isBind = this.getClass().isAnnotationPresent(BindEventBus.class);
        if (isBind) {
            EventBusUtils.register(this);
        }
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.select_reason_dialog, null, false);
        vClosed = view.findViewById(R.id.closed);
        vList = view.findViewById(R.id.reasonlist);
        adapter = new ReasonAdapter(mContext,null);
        vList.setAdapter(adapter);
        vClosed.setOnClickListener(view1 -> {
            dismiss();
        });
        // If no listener is set, a tap does nothing and the dialog stays open.
        adapter.setOnSelectedListener(new ReasonAdapter.OnSelectedListener() {
            @Override
            public void setSelected(String content) {
                if (mListener != null) {
                    mListener.setSelected(content);
                    dismiss();
                }
            }
        });
        this.setContentView(view);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = 1000;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        boolean isBind = this.getClass().isAnnotationPresent(BindEventBus.class);
        if (isBind) {
            EventBusUtils.unregister(this);
        }
        super.dismiss();
    }

    public interface OnSelectedListener {
        void setSelected(String content);
    }
}
