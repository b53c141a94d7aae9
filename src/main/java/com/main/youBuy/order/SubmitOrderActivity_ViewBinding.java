/*
 * Binds SubmitOrderActivity's views by id and sends clicks on leftBtn and submit_btn_txt to its
 * onViewClicked. Each required lookup throws during construction if a view is missing or of the
 * wrong type. unbind nulls the activity's view fields and detaches both click listeners.
 */
package com.main.youBuy.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  private View leftBtnView;
  private View submitBtnTxtView;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    // Kept so that unbind can detach the listener.
    leftBtnView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn_txt, "field 'submit_btn_txt' and method 'onViewClicked'");
    target.submit_btn_txt = Utils.castView(view, R.id.submit_btn_txt, "field 'submit_btn_txt'", TextView.class);
    submitBtnTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.total_price_txt = Utils.findRequiredViewAsType(source, R.id.total_price_txt, "field 'total_price_txt'", TextView.class);
    target.submitOrderRcyview = Utils.findRequiredViewAsType(source, R.id.submit_order_rcyview, "field 'submitOrderRcyview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.title = null;
    target.leftBtn = null;
    target.submit_btn_txt = null;
    target.total_price_txt = null;
    target.submitOrderRcyview = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    submitBtnTxtView.setOnClickListener(null);
    submitBtnTxtView = null;
  }
}
