/*
 * Declares the chip row binding: a single Chip view, a bindable option choice whose setter a
 * subclass provides, and static factories that inflate list_item_drop_down_chip or bind to an
 * existing view, passing the default binding component when none is given.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.norrelia.R;
import com.norrelia.network.models.OptionChoices;

public abstract class ListItemDropDownChipBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  /**
   * The choice shown by the chip; getChoice returns it as stored, null until set.
   */
  @Bindable
  protected OptionChoices mChoice;

  /**
   * The chip arrives already located in the inflated layout and is kept for direct access.
   */
  protected ListItemDropDownChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setChoice(@Nullable OptionChoices choice);

  @Nullable
  public OptionChoices getChoice() {
    return mChoice;
  }

  @NonNull
  public static ListItemDropDownChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated chip row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDropDownChipBinding>inflateInternal(inflater, R.layout.list_item_drop_down_chip, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDropDownChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ListItemDropDownChipBinding>inflateInternal(inflater, R.layout.list_item_drop_down_chip, null, false, component);
  }

  @NonNull
  public static ListItemDropDownChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownChipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from list_item_drop_down_chip and casts the result.
    return (ListItemDropDownChipBinding)bind(component, view, R.layout.list_item_drop_down_chip);
  }
}
