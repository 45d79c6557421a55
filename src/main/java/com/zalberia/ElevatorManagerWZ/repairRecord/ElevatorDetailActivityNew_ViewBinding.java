/*
 * Binds the views of ElevatorDetailActivityNew's layout into that activity's fields, and clears
 * them again later. A constructor looks up each view by resource id under a root view and assigns
 * it straight into the activity, cast to the field's type. The root is either the activity's
 * window decor view or a view the caller supplies. unbind nulls the same fields and drops the
 * reference to the activity, so it can succeed only once per binding. The activity's content view
 * must be set before construction, or the lookups fail.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

public class ElevatorDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is non-null from construction until unbind, and
   * unbind relies on that null value to detect a second call.
   */
  private ElevatorDetailActivityNew target;

  @UiThread
  public ElevatorDetailActivityNew_ViewBinding(ElevatorDetailActivityNew target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's inflated content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorDetailActivityNew_ViewBinding(ElevatorDetailActivityNew target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view is not of the given class,
    // ButterKnife throws, and the quoted text names the field in the error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.useOfUnitTV = Utils.findRequiredViewAsType(source, R.id.useOfUnitTV, "field 'useOfUnitTV'", TextView.class);
    target.deviceNumTV = Utils.findRequiredViewAsType(source, R.id.deviceNumTV, "field 'deviceNumTV'", TextView.class);
    target.deviceSortTV = Utils.findRequiredViewAsType(source, R.id.deviceSortTV, "field 'deviceSortTV'", TextView.class);
    target.insideAddressTV = Utils.findRequiredViewAsType(source, R.id.insideAddressTV, "field 'insideAddressTV'", TextView.class);
    target.elevatorLongitudeTV = Utils.findRequiredViewAsType(source, R.id.elevatorLongitudeTV, "field 'elevatorLongitudeTV'", TextView.class);
    target.checkTV = Utils.findRequiredViewAsType(source, R.id.checkTV, "field 'checkTV'", TextView.class);
    target.nextCheckTV = Utils.findRequiredViewAsType(source, R.id.nextCheckTV, "field 'nextCheckTV'", TextView.class);
    target.registerCodeTV = Utils.findRequiredViewAsType(source, R.id.registerCodeTV, "field 'registerCodeTV'", TextView.class);
    // This is the only ImageView; every other bound field except the top bar and the map is a
    // TextView.
    target.isPassIV = Utils.findRequiredViewAsType(source, R.id.isPassIV, "field 'isPassIV'", ImageView.class);
    target.elevatorCodeTV = Utils.findRequiredViewAsType(source, R.id.elevatorCodeTV, "field 'elevatorCodeTV'", TextView.class);
    target.elevatorTypeTV = Utils.findRequiredViewAsType(source, R.id.elevatorTypeTV, "field 'elevatorTypeTV'", TextView.class);
    target.elevatorType2TV = Utils.findRequiredViewAsType(source, R.id.elevatorType2TV, "field 'elevatorType2TV'", TextView.class);
    target.elevatorAddressTV = Utils.findRequiredViewAsType(source, R.id.elevatorAddressTV, "field 'elevatorAddressTV'", TextView.class);
    target.elevatorInsideAddressTV = Utils.findRequiredViewAsType(source, R.id.elevatorInsideAddressTV, "field 'elevatorInsideAddressTV'", TextView.class);
    target.elevatorInsideCodeTV = Utils.findRequiredViewAsType(source, R.id.elevatorInsideCodeTV, "field 'elevatorInsideCodeTV'", TextView.class);
    target.elevatorUseUnitTV = Utils.findRequiredViewAsType(source, R.id.elevatorUseUnitTV, "field 'elevatorUseUnitTV'", TextView.class);
    target.elevatorMaintainUnitTV = Utils.findRequiredViewAsType(source, R.id.elevatorMaintainUnitTV, "field 'elevatorMaintainUnitTV'", TextView.class);
    target.elevatorMaintainManTV = Utils.findRequiredViewAsType(source, R.id.elevatorMaintainManTV, "field 'elevatorMaintainManTV'", TextView.class);
    target.elevatorMaintainManPhoneTV = Utils.findRequiredViewAsType(source, R.id.elevatorMaintainManPhoneTV, "field 'elevatorMaintainManPhoneTV'", TextView.class);
    target.elevatorMaintainMan2TV = Utils.findRequiredViewAsType(source, R.id.elevatorMaintainMan2TV, "field 'elevatorMaintainMan2TV'", TextView.class);
    target.elevatorMaintainPhoneTV = Utils.findRequiredViewAsType(source, R.id.elevatorMaintainPhoneTV, "field 'elevatorMaintainPhoneTV'", TextView.class);
    target.elevatorDefaultCodeTV = Utils.findRequiredViewAsType(source, R.id.elevatorDefaultCodeTV, "field 'elevatorDefaultCodeTV'", TextView.class);
    target.elevatorProduceDateTV = Utils.findRequiredViewAsType(source, R.id.elevatorProduceDateTV, "field 'elevatorProduceDateTV'", TextView.class);
    // The field name differs from its resource id: mMapView is found under R.id.mapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears the stored target first, so a repeated call sees null and throws instead
    // of nulling fields of an activity already unbound.
    ElevatorDetailActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference stops the activity's fields from holding the old view tree.
    // Any later use of these fields in the activity would hit null.
    target.topBar = null;
    target.useOfUnitTV = null;
    target.deviceNumTV = null;
    target.deviceSortTV = null;
    target.insideAddressTV = null;
    target.elevatorLongitudeTV = null;
    target.checkTV = null;
    target.nextCheckTV = null;
    target.registerCodeTV = null;
    target.isPassIV = null;
    target.elevatorCodeTV = null;
    target.elevatorTypeTV = null;
    target.elevatorType2TV = null;
    target.elevatorAddressTV = null;
    target.elevatorInsideAddressTV = null;
    target.elevatorInsideCodeTV = null;
    target.elevatorUseUnitTV = null;
    target.elevatorMaintainUnitTV = null;
    target.elevatorMaintainManTV = null;
    target.elevatorMaintainManPhoneTV = null;
    target.elevatorMaintainMan2TV = null;
    target.elevatorMaintainPhoneTV = null;
    target.elevatorDefaultCodeTV = null;
    target.elevatorProduceDateTV = null;
    target.mMapView = null;
  }
}
