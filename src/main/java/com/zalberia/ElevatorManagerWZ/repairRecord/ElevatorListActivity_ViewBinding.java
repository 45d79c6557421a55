/*
 * Binds ElevatorListActivity's back button, radio group, search field and pull-to-load list into
 * the activity's fields; unbind nulls them again.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;

public class ElevatorListActivity_ViewBinding implements Unbinder {
  private ElevatorListActivity target;

  @UiThread
  public ElevatorListActivity_ViewBinding(ElevatorListActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorListActivity_ViewBinding(ElevatorListActivity target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or its view has another type. Here tabLeftImgBut
    // and recyclerView are found under ids with different names.
    target.tabLeftImgBut = Utils.findRequiredViewAsType(source, R.id.backImgBut, "field 'tabLeftImgBut'", ImageButton.class);
    target.sortRadioGroup = Utils.findRequiredViewAsType(source, R.id.sortRadioGroup, "field 'sortRadioGroup'", RadioGroup.class);
    target.elevatorSearchET = Utils.findRequiredViewAsType(source, R.id.elevatorSearchET, "field 'elevatorSearchET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLeftImgBut = null;
    target.sortRadioGroup = null;
    target.elevatorSearchET = null;
    target.recyclerView = null;
  }
}
