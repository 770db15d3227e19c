/*
 * Gives typed access to the eleven views of the dialog_sv_options layout via Android data binding.
 * These include a header ConstraintLayout, three plain TextViews, a deleteOptions LinearLayout
 * with deleteCancel and deleteConfirm TextViews, a RecyclerView and a text input pair. An inflate
 * overload builds the view tree from the layout, while bind wraps a view that was already inflated
 * from it. Each overload without a component argument fetches DataBindingUtil's default component
 * and forwards to its deprecated counterpart. All view fields are final and set only by the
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
public abstract class DialogSvOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deleteCancel;

  @NonNull
  public final TextView deleteConfirm;

  @NonNull
  public final LinearLayout deleteOptions;

  @NonNull
  public final TextView done;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * Eleven view arguments follow the base-class arguments, and five of them are TextViews; a
   * concrete subclass must pass them in exactly this order, since a swap would compile and
   * silently bind the wrong views.
   */
  protected DialogSvOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView deleteCancel, TextView deleteConfirm, LinearLayout deleteOptions,
      TextView done, ConstraintLayout headerConstraint, TextView label,
      RecyclerView optionsRecycler, LinearLayout rootView, TextInputEditText value,
      TextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.deleteCancel = deleteCancel;
    this.deleteConfirm = deleteConfirm;
    this.deleteOptions = deleteOptions;
    this.done = done;
    this.headerConstraint = headerConstraint;
    this.label = label;
    this.optionsRecycler = optionsRecycler;
    this.rootView = rootView;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static DialogSvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with R.layout.dialog_sv_options; with attachToRoot false, root
    // only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<DialogSvOptionsBinding>inflateInternal(inflater, R.layout.dialog_sv_options, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSvOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSvOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root,
    // for example as a dialog's content.
    return ViewDataBinding.<DialogSvOptionsBinding>inflateInternal(inflater, R.layout.dialog_sv_options, null, false, component);
  }

  public static DialogSvOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSvOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view, which requires that view to come from
    // dialog_sv_options.
    return (DialogSvOptionsBinding)bind(component, view, R.layout.dialog_sv_options);
  }
}
