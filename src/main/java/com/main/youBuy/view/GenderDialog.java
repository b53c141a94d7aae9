/*
 * Shows a bottom-sheet dialog with three gender choices and a cancel button. Each choice posts an
 * Events object keyed "gender" on the event bus, with code "0", "1" or "2", and then closes the
 * dialog. setSelected highlights a row using the same codes and needs the views that onCreate
 * creates. Event-bus registration is made in onCreate and dropped in dismiss, and both happen only
 * when the runtime class carries @BindEventBus.
 */
package com.main.youBuy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class GenderDialog extends Dialog {

    private TextView vNone;
    private TextView vMan;
    private TextView vWoman;
    private TextView vCancel;
    private Context mContext;

    public GenderDialog(Context context) {
        super(context, R.style.dialog_float_up);
        this.mContext = context;
    }

    /**
     * The views exist only after onCreate, so call this after show(). A null or empty gender is
     * ignored, and any other code leaves the colours unchanged.
     */
    public void setSelected(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return;
        }
        // The matching row gets colour c1AAE68 and the other two get c232323. For example, "1"
        // highlights vMan.
        if (gender.equals("0")) {
            vNone.setTextColor(mContext.getResources().getColor(R.color.c1AAE68));
            vMan.setTextColor(mContext.getResources().getColor(R.color.c232323));
            vWoman.setTextColor(mContext.getResources().getColor(R.color.c232323));
        } else if (gender.equals("1")) {
            vNone.setTextColor(mContext.getResources().getColor(R.color.c232323));
            vMan.setTextColor(mContext.getResources().getColor(R.color.c1AAE68));
            vWoman.setTextColor(mContext.getResources().getColor(R.color.c232323));
        } else if (gender.equals("2")) {
            vNone.setTextColor(mContext.getResources().getColor(R.color.c232323));
            vMan.setTextColor(mContext.getResources().getColor(R.color.c232323));
            vWoman.setTextColor(mContext.getResources().getColor(R.color.c1AAE68));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.select_gender, null, false);
        vNone = v.findViewById(R.id.none);
        vMan = v.findViewById(R.id.man);
        vWoman = v.findViewById(R.id.woman);
        vCancel = v.findViewById(R.id.cancel);
        vCancel.setOnClickListener(v1 -> {
            dismiss();
        });
        vNone.setOnClickListener(v1 -> {
            // The event is posted before dismiss, so subscribers hear the choice while the dialog
            // is closing.
            EventBusUtils.sendEvent(new Events<>("gender", "0"));
            dismiss();
        });
        vMan.setOnClickListener(v1 -> {
            EventBusUtils.sendEvent(new Events<>("gender", "1"));
            dismiss();
        });
        vWoman.setOnClickListener(v1 -> {
            EventBusUtils.sendEvent(new Events<>("gender", "2"));
            dismiss();
        });
        setContentView(v);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The window is pinned to the bottom with a fixed height of 800 pixels.
        lp.height = 800;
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
}
