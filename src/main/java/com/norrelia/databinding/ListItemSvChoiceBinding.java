/*
 * Holds the single MaterialButton of the choice list row and creates it by inflating or binding
 * R.layout.list_item_sv_choice. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call ViewDataBinding.inflateInternal
 * or bind. The layout declares no variables, so there is no setter and no bound state.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norrelia.R;

@SuppressWarnings("unchecked")
public abstract class ListItemSvChoiceBinding extends ViewDataBinding {
  /**
   * The only view exposed; callers set its text and listeners directly, since nothing is bound to
   * it.
   */
  @NonNull
  public final MaterialButton field;

  /**
   * _localFieldCount goes to the base class, and the button is resolved by the subclass from the
   * inflated tree.
   */
  protected ListItemSvChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton field) {
    super(_bindingComponent, _root, _localFieldCount);
    this.field = field;
  }

  @NonNull
  public static ListItemSvChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSvChoiceBinding>inflateInternal(inflater, R.layout.list_item_sv_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSvChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSvChoiceBinding>inflateInternal(inflater, R.layout.list_item_sv_choice, null, false, component);
  }

  @NonNull
  public static ListItemSvChoiceBinding bind(@NonNull View view) {
    // The view must come from list_item_sv_choice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSvChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding type.
    return (ListItemSvChoiceBinding)bind(component, view, R.layout.list_item_sv_choice);
  }
}
