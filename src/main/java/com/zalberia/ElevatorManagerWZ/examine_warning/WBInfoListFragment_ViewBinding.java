/*
 * Connects the fragment's annotated view fields to the views in its layout and later releases
 * them. The constructor looks up each field by id in the given root view and checks its type,
 * failing when a required view is missing. unbind sets every one of those fields back to null and
 * may be called only once.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;

public class WBInfoListFragment_ViewBinding implements Unbinder {
  private WBInfoListFragment target;

  @UiThread
  public WBInfoListFragment_ViewBinding(WBInfoListFragment target, View source) {
    this.target = target;

    target.backImgBut = Utils.findRequiredViewAsType(source, R.id.backImgBut, "field 'backImgBut'", ImageButton.class);
    target.sortRadioGroup = Utils.findRequiredViewAsType(source, R.id.sortRadioGroup, "field 'sortRadioGroup'", RadioGroup.class);
    target.switchOnRB = Utils.findRequiredViewAsType(source, R.id.switchOnRB, "field 'switchOnRB'", RadioButton.class);
    target.switchOffBT = Utils.findRequiredViewAsType(source, R.id.switchOffBT, "field 'switchOffBT'", RadioButton.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.elevatorSearchET, "field 'searchET'", EditText.class);
    target.pullRV = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'pullRV'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WBInfoListFragment target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds on to the fragment.
    this.target = null;

    target.backImgBut = null;
    target.sortRadioGroup = null;
    target.switchOnRB = null;
    target.switchOffBT = null;
    target.searchET = null;
    target.pullRV = null;
  }
}
