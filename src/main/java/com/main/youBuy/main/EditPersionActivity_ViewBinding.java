/*
 * Wires EditPersionActivity's layout into its fields and sends clicks on four views to its single
 * onViewClicked handler, in ButterKnife's binding style. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it on the target. The four clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind must run at most once: it clears the target's fields and the listeners, and a second call
 * throws because target is already null.
 */
package com.main.youBuy.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.main.youBuy.R;

public class EditPersionActivity_ViewBinding implements Unbinder {
  private EditPersionActivity target;
  /**
   * These four views are kept only so unbind can remove their click listeners after the target's
   * fields have been nulled.
   */
  private View viewEditInfo;
  private View viewNameLayout;
  private View viewSexLayout;
  private View viewLeftBtn;

  public EditPersionActivity_ViewBinding(EditPersionActivity target) {
    // The search root is the window's decor view, so the activity's content must already be
    // inflated when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersionActivity_ViewBinding(EditPersionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception raised when this id is missing from the
    // source view, so it names the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'vIconLayout' and method 'onViewClicked'");
    target.vIconLayout = Utils.castView(view, R.id.edit_info, "field 'vIconLayout'", RelativeLayout.class);
    viewEditInfo = view;
    // All four clickable views share onViewClicked, which tells them apart by the clicked view's
    // id; the debouncing wrapper drops clicks that arrive too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.img, "field 'vIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'vNameLayout' and method 'onViewClicked'");
    target.vNameLayout = Utils.castView(view, R.id.name_layout, "field 'vNameLayout'", RelativeLayout.class);
    viewNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'vName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'vSexLayout' and method 'onViewClicked'");
    target.vSexLayout = Utils.castView(view, R.id.sex_layout, "field 'vSexLayout'", RelativeLayout.class);
    viewSexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'vSex'", TextView.class);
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
  }

  @Override
  public void unbind() {
    EditPersionActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIconLayout = null;
    target.vIcon = null;
    target.vNameLayout = null;
    target.vName = null;
    target.vSexLayout = null;
    target.vSex = null;
    target.back = null;
    target.title = null;

    // Detaching the listeners matters because each anonymous listener captures target and would
    // otherwise keep pointing at the activity.
    viewEditInfo.setOnClickListener(null);
    viewEditInfo = null;
    viewNameLayout.setOnClickListener(null);
    viewNameLayout = null;
    viewSexLayout.setOnClickListener(null);
    viewSexLayout = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
  }
}
