/*
 * Holds the views of the dialog_sv_sort layout as public final fields and offers static factories
 * that produce a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.dialog_sv_sort, and each bind overload wraps a view that is already inflated. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). A subclass locates
 * the views and passes them to the constructor, which only stores them.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrelia.R;

public abstract class DialogSvSortBinding extends ViewDataBinding {

  @NonNull
  public final TextView addSort;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final RecyclerView fieldRecycler;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sortRecycler;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must arrive in this
   * parameter order, since each is stored as given without any check.
   */
  protected DialogSvSortBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView addSort, @NonNull TextView cancel,
      @NonNull TextView done, @NonNull RecyclerView fieldRecycler,
      @NonNull ConstraintLayout headerConstraint, @NonNull TextView label,
      @NonNull RecyclerView optionsRecycler, @NonNull LinearLayout rootView,
      @NonNull RecyclerView sortRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSort = addSort;
    this.cancel = cancel;
    this.done = done;
    this.fieldRecycler = fieldRecycler;
    this.headerConstraint = headerConstraint;
    this.label = label;
    this.optionsRecycler = optionsRecycler;
    this.rootView = rootView;
    this.sortRecycler = sortRecycler;
  }

  @NonNull
  public static DialogSvSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSvSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSvSortBinding>inflateInternal(inflater, R.layout.dialog_sv_sort, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSvSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSvSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSvSortBinding>inflateInternal(inflater, R.layout.dialog_sv_sort, null, false, component);
  }

  @NonNull
  public static DialogSvSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSvSortBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the dialog_sv_sort layout id along with the view and narrows the returned binding to
    // this type.
    return (DialogSvSortBinding)bind(component, view, R.layout.dialog_sv_sort);
  }
}
