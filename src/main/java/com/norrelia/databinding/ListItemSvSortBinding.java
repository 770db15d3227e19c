/*
 * Gives typed access to the three views of one sort row and two ways to get it: inflate creates
 * the list_item_sv_sort layout together with its binding, and bind wraps a view already inflated
 * from that layout. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads that take one. Every path therefore ends in
 * ViewDataBinding.inflateInternal or the inherited bind with the same layout id. The subclass
 * ListItemSvSortBindingImpl finds the layout's views and hands them to the constructor.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * Binding base for R.layout.list_item_sv_sort: field, order and delete button of one sort.
 */
public abstract class ListItemSvSortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView field;

  @NonNull
  public final TextView value;

  /**
   * The subclass passes in the views it mapped from the layout. The fields are final, so the same
   * view objects serve every rebinding of the row.
   */
  protected ListItemSvSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, TextView field, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.field = field;
    this.value = value;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned row is not
   * added to it.
   */
  @NonNull
  public static ListItemSvSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSvSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvSortBinding>inflateInternal(inflater, R.layout.list_item_sv_sort, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSvSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is created detached and gets no layout parameters from a parent.
    return ViewDataBinding.<ListItemSvSortBinding>inflateInternal(inflater, R.layout.list_item_sv_sort, null, false, component);
  }

  public static ListItemSvSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSvSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for this layout id, and the cast assumes view was
    // inflated from list_item_sv_sort.
    return (ListItemSvSortBinding)bind(component, view, R.layout.list_item_sv_sort);
  }
}
