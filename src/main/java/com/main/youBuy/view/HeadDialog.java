/*
 * Shows a bottom-sheet picker that posts an Events object keyed "headimg" on the event bus and
 * then closes. The take_photo_txt row posts "0" and the photo_album_txt row posts "1"; cancel only
 * closes the dialog.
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
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;

public class HeadDialog extends Dialog {

    private Context mContext;
    private TextView take_photo_txt,photo_album_txt,cancel;

    public HeadDialog(Context context) {
        super(context, R.style.dialog_float_up);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            // Registers only when the runtime class carries @BindEventBus, matching the unregister
            // in dismiss.
            EventBusUtils.register(this);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.select_head, null, false);
        take_photo_txt = v.findViewById(R.id.take_photo_txt);
        photo_album_txt = v.findViewById(R.id.photo_album_txt);
        cancel = v.findViewById(R.id.cancel);
        cancel.setOnClickListener(v1 -> {
            dismiss();
        });
        take_photo_txt.setOnClickListener(v1 -> {
            // The code is posted before dismiss, so subscribers receive it while the dialog is
            // closing.
            EventBusUtils.sendEvent(new Events<>("headimg", "0"));
            dismiss();
        });
        photo_album_txt.setOnClickListener(v1 -> {
            EventBusUtils.sendEvent(new Events<>("headimg", "1"));
            dismiss();
        });
        setContentView(v);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The window is pinned to the bottom with a fixed height of 700 pixels.
        lp.height = 700;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            // Uses the same annotation check as onCreate, so only a registered instance is
            // unregistered.
            EventBusUtils.unregister(this);
        }
        super.dismiss();
    }
}
