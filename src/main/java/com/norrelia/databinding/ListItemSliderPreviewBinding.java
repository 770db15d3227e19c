/*
 * Holds the views of the slider preview list row and the SurveyUiItem bound to it, and creates
 * instances by inflating or binding R.layout.list_item_slider_preview. Each view reference is
 * handed in once through the constructor and kept in a final field, so callers reach views
 * directly instead of looking them up. The overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind. The subclass implements setItem and the binding logic;
 * getItem only reads the stored item.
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
import com.google.android.material.slider.Slider;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

@SuppressWarnings("unchecked")
public abstract class ListItemSliderPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView label;

  /**
   * A nested binding for an included layout rather than a plain view, so its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final ConstraintLayout sliderLayout;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView value;

  @NonNull
  public final View webView;

  @Bindable
  protected SurveyUiItem mItem;

  /**
   * The subclass resolves every view from the inflated tree and passes it here; _localFieldCount
   * tells the base class how many observable fields it may track.
   */
  protected ListItemSliderPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView from, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView, Slider slider,
      ConstraintLayout sliderLayout, TextView to, TextView value, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.from = from;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.slider = slider;
    this.sliderLayout = sliderLayout;
    this.to = to;
    this.value = value;
    this.webView = webView;
  }

  /**
   * Implemented by the subclass, which stores the item and schedules a rebind of the row.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    // Null until an item has been assigned.
    return mItem;
  }

  @NonNull
  public static ListItemSliderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it, which is how list adapters inflate rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSliderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSliderPreviewBinding>inflateInternal(inflater, R.layout.list_item_slider_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSliderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSliderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSliderPreviewBinding>inflateInternal(inflater, R.layout.list_item_slider_preview, null, false, component);
  }

  @NonNull
  public static ListItemSliderPreviewBinding bind(@NonNull View view) {
    // Expects a view inflated from list_item_slider_preview; the layout id is passed so the base
    // class can check that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSliderPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the common ViewDataBinding type, so the result is cast back to this
    // binding.
    return (ListItemSliderPreviewBinding)bind(component, view, R.layout.list_item_slider_preview);
  }
}
