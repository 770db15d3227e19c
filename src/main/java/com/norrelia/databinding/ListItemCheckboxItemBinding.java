/*
 * Declares the views of one choice row in the list_item_checkbox_item layout and its three
 * bindable variables: the choice shown, the adapter to notify and the row's position. The setters
 * are abstract, so the concrete binding decides how each change is tracked and rebound, while the
 * getters return the stored fields. Static inflate and bind methods supply the layout id; the
 * shorter forms also supply DataBindingUtil's default component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.network.models.OptionChoices;
import com.norrelia.ui.response.newform.adapters.MultipleOptionFieldRecyclerAdapter;

public abstract class ListItemCheckboxItemBinding extends ViewDataBinding {
  /**
   * Two checkboxes are declared. The concrete binding shows checkbox for ordinary choices and
   * checkbox1, along with the text input, for the other choice.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final TextInputEditText textInputEditTextFieldValue;

  @NonNull
  public final TextInputLayout textInputLayout;

  @Bindable
  protected OptionChoices mChoice;

  /**
   * The adapter and position serve the check-change callbacks rather than the display; the
   * concrete binding reads them when a box is toggled.
   */
  @Bindable
  protected MultipleOptionFieldRecyclerAdapter mAdapter;

  /**
   * A boxed Integer, so a row without a position holds null, and that value is passed on as it is.
   */
  @Bindable
  protected Integer mPosition;

  protected ListItemCheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, CheckBox checkbox1, TextInputEditText textInputEditTextFieldValue,
      TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.checkbox1 = checkbox1;
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.textInputLayout = textInputLayout;
  }

  public abstract void setChoice(@Nullable OptionChoices choice);

  @Nullable
  public OptionChoices getChoice() {
    return mChoice;
  }

  public abstract void setAdapter(
      @Nullable MultipleOptionFieldRecyclerAdapter adapter);

  @Nullable
  public MultipleOptionFieldRecyclerAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations store the value, announce the property change and schedule a rebind; null is
   * accepted.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ListItemCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as every other factory in this class, so inflate and bind produce
    // the same binding type for this row.
    return ViewDataBinding.<ListItemCheckboxItemBinding>inflateInternal(inflater, R.layout.list_item_checkbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCheckboxItemBinding>inflateInternal(inflater, R.layout.list_item_checkbox_item, null, false, component);
  }

  public static ListItemCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCheckboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemCheckboxItemBinding)bind(component, view, R.layout.list_item_checkbox_item);
  }
}
