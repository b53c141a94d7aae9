/*
 * Connects ReturnMoneySuccessActivity's view fields to the views in its layout. It routes clicks
 * on the back, detail and cancel views to the activity's single onViewClicked handler. The
 * constructor finds each view by id under a root view, casts it and assigns it. unbind nulls every
 * field and detaches the three listeners, and may be called only once.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class ReturnMoneySuccessActivity_ViewBinding implements Unbinder {
  private ReturnMoneySuccessActivity target;

  private View leftBtnView;

  /**
   * Holds the detail view apart from target.vDetail so unbind can remove its listener after the
   * activity field is cleared.
   */
  private View detailView;

  private View cancelView;

  public ReturnMoneySuccessActivity_ViewBinding(ReturnMoneySuccessActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneySuccessActivity_ViewBinding(final ReturnMoneySuccessActivity target, View source
      ) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description in its message, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step; the class argument is the
    // type the field expects.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vGoodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'vGoodsLayout'", LinearLayout.class);
    target.vReturnNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'vReturnNum'", TextView.class);
    target.vOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'vOrderNum'", TextView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'vTime'", TextView.class);
    target.vMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'vMoney'", TextView.class);
    target.vReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'vReason'", TextView.class);
    target.vDescription = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'vDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail, "field 'vDetail' and method 'onViewClicked'");
    target.vDetail = Utils.castView(view, R.id.detail, "field 'vDetail'", TextView.class);
    detailView = view;
    // All three debounced listeners call the same onViewClicked, which branches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onViewClicked'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnMoneySuccessActivity target = this.target;
    // Nulling target before clearing fields makes any second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.vGoodsLayout = null;
    target.vReturnNum = null;
    target.vOrderNum = null;
    target.vTime = null;
    target.vMoney = null;
    target.vReason = null;
    target.vDescription = null;
    target.vDetail = null;
    target.vCancel = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // handlers.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
