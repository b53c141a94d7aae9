/*
 * Binds LogisticsActivity's six views by id and sends back-button clicks to onViewClicked. The
 * back button is the only view with a listener, so it alone is stored here for unbind. unbind
 * clears the fields and that listener once, and throws if called again.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;
  private View viewLeftBtn;

  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Lookups start from the window decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept as a plain View so the same object can get the listener and be saved in
    // viewLeftBtn.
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
    target.listview = Utils.findRequiredViewAsType(source, R.id.loglist, "field 'listview'", ListView.class);
    target.vPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'vPic'", ImageView.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.staus, "field 'vStatus'", TextView.class);
    target.vNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'vNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    // target is nulled right after this check, which marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.listview = null;
    target.vPic = null;
    target.vStatus = null;
    target.vNum = null;

    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
  }
}
