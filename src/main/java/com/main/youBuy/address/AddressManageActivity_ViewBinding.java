/*
 * Connects AddressManageActivity to its layout. It finds each required view under the source view,
 * assigns the matching fields, and sends back-button and add-button clicks to onViewClicked
 * through debouncing listeners. unbind clears the fields and both listeners, and it throws if
 * called a second time.
 */
package com.main.youBuy.address;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field marks whether the bindings are still live.
   */
  private AddressManageActivity target;

  private View leftBtnView;

  private View addAddressBtnView;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // With no source view given, the ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'vLeft' and method 'onViewClicked'");
    target.vLeft = Utils.castView(view, R.id.leftBtn, "field 'vLeft'", ImageButton.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.addresslist_recy = Utils.findRequiredViewAsType(source, R.id.addresslist_recy, "field 'addresslist_recy'", RecyclerView.class);
    target.emptey_layout = Utils.findRequiredViewAsType(source, R.id.emptey_layout, "field 'emptey_layout'", LinearLayout.class);
    // The add button gets a click listener only and no field.
    view = Utils.findRequiredView(source, R.id.add_address_btn, "method 'onViewClicked'");
    addAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind call finds the target already cleared and throws instead of clearing null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeft = null;
    target.vTitle = null;
    target.addresslist_recy = null;
    target.emptey_layout = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    addAddressBtnView.setOnClickListener(null);
    addAddressBtnView = null;
  }
}
