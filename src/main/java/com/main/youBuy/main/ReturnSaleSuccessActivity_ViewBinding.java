/*
 * Binds the views of ReturnSaleSuccessActivity's layout to its fields and sends clicks on the
 * leftBtn, detail and cancel views to its onViewClicked method. These are the same three ids that
 * method's annotation names. Each lookup throws when a view is missing or has the wrong type. The
 * clickable views are held in fields so unbind can clear their listeners; unbind also nulls every
 * bound field and throws if it is called twice.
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

public class ReturnSaleSuccessActivity_ViewBinding implements Unbinder {
  private ReturnSaleSuccessActivity target;

  /**
   * This field and the next two exist only so unbind can reach the clickable views after the
   * target fields are nulled.
   */
  private View view2131231028;

  private View view2131230885;

  private View view2131230826;

  public ReturnSaleSuccessActivity_ViewBinding(ReturnSaleSuccessActivity target) {
    // The activity's layout must be set before this runs, since lookups search its window decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSaleSuccessActivity_ViewBinding(final ReturnSaleSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view2131230885 = view;
    // All three clickable views share onViewClicked, which switches on the view id. The debouncing
    // ignores repeat taps until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onViewClicked'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnSaleSuccessActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of nulling the
    // fields again.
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

    // The listeners are removed through the saved views because target.vDetail and the other
    // fields are already null here.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
