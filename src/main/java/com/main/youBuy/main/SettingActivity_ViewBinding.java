/*
 * Binds SettingActivity's annotated fields to the views with matching ids under a root view.
 * Clicks on six of those views go to onViewClicked through debouncing listeners, which ignore a
 * click that follows another too closely. The one-argument constructor uses the window's decor
 * view as the root. unbind clears every bound field and listener, and it may run only once per
 * binding.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Each clicked view is kept so that unbind can remove its listener.
     */
    private View loginOutView;
    private View backView;
    private View passwordView;
    private View editInfoView;
    private View wechatView;
    private View addressView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view spans the whole window, so every id is searched for under it.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method in the error raised when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
        target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title, vIcon, vName and vWeiXinTxt get no listener, so each is found and cast in one
        // call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.password, "field 'vPwdLayput' and method 'onViewClicked'");
        target.vPwdLayput = Utils.castView(view, R.id.password, "field 'vPwdLayput'", RelativeLayout.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_info, "field 'vPerson' and method 'onViewClicked'");
        target.vPerson = Utils.castView(view, R.id.edit_info, "field 'vPerson'", RelativeLayout.class);
        editInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vIcon = Utils.findRequiredViewAsType(source, R.id.img, "field 'vIcon'", ImageView.class);
        target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wechat, "field 'vWeiXinLayout' and method 'onViewClicked'");
        target.vWeiXinLayout = Utils.castView(view, R.id.wechat, "field 'vWeiXinLayout'", RelativeLayout.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vWeiXinTxt = Utils.findRequiredViewAsType(source, R.id.weixinTxt, "field 'vWeiXinTxt'", TextView.class);
        // The address row takes clicks but has no field, so only its view is kept.
        view = Utils.findRequiredView(source, R.id.address, "method 'onViewClicked'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginOut = null;
        target.back = null;
        target.title = null;
        target.vPwdLayput = null;
        target.vPerson = null;
        target.vIcon = null;
        target.vName = null;
        target.vWeiXinLayout = null;
        target.vWeiXinTxt = null;

        // Each listener holds the activity, so removing it drops the view's reference back to the
        // screen.
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        backView.setOnClickListener(null);
        backView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
