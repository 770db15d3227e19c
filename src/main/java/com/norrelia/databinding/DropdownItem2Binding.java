/*
 * Binds a dropdown entry that shows one OptionChoices value in its single text view, text1. The
 * option is a bindable input whose setter a subclass implements, and getOption returns what was
 * last set, or null before that. Static inflate and bind overloads create or wrap the
 * dropdown_item_2 layout, using DataBindingUtil's default component unless one is given.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.network.models.OptionChoices;

public abstract class DropdownItem2Binding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  @Bindable
  protected OptionChoices mOption;

  protected DropdownItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  /**
   * The concrete binding decides how the option reaches text1, and the annotation allows null.
   */
  public abstract void setOption(@Nullable OptionChoices Option);

  @Nullable
  public OptionChoices getOption() {
    return mOption;
  }

  @NonNull
  public static DropdownItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropdownItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DropdownItem2Binding>inflateInternal(inflater, R.layout.dropdown_item_2, root, attachToRoot, component);
  }

  @NonNull
  public static DropdownItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropdownItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root has no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<DropdownItem2Binding>inflateInternal(inflater, R.layout.dropdown_item_2, null, false, component);
  }

  public static DropdownItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropdownItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (DropdownItem2Binding)bind(component, view, R.layout.dropdown_item_2);
  }
}
