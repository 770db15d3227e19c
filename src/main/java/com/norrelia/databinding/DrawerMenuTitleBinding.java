/*
 * Describes the drawer title row binding: six public view references plus three bindable inputs,
 * an adapter, a DrawerMenuItem and a position. Their setters are left abstract for a subclass that
 * stores the values and refreshes the views. Each getter returns the last value a setter stored,
 * or null before any set. Static inflate overloads route through the default binding component to
 * ViewDataBinding for R.layout.drawer_menu_title, and bind wraps an existing view of that layout.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.ui.drawermenu.DrawerMenuItem;
import com.norrelia.ui.drawermenu.MenuRecyclerAdapter;

public abstract class DrawerMenuTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView pendingCount;

  @NonNull
  public final LinearLayout selection;

  @NonNull
  public final TextView title;

  @Bindable
  protected MenuRecyclerAdapter mAdapter;

  @Bindable
  protected DrawerMenuItem mMenu;

  @Bindable
  protected Integer mPosition;

  protected DrawerMenuTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, View horizontalLine, ImageView icon, TextView pendingCount, LinearLayout selection,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.horizontalLine = horizontalLine;
    this.icon = icon;
    this.pendingCount = pendingCount;
    this.selection = selection;
    this.title = title;
  }

  /**
   * The implementation stores the adapter and schedules a rebind; the adapter is only used later,
   * when the row is tapped.
   */
  public abstract void setAdapter(@Nullable MenuRecyclerAdapter Adapter);

  @Nullable
  public MenuRecyclerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setMenu(@Nullable DrawerMenuItem Menu);

  @Nullable
  public DrawerMenuItem getMenu() {
    return mMenu;
  }

  /**
   * The position is handed to the adapter on a tap and may be null.
   */
  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static DrawerMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the title layout and returns the binding that the given or default
    // component produces for it.
    return ViewDataBinding.<DrawerMenuTitleBinding>inflateInternal(inflater, R.layout.drawer_menu_title, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerMenuTitleBinding>inflateInternal(inflater, R.layout.drawer_menu_title, null, false, component);
  }

  public static DrawerMenuTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerMenuTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from drawer_menu_title and casts the binding found for it to this
    // type.
    return (DrawerMenuTitleBinding)bind(component, view, R.layout.drawer_menu_title);
  }
}
