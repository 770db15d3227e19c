/*
 * Declares the webView field, the item variable and the inflate and bind entry points for the
 * list_item_title_field layout. inflate builds a new view tree and bind wraps an existing one.
 * Both end in the overloads that take DataBindingUtil's default component. mItem holds the bound
 * SurveyUiItem, while setItem is left to ListItemTitleFieldBindingImpl, whose version also marks
 * the row for rebinding.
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

import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

/**
 * Binding for a title row of the form bound to a SurveyUiItem.
 */
public abstract class ListItemTitleFieldBinding extends ViewDataBinding {
  @NonNull
  public final View webView;

  /**
   * Null until setItem runs. getItem returns it exactly as stored.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemTitleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Implemented by the subclass so that storing the item also raises its dirty flag and schedules
   * executeBindings.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemTitleFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTitleFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTitleFieldBinding>inflateInternal(inflater, R.layout.list_item_title_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTitleFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTitleFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemTitleFieldBinding>inflateInternal(inflater, R.layout.list_item_title_field, null, false, component);
  }

  public static ListItemTitleFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTitleFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a list_item_title_field layout.
    return (ListItemTitleFieldBinding)bind(component, view, R.layout.list_item_title_field);
  }
}
