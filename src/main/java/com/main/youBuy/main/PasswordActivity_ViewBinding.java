/*
 * Binds PasswordActivity's view fields to views found by id under a source view and sends clicks
 * on five of them to the activity's one onViewClicked handler. The constructor looks up each
 * required view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the view in a field of its own, so that unbind can later remove the listener it
 * set. unbind may run once: it nulls the target's fields and those listeners, and a second call
 * throws IllegalStateException.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Each view field here holds a clickable view only so that unbind can clear the listener set on
   * it in the constructor.
   */
  private View view7f080086;

  private View view7f0801fc;

  private View view7f0801fd;

  private View view7f080134;

  private View view7f0801d7;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.vTel = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'vTel'", EditText.class);
    target.vCode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vCode'", EditText.class);
    target.vNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'vNewPwd'", EditText.class);
    target.vEntryPwd = Utils.findRequiredViewAsType(source, R.id.entry_pwd, "field 'vEntryPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_num, "field 'vCodeTxt' and method 'onViewClicked'");
    target.vCodeTxt = Utils.castView(view, R.id.code_num, "field 'vCodeTxt'", TextView.class);
    view7f080086 = view;
    // Butterknife's debouncing listener drops a click that comes too soon after another, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views reach the same handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_pwd, "field 'vSee' and method 'onViewClicked'");
    target.vSee = Utils.castView(view, R.id.see_pwd, "field 'vSee'", ImageView.class);
    view7f0801fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_pwd_no, "field 'vSeeNo' and method 'onViewClicked'");
    target.vSeeNo = Utils.castView(view, R.id.see_pwd_no, "field 'vSeeNo'", ImageView.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title takes no clicks, so it needs no listener and no field of its own here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'vDone' and method 'onViewClicked'");
    target.vDone = Utils.castView(view, R.id.rightBtn, "field 'vDone'", TextView.class);
    view7f0801d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTel = null;
    target.vCode = null;
    target.vNewPwd = null;
    target.vEntryPwd = null;
    target.vCodeTxt = null;
    target.vSee = null;
    target.vSeeNo = null;
    target.back = null;
    target.title = null;
    target.vDone = null;

    // Only the listeners are removed; the views stay in their layout, now without handlers that
    // point at the activity.
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
    view7f0801fc.setOnClickListener(null);
    view7f0801fc = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
  }
}
