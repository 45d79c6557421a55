/*
 * Binds four views of the fragment's layout to its fields and clears them on unbind. The
 * constructor looks up each view under the given root and checks its type. unbind may run only
 * once; after it, the four fields are null.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalberia.ElevatorManagerWZ.R;

public class ManLocationListFragment_ViewBinding implements Unbinder {
  private ManLocationListFragment target;

  @UiThread
  public ManLocationListFragment_ViewBinding(ManLocationListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type; the
    // quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.onlineTV = Utils.findRequiredViewAsType(source, R.id.onlineTV, "field 'onlineTV'", TextView.class);
    target.offlineTV = Utils.findRequiredViewAsType(source, R.id.offlineTV, "field 'offlineTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManLocationListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.searchView = null;
    target.onlineTV = null;
    target.offlineTV = null;
  }
}
