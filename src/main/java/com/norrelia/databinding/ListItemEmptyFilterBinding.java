/*
 * Declares the binding for the empty-filter row, which exposes no views and no variables, only
 * static methods that inflate list_item_empty_filter or bind to an existing view. The overloads
 * without a component pass the default binding component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public abstract class ListItemEmptyFilterBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to the base class; nothing else is stored.
   */
  protected ListItemEmptyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemEmptyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmptyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemEmptyFilterBinding>inflateInternal(inflater, R.layout.list_item_empty_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemEmptyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmptyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root.
    return ViewDataBinding.<ListItemEmptyFilterBinding>inflateInternal(inflater, R.layout.list_item_empty_filter, null, false, component);
  }

  @NonNull
  public static ListItemEmptyFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmptyFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for list_item_empty_filter on the view and casts it to this type.
    return (ListItemEmptyFilterBinding)bind(component, view, R.layout.list_item_empty_filter);
  }
}
