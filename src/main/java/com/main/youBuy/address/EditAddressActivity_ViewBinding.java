/*
 * Finds each view by id and stores it in EditAddressActivity's fields, failing with a named
 * message when a required view is missing. It also attaches a debounced listener to the four
 * clickable views, and each listener forwards to target.onViewClicked. The clickable views are
 * kept in this object so that unbind can detach their listeners. unbind clears every field it set
 * and may run only once.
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
import com.main.youBuy.view.SwitchButton;

/**
 * Connects EditAddressActivity's fields and click handlers to its layout. Every click goes to
 * onViewClicked.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a second call.
   */
  private EditAddressActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View selectAddressTxtView;

  private View saveBtnView;

  private View deleteBtnView;

  private View leftBtnView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Binds against the activity's decor view, which covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    View view;
    // The description string names both the field and the method. It appears in the exception when
    // the layout has no R.id.select_address_txt.
    view = Utils.findRequiredView(source, R.id.select_address_txt, "field 'select_address_txt' and method 'onViewClicked'");
    target.select_address_txt = Utils.castView(view, R.id.select_address_txt, "field 'select_address_txt'", TextView.class);
    selectAddressTxtView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one. A quick double tap on save or delete therefore reaches onViewClicked
    // once.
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
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'delete_btn' and method 'onViewClicked'");
    target.delete_btn = Utils.castView(view, R.id.delete_btn, "field 'delete_btn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.sb_on_off, "field 'switchButton'", SwitchButton.class);
    // The back button gets only the click method here; the activity has no field for it.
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
    EditAddressActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.select_address_txt = null;
    target.save_btn = null;
    target.name_edt = null;
    target.phone_edt = null;
    target.address_detail_edt = null;
    target.delete_btn = null;
    target.switchButton = null;

    // Detaching the listeners drops the references they hold to target.
    selectAddressTxtView.setOnClickListener(null);
    selectAddressTxtView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
