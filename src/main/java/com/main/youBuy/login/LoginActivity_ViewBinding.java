/*
 * Connects LoginActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id in the given root view, casts it into the activity's field, and
 * attaches a debouncing listener that forwards taps to onViewClicked. References to the clickable
 * views are kept so that unbind can detach their listeners and clear the activity's fields. unbind
 * may run only once.
 */
package com.main.youBuy.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; after that it is null, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * One reference per clickable id, kept only so that unbind can remove its listener.
   */
  private View closeImgView;
  private View loginBtnView;
  private View seePwdView;
  private View seePwdNoView;
  /**
   * forget_pwd, pwd, zhu and law have no field on the activity, so these references are the only
   * handles to them.
   */
  private View forgetPwdView;
  private View pwdView;
  private View zhuView;
  private View lawView;

  /**
   * Convenience form that searches the activity's whole decor view.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener ignores a tap that comes while another is still being handled, then
    // forwards to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields and the container are only assigned, with no listener, because they are not
    // in the click list.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.psdEdt = Utils.findRequiredViewAsType(source, R.id.psd_edt, "field 'psdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.see_pwd, "field 'vSee' and method 'onViewClicked'");
    target.vSee = Utils.castView(view, R.id.see_pwd, "field 'vSee'", ImageView.class);
    seePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_pwd_no, "field 'vSeeNo' and method 'onViewClicked'");
    target.vSeeNo = Utils.castView(view, R.id.see_pwd_no, "field 'vSeeNo'", ImageView.class);
    seePwdNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids that exist only for clicks are looked up but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd, "method 'onViewClicked'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhu, "method 'onViewClicked'");
    zhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.law, "method 'onViewClicked'");
    lawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first means any later call fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views alive.
    target.closeImg = null;
    target.phoneEdt = null;
    target.psdEdt = null;
    target.loginBtn = null;
    target.contentView = null;
    target.vSee = null;
    target.vSeeNo = null;

    // Detaching each listener drops the views' references to the activity through the anonymous
    // listeners.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    seePwdView.setOnClickListener(null);
    seePwdView = null;
    seePwdNoView.setOnClickListener(null);
    seePwdNoView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    zhuView.setOnClickListener(null);
    zhuView = null;
    lawView.setOnClickListener(null);
    lawView = null;
  }
}
