/*
 * Binds one column row, a drag handle, a title and an on/off switch, to an SVColumn. Static
 * inflate and bind methods create the binding for R.layout.list_item_sv_column. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call the ViewDataBinding helpers. A subclass implements setColumn and carries out the binding,
 * including writing the switch state back to the column.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norrelia.R;
import com.norrelia.data.model.SVColumn;

@SuppressWarnings("unchecked")
public abstract class ListItemSvColumnBinding extends ViewDataBinding {
  /**
   * Has no binding expression and is exposed only so callers can attach behaviour to it.
   */
  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchMaterial toggle;

  @Bindable
  protected SVColumn mColumn;

  /**
   * The subclass resolves the three views from the inflated tree and passes them here once.
   */
  protected ListItemSvColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView handle, TextView title, SwitchMaterial toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handle = handle;
    this.title = title;
    this.toggle = toggle;
  }

  /**
   * The subclass stores the column, marks it dirty and requests a rebind.
   */
  public abstract void setColumn(@Nullable SVColumn column);

  @Nullable
  public SVColumn getColumn() {
    // Null until a column has been assigned.
    return mColumn;
  }

  @NonNull
  public static ListItemSvColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvColumnBinding>inflateInternal(inflater, R.layout.list_item_sv_column, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSvColumnBinding>inflateInternal(inflater, R.layout.list_item_sv_column, null, false, component);
  }

  @NonNull
  public static ListItemSvColumnBinding bind(@NonNull View view) {
    // The view must be the root of a list_item_sv_column layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding type.
    return (ListItemSvColumnBinding)bind(component, view, R.layout.list_item_sv_column);
  }
}
