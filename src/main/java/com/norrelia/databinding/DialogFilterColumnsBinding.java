/*
 * Exposes a dialog layout's header ConstraintLayout, label, OK and cancel TextViews and a
 * RecyclerView, and offers static ways to inflate or bind it. Inflate overloads end in
 * inflateInternal with R.layout.dialog_filter_columns, and bind overloads end in the base bind
 * with the same id. Callers that give no component get DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.norrelia.R;

public abstract class DialogFilterColumnsBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  /**
   * Only the view is held here. Nothing in this class sets its adapter.
   */
  @NonNull
  public final RecyclerView columnsRecycler;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final TextView label;

  protected DialogFilterColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, TextView buttonOk, RecyclerView columnsRecycler,
      ConstraintLayout headerConstraint, TextView label) {
    // Passes the observed-field count up. Each view field is final and assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.columnsRecycler = columnsRecycler;
    this.headerConstraint = headerConstraint;
    this.label = label;
  }

  @NonNull
  public static DialogFilterColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component when none is supplied.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFilterColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only lends layout
    // params, and parent may be null.
    return ViewDataBinding.<DialogFilterColumnsBinding>inflateInternal(inflater, R.layout.dialog_filter_columns, parent, attachToParent, component);
  }

  @NonNull
  public static DialogFilterColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFilterColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<DialogFilterColumnsBinding>inflateInternal(inflater, R.layout.dialog_filter_columns, null, false, component);
  }

  public static DialogFilterColumnsBinding bind(@NonNull View view) {
    // Uses the default component when none is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogFilterColumnsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of an already-inflated view, which must be the root of
    // dialog_filter_columns for the cast to hold.
    return (DialogFilterColumnsBinding)bind(component, view, R.layout.dialog_filter_columns);
  }
}
