/*
 * Declares the views of a date and time question row in the list_item_date_time_field layout,
 * bound to a single SurveyUiItem. Static factories inflate that layout or bind a view already
 * inflated from it. The layout includes a nested layout whose own binding is exposed as
 * layoutMessageEffect, alongside plain view fields. setItem is abstract, so storing the item and
 * scheduling a rebind are left to the concrete class; getItem returns whatever was last stored,
 * which is null at first.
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

public abstract class ListItemDateTimeFieldBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * Holds a binding object for an included layout rather than a single view, so that layout's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditTextFieldDate;

  /**
   * Declared only as View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View webView;

  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemDateTimeFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView background, TextInputLayout dateLayout,
      TextView description, TextView label, LayoutMessageEffectBinding layoutMessageEffect,
      ConstraintLayout rootView, TextInputEditText textInputEditTextFieldDate, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.dateLayout = dateLayout;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.textInputEditTextFieldDate = textInputEditTextFieldDate;
    this.webView = webView;
  }

  /**
   * Abstract so that the concrete binding can record the item together with its dirty bit and its
   * rebind request.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemDateTimeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDateTimeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the row take layout parameters from root without
    // being added to it.
    return ViewDataBinding.<ListItemDateTimeFieldBinding>inflateInternal(inflater, R.layout.list_item_date_time_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDateTimeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDateTimeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDateTimeFieldBinding>inflateInternal(inflater, R.layout.list_item_date_time_field, null, false, component);
  }

  public static ListItemDateTimeFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDateTimeFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind produces for view under the list_item_date_time_field id, so
    // view must come from that layout.
    return (ListItemDateTimeFieldBinding)bind(component, view, R.layout.list_item_date_time_field);
  }
}
