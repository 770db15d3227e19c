/*
 * Declares typed references to the twelve views of the dialog_sv_filters layout for Android data
 * binding, including five RecyclerViews and a text input pair. DialogSvFiltersBindingImpl is the
 * concrete subclass, and it supplies these views from a slot array filled when the layout is
 * mapped. The static inflate and bind overloads are how callers obtain an instance. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads that take one. Those overloads then call inflateInternal or bind with
 * R.layout.dialog_sv_filters.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;

@SuppressWarnings("unchecked")
public abstract class DialogSvFiltersBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView choicesRecycler;

  @NonNull
  public final TextView done;

  @NonNull
  public final RecyclerView fieldRecycler;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView operatorRecycler;

  @NonNull
  public final RecyclerView optionsRecycler;

  /**
   * DialogSvFiltersBindingImpl fills this from slot 1, while the binding's actual root is the
   * ConstraintLayout in slot 0, so this field and getRoot() are different views.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * DialogSvFiltersBindingImpl passes its slots in this parameter order, for example slot 3 as
   * cancel and slot 11 as choicesRecycler; adding or reordering a parameter means updating that
   * call to match.
   */
  protected DialogSvFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, RecyclerView choicesRecycler, TextView done, RecyclerView fieldRecycler,
      RecyclerView filterRecycler, ConstraintLayout headerConstraint, TextView label,
      RecyclerView operatorRecycler, RecyclerView optionsRecycler, LinearLayout rootView,
      TextInputEditText value, TextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.choicesRecycler = choicesRecycler;
    this.done = done;
    this.fieldRecycler = fieldRecycler;
    this.filterRecycler = filterRecycler;
    this.headerConstraint = headerConstraint;
    this.label = label;
    this.operatorRecycler = operatorRecycler;
    this.optionsRecycler = optionsRecycler;
    this.rootView = rootView;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static DialogSvFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSvFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_sv_filters under the optional parent; the subclass constructor then fills
    // the view fields from the mapped tree.
    return ViewDataBinding.<DialogSvFiltersBinding>inflateInternal(inflater, R.layout.dialog_sv_filters, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSvFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSvFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the inflated root detached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogSvFiltersBinding>inflateInternal(inflater, R.layout.dialog_sv_filters, null, false, component);
  }

  public static DialogSvFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSvFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from dialog_sv_filters and casts it to this
    // type.
    return (DialogSvFiltersBinding)bind(component, view, R.layout.dialog_sv_filters);
  }
}
