/*
 * Binds an order-details screen's views to fields on an OderDetailsActivity and routes clicks from
 * eleven of them to its onViewClicked method. The constructor looks up every view by resource id
 * under one root view. It stores each view on the activity and attaches a debouncing click
 * listener to the clickable ones, keeping those views in its own fields as well. unbind reverses
 * this: it nulls the activity's view fields, detaches every listener and drops its own references.
 * It then refuses any second call.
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
 * Holds two kinds of reference: the target activity, and the clickable views whose listeners must
 * be removed later.
 */
public class OderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private OderDetailsActivity target;

  /**
   * Each of these click-view fields keeps the same View instance that got a listener, so unbind
   * can remove that listener even after the activity's own field has been nulled.
   */
  private View leftBtnClickView;

  private View copyClickView;

  private View companyNameClickView;

  private View orderNowClickView;

  private View orderCancelClickView;

  private View orderOkClickView;

  private View orderLogisticsClickView;

  private View orderRefundClickView;

  private View orderDelOrderClickView;

  private View delOrderClickView;

  private View faTuiOrderClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or every required lookup fails.
   */
  public OderDetailsActivity_ViewBinding(OderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in a fixed sequence. A missing id or wrong view type throws during this
   * sequence, leaving earlier fields already assigned on the target.
   */
  public OderDetailsActivity_ViewBinding(final OderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception whose message includes the quoted field
    // description when no view with this id exists under source.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // For clickable views the lookup is done once and the result is reused three ways: cast into
    // the typed field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and reports the field description if the
    // type does not match.
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    leftBtnClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs, so a double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked View through; because every clickable view shares this one method,
        // the activity must tell them apart by the view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.orderStatesName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderStatesName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'receiverAddress'", TextView.class);
    // companyName is both a display field and a click target, so any text set on it is also
    // tappable.
    view = Utils.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'onViewClicked'");
    target.companyName = Utils.castView(view, R.id.company_name, "field 'companyName'", TextView.class);
    companyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a LinearLayout, so the layout file must declare this id with LinearLayout or a
    // subclass, or the cast fails.
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_goods, "field 'goodsLayout'", LinearLayout.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'payName'", TextView.class);
    target.orderSay = Utils.findRequiredViewAsType(source, R.id.order_say, "field 'orderSay'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'totalPrice'", TextView.class);
    target.yunPrice = Utils.findRequiredViewAsType(source, R.id.yun_price, "field 'yunPrice'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'allPrice'", TextView.class);
    target.orderSend = Utils.findRequiredViewAsType(source, R.id.order_send, "field 'orderSend'", TextView.class);
    // The RelativeLayout fields are bound independently of the buttons listed after them; this
    // code does not check that each button lies inside the layout that precedes it.
    target.vDaiLayout = Utils.findRequiredViewAsType(source, R.id.dai_layout, "field 'vDaiLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_now, "field 'vDainowPay' and method 'onViewClicked'");
    target.vDainowPay = Utils.castView(view, R.id.order_now, "field 'vDainowPay'", TextView.class);
    orderNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as above: one lookup, typed cast, remembered view, shared click handler.
    view = Utils.findRequiredView(source, R.id.order_cancel, "field 'vDaiCancel' and method 'onViewClicked'");
    target.vDaiCancel = Utils.castView(view, R.id.order_cancel, "field 'vDaiCancel'", TextView.class);
    orderCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vShouLayout = Utils.findRequiredViewAsType(source, R.id.shou_layout, "field 'vShouLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_ok, "field 'vShouOk' and method 'onViewClicked'");
    target.vShouOk = Utils.castView(view, R.id.order_ok, "field 'vShouOk'", TextView.class);
    orderOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_logistics, "field 'vShouSee' and method 'onViewClicked'");
    target.vShouSee = Utils.castView(view, R.id.order_logistics, "field 'vShouSee'", TextView.class);
    orderLogisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_refund, "field 'vShouTui' and method 'onViewClicked'");
    target.vShouTui = Utils.castView(view, R.id.order_refund, "field 'vShouTui'", TextView.class);
    orderRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vSuccessLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'vSuccessLayout'", RelativeLayout.class);
    // vSuccessSee gets a field but no listener and no remembered click view, so unbind only nulls
    // it.
    target.vSuccessSee = Utils.findRequiredViewAsType(source, R.id.order_see, "field 'vSuccessSee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_del_order, "field 'vSuccessDel' and method 'onViewClicked'");
    target.vSuccessDel = Utils.castView(view, R.id.order_del_order, "field 'vSuccessDel'", TextView.class);
    orderDelOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vCloseLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'vCloseLayout'", RelativeLayout.class);
    // The description strings below name the activity's fields, not the ids, so id and field names
    // differ, such as del_order mapping to vCloseDel.
    view = Utils.findRequiredView(source, R.id.del_order, "field 'vCloseDel' and method 'onViewClicked'");
    target.vCloseDel = Utils.castView(view, R.id.del_order, "field 'vCloseDel'", TextView.class);
    delOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vFaLayout = Utils.findRequiredViewAsType(source, R.id.fa_layout, "field 'vFaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fa_tui_order, "field 'vFaTui' and method 'onViewClicked'");
    target.vFaTui = Utils.castView(view, R.id.fa_tui_order, "field 'vFaTui'", TextView.class);
    faTuiOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it so the remaining statements can still reach
    // the activity.
    OderDetailsActivity target = this.target;
    // A second unbind, or one after the first has finished, finds null here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so the binding no longer references the activity even if a
    // later step throws.
    this.target = null;

    // Every field the constructor assigned on the target is nulled here, so the activity no longer
    // holds these views after unbind.
    target.title = null;
    target.leftBtn = null;
    target.orderStatesName = null;
    target.orderNumber = null;
    target.copy = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.companyName = null;
    target.goodsLayout = null;
    target.payName = null;
    target.orderSay = null;
    target.totalPrice = null;
    target.yunPrice = null;
    target.allPrice = null;
    target.orderSend = null;
    target.vDaiLayout = null;
    target.vDainowPay = null;
    target.vDaiCancel = null;
    target.vShouLayout = null;
    target.vShouOk = null;
    target.vShouSee = null;
    target.vShouTui = null;
    target.vSuccessLayout = null;
    target.vSuccessSee = null;
    target.vSuccessDel = null;
    target.vCloseLayout = null;
    target.vCloseDel = null;
    target.vFaLayout = null;
    target.vFaTui = null;

    // Listeners are removed through the remembered views rather than the activity's fields, which
    // were nulled just above; each listener's inner class still captures the target, so clearing
    // it drops that reference too.
    leftBtnClickView.setOnClickListener(null);
    leftBtnClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    companyNameClickView.setOnClickListener(null);
    companyNameClickView = null;
    orderNowClickView.setOnClickListener(null);
    orderNowClickView = null;
    orderCancelClickView.setOnClickListener(null);
    orderCancelClickView = null;
    orderOkClickView.setOnClickListener(null);
    orderOkClickView = null;
    orderLogisticsClickView.setOnClickListener(null);
    orderLogisticsClickView = null;
    orderRefundClickView.setOnClickListener(null);
    orderRefundClickView = null;
    orderDelOrderClickView.setOnClickListener(null);
    orderDelOrderClickView = null;
    delOrderClickView.setOnClickListener(null);
    delOrderClickView = null;
    // After this last pair every click-view field is null, so any later use of these fields would
    // throw NullPointerException.
    faTuiOrderClickView.setOnClickListener(null);
    faTuiOrderClickView = null;
  }
}
