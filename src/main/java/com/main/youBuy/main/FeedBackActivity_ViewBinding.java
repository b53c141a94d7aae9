/*
 * Binds FeedBackActivity's views by id into its fields and sends clicks on the back button and on
 * the submit text to onViewClicked. Only these two clickable views are kept here, so unbind can
 * remove their listeners after nulling the five target fields. unbind works once; a second call
 * throws.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;
  private View viewLeftBtn;
  private View viewSubmit;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.vNum = Utils.findRequiredViewAsType(source, R.id.count, "field 'vNum'", TextView.class);
    // submit is first fetched as a plain View so the same object can get the listener and be
    // stored in viewSubmit, then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means unbind has already run, since it is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.edit = null;
    target.vNum = null;
    target.submit = null;

    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
