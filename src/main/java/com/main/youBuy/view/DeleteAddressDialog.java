/*
 * Shows a centred confirm/cancel dialog. Its message and two button labels are kept in fields and
 * copied into the TextViews each time show() runs. A click closes the dialog first and then tells
 * the caller's OnClickListener which button was pressed.
 */
package com.main.youBuy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.main.youBuy.R;

public class DeleteAddressDialog extends Dialog implements View.OnClickListener {

    private TextView vMessage;
    private TextView vConfirm;
    private TextView vCancel;

    private Context mContext;
    private String mMessage;
    private String mConfirm;
    private String mCancel;

    public interface OnClickListener {
        void onConfirm();
        void onCancel();
    }

    private OnClickListener mOnClickListener;

    /**
     * This constructor leaves the context, texts and listener unset, so set them through the
     * setters before calling show().
     */
    public DeleteAddressDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public DeleteAddressDialog(Context context, String message, String confirm, String cancel, OnClickListener listener) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mMessage = message;
        this.mConfirm = confirm;
        this.mCancel = cancel;
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_address);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        init();
    }

    /**
     * Runs from onCreate, which Dialog performs on the first show, before the overriding show()
     * writes the texts.
     */
    private void init() {
        vMessage = findViewById(R.id.message);
        vConfirm = findViewById(R.id.confirm);
        vCancel = findViewById(R.id.cancel);
        setMessage(mMessage);
        setConfirm(mConfirm);
        setCancel(mCancel);
        vConfirm.setOnClickListener(this);
        vCancel.setOnClickListener(this);
    }

    /**
     * Only stores the text; the view picks it up on the next call to show().
     */
    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setConfirm(String confirm) {
        this.mConfirm = confirm;
    }

    public void setCancel(String cancel) {
        this.mCancel = cancel;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void show() {
        // super.show() must come first. The views are looked up in onCreate, which it triggers on
        // the first show, so they are null before that.
        super.show();
        vMessage.setText(mMessage);
        vConfirm.setText(mConfirm);
        vCancel.setText(mCancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The dialog is dismissed before the callback, so anything the listener opens
                // appears after this dialog has closed.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel();
                }
                break;
            case R.id.confirm:
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirm();
                }
                break;
        }
    }
}
