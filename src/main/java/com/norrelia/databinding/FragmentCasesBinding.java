/*
 * Defines the case list screen's views (an empty-state ConstraintLayout, a RecyclerView, a
 * ShimmerFrameLayout and a SwipeRefreshLayout) plus a bindable CasesFragment variable. It also
 * provides the inflate and bind entry points for R.layout.fragment_cases. Callers inflate or bind
 * first, then pass the fragment to setFragment, which the concrete subclass implements;
 * getFragment reads back the same mFragment field. When no component is given, the overloads pass
 * the default component on to inflateInternal or bind.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norrelia.R;
import com.norrelia.ui.cases.CasesFragment;

/**
 * Binding base for R.layout.fragment_cases: the case list, its loading shimmer and the
 * empty panel whose button starts a new case through the fragment.
 */
public abstract class FragmentCasesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintNoCases;

  @NonNull
  public final RecyclerView recyclerViewCases;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected CasesFragment mFragment;

  protected FragmentCasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintNoCases, RecyclerView recyclerViewCases,
      ShimmerFrameLayout shimmerContainer, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintNoCases = constraintNoCases;
    this.recyclerViewCases = recyclerViewCases;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Left for the subclass to implement; the annotation allows null.
   */
  public abstract void setFragment(@Nullable CasesFragment fragment);

  @Nullable
  public CasesFragment getFragment() {
    // Returns the value last set, or null before any setFragment call.
    return mFragment;
  }

  @NonNull
  public static FragmentCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCasesBinding>inflateInternal(inflater, R.layout.fragment_cases, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCasesBinding>inflateInternal(inflater, R.layout.fragment_cases, null, false, component);
  }

  public static FragmentCasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCasesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_cases layout for the cast to hold.
    return (FragmentCasesBinding)bind(component, view, R.layout.fragment_cases);
  }
}
