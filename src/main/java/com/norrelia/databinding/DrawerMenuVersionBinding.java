/*
 * Holds the two text views of the drawer version row, sub and title, and offers static ways to
 * inflate R.layout.drawer_menu_version or bind an already inflated view. Overloads without a
 * component use DataBindingUtil's default one, and all inflation goes through
 * ViewDataBinding.inflateInternal. No bindable variables exist, so text is set directly on the
 * fields.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public abstract class DrawerMenuVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView title;

  /**
   * Called by the concrete binding with the two views it located in the layout, in sub-then-title
   * order.
   */
  protected DrawerMenuVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sub, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sub = sub;
    this.title = title;
  }

  @NonNull
  public static DrawerMenuVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only lends layout parameters and the inflated row is
    // returned unattached.
    return ViewDataBinding.<DrawerMenuVersionBinding>inflateInternal(inflater, R.layout.drawer_menu_version, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerMenuVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerMenuVersionBinding>inflateInternal(inflater, R.layout.drawer_menu_version, null, false, component);
  }

  public static DrawerMenuVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerMenuVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout and casts it to this
    // type.
    return (DrawerMenuVersionBinding)bind(component, view, R.layout.drawer_menu_version);
  }
}
