/*
 * Holds typed references to the views of the list_item_number_field layout, including a nested
 * binding for the message-effect include, plus one bindable SurveyUiItem. The static inflate and
 * bind factories all pass that layout id to ViewDataBinding. A concrete subclass implements
 * setItem and copies the item into the views. Callers get an instance from a factory, set the
 * item, and the views update on the next rebind.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

@SuppressWarnings("unchecked")
public abstract class ListItemNumberFieldBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * This is a nested binding object, not a plain view, so item changes must be forwarded to it
   * separately.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditTextFieldValue;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final View webView;

  /**
   * Backing field for the item variable. Only the subclass setItem writes it, so it stays null
   * until a caller sets an item.
   */
  @Bindable
  protected SurveyUiItem mItem;

  /**
   * _localFieldCount sizes the base class's observer slots. Each view argument is stored unchanged
   * in its matching final field.
   */
  protected ListItemNumberFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView,
      TextInputEditText textInputEditTextFieldValue, TextInputLayout textInputLayout, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.textInputLayout = textInputLayout;
    this.webView = webView;
  }

  /**
   * Implementations store the item, mark the binding dirty and schedule a rebind. Null is
   * accepted.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemNumberFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null when the app never
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNumberFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNumberFieldBinding>inflateInternal(inflater, R.layout.list_item_number_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNumberFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNumberFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is neither attached nor given layout params
    // from a container.
    return ViewDataBinding.<ListItemNumberFieldBinding>inflateInternal(inflater, R.layout.list_item_number_field, null, false, component);
  }

  @NonNull
  public static ListItemNumberFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNumberFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, matching it against the list_item_number_field layout
    // id.
    return (ListItemNumberFieldBinding)bind(component, view, R.layout.list_item_number_field);
  }
}
