/*
 * Abstract binding for the activity_home layout that holds final references to eleven views, which
 * a concrete subclass supplies through the protected constructor. All six static factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_home. They use
 * DataBindingUtil's default component unless the caller passes one. inflate builds a new view
 * tree, while bind wraps a tree that was already inflated from this layout.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;

import com.norrelia.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final RecyclerView drawerRecyclerMenu;

  @NonNull
  public final TextInputEditText editTextSearch;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView sub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final ConstraintLayout versionLayout;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The view arguments come in alphabetical order of the field names and are stored as given.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawer, RecyclerView drawerRecyclerMenu, TextInputEditText editTextSearch,
      View horizontalLine, NavigationView navigation, ConstraintLayout rootConstraint, TextView sub,
      SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar, TextView version,
      ConstraintLayout versionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawer = drawer;
    this.drawerRecyclerMenu = drawerRecyclerMenu;
    this.editTextSearch = editTextSearch;
    this.horizontalLine = horizontalLine;
    this.navigation = navigation;
    this.rootConstraint = rootConstraint;
    this.sub = sub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.version = version;
    this.versionLayout = versionLayout;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters. root may be null.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, except that the caller's component replaces DataBindingUtil's
   * default.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * root is null and attachToRoot is false, so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_home, for example by setContentView.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for activity_home is an ActivityHomeBinding.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
