/*
 * Gives typed access to the views of the fragment_saved_view layout: three RecyclerViews and a
 * SwipeRefreshLayout. It declares no bindable variables, so it only holds the view references that
 * a subclass constructor passes in. The static inflate methods create one by inflating the layout,
 * optionally into a parent, and the bind methods wrap a view already inflated from that layout;
 * the overloads without a component argument use the app's default binding component.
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

public abstract class FragmentSavedViewBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView columnsRecycler;

  @NonNull
  public final RecyclerView filtersRecycler;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * All four views are stored as final fields; _localFieldCount goes to the base class unchanged.
   */
  protected FragmentSavedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView columnsRecycler, RecyclerView filtersRecycler, RecyclerView headerRecycler,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnsRecycler = columnsRecycler;
    this.filtersRecycler = filtersRecycler;
    this.headerRecycler = headerRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentSavedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and not attached, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentSavedViewBinding>inflateInternal(inflater, R.layout.fragment_saved_view, null, false, component);
  }

  @NonNull
  public static FragmentSavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<FragmentSavedViewBinding>inflateInternal(inflater, R.layout.fragment_saved_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for the fragment_saved_view layout id.
    return (FragmentSavedViewBinding)bind(component, view, R.layout.fragment_saved_view);
  }
}
