/*
 * Holds the views of a condition list row: the field, operator and value texts and a menu icon.
 * Instances are created by inflating or binding R.layout.list_item_sv_condition. The overloads
 * without a component supply DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind. The layout declares no variables,
 * so callers fill the texts themselves.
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

@SuppressWarnings("unchecked")
public abstract class ListItemSvConditionBinding extends ViewDataBinding {
  /**
   * Along with operator and value, this text is set by callers, since no expression binds it.
   */
  @NonNull
  public final TextView field;

  /**
   * Exposed so callers can attach a click or popup handler.
   */
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView value;

  /**
   * The subclass resolves the four views from the inflated tree and passes them in once.
   */
  protected ListItemSvConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView field, ImageView menuIcon, TextView operator, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.field = field;
    this.menuIcon = menuIcon;
    this.operator = operator;
    this.value = value;
  }

  @NonNull
  public static ListItemSvConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvConditionBinding>inflateInternal(inflater, R.layout.list_item_sv_condition, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSvConditionBinding>inflateInternal(inflater, R.layout.list_item_sv_condition, null, false, component);
  }

  @NonNull
  public static ListItemSvConditionBinding bind(@NonNull View view) {
    // The view must be the root of a list_item_sv_condition layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding type.
    return (ListItemSvConditionBinding)bind(component, view, R.layout.list_item_sv_condition);
  }
}
