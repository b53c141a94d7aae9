/*
 * Butterknife binding for PayActivity. The constructor looks up each annotated view under a root
 * view, stores it into the activity's fields, and routes clicks on the two radios, the back button
 * and the pay button to onViewClicked. It keeps its own references to those four clickable views
 * so unbind can detach their listeners. unbind clears every field the constructor set, and a
 * second call throws.
 */
package com.main.youBuy.pay;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class PayActivity_ViewBinding implements Unbinder {
      /**
       * Null after unbind, which is how a repeated unbind is detected.
       */
      private PayActivity target;
      private View alipayRadioView;
      private View wechatRadioView;
      private View leftBtnView;
      private View payBtnView;

      public PayActivity_ViewBinding(PayActivity target) {
            // Uses the window's decor view as the root, so the activity's content view must
            // already be set.
            this(target, target.getWindow().getDecorView());
      }

      public PayActivity_ViewBinding(final PayActivity target, View source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing or the view has another type,
            // naming the quoted field in the message.
            target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
            target.pay_type_group = Utils.findRequiredViewAsType(source, R.id.pay_type_group, "field 'pay_type_group'", RadioGroup.class);
            View view;
            view = Utils.findRequiredView(source, R.id.alipay_radio, "field 'alipay_radio' and method 'onViewClicked'");
            target.alipay_radio = Utils.castView(view, R.id.alipay_radio, "field 'alipay_radio'", RadioButton.class);
            alipayRadioView = view;
            // Debouncing listeners drop clicks that arrive before the re-enable posted by an
            // earlier click has run, so a fast double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                  }
            });
            view = Utils.findRequiredView(source, R.id.wechat_radio, "field 'wechat_radio' and method 'onViewClicked'");
            target.wechat_radio = Utils.castView(view, R.id.wechat_radio, "field 'wechat_radio'", RadioButton.class);
            wechatRadioView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                  }
            });
            target.total_amount_txt = Utils.findRequiredViewAsType(source, R.id.total_amount_txt, "field 'total_amount_txt'", TextView.class);
            target.left_time = Utils.findRequiredViewAsType(source, R.id.left_time, "field 'left_time'", TextView.class);
            // leftBtn and pay_btn get no field, only the click binding.
            view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
            leftBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                  }
            });
            view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
            payBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                  }
            });
      }

      @Override
      public void unbind() {
            PayActivity target = this.target;
            if (target == null) {
                  throw new IllegalStateException("Bindings already cleared.");
            }
            // Cleared first so that a later call finds null and throws.
            this.target = null;

            target.vTitle = null;
            target.pay_type_group = null;
            target.alipay_radio = null;
            target.wechat_radio = null;
            target.total_amount_txt = null;
            target.left_time = null;

            // The listeners reach the activity through target, so they are removed before the view
            // references are dropped.
            alipayRadioView.setOnClickListener(null);
            alipayRadioView = null;
            wechatRadioView.setOnClickListener(null);
            wechatRadioView = null;
            leftBtnView.setOnClickListener(null);
            leftBtnView = null;
            payBtnView.setOnClickListener(null);
            payBtnView = null;
      }
}
