/*
 * Wires ReturnDetailsActivity's annotated fields to views in its layout and routes four views'
 * clicks to onViewClicked. The constructor looks up each view by resource id, casts it to the
 * field's type, and stores the four clickable ones. unbind later nulls the target's fields and
 * removes those listeners, so a second unbind is rejected.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

/**
 * Holds the activity only between construction and unbind.
 */
public class ReturnDetailsActivity_ViewBinding implements Unbinder {
  private ReturnDetailsActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View viewBack;

  private View viewContact;

  private View viewDetail;

  private View viewCancel;

  public ReturnDetailsActivity_ViewBinding(ReturnDetailsActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnDetailsActivity_ViewBinding(final ReturnDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    viewBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap does not open two dialogs or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one call; a wrong widget type fails
    // here rather than later.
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
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onViewClicked'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vStatusContent = Utils.findRequiredViewAsType(source, R.id.return_content, "field 'vStatusContent'", TextView.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.return_status, "field 'vStatus'", TextView.class);
    target.vAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'vAddressLayout'", RelativeLayout.class);
    target.vLinLayout = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'vLinLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.contact, "field 'vContact' and method 'onViewClicked'");
    target.vContact = Utils.castView(view, R.id.contact, "field 'vContact'", TextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with this exception.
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
    target.vStatusContent = null;
    target.vStatus = null;
    target.vAddressLayout = null;
    target.vLinLayout = null;
    target.vContact = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
