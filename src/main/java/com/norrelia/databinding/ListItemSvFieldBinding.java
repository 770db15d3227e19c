/*
 * Holds the single MaterialButton of the field list row and creates it by inflating or binding
 * R.layout.list_item_sv_field. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call ViewDataBinding.inflateInternal
 * or bind. There are no bound variables, so callers configure the button directly.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norrelia.R;

@SuppressWarnings("unchecked")
public abstract class ListItemSvFieldBinding extends ViewDataBinding {
  /**
   * The only view in the row that the binding exposes.
   */
  @NonNull
  public final MaterialButton field;

  /**
   * The button comes from the subclass's walk of the inflated tree.
   */
  protected ListItemSvFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton field) {
    super(_bindingComponent, _root, _localFieldCount);
    this.field = field;
  }

  @NonNull
  public static ListItemSvFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvFieldBinding>inflateInternal(inflater, R.layout.list_item_sv_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSvFieldBinding>inflateInternal(inflater, R.layout.list_item_sv_field, null, false, component);
  }

  @NonNull
  public static ListItemSvFieldBinding bind(@NonNull View view) {
    // The view must come from list_item_sv_field.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding type.
    return (ListItemSvFieldBinding)bind(component, view, R.layout.list_item_sv_field);
  }
}
