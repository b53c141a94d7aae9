/*
 * Connects PhoneLoginActivity's annotated fields and click handler to the views in its layout.
 * Each required id is looked up under the root view and cast into its field, and each clickable
 * view gets a debouncing listener that calls onViewClicked. The clickable views are kept so that
 * unbind can remove their listeners and null the activity's fields. unbind works only once.
 */
package com.main.youBuy.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private PhoneLoginActivity target;

  /**
   * Kept only so that unbind can detach each view's click listener.
   */
  private View closeImgView;
  private View loginBtnView;
  private View weixinView;
  private View codeNumView;
  private View registView;
  private View pwdView;
  private View zhuView;
  private View lawView;

  /**
   * Convenience form that searches the activity's decor view.
   */
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // Taps are debounced and then routed to the shared handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    // psd_edt is bound to codeEdt, so the same layout id holds the SMS code here.
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.psd_edt, "field 'codeEdt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.weixin, "field 'vWeiXin' and method 'onViewClicked'");
    target.vWeiXin = Utils.castView(view, R.id.weixin, "field 'vWeiXin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code button is both a field and a click target, because the countdown Handler updates
    // its label and clickability.
    view = Utils.findRequiredView(source, R.id.code_num, "field 'vCode' and method 'onViewClicked'");
    target.vCode = Utils.castView(view, R.id.code_num, "field 'vCode'", TextView.class);
    codeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // regist, pwd, zhu and law are click-only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.regist, "method 'onViewClicked'");
    registView = view;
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
    PhoneLoginActivity target = this.target;
    // target is cleared before anything else, so a second call fails here rather than on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views.
    target.closeImg = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.loginBtn = null;
    target.contentView = null;
    target.vWeiXin = null;
    target.vCode = null;

    // Removing the listeners drops the views' references back to the activity.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    codeNumView.setOnClickListener(null);
    codeNumView = null;
    registView.setOnClickListener(null);
    registView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    zhuView.setOnClickListener(null);
    zhuView = null;
    lawView.setOnClickListener(null);
    lawView = null;
  }
}
