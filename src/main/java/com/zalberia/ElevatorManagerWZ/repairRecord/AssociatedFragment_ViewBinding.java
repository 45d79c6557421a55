/*
 * Connects two views in a fragment's layout to the fragment's fields when the binding is created,
 * and clears them again on unbind().
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;

public class AssociatedFragment_ViewBinding implements Unbinder {
  private AssociatedFragment target;

  @UiThread
  public AssociatedFragment_ViewBinding(AssociatedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the error message
    // names the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", PullLoadMoreRecyclerView.class);
    target.pollingSearchET = Utils.findRequiredViewAsType(source, R.id.pollingSearchET, "field 'pollingSearchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedFragment target = this.target;
    // unbind() can run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the view fields are, so this binding no longer refers
    // to the fragment.
    this.target = null;

    target.recycleView = null;
    target.pollingSearchET = null;
  }
}
