/*
 * Declares typed access to the list_item_radio_field layout: a labelled row whose options sit in a
 * RecyclerView, with background, description, webView and an included message-effect binding. It
 * carries one bindable SurveyUiItem whose setter is left abstract. The inflate and bind factories
 * resolve everything through ViewDataBinding with the radio-field layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

@SuppressWarnings("unchecked")
public abstract class ListItemRadioFieldBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  /**
   * This class attaches no adapter to the options list, so the owner must supply one before any
   * options render.
   */
  @NonNull
  public final RecyclerView recyclerViewOptions;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View webView;

  /**
   * Null until setItem stores an item. getItem hands back this same reference.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemRadioFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, RecyclerView recyclerViewOptions,
      ConstraintLayout rootView, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.recyclerViewOptions = recyclerViewOptions;
    this.rootView = rootView;
    this.webView = webView;
  }

  /**
   * Implemented in ListItemRadioFieldBindingImpl, which sets dirty bit 0x2, notifies property 10
   * and requests a rebind.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRadioFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRadioFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the caller adds the view
    // later.
    return ViewDataBinding.<ListItemRadioFieldBinding>inflateInternal(inflater, R.layout.list_item_radio_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRadioFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRadioFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation leaves the row unattached, for example when a list adapter attaches it
    // itself.
    return ViewDataBinding.<ListItemRadioFieldBinding>inflateInternal(inflater, R.layout.list_item_radio_field, null, false, component);
  }

  @NonNull
  public static ListItemRadioFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRadioFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from list_item_radio_field, using the given
    // component.
    return (ListItemRadioFieldBinding)bind(component, view, R.layout.list_item_radio_field);
  }
}
