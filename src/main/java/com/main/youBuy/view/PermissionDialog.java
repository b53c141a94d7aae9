/*
 * Shows the privacy consent with links to two PrivacyActivity pages and with agree and refuse
 * buttons. Agreeing saves "1" through BusinessSPUtil.setPermission, which getPermission returns
 * afterwards; refusing closes the dialog and finishes the hosting activity.
 */
package com.main.youBuy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.main.youBuy.R;
import com.main.youBuy.main.PrivacyActivity;
import com.main.youBuy.util.BusinessSPUtil;

/**
 * Asked once, on the first launch: agreeing stores the consent, refusing leaves the app.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;

    public PermissionDialog(Activity activity) {
        super(activity, R.style.dialog_float_up);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        // Back presses and outside taps cannot close it, so it ends only through agree or refuse.
        setCancelable(false);
        findViewById(R.id.permission_law).setOnClickListener(this);
        findViewById(R.id.permission_zhu).setOnClickListener(this);
        findViewById(R.id.permission_refuse).setOnClickListener(this);
        findViewById(R.id.permission_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.permission_law:
                // Opens the page with the title extra "1" over the dialog; the dialog stays
                // showing for when the user returns.
                mActivity.startActivity(new Intent(mActivity, PrivacyActivity.class).putExtra("title", "1"));
                break;
            case R.id.permission_zhu:
                // Opens the same page with the title extra "2".
                mActivity.startActivity(new Intent(mActivity, PrivacyActivity.class).putExtra("title", "2"));
                break;
            case R.id.permission_agree:
                BusinessSPUtil.getInstance(mActivity).setPermission("1");
                dismiss();
                break;
            case R.id.permission_refuse:
                // Dismissed before the activity finishes, so the dialog window is not left
                // attached to a closing activity.
                dismiss();
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
