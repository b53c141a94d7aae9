/*
 * Binds the views of a ReturnSaleActivity layout to that activity's fields and sends clicks on
 * four of them (leftBtn, reason, pinju and submit) to its single onViewClicked method. The
 * constructor looks each view up by id inside a source view, and the lookup throws when a view is
 * missing or has the wrong type. The four clickable views are also kept in fields so that unbind
 * can detach their listeners later. unbind can succeed only once per binding, because a second
 * call throws.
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

public class ReturnSaleActivity_ViewBinding implements Unbinder {
  private ReturnSaleActivity target;

  /**
   * This field is kept only so unbind can remove the leftBtn listener. The next three fields do
   * the same for reason, pinju and submit.
   */
  private View view2131231028;

  private View view2131231176;

  private View view2131231147;

  private View view2131231289;

  /**
   * Binds against the whole window decor view, so the activity's layout must already be set before
   * this constructor runs.
   */
  public ReturnSaleActivity_ViewBinding(ReturnSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent, so a layout without one of these ids fails
   * here rather than leaving a null field.
   */
  public ReturnSaleActivity_ViewBinding(final ReturnSaleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    view2131231028 = view;
    // DebouncingOnClickListener ignores repeat clicks until the first one has been handled. All
    // four clickable views share onViewClicked, which tells them apart by view id.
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
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinju, "field 'vPinJu' and method 'onViewClicked'");
    target.vPinJu = Utils.castView(view, R.id.pinju, "field 'vPinJu'", TextView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vEdit = Utils.findRequiredViewAsType(source, R.id.queasion, "field 'vEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'vSubmit' and method 'onViewClicked'");
    target.vSubmit = Utils.castView(view, R.id.submit, "field 'vSubmit'", TextView.class);
    view2131231289 = view;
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
    ReturnSaleActivity target = this.target;
    // target is cleared on the next step, so any later call to unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the bound layout.
    target.back = null;
    target.title = null;
    target.orderNum = null;
    target.orderMoney = null;
    target.vGoodsLayout = null;
    target.vMoney = null;
    target.vReason = null;
    target.vPinJu = null;
    target.vEdit = null;
    target.vSubmit = null;
    target.scrollview = null;

    // Listeners are removed through the stored views because the target fields are already null at
    // this point.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
