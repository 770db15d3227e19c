/*
 * Declares the case-investigation list and its swipe-refresh container for the
 * fragment_investigation layout, plus the static inflate and bind factories. Each overload ends in
 * inflateInternal or bind with R.layout.fragment_investigation. The short forms use
 * DataBindingUtil's default component. The concrete subclass supplies both views from the
 * library's mapping.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrelia.R;

public abstract class FragmentInvestigationBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView recyclerViewInvestigations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The order of the parameters must match the order the subclass passes its mapped views.
   */
  protected FragmentInvestigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewInvestigations, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewInvestigations = recyclerViewInvestigations;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentInvestigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and takes no parent layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvestigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit binding component.
    return ViewDataBinding.<FragmentInvestigationBinding>inflateInternal(inflater, R.layout.fragment_investigation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvestigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvestigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentInvestigationBinding>inflateInternal(inflater, R.layout.fragment_investigation, null, false, component);
  }

  public static FragmentInvestigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInvestigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_investigation layout.
    return (FragmentInvestigationBinding)bind(component, view, R.layout.fragment_investigation);
  }
}
