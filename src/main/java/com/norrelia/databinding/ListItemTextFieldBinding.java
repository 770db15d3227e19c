/*
 * Declares the typed view fields, the item variable and the inflate and bind entry points for the
 * list_item_text_field layout. Callers get a binding from inflate, which builds a new view tree,
 * or from bind, which wraps an existing one. Both routes go through the deprecated overloads with
 * DataBindingUtil's default component. The item is kept in mItem, and the subclass
 * ListItemTextFieldBindingImpl implements setItem so that storing an item also marks the
 * item-dependent views for rebinding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

/**
 * Binding for a free-text form field bound to a SurveyUiItem.
 */
public abstract class ListItemTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInputEditTextFieldValue;

  @NonNull
  public final View webView;

  /**
   * The field is protected so the subclass's setItem can assign it. getItem returns it unchanged,
   * which is null until an item is set.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInputEditTextFieldValue, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.webView = webView;
  }

  /**
   * Abstract because setting the item must also raise the subclass's dirty flag and request a
   * rebind.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTextFieldBinding>inflateInternal(inflater, R.layout.list_item_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemTextFieldBinding>inflateInternal(inflater, R.layout.list_item_text_field, null, false, component);
  }

  public static ListItemTextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTextFieldBinding)bind(component, view, R.layout.list_item_text_field);
  }
}
