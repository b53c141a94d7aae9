/*
 * Connects MyReturnSaleActivity's back button and title to its views and gives it a way to let go
 * of them. A constructor looks up the leftBtn and title views, stores them in the activity's vLeft
 * and vTitle fields, and routes back-button clicks to onViewClicked. unbind reverses this and may
 * be called only once.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class MyReturnSaleActivity_ViewBinding implements Unbinder {
  private MyReturnSaleActivity target;

  /**
   * Keeps the back-button view so unbind can detach its click listener after the target reference
   * has been cleared.
   */
  private View leftBtnView;

  /**
   * With no source view given, lookups run against the window's decor view, which holds the whole
   * content hierarchy.
   */
  public MyReturnSaleActivity_ViewBinding(MyReturnSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReturnSaleActivity_ViewBinding(final MyReturnSaleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'vLeft' and method 'onViewClicked'");
    target.vLeft = Utils.castView(view, R.id.leftBtn, "field 'vLeft'", ImageButton.class);
    leftBtnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier click is still
    // being handled, so onViewClicked is not fired twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReturnSaleActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeft = null;
    target.vTitle = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
