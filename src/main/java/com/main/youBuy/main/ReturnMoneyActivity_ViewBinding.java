/*
 * Connects ReturnMoneyActivity's view fields to the views in its layout and sends clicks on the
 * back button, the reason label and the submit button to the activity's single onViewClicked
 * handler. The constructor looks up each view by id under a root view, casts it to the field's
 * type and assigns it. unbind later clears those fields and detaches the three click listeners. It
 * can run only once per binding.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class ReturnMoneyActivity_ViewBinding implements Unbinder {
  private ReturnMoneyActivity target;

  /**
   * Holds the same view as target.back so that unbind can still detach its listener after the
   * activity field is cleared.
   */
  private View leftBtnView;

  private View reasonView;

  private View submitView;

  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneyActivity_ViewBinding(final ReturnMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that names this description when the id is absent
    // from the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    leftBtnView = view;
    // The debouncing listener drops rapid repeat taps. The three clickable views share one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.vGoodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'vGoodsLayout'", LinearLayout.class);
    target.vMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'vMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reason, "field 'vReason' and method 'onViewClicked'");
    target.vReason = Utils.castView(view, R.id.reason, "field 'vReason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.queasion, "field 'vEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'vSubmit' and method 'onViewClicked'");
    target.vSubmit = Utils.castView(view, R.id.submit, "field 'vSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ReturnMoneyActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.orderNum = null;
    target.orderMoney = null;
    target.vGoodsLayout = null;
    target.vMoney = null;
    target.vReason = null;
    target.vEdit = null;
    target.vSubmit = null;
    target.scrollview = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
