/*
 * Exposes a dialog layout's TextInputEditText and TextInputLayout, two labels, an OK
 * MaterialButton and a cancel TextView, and offers static ways to inflate or bind it. Inflate
 * overloads end in inflateInternal with R.layout.dialog_new_case. Bind overloads end in the base
 * bind with the same id. Both use DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;

public abstract class DialogNewCaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final TextView caseLabel;

  /**
   * The editable field itself, typed as TextInputEditText. It is distinct from textInputCase,
   * which is typed as TextInputLayout.
   */
  @NonNull
  public final TextInputEditText editTextCase;

  @NonNull
  public final TextView newCaseLabel;

  @NonNull
  public final TextInputLayout textInputCase;

  protected DialogNewCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, MaterialButton buttonOk, TextView caseLabel,
      TextInputEditText editTextCase, TextView newCaseLabel, TextInputLayout textInputCase) {
    // Passes the observed-field count up. Each view field is final and assigned once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.caseLabel = caseLabel;
    this.editTextCase = editTextCase;
    this.newCaseLabel = newCaseLabel;
    this.textInputCase = textInputCase;
  }

  @NonNull
  public static DialogNewCaseBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogNewCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only lends layout
    // params, and parent may be null.
    return ViewDataBinding.<DialogNewCaseBinding>inflateInternal(inflater, R.layout.dialog_new_case, parent, attachToParent, component);
  }

  @NonNull
  public static DialogNewCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogNewCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<DialogNewCaseBinding>inflateInternal(inflater, R.layout.dialog_new_case, null, false, component);
  }

  public static DialogNewCaseBinding bind(@NonNull View view) {
    // Uses the default component when none is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogNewCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of an already-inflated view, which must be the root of dialog_new_case
    // for the cast to hold.
    return (DialogNewCaseBinding)bind(component, view, R.layout.dialog_new_case);
  }
}
