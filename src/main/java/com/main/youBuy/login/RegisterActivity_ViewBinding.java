/*
 * Connects RegisterActivity's annotated fields and its click handler to the layout with
 * ButterKnife. The constructor looks up each view by id, assigns it to the activity's field, and
 * gives each clickable view a debouncing listener that calls onViewClicked. It keeps each clicked
 * view so that unbind can detach the listeners and clear the activity's fields, which can happen
 * only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View codeNumClick;
  private View seePwdClick;
  private View seePwdNoClick;
  private View closeImgClick;
  private View loginBtnClick;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.vTel = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'vTel'", EditText.class);
    target.vCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'vCode'", EditText.class);
    target.vNewPwd = Utils.findRequiredViewAsType(source, R.id.psd_edt, "field 'vNewPwd'", EditText.class);
    // code_num serves both as the vCodeTxt field and as a click source, so it is fetched once and
    // cast. All five listeners route to the same onViewClicked, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.code_num, "field 'vCodeTxt' and method 'onViewClicked'");
    target.vCodeTxt = Utils.castView(view, R.id.code_num, "field 'vCodeTxt'", TextView.class);
    codeNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_pwd, "field 'vSee' and method 'onViewClicked'");
    target.vSee = Utils.castView(view, R.id.see_pwd, "field 'vSee'", ImageView.class);
    seePwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_pwd_no, "field 'vSeeNo' and method 'onViewClicked'");
    target.vSeeNo = Utils.castView(view, R.id.see_pwd_no, "field 'vSeeNo'", ImageView.class);
    seePwdNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "field 'vColse' and method 'onViewClicked'");
    target.vColse = Utils.castView(view, R.id.close_img, "field 'vColse'", ImageView.class);
    closeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_btn is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTel = null;
    target.vCode = null;
    target.vNewPwd = null;
    target.vCodeTxt = null;
    target.vSee = null;
    target.vSeeNo = null;
    target.vColse = null;

    // The listeners are removed so these views no longer call back into the activity.
    codeNumClick.setOnClickListener(null);
    codeNumClick = null;
    seePwdClick.setOnClickListener(null);
    seePwdClick = null;
    seePwdNoClick.setOnClickListener(null);
    seePwdNoClick = null;
    closeImgClick.setOnClickListener(null);
    closeImgClick = null;
    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
  }
}
