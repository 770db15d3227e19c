/*
 * Holds the archive screen's empty panel, RecyclerView and SwipeRefreshLayout as final public
 * fields, and offers inflate and bind entry points tied to R.layout.fragment_archives. Each
 * non-deprecated overload forwards to a deprecated one with DataBindingUtil.getDefaultComponent(),
 * which then calls inflateInternal or bind. The subclass built for the layout passes its cast
 * views into the protected constructor.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrelia.R;

/**
 * Binding base for R.layout.fragment_archives: archived cases and responses with pull to
 * refresh and an empty panel.
 */
public abstract class FragmentArchivesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintNoArchives;

  @NonNull
  public final RecyclerView recyclerViewArchives;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * FragmentArchivesBindingImpl passes 0.
   */
  protected FragmentArchivesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintNoArchives, RecyclerView recyclerViewArchives,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintNoArchives = constraintNoArchives;
    this.recyclerViewArchives = recyclerViewArchives;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArchivesBinding>inflateInternal(inflater, R.layout.fragment_archives, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the view is built standalone.
    return ViewDataBinding.<FragmentArchivesBinding>inflateInternal(inflater, R.layout.fragment_archives, null, false, component);
  }

  public static FragmentArchivesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArchivesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_archives layout.
    return (FragmentArchivesBinding)bind(component, view, R.layout.fragment_archives);
  }
}
