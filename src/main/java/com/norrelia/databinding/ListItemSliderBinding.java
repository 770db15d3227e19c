/*
 * Declares the views of the slider survey item and the bindable SurveyUiItem. The views are a
 * Material Slider inside its own ConstraintLayout, text views named from and to, value, label and
 * description texts, a background image, a root layout, a view named webView and an included
 * message-effect layout. Subclasses implement setItem. The static factories inflate
 * R.layout.list_item_slider or wrap an existing view, using DataBindingUtil's default component
 * unless one is given.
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

public abstract class ListItemSliderBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView label;

  /**
   * A nested binding for the included message-effect layout; its views are reached through this
   * object.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Material Slider. This class stores only the reference and sets none of its value or range.
   */
  @NonNull
  public final Slider slider;

  /**
   * The ConstraintLayout that holds the slider, kept apart from rootView.
   */
  @NonNull
  public final ConstraintLayout sliderLayout;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView value;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View webView;

  /**
   * Assigned by a subclass's setItem and returned unchanged by getItem.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView from, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView, Slider slider,
      ConstraintLayout sliderLayout, TextView to, TextView value, View webView) {
    // The count goes to the superclass, and the eleven view arguments are stored in the fields of
    // the same names.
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

  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ListItemSliderBinding>inflateInternal(inflater, R.layout.list_item_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns a detached view.
    return ViewDataBinding.<ListItemSliderBinding>inflateInternal(inflater, R.layout.list_item_slider, null, false, component);
  }

  public static ListItemSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the slider layout, because bind finds the
    // binding class by that layout id.
    return (ListItemSliderBinding)bind(component, view, R.layout.list_item_slider);
  }
}
