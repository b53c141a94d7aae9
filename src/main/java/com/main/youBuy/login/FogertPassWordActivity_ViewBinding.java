/*
 * Binds the reset screen's views to FogertPassWordActivity: it finds each view by id, stores it in
 * the activity's fields and attaches debouncing click listeners that all call onViewClicked. The
 * five clickable views are also kept here so unbind can detach their listeners and clear every
 * field. The constructor must run after the activity's layout is in place, and unbind may run only
 * once.
 */
package com.main.youBuy.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class FogertPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private FogertPassWordActivity target;

    private View view2131230854;
    private View view2131231043;
    private View view2131230850;
    private View view2131231228;
    private View view2131231229;

    public FogertPassWordActivity_ViewBinding(FogertPassWordActivity target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public FogertPassWordActivity_ViewBinding(final FogertPassWordActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is absent or the view has another type; the
        // quoted text names the field in that message.
        target.vTel = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'vTel'", EditText.class);
        target.vCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'vCode'", EditText.class);
        target.vNewPwd = Utils.findRequiredViewAsType(source, R.id.psd_edt, "field 'vNewPwd'", EditText.class);
        // A view that is both a field and a click target is found once, cast for the field and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.code_num, "field 'vCodeTxt' and method 'onViewClicked'");
        target.vCodeTxt = Utils.castView(view, R.id.code_num, "field 'vCodeTxt'", TextView.class);
        view2131230854 = view;
        // The debouncing listener drops a further click delivered in quick succession before
        // calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_pwd, "field 'vSee' and method 'onViewClicked'");
        target.vSee = Utils.castView(view, R.id.see_pwd, "field 'vSee'", ImageView.class);
        view2131231228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_pwd_no, "field 'vSeeNo' and method 'onViewClicked'");
        target.vSeeNo = Utils.castView(view, R.id.see_pwd_no, "field 'vSeeNo'", ImageView.class);
        view2131231229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_img, "field 'vColse' and method 'onViewClicked'");
        target.vColse = Utils.castView(view, R.id.close_img, "field 'vColse'", ImageView.class);
        view2131230850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button has no field in the activity, only a listener.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        view2131231043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FogertPassWordActivity target = this.target;
        // A second unbind throws here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTel = null;
        target.vCode = null;
        target.vNewPwd = null;
        target.vCodeTxt = null;
        target.vSee = null;
        target.vSeeNo = null;
        target.vColse = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        view2131230854.setOnClickListener(null);
        view2131230854 = null;
        view2131231228.setOnClickListener(null);
        view2131231228 = null;
        view2131231229.setOnClickListener(null);
        view2131231229 = null;
        view2131230850.setOnClickListener(null);
        view2131230850 = null;
        view2131231043.setOnClickListener(null);
        view2131231043 = null;
    }
}
