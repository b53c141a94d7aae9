/*
 * Connects MyFragment's layout to its fields and sends clicks to onViewClicked, and unbind undoes
 * both. The constructor finds each required view in source, casts it when the fragment has a field
 * for it, keeps a private reference when it attaches a listener, and wraps the click in a
 * debouncing listener. unbind may run only once; afterwards the fragment's view fields are null
 * and no listener points back at the fragment.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks an instance that has already been unbound.
   */
  private MyFragment target;

  /**
   * The view* fields keep each view that got a listener, so unbind can still detach the listeners
   * after target's own fields are set to null.
   */
  private View viewUesrnameTxt;

  private View viewLookAllOrderTxt;

  private View viewService;

  private View viewSetting;

  private View viewAbout;

  private View viewDai;

  private View viewFa;

  private View viewShou;

  private View viewSuccess;

  private View viewTui;

  private View viewFeedback;

  private View viewQueation;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from source, so the layout and the annotations must agree.
    view = Utils.findRequiredView(source, R.id.uesrname_txt, "field 'uesrnameTxt' and method 'onViewClicked'");
    target.uesrnameTxt = Utils.castView(view, R.id.uesrname_txt, "field 'uesrnameTxt'", TextView.class);
    viewUesrnameTxt = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap starts one activity instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_all_order_txt, "field 'lookAllOrderTxt' and method 'onViewClicked'");
    target.lookAllOrderTxt = Utils.castView(view, R.id.look_all_order_txt, "field 'lookAllOrderTxt'", TextView.class);
    viewLookAllOrderTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'serviceLayout' and method 'onViewClicked'");
    target.serviceLayout = Utils.castView(view, R.id.service, "field 'serviceLayout'", LinearLayout.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.about, "field 'aboutLayout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dai_lay, "field 'vDai' and method 'onViewClicked'");
    target.vDai = Utils.castView(view, R.id.dai_lay, "field 'vDai'", LinearLayout.class);
    viewDai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fa_lay, "field 'vFa' and method 'onViewClicked'");
    target.vFa = Utils.castView(view, R.id.fa_lay, "field 'vFa'", LinearLayout.class);
    viewFa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shou_lay, "field 'vShou' and method 'onViewClicked'");
    target.vShou = Utils.castView(view, R.id.shou_lay, "field 'vShou'", LinearLayout.class);
    viewShou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_lay, "field 'vSuccess' and method 'onViewClicked'");
    target.vSuccess = Utils.castView(view, R.id.success_lay, "field 'vSuccess'", LinearLayout.class);
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tui_lay, "field 'vTui' and method 'onViewClicked'");
    target.vTui = Utils.castView(view, R.id.tui_lay, "field 'vTui'", LinearLayout.class);
    viewTui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon has no click handler, so it is fetched as a typed field and needs no stored view.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'vFeedback' and method 'onViewClicked'");
    target.vFeedback = Utils.castView(view, R.id.feedback_layout, "field 'vFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // queation_layout has a click handler but no field in MyFragment, so only the view is kept,
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.queation_layout, "method 'onViewClicked'");
    viewQueation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views, so the fragment can
    // outlive its view hierarchy without holding on to it.
    target.uesrnameTxt = null;
    target.lookAllOrderTxt = null;
    target.serviceLayout = null;
    target.setting = null;
    target.aboutLayout = null;
    target.vDai = null;
    target.vFa = null;
    target.vShou = null;
    target.vSuccess = null;
    target.vTui = null;
    target.vIcon = null;
    target.vFeedback = null;

    // Each anonymous listener captured target, so removing it breaks the reference from the view
    // back to the fragment.
    viewUesrnameTxt.setOnClickListener(null);
    viewUesrnameTxt = null;
    viewLookAllOrderTxt.setOnClickListener(null);
    viewLookAllOrderTxt = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewDai.setOnClickListener(null);
    viewDai = null;
    viewFa.setOnClickListener(null);
    viewFa = null;
    viewShou.setOnClickListener(null);
    viewShou = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;
    viewTui.setOnClickListener(null);
    viewTui = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewQueation.setOnClickListener(null);
    viewQueation = null;
  }
}
