/*
 * Connects MyOrderActivity's back button and title views and sends the back button's clicks to
 * onViewClicked; unbind reverses both.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewLeftBtn;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The activity form uses the window's decor view as the search root, so it must run after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'vLeft' and method 'onViewClicked'");
    target.vLeft = Utils.castView(view, R.id.leftBtn, "field 'vLeft'", ImageButton.class);
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it only gets a typed lookup and no stored view.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so that repeat calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeft = null;
    target.vTitle = null;

    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
  }
}
