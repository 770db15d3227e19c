/*
 * Gives typed access to the list_item_radio_item layout: two RadioButtons, a text input and its
 * TextInputLayout. It also declares three bindable variables: an OptionChoices choice, an
 * OptionFieldRecyclerAdapter and a boxed position. Each variable has a getter here and an abstract
 * setter that a concrete subclass implements to refresh the views. The static factories inflate or
 * bind that layout id through ViewDataBinding.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.network.models.OptionChoices;
import com.norrelia.ui.response.newform.adapters.OptionFieldRecyclerAdapter;

@SuppressWarnings("unchecked")
public abstract class ListItemRadioItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radio;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final TextInputEditText textInputEditTextFieldValue;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Null until setChoice is called. getChoice returns the stored reference.
   */
  @Bindable
  protected OptionChoices mChoice;

  /**
   * The adapter is held as a bindable variable like the others and is null until setAdapter runs.
   */
  @Bindable
  protected OptionFieldRecyclerAdapter mAdapter;

  /**
   * Boxed so that it can be null before setPosition. Unboxing a null getPosition() result into an
   * int throws NullPointerException.
   */
  @Bindable
  protected Integer mPosition;

  protected ListItemRadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radio, RadioButton radio1, TextInputEditText textInputEditTextFieldValue,
      TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radio = radio;
    this.radio1 = radio1;
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.textInputLayout = textInputLayout;
  }

  /**
   * Implementations store the choice, mark it dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setChoice(@Nullable OptionChoices choice);

  @Nullable
  public OptionChoices getChoice() {
    return mChoice;
  }

  /**
   * Like the other setters, this one is abstract. The subclass decides which bits it dirties.
   */
  public abstract void setAdapter(@Nullable OptionFieldRecyclerAdapter adapter);

  @Nullable
  public OptionFieldRecyclerAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * A null position is accepted by the annotation, so callers reading it back must handle null.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ListItemRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRadioItemBinding>inflateInternal(inflater, R.layout.list_item_radio_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is not attached and receives no container layout
    // params.
    return ViewDataBinding.<ListItemRadioItemBinding>inflateInternal(inflater, R.layout.list_item_radio_item, null, false, component);
  }

  @NonNull
  public static ListItemRadioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRadioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches an already inflated view against the list_item_radio_item layout id to obtain its
    // binding.
    return (ListItemRadioItemBinding)bind(component, view, R.layout.list_item_radio_item);
  }
}
