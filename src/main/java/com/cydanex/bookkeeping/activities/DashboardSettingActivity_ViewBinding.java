/*
 * Binds DashboardSettingActivity's toolbar, recycler view and title text by id. Clicks on the save
 * and cancel buttons go to the activity's onClick through listeners that ignore rapid repeat
 * clicks. The two button views are kept here only so unbind can detach their listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DashboardSettingActivity_ViewBinding implements Unbinder {
  private DashboardSettingActivity target;

  /**
   * References to the two buttons. unbind uses them to remove the listeners.
   */
  private View saveBtnClickView;

  private View cancelBtnClickView;

  /**
   * Looks up the ids under the window's decor view, so the layout must be set first.
   */
  public DashboardSettingActivity_ViewBinding(DashboardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardSettingActivity_ViewBinding(final DashboardSettingActivity target,
                                              View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // Save and cancel share onClick, which receives the clicked view. These bindings are
    // click-only, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardSettingActivity target = this.target;
    // unbind works only once. A repeat call throws, because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.titleText = null;

    // Detaches both listeners so the buttons no longer call back into the activity.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
