/*
 * Gives typed handles to the eight views of the dialog_sv_creation layout through Android data
 * binding. These include a header ConstraintLayout, a LinearLayout named rootView, a RecyclerView,
 * and a TextInputLayout paired with a TextInputEditText. Callers obtain an instance by inflating
 * the layout with an inflate overload or by wrapping an existing view with bind. Each overload
 * lacking a component argument fetches DataBindingUtil's default component and calls the
 * deprecated overload that accepts one. All fields are final and are assigned only in the
 * constructor.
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
public abstract class DialogSvCreationBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView surveyRecycler;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * Eight view arguments follow the three base-class arguments; their order must match what a
   * concrete subclass passes, since several share the TextView type and a mix-up would not fail to
   * compile.
   */
  protected DialogSvCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView done, ConstraintLayout headerConstraint, TextView label,
      LinearLayout rootView, RecyclerView surveyRecycler, TextInputEditText value,
      TextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.done = done;
    this.headerConstraint = headerConstraint;
    this.label = label;
    this.rootView = rootView;
    this.surveyRecycler = surveyRecycler;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static DialogSvCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSvCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root during inflation; with false, root only
    // provides layout parameters.
    return ViewDataBinding.<DialogSvCreationBinding>inflateInternal(inflater, R.layout.dialog_sv_creation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSvCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSvCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the inflated root carries no parent layout parameters
    // until it is placed somewhere.
    return ViewDataBinding.<DialogSvCreationBinding>inflateInternal(inflater, R.layout.dialog_sv_creation, null, false, component);
  }

  public static DialogSvCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSvCreationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.dialog_sv_creation mapping to a binding of this class.
    return (DialogSvCreationBinding)bind(component, view, R.layout.dialog_sv_creation);
  }
}
