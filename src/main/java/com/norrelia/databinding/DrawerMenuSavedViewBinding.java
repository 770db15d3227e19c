/*
 * Declares the views of the drawer_menu_saved_view layout together with three bindable variables,
 * an adapter, a menu item and a position, that a subclass binds into those views. Setters are
 * abstract so the subclass can mark the matching change and schedule a rebind. Getters return the
 * stored field directly and give null until a setter runs. The inflate and bind factories resolve
 * the layout through ViewDataBinding and default the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrelia.R;
import com.norrelia.ui.drawermenu.DrawerMenuItem;
import com.norrelia.ui.drawermenu.MenuRecyclerAdapter;

public abstract class DrawerMenuSavedViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addResponseImage;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView newStudy;

  @NonNull
  public final TextView noResponse;

  @NonNull
  public final RecyclerView savedViewRecycler;

  @NonNull
  public final TextView title;

  @Bindable
  protected MenuRecyclerAdapter mAdapter;

  @Bindable
  protected DrawerMenuItem mMenu;

  /**
   * Boxed, so it may stay null; the click path hands it to the adapter unchanged.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Only stores the views; _localFieldCount goes to ViewDataBinding, and the subclass passes 0.
   */
  protected DrawerMenuSavedViewBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView add, @NonNull ImageView addResponseImage,
      @NonNull ImageView arrow, @NonNull ConstraintLayout emptyState, @NonNull ImageView icon,
      @NonNull TextView newStudy, @NonNull TextView noResponse,
      @NonNull RecyclerView savedViewRecycler, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addResponseImage = addResponseImage;
    this.arrow = arrow;
    this.emptyState = emptyState;
    this.icon = icon;
    this.newStudy = newStudy;
    this.noResponse = noResponse;
    this.savedViewRecycler = savedViewRecycler;
    this.title = title;
  }

  /**
   * Implementations store the value and request a rebind; the getter below reads the same field.
   */
  public abstract void setAdapter(@Nullable MenuRecyclerAdapter adapter);

  @Nullable
  public MenuRecyclerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setMenu(@Nullable DrawerMenuItem menu);

  @Nullable
  public DrawerMenuItem getMenu() {
    return mMenu;
  }

  public abstract void setPosition(@Nullable Integer position);

  /**
   * Returns the last value given to setPosition, or null if none was given.
   */
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static DrawerMenuSavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerMenuSavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerMenuSavedViewBinding>inflateInternal(inflater, R.layout.drawer_menu_saved_view, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerMenuSavedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerMenuSavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerMenuSavedViewBinding>inflateInternal(inflater, R.layout.drawer_menu_saved_view, null, false, component);
  }

  @NonNull
  public static DrawerMenuSavedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerMenuSavedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this type for drawer_menu_saved_view.
    return (DrawerMenuSavedViewBinding)bind(component, view, R.layout.drawer_menu_saved_view);
  }
}
