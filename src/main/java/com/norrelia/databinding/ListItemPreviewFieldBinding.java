/*
 * Exposes typed handles for the list_item_preview_field layout, where the field's value appears in
 * a TextView named value, next to the background, label, description, message-effect include and
 * webView. There is one bindable SurveyUiItem. The factories inflate or bind that layout id, and a
 * concrete subclass fills the views once setItem is called.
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
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

@SuppressWarnings("unchecked")
public abstract class ListItemPreviewFieldBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a plain TextView with no input layout around it, so the row has no editable field.
   */
  @NonNull
  public final TextView value;

  @NonNull
  public final View webView;

  /**
   * Null until setItem runs. getItem returns this reference as is.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemPreviewFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView, TextView value,
      View webView) {
    // The base constructor keeps the component and root and sizes its observer slots from
    // _localFieldCount. The view fields are then assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.value = value;
    this.webView = webView;
  }

  /**
   * Implementations record the new item, flag it dirty and request a rebind. A null item is
   * allowed.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemPreviewFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviewFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ListItemPreviewFieldBinding>inflateInternal(inflater, R.layout.list_item_preview_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPreviewFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviewFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view keeps only its own attributes and is not attached anywhere.
    return ViewDataBinding.<ListItemPreviewFieldBinding>inflateInternal(inflater, R.layout.list_item_preview_field, null, false, component);
  }

  @NonNull
  public static ListItemPreviewFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviewFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view by matching it against the list_item_preview_field layout id.
    return (ListItemPreviewFieldBinding)bind(component, view, R.layout.list_item_preview_field);
  }
}
