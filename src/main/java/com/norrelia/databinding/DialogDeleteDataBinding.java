/*
 * Exposes the views of one dialog layout and offers static ways to inflate or bind it. The layout
 * has a label, a subtitle, delete and cancel controls, and three numbered rows. Each row is a
 * ConstraintLayout (checkLayoutN) with a TextView (checkLabelN) and a checkbox (checkboxN).
 * Inflate overloads end in inflateInternal with R.layout.dialog_delete_data, and bind overloads
 * end in the base bind with the same id. When no component is given, both use the default
 * component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.norrelia.R;

public abstract class DialogDeleteDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  /**
   * Typed as MaterialButton, while the matching cancel control is a plain TextView.
   */
  @NonNull
  public final MaterialButton buttonDelete;

  @NonNull
  public final TextView checkLabel1;

  @NonNull
  public final TextView checkLabel2;

  @NonNull
  public final TextView checkLabel3;

  @NonNull
  public final ConstraintLayout checkLayout1;

  @NonNull
  public final ConstraintLayout checkLayout2;

  @NonNull
  public final ConstraintLayout checkLayout3;

  @NonNull
  public final CheckBox checkbox1;

  /**
   * Typed as MaterialCheckBox, unlike checkbox1 and checkbox3, which are plain CheckBox.
   * Material-only methods are reachable through this field alone.
   */
  @NonNull
  public final MaterialCheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  protected DialogDeleteDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, MaterialButton buttonDelete, TextView checkLabel1, TextView checkLabel2,
      TextView checkLabel3, ConstraintLayout checkLayout1, ConstraintLayout checkLayout2,
      ConstraintLayout checkLayout3, CheckBox checkbox1, MaterialCheckBox checkbox2,
      CheckBox checkbox3, TextView label, TextView subtitle) {
    // Passes the observed-field count up. Every view field is final and set once here, in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.checkLabel1 = checkLabel1;
    this.checkLabel2 = checkLabel2;
    this.checkLabel3 = checkLabel3;
    this.checkLayout1 = checkLayout1;
    this.checkLayout2 = checkLayout2;
    this.checkLayout3 = checkLayout3;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.label = label;
    this.subtitle = subtitle;
  }

  @NonNull
  public static DialogDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component when the caller supplies none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only lends layout
    // params, and parent may be null.
    return ViewDataBinding.<DialogDeleteDataBinding>inflateInternal(inflater, R.layout.dialog_delete_data, parent, attachToParent, component);
  }

  @NonNull
  public static DialogDeleteDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied.
    return ViewDataBinding.<DialogDeleteDataBinding>inflateInternal(inflater, R.layout.dialog_delete_data, null, false, component);
  }

  public static DialogDeleteDataBinding bind(@NonNull View view) {
    // Uses the default component when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogDeleteDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated, which must be the root of
    // dialog_delete_data for the cast to hold.
    return (DialogDeleteDataBinding)bind(component, view, R.layout.dialog_delete_data);
  }
}
