/*
 * Declares the binding for the message-effect layout: two text views, one for a message and one
 * for a required marker, plus a bindable SurveyUiItem that drives them.
 * LayoutMessageEffectBindingImpl supplies setItem, storing the item and scheduling a rebind. The
 * static factories inflate or bind the layout and use the default binding component when none is
 * given.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

public abstract class LayoutMessageEffectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvRequired;

  /**
   * Returned by getItem; null until setItem runs.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected LayoutMessageEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvMessage, AppCompatTextView tvRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvRequired = tvRequired;
  }

  /**
   * LayoutMessageEffectBindingImpl implements this by storing the item, setting its item dirty bit
   * and requesting a rebind.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutMessageEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, as the other short overloads do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.layout_message_effect, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMessageEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_message_effect under root, attached only when attachToRoot is true.
    return ViewDataBinding.<LayoutMessageEffectBinding>inflateInternal(inflater, R.layout.layout_message_effect, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMessageEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.layout_message_effect, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutMessageEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back unattached.
    return ViewDataBinding.<LayoutMessageEffectBinding>inflateInternal(inflater, R.layout.layout_message_effect, null, false, component);
  }

  public static LayoutMessageEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static LayoutMessageEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (LayoutMessageEffectBinding)bind(component, view, R.layout.layout_message_effect);
  }
}
