/*
 * Gives typed access to the single MaterialButton of the list_item_filter_button layout and holds
 * one bindable SViewFilter. Inflate and bind methods create instances through ViewDataBinding with
 * that layout id, and they use DataBindingUtil's default component unless one is passed in. A
 * subclass implements setFilter, and getFilter returns the stored value.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norrelia.R;
import com.norrelia.ui.views.SViewFilter;

public abstract class ListItemFilterButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  /**
   * Returned by getFilter; it stays null until a filter is set.
   */
  @Bindable
  protected SViewFilter mFilter;

  protected ListItemFilterButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setFilter(@Nullable SViewFilter filter);

  @Nullable
  public SViewFilter getFilter() {
    return mFilter;
  }

  /**
   * Passes root and attachToRoot through unchanged and supplies the default component.
   */
  @NonNull
  public static ListItemFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFilterButtonBinding>inflateInternal(inflater, R.layout.list_item_filter_button, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned view.
   */
  @NonNull
  public static ListItemFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFilterButtonBinding>inflateInternal(inflater, R.layout.list_item_filter_button, null, false, component);
  }

  /**
   * Binds an existing list_item_filter_button view instead of inflating one.
   */
  public static ListItemFilterButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFilterButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemFilterButtonBinding)bind(component, view, R.layout.list_item_filter_button);
  }
}
