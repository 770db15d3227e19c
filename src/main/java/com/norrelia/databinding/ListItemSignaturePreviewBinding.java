/*
 * Declares the views of the signature preview item and its bindable SurveyUiItem. It has the same
 * images, texts, root layout, webView and included message-effect layout as the signature item,
 * but no signature button. Subclasses implement setItem. The static factories inflate
 * R.layout.list_item_signature_preview or wrap an existing view, and the overloads without a
 * component pass DataBindingUtil's default.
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

public abstract class ListItemSignaturePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * A nested binding for the included message-effect layout, through which that layout's views are
   * reached.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The image view for the signature. Unlike the signature item, this binding exposes no button
   * next to it.
   */
  @NonNull
  public final ShapeableImageView signature;

  @NonNull
  public final TextView value;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View webView;

  /**
   * setItem in a subclass assigns it, and getItem returns it unchanged.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemSignaturePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView,
      ShapeableImageView signature, TextView value, View webView) {
    // The count goes to the superclass, and each view argument is stored in the field of the same
    // name.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.signature = signature;
    this.value = value;
    this.webView = webView;
  }

  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the view stays detached.
    return ViewDataBinding.<ListItemSignaturePreviewBinding>inflateInternal(inflater, R.layout.list_item_signature_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached.
    return ViewDataBinding.<ListItemSignaturePreviewBinding>inflateInternal(inflater, R.layout.list_item_signature_preview, null, false, component);
  }

  public static ListItemSignaturePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSignaturePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of the signature preview layout.
    return (ListItemSignaturePreviewBinding)bind(component, view, R.layout.list_item_signature_preview);
  }
}
