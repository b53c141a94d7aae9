/*
 * Attaches WeiXinCodeActivity's fields and click handler to its layout with ButterKnife. Each
 * required view is looked up by id under the given root and assigned, and login_weixin and
 * code_num get debouncing listeners that call onViewClicked. unbind is allowed once; it detaches
 * both listeners and clears the fields.
 */
package com.main.youBuy.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class WeiXinCodeActivity_ViewBinding implements Unbinder {
  private WeiXinCodeActivity target;

  private View loginWeixinClick;
  private View codeNumClick;

  /**
   * Searches the whole window through its decor view.
   */
  public WeiXinCodeActivity_ViewBinding(WeiXinCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiXinCodeActivity_ViewBinding(final WeiXinCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.psd_edt, "field 'codeEdt'", EditText.class);
    // The login button is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_weixin, "field 'loginBtn'", Button.class);
    loginWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_num, "field 'vCode' and method 'onViewClicked'");
    target.vCode = Utils.castView(view, R.id.code_num, "field 'vCode'", TextView.class);
    codeNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiXinCodeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.loginBtn = null;
    target.vCode = null;

    // Detaching the listeners stops these views from calling back into the activity.
    loginWeixinClick.setOnClickListener(null);
    loginWeixinClick = null;
    codeNumClick.setOnClickListener(null);
    codeNumClick = null;
  }
}
