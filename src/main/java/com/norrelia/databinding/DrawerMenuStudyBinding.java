/*
 * Holds typed references to the seven views of the drawer's study layout and creates them by
 * inflating or binding that layout. The static inflate and bind overloads without a component
 * delegate to the ones that take DataBindingUtil's default component. Those go through
 * ViewDataBinding to the concrete binding for R.layout.drawer_menu_study. No bindable variables
 * are declared, so callers set view contents directly through the public fields.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public abstract class DrawerMenuStudyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout investigation;

  @NonNull
  public final TextView noStudy;

  @NonNull
  public final TextView study;

  @NonNull
  public final TextView title;

  /**
   * The concrete binding passes the views it found in the inflated tree, and _localFieldCount is
   * the number of observable fields it watches.
   */
  protected DrawerMenuStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, View horizontalLine, ImageView icon, ConstraintLayout investigation,
      TextView noStudy, TextView study, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.horizontalLine = horizontalLine;
    this.icon = icon;
    this.investigation = investigation;
    this.noStudy = noStudy;
    this.study = study;
    this.title = title;
  }

  @NonNull
  public static DrawerMenuStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the new view is not
    // added to it.
    return ViewDataBinding.<DrawerMenuStudyBinding>inflateInternal(inflater, R.layout.drawer_menu_study, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerMenuStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and stays
    // unattached.
    return ViewDataBinding.<DrawerMenuStudyBinding>inflateInternal(inflater, R.layout.drawer_menu_study, null, false, component);
  }

  public static DrawerMenuStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerMenuStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated drawer_menu_study layout, and the cast assumes the
    // binding found for it has this type.
    return (DrawerMenuStudyBinding)bind(component, view, R.layout.drawer_menu_study);
  }
}
