/*
 * Binds EditNameActivity's back button, title, right button and name field from source, and routes
 * clicks on the two buttons to onViewClicked through debouncing listeners. The two clickable views
 * are also kept here so unbind can remove their listeners after nulling the activity's fields.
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

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View backView;

  private View rightView;

  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.leftBtn, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The right button is both a field and a click source, so it is found once, cast, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.rightBtn, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    // Nulling target first means a second unbind call throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;
    target.name = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
