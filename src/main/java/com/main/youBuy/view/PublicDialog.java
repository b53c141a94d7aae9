package com.main.youBuy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.main.youBuy.R;

/**
 * Centred dialog with a message, an optional title and two buttons: the left one shows leftText and
 * the right one rightText. The callers put the action on the right button: without a title it runs
 * the listener set by setCancelBtnClicklistener, with a title the one set by setOkBtnClicklistener.
 * The listeners dismiss the dialog themselves.
 */
public class PublicDialog extends Dialog {

    private String mTitle;
    private String mContent;
    private String mLeftText;
    private String mRightText;
    private boolean isPhone;
    private boolean hasTitle;

    private View.OnClickListener mOkListener;
    private View.OnClickListener mCancelListener;

    public PublicDialog(Context context, String content, String leftText, String rightText) {
        super(context, R.style.DialogStyle);
        this.mContent = content;
        this.mLeftText = leftText;
        this.mRightText = rightText;
    }

    /**
     * The flag shows the content as a phone number (larger text).
     */
    public PublicDialog(Context context, String content, String leftText, String rightText, boolean isPhone) {
        this(context, content, leftText, rightText);
        this.isPhone = isPhone;
    }

    public PublicDialog(Context context, String title, String content, String leftText, String rightText) {
        this(context, content, leftText, rightText);
        this.mTitle = title;
        this.hasTitle = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_public);
        setCanceledOnTouchOutside(true);
        TextView vTitle = findViewById(R.id.dialog_title);
        TextView vContent = findViewById(R.id.dialog_content);
        TextView vLeft = findViewById(R.id.dialog_left);
        TextView vRight = findViewById(R.id.dialog_right);
        if (hasTitle && !TextUtils.isEmpty(mTitle)) {
            vTitle.setText(mTitle);
            vTitle.setVisibility(View.VISIBLE);
        }
        vContent.setText(mContent);
        if (isPhone) {
            vContent.setTextSize(22);
        }
        vLeft.setText(mLeftText);
        vRight.setText(mRightText);
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = hasTitle ? mCancelListener : mOkListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = hasTitle ? mOkListener : mCancelListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setOkBtnClicklistener(View.OnClickListener listener) {
        this.mOkListener = listener;
    }

    public void setCancelBtnClicklistener(View.OnClickListener listener) {
        this.mCancelListener = listener;
    }
}
