/*
 * Abstract binding for the list_item_sv_options layout, exposing its icon ImageView and label
 * TextView as final fields. It declares no bindable variables. The static inflate methods create
 * the view from the layout, the bind methods wrap an existing view, and each short overload
 * forwards DataBindingUtil's default component to its deprecated counterpart.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * Binding base for R.layout.list_item_sv_options: icon and label of a saved-view option.
 */
public abstract class ListItemSvOptionsBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor; the base class itself never writes to it.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * The subclass passes in the views it found; the local field count goes to ViewDataBinding.
   */
  protected ListItemSvOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static ListItemSvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout parameters and attachToRoot decides whether the
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvOptionsBinding>inflateInternal(inflater, R.layout.list_item_sv_options, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the view where it is
    // needed.
    return ViewDataBinding.<ListItemSvOptionsBinding>inflateInternal(inflater, R.layout.list_item_sv_options, null, false, component);
  }

  public static ListItemSvOptionsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from list_item_sv_options instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSvOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSvOptionsBinding)bind(component, view, R.layout.list_item_sv_options);
  }
}
