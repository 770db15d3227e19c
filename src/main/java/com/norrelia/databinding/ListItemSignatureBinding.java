/*
 * Declares the views of the signature survey item together with the bindable SurveyUiItem. The
 * views are background and signature images, label, description and value texts, a signature
 * button, a root constraint layout, a view named webView and an included message-effect layout.
 * Subclasses implement setItem. Static factories inflate R.layout.list_item_signature or wrap an
 * existing view, and the overloads without a component use DataBindingUtil's default.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

public abstract class ListItemSignatureBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * A nested binding for an included layout rather than a single view, so that layout's own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView signature;

  @NonNull
  public final MaterialButton signatureButton;

  @NonNull
  public final TextView value;

  /**
   * Declared as a plain View despite its name, so only View methods are available without a cast.
   */
  @NonNull
  public final View webView;

  /**
   * Subclasses set it in setItem, and getItem returns it as is without triggering a rebind.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView,
      ShapeableImageView signature, MaterialButton signatureButton, TextView value, View webView) {
    // _localFieldCount goes straight to the superclass. Each remaining argument is stored in the
    // field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.signature = signature;
    this.signatureButton = signatureButton;
    this.value = value;
    this.webView = webView;
  }

  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ListItemSignatureBinding>inflateInternal(inflater, R.layout.list_item_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns a detached view.
    return ViewDataBinding.<ListItemSignatureBinding>inflateInternal(inflater, R.layout.list_item_signature, null, false, component);
  }

  public static ListItemSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of the signature layout.
    return (ListItemSignatureBinding)bind(component, view, R.layout.list_item_signature);
  }
}
