/*
 * Declares the binding for a barcode list item. It holds typed references to a background image, a
 * description, a label, two text-input layouts, two edit texts, a view named webView, a constraint
 * layout named rootView, and the nested binding of an included message-effect layout. A bindable
 * SurveyUiItem is its single variable, and setItem is left to a subclass. The static factories
 * inflate or bind list_item_barcode, filling in the default binding component when none is given.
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

/**
 * Abstract, so the factories return an instance of a concrete subclass.
 */
public abstract class ListItemBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * A binding object rather than a view. It exposes LayoutMessageEffectBinding's own tvMessage and
   * tvRequired, and its item is set through its own setItem.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditTextFieldValue;

  @NonNull
  public final TextInputEditText textInputEditTextFieldValueBarcode;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayoutBarcode;

  /**
   * Held as a plain View, so callers must cast it before using any narrower API.
   */
  @NonNull
  public final View webView;

  /**
   * Returned by getItem; null until an item is set.
   */
  @Bindable
  protected SurveyUiItem mItem;

  /**
   * Stores every reference as given, including the nested binding. The base class receives only
   * the component, the root and the observed-field count.
   */
  protected ListItemBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView,
      TextInputEditText textInputEditTextFieldValue,
      TextInputEditText textInputEditTextFieldValueBarcode, TextInputLayout textInputLayout,
      TextInputLayout textInputLayoutBarcode, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.textInputEditTextFieldValueBarcode = textInputEditTextFieldValueBarcode;
    this.textInputLayout = textInputLayout;
    this.textInputLayoutBarcode = textInputLayoutBarcode;
    this.webView = webView;
  }

  /**
   * Implementations decide how the item reaches the views, including whether it is passed on to
   * layoutMessageEffect.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.list_item_barcode, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ListItemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_barcode under root, attached only when attachToRoot is true; root may be
    // null.
    return ViewDataBinding.<ListItemBarcodeBinding>inflateInternal(inflater, R.layout.list_item_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.list_item_barcode, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ListItemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached.
    return ViewDataBinding.<ListItemBarcodeBinding>inflateInternal(inflater, R.layout.list_item_barcode, null, false, component);
  }

  public static ListItemBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static ListItemBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from list_item_barcode and casts the result to this type.
    return (ListItemBarcodeBinding)bind(component, view, R.layout.list_item_barcode);
  }
}
