/*
 * Shows a bottom-anchored dialog that lists reason strings through a CartificateAdapter. Tapping
 * an entry hands the string to the caller's listener and then closes the dialog. The views and the
 * adapter are built in onCreate, which Dialog runs on the first show, so setData works only after
 * show(). Event-bus registration is made in onCreate and undone in dismiss, and both happen only
 * when the runtime class carries @BindEventBus.
 */
package com.main.youBuy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.main.youBuy.R;
import com.main.youBuy.main.CartificateAdapter;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.EventBusUtils;

import java.util.List;

public class CertificateDialog extends Dialog {

    private Context mContext;
    private ImageView vClosed;
    private ListView vList;
    private List<String> reasonList;
    private CartificateAdapter adapter;
    private OnSelectedListener mListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public CertificateDialog(Context context) {
        super(context, R.style.dialog_float_up);
        this.mContext = context;
    }

    /**
     * Call only after show(): the adapter is created in onCreate and is null before then.
     */
    public void setData(List<String> data) {
        this.reasonList = data;
        adapter.setDataSource(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotation is looked up on the runtime class, so a subclass annotated with
        // @BindEventBus gets registered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.select_reason_dialog, null, false);
        vClosed = v.findViewById(R.id.closed);
        vList = v.findViewById(R.id.reasonlist);
        // Starts with no data; rows appear once setData passes a list.
        adapter = new CartificateAdapter(mContext,null);
        vList.setAdapter(adapter);
        vClosed.setOnClickListener(v1 -> {
            dismiss();
        });
        adapter.setOnSelectedListener(new CartificateAdapter.OnSelectedListener() {
            @Override
            public void setSelected(String str) {
                // With no listener set, a tap is ignored and the dialog stays open.
                if (mListener!=null){
                    mListener.setSelected(str);
                    dismiss();
                }

            }
        });
        setContentView(v);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The window is pinned to the bottom with a fixed height of 1000 pixels.
        lp.height = 1000;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Mirrors the check in onCreate, so only a registered instance is unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
        super.dismiss();
    }

    public interface OnSelectedListener {
        public void setSelected(String str);
    }
}
