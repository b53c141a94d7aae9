/*
 * Connects AddAddressActivity to its layout. It finds each required view under the source view,
 * casts it into the matching field, and sends clicks on the region text, the save button and the
 * back button to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners again, and it may run only once.
 */
package com.main.youBuy.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private AddAddressActivity target;

  /**
   * The views that have listeners are kept here so unbind can detach each listener.
   */
  private View selectAddressTxtView;

  private View saveBtnView;

  private View leftBtnView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no source view given, the activity window's decor view is the root searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_address_txt, "field 'select_address_txt' and method 'onViewClicked'");
    target.select_address_txt = Utils.castView(view, R.id.select_address_txt, "field 'select_address_txt'", TextView.class);
    selectAddressTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onViewClicked'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.address_detail_edt = Utils.findRequiredViewAsType(source, R.id.address_detail_edt, "field 'address_detail_edt'", EditText.class);
    // The back button only gets a click listener and no field, so unbind detaches its listener but
    // clears no field for it.
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // Taking the target and clearing it first makes a repeated unbind fail here, before it touches
    // any field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.select_address_txt = null;
    target.save_btn = null;
    target.name_edt = null;
    target.phone_edt = null;
    target.address_detail_edt = null;

    selectAddressTxtView.setOnClickListener(null);
    selectAddressTxtView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
