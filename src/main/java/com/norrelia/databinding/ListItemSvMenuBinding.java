/*
 * Abstract binding for the list_item_sv_menu layout. It exposes the label TextView and keeps the
 * menu string in a bindable field, which a subclass's setMenu fills and getMenu reads back. The
 * static inflate and bind methods either create the view or attach to an existing one. Each short
 * overload passes DataBindingUtil's default component on to its deprecated counterpart.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * Binding base for R.layout.list_item_sv_menu: one menu label, shown from the menu variable.
 */
public abstract class ListItemSvMenuBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass found in the layout.
   */
  @NonNull
  public final TextView label;

  @Bindable
  protected String mMenu;

  protected ListItemSvMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * The subclass stores the string and schedules a rebind that writes it into the label.
   */
  public abstract void setMenu(@Nullable String menu);

  @Nullable
  public String getMenu() {
    return mMenu;
  }

  @NonNull
  public static ListItemSvMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSvMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvMenuBinding>inflateInternal(inflater, R.layout.list_item_sv_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSvMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view to a parent.
    return ViewDataBinding.<ListItemSvMenuBinding>inflateInternal(inflater, R.layout.list_item_sv_menu, null, false, component);
  }

  public static ListItemSvMenuBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSvMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSvMenuBinding)bind(component, view, R.layout.list_item_sv_menu);
  }
}
