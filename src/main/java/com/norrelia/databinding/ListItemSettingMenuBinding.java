/*
 * Declares view references for the setting-menu list item and the bindable SettingMenu they show.
 * The views are a description text, a horizontal divider view and a label text. Static factories
 * create the binding by inflating R.layout.list_item_setting_menu or by wrapping a view that is
 * already inflated. The overloads without a component argument use DataBindingUtil's default
 * component.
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
import com.norrelia.ui.settings.SettingMenu;

public abstract class ListItemSettingMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so only View methods can be called on the divider without a cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView label;

  /**
   * Holds the menu given to setMenu, and getMenu returns it unchanged.
   */
  @Bindable
  protected SettingMenu mMenu;

  protected ListItemSettingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, View horizontalLine, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.horizontalLine = horizontalLine;
    this.label = label;
  }

  public abstract void setMenu(@Nullable SettingMenu menu);

  @Nullable
  public SettingMenu getMenu() {
    return mMenu;
  }

  @NonNull
  public static ListItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only provides
    // layout parameters.
    return ViewDataBinding.<ListItemSettingMenuBinding>inflateInternal(inflater, R.layout.list_item_setting_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result is detached and gets no layout parameters from a parent.
    return ViewDataBinding.<ListItemSettingMenuBinding>inflateInternal(inflater, R.layout.list_item_setting_menu, null, false, component);
  }

  public static ListItemSettingMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSettingMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a setting-menu layout, because bind finds the
    // binding class by that layout id.
    return (ListItemSettingMenuBinding)bind(component, view, R.layout.list_item_setting_menu);
  }
}
