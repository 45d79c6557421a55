/*
 * Binds MainActivityTwo's annotated view fields to views found under a root view and routes clicks
 * on the exit text to exitHintDialog. unbind undoes all of it. The one-argument constructor uses
 * the window's decor view as the root. Each lookup is required, so a missing ID or the wrong view
 * type makes binding fail at once.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveto.VerticalRollingTextView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import me.relex.circleindicator.CircleIndicator;

public class MainActivityTwo_ViewBinding implements Unbinder {
  private MainActivityTwo target;

  /**
   * Kept separately so unbind can still remove the click listener after target.exitTv has been set
   * to null.
   */
  private View exitTvView;

  @UiThread
  public MainActivityTwo_ViewBinding(MainActivityTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityTwo_ViewBinding(final MainActivityTwo target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.drawerLeftLL = Utils.findRequiredViewAsType(source, R.id.drawerLeftLL, "field 'drawerLeftLL'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.verticalRollingView = Utils.findRequiredViewAsType(source, R.id.verticalRollingView, "field 'verticalRollingView'", VerticalRollingTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.VP, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    // This single view fills the exitTv field and also carries the click handler, so it is looked
    // up once and then cast.
    View view = Utils.findRequiredView(source, R.id.exitTv, "field 'exitTv' and method 'exitHintDialog'");
    target.exitTv = Utils.castView(view, R.id.exitTv, "field 'exitTv'", TextView.class);
    exitTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens only a single exit
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitHintDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call to unbind throws instead of clearing the fields
    // again.
    this.target = null;

    target.drawerLayout = null;
    target.contentLL = null;
    target.drawerLeftLL = null;
    target.topBar = null;
    target.verticalRollingView = null;
    target.viewPager = null;
    target.indicator = null;
    target.userNameTv = null;
    target.exitTv = null;

    exitTvView.setOnClickListener(null);
    exitTvView = null;
  }
}
